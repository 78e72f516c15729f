package in.raldeto.raldeto;

import util.InputHelper;
import app.ui.ApiService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import utils.RequestFactory;

/**
 * Builds the linked-services request from the token task for MyAccountActivity.
 */
public final class AccountsTokenListener implements OnCompleteListener<GetTokenResult> {

    public final MyAccountActivity activity;

    public AccountsTokenListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        // Nothing is requested unless task.isSuccessful() holds; a failed token ends loading with the retry
        // message. The built request is used both for createService and as the call argument.
        if (task.isSuccessful()) {
            i7.r_2 apiRequest = RequestFactory.newRequest(
                    "TOKEN", task.getResult().getToken()
            );
            ApiService service = (ApiService) InputHelper.createService(
                    apiRequest,
                    "token",
                    task.getResult().getToken(),
                    ApiService.class);
            service.getLinkedServices(apiRequest)
                    .s(new AccountsResponseCallback(this));
        } else {
            activity.setLoadingState(true);
            MyAccountActivity.showErrorDialog(activity,
                    "couldn't load data now please try again later");
        }
    }
}
