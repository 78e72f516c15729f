package in.raldeto.raldeto;

import app.ui.ApiService;

/**
 * handles the auth token result and requests the registered complaints
 */

public final class MyComplaintsTokenListener implements w4.e_2<i6.k_2>
{
    public final MyComplaints owner;

    public MyComplaintsTokenListener(MyComplaints owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void a(w4.j_2<i6.k_2> task)
    {
        // When task.n() is false no request is sent; the reload item comes back with a message.
        if(task.n())
        {
            // The token from task.j().a goes both into the request built under "TOKEN" and into
            // the ApiService built under "token".
            i7.r_2 req  = androidx.fragment.app.n_2.l("TOKEN",task.j().a);
            ((ApiService) a0.e_2.m(req, "token", task.j().a, ApiService.class)).getRegisteredComplaint(req).s(new MyComplaintsCallback(this));
        }
        else
        {
            owner.setLoadingState(true);
            MyComplaints.showErrorDialog(owner, "couldn't load data now please try again later");
        }
    }
}
