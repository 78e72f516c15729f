/*
 * Empty handler for the OK button of the spot-issued alert, so OK only closes it.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class SpotIssuedDismissListener implements DialogInterface.OnClickListener {
    public SpotIssuedDismissListener(){}
    @Override
    public void onClick(DialogInterface dialogInterface, int i) { }
}
