/*
 * Tests the account screen that lists linked services and the add service screen behind it:
 * choosing a circle loads its EROs, a service number is looked up, a dialog confirms it, and a
 * linked row can be opened or unlinked. Each test starts signed in under an account property and
 * clears every property afterwards. The static helpers are shared by the tests: failsWithRetry
 * runs a step while the idToken property is "fail" and waits for its outcome, dialogTexts and
 * shown read the text of shown dialogs, and addService brings the add screen to the point where
 * EROs are loaded. Setting idToken to "fail" before a step is how each failure path is reached.
 */
package in.raldeto.raldeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.otp.ConfirmServiceDialog;
import common.District;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.GetTokenResult;

/** J16: the linked services of an account; adding one (circle, EROs, lookup, confirm) and unlinking it. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

    @Before
    public void start() {
        Screens.signedIn(true);
        // The failing test swaps in another account before linking a service to it through
        // Screens.api.
        System.setProperty("raldeto.account", "Adder <adder@example.com>");
    }

    @After
    public void clear() {
        System.clearProperty("raldeto.signedIn");
        System.clearProperty("raldeto.account");
        System.clearProperty("raldeto.idToken");
    }

    /**
     * The same text the officer screen shows as a toast; here it is expected inside a dialog.
     */
    static final String RETRY = "couldn't load data now please try again later";

    /** Runs the step (ID token fetches failing): its loader goes and the retry message is shown. */
    static void failsWithRetry(androidx.fragment.app.FragmentActivity screen, Runnable step) {
        // Counted before the step so a dialog shown earlier with the same text cannot end the
        // wait.
        int dialogs = ShadowDialog.getShownDialogs().size();
        step.run();
        // All three must hold at once: the loader fragment gone, a new dialog shown, and the
        // latest dialog holding the retry text.
        Screens.await(() -> screen.getSupportFragmentManager().findFragmentByTag("NpdclProgressDialog") == null
                && ShadowDialog.getShownDialogs().size() > dialogs && dialogTexts().contains(RETRY));
    }

    static List<String> dialogTexts() {
        // Reads only the most recent dialog; shown below looks through every dialog that appeared.
        return Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Whether a dialog that was shown holds the text. */
    static boolean shown(String text) {
        return ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> Screens.texts(d.getWindow().getDecorView()).contains(text));
    }

    /** Opens AddServiceActivity and picks the first circle, whose EROs load. */
    static AddServiceActivity addService(Intent intent) {
        AddServiceActivity add = Robolectric.buildActivity(AddServiceActivity.class, intent).setup().get();
        // Selecting position 1 starts the ERO load, and the ERO adapter is set only once it
        // answers, hence the wait.
        add.circleSpinner.setSelection(1);
        Screens.await(() -> add.eroSpinner.getAdapter() != null);
        return add;
    }

    @Test
    public void addingAServiceListsItAndUnlinkingRemovesIt() {
        MyAccountActivity account = Screens.openAnsweredFirst(MyAccountActivity.class, a -> a.loadingState);
        // The reload item visible with the progress item hidden means loading has ended; the new
        // account has no services and shows the empty container.
        assertTrue(account.reloadMenuItem.isVisible() && !account.progressMenuItem.isVisible());
        assertEquals(0, account.accounts.size());
        assertEquals(View.VISIBLE, account.emptyContainer.getVisibility());

        shadowOf(account).clickMenuItem(R.id.menu_add);
        // Add is started for a result, and this same intent is later handed back through
        // receiveResult.
        Intent started = shadowOf(account).getNextStartedActivityForResult().intent;
        AddServiceActivity add = addService(started);
        assertEquals(2, add.eroSpinner.getAdapter().getCount());
        assertEquals("NORTH RURAL", ((District) add.eroSpinner.getAdapter().getItem(1)).name);
        add.scEditText.setText("11223355");
        add.nickNameEditText.setText("Shop");
        add.submitButton.performClick();
        // The lookup answers asynchronously; the confirm dialog fragment is added only when the
        // service is found.
        Screens.await(() -> add.getSupportFragmentManager().findFragmentByTag("ConfirmServiceDialog") != null);
        // The main looper is advanced a second so the dialog's pending main thread work runs
        // before its views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ConfirmServiceDialog confirm = (ConfirmServiceDialog) add.getSupportFragmentManager()
                .findFragmentByTag("ConfirmServiceDialog");
        assertEquals("SARITA DEVI", confirm.nameView.getText().toString());
        assertEquals("4012", confirm.eroView.getText().toString());
        confirm.confirmButton.performClick();
        // Confirming links the service and ends the add screen with RESULT_OK.
        Screens.await(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // The two activities were built separately, so the result is delivered by hand; the
        // account screen then reloads and the new row appears.
        shadowOf(account).receiveResult(started, Activity.RESULT_OK, null);
        Screens.await(() -> account.accounts.size() == 1 && account.reloadMenuItem.isVisible());
        Screens.layout(account.accountsRecycler);
        View row = account.accountsRecycler.getChildAt(0);
        // The row holds the looked up name, the value 102, the service number and the nickname
        // typed earlier.
        assertTrue(Screens.texts(row).containsAll(List.of("SARITA DEVI", "102", "11223355", "Shop")));
        row.findViewById(R.id.txt_vbh).performClick();
        // Item 1 of the list dialog starts a screen whose url extra ends with this service number.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        String url = shadowOf(account).getNextStartedActivity().getStringExtra("url");
        assertTrue(url.startsWith("https://") && url.endsWith("UscNo=11223355"));

        row.findViewById(R.id.txt_remove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.await(() -> account.accounts.size() == 0);
        assertTrue(shown("Service 11223355 is removed from your account."));
    }

    @Test
    public void failedTokenEndsLoadingAndUnlinkWithTheRetryMessage() throws Exception {
        System.setProperty("raldeto.account", "Failer <failer@example.com>");
        // The service is linked directly, so the list has one row before token fetches start
        // failing.
        Screens.api("failer@example.com", "addServiceToAccount", "{\"cid\":\"-\",\"ero\":\"-\",\"sc\":\"11223355\"}");
        MyAccountActivity account = Screens.openAnsweredFirst(MyAccountActivity.class, a -> a.loadingState);
        Screens.await(() -> account.accounts.size() == 1);
        Screens.layout(account.accountsRecycler);
        // Failing only from here on, so the first load above succeeds.
        System.setProperty("raldeto.idToken", "fail");
        failsWithRetry(account, () -> {
            account.accountsRecycler.getChildAt(0).findViewById(R.id.txt_remove).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        });
        // Reload fails as well; afterwards the reload item is back and the row is kept, so a
        // failure leaves the list as it was.
        failsWithRetry(account, () -> shadowOf(account).clickMenuItem(R.id.menu_reload));
        assertTrue(account.reloadMenuItem.isVisible() && account.accounts.size() == 1);
    }

    @Test
    public void failedTokenOnAddServiceEndsEachLoaderWithTheRetryMessage() {
        System.setProperty("raldeto.idToken", "fail");
        AddServiceActivity add = Robolectric.buildActivity(AddServiceActivity.class).setup().get();
        // Each loader in turn: the ERO load, then the lookup, then the confirm.
        failsWithRetry(add, () -> add.circleSpinner.setSelection(1));
        add.scEditText.setText("11223355");
        failsWithRetry(add, add.submitButton::performClick);
        // Cleared so the lookup succeeds and the confirm dialog can be reached, then set again
        // just before confirming.
        System.clearProperty("raldeto.idToken");
        add.submitButton.performClick();
        Screens.await(() -> add.getSupportFragmentManager().findFragmentByTag("ConfirmServiceDialog") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ConfirmServiceDialog confirm = (ConfirmServiceDialog) add.getSupportFragmentManager().findFragmentByTag("ConfirmServiceDialog");
        System.setProperty("raldeto.idToken", "fail");
        failsWithRetry(add, confirm.confirmButton::performClick);
        // A failed confirm leaves the add screen open, with no result set.
        assertTrue(!add.isFinishing());
    }

    @Test
    public void expiredSessionOnTheErosLogsOut() {
        AddServiceActivity add = Robolectric.buildActivity(AddServiceActivity.class).setup().get();
        // The loader is shown by hand so the callback has one to close, as it would after a real
        // ERO load.
        app.otp.ProgressDialogFragment loader = new app.otp.ProgressDialogFragment();
        loader.showProgress(add.getSupportFragmentManager());
        Task<GetTokenResult> expired = Tasks.forResult(new GetTokenResult("expired"));
        // The callback is given "401" and a finished token task directly; it finishes the screen
        // and starts SplashActivity, which the test name takes as a logout.
        new CircleLoadCallback(add, "401", loader).onComplete(expired);
        Screens.await(add::isFinishing);
        assertEquals(SplashActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShortOrUnknownUscnoIsRefused() {
        AddServiceActivity add = addService(new Intent());
        add.circleSpinner.setSelection(5); // ADILABAD
        // Waiting for this name tells the new ERO list apart from the one loaded for the first
        // circle.
        Screens.await(() -> "ADILABAD TOWN".equals(((District) add.eroSpinner.getAdapter().getItem(0)).name));
        // Seven digits are refused before any request, so the dialog is read at once without
        // waiting.
        add.scEditText.setText("1122335");
        add.submitButton.performClick();
        assertTrue(dialogTexts().contains("Please enter valid USCNO"));

        // Eight digits unknown to the server: its message is shown, no confirm dialog is added,
        // and the screen stays open.
        add.scEditText.setText("99999999");
        add.submitButton.performClick();
        Screens.await(() -> dialogTexts().contains("No service found with the given details."));
        assertTrue(add.getSupportFragmentManager().findFragmentByTag("ConfirmServiceDialog") == null && !add.isFinishing());
    }
}
