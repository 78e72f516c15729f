/*
 * Exercises the screen that links an Aadhaar and a mobile number to a service. Choosing a circle
 * loads the ERO spinner. Submit checks the three inputs and looks up the service, a confirm dialog
 * then sends the link, and failures appear as a dialog message. Every test opens a signed-in
 * activity in open() and reads results through the latest showing dialog via message(), so a test
 * expecting a second message dismisses the first. clear() removes the properties a test sets,
 * because system properties are global to the JVM.
 */
package in.raldeto.raldeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.otp.ConfirmServiceDialog;
import common.District;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.GetTokenResult;

/** J15: link Aadhaar and mobile to a service (tile 108). */
@RunWith(RobolectricTestRunner.class)
public class UpdateAdharMobileTest {

    /**
     * Kept beside screen so that a test can recreate the activity through the same controller.
     */
    private ActivityController<UpdateAdharMobileActivity> opened;
    private UpdateAdharMobileActivity screen;

    @Before
    public void open() {
        // The signed-in state is set before the activity is built, so setup already runs with it.
        Screens.signedIn(true);
        opened = Robolectric.buildActivity(UpdateAdharMobileActivity.class).setup();
        screen = opened.get();
    }

    @After
    public void clear() {
        // Both keys are cleared even when a test never set them, because a failing test skips its
        // own clearProperty and could leave "fail" behind for the next test.
        System.clearProperty("raldeto.signedIn");
        System.clearProperty("raldeto.idToken");
    }

    @Test
    public void circleErosThenLinkClearsTheForm() {
        select(screen.circleSpinner, 5); // ADILABAD
        Screens.await(() -> screen.eroSpinner.getAdapter() != null);
        assertEquals(List.of("ADILABAD TOWN"), names(screen.eroSpinner));

        // Each value has its full length (8, 12 and 10 digits), so no field check stops the
        // submit.
        fill("11223355", "123456789012", "9123456789");
        screen.submitButton.performClick();
        ConfirmServiceDialog confirm = confirmShown();
        assertEquals("11223355", confirm.uscnoView.getText().toString());
        confirm.confirmButton.performClick();

        // The link result arrives as a dialog. After it, the inputs are emptied and the circle
        // spinner goes back to its first entry.
        Screens.await(() -> "Aadhaar and mobile number linked to service 11223355.".equals(message()));
        assertEquals("", screen.scInput.getText().toString());
        assertEquals("", screen.aadharInput.getText().toString());
        assertEquals("", screen.phoneInput.getText().toString());
        assertEquals(0, screen.circleSpinner.getSelectedItemPosition());
    }

    @Test
    public void eachShortFieldIsRefusedInTurn() {
        // Each attempt makes exactly one field a digit short (a 7-digit USCNO, an 11-digit
        // Aadhaar, a 9-digit mobile) while the others stay valid, so each message names that field
        // alone.
        fill("1122334", "123456789012", "9123456789");
        screen.submitButton.performClick();
        assertEquals("Please enter valid USCNO", message());
        fill("11223344", "12345678901", "9123456789");
        screen.submitButton.performClick();
        assertEquals("Please enter your Aadhar Number", message());
        fill("11223344", "123456789012", "912345678");
        screen.submitButton.performClick();
        assertEquals("Please enter valid mobile number", message());
    }

    @Test
    public void unknownServiceIsReportedAndTheFormKept() {
        fill("99999999", "123456789012", "9123456789");
        screen.submitButton.performClick();
        // The lookup fails for this USCNO, so no confirm dialog opens and the typed number stays
        // in place.
        Screens.await(() -> "No service found with the given details.".equals(message()));
        assertEquals("99999999", screen.scInput.getText().toString());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("ConfirmServiceDialog"));
    }

    @Test
    public void cancellingTheConfirmSendsNothing() {
        fill("11223344", "123456789012", "9123456789");
        screen.submitButton.performClick();
        ConfirmServiceDialog confirm = confirmShown();
        confirm.cancelButton.performClick();
        // Two seconds of looper time let the dialog's dismissal and the toast run before the check
        // that no fragment is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("User cancelled!", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), screen.getSupportFragmentManager().getFragments());
        assertEquals("11223344", screen.scInput.getText().toString());
    }

    @Test
    public void failedTokenEndsEachLoaderWithTheRetryMessage() {
        String retry = "couldn't load data now please try again later";
        // With the token property at "fail", each of three loaders is expected to remove its
        // progress fragment and show the retry message: first the ERO load, then the service
        // lookup, then the link itself.
        System.setProperty("raldeto.idToken", "fail");
        select(screen.circleSpinner, 5);
        Screens.await(() -> screen.getSupportFragmentManager().findFragmentByTag("NpdclProgressDialog") == null && retry.equals(message()));
        // Dismissing the old dialog makes message() return null until a new dialog shows, so the
        // next wait cannot match the stale text.
        ShadowDialog.getLatestDialog().dismiss();
        fill("11223355", "123456789012", "9123456789");
        screen.submitButton.performClick();
        Screens.await(() -> screen.getSupportFragmentManager().findFragmentByTag("NpdclProgressDialog") == null && retry.equals(message()));
        ShadowDialog.getLatestDialog().dismiss();

        // The lookup has to succeed this time to reach the confirm dialog, and the failure is set
        // again only before confirming, so only the link call meets it.
        System.clearProperty("raldeto.idToken");
        screen.submitButton.performClick();
        ConfirmServiceDialog confirm = confirmShown();
        System.setProperty("raldeto.idToken", "fail");
        confirm.confirmButton.performClick();
        Screens.await(() -> screen.getSupportFragmentManager().findFragmentByTag("NpdclProgressDialog") == null && retry.equals(message()));
        assertEquals("11223355", screen.scInput.getText().toString());
    }

    @Test
    public void expiredSessionOnTheErosReturnsToSplash() {
        // The listener is called directly with a token result of "expired" and a loader that is
        // already showing; it is expected to finish the screen and start SplashActivity.
        app.otp.ProgressDialogFragment loader = new app.otp.ProgressDialogFragment();
        loader.showProgress(screen.getSupportFragmentManager());
        Task<GetTokenResult> expired = Tasks.forResult(new GetTokenResult("expired"));
        new UpdateAdharMobileDetailsListener(screen, "405", loader).onComplete(expired);
        Screens.await(screen::isFinishing);
        assertEquals(SplashActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void turningTheScreenWithTheConfirmOpenClosesIt() {
        fill("11223355", "123456789012", "9123456789");
        screen.submitButton.performClick();
        confirmShown();
        // Recreating the activity rebuilds its fragments, and the confirm dialog is expected not
        // to survive.
        screen = opened.recreate().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("ConfirmServiceDialog"));
    }

    private void fill(String sc, String aadhaar, String phone) {
        screen.scInput.setText(sc);
        screen.aadharInput.setText(aadhaar);
        screen.phoneInput.setText(phone);
    }

    private ConfirmServiceDialog confirmShown() {
        // The tag appears once the dialog fragment is added. A further second of idling lets its
        // views be created before its buttons are touched.
        Screens.await(() -> screen.getSupportFragmentManager().findFragmentByTag("ConfirmServiceDialog") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ConfirmServiceDialog confirm = (ConfirmServiceDialog) screen.getSupportFragmentManager().findFragmentByTag("ConfirmServiceDialog");
        assertNotNull(confirm);
        return confirm;
    }

    /** Chooses a spinner entry as a tap does: the selection is reported on the next layout. */
    static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        // measure(0, 0) passes UNSPECIFIED specs, and the fixed 1080 by 100 bounds only give the
        // layout pass a size. Idling then runs whatever the selection posted.
        spinner.measure(0, 0);
        spinner.layout(0, 0, 1080, 100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> names(Spinner spinner) {
        List<String> names = new ArrayList<>();
        // Each adapter item is cast to District, so the spinner must hold District entries or this
        // throws.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            names.add(((District) spinner.getAdapter().getItem(i)).name);
        }
        return names;
    }

    /** The message of the latest dialog, or null. */
    static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(android.R.id.message);
        // When there is no dialog, text is also null, so the short-circuit never calls isShowing
        // on a null dialog. A dismissed dialog also gives null.
        return text == null || !dialog.isShowing() ? null : text.getText().toString();
    }
}
