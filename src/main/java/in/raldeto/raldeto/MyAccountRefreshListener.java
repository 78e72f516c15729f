/*
 * Reacts to a finished Firebase ID token request by calling ApiService.unlinkServiceFromAccount
 * for the row rid. The token is handed to RequestFactory.newRequest with "TOKEN" and again to
 * request.j with "token", and rid goes to request.h. Each outcome dismisses loader before anything
 * else. It then shows a message through MyAccountActivity.showErrorDialog, reloads with
 * refreshAccounts after a success, or logs out and calls finishAffinity when the reply reports
 * isLogin false.
 */
package in.raldeto.raldeto;

import app.consumer.ApiResponse;
import app.otp.ProgressDialogFragment;
import app.ui.ApiConfig;
import app.ui.ApiService;

import java.util.List;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import utils.RequestFactory;

public final class MyAccountRefreshListener implements OnCompleteListener<GetTokenResult> {

    public final MyAccountActivity activity;

    /**
     * Row identifier passed to request.h with the name "rid".
     */
    public final long rid;

    /**
     * Progress dialog that every branch of onComplete dismisses with dismissSafely, including the
     * network failure callback.
     */
    public final ProgressDialogFragment loader;

    public MyAccountRefreshListener(MyAccountActivity activity, long rid, ProgressDialogFragment loader) {
        this.activity = activity;
        this.rid = rid;
        this.loader = loader;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            i7.r_2 request = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
            request.j("token", task.getResult().getToken());
            request.h("rid", rid);
            ApiConfig.createRetrofit().b(ApiService.class).unlinkServiceFromAccount(request).s(new n9.d<List<ApiResponse<String>>> () {
                @Override
                public void a(n9.b_2<List<ApiResponse<String>>> call, n9.t_2<List<ApiResponse<String>>> response) {
                    // Only the first reply element is read; a null or empty list or a null first
                    // element falls to the generic message.
                    if (response.b != null && !response.b.isEmpty() && response.b.get(0) != null) {
                        if (response.b.get(0).isLogin()) {

                            if (response.b.get(0).isSuccess()) {
                                loader.dismissSafely();
                                final String msg = response.b.get(0).getMsg();
                                MyAccountActivity.showErrorDialog(activity,msg);
                                // Only a success reloads the accounts, after the server's msg
                                // dialog is shown; a failure leaves the list as it is.
                                activity.refreshAccounts();
                            } else {
                                loader.dismissSafely();
                                final String msg = response.b.get(0).getMsg();
                                MyAccountActivity.showErrorDialog(activity,msg);
                            }
                        } else {
                            loader.dismissSafely();
                            // When isLogin is false no message is shown: the user is logged out
                            // through App.getInstance().logout and finishAffinity is called.
                            App.getInstance().logout(activity.hostActivity);
                            activity.finishAffinity();
                        }
                    } else {
                        loader.dismissSafely();
                        MyAccountActivity.showErrorDialog(activity,"couldn't load data now please try again later");
                    }
                }

                @Override
                public void b(n9.b_2<List<ApiResponse<String>>> call, Throwable t) {
                    loader.dismissSafely();
                    // The throwable's localized text is appended on a new line in parentheses, for
                    // example "...later" followed by "(timeout)".
                    MyAccountActivity.showErrorDialog(activity,"Couldn't establish connection with our servers,Please try again later"+"\n("+t.getLocalizedMessage() +")");
                }
            });
        } else {
            loader.dismissSafely();
            MyAccountActivity.showErrorDialog(activity,"couldn't load data now please try again later");
        }
    }
}
