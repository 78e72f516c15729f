package in.raldeto.raldeto;

import app.ui.ApiService;

  public final class PayBillsTokenListener implements w4.e_2<i6.k_2>
{
    public final PayBillsActivity activity;
    
    public PayBillsTokenListener(PayBillsActivity payBillsActivity)
    {this.activity = payBillsActivity;}
    
    @Override
    public final void a(w4.j_2<i6.k_2> task)
    {
        // When task.n() is false no request is sent; the progress item is hidden and the error shown.
        if(task.n())
        {
            // The token from task.j().a goes both into the request built under "TOKEN" and into
            // the ApiService built under "token".
            i7.r_2 req = androidx.fragment.app.n_2.l("TOKEN", task.j().a);
            ((ApiService) a0.e_2.m(req, "token", task.j().a, ApiService.class)).getLinkedServices(req).s(new PayBillsCallback(this));
        }
        else
        {
            activity.setLoadingState(true);
            PayBillsActivity.showErrorDialog(activity, "couldn't load data now please try again later");
        }
    }
}
