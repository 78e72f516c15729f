/*
 * Builds and shows the bill payment bottom sheet with its QR code. fetchBillAndShow starts the
 * flow: it shows a progress dialog and requests a Firebase ID token, whose result
 * BillFetchListener turns into a bill lookup that ends in showPaymentDialog. That method fills the
 * bill summary, attaches the gateway, wallet and UPI listeners, and renders a signed UPI link
 * through makeQrBitmap. launchUpi hands a link to an installed UPI app.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.encoding.QrEncodeException;
import app.matrix.QrMatrix;
import app.otp.ProgressDialogFragment;
import app.payment.UpiLinkBuilder;
import app.qrcode.QrEncoder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;

import in.raldeto.raldeto.R;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import androidx.appcompat.app.AppCompatActivity;
import utils.AppUtils;

public final class PaymentDialogHelper {

    public final Activity activity;

    public PaymentDialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Encodes data as a QR matrix and draws it on a 560 by 560 pixel bitmap. It returns null when
     * encoding fails, and the caller then hides the image.
     */
    public static Bitmap makeQrBitmap(String data) {
        try {
            int qrWidth = 20 * 28;
            int qrHeight = 20 * 28;

            QrMatrix bitMatrix = QrEncoder.encode(data);
            Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.RGB_565);
            // There is no scaling: pixel (x, y) reads matrix bit (x, y), so each module becomes
            // one pixel.
            for (int y = 0; y < qrHeight; y++) {
                for (int x = 0; x < qrWidth; x++) {
                    // each row is packed 32 modules per int
                    boolean code = ((bitMatrix.bits[y * bitMatrix.rowSize + x / 32] >>> (x & 0x1f)) & 1) != 0;
                    bitmap.setPixel(x, y, code ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (QrEncodeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The progress dialog is shown before the token request, and BillFetchListener dismisses it in
     * each branch of its callback.
     */
    public static void fetchBillAndShow(AppCompatActivity context, String uscNo) {
        final ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        progressDialog.setMessage("Fetching...");
        progressDialog.showProgress(context.getSupportFragmentManager());
        if (FirebaseAuth.getInstance().getCurrentUser() != null)
            FirebaseAuth.getInstance().getCurrentUser().getIdToken(false)
                    .addOnCompleteListener(new BillFetchListener(uscNo, progressDialog, context));
    }

    public final void showPaymentDialog(Activity activity, String uscno, String amount, String dueDate, String name) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View dialogView = inflater
                .inflate(R.layout.layout_payment_method_dialog, null, false);
        ImageView payBillDeskImage = dialogView.findViewById(R.id.img_billdesk);

        ImageView payTwalletImage = dialogView.findViewById(R.id.img_twallet);
        ImageView payUpiImage = dialogView.findViewById(R.id.img_upi);
        ImageView paymentQrCode = dialogView.findViewById(R.id.qr_image);
        LinearLayout qrLayoutBlock = dialogView.findViewById(R.id.layout_qr_block);
        TextView txtUscno = dialogView.findViewById(R.id.txt_uscno);
        TextView txtName = dialogView.findViewById(R.id.txt_name);
        TextView txtAmount = dialogView.findViewById(R.id.txt_amount);

        // The QR summary block is shown only when the service number, amount and due date are all
        // present and the amount parses to at least 1. For example, "0.50" or "abc" hide it, while
        // "1.00" shows it as "₹1.00".
        if (uscno == null || amount == null || dueDate == null) {
            qrLayoutBlock.setVisibility(View.GONE);
        } else {
            try {
                Float amountFloat = Float.valueOf(Float.parseFloat(amount));

                if (amountFloat.floatValue() < 1) {
                    qrLayoutBlock.setVisibility(View.GONE);
                } else {

                    qrLayoutBlock.setVisibility(View.VISIBLE);
                    txtUscno.setText(String.format("USCNO: %s", uscno));
                    txtName.setText(name);
                    txtAmount.setText("\u20b9" + amount);
                }

            } catch (NumberFormatException ex) {
                qrLayoutBlock.setVisibility(View.GONE);
            }
        }

        final BottomSheetDialog dialog = new BottomSheetDialog(activity);

        dialog.setContentView(dialogView);
        dialog.show();
        payBillDeskImage.setOnClickListener(new BillDeskClickListener(dialog, uscno, activity));
        payTwalletImage.setOnClickListener(new TwalletClickListener(dialog, uscno, activity));

        try {
            // The reference placed in the signed link is ANDROID_ID, an underscore and the current
            // time in milliseconds. UpiPayClickListener builds its own reference with a later
            // timestamp, so the QR code and the UPI button carry different references.
            String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            long timeStamp = System.currentTimeMillis();
            String serial = UpiLinkBuilder.createSignedUri(deviceId + "_" + timeStamp, amount, uscno, dueDate);

            Bitmap bitmap = makeQrBitmap(serial);

            // A failed encode hides only the image, and the summary block keeps the visibility set
            // above; signing exceptions hide the whole block instead.
            if (bitmap == null) {

                AppUtils.showMessage(activity, "Unable to generate QR code");
                paymentQrCode.setVisibility(View.GONE);
            } else {
                paymentQrCode.setVisibility(View.VISIBLE);
                paymentQrCode.setImageBitmap(bitmap);
            }

        } catch (InvalidAlgorithmParameterException | InvalidKeyException | NoSuchAlgorithmException | SignatureException e) {
            qrLayoutBlock.setVisibility(View.GONE);
        }
        payUpiImage.setOnClickListener(new UpiPayClickListener(this, activity, amount, uscno, dueDate));
    }

    /**
     * Opens the link through a chooser titled "Pay with UPI"; if no app can handle the ACTION_VIEW
     * intent, a short toast is shown instead. The result returns with request code 90878 to the
     * activity given to the constructor, not to the one passed to showPaymentDialog.
     */
    public final void launchUpi(String serial) {
        Uri uri = Uri.parse(serial);
        Intent upiIntent = new Intent(Intent.ACTION_VIEW);
        upiIntent.setData(uri);

        Intent chooser = Intent.createChooser(upiIntent, "Pay with UPI");

        if (null != chooser.resolveActivity(activity.getPackageManager())) {
            activity.startActivityForResult(chooser,
                    90878);
        } else {
            Toast.makeText(activity,
                    "No UPI app found, please install one to continue",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
