/*
 * Opens a two-item chooser for a linked account. The first item starts ViewBillHistoryActivity
 * with the account's uscno and with null ero and scno extras. The second item opens WebActivity on
 * the online payment page for that uscno.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.consumer.ConsumerAccount;
import app.ui.LinkedServicesAdapter;

public final class ViewOptionsClickListener implements View.OnClickListener {
    public final LinkedServicesAdapter adapter;
    public final ConsumerAccount account;

    public ViewOptionsClickListener(LinkedServicesAdapter adapter, ConsumerAccount account) {
        this.adapter = adapter;
        this.account = account;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity.dialogOwner);
        builder.setTitle("Select Option");

        // Item order matters: the click handler maps index 0 to bill history and any other index
        // to payment history.
        CharSequence options[] = new CharSequence[]{"View Bill History", "View Payment History"};

        DialogInterface.OnClickListener modeClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // which is the tapped item's index; here it can be only 0 or 1.
                if (which == 0) {
                    MyAccountActivity accountActivity = adapter.activity;
                    String uscno = account.getUscno();
                    Intent intent = new Intent(accountActivity.dialogOwner, ViewBillHistoryActivity.class);
                    // The String cast selects the String overload of putExtra, which a bare null
                    // would leave ambiguous.
                    intent.putExtra("ero", (String) null);
                    intent.putExtra("scno", (String) null);
                    intent.putExtra("uscno", uscno);
                    accountActivity.startActivity(intent);
                } else {

                    // The uscno is appended to the query as it is; for example, uscno 123 gives
                    // UscNo=123.
                    String url = "https://203.0.113.10:9000/EBS/Consumer%20Management/OnlinePayment.jsp?UscNo=" + account.getUscno();
                    Intent i = new Intent(adapter.activity.dialogOwner, WebActivity.class);
                    i.putExtra("url", url);
                    adapter.activity.startActivity(i);
                }
            }
        };
        // Tapping a list item runs the handler, and AlertDialog then closes the chooser.
        builder.setItems(options, modeClickListener);
        AlertDialog modeDialog = builder.create();
        modeDialog.show();
    }
}
