/*
 * Robolectric tests of printing a bill from WebActivity over Bluetooth. Before each test one
 * device is paired and the adapter is enabled; the toolbar's print item then shows a chooser of
 * bonded devices, a chosen device's socket receives the bill text, and a second tap writes it. The
 * second test covers no bonded printer, a server refusal, and a rejected token that signs the user
 * out and returns to SplashActivity.
 */
package in.raldeto.raldeto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.otp.ProgressDialogFragment;

import com.google.firebase.auth.FirebaseAuth;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.GetTokenResult;

/** J14: a bill shown with the print menu is printed on a paired Bluetooth printer. */
@RunWith(RobolectricTestRunner.class)
public class BillPrintTest {

    /**
     * Kept so a test can replace the bonded devices after pairAPrinter has run.
     */
    BluetoothAdapter adapter;

    @Before
    public void pairAPrinter() {
        Screens.signedIn(true);
        // BLUETOOTH_CONNECT is granted to the application before any activity is built, so the
        // screens run with it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("BT-PRINTER");
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Exactly one bonded device, named BT-PRINTER, so the chooser lists that single name.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(printer)));
    }

    @After
    public void clear() {
        System.clearProperty("raldeto.signedIn");
    }

    /** WebActivity as a bill is shown for printing (nothing in the app starts it so). */
    static WebActivity bill(String uan) {
        // The intent carries print true, the uan, the month and a small HTML body in ds; the test
        // then expects the toolbar title Bill.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("print", true).putExtra("uan", uan).putExtra("month", "06/2024")
                .putExtra("ds", "<p>Bill</p>");
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /** Taps the toolbar's print item. */
    static void print(WebActivity web) {
        Toolbar toolbar = web.findViewById(R.id.toolbar);
        // Asserting that the item is visible first makes a hidden print item fail here instead of
        // the action silently doing nothing.
        assertTrue(toolbar.getMenu().findItem(R.id.menu_print).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.menu_print, 0);
    }

    static String dialogMessage() {
        // The loader is a dialog too; the answer's dialog is the one with a message view.
        Screens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void theBillIsWrittenToThePairedPrinterTheUserChose() throws Exception {
        WebActivity web = bill("11223344");
        assertEquals("Bill", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle().toString());

        // The first tap has no connection yet, so it shows the toast and the chooser of bonded
        // devices.
        print(web);
        Screens.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Choose printer", shadowOf(chooser).getTitle().toString());
        assertArrayEquals(new CharSequence[]{"BT-PRINTER"}, shadowOf(chooser).getItems());
        assertEquals("Printer not connected!", ShadowToast.getTextOfLatestToast());
        shadowOf(chooser).clickOnItem(0);
        // Clicking item 0 connects to that device; the socket's output stream sink is an
        // InputStream of every byte the app writes to it.
        InputStream printed = shadowOf(web.dialog.connection.socket).getOutputStreamSink();

        print(web);
        Screens.await(() -> {
            try {
                // Waiting for more than one byte keeps the wait from ending on the lone probe byte
                // before the bill text arrives.
                return printed.available() > 1;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        // Reads exactly the bytes available once the wait has ended.
        byte[] bytes = new byte[printed.available()];
        printed.read(bytes);
        // A line feed probes the link, then the server's print text follows.
        assertEquals("\nRALDETO POWER\nUSCNO : 11223344\nNAME  : ANIL KUMAR\nMONTH : 06/2024\n"
                + "UNITS : 140\nAMOUNT: 812.4\n", new String(bytes, StandardCharsets.UTF_8));
    }

    @Test
    public void withoutAPairedPrinterNothingIsPrintedAndServerRefusalsAreShown() {
        // With an empty bonded set the print tap only shows the toast; no chooser is built and no
        // connection is made.
        shadowOf(adapter).setBondedDevices(new HashSet<>());
        WebActivity web = bill("11223344");
        print(web);
        Screens.await(() -> "Printer not connected!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(web.dialog.connection);

        WebActivity unknown = bill("99999999");
        print(unknown);
        // The server's refusal for an unknown USCNO reaches the user as a dialog's message.
        assertEquals("No service found with USCNO 99999999.", dialogMessage());

        Task<GetTokenResult> expired = Tasks.forResult(new GetTokenResult("expired.token"));
        // A listener added to an already completed task still runs; with the rejected token the
        // screen should finish, sign the user out and start SplashActivity.
        expired.addOnCompleteListener(new BillPrintCallback(web, "11223344", "06/2024", new ProgressDialogFragment()));
        Screens.await(web::isFinishing);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(SplashActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }
}
