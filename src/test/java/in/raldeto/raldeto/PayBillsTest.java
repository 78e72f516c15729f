/*
 * Tests the saved-services payment screen against the running backend, with the account signed in
 * and its one saved service, USCNO 11223344, loaded before each test. The payment bottom sheet is
 * opened three ways: from a row, from PaymentDialogHelper directly, and from the instant-pay
 * dialog. Each time the tests check its text, the UPI link decoded from its QR image, and the
 * pages its buttons start. Other tests cover the row options, unlinking, a failed token and a
 * recreated screen. The sheet and decodeQr helpers find the latest sheet and read its QR, and row
 * lays the list out before returning its first child.
 */
package in.raldeto.raldeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import app.otp.InstantPayDialog;
import app.ui.PaymentDialogHelper;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J12: the saved services, paying one (bill sheet, UPI link and QR), instant pay, row options, unlink. */
@RunWith(RobolectricTestRunner.class)
public class PayBillsTest {

    PayBillsActivity activity;

    @Before
    public void start() {
        Screens.signedIn(true);
        // openAnsweredFirst holds the activity after create until loadingState is true, then takes
        // it through the rest of its start, so the toolbar menu is made after the first answer.
        // The await after it waits for the saved services themselves.
        activity = Screens.openAnsweredFirst(PayBillsActivity.class, a -> a.loadingState);
        Screens.await(() -> activity.bills.size() > 0);
    }

    @After
    public void clear() {
        // Both properties are JVM-wide. Clearing them keeps the sign-in state and a failing token
        // from reaching the next test.
        System.clearProperty("raldeto.signedIn");
        System.clearProperty("raldeto.idToken");
    }

    /** The first row, laid out. */
    View row() {
        Screens.layout(activity.billsList);
        return activity.billsList.getChildAt(0);
    }

    static BottomSheetDialog sheet() {
        // Each showPaymentDialog call makes a new dialog, so this waits for the latest dialog to
        // be a BottomSheetDialog that is showing and returns that one, never an earlier sheet.
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (BottomSheetDialog) ShadowDialog.getLatestDialog();
    }

    static String decodeQr(ImageView image) throws Exception {
        // The QR image must be a BitmapDrawable. Its ARGB pixels are copied row by row with a
        // stride of the width, then binarised and decoded by the ZXing QR reader into the link
        // text.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void payingASavedServiceShowsItsBillWithAUpiQr() throws Exception {
        // Once the services have loaded, the reload item is shown again in place of the progress
        // item.
        assertTrue(activity.reloadMenuItem.isVisible() && !activity.progressMenuItem.isVisible());
        assertTrue(Screens.texts(row()).containsAll(java.util.Arrays.asList("ANIL KUMAR", "101", "11223344", "Home")));
        // The container stays invisible while there are bills. The unlink test expects it to be
        // visible once the list is empty.
        assertEquals(View.INVISIBLE, activity.container.getVisibility());

        row().findViewById(R.id.btn1).performClick();
        Dialog sheet = sheet();
        assertEquals("USCNO: 11223344", ((TextView) sheet.findViewById(R.id.txt_uscno)).getText().toString());
        assertEquals("ANIL KUMAR", ((TextView) sheet.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("\u20b9812.40", ((TextView) sheet.findViewById(R.id.txt_amount)).getText().toString());
        // The QR encodes a upi link. Its am parameter is the amount shown without the rupee sign,
        // 812.40, and its tn note names the USCNO and its due value.
        String link = decodeQr(sheet.findViewById(R.id.qr_image));
        Uri uri = Uri.parse(link);
        assertEquals("upi", uri.getScheme());
        assertEquals("812.40", uri.getQueryParameter("am"));
        assertEquals("Bill of USCNO 11223344, due 19062024", uri.getQueryParameter("tn"));

        sheet.findViewById(R.id.img_upi).performClick();
        // No installed app handles the UPI link here, so the tap ends in this toast.
        assertEquals("No UPI app found, please install one to continue", ShadowToast.getTextOfLatestToast());

        sheet.findViewById(R.id.img_billdesk).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("uscauthno=11223344"));
        // The BillDesk button starts WebActivity with the USCNO as uscauthno and closes the sheet.
        // The T-Wallet button still answers a click on the closed sheet's view, with a url ending
        // in the USCNO.
        assertTrue(!sheet.isShowing());
        sheet.findViewById(R.id.img_twallet).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").endsWith("uscno=11223344"));
    }

    @Test
    public void theQrShowsFromOneRupeeAndNotWithoutABill() {
        PaymentDialogHelper helper = new PaymentDialogHelper(activity);
        // Below one rupee (0.50) the QR block is hidden, and at exactly 1.00 it shows. With a null
        // amount and due, the sheet opens without it.
        helper.showPaymentDialog(activity, "11223344", "0.50", "19062024", "A");
        assertEquals(View.GONE, sheet().findViewById(R.id.layout_qr_block).getVisibility());
        helper.showPaymentDialog(activity, "11223344", "1.00", "19062024", "A");
        assertEquals(View.VISIBLE, sheet().findViewById(R.id.layout_qr_block).getVisibility());
        helper.showPaymentDialog(activity, "11223344", null, null, null);
        assertEquals(View.GONE, sheet().findViewById(R.id.layout_qr_block).getVisibility());
    }

    @Test
    public void instantPayChecksTheUscnoThenShowsTheSheet() {
        activity.firstButton.performClick();
        Screens.await(() -> activity.getSupportFragmentManager().findFragmentByTag("PayInstantDialog") != null);
        InstantPayDialog dialog = (InstantPayDialog) activity.getSupportFragmentManager().findFragmentByTag("PayInstantDialog");
        Screens.await(() -> dialog.uscnoField != null);
        dialog.twalletBox.setChecked(true);
        dialog.billdeskBox.setChecked(true);
        // Checking BillDesk unchecks T-Wallet, so the two boxes hold at most one choice.
        assertTrue(!dialog.twalletBox.isChecked());

        dialog.uscnoField.setText("1122335");
        dialog.payButton.performClick();
        // An always-true condition makes await run the main looper once, so the check finishes
        // before the error is read.
        Screens.await(() -> true);
        assertEquals("Please enter valid USCNO", dialog.uscnoField.getError().toString());
        // A seven-digit USCNO is refused with a field error, and the dialog stays added.
        assertTrue(dialog.isAdded());

        // an unknown service still gets the sheet, without a bill
        dialog.uscnoField.setText("99999999");
        dialog.payButton.performClick();
        Dialog sheet = sheet();
        assertEquals(View.GONE, sheet.findViewById(R.id.layout_qr_block).getVisibility());
        // The sheet opens with no QR block, and the instant-pay fragment is removed by then.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PayInstantDialog"));
    }

    @Test
    public void instantPayOutlivesTheScreenBeingRecreated() {
        org.robolectric.android.controller.ActivityController<PayBillsActivity> screen =
                org.robolectric.Robolectric.buildActivity(PayBillsActivity.class).setup();
        screen.get().firstButton.performClick();
        Screens.await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("PayInstantDialog") != null);
        // Recreating the activity brings the fragment back under the same tag. Its fields are made
        // again, so the await waits for the new uscnoField before typing.
        screen.recreate();
        InstantPayDialog dialog = (InstantPayDialog) screen.get().getSupportFragmentManager().findFragmentByTag("PayInstantDialog");
        Screens.await(() -> dialog.uscnoField != null);
        dialog.uscnoField.setText("11223344");
        dialog.payButton.performClick();
        assertEquals("USCNO: 11223344", ((TextView) sheet().findViewById(R.id.txt_uscno)).getText().toString());
    }

    @Test
    public void aFailedTokenEndsReloadAndUnlinkWithTheMessage() {
        String message = "couldn't load data now please try again later";
        // With raldeto.idToken set to fail, reload is expected to end with the load-failure
        // message, and the reload item is shown again instead of the progress item.
        System.setProperty("raldeto.idToken", "fail");
        activity.onOptionsItemSelected(activity.reloadMenuItem);
        Screens.await(() -> activity.reloadMenuItem.isVisible());
        assertTrue(!activity.progressMenuItem.isVisible() && MyAccountTest.shown(message));

        row().findViewById(R.id.txt_remove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.await(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> Screens.texts(d.getWindow().getDecorView()).contains(message)).count() == 2);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("NpdclProgressDialog"));
        assertEquals(1, activity.bills.size());
    }

    @Test
    public void rowOptionsOpenHistoriesAndUnlinkReloads() throws Exception {
        row().findViewById(R.id.txt_vbh).performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // Option 0 opens the bill history screen with the USCNO as an extra. Option 1 opens a web
        // page whose https url ends with UscNo=11223344.
        shadowOf(options.getListView()).performItemClick(0);
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewBillHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("11223344", history.getStringExtra("uscno"));
        row().findViewById(R.id.txt_vbh).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        String url = shadowOf(activity).getNextStartedActivity().getStringExtra("url");
        assertTrue(url.startsWith("https://") && url.endsWith("UscNo=11223344"));

        row().findViewById(R.id.txt_remove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        try {
            Screens.await(() -> activity.bills.size() == 0);
            // With the list empty, the container becomes visible and the removal message is shown.
            assertEquals(View.VISIBLE, activity.container.getVisibility());
            assertTrue(MyAccountTest.shown("Service 11223344 is removed from your account."));
        } finally {
            // Links 11223344 again to the same account with nickname Home through the backend API.
            // Because this is in finally, it runs even when an assertion above fails, so the
            // following tests still find their saved service.
            Screens.api("consumer@example.com", "addServiceToAccount", "{\"cid\":\"-\",\"ero\":\"-\",\"sc\":\"11223344\",\"nickName\":\"Home\"}");
        }
    }
}
