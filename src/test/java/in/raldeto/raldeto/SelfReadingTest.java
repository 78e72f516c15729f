/*
 * Drives the self-reading screens (V1, V2, V3, V4 and the submitted-readings list) under
 * Robolectric by typing into their public fields, clicking their buttons and answering the
 * activity results they start. Shared helpers imitate the camera (shoot writes a PNG where the
 * screen expects its photo, then returns RESULT_OK), build a meter-scan result Intent (scan), and
 * read or close the latest dialog (message, expect) or the confirmation fragment (confirm). Each
 * test relies on setUp marking the user signed in, pointing raldeto.storageDir into the cache
 * folder, granting CAMERA and emptying FileProvider's root cache. tearDown clears the raldeto
 * properties and puts the default locale back to US, so no test's settings reach the next one.
 */
package in.raldeto.raldeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import app.otp.ConfirmServiceDialog;
import imagepicker.AbstractImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J9-J11: meter self reading, V3 (the menu's) and V1, V2, V4 started by Intent; submitted readings. */
@RunWith(RobolectricTestRunner.class)
public class SelfReadingTest {

    /**
     * Runs before each test so every test gets its own storage folder, the camera permission and
     * fresh FileProvider roots before any screen is built.
     */
    @Before
    public void setUp() {
        Screens.signedIn(true);
        // Set before any activity is built in the test; tearDown clears it so a later test does
        // not reuse this run's folder.
        System.setProperty("raldeto.storageDir", RuntimeEnvironment.getApplication().getCacheDir() + "/bucket");
        // Granted for every test because shoot asserts that a photo button starts
        // ACTION_IMAGE_CAPTURE.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        clearFileProviderCache();
    }

    /** FileProvider keeps its roots in a static cache, while each test has its own external folder. */
    static void clearFileProviderCache() {
        // Reflection reaches the private static field sCache, and the map it holds is emptied in
        // place so later FileProvider lookups build their roots again for this test's folders.
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test at once instead of leaving stale roots
            // behind.
            throw new AssertionError(e);
        }
    }

    /**
     * Clears each property that setUp or a test may have set, so one test's sign-in, account or
     * token failure mode cannot carry into the next test in the same run.
     */
    @After
    public void tearDown() {
        System.clearProperty("raldeto.signedIn");
        System.clearProperty("raldeto.storageDir");
        System.clearProperty("raldeto.account");
        System.clearProperty("raldeto.idToken");
        // The list test switches the default locale to FRANCE and back; resetting it here also
        // covers a failure between those two lines.
        java.util.Locale.setDefault(java.util.Locale.US);
    }

    /**
     * Writes a 20x10 ARGB_8888 bitmap as a lossless PNG and returns the same file, so a call can
     * be nested inside new File(...) or handed to scan; the 2:1 shape is what the zoom check at
     * the end of the list test measures.
     */
    static File png(File file) throws Exception {
        // The destination folder may not exist yet, such as a screen's photo folder or a fresh
        // temp directory.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The camera: the picker's capture intent is answered after the destination file is written. */
    static void shoot(Activity activity, View button, Supplier<File> destination) throws Exception {
        // The destination is read through the Supplier only after this click, so a file field the
        // click sets is seen with its new value rather than the one it had before.
        button.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Fails the test if the button started anything other than a camera capture.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        // The image is on disk before the result arrives, so when the screen handles RESULT_OK its
        // photo file already holds a valid PNG.
        png(destination.get());
        // The result carries no data; the photo exists only as the file, and the result is matched
        // to its request through the started intent.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
    }

    static String message() {
        // Idles the main looper first so a dialog posted by a callback is already showing; the
        // result is null when there is no dialog, it is not showing, or it has no message view.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /** Waits for the dialog with this message, then closes it with its button, if any. */
    static void expect(String text) {
        // Screens.await is given the message comparison, so a dialog raised after background work
        // is still caught.
        Screens.await(() -> text.equals(message()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View ok = dialog.findViewById(android.R.id.button1);
        // A dialog with a visible positive button is closed through that button so its click
        // listener also runs; a dialog without one is only dismissed.
        if (ok != null && ok.getVisibility() == View.VISIBLE) {
            ok.performClick();
        } else {
            dialog.dismiss();
        }
        // Lets the listeners posted by the click or dismiss run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A scan result of the meter-scan app: the reading and its image as a ClipData item. */
    static Intent scan(String type, String value, File image) {
        // The extras carry the reading, its SCAN_TYPE, a fixed OCR data type and fixed
        // coordinates; the V4 tests pass the type in lower case as kwh and still get the KWH field
        // filled.
        Intent data = new Intent().putExtra("READING_VALUE", value).putExtra("SCAN_TYPE", type)
                .putExtra("READING_DATA_TYPE", "OCR").putExtra("LAT", "17.38").putExtra("LON", "78.48");
        // The image travels as the Uri of the single ClipData item, labelled SMALL_IMAGE, under
        // the uri-list MIME type; a file Uri lets tests compare the screen's copy with the
        // original by length.
        ClipData clip = new ClipData("scan", new String[]{ClipDescription.MIMETYPE_TEXT_URILIST},
                new ClipData.Item("SMALL_IMAGE", null, null, Uri.fromFile(image)));
        data.setClipData(clip);
        return data;
    }

    /** Whether the screen's progress dialog is still up. */
    static boolean loading(androidx.fragment.app.FragmentActivity activity) {
        // Idles first so a dismiss posted by a failure path has been applied before the
        // NpdclProgressDialog tag is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("NpdclProgressDialog") != null;
    }

    static void confirm(androidx.fragment.app.FragmentActivity activity) {
        // Validation opens ConfirmServiceDialog as a fragment, so it is found by tag in the
        // support fragment manager rather than through ShadowDialog.
        Screens.await(() -> activity.getSupportFragmentManager().findFragmentByTag("ConfirmServiceDialog") != null);
        // Advances the looper clock by two seconds so delayed work posted while the dialog opens
        // has run before its button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ConfirmServiceDialog dialog = (ConfirmServiceDialog)
                activity.getSupportFragmentManager().findFragmentByTag("ConfirmServiceDialog");
        // confirmButton is a field of the fragment and is clicked directly.
        dialog.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds V3 with no extras, validates the given service number and accepts the confirmation,
     * leaving the screen with that service's data loaded.
     */
    static SelfReadingV3Activity v3(String uscno) {
        SelfReadingV3Activity a = Robolectric.buildActivity(SelfReadingV3Activity.class).setup().get();
        a.consumerNumberInput.setText(uscno);
        a.validateButton.performClick();
        confirm(a);
        return a;
    }

    @Test
    public void v3TrivectorReadingWithCameraPhotosIsSavedAndOpensSpotBill() throws Exception {
        SelfReadingV3Activity a = v3("33440001");
        assertEquals("RAMESH REDDY", a.consumerNameInput.getText().toString());
        assertEquals("7600", a.preKwhText.getText().toString());
        assertEquals(View.VISIBLE, a.kvaLayout.getVisibility());
        assertEquals(View.VISIBLE, a.readingContainer.getVisibility());
        a.phoneInput.setText("9876500001");
        a.kwhInput.setText("7712");
        a.kvahInput.setText("8230");
        a.kvaInput.setText("14");
        // Each of the three readings gets its own camera photo, taken in the same order the screen
        // checks the photos.
        shoot(a, a.kwhButton, () -> a.kwhImageFile);
        shoot(a, a.kvahButton, () -> a.kvahImageFile);
        shoot(a, a.kvaButton, () -> a.kvaImageFile);
        // Waits until the captured images are shown in their views before submitting.
        Screens.await(() -> a.kwhImage.getDrawable() != null && a.kvaImage.getDrawable() != null);
        a.submitButton.performClick();
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The reading is echoed back as a double, so the typed 7712 shows as 7712.0.
        assertEquals("Your reading 7712.0 KWH for service 33440001 is submitted.", ShadowToast.getTextOfLatestToast());
        Intent bill = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, bill.getAction());
        // After saving, V3 opens the spot bill page for this service with ACTION_VIEW.
        assertTrue(bill.getData().toString().endsWith("SpotGJDupBillGen.jsp?uscno=33440001"));
    }

    @Test
    public void v3ValidateAndSubmitChecks() throws Exception {
        SelfReadingV3Activity a = Robolectric.buildActivity(SelfReadingV3Activity.class).setup().get();
        // A four-digit number is reported as an error on the field itself, not by a dialog.
        a.consumerNumberInput.setText("1234");
        a.validateButton.performClick();
        assertEquals(a.getString(R.string.enter_uscno), a.consumerNumberInput.getError().toString());
        // This service's bill is already issued, so validation stops with a dialog and no
        // confirmation.
        a.consumerNumberInput.setText("11223355");
        a.validateButton.performClick();
        expect("The bill of service 11223355 for this month is already issued.");
        a.consumerNumberInput.setText("33440006");
        a.validateButton.performClick();
        confirm(a);
        assertEquals("8200", a.preKvahText.getText().toString());
        // Five digits are not a mobile number, so the phone check fails before any reading is
        // looked at.
        a.phoneInput.setText("98765");
        a.submitButton.performClick();
        expect("Please enter your mobile number");
        a.phoneInput.setText("9876500006");
        a.submitButton.performClick();
        expect("Please enter KWH reading");
        // A lone dot counts as no reading at all, giving the same message as an empty field.
        a.kwhInput.setText(".");
        a.submitButton.performClick();
        expect("Please enter KWH reading");
        // 7999 fails the previous-KWH check while 8000, typed next, passes it.
        a.kwhInput.setText("7999");
        a.submitButton.performClick();
        expect("KWH cannot less than previous KWH reading");
        a.kwhInput.setText("8000");
        a.submitButton.performClick();
        expect("Please enter KVAH reading");
        // 8199.5 is just under the previous KVAH of 8200 shown above; 8200 itself passes, so a
        // reading equal to the previous one is accepted.
        a.kvahInput.setText("8199.5");
        a.submitButton.performClick();
        expect("KVAH cannot less than previous KVAH reading");
        a.kvahInput.setText("8200");
        a.submitButton.performClick();
        expect("Please enter KVA reading");
        // Once every reading is present, the photos are checked in the order KWH, KVAH, KVA.
        a.kvaInput.setText("9");
        a.submitButton.performClick();
        expect("Please capture photo of KWH Reading");
        shoot(a, a.kwhButton, () -> a.kwhImageFile);
        a.submitButton.performClick();
        expect("Please capture photo of KVAH Reading");
        shoot(a, a.kvahButton, () -> a.kvahImageFile);
        a.submitButton.performClick();
        expect("Please capture photo of KVA Reading");
    }

    @Test
    public void v3ScanAppResultsFillReadingsAndCopyImages() throws Exception {
        // The image sits in a temp directory outside the app's own files, which the screen
        // accepts.
        File outside = png(new File(java.nio.file.Files.createTempDirectory("scan").toFile(), "small.png"));
        // Launching with a scan result and a consumer number fills the reading named by SCAN_TYPE
        // and copies the image into the SelfReadings folder under externalAppDir.
        Intent launch = scan("KWH", "8120", outside).setClass(RuntimeEnvironment.getApplication(), SelfReadingV3Activity.class)
                .putExtra("CONSUMER_NO", "33440006").putExtra("CONSUMER_NAME", "X").putExtra("MOBILE_NO", "9876500006");
        SelfReadingV3Activity a = Robolectric.buildActivity(SelfReadingV3Activity.class, launch).setup().get();
        assertEquals("8120", a.kwhInput.getText().toString());
        assertEquals(new File(App.getInstance().externalAppDir, "SelfReadings"), a.kwhImageFile.getParentFile());
        // Equal length shows the photo file holds a copy of the scanned image.
        assertEquals(outside.length(), a.kwhImageFile.length());
        assertNotNull(a.kwhImage.getDrawable());
        // the launch validates by itself
        confirm(a);
        assertEquals("KEERTHI S", a.consumerNameInput.getText().toString());
        // request 1001 is the scan app's
        a.onActivityResult(1001, Activity.RESULT_OK, scan("KVAH", "8300", outside));
        assertEquals("8300", a.kvahInput.getText().toString());
        // readingDataType is taken from the READING_DATA_TYPE extra of the scan result.
        assertEquals("OCR", a.readingDataType);
        assertEquals(outside.length(), a.kvahImageFile.length());
        // an image inside the app's own data is refused
        File own = png(new File(a.getFilesDir(), "own.png"));
        a.onActivityResult(1001, Activity.RESULT_OK, scan("KVA", "12", own));
        assertEquals("12", a.kvaInput.getText().toString());
        // The reading from the refused scan is still filled in, but no image file is kept for it.
        assertNull(a.kvaImageFile);
    }

    @Test
    public void v1ReadingWithPhotoIsSaved() throws Exception {
        SelfReadingActivity a = Robolectric.buildActivity(SelfReadingActivity.class).setup().get();
        a.uscnoField.setText("3344");
        // On V1, secondButton saves while submitButton opens the camera, as the shoot calls below
        // show.
        a.secondButton.performClick();
        assertEquals("Please enter your 8 digit unique service number", a.uscnoField.getError().toString());
        a.uscnoField.setText("33440002");
        a.contactField.setText("9876500002");
        a.kwhField.setText("1300");
        a.secondButton.performClick();
        // With number, phone and reading valid, the missing photo is reported by a toast instead
        // of a dialog.
        assertEquals("Please capture photo of meter", ShadowToast.getTextOfLatestToast());
        shoot(a, a.submitButton, () -> a.resultHandler.destinationFile);
        // pendingPath is set once the capture result has been handled.
        assertNotNull(a.pendingPath);
        // With a photo in place, a malformed reading is reported as an error on the reading field.
        a.kwhField.setText(".");
        a.secondButton.performClick();
        assertEquals("Please enter kwh reading showing on meter display", a.kwhField.getError().toString());
        a.kwhField.setText("1300");
        a.secondButton.performClick();
        expect("Your reading 1300.0 KWH for service 33440002 is submitted.");
        // Closing the success dialog with its button also finishes V1.
        assertTrue(a.isFinishing());
    }

    @Test
    public void v2ValidatedReadingWithPhotoIsSaved() throws Exception {
        SelfReadingV2Activity a = Robolectric.buildActivity(SelfReadingV2Activity.class).setup().get();
        a.uscnoField.setText("33440003");
        a.validateButton.performClick();
        confirm(a);
        // Validation shows the previous KWH of 3400 and hides the KVA fields for this
        // single-reading service.
        assertEquals("3400", a.prevKwhText.getText().toString());
        assertEquals(View.GONE, a.kvaContainer.getVisibility());
        a.phoneField.setText("9876500003");
        a.kwhField.setText("3333");
        a.submitButton.performClick();
        // 3333 is below the previous 3400, so the reading is refused before the photo is checked.
        expect("KWH cannot less than previous KWH reading");
        a.kwhField.setText("3450");
        shoot(a, a.kwhButton, () -> a.photoFile);
        a.submitButton.performClick();
        expect("Your reading 3450.0 KWH for service 33440003 is submitted.");
        assertTrue(a.isFinishing());
    }

    @Test
    public void v4ScannedReadingWithPhotoIsSaved() throws Exception {
        SelfReadingV4Activity a = Robolectric.buildActivity(SelfReadingV4Activity.class).setup().get();
        a.consumerNoInput.setText("33440004");
        a.validateButton.performClick();
        confirm(a);
        assertEquals("960", a.previousKwhText.getText().toString());
        a.phoneInput.setText("9876500004");
        a.submitButton.performClick();
        // Without a reading the KWH message comes first, before any photo check.
        expect("Please enter KWH reading");
        shoot(a, a.kwhButton, () -> a.kwhImageFile);
        Screens.await(() -> a.kwhImage.getDrawable() != null);
        File outside = png(new File(java.nio.file.Files.createTempDirectory("scan").toFile(), "small.png"));
        // The scan result arriving after the camera photo overwrites both the typed reading and
        // the photo file; the lower-case type kwh still selects the KWH field.
        a.onActivityResult(1001, Activity.RESULT_OK, scan("kwh", "1010", outside));
        assertEquals("1010", a.kwhInput.getText().toString());
        assertEquals(outside.length(), a.kwhImageFile.length());
        a.submitButton.performClick();
        expect("Your reading 1010.0 KWH for service 33440004 is submitted.");
        assertTrue(a.isFinishing());
    }

    @Test
    public void v2AndV4ChecksNameTheMalformedReadingOrMissingPhoto() throws Exception {
        SelfReadingV2Activity a = Robolectric.buildActivity(SelfReadingV2Activity.class).setup().get();
        a.uscnoField.setText("33440006");
        a.validateButton.performClick();
        confirm(a);
        a.phoneField.setText("9876500006");
        a.kwhField.setText(".");
        a.submitButton.performClick();
        expect("Please enter KWH reading");
        a.kwhField.setText("8100");
        a.kvahField.setText("8300");
        a.kvaField.setText("14");
        // KWH and KVA photos are taken but not KVAH, so the message names the photo that is
        // missing rather than the first one.
        shoot(a, a.kwhButton, () -> a.photoFile);
        shoot(a, a.kvaButton, () -> a.kvaPhotoFile);
        a.submitButton.performClick();
        expect("Please capture photo of KVAH Reading");
        SelfReadingV4Activity v4 = Robolectric.buildActivity(SelfReadingV4Activity.class).setup().get();
        v4.consumerNoInput.setText("22334455");
        v4.validateButton.performClick();
        confirm(v4);
        v4.phoneInput.setText("9876500009");
        v4.kwhInput.setText(".");
        v4.submitButton.performClick();
        expect("Please enter KWH reading");
    }

    @Test
    public void v2AndV4TokenFailureClosesTheLoaderWithAMessage() throws Exception {
        // With raldeto.idToken set to fail, loading after validation ends in the load-error dialog
        // and leaves no progress fragment behind.
        System.setProperty("raldeto.idToken", "fail");
        SelfReadingV2Activity v2 = Robolectric.buildActivity(SelfReadingV2Activity.class).setup().get();
        v2.uscnoField.setText("22334455");
        v2.validateButton.performClick();
        expect("couldn't load data now please try again later");
        assertFalse(loading(v2));
        // launched with a scan result, V4 validates by itself
        File outside = png(new File(java.nio.file.Files.createTempDirectory("scan").toFile(), "small.png"));
        SelfReadingV4Activity v4 = Robolectric.buildActivity(SelfReadingV4Activity.class, scan("kwh", "2300", outside)
                .setClass(RuntimeEnvironment.getApplication(), SelfReadingV4Activity.class).putExtra("CONSUMER_NO", "22334455")).setup().get();
        expect("couldn't load data now please try again later");
        assertFalse(loading(v4));
        // Validating again by hand fails the same way, so the failure path can run more than once.
        v4.validateButton.performClick();
        expect("couldn't load data now please try again later");
        assertFalse(loading(v4));
        // on submit the token fails after the photo is uploaded
        System.clearProperty("raldeto.idToken");
        // With the property cleared, both screens validate normally before the submit-time failure
        // is set up.
        v2.validateButton.performClick();
        confirm(v2);
        v4.validateButton.performClick();
        confirm(v4);
        v2.phoneField.setText("9876500009");
        v2.kwhField.setText("2300");
        shoot(v2, v2.kwhButton, () -> v2.photoFile);
        v4.phoneInput.setText("9876500009");
        // Set to fail only after validation and the photo, so the failure hits the submit path,
        // giving the process-error message instead of the load-error one.
        System.setProperty("raldeto.idToken", "fail");
        v2.submitButton.performClick();
        expect("couldn't process your request now please try again later");
        assertFalse(loading(v2));
        v4.submitButton.performClick();
        expect("couldn't process your request now please try again later");
        assertFalse(loading(v4));
    }

    @Test
    public void v3TokenFailureClosesTheLoaderWithAMessage() throws Exception {
        System.setProperty("raldeto.idToken", "fail");
        SelfReadingV3Activity a = Robolectric.buildActivity(SelfReadingV3Activity.class).setup().get();
        a.consumerNumberInput.setText("22334455");
        a.validateButton.performClick();
        expect("couldn't load data now please try again later");
        assertFalse(loading(a));
        File outside = png(new File(java.nio.file.Files.createTempDirectory("scan").toFile(), "small.png"));
        // Launching with a scan result and a consumer number starts validation on its own, which
        // fails in the same way.
        SelfReadingV3Activity launched = Robolectric.buildActivity(SelfReadingV3Activity.class, scan("KWH", "2300", outside)
                .setClass(RuntimeEnvironment.getApplication(), SelfReadingV3Activity.class).putExtra("CONSUMER_NO", "22334455")).setup().get();
        expect("couldn't load data now please try again later");
        assertFalse(loading(launched));
        // on submit the token fails after the photo is uploaded
        System.clearProperty("raldeto.idToken");
        a.validateButton.performClick();
        confirm(a);
        a.phoneInput.setText("9876500009");
        a.kwhInput.setText("2300");
        shoot(a, a.kwhButton, () -> a.kwhImageFile);
        // The failure is switched on only after the photo, so it strikes during submit.
        System.setProperty("raldeto.idToken", "fail");
        a.submitButton.performClick();
        expect("couldn't process your request now please try again later");
        assertFalse(loading(a));
    }

    @Test
    public void v1AndSubmittedListTokenFailureClosesTheLoaderWithAMessage() throws Exception {
        System.setProperty("raldeto.idToken", "fail");
        // The list loads on open, so the token failure shows as soon as the screen is set up.
        SubmittedSelfReadingsActivity list = Robolectric.buildActivity(SubmittedSelfReadingsActivity.class).setup().get();
        expect("couldn't load data now please try again later");
        assertFalse(loading(list));
        SelfReadingActivity v1 = Robolectric.buildActivity(SelfReadingActivity.class).setup().get();
        v1.uscnoField.setText("33440002");
        v1.contactField.setText("9876500002");
        v1.kwhField.setText("1300");
        shoot(v1, v1.submitButton, () -> v1.resultHandler.destinationFile);
        v1.secondButton.performClick();
        expect("couldn't process your request now please try again later");
        assertFalse(loading(v1));
    }

    @Test
    public void launchWithoutScanTypeAndScanWithoutImageKeepTheScreen() {
        // The clip holds plain text instead of an image Uri, and the screens are launched with
        // only a consumer number and no scan result.
        Intent noImage = new Intent().putExtra("READING_VALUE", "8120").putExtra("SCAN_TYPE", "KWH");
        noImage.setClipData(ClipData.newPlainText("scan", "NOTE"));
        SelfReadingV3Activity v3 = Robolectric.buildActivity(SelfReadingV3Activity.class, new Intent(
                RuntimeEnvironment.getApplication(), SelfReadingV3Activity.class).putExtra("CONSUMER_NO", "33440006")).setup().get();
        // The reading still fills the field, but no image file is made from a clip without a Uri.
        v3.onActivityResult(1001, Activity.RESULT_OK, noImage);
        assertEquals("8120", v3.kwhInput.getText().toString());
        assertNull(v3.kwhImageFile);
        SelfReadingV4Activity v4 = Robolectric.buildActivity(SelfReadingV4Activity.class, new Intent(
                RuntimeEnvironment.getApplication(), SelfReadingV4Activity.class).putExtra("CONSUMER_NO", "33440004")).setup().get();
        v4.onActivityResult(1001, Activity.RESULT_OK, noImage);
        assertEquals("8120", v4.kwhInput.getText().toString());
        assertNull(v4.kwhImageFile);
    }

    @Test
    public void submittedReadingIsListedAndOpensDuplicateBill() throws Exception {
        // The account's email is expected in the listed row below.
        System.setProperty("raldeto.account", "Meter Reader <selfreading@example.com>");
        Robolectric.buildActivity(SubmittedSelfReadingsActivity.class).setup();
        // Before anything is submitted, the list reports by toast that it is empty.
        Screens.await(() -> "You have not submitted any self reading yet.".equals(ShadowToast.getTextOfLatestToast()));
        SelfReadingActivity v1 = Robolectric.buildActivity(SelfReadingActivity.class).setup().get();
        v1.uscnoField.setText("33440005");
        v1.contactField.setText("9876500005");
        v1.kwhField.setText("4150");
        shoot(v1, v1.submitButton, () -> v1.resultHandler.destinationFile);
        v1.secondButton.performClick();
        expect("Your reading 4150.0 KWH for service 33440005 is submitted.");

        SubmittedSelfReadingsActivity a = Robolectric.buildActivity(SubmittedSelfReadingsActivity.class).setup().get();
        Screens.await(() -> a.recyclerView.getAdapter() != null);
        // Exactly one row: the reading saved just above through V1.
        assertEquals(1, a.recyclerView.getAdapter().getItemCount());
        Screens.layout(a.recyclerView);
        View row = a.recyclerView.getChildAt(0);
        assertTrue(Screens.texts(row).containsAll(java.util.Arrays.asList(
                "USCNO - 33440005", "selfreading@example.com", "9876500005", "4150.0KWH", "Submitted")));
        // the month goes in English whatever the device language
        java.util.Locale.setDefault(java.util.Locale.FRANCE);
        row.performClick();
        // Restored straight after the click, so the expected month below is built in English as
        // the screen is required to.
        java.util.Locale.setDefault(java.util.Locale.US);
        // Three-letter English month, a dash and the two-digit year, upper-cased, matching the
        // monyr parameter of the bill link.
        String month = new java.text.SimpleDateFormat("MMM-yy", java.util.Locale.ENGLISH).format(new java.util.Date()).toUpperCase();
        assertTrue(shadowOf(a).getNextStartedActivity().getData().toString()
                .endsWith("SpotGJDupBillGen.jsp?uscno=33440005&monyr=" + month));
        // the row's photo opens in the zoom viewer from its stored URL
        row.findViewById(R.id.imageView).performClick();
        Intent zoom = shadowOf(a).getNextStartedActivity();
        in.cyvarel.com.imagepickerlibrary.ImageZoom z = Robolectric.buildActivity(
                in.cyvarel.com.imagepickerlibrary.ImageZoom.class, zoom).setup().visible().get();
        assertEquals("Meter Reading Photo", z.getSupportActionBar().getTitle().toString());
        // The window focus change is delivered by hand before the shown bitmap is awaited.
        z.onWindowFocusChanged(true);
        Screens.await(() -> z.imageView.displayBitmap != null);
        Bitmap shown = z.imageView.displayBitmap.getBitmap();
        // png writes 20x10 images, so the shown bitmap must keep a width twice its height, within
        // 2 pixels.
        assertEquals(2 * shown.getHeight(), shown.getWidth(), 2);
        // The floating button leads to a new self reading on V3.
        a.findViewById(R.id.fab).performClick();
        assertEquals(SelfReadingV3Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
