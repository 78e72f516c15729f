package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.billdesk.sdk.PaymentWebView;
import com.billdesk.sdk.QuickPayView;
import com.billdesk.utils.URLUtilActivity;

import app.payment.ui.PaymentWebChromeClient;
import app.payment.ui.PaymentWebViewClient;
import app.payment.ui.RoundedFrameLayout;
import config.AppUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The BillDesk internals in the BillDesk stand-in: the payment page runs on the SDK's web clients
 * inside its rounded frame, and a saved card's delete question answers through the quick-pay
 * listeners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryPaymentTest {

    @Test
    public void paymentPageRunsOnTheSdkClients() {
        Intent intent = new Intent().putExtra("url", "https://pay.example.org/checkout");
        PaymentWebView page = Robolectric.buildActivity(PaymentWebView.class, intent).setup().get();
        PaymentWebView.PageView view = (PaymentWebView.PageView) page.B;
        ShadowWebView shadow = shadowOf(view);
        assertTrue(shadow.getWebViewClient() instanceof PaymentWebViewClient);
        assertTrue(shadow.getWebChromeClient() instanceof PaymentWebChromeClient);

        shadow.getWebViewClient().onPageStarted(view, view.getUrl(), (Bitmap) null);
        assertEquals(View.VISIBLE, page.D.getVisibility());
        assertFalse(view.pageLoaded);
        shadow.getWebChromeClient().onProgressChanged(view, 50);
        assertEquals("[https://pay.example.org/checkout]", page.A.toString());
        shadow.getWebChromeClient().onProgressChanged(view, 100);
        shadow.getWebViewClient().onPageFinished(view, view.getUrl());
        assertEquals(View.GONE, page.D.getVisibility());
        assertTrue(view.pageLoaded);

        RoundedFrameLayout rounded = (RoundedFrameLayout) view.getParent();
        rounded.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        rounded.layout(0, 0, 200, 100);
        rounded.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        assertEquals(200f, rounded.bounds.width(), 0f);
    }

    @Test
    public void deletingASavedCard() {
        Intent intent = new Intent()
                .putExtra("quick_pay_list", "[{\"card_name\":\"Visa 1111\"},{\"card_name\":\"Rupay 2222\"}]")
                .putExtra("delete_card_url", "http://127.0.0.1:9/billdesk/deleteQPCard");
        QuickPayView view = Robolectric.buildActivity(QuickPayView.class, intent).setup().get();
        ListView list = (ListView) ((ViewGroup) view.findViewById(android.R.id.content)).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 400);

        // cancel: the list is shown again from the SDK's last answer
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        view.G.items = new org.json.JSONArray();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, view.G.getCount());
        assertNull(view.A);

        // delete: URLUtilActivity is asked to delete the card; on its OK the card leaves the list
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(view).getNextStartedActivityForResult();
        assertEquals(URLUtilActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(106, request.requestCode);
        assertEquals(106, request.intent.getIntExtra("req_type", 0));
        assertEquals("http://127.0.0.1:9/billdesk/deleteQPCard", request.intent.getStringExtra("url"));
        assertTrue(request.intent.getStringExtra("paymentDetail").contains("Rupay 2222"));
        shadowOf(view).receiveResult(request.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("response", "deleted"));
        assertEquals(1, view.G.getCount());
        assertEquals(1, AppUtils.responseJson.optJSONArray("quick_pay_list").length());
    }
}
