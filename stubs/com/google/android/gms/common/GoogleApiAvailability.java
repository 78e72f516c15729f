package com.google.android.gms.common;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import auth.client.internal.AvailabilityHelper;
import auth.client.internal.LifecycleHost;

/**
 * Stand-in for Play services' GoogleApiAvailability (stubs/, see README), over the real
 * GoogleApiAvailabilityLight. Whether Play services is on the device is the system property
 * raldeto.playServices: unset or "available" gives SUCCESS, "missing" SERVICE_MISSING, "update"
 * SERVICE_VERSION_UPDATE_REQUIRED, "disabled" SERVICE_DISABLED, "invalid" SERVICE_INVALID.
 */
public class GoogleApiAvailability extends GoogleApiAvailabilityLight {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    protected GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    @Override
    public int isGooglePlayServicesAvailable(Context context) {
        return isGooglePlayServicesAvailable(context, GOOGLE_PLAY_SERVICES_VERSION_CODE);
    }

    @Override
    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        String setting = System.getProperty("raldeto.playServices", "available");
        switch (setting) {
            case "available":
                return ConnectionResult.SUCCESS;
            case "missing":
                return ConnectionResult.SERVICE_MISSING;
            case "update":
                return ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
            case "disabled":
                return ConnectionResult.SERVICE_DISABLED;
            case "invalid":
                return ConnectionResult.SERVICE_INVALID;
            default:
                throw new IllegalArgumentException("raldeto.playServices: " + setting);
        }
    }

    /**
     * Completed at once when Play services is available; else the library's availability helper
     * (auth/client/internal AvailabilityHelper, on the activity's lifecycle fragment) resolves the
     * error: its error dialog offers the resolution (the Play Store page of Play services), and the
     * task completes once Play services is available when the user comes back (or fails).
     */
    public Task<Void> makeGooglePlayServicesAvailable(Activity activity) {
        int code = isGooglePlayServicesAvailable(activity);
        if (code == ConnectionResult.SUCCESS) {
            return Tasks.forResult(null);
        }
        LifecycleHost host = LifecycleHost.of(activity);
        AvailabilityHelper helper = (AvailabilityHelper) host.getCallback(AvailabilityHelper.class, "GmsAvailabilityHelper");
        if (helper == null) {
            helper = new AvailabilityHelper(host);
        } else if (helper.availabilityTask.task.isComplete()) {
            helper.availabilityTask = new tasks.TaskCompletionSource<>();
        }
        helper.startResolution(new common.ConnectionResult(code, null), 0);
        return helper.availabilityTask.task;
    }
}
