package in.raldeto.raldeto;

import app.ui.ApiService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import util.InputHelper;
import utils.RequestFactory;

  public final class PayBillsTokenListener implements OnCompleteListener<GetTokenResult>
{
    public final PayBillsActivity activity;
    
    public PayBillsTokenListener(PayBillsActivity payBillsActivity)
    {this.activity = payBillsActivity;}
    
    @Override
    public final void onComplete(Task<GetTokenResult> task)
    {
        // When task.isSuccessful() is false no request is sent; the progress item is hidden and the error shown.
        if(task.isSuccessful())
        {
            // The token from task.getResult().getToken() goes both into the request built under "TOKEN" and into
            // the ApiService built under "token".
            i7.r_2 req = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
            ((ApiService) InputHelper.createService(req, "token", task.getResult().getToken(), ApiService.class)).getLinkedServices(req).s(new PayBillsCallback(this));
        }
        else
        {
            activity.setLoadingState(true);
            PayBillsActivity.showErrorDialog(activity, "couldn't load data now please try again later");
        }
    }
}
