package app.common;

import android.app.Activity;

/**
 * Base of the helpers that act for an activity (IncidentReportingBase): keeps the activity they
 * act for.
 */
public class BaseActivityHelper {

    public final Activity host;

    public BaseActivityHelper(Activity host) {
        this.host = host;
    }
}
