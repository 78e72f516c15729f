/*
 * Sends the link request once the Firebase ID token is ready. The token, "cid" set to "-", erono,
 * scno and the current texts of aadharInput and phoneInput are passed to request.j before
 * ApiService.linkAadhar is called. A logged-in success shows the server message, resets both
 * spinners to position 0 and clears the three text inputs; a logged-in failure shows the message
 * and keeps the form. isLogin false signs out, finishes the affinity and starts SplashActivity,
 * and every other failure shows a message, with loader dismissed on every path.
 */
package in.raldeto.raldeto;

import android.content.Intent;

import app.consumer.ApiResponse;
import app.otp.ProgressDialogFragment;
import app.ui.ApiConfig;
import app.ui.ApiService;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import utils.RequestFactory;

public final class UpdateAdharMobileListener implements OnCompleteListener<GetTokenResult> {

    public final UpdateAdharMobileActivity activity;

    /**
     * In UpdateAdharMobileLookupListener this comes from the confirmed ConsumerDetails' getErono.
     */
    public final String erono;

    /**
     * In UpdateAdharMobileLookupListener this comes from the confirmed ConsumerDetails' getScno.
     */
    public final String scno;

    public final ProgressDialogFragment loader;

    public UpdateAdharMobileListener(UpdateAdharMobileActivity activity, String erono, String scno, ProgressDialogFragment loader) {
        this.activity = activity;
        this.erono = erono;
        this.scno = scno;
        this.loader = loader;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            i7.r_2 request = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
            request.j("token", task.getResult().getToken());

            request.j("cid", "-");
            request.j("ero", this.erono);
            request.j("scno", this.scno);

            // The inputs are read when the token arrives, not when the user confirmed, so edits
            // made in between are what gets sent.
            request.j("a", activity.aadharInput.getText().toString());
            request.j("p", activity.phoneInput.getText().toString());

            final ApiService service = ApiConfig.createRetrofit().b(ApiService.class);

            service.linkAadhar(request).s(new n9.d<List<ApiResponse<String>>> () {
                @Override
                public void a(n9.b_2<List<ApiResponse<String>>> call, n9.t_2<List<ApiResponse<String>>> response) {
                    // Prints what new i7.j_2().e returns for the reply list to standard output,
                    // even when it is null.
                    System.out.println(new i7.j_2().e(response.b));
                    if (response.b != null && !response.b.isEmpty() && response.b.get(0) != null) {
                        if (response.b.get(0).isLogin()) {

                            if (response.b.get(0).isSuccess()) {
                                // The message dialog is shown first; the form reset and the loader
                                // dismissal follow in the same callback.
                                activity.showDialog(response.b.get(0).getMsg());
                                // Update the Ui
                                activity.circleSpinner.setSelection(0);
                                activity.eroSpinner.setSelection(0);
                                activity.aadharInput.setText("");
                                activity.phoneInput.setText("");
                                // Clearing scInput too leaves the whole form empty, so a further
                                // link starts with a new lookup.
                                activity.scInput.setText("");
                                loader.dismissSafely();

                            } else {
                                loader.dismissSafely();
                                final String msg = response.b.get(0).getMsg();
                                activity.showDialog(msg);
                            }
                        } else {
                            loader.dismissSafely();
                            FirebaseAuth.getInstance().signOut();
                            activity.finishAffinity();
                            activity.startActivity(new Intent(activity.hostActivity, SplashActivity.class));
                        }
                    } else {
                        loader.dismissSafely();
                        activity.showDialog("couldn't load data now please try again later");
                    }

                }

                @Override
                public void b(n9.b_2<List<ApiResponse<String>>> call, Throwable t) {
                    loader.dismissSafely();
                    // The throwable's localized text is appended on a new line in parentheses.
                    activity.showDialog("Couldn't establish connection with our servers,Please try again later"+"\n("+t.getLocalizedMessage() +")");
                }
            });
        } else {
            loader.dismissSafely();
            // A failed token fetch never reaches linkAadhar and only shows the generic message.
            activity.showDialog("couldn't load data now please try again later");
        }
    }
}
