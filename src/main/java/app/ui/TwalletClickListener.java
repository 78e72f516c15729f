/*
 * Dismisses the payment bottom sheet and opens the in-app web screen on the wallet's electricity
 * payment page for the service number, marking the intent as a payment.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import in.raldeto.raldeto.WebActivity;

public final class TwalletClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public final String uscno;

    public final Context context;

    public TwalletClickListener(BottomSheetDialog dialog, String uscno, Activity context) {
        this.dialog = dialog;
        this.uscno = uscno;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // The number is inserted with %s and is not URL-encoded, so a null number becomes "null".
        String url = String.format("https://twallet.telangana.gov.in/Electricity_RALDETO_App?uscno=%s", uscno);
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("payment", true);

        context.startActivity(intent);
    }
}
