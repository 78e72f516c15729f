/*
 * Exercises the grievance bottom sheet opened from the home grid and the reopen flow that checks a
 * mobile number by OTP. openSheet() builds the home screen, lays the grid out tall enough to bind
 * every tile, taps the grievance tile and keeps the sheet's list. tap() and requestOtp() then act
 * on that sheet, and requestOtp() stores the mobile-number dialog in a field so tests can check
 * that it closes. The correct code comes from Screens.lastOtp for MOBILE.
 */
package in.raldeto.raldeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J6: the grievance sheet of the home grid (tile 103) and reopening a complaint by mobile number and OTP. */
@RunWith(RobolectricTestRunner.class)
public class GrievanceSheetTest {

    /**
     * Ten digits; requestOtp() first types it without its first character, giving nine digits to
     * trigger the invalid-number toast.
     */
    static final String MOBILE = "9123456780";
    /**
     * Expected prefix of the reopen page URL; the verified mobile number is appended to it.
     */
    static final String REOPEN = "https://203.0.113.10:9070/VPV/VPVPortal/PortalComplaintReOpen.jsp?srcType=CONS_APP&mobileNumber=";

    MainActivityV2 home;
    RecyclerView sheet;
    /**
     * Set by requestOtp(), so a test can assert that this dialog is closed after a successful
     * verification.
     */
    Dialog mobile;

    @Before
    public void openSheet() {
        Screens.signedIn(true);
        home = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        // Waits for the refresh to end, so the grid's items are in place before it is laid out.
        Screens.await(() -> !home.swipeRefresh.isRefreshing());
        RecyclerView grid = home.recyclerView;
        // Measures and lays out the grid at 1080 by 20000 pixels, both exact, so the RecyclerView
        // binds children for every tile, not just one screen's worth; otherwise the grievance tile
        // might have no child view to click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20000);
        // Clicks every child whose texts include the title; there is no early exit here, unlike in
        // tap().
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (Screens.texts(grid.getChildAt(i)).contains("Consumer Grievances")) {
                grid.getChildAt(i).performClick();
            }
        }
        // The tile must open a BottomSheetDialog that is showing; its list is laid out so that
        // tap() finds children to click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BottomSheetDialog && dialog.isShowing());
        sheet = dialog.findViewById(R.id.recyclerView);
        Screens.layout(sheet);
    }

    @After
    public void clear() {
        System.clearProperty("raldeto.signedIn");
    }

    /** Taps the sheet tile titled title. */
    void tap(String title) {
        // Clicks the first child whose texts contain the title and returns right away.
        for (int i = 0; i < sheet.getChildCount(); i++) {
            if (Screens.texts(sheet.getChildAt(i)).contains(title)) {
                sheet.getChildAt(i).performClick();
                return;
            }
        }
        // Reached only when no laid-out child matches; the error names the missing title.
        throw new AssertionError("no tile " + title);
    }

    /** Opens the mobile-number dialog, requests an OTP for MOBILE and returns the OTP dialog once it asks for the code. */
    Dialog requestOtp() {
        tap("Reopen Complaint");
        // The reopen tile opens the mobile-number dialog, which is kept in the field for later
        // checks.
        mobile = ShadowDialog.getLatestDialog();
        ((EditText) mobile.findViewById(R.id.et_mobile)).setText(MOBILE.substring(1));
        mobile.findViewById(R.id.btn_request_otp).performClick();
        assertEquals("Enter valid mobile number", ShadowToast.getTextOfLatestToast());
        ((EditText) mobile.findViewById(R.id.et_mobile)).setText(MOBILE);
        mobile.findViewById(R.id.btn_request_otp).performClick();
        Dialog otp = ShadowDialog.getLatestDialog();
        // Waits until the OTP dialog switches to its verify view; the request progress must be
        // hidden by then and the number shown.
        Screens.await(() -> otp.findViewById(R.id.linear_verify_view).getVisibility() == View.VISIBLE);
        assertEquals(MOBILE, ((TextView) otp.findViewById(R.id.txt_phone)).getText().toString());
        assertEquals(View.INVISIBLE, otp.findViewById(R.id.linear_request_progress).getVisibility());
        return otp;
    }

    /**
     * Puts one character in each of the six digit boxes and clears any box beyond the code's
     * length, so "12345" fills five boxes and empties the sixth.
     */
    static void type(Dialog otp, String code) {
        int[] ids = {R.id.et_digit1, R.id.et_digit2, R.id.et_digit3, R.id.et_digit4, R.id.et_digit5, R.id.et_digit6};
        for (int i = 0; i < 6; i++) {
            ((EditText) otp.findViewById(ids[i])).setText(i < code.length() ? code.substring(i, i + 1) : "");
        }
    }

    @Test
    public void reopensAComplaintAfterTheOtpIsVerified() throws Exception {
        // The first two tiles start other screens: New Complaint starts
        // RegisterCRDComplaintsActivity, and Complaint Status opens the status page as a VIEW
        // intent.
        tap("New Complaint");
        assertEquals(RegisterCRDComplaintsActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap("Complaint Status");
        Intent status = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, status.getAction());
        assertEquals("http://203.0.113.10:9070/VPV/VPVPortal/PortalComplaintStatus.jsp", status.getDataString());

        Dialog otp = requestOtp();
        // With the right code, verifying starts WebActivity with the reopen URL for MOBILE and
        // closes both dialogs.
        type(otp, Screens.lastOtp(MOBILE));
        otp.findViewById(R.id.btn_verify).performClick();
        Screens.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(REOPEN + MOBILE, page.getStringExtra("url"));
        assertFalse(otp.isShowing());
        assertFalse(mobile.isShowing());
    }

    @Test
    public void aWrongCodeShowsTheErrorAndTheResendTimerRuns() throws Exception {
        // The resend link starts disabled while its countdown runs.
        Dialog otp = requestOtp();
        TextView resend = otp.findViewById(R.id.txt_resend);
        assertFalse(resend.isEnabled());
        // With only five digits the verify button is GONE; the click is still made, and the screen
        // answers with a toast.
        type(otp, "12345");
        assertEquals(View.GONE, otp.findViewById(R.id.btn_verify).getVisibility());
        otp.findViewById(R.id.btn_verify).performClick();
        assertEquals("Please enter valid OTP", ShadowToast.getTextOfLatestToast());

        String right = Screens.lastOtp(MOBILE);
        // Picks a six-digit code that is surely wrong: "000000", or "111111" when "000000" happens
        // to be the right code.
        type(otp, right.equals("000000") ? "111111" : "000000");
        assertEquals(View.VISIBLE, otp.findViewById(R.id.btn_verify).getVisibility());
        otp.findViewById(R.id.btn_verify).performClick();
        // Waits for a dialog other than the OTP one, which is the error dialog; confirming it
        // closes only that dialog and leaves the OTP dialog in its verify view, with nothing
        // started.
        Screens.await(() -> ShadowDialog.getLatestDialog() != otp);
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("ERROR", ((TextView) error.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("The OTP you entered is wrong.", ((TextView) error.findViewById(R.id.txt_message)).getText().toString());
        assertEquals(View.VISIBLE, error.findViewById(R.id.btn_negative).getVisibility());
        error.findViewById(R.id.btn_positive).performClick();
        assertFalse(error.isShowing());
        assertEquals(View.VISIBLE, otp.findViewById(R.id.linear_verify_view).getVisibility());
        assertNull(shadowOf(home).getNextStartedActivity());

        // After 10 seconds the link must read "Resend in N secs", where N is 19 or 20 to 29; after
        // a further 21 seconds it must read "Resend OTP" and be enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(resend.getText().toString().matches("Resend in (19|2\\d) secs"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals("Resend OTP", resend.getText().toString());
        assertTrue(resend.isEnabled());
    }
}
