/*
 * Looks up a service number before it is added. With the Firebase token, it sends the number typed
 * in scEditText, with "-" for cid and ero, through ApiService.validateService. When the first
 * reply element is logged in, successful and has a non-empty list, its first ConsumerDetails is
 * shown in a ConfirmServiceDialog. Confirming shows a "Validating..." progress dialog and requests
 * a fresh ID token whose result goes to AddServiceCallback, which performs the add; cancelling
 * only toasts. The lookup's progress dialog is dismissed on each branch.
 */
package in.raldeto.raldeto;

import android.content.Intent;

import app.otp.ConfirmServiceDialog;
import app.otp.ProgressDialogFragment;
import app.consumer.ApiResponse;
import app.consumer.ConsumerDetails;
import app.ui.ApiConfig;
import app.ui.ApiService;
import utils.AppUtils;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import utils.RequestFactory;

/**
 * Listener for the lookup's GetTokenResult task; it holds only the two final values set in the
 * constructor.
 */
public final class AddServiceLoadCallback implements OnCompleteListener<GetTokenResult> {
    private final AddServiceActivity activity;
    /**
     * Covers the lookup only; the add step gets its own dialog created in onConfirm.
     */
    private final ProgressDialogFragment progressDialog;

    public AddServiceLoadCallback(AddServiceActivity activi, ProgressDialogFragment dialogFragment) {
        this.activity = activi;
        this.progressDialog = dialogFragment;
    }

    @Override
    public void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            i7.r_2 params = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
            params.j("token", task.getResult().getToken());
            // cid and ero carry "-" at lookup time; AddServiceCallback later sends the circle and
            // ero values returned in ConsumerDetails.
            params.j("cid", "-");
            params.j("ero", "-");
            // The service number is sent exactly as typed, with no trimming or checking here.
            params.j("sc", activity.scEditText.getText().toString());
            ApiConfig.createRetrofit().b(ApiService.class)
                    .validateService(params)
                    .s(new n9.d<List<ApiResponse<ConsumerDetails>>>() {
                        @Override
                        public void a(n9.b_2<List<ApiResponse<ConsumerDetails>>> call, n9.t_2<List<ApiResponse<ConsumerDetails>>> response) {

                            i7.j_2 serializer = new i7.j_2();
                            System.out.println(serializer.e(response.b));
                            List<ApiResponse<ConsumerDetails>> data = response.b;
                            if (data != null && !data.isEmpty() && data.get(0) != null) {
                                if (data.get(0).isLogin()) {
                                    if (data.get(0).isSuccess()) {
                                        if (data.get(0).getObjectList() != null && data.get(0).getObjectList().size() > 0) {
                                            // Only the first returned consumer is offered for
                                            // confirmation; any further entries in the list are
                                            // ignored.
                                            ConsumerDetails consumer = data.get(0).getObjectList().get(0);
                                            ConfirmServiceDialog dialog = new ConfirmServiceDialog();
                                            ConfirmServiceDialog.ConfirmServiceListener listener = new ConfirmServiceDialog.ConfirmServiceListener() {
                                                @Override
                                                public void onConfirm(ConsumerDetails consumer) {
                                                    // AddServiceCallback receives and dismisses this new
                                                    // dialog, not the lookup dialog held by this class.
                                                    ProgressDialogFragment validationDialog = new ProgressDialogFragment();
                                                    validationDialog.setMessage("Validating...");
                                                    validationDialog.showProgress(activity.getSupportFragmentManager());
                                                    // The add request runs only when
                                                    // FirebaseAuth.getInstance().getCurrentUser() is non-null.
                                                    if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                                                        // getIdToken(false) lets Firebase return a cached
                                                        // token instead of forcing a refresh.
                                                        FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new AddServiceCallback(activity, consumer, validationDialog));
                                                    }
                                                }

                                                @Override
                                                public void onCancel() {
                                                    // Cancelling sends nothing, and the screen stays
                                                    // open for another number.
                                                    AppUtils.showToast(activity.activity, "User cancelled!");
                                                }

                                            };
                                            // The listener is assigned before showConfirm, so it
                                            // is in place by the time the user confirms or
                                            // cancels.
                                            dialog.listener = listener;
                                            dialog.showConfirm(activity.getSupportFragmentManager(), consumer);
                                        }
                                        // Dismissed right after the confirmation dialog is shown;
                                        // a success with an empty list shows nothing else.
                                        progressDialog.dismissSafely();
                                    } else {
                                        // When isSuccess is false, the server's getMsg() text is
                                        // shown through showMessage.
                                        progressDialog.dismissSafely();
                                        String message = data.get(0).getMsg();
                                        activity.showMessage(message);
                                    }
                                } else {
                                    progressDialog.dismissSafely();
                                    // Unlike the other callbacks, a lapsed login here calls
                                    // FirebaseAuth.getInstance().signOut() and restarts at
                                    // SplashActivity instead of calling App.logout.
                                    FirebaseAuth.getInstance().signOut();
                                    activity.finishAffinity();
                                    activity.startActivity(new Intent(activity.activity, SplashActivity.class));
                                }
                            } else {
                                progressDialog.dismissSafely();
                                // Reached on a null body, an empty list, or a null first element.
                                activity.showMessage("couldn't load data now please try again later");
                            }
                        }

                        @Override
                        public void b(n9.b_2<List<ApiResponse<ConsumerDetails>>> call, Throwable t) {
                            progressDialog.dismissSafely();
                            // The Throwable's localized message is appended in parentheses after
                            // the fixed connection text.
                            activity.showMessage("Couldn't establish connection with our servers,Please try again later\n(" + t.getLocalizedMessage() + ")");
                        }
                    });
        } else {
            // A failed token task sends nothing and shows the generic message.
            progressDialog.dismissSafely();
            activity.showMessage("couldn't load data now please try again later");
        }
    }
}
