package in.raldeto.raldeto;

import app.ui.ApiService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import util.InputHelper;
import utils.RequestFactory;

/**
 * handles the auth token result and requests the registered complaints
 */

public final class MyComplaintsTokenListener implements OnCompleteListener<GetTokenResult>
{
    public final MyComplaints owner;

    public MyComplaintsTokenListener(MyComplaints owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void onComplete(Task<GetTokenResult> task)
    {
        // When task.isSuccessful() is false no request is sent; the reload item comes back with a message.
        if(task.isSuccessful())
        {
            // The token from task.getResult().getToken() goes both into the request built under "TOKEN" and into
            // the ApiService built under "token".
            i7.r_2 req  = RequestFactory.newRequest("TOKEN",task.getResult().getToken());
            ((ApiService) InputHelper.createService(req, "token", task.getResult().getToken(), ApiService.class)).getRegisteredComplaint(req).s(new MyComplaintsCallback(this));
        }
        else
        {
            owner.setLoadingState(true);
            MyComplaints.showErrorDialog(owner, "couldn't load data now please try again later");
        }
    }
}
