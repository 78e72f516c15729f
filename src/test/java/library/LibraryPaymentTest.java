/*
 * Launches PaymentWebView with a url extra under Robolectric and drives its web clients by hand
 * through the shadow WebView, since Robolectric loads no page and fires no page callbacks itself.
 * The first test checks the client types, the state of page.D and pageLoaded across page start,
 * progress and finish, and that the rounded parent frame measures, lays out and draws at 200 by
 * 100. The second raises an untrusted-certificate error, presses the dialog's positive button and
 * checks that the handler was cancelled and never told to proceed.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.billdesk.sdk.PaymentWebView;

import app.payment.ui.PaymentWebChromeClient;
import app.payment.ui.PaymentWebViewClient;
import app.payment.ui.RoundedFrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSslErrorHandler;
import org.robolectric.shadows.ShadowWebView;

import java.util.Date;

/**
 * The BillDesk internals in the BillDesk stand-in: the payment page runs on the SDK's web clients
 * inside its rounded frame.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryPaymentTest {

    @Test
    public void paymentPageRunsOnTheSdkClients() {
        // The url extra names the page the activity opens, and setup takes the activity through
        // create, start and resume.
        Intent intent = new Intent().putExtra("url", "https://pay.example.org/checkout");
        PaymentWebView page = Robolectric.buildActivity(PaymentWebView.class, intent).setup().get();
        // page.B must hold a PaymentWebView.PageView, because the cast here and the pageLoaded
        // checks below rely on it.
        PaymentWebView.PageView view = (PaymentWebView.PageView) page.B;
        ShadowWebView shadow = shadowOf(view);
        assertTrue(shadow.getWebViewClient() instanceof PaymentWebViewClient);
        assertTrue(shadow.getWebChromeClient() instanceof PaymentWebChromeClient);

        // The callbacks are called in the order a real load fires them: page started, progress,
        // then page finished.
        shadow.getWebViewClient().onPageStarted(view, view.getUrl(), (Bitmap) null);
        assertEquals(View.VISIBLE, page.D.getVisibility());
        // pageLoaded stays false until the finish callback has run.
        assertFalse(view.pageLoaded);
        shadow.getWebChromeClient().onProgressChanged(view, 50);
        // At progress 50, page.A holds exactly one entry, the checkout URL, as its toString shows.
        assertEquals("[https://pay.example.org/checkout]", page.A.toString());
        shadow.getWebChromeClient().onProgressChanged(view, 100);
        // The finish callback comes after progress reaches 100, as in a real load.
        shadow.getWebViewClient().onPageFinished(view, view.getUrl());
        // After the finish callback, page.D is GONE and pageLoaded is true.
        assertEquals(View.GONE, page.D.getVisibility());
        assertTrue(view.pageLoaded);

        // The web view's parent must be the RoundedFrameLayout. Measuring it with EXACTLY specs of
        // 200 by 100, laying it out at that size and drawing it onto a bitmap of the same size
        // runs its whole draw path.
        RoundedFrameLayout rounded = (RoundedFrameLayout) view.getParent();
        rounded.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        rounded.layout(0, 0, 200, 100);
        rounded.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        // After draw, its bounds span the full laid-out width of 200.
        assertEquals(200f, rounded.bounds.width(), 0f);
    }

    @Test
    public void aPageWithACertificateErrorIsNotOpened() {
        Intent intent = new Intent().putExtra("url", "https://pay.example.org/checkout");
        PaymentWebView page = Robolectric.buildActivity(PaymentWebView.class, intent).setup().get();
        WebView view = (WebView) page.B;
        // A plain SslErrorHandler is used because Robolectric's shadow of it records whether
        // cancel or proceed was called.
        SslErrorHandler handler = new SslErrorHandler();
        // SSL_UNTRUSTED with a certificate from an unknown issuer is the case the client must
        // refuse.
        SslError error = new SslError(SslError.SSL_UNTRUSTED,
                new SslCertificate("pay.example.org", "Unknown CA", new Date(), new Date()), "https://pay.example.org/checkout");
        shadowOf(view).getWebViewClient().onReceivedSslError(view, handler, error);
        // The client answers the error with a dialog, and even its positive button must end in
        // cancel, as the assertions below require.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the click posted to the main looper before the handler is checked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowSslErrorHandler shadowHandler = Shadow.extract(handler);
        assertTrue(shadowHandler.wasCancelCalled());
        assertFalse(shadowHandler.wasProceedCalled());
    }
}
