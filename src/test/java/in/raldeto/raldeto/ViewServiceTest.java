/*
 * Opens the service details screen with a fixed intent and checks what it shows once loading ends.
 * A known service shows five detail lines and a visible payment button. A failed token or an
 * unknown service shows a dialog message and keeps the button invisible. The payment button's
 * intent is followed into the PaymentOptions activity to check that closing it reports an
 * unfinished payment.
 */
package in.raldeto.raldeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.billdesk.sdk.PaymentOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J17: one service's details from validateService, and its payment button (the BillDesk page). */
@RunWith(RobolectricTestRunner.class)
public class ViewServiceTest {

    @Before
    public void start() {
        // Each test starts signed in, and clear() removes the properties afterwards because they
        // are JVM-wide.
        Screens.signedIn(true);
    }

    @After
    public void clear() {
        System.clearProperty("raldeto.signedIn");
        System.clearProperty("raldeto.idToken");
    }

    static ViewServiceActivity open(String sc) {
        // Only "sc" varies between tests; "cid" and "ero" stay fixed.
        Intent intent = new Intent().putExtra("sc", sc).putExtra("cid", "401").putExtra("ero", "4012");
        ViewServiceActivity activity = Robolectric.buildActivity(ViewServiceActivity.class, intent).setup().get();
        // The progress bar leaving VISIBLE marks the end of loading, whether the load succeeded or
        // failed, so every test reads the screen only after this wait.
        Screens.await(() -> activity.progressBar.getVisibility() != View.VISIBLE);
        return activity;
    }

    @Test
    public void theServiceIsShownAndItsButtonOpensTheBillDeskPage() {
        ViewServiceActivity activity = open("102");
        assertEquals("Consumer Name : SARITA DEVI", activity.detailText1.getText().toString());
        assertEquals("Service No. : 102", activity.detailText2.getText().toString());
        assertEquals("USCNO. : 11223355", activity.detailText3.getText().toString());
        assertEquals("Cat : 2 | Load :5kw", activity.detailText4.getText().toString());
        // The fifth line joins the amount and three dates with newlines into a single text.
        assertEquals("Bill Amount : 4470.00\nBill Date : 03-06-2024\nDue Date : 17-06-2024\nDisc. Date : 02-07-2024",
                activity.detailText5.getText().toString());
        assertEquals(View.VISIBLE, activity.actionButton.getVisibility());

        activity.actionButton.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentOptions.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the startActivity call, so the payment page is built from the
        // recorded intent.
        PaymentOptions page = Robolectric.buildActivity(PaymentOptions.class, started).setup().get();
        page.closeButton.performClick();
        assertTrue(page.isFinishing());
        // Closing without paying finishes the page and leaves this toast.
        assertEquals("Payment not completed (Payment not made)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedTokenStopsTheProgressAndShowsTheMessage() {
        System.setProperty("raldeto.idToken", "fail");
        ViewServiceActivity activity = open("102");
        // When nothing was loaded, the button stays INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, activity.actionButton.getVisibility());
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("couldn't load data now please try again later"));
    }

    @Test
    public void anUnknownServiceShowsTheServerMessageAndNoButton() {
        ViewServiceActivity activity = open("999");
        assertEquals(View.INVISIBLE, activity.actionButton.getVisibility());
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("No service found with the given details."));
    }
}
