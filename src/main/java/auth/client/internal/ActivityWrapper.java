/*
 * Wraps an Activity in a public final field and rejects null at construction with a
 * NullPointerException.
 */
package auth.client.internal;

import android.app.Activity;

import androidx.annotation.RecentlyNonNull;

public final class ActivityWrapper {
    public final Activity activity;

    public ActivityWrapper(@RecentlyNonNull Activity activity) {
        if (activity == null) {
            throw new NullPointerException("Activity must not be null");
        }
        this.activity = activity;
    }
}
