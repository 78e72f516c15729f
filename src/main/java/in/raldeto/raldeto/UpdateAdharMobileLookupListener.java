/*
 * Looks up the service number typed in scInput once a Firebase ID token is ready, then asks the
 * user to confirm the ConsumerDetails found. On confirmation a new "Updating..." progress dialog
 * is shown, and a second token request hands the consumer's erono and scno to
 * UpdateAdharMobileListener, which sends the link. Cancelling only shows "User cancelled!". The
 * loader passed in covers the lookup alone and is dismissed on every path of onComplete.
 */
package in.raldeto.raldeto;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import utils.AppUtils;
import app.consumer.ApiResponse;
import app.consumer.ConsumerDetails;
import app.otp.ConfirmServiceDialog;
import app.otp.ProgressDialogFragment;
import app.ui.ApiConfig;
import app.ui.ApiService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

public final class UpdateAdharMobileLookupListener implements OnCompleteListener<GetTokenResult> {

    public final UpdateAdharMobileActivity activity;

    public final ProgressDialogFragment loader;

    public UpdateAdharMobileLookupListener(UpdateAdharMobileActivity activity, ProgressDialogFragment loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            // Built directly with new i7.r_2() rather than RequestFactory.newRequest. The token,
            // "-" for "cid" and "ero", and the scInput text as "sc" are passed to request.j.
            i7.r_2 request = new i7.r_2();
            request.j("token", task.getResult().getToken());

            request.j("cid", "-");
            request.j("ero", "-");
            request.j("sc", activity.scInput.getText().toString());

            final ApiService service = ApiConfig.createRetrofit().b(ApiService.class);

            service.validateService(request).s(new n9.d<List<ApiResponse<ConsumerDetails>>> () {
                @Override
                public void a(n9.b_2<List<ApiResponse<ConsumerDetails>>> call, n9.t_2<List<ApiResponse<ConsumerDetails>>> response) {
                    if (response.b != null && !response.b.isEmpty() && response.b.get(0) != null) {
                        if (response.b.get(0).isLogin()) {

                            if (response.b.get(0).isSuccess()) {
                                // A success with a null or empty object list shows neither the
                                // confirm dialog nor a message; the loader is still dismissed
                                // below.
                                if (response.b.get(0).getObjectList() != null && response.b.get(0).getObjectList().size() > 0) {
                                    // Only the first ConsumerDetails is offered, even if the list
                                    // holds several.
                                    ConsumerDetails consumer = response.b.get(0).getObjectList().get(0);


                                    // The listener is assigned before showConfirm so it is set
                                    // when the user answers.
                                    ConfirmServiceDialog dialog = new ConfirmServiceDialog();
                                    dialog.listener = new ConfirmServiceDialog.ConfirmServiceListener() {
                                        @Override
                                        public void onConfirm(ConsumerDetails consumer1) {
                                            consumer1.getCircle();
                                            String erono = consumer1.getErono();
                                            String scno = consumer1.getScno();
                                            ProgressDialogFragment progressDialog = new ProgressDialogFragment();
                                            progressDialog.setMessage("Updating...");
                                            // This dialog belongs to the link step;
                                            // UpdateAdharMobileListener dismisses it in each of
                                            // its outcomes.
                                            progressDialog.showProgress(activity.getSupportFragmentManager());
                                            // With no signed-in user no token is requested and
                                            // UpdateAdharMobileListener never runs.
                                            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                                                FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new UpdateAdharMobileListener(activity, erono, scno, progressDialog));
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                            AppUtils.showMessage(activity.hostActivity, "User cancelled!");
                                        }
                                    };
                                    // The confirm dialog is shown before the lookup loader is
                                    // dismissed on the next step.
                                    dialog.showConfirm(activity.getSupportFragmentManager(), consumer);

                                }
                                loader.dismissSafely();
                            } else {
                                loader.dismissSafely();
                                final String msg = response.b.get(0).getMsg();
                                activity.showDialog(msg);
                            }
                        } else {
                            loader.dismissSafely();
                            // A logged-out reply here goes through App.getInstance().logout with
                            // dialogContext and finishAffinity rather than signing out and
                            // starting SplashActivity.
                            App.getInstance().logout(activity.dialogContext);
                            activity.finishAffinity();
                        }
                    } else {
                        loader.dismissSafely();
                        activity.showDialog("couldn't load data now please try again later");
                    }

                }

                @Override
                public void b(n9.b_2<List<ApiResponse<ConsumerDetails>>> call, Throwable t) {
                    loader.dismissSafely();
                    // The throwable's localized text is appended on a new line in parentheses.
                    activity.showDialog("Couldn't establish connection with our servers,Please try again later"+"\n("+t.getLocalizedMessage() +")");
                }
            });
        } else {
            loader.dismissSafely();
            // A failed token fetch never calls validateService and shows the generic message.
            activity.showDialog("couldn't load data now please try again later");
        }
    }
}
