/*
 * Sends the V4 self-reading consumer lookup once an auth token is ready. The reply goes to
 * SelfReadingV4ResponseCallback, which reaches the activity and the progress dialog through this
 * object. A failed token task closes the dialog and shows the retry message instead.
 */
package in.raldeto.raldeto;

import utils.RequestFactory;

import app.ui.ApiConfig;
import app.ui.ApiService;
import app.otp.ProgressDialogFragment;
import serial.adapters.ApiRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

/**
 * Runs when the token task completes. On success it validates the number in consumerNoInput with
 * forSelfBilling set, and SelfReadingV4ResponseCallback handles the reply.
 */
public final class SelfReadingV4FetchCallback implements OnCompleteListener<GetTokenResult> {
    /**
     * Shared with the response callback, which dismisses it in each reply outcome.
     */
    public final ProgressDialogFragment progressDialog;
    public final SelfReadingV4Activity activity;

    public SelfReadingV4FetchCallback(SelfReadingV4Activity activity, ProgressDialogFragment progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onComplete(Task<GetTokenResult> task2) {
        if (task2.isSuccessful()) {


            final ApiRequest request = RequestFactory.newRequest("TOKEN", task2.getResult().getToken());
            request.addString("token", task2.getResult().getToken());


            // cid and ero are both sent as a dash.
            request.addString("cid","-");
            request.addString("ero","-");
            request.addBoolean("forSelfBilling",Boolean.TRUE);
            // The consumer number is read from the input when the token task completes.
            request.addString("sc",activity.consumerNoInput.getText().toString());

            // The service is built directly from ApiConfig.createRetrofit, not through
            // InputHelper.putAndCreate as in the other lookups.
            ApiConfig.createRetrofit()
                    .create(ApiService.class)
                    .validateService(request)
                    .enqueue(new SelfReadingV4ResponseCallback(this));



        } else {
            progressDialog.dismissSafely();
            activity.showMessageDialog("couldn't load data now please try again later");
        }
    }
}
