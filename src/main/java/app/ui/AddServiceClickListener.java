/*
 * Starts AddServiceActivity from PayBillsActivity with request code 70 on click, so its result
 * comes back to the pay-bills screen's onActivityResult under that code.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import in.raldeto.raldeto.AddServiceActivity;
import in.raldeto.raldeto.PayBillsActivity;

public final class AddServiceClickListener implements View.OnClickListener {
    public final PayBillsActivity activity;

    public AddServiceClickListener(PayBillsActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, AddServiceActivity.class), 70);
    }
}
