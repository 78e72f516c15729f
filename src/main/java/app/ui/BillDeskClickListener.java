/*
 * Dismisses the payment bottom sheet and opens the in-app web screen on the payment gateway's
 * confirmation page for the service number, with the payment flag set; PaymentDialogHelper
 * attaches it to the gateway image in its dialog.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import in.raldeto.raldeto.WebActivity;

public final class BillDeskClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public final String uscno;

    public final Context context;

    public BillDeskClickListener(BottomSheetDialog dialog, String uscno, Activity context) {
        this.dialog = dialog;
        this.uscno = uscno;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // The service number is inserted with %s and is not URL-encoded, so a null number becomes
        // the text "null" in the query.
        String url = String.format("https://www.billdesk.com/pgidsk/pgmerc/npdcl/NPDCLConfirm.jsp?uscauthno=%s&servicenm=ANDAPP", uscno);
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("payment", true);
        intent.putExtra("url", url);

        context.startActivity(intent);
    }
}
