/*
 * Reacts to page load progress in the payment web view, recording URLs in paymentView.A and
 * swapping the visibility of D and B once loading completes.
 */
package app.payment.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.billdesk.sdk.PaymentWebView;

import util.PaymentUtils;

public final class PaymentWebChromeClient extends WebChromeClient {

    public final PaymentWebView paymentView;

    public PaymentWebChromeClient(PaymentWebView paymentView) {
        super();
        this.paymentView = paymentView;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        // URLs whose domain PaymentUtils reports as "NA" are skipped entirely, including the
        // visibility switch at 100.
        if (PaymentUtils.extractDomain(view.getUrl()).equals("NA")) {
            return;
        }
        // remember each page once it has loaded past 20 percent
        if (!paymentView.A.contains(view.getUrl())) {
            // Strict test: progress 20 records nothing, 21 records the URL.
            if (progress > 20) {
                view.getUrl();
                paymentView.A.add(view.getUrl());
            }
        }
        if (progress == 100) {
            paymentView.D.setVisibility(View.GONE);
            paymentView.B.setVisibility(View.VISIBLE);
        }
    }
}
