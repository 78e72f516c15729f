/*
 * Abstracts a host that keeps LifecycleCallback instances by tag, looks them up by class and tag
 * (possibly returning null), exposes its non-null Activity, and starts activities for a result
 * with a request code.
 */
package auth.client.internal;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleFragment {
    void addCallback(@RecentlyNonNull String str, @RecentlyNonNull LifecycleCallback lifecycleCallback);

    @RecentlyNullable
    LifecycleCallback getCallback(@RecentlyNonNull Class cls, @RecentlyNonNull String str);

    @RecentlyNonNull
    Activity getActivity();

    void startActivityForResult(@RecentlyNonNull Intent intent, int i);
}
