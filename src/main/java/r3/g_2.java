/*
 * Wraps an Activity as Play services' LifecycleActivity under a shortened name.
 */
package r3;

import android.app.Activity;

import com.google.android.gms.common.api.internal.LifecycleActivity;

/**
 * LifecycleActivity under its shortened name.
 */
public class g_2 extends LifecycleActivity {

    public g_2(Activity activity) {
        super(activity);
    }
}
