/*
 * Click handler that empties the saved USCNO field and also clears its tag, so no object attached
 * to the field outlasts the reset.
 */
package app.ui;

import android.view.View;

import in.raldeto.raldeto.BillHistoryEntryActivity;

public final class ClearUscnoListener implements View.OnClickListener {
    public final BillHistoryEntryActivity activity;

    public ClearUscnoListener(BillHistoryEntryActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.savedScEditText.setText("");
        activity.savedScEditText.setTag(null);
    }
}
