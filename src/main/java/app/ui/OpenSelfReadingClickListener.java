/*
 * Starts SelfReadingV3Activity from the submitted self-readings screen; the intent is built from
 * the activity's dialogContext, while the activity itself launches it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import in.raldeto.raldeto.SelfReadingV3Activity;
import in.raldeto.raldeto.SubmittedSelfReadingsActivity;

public final class OpenSelfReadingClickListener implements View.OnClickListener {

    public final SubmittedSelfReadingsActivity activity;

    public OpenSelfReadingClickListener(SubmittedSelfReadingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity.dialogContext, SelfReadingV3Activity.class));
    }
}
