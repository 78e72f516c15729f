/*
 * Submits a complaint once the Firebase ID token arrives. It reads the service number, phone,
 * selected category and sub-category codes and the issue text from the RegisterComplaint screen,
 * and sends them through ApiService.registerComplaint. On a logged-in, successful first reply with
 * a non-empty list, the returned OfflineComplaint entries are saved and the server's message
 * appears in a dialog whose OK closes the screen. Refusals, unusable replies and failures go
 * through complaint.showDialog with no listener, and a lapsed login logs out through App. The
 * progress dialog passed in is dismissed on each branch.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

import app.otp.ProgressDialogFragment;
import common.District;
import app.consumer.ApiResponse;
import app.consumer.OfflineComplaint;
import app.ui.ApiConfig;
import app.ui.ApiService;
import db.RealmJsonSaver;

import java.util.List;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import utils.RequestFactory;

public final class RegisterComplaintCallback implements OnCompleteListener<GetTokenResult> {
    /**
     * The screen whose inputs are read here and whose showDialog, finish and finishAffinity are
     * called.
     */
    private final RegisterComplaint complaint;
    private final ProgressDialogFragment progressDialog;

    public RegisterComplaintCallback(RegisterComplaint complaint, ProgressDialogFragment dialogFragment) {
        this.complaint = complaint;
        this.progressDialog = dialogFragment;
    }

    @Override
    public void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            i7.r_2 params = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
            params.j("token", task.getResult().getToken());
            // The service number and phone are sent as typed, without parsing.
            params.j("scno", complaint.scnoInput.getText().toString());
            params.j("phone", complaint.phoneInput.getText().toString());
            // Both spinners must hold District items with a selection; a null selection or another
            // item type throws here, before anything is sent.
            params.j("cat", ((District) complaint.categorySpinner.getSelectedItem()).code);
            params.j("scat", ((District) complaint.subCategorySpinner.getSelectedItem()).code);
            params.j("issue", complaint.issueInput.getText().toString());
            ApiConfig.createRetrofit().b(ApiService.class)
                    .registerComplaint(params)

                    .s(new n9.d<List<ApiResponse<OfflineComplaint>>>() {
                        @Override
                        public void a(n9.b_2<List<ApiResponse<OfflineComplaint>>> call, n9.t_2<List<ApiResponse<OfflineComplaint>>> response) {

                            i7.j_2 serializer = new i7.j_2();
                            System.out.println(serializer.e(response.b));
                            List<ApiResponse<OfflineComplaint>> data = response.b;
                            if (data != null && !data.isEmpty() && data.get(0) != null) {
                                if (data.get(0).isLogin()) {
                                    if (data.get(0).isSuccess()) {
                                        if (data.get(0).getObjectList() != null && data.get(0).getObjectList().size() > 0) {
                                            // The full returned list is serialized and stored
                                            // through RealmJsonSaver for OfflineComplaint.class.
                                            new RealmJsonSaver<>(complaint.context, OfflineComplaint.class)
                                                    .save(new i7.j_2().e(data.get(0).getObjectList()));
                                            // The message comes from the same first element; its
                                            // dialog is shown before the progress dialog is
                                            // dismissed below.
                                            String message = data.get(0).getMsg();

                                            // Pressing OK finishes the complaint screen, so it
                                            // closes only after the user has seen the server's
                                            // message.
                                            DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    complaint.finish();
                                                }
                                            };
                                            complaint.showDialog(message, okListener);
                                        }
                                        // Also reached when success comes with an empty list; then
                                        // nothing is saved and no dialog appears.
                                        progressDialog.dismissSafely();
                                    } else {
                                        progressDialog.dismissSafely();
                                        String message = data.get(0).getMsg();
                                        // No listener is passed, so unlike the success dialog,
                                        // nothing here finishes the screen.
                                        complaint.showDialog(message, null);
                                    }
                                } else {
                                    progressDialog.dismissSafely();
                                    // App.logout receives hostActivity, then finishAffinity closes
                                    // this screen and those below it in the task with the same
                                    // affinity.
                                    App.getInstance().logout(complaint.hostActivity);
                                    complaint.finishAffinity();
                                }
                            } else {
                                progressDialog.dismissSafely();
                                // Reached on a null body, an empty list, or a null first element.
                                complaint.showDialog("couldn't load data now please try again later", null);
                            }
                        }

                        @Override
                        public void b(n9.b_2<List<ApiResponse<OfflineComplaint>>> call, Throwable t) {
                            progressDialog.dismissSafely();
                            // The Throwable's localized message is appended in parentheses after
                            // the fixed connection text.
                            complaint.showDialog("Couldn't establish connection with our servers,Please try again later\n(" + t.getLocalizedMessage() + ")", null);
                        }
                    });
        } else {
            progressDialog.dismissSafely();
            // A failed token task sends nothing and shows the generic message.
            complaint.showDialog("couldn't load data now please try again later", null);
        }
    }
}
