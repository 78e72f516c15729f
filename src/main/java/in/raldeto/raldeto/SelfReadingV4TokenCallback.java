package in.raldeto.raldeto;

import java.util.List;

import app.consumer.ApiResponse;
import app.consumer.ConsumerDetails;
import app.otp.ProgressDialogFragment;
import app.ui.ApiConfig;
import app.ui.ApiService;

/**
 * Builds and sends the consumer lookup request. When task.n() is false nothing is sent, the
 * loader is dismissed and the retry message shown.
 */
public final class SelfReadingV4TokenCallback implements w4.e_2<i6.k_2> {

    public final SelfReadingV4Activity activity;
    public final ProgressDialogFragment loader;

    public SelfReadingV4TokenCallback(SelfReadingV4Activity activity, ProgressDialogFragment loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void a(w4.j_2<i6.k_2> task) {
        if (task.n()) {
            // The same token value is sent under both "TOKEN" and "token". "cid" and "ero" go out
            // as dashes, and "sc" is the service number exactly as typed.
            i7.r_2 params = androidx.fragment.app.n_2.l("TOKEN", task.j().a);
            params.j("token", task.j().a);
            params.j("cid", "-");
            params.j("ero", "-");
            params.e("forSelfBilling", Boolean.TRUE);
            params.j("sc", activity.consumerNoInput.getText().toString());

            ApiService service = ApiConfig.createRetrofit().b(ApiService.class);
            n9.b_2<List<ApiResponse<ConsumerDetails>>> call =
                    service.validateService(params);

            call.s(new ReadingsListCallback(this));

        } else {
            loader.dismissSafely();
            activity.showMessageDialog("couldn't load data now please try again later");
        }
    }
}
