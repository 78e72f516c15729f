/*
 * OK button handler for the spotIssued Error alert in SelfReadingV3MeterListCallback; it runs no
 * code on click.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class SelfReadingV3NoOpListener implements DialogInterface.OnClickListener {
    public SelfReadingV3NoOpListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
