/*
 * Completion handler for an ID-token request. On success it sends that token, the FCM token given
 * at construction and the device's ANDROID_ID through registerToken, using a freshly built n9.u
 * from ApiConfig. A failed task does nothing.
 */
package app.ui;

import android.content.Context;
import android.provider.Settings;

import in.raldeto.raldeto.App;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import utils.RequestFactory;

public final class FcmTokenRegistrar implements OnCompleteListener<GetTokenResult> {
    public final String fcmToken;
    public final Context context;

    public FcmTokenRegistrar(String fcmToken, Context ctx) {
        this.fcmToken = fcmToken;
        this.context = ctx;
    }

    @Override
    public void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            // The result is read only after isSuccessful, because reading the result of a failed
            // task throws.
            String idToken = task.getResult().getToken();
            i7.r_2 body = RequestFactory.newRequest("TOKEN", idToken);
            body.j("token", idToken);
            body.j("fcmtoken", fcmToken);
            App app = App.instance;
            String deviceId = Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
            body.j("did", deviceId);
            ApiService apiService = ApiConfig.createRetrofit().b(ApiService.class);
            apiService.registerToken(body).s(new TokenRegistrationCallback());
        }
    }
}
