/*
 * Refreshes the QuickPay list when its dialog is dismissed: adapter G's items are replaced from
 * the "quick_pay_list" array in AppUtils.responseJson and the list is redrawn, then the dialog is
 * closed and quickPayView.A cleared.
 */
package app.payment.ui;

import android.content.DialogInterface;

import com.billdesk.sdk.QuickPayView;

import config.AppUtils;
import util.QuickPayAdapter;

import org.json.JSONException;

public final class QuickPayDismissListener implements DialogInterface.OnClickListener {

    public final QuickPayView quickPayView;

    public QuickPayDismissListener(QuickPayView quickPayView) {
        this.quickPayView = quickPayView;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        final QuickPayAdapter adapter = quickPayView.G;
        try {
            adapter.items = AppUtils.responseJson.getJSONArray("quick_pay_list");
            adapter.notifyDataSetChanged();
        } catch (JSONException ignored) {
            // the list keeps its current items
        }
        // Dismissal and clearing A happen even when parsing fails.
        dialog.dismiss();
        quickPayView.A = null;
    }
}
