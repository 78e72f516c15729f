package in.raldeto.raldeto;

import app.ui.ApiConfig;
import app.ui.ApiService;
import app.otp.ProgressDialogFragment;

/**
 * After the token task succeeds, asks the server to validate the typed consumer number for self
 * billing; when it fails, dismisses the dialog and shows the retry message.
 */
public final class SelfReadingV3TokenListener implements w4.e_2<i6.k_2> {
    public final SelfReadingV3Activity activity;
    public final ProgressDialogFragment progressDialog;

    public SelfReadingV3TokenListener(SelfReadingV3Activity activity, ProgressDialogFragment progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void a(w4.j_2<i6.k_2> task) {
        if (task.n()) {
            i7.r_2 data = androidx.fragment.app.n_2.l("TOKEN", task.j().a);
            data.j("token", task.j().a);
            // cid and ero are sent as "-"; only sc, taken from consumerNumberInput, identifies the
            // service.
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
