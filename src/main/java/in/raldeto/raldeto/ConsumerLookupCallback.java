/*
 * Starts the service lookup for the self-reading screen once an ID token is available. It sends
 * the typed service number as sc, with cid and ero both set to "-". The reply goes to
 * ConsumerLookupResponseHandler, which keeps this object so it can reach the activity and the
 * progress dialog. A failed token task dismisses the dialog and shows a generic error here.
 */
package in.raldeto.raldeto;

import app.otp.ProgressDialogFragment;
import app.ui.ApiConfig;
import app.ui.ApiService;
import serial.adapters.ApiRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import utils.RequestFactory;

public final class ConsumerLookupCallback implements OnCompleteListener<GetTokenResult> {
    public final SelfReadingV2Activity activity;
    public final ProgressDialogFragment presenter;

    public ConsumerLookupCallback(SelfReadingV2Activity activity, ProgressDialogFragment presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            ApiRequest request = RequestFactory.newRequest("TOKEN", task.getResult().getToken());
            request.addProperty("token", task.getResult().getToken());
            request.addProperty("cid", "-");
            request.addProperty("ero", "-");
            // The service number is read from the activity's field when the token arrives, not
            // when the lookup was started.
            request.addProperty("sc", activity.uscnoField.getText().toString());

            ApiService service = ApiConfig.createRetrofit().create(ApiService.class);
            // Passing this lets the handler reach presenter and activity through its callback
            // field.
            service.validateService(request)
                    .enqueue(new ConsumerLookupResponseHandler(this));
        } else {
            presenter.dismissSafely();
            activity.showMessage("couldn't load data now please try again later");
        }
    }
}
