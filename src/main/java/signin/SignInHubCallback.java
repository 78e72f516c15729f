package signin;

import android.os.Bundle;

import androidx.loader.content.Loader;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

/**
 * Keeps the activity it was created for; nothing else is stored.
 * It is the hub's loader callbacks: the loader finishes the sign-in's pending work (none here) and,
 * once it has, the hub returns its result and closes.
 */
public final class SignInHubCallback implements u0.a_2.a_3<Void> {

    public final SignInHubActivity activity;

    public SignInHubCallback(SignInHubActivity activity) {
        this.activity = activity;
    }

    @Override
    public Loader<Void> onCreateLoader(int id, Bundle args) {
        return new Loader<Void>(activity) {
            @Override
            protected void onStartLoading() {
                deliverResult(null);
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<Void> loader, Void data) {
        activity.setResult(activity.resultCode, activity.resultData);
        activity.finish();
    }

    @Override
    public void onLoaderReset(Loader<Void> loader) {
    }

}
