/*
 * Builds and shows a two-button confirmation dialog from a custom layout. The texts are filled in,
 * and an integer type picks one accent colour for the positive button and the header. Each button
 * gets a listener that hands the dialog to its DialogCallback. The listeners only forward the
 * click, so each callback decides whether the dialog closes.
 */
package app.otp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.b_2;

import in.raldeto.raldeto.R;
import androidx.appcompat.app.AppCompatActivity;


public final class AlertDialogs {

    /**
     * Receives the dialog whose button was pressed, so a callback can dismiss it or act on it.
     */
    public interface DialogCallback {
        void onAction(AlertDialog dialog);
    }

    public static void showConfirmDialog(
            AppCompatActivity activity,
            String message,
            String title,
            int type,
            String positiveLabel,
            String negativeLabel,
            DialogCallback positiveCallback,
            DialogCallback negativeCallback) {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root keeps no parent layout params; the view is handed
        // to the builder below.
        @SuppressLint("InflateParams")
        View container = inflater.inflate(R.layout.layout_alert_dialog, null, false);

        Button negativeBtn = container.findViewById(R.id.btn_negative);
        Button positiveBtn = container.findViewById(R.id.btn_positive);
        TextView msgTxt = container.findViewById(R.id.txt_message);
        TextView titleTxt = container.findViewById(R.id.txt_title);

        positiveBtn.setText(positiveLabel);
        negativeBtn.setText(negativeLabel);
        titleTxt.setText(title);
        msgTxt.setText(message);

        LinearLayout linearLayout = container.findViewById(R.id.linear_layout);

        String colorCode;
        // Types 1, 2 and 4 each pick their own colour and any other value takes the last one;
        // OtpCancelClickListener passes 3, which falls through to the default.
        if (type == 1) {
            colorCode = "#A80000";     // rgb(168,0,0)
        } else if (type == 2) {
            colorCode = "#1D8321";
        } else if (type == 4) {
            colorCode = "#FF3F51B5";
        } else {
            colorCode = "#FFD34E";
        }

        int color = Color.parseColor(colorCode);
        positiveBtn.setBackgroundTintList(ColorStateList.valueOf(color));
        linearLayout.setBackgroundColor(color);

        b_2.a_2 builder = new b_2.a_2(activity);
        builder.a.k = false;
        builder.a.p = container;

        b_2 dialog = builder.a();
        dialog.show();

        // Without a negative callback the negative button is removed from the layout, and the
        // positive one is widened to MATCH_PARENT so it fills the row alone.
        negativeBtn.setVisibility(negativeCallback != null ? View.VISIBLE : View.GONE);
        positiveBtn.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        if (negativeCallback == null) {
            positiveBtn.setLayoutParams(params);
        }
        // The listeners are built only after the dialog object exists, so both hold the same
        // instance that was shown.
        negativeBtn.setOnClickListener(new NegativeButtonListener(negativeCallback, dialog));
        positiveBtn.setOnClickListener(new PositiveButtonListener(positiveCallback, dialog));
    }



}
