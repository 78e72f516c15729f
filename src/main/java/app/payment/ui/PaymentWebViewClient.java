/*
 * Drives page navigation and load state for PaymentWebView: every link is loaded in the same view,
 * a page start shows D and a page finish marks B loaded, while certificate errors produce an
 * explanatory dialog when H is "Y". The start and finish callbacks toggle the same
 * PageLoadListener flag, so B reflects whether the latest page has finished.
 */
package app.payment.ui;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import com.billdesk.sdk.PaymentWebView;

import java.util.concurrent.atomic.AtomicInteger;

import util.PaymentUtils;
import widget.PageLoadListener;
import utils.AppUtils;

/**
 * This class is used by PaymentWebView to handle WebView level operations
 */
public final class PaymentWebViewClient extends WebViewClient {

    public final PaymentWebView paymentView;

    public PaymentWebViewClient(PaymentWebView paymentView) {
        super();
        this.paymentView = paymentView;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        paymentView.D.setVisibility(View.VISIBLE);
        // C gates the cast: when C is false B is never treated as a PageLoadListener, so B need
        // not implement it.
        if (paymentView.C)
            ((PageLoadListener) paymentView.B).setIsPageLoaded(false);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (paymentView.C)
            ((PageLoadListener) paymentView.B).setIsPageLoaded(true);
    }


    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Only a value of "Y", in any letter case, produces the dialog; any other value of H
        // returns at once.
        if (paymentView.H.equalsIgnoreCase("Y")) {
            PaymentWebView.a sslProceed = new PaymentWebView.a(paymentView,
                    handler);
            PaymentWebView.b sslCancel = new PaymentWebView.b(paymentView,
                    handler);

            StringBuilder message = new StringBuilder(
                    "The webpage you are trying to access has security certificate (SSL) related error. \n\nError Description: ");
            // Use 'error.getPrimaryError' to get fail reason code - 'int'
            // value.
            int errorCode = error.getPrimaryError();
            String errorDescription;
            switch (errorCode) {
                case 0:
                    errorDescription = "The certificate is not yet valid";
                    break;
                case 1:
                    errorDescription = "The certificate has expired";
                    break;
                case 2:
                    errorDescription = "Hostname mismatch";
                    break;
                case 3:
                    errorDescription = "The certificate authority is not trusted";
                    break;
                case 4:
                    errorDescription = "The date of the certificate is invalid";
                    break;
                case 5:
                    errorDescription = "A generic error occurred";
                    break;
                case 6:
                    errorDescription = "The number of different SSL errors.";
                    break;
                default:
                    errorDescription = "Certificate error.";
            }
            // The final text is the fixed prefix, the chosen description and the closing note,
            // joined in that order.
            String text = AppUtils.concat(message, errorDescription, "\n\nThe page is not opened.");
            AtomicInteger sslErrorCount = PaymentUtils.sslErrorCount;

            AlertDialog.Builder builder = new AlertDialog.Builder(
                    paymentView);
            builder.setTitle("SSL Error!");
            // The icon is looked up by name in paymentView's own package; getIdentifier returns 0
            // when no drawable called alert_icon exists.
            int iconDrawable = paymentView.getResources().getIdentifier(
                    "alert_icon", "drawable",
                    paymentView.getPackageName());

            builder.setIcon(iconDrawable);
            builder.setMessage(text);
            // Both buttons are given the same listener, sslCancel, built around this handler.
            builder.setPositiveButton("Ok", sslCancel);
            builder.setNegativeButton("Cancel", sslCancel);
            builder.show();
        }
    }




}
