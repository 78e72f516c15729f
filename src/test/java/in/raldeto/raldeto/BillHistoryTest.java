/*
 * Robolectric tests of the bill history flow: a home tile click starts BillHistoryEntryActivity,
 * the user picks a saved service or types a USCNO, and submitting either starts
 * ViewBillHistoryActivity for one year's bills or, in pay mode, WebActivity with the online
 * payment page. Dialogs and toasts carry the failure cases. The entry, dialog and message helpers
 * are shared by the tests, and each test runs between signIn and clear.
 */
package in.raldeto.raldeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.consumer.ConsumerAccount;
import app.otp.ProgressDialogFragment;
import app.ui.MainMenuItemHandler;
import common.District;
import menu.MenuItem;
import picker.ListPickerDialog;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.GetTokenResult;

/** J13: bill history of a saved or typed service, year by year, and the online payment history page. */
@RunWith(RobolectricTestRunner.class)
public class BillHistoryTest {

    /**
     * Runs before every test; clear removes the raldeto.signedIn system property afterwards,
     * because system properties live for the whole JVM and would otherwise carry one test's state
     * into the next.
     */
    @Before
    public void signIn() {
        Screens.signedIn(true);
    }

    @After
    public void clear() {
        System.clearProperty("raldeto.signedIn");
    }

    /** The screen that home tile 106 or 107 opens. */
    static BillHistoryEntryActivity entry(int tile) {
        // Sets up the home activity, clicks adapter position 0 with a MenuItem whose third
        // argument is the tile, then builds the entry screen from the intent that click started,
        // so its extras reach the screen. Tile 106 leads on to the bill list and 107 to the
        // payment page, as the tests below show.
        MainActivityV2 home = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        ((MainMenuItemHandler) home.recyclerView.getAdapter()).onItemClick(0, new MenuItem(0, "", tile));
        Intent next = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(BillHistoryEntryActivity.class, next).setup().get();
    }

    static AlertDialog dialog() {
        // The dialog can appear only after background work, so the helper waits for an AlertDialog
        // that is both the latest dialog and showing before casting it.
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(Dialog dialog) {
        // android.R.id.message is the view in which an AlertDialog shows its message text; a
        // dialog without one makes this throw.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aSavedServicesBillsAreListedAndChartedForTheChosenYear() throws Exception {
        // The provider is built with the application before getRealm is called; the lambda then
        // stores one ConsumerAccount from JSON so the picker has exactly one saved service to
        // list.
        new db.RealmProvider(RuntimeEnvironment.getApplication());
        db.RealmProvider.getRealm().H(realm -> realm.createAllFromJson(ConsumerAccount.class,
                "[{\"uscno\":\"11223344\",\"consName\":\"ANIL KUMAR\",\"nickName\":\"Home\"}]"));
        BillHistoryEntryActivity entry = entry(106);

        entry.findViewById(R.id.btn1).performClick();
        // Idling the main looper runs the work the click posted, so the picker fragment is
        // attached by the time it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        ListPickerDialog picker = (ListPickerDialog) entry.getSupportFragmentManager().findFragmentByTag(ListPickerDialog.TAG);
        Screens.layout(picker.recyclerView);
        TextView row = picker.recyclerView.getChildAt(0).findViewById(android.R.id.text1);
        // The row text is the nickname, a line break, then the uscno with the consumer name in
        // parentheses.
        assertEquals("Home\n11223344(ANIL KUMAR)", row.getText().toString());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isAdded());
        assertEquals("11223344", entry.savedScEditText.getText().toString());

        entry.submitButton.performClick();
        // The intent the submit click started is reused to build the history screen, so the chosen
        // uscno reaches it as an extra.
        Intent shown = shadowOf(entry).getNextStartedActivity();
        assertEquals(ViewBillHistoryActivity.class.getName(), shown.getComponent().getClassName());
        ViewBillHistoryActivity history = Robolectric.buildActivity(ViewBillHistoryActivity.class, shown).setup().get();

        // The newest year loads by itself; this service has no bills in it.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // The spinner holds thisYear - 2015 entries, so its count rises by one each calendar year.
        assertEquals(thisYear - 2015, history.yearSpinner.getCount());
        AlertDialog none = dialog();
        assertEquals("No bills of service 11223344 in " + thisYear + ".", message(none));
        // Pressing the positive button leads to the toast and a 60 ms animation on the spinner,
        // and no adapter is ever set on the list.
        none.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please try other year", ShadowToast.getTextOfLatestToast());
        assertEquals(60, shadowOf(history.yearSpinner).getAnimations().get(0).getDuration());
        assertNull(history.recyclerView.getAdapter());

        // Position 0 is thisYear, the year that loaded by itself, so position thisYear - 2024
        // selects 2024 when positions run newest first.
        history.yearSpinner.setSelection(thisYear - 2024);
        Screens.await(() -> history.recyclerView.getAdapter() != null);
        Screens.layout(history.recyclerView);
        // The list gets two rows, May then Jun, and the May row shows the name, its amount and a
        // zero second amount.
        assertEquals(2, history.recyclerView.getAdapter().getItemCount());
        assertTrue(Screens.texts(history.recyclerView.getChildAt(0)).containsAll(
                Arrays.asList("May", "ANIL KUMAR", "₹760.5", "₹0.0")));
        assertEquals("Jun", Screens.texts(history.recyclerView.getChildAt(1)).get(0));
        // The chart gets one bar per bill, oldest first (read from the chart stand-in's data).
        java.lang.reflect.Field chartData = history.barChart.getClass().getDeclaredField("data");
        chartData.setAccessible(true);
        p2.a_2 data = (p2.a_2) chartData.get(history.barChart);
        p2.e_2 bars = (p2.e_2) data.i.get(0);
        // A single data set; its first entry has y 812.4 and its second 760.5, the reverse of the
        // list, where the first row, May, shows 760.5.
        assertEquals(1, data.i.size());
        assertEquals(812.4f, bars.entries.get(0).y, 0.01f);
        assertEquals(760.5f, bars.entries.get(1).y, 0.01f);
    }

    @Test
    public void payModeOpensTheOnlinePaymentHistoryOfATypedUscnoOfAtLeastEightDigits() {
        // In this test no ConsumerAccount is stored, so btn1 shows a toast and no picker.
        BillHistoryEntryActivity entry = entry(107);
        entry.findViewById(R.id.btn1).performClick();
        assertEquals("You don't have any saved services with this account", ShadowToast.getTextOfLatestToast());

        // A seven-digit USCNO is refused with a dialog and starts no activity; the eight-digit one
        // below opens the page.
        entry.savedScEditText.setText("1122334");
        entry.submitButton.performClick();
        assertEquals("Please enter valid USCNO", message(dialog()));
        assertNull(shadowOf(entry).getNextStartedActivity());

        entry.savedScEditText.setText("11223344");
        entry.submitButton.performClick();
        Intent page = shadowOf(entry).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The url ends with the payment page path and the typed USCNO as its UscNo query value.
        assertTrue(page.getStringExtra("url").endsWith("/OnlinePayment.jsp?UscNo=11223344"));
    }

    @Test
    public void aCircleLoadsItsErosIntoTheEroSpinner() {
        BillHistoryEntryActivity entry = entry(106);
        entry.circleSpinner.setSelection(5); // ADILABAD
        // The ero spinner only gets an adapter once the chosen circle's data has loaded, hence the
        // wait; that adapter holds exactly one District.
        Screens.await(() -> entry.eroSpinner.getAdapter() != null);
        assertEquals("ADILABAD TOWN", ((District) entry.eroSpinner.getAdapter().getItem(0)).name);
        assertEquals(1, entry.eroSpinner.getAdapter().getCount());
    }

    @Test
    public void aRejectedTokenSignsOutAndAnUnknownServiceTellsWhy() {
        // The history screen is built directly with just the uscno extra, skipping the entry
        // screen.
        Intent intent = new Intent().putExtra("uscno", "99999999");
        ViewBillHistoryActivity history = Robolectric.buildActivity(ViewBillHistoryActivity.class, intent).setup().get();
        assertEquals("No service found with the given details.", message(dialog()));

        // A task already completed with a token the test expects the server to reject; calling
        // onComplete directly should make the screen finish and leave FirebaseAuth with no current
        // user.
        Task<GetTokenResult> expired = Tasks.forResult(new GetTokenResult("expired.token"));
        ProgressDialogFragment progress = new ProgressDialogFragment();
        new BillHistoryFetchCallback(history, "2024", progress).onComplete(expired);
        Screens.await(history::isFinishing);
        assertNull(com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser());
    }
}
