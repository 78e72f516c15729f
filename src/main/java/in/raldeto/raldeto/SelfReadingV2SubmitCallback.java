/*
 * Sends a self meter reading once the Firebase ID token arrives. The request carries the kWh photo
 * URL, the service number, the kWh reading and the phone number, plus kva and kvah readings and
 * their photo URLs when isTrivector is set, and goes to ApiService.saveSelfReadingV4. A logged-in,
 * successful first reply shows the server's message in a non-cancelable dialog whose OK finishes
 * the activity. A refusal or an unusable reply is shown through showConfirmDialog, and a lapsed
 * login logs out through App. The progress dialog passed in is dismissed on each branch.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.otp.ProgressDialogFragment;
import app.consumer.ApiResponse;
import app.ui.ApiConfig;
import app.ui.ApiService;

import java.util.List;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import utils.RequestFactory;

/**
 * Listener for the submit token task; the activity supplies the inputs, the stored photo URLs and
 * the dialogs.
 */
public final class SelfReadingV2SubmitCallback implements
        OnCompleteListener<GetTokenResult> {
    private final SelfReadingV2Activity activity;
    private final ProgressDialogFragment progressDialog;
    public SelfReadingV2SubmitCallback(SelfReadingV2Activity activi, ProgressDialogFragment dialogFragment) {
        this.activity = activi;
        this.progressDialog = dialogFragment;
    }
    @Override
    public void onComplete(Task<GetTokenResult> task) {
        // Nothing is built or sent unless task.isSuccessful() holds; a failed token ends with the retry message.
        if (task.isSuccessful()) {
            i7.r_2 params = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
            params.j("token", task.getResult().getToken());
            // Concatenating with "" turns a null kwhPath into the text "null" instead of throwing.
            params.j("kwhUrl", "" + activity.kwhPath);
            // Parsing runs before anything is sent, so an empty or non-numeric field throws
            // NumberFormatException here; for example, "1234567890" becomes the long 1234567890
            // and "12.5" the double 12.5.
            params.h("uscno", Long.parseLong(activity.uscnoField.getText().toString()));
            params.h("kwh", Double.parseDouble(activity.kwhField.getText().toString()));
            // The kva and kvah readings and both photo URLs are sent only when activity.isTrivector is
            // set.
            if (activity.isTrivector) {
                // These fields follow the same rule: each must hold a number, or
                // Double.parseDouble throws before the request is sent.
                params.h("kva", Double.parseDouble(activity.kvaField.getText().toString()));
                params.h("kvah", Double.parseDouble(activity.kvahField.getText().toString()));
                params.h("kvah", Double.parseDouble(activity.kvahField.getText().toString()));
                params.h("kvah", Double.parseDouble(activity.kvahField.getText().toString()));
                params.j("kvahUrl", "" + activity.kvahPath);
                params.j("kvaUrl", "" + activity.kvaPath);
            }

            // The phone is sent as typed, without parsing.
            params.j("phone", activity.phoneField.getText().toString());

            ApiService apiService = ApiConfig.createRetrofit().b(ApiService.class);

            n9.b_2<List<ApiResponse<String>>> call = apiService.saveSelfReadingV4(params);
            call.s(new n9.d<List<ApiResponse<String>>>() {
                @Override
                public void a(n9.b_2<List<ApiResponse<String>>> call, n9.t_2<List<ApiResponse<String>>> response) {

                    i7.j_2 serializer = new i7.j_2();
                    System.out.println(serializer.e(response.b));
                    List<ApiResponse<String>> data = response.b;
                    // Only the first element of the response list is read. A null or empty body or
                    // a null first element shows the generic retry message.
                    if (data != null && !data.isEmpty() && data.get(0) != null) {
                        if (data.get(0).isLogin()) {
                            if (data.get(0).isSuccess()) {
                                progressDialog.dismissSafely();
                                String message = data.get(0).getMsg();
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                                // This first OK button with a null listener is replaced by the
                                // later setPositiveButton call.
                                builder.setPositiveButton(android.R.string.ok, null);
                                builder.setTitle(R.string.app_name);
                                // Back presses and outside taps cannot close this dialog, so OK,
                                // which finishes the activity, is the only way out.
                                builder.setCancelable(false);
                                builder.setMessage(message);
                                // Attached to the OK button below; it ends the reading screen
                                // after the user has read the server's message.
                                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        activity.finish();
                                    }
                                };
                                // Replaces the earlier positive button, so the OK that is shown
                                // finishes the activity.
                                builder.setPositiveButton(android.R.string.ok, cancelListener);
                                AlertDialog dialog = builder.create();
                                dialog.show();
                            } else {
                                progressDialog.dismissSafely();
                                String message = data.get(0).getMsg();
                                // A refusal leaves the activity open and shows the server's
                                // message with no follow-up listener.
                                activity.showConfirmDialog(message, null);
                            }
                        } else {
                            progressDialog.dismissSafely();
                            // App.logout receives activity.owner, then finishAffinity closes this
                            // screen and those below it in the task with the same affinity.
                            App.getInstance().logout(activity.owner);
                            activity.finishAffinity();
                        }
                    } else {
                        progressDialog.dismissSafely();
                        activity.showConfirmDialog("couldn't process your request now please try again later", null);
                    }
                }

                @Override
                public void b(n9.b_2<List<ApiResponse<String>>> call, Throwable t) {
                    progressDialog.dismissSafely();
                    // The Throwable's localized message is appended in parentheses after the fixed
                    // connection text.
                    activity.showConfirmDialog("Couldn't establish connection with our servers,Please try again later\n(" + t.getLocalizedMessage() + ")", null);
                }
            });
        } else {
            progressDialog.dismissSafely();
            activity.showConfirmDialog("couldn't process your request now please try again later", null);
        }
    }


}
