/*
 * Starts the consumer lookup of the self reading flow. With the Firebase ID token it sends
 * validateService for the number typed in consumerNoInput, and ReadingsListCallback takes the
 * result.
 */
package in.raldeto.raldeto;

import java.util.List;

import app.consumer.ApiResponse;
import app.consumer.ConsumerDetails;
import app.otp.ProgressDialogFragment;
import app.ui.ApiConfig;
import app.ui.ApiService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import utils.RequestFactory;

/**
 * Builds and sends the consumer lookup request. When task.isSuccessful() is false nothing is sent, the
 * loader is dismissed and the retry message shown.
 */
public final class SelfReadingV4TokenCallback implements OnCompleteListener<GetTokenResult> {

    public final SelfReadingV4Activity activity;
    public final ProgressDialogFragment loader;

    public SelfReadingV4TokenCallback(SelfReadingV4Activity activity, ProgressDialogFragment loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            i7.r_2 params = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
            params.j("token", task.getResult().getToken());
            // cid and ero go out as the fixed value "-" and forSelfBilling as true; only sc
            // changes, taken as typed without parsing.
            params.j("cid", "-");
            params.j("ero", "-");
            params.e("forSelfBilling", Boolean.TRUE);
            params.j("sc", activity.consumerNoInput.getText().toString());

            ApiService service = ApiConfig.createRetrofit().b(ApiService.class);
            n9.b_2<List<ApiResponse<ConsumerDetails>>> call =
                    service.validateService(params);

            // ReadingsListCallback keeps this instance so that it and ReadingSelectCallback reach
            // activity and loader through tokenCallback.
            call.s(new ReadingsListCallback(this));

        } else {
            loader.dismissSafely();
            activity.showMessageDialog("couldn't load data now please try again later");
        }
    }
}
