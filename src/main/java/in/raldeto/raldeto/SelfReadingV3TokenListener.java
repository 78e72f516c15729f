/*
 * Validates the consumer number typed on SelfReadingV3Activity once the Firebase ID token arrives.
 * It hands the reply to SelfReadingV3MeterListCallback, which can open the confirmation dialog.
 * The progress dialog is kept on this listener so that the callback and the error path here can
 * both dismiss it.
 */
package in.raldeto.raldeto;

import app.ui.ApiConfig;
import app.ui.ApiService;
import app.otp.ProgressDialogFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import utils.RequestFactory;

/**
 * After the token task succeeds, asks the server to validate the typed consumer number for self
 * billing; when it fails, dismisses the dialog and shows the retry message.
 */
public final class SelfReadingV3TokenListener implements OnCompleteListener<GetTokenResult> {
    public final SelfReadingV3Activity activity;
    public final ProgressDialogFragment progressDialog;

    public SelfReadingV3TokenListener(SelfReadingV3Activity activity, ProgressDialogFragment progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            i7.r_2 data = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
            data.j("token", task.getResult().getToken());
            // cid and ero go out as "-" and forSelfBilling as true, while sc carries the typed
            // consumer number as text.
            data.j("cid", "-");
            data.j("ero", "-");
            data.e("forSelfBilling", Boolean.valueOf(true));
            data.j("sc", this.activity.consumerNumberInput.getText().toString());
            ApiConfig.createRetrofit().b(ApiService.class).validateService(data).s(new SelfReadingV3MeterListCallback(this));
        } else {
            this.progressDialog.dismissSafely();
            this.activity.showMessage("couldn't load data now please try again later");
        }
    }
}
