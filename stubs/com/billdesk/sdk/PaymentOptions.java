package com.billdesk.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.CRC32;

/**
 * Stand-in for the BillDesk SDK's PaymentOptions (stubs/, see README): a plain payment page started
 * with the extras "msg" (BillDesk's pipe-separated request), "user-email", "user-mobile" and
 * "callback" (a LibraryPaymentStatusProtocol). It shows the order and takes no payment: leaving it,
 * by its Close button or by Back, hands the callback a response message built from the request whose
 * AuthStatus is 0399 and whose error description says the payment was not made, then finishes.
 */
public final class PaymentOptions extends Activity {

    /** AuthStatus of a transaction that was not completed (BillDesk's "cancelled" code). */
    public static final String AUTH_STATUS_NOT_PAID = "0399";

    public TextView orderText;
    public Button closeButton;
    /** The response handed to the callback, once it has been answered. */
    public String response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] request = fields(getIntent().getStringExtra("msg"));
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        page.setPadding(pad, pad, pad, pad);
        orderText = new TextView(this);
        orderText.setText("Merchant: " + field(request, 0) + "\nOrder: " + field(request, 1)
                + "\nAmount: " + field(request, 3) + " " + field(request, 7)
                + "\nE-mail: " + getIntent().getStringExtra("user-email")
                + "\nMobile: " + getIntent().getStringExtra("user-mobile")
                + "\n\nThis payment service takes no payments.");
        page.addView(orderText);
        closeButton = new Button(this);
        closeButton.setText("Close");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answerUnpaid();
            }
        });
        page.addView(closeButton);
        setContentView(page);
    }

    @Override
    public void onBackPressed() {
        answerUnpaid();
    }

    /** Hands the callback the "not paid" response (once) and closes the page. */
    public void answerUnpaid() {
        if (response == null) {
            response = unpaidResponse(getIntent().getStringExtra("msg"));
            Object callback = getIntent().getExtras() != null ? getIntent().getExtras().get("callback") : null;
            if (callback instanceof LibraryPaymentStatusProtocol) {
                ((LibraryPaymentStatusProtocol) callback).paymentStatus(response, this);
            }
        }
        finish();
    }

    /**
     * BillDesk's response layout (MerchantID|CustomerID|TxnReferenceNo|BankReferenceNo|TxnAmount|
     * BankID|BankMerchantID|TxnType|CurrencyName|ItemCode|SecurityType|SecurityID|SecurityPassword|
     * TxnDate|AuthStatus|SettlementType|AdditionalInfo1..7|ErrorStatus|ErrorDescription|CheckSum),
     * filled from the request and closed by a CRC32 of the rest in place of the merchant checksum.
     */
    public static String unpaidResponse(String msg) {
        String[] request = fields(msg);
        StringBuilder sb = new StringBuilder();
        sb.append(field(request, 0)).append('|').append(field(request, 1)).append("|NA|NA|")
                .append(field(request, 3)).append('|').append(field(request, 4)).append("|NA|NA|")
                .append(field(request, 7)).append("|NA|NA|").append(field(request, 10)).append("|NA|")
                .append(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date()))
                .append('|').append(AUTH_STATUS_NOT_PAID).append("|NA");
        for (int i = 14; i < 21; i++) {
            sb.append('|').append(field(request, i));
        }
        sb.append("|ERR|Payment not made");
        CRC32 crc = new CRC32();
        crc.update(sb.toString().getBytes());
        return sb.append('|').append(Long.toHexString(crc.getValue()).toUpperCase(Locale.US)).toString();
    }

    private static String[] fields(String msg) {
        return msg == null ? new String[0] : msg.split("\\|", -1);
    }

    private static String field(String[] fields, int index) {
        return index < fields.length && !fields[index].isEmpty() ? fields[index] : "NA";
    }
}
