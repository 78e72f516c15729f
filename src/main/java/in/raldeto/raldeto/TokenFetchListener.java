/*
 * Completes MainActivityV2.refreshData. With a successful ID token, it builds a request through
 * RequestFactory, creates ApiService through InputHelper with the token, and sends
 * getConsumerBills with an ObjectListCallback. On failure it only stops the swipe spinner, so
 * serverItems and the grid stay as they were.
 */
package in.raldeto.raldeto;

import app.otp.ProgressDialogFragment;
import util.InputHelper;
import app.ui.ApiService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import utils.RequestFactory;

public final class TokenFetchListener implements OnCompleteListener<GetTokenResult> {

    public final MainActivityV2 activity;
    /**
     * The dialog that refreshData showed; onComplete calls j0 on it.
     */
    public final ProgressDialogFragment progressDialog;

    public TokenFetchListener(MainActivityV2 activity, ProgressDialogFragment progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            i7.r_2 request = RequestFactory.newRequest("TOKEN",
                    task.getResult().getToken());
            ApiService service = (ApiService) InputHelper.createService(
                    request, "token",
                    task.getResult().getToken(),
                    ApiService.class);
            // This call does not wait for the reply; ObjectListCallback gets it later.
            service.getConsumerBills(request).s(new ObjectListCallback(this));
        } else {
            activity.swipeRefresh.setRefreshing(false);
        }
        // Runs whether or not task.isSuccessful() holds, before the bill call has answered.
        progressDialog.j0();


    }


}
