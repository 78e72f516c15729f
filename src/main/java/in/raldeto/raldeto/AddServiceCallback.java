/*
 * Handles the Firebase ID token result for adding a confirmed service to the user's account. With
 * a token, it sends the consumer's circle, ero, sc, name and usc values and the nickname typed on
 * the screen through ApiService.addServiceToAccount. It then reads the first element of the reply.
 * A logged-in, successful reply with a non-empty list is saved through RealmJsonSaver, toasted,
 * and closes the screen with RESULT_OK; a refusal shows the server's message; a lapsed login logs
 * out through App. The progress dialog passed in is dismissed on each branch.
 */
package in.raldeto.raldeto;

import android.app.Activity;

import app.otp.ProgressDialogFragment;
import app.consumer.ApiResponse;
import app.consumer.ConsumerAccount;
import app.consumer.ConsumerDetails;
import app.ui.ApiConfig;
import app.ui.ApiService;
import db.RealmJsonSaver;
import utils.AppUtils;

import java.util.List;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import utils.RequestFactory;

/**
 * Listener for one getIdToken task, created in AddServiceLoadCallback when the user confirms a
 * looked-up consumer; its three fields are set once in the constructor.
 */
public final class AddServiceCallback implements OnCompleteListener<GetTokenResult> {
    /**
     * Screen that supplies the nickname field, showMessage, and the activity that is finished on
     * success or logout.
     */
    private final AddServiceActivity activity;
    /**
     * The consumer passed to onConfirm in AddServiceLoadCallback; its values are sent as the cid,
     * ero, sc, name and usc keys.
     */
    private final ConsumerDetails consumer;
    /**
     * Created and shown by the caller before the token request; this callback only dismisses it.
     */
    private final ProgressDialogFragment progressDialog;

    public AddServiceCallback(AddServiceActivity activi, ConsumerDetails consumer, ProgressDialogFragment dialogFragment) {
        this.activity = activi;
        this.consumer = consumer;
        this.progressDialog = dialogFragment;
    }

    @Override
    public void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            // The same token goes to RequestFactory.newRequest with the "TOKEN" label and again
            // under the "token" key below.
            i7.r_2 params = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
            params.j("token", task.getResult().getToken());
            ConsumerDetails consumer = this.consumer;
            params.j("cid", consumer.getCircle());
            params.j("ero", consumer.getErono());
            params.j("sc", consumer.getScno());
            params.j("name", consumer.getName());
            params.j("usc", consumer.getUscno());
            // The nickname is read when the token arrives, not when the user confirmed, so edits
            // made in between are included.
            params.j("nickName", activity.nickNameEditText.getText().toString());
            ApiConfig.createRetrofit().b(ApiService.class)
                    .addServiceToAccount(params)
                    .s(new n9.d<List<ApiResponse<ConsumerAccount>>>() {
                        @Override
                        public void a(n9.b_2<List<ApiResponse<ConsumerAccount>>> call, n9.t_2<List<ApiResponse<ConsumerAccount>>> response) {

                            i7.j_2 serializer = new i7.j_2();
                            System.out.println(serializer.e(response.b));
                            List<ApiResponse<ConsumerAccount>> data = response.b;
                            // Only element 0 of the response is inspected; a null or empty body
                            // or null first element shows the generic message.
                            if (data != null && !data.isEmpty() && data.get(0) != null) {
                                // A reply whose isLogin is false counts as a lapsed session and
                                // leads to logout below, whatever isSuccess says.
                                if (data.get(0).isLogin()) {
                                    if (data.get(0).isSuccess()) {
                                        // A success with a null or empty object list saves nothing
                                        // and keeps the screen open; only the progress dialog is
                                        // dismissed.
                                        if (data.get(0).getObjectList() != null && data.get(0).getObjectList().size() > 0) {
                                            // The returned ConsumerAccount list is stored through
                                            // RealmJsonSaver, built with the screen's activity
                                            // context.
                                            new RealmJsonSaver<>(activity.activity, ConsumerAccount.class)
                                                    .save(new i7.j_2().e(data.get(0).getObjectList()));
                                            String message = data.get(0).getMsg();
                                            AppUtils.showToast(activity.activity, message);
                                            // The result code must be set before finish() for the
                                            // starting screen to receive RESULT_OK.
                                            activity.setResult(Activity.RESULT_OK);
                                            activity.finish();
                                        }
                                        progressDialog.dismissSafely();
                                    } else {

                                        // When isSuccess is false, the server's getMsg() text is
                                        // shown and the screen stays open.
                                        progressDialog.dismissSafely();
                                        String message = data.get(0).getMsg();
                                        activity.showMessage(message);
                                    }
                                } else {
                                    progressDialog.dismissSafely();
                                    // App.logout receives hostActivity, then finishAffinity closes
                                    // this activity and those below it in the task with the same
                                    // affinity.
                                    App.getInstance().logout(activity.hostActivity);
                                    activity.finishAffinity();
                                }
                            } else {
                                progressDialog.dismissSafely();
                                activity.showMessage("couldn't load data now please try again later");
                            }
                        }

                        @Override
                        public void b(n9.b_2<List<ApiResponse<ConsumerAccount>>> call, Throwable t) {
                            // The Throwable is not shown here; only a fixed connection message,
                            // unlike AddServiceLoadCallback, which appends its localized message.
                            progressDialog.dismissSafely();
                            activity.showMessage("Couldn't establish connection with our servers,Please try again later");
                        }
                    });
        } else {
            // A failed token task sends nothing and shows the generic retry message.
            progressDialog.dismissSafely();
            activity.showMessage("couldn't load data now please try again later");
        }
    }
}
