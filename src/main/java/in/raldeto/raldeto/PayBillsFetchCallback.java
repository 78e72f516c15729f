/*
 * Once a token request finishes, sends unlinkServiceFromAccount with the token and the request id
 * given to the constructor. Results are reported through PayBillsActivity.showErrorDialog. Only a
 * first reply element with both login and success flags set also calls loadBills. A false login
 * flag logs out and closes the task's activities. Every path, including a failed token task and a
 * connection failure, dismisses the progress dialog before anything else.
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

public final class PayBillsFetchCallback implements OnCompleteListener<GetTokenResult>
{

    public final PayBillsActivity activity;
    /**
     * Sent under the key "rid".
     */
    public final long requestId;
    public final ProgressDialogFragment progressDialog;

    public PayBillsFetchCallback(PayBillsActivity activity, long requestId, ProgressDialogFragment progressDialog)
    {
        this.activity = activity;
        this.requestId = requestId;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task)
    {
        if (task.isSuccessful())
        {
            i7.r_2 reqParam = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
            reqParam.j("token", task.getResult().getToken());
            reqParam.h("rid", requestId);

            ApiService loginService = ApiConfig.createRetrofit()
                    .b(ApiService.class);
            n9.b_2<List<ApiResponse<String>>> loginCall = loginService
                    .unlinkServiceFromAccount(reqParam);
            loginCall.s(new n9.d<List<ApiResponse<String>>>()
            {
                @Override
                public final void a(n9.b_2<List<ApiResponse<String>>> call, n9.t_2<List<ApiResponse<String>>> response)
                {
                    // A null body, an empty list or a null first element gives the generic load
                    // error.
                    if (response.b != null && !response.b.isEmpty() && response.b.get(0) != null)
                    {
                        if (response.b.get(0).isLogin())
                        {
                            if (response.b.get(0).isSuccess())
                            {
                                // On success the server message is shown through showErrorDialog
                                // too, and then loadBills is called so the bill list is fetched
                                // again.
                                progressDialog.dismissSafely();
                                PayBillsActivity.showErrorDialog(activity, response.b.get(0).getMsg());
                                activity.loadBills();
                            } else
                            {
                                progressDialog.dismissSafely();
                                PayBillsActivity.showErrorDialog(activity, response.b.get(0).getMsg());
                            }
                        } else
                        {
                            progressDialog.dismissSafely();
                            // logout receives selfActivity, then finishAffinity closes this
                            // activity and those below it in the task that share its affinity.
                            App.getInstance().logout(activity.selfActivity);
                            activity.finishAffinity();
                        }
                    } else
                    {
                        progressDialog.dismissSafely();
                        PayBillsActivity.showErrorDialog(activity, "couldn't load data now please try again later");
                    }
                }

                @Override
                public final void b(n9.b_2<List<ApiResponse<String>>> call, Throwable t)
                {
                    progressDialog.dismissSafely();
                    // The Throwable's localized message is appended in parentheses; a null message
                    // shows as "null".
                    PayBillsActivity.showErrorDialog(activity, "Couldn't establish connection with our servers,Please try again later\n(" + t.getLocalizedMessage() + ")");
                }
            });

        } else
        {
            progressDialog.dismissSafely();
            PayBillsActivity.showErrorDialog(activity, "couldn't load data now please try again later");
        }
    }
}
