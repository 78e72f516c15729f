/*
 * Wraps a Play services lifecycle fragment so that it can also be passed where this package's
 * LifecycleFragment is expected, forwarding every call to the wrapped fragment. The static of
 * method gets an activity's fragment through LifecycleCallback.getFragment. The static real method
 * unwraps a LifecycleHost, or casts any other package fragment, so that LifecycleCallback
 * constructors receive the Play services type.
 */
package auth.client.internal;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * An activity's Play services lifecycle fragment (the real LifecycleFragment, which keeps the
 * activity's LifecycleCallbacks) seen also as this package's LifecycleFragment.
 */
public final class LifecycleHost implements LifecycleFragment, com.google.android.gms.common.api.internal.LifecycleFragment {

    public final com.google.android.gms.common.api.internal.LifecycleFragment fragment;

    public LifecycleHost(com.google.android.gms.common.api.internal.LifecycleFragment fragment) {
        this.fragment = fragment;
    }

    /** The lifecycle fragment of activity (made when it has none). */
    public static LifecycleHost of(Activity activity) {
        return new LifecycleHost(LifecycleCallback.getFragment(activity));
    }

    /** The real fragment behind a package LifecycleFragment. */
    static com.google.android.gms.common.api.internal.LifecycleFragment real(LifecycleFragment fragment) {
        // A package fragment that is not a LifecycleHost must itself implement the Play services
        // interface, or the cast throws ClassCastException.
        return fragment instanceof LifecycleHost ? ((LifecycleHost) fragment).fragment
                : (com.google.android.gms.common.api.internal.LifecycleFragment) fragment;
    }

    @Override
    public void addCallback(String tag, LifecycleCallback callback) {
        fragment.addCallback(tag, callback);
    }

    @Override
    @SuppressWarnings("unchecked")
    public LifecycleCallback getCallback(Class cls, String tag) {
        // Swaps the arguments into tag-then-class order for getCallbackOrNull. The raw class is
        // cast without a check, so it must name a LifecycleCallback type.
        return fragment.getCallbackOrNull(tag, (Class<LifecycleCallback>) cls);
    }

    @Override
    public <T extends LifecycleCallback> T getCallbackOrNull(String tag, Class<T> cls) {
        return fragment.getCallbackOrNull(tag, cls);
    }

    @Override
    public Activity getActivity() {
        // Both getActivity and getLifecycleActivity return the wrapped fragment's lifecycle
        // activity.
        return fragment.getLifecycleActivity();
    }

    @Override
    public Activity getLifecycleActivity() {
        return fragment.getLifecycleActivity();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean isCreated() {
        return fragment.isCreated();
    }

    @Override
    public boolean isStarted() {
        return fragment.isStarted();
    }
}
