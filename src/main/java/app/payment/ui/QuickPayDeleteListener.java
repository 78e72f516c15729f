/*
 * Handles confirmation of a QuickPay card deletion: closes the dialog, clears quickPayView.A and
 * starts URLUtilActivity for request 106, whose result returns to quickPayView.
 */
package app.payment.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.billdesk.sdk.QuickPayView;
import com.billdesk.utils.URLUtilActivity;

import config.AppUtils;

public final class QuickPayDeleteListener implements DialogInterface.OnClickListener {

    public final QuickPayView quickPayView;

    public QuickPayDeleteListener(QuickPayView quickPayView) {
        this.quickPayView = quickPayView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        final Intent intent = new Intent(quickPayView, URLUtilActivity.class);
        intent.putExtra("req_type", 106);
        // The key is AppUtils.apiBaseUrl followed by "deleteQPCard"; if M has no entry, "Not
        // FOUND" is sent as the url extra.
        String url = quickPayView.M.getString(AppUtils.apiBaseUrl + "deleteQPCard",
                "Not FOUND");
        intent.putExtra("url", url);
        url = quickPayView.M.getString(AppUtils.apiBaseUrl + "deleteQPCard", "NOT FOUND");
        intent.putExtra("paymentDetail", quickPayView.I);
        quickPayView.A = null;
        quickPayView.startActivityForResult(intent, 106);
    }
}
