package app.ui;

import android.content.Context;
import android.provider.Settings;

import in.raldeto.raldeto.App;

public final class FcmTokenRegistrar implements w4.e_2<i6.k_2> {
    public final String fcmToken;
    public final Context context;

    public FcmTokenRegistrar(String fcmToken, Context ctx) {
        this.fcmToken = fcmToken;
        this.context = ctx;
    }

    @Override
    public void a(w4.j_2<i6.k_2> task) {
        if (task.n()) {
            String idToken = task.j().a;
            i7.r_2 body = androidx.fragment.app.n_2.l("TOKEN", idToken);
            body.j("token", idToken);
            body.j("fcmtoken", fcmToken);
            App app = App.instance;
            String deviceId = Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
            body.j("did", deviceId);
            ApiService apiService = ApiConfig.createRetrofit().b(ApiService.class);
            apiService.registerToken(body).s(new LoginResponseCallback());
        }
    }
}
