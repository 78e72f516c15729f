package in.raldeto.raldeto;

import static org.junit.Assert.assertEquals;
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

/** J9, J10: meter self reading, V3 (the menu's) and V1, V2, V4 started by Intent. */
@RunWith(RobolectricTestRunner.class)
public class SelfReadingTest {

    @Before
    public void setUp() {
        Screens.signedIn(true);
        System.setProperty("raldeto.storageDir", RuntimeEnvironment.getApplication().getCacheDir() + "/bucket");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        System.clearProperty("raldeto.signedIn");
        System.clearProperty("raldeto.storageDir");
    }

    static File png(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The camera: the picker's capture intent is answered after the destination file is written. */
    static void shoot(Activity activity, View button, Supplier<File> destination) throws Exception {
        button.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        png(destination.get());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
    }

    static String message() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void confirm(androidx.fragment.app.FragmentActivity activity) {
        Screens.await(() -> activity.getSupportFragmentManager().findFragmentByTag("ConfirmServiceDialog") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ConfirmServiceDialog dialog = (ConfirmServiceDialog)
                activity.getSupportFragmentManager().findFragmentByTag("ConfirmServiceDialog");
        dialog.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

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
        shoot(a, a.kwhButton, () -> a.kwhImageFile);
        shoot(a, a.kvahButton, () -> a.kvahImageFile);
        shoot(a, a.kvaButton, () -> a.kvaImageFile);
        Screens.await(() -> a.kwhImage.getDrawable() != null && a.kvaImage.getDrawable() != null);
        a.submitButton.performClick();
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your reading 7712.0 KWH for service 33440001 is submitted.", ShadowToast.getTextOfLatestToast());
        Intent bill = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, bill.getAction());
        assertTrue(bill.getData().toString().endsWith("SpotGJDupBillGen.jsp?uscno=33440001"));
    }
}
