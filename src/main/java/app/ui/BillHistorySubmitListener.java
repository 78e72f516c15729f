/*
 * Checks the USCNO entered in BillHistoryEntryActivity, then, depending on the activity's mode,
 * either opens ViewBillHistoryActivity with that number or loads a payment page for it in
 * WebActivity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import in.raldeto.raldeto.BillHistoryEntryActivity;
import in.raldeto.raldeto.ViewBillHistoryActivity;
import in.raldeto.raldeto.WebActivity;

import util.InputHelper;

public final class BillHistorySubmitListener implements View.OnClickListener {
    public final BillHistoryEntryActivity activity;

    public BillHistorySubmitListener(BillHistoryEntryActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Fewer than 8 characters is rejected with a message and nothing opens: a 7-character
        // entry stops here, while an 8-character one goes on.
        if (InputHelper.textLength(activity.savedScEditText) < 8) {
            activity.showMessage("Please enter valid USCNO");
            return;
        }
        // The match ignores case, so mode values such as Bill or BILL take the history branch and
        // any other value opens the web page.
        if (activity.mode.toLowerCase().equals("bill")) {
            String uscno = activity.savedScEditText.getText().toString();
            Intent intent = new Intent(activity.hostActivity, ViewBillHistoryActivity.class);
            // ero and scno are sent as explicit null extras, so only uscno carries a value.
            intent.putExtra("ero", (String) null);
            intent.putExtra("scno", (String) null);
            intent.putExtra("uscno", uscno);
            activity.startActivity(intent);
        } else {
            String url = "http://203.0.113.83:9000/EBS/Consumer%20Management/OnlinePayment.jsp?UscNo=" +
                    activity.savedScEditText.getText().toString();
            Intent intent = new Intent(activity.hostActivity, WebActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }
    }
}
