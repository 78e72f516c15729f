/*
 * Runs incident reporting end to end with Robolectric. A GPS fix and a camera photo are taken on
 * IncidentReportingActivity, then the details form is filled. The report is then either uploaded
 * to the backend or stored in Realm for SavedForLaterActivity, and ReportedIncidentsActivity lists
 * what the backend holds. The Geo shadow answers Geocoder lookups with an address built from the
 * coordinates, or throws when offline is set. photoTaken() and details() drive the two screens in
 * order, progress() steps the main looper to catch the upload messages, and reported() fetches the
 * stored reports over HTTP. Each test gets its own temporary storage folder through
 * raldeto.storageDir.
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
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.consumer.IncidentReport;
import app.otp.ProgressDialogFragment;
import db.RealmProvider;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import androidx.appcompat.app.AppCompatActivity;

/**
 * J20: report an incident (GPS fix, photo, details; submit now or save for later), upload the saved
 * ones, list the reported ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = IncidentsTest.Geo.class)
public class IncidentsTest {

    /** The device's reverse geocoder: answers an address line made from the fix, or fails. */
    @Implements(Geocoder.class)
    public static class Geo {
        /**
         * Static, so setUp resets it to false; otherwise the failed-geocoding test would leak into
         * the tests after it.
         */
        static boolean offline;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) throws IOException {
            if (offline) {
                throw new IOException("grpc failed");
            }
            Address address = new Address(Locale.ENGLISH);
            address.setAddressLine(0, String.format(Locale.ENGLISH, "Near %.4f,%.4f", lat, lon));
            return Collections.singletonList(address);
        }
    }

    private File storage;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps the first test's data folder as its root for good: forget it
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Screens.signedIn(true);
        // A fresh temporary folder per test, passed to the app through the storage property.
        storage = Files.createTempDirectory("incidents").toFile();
        System.setProperty("raldeto.storageDir", storage.getPath());
        app = RuntimeEnvironment.getApplication();
        Geo.offline = false;
    }

    @After
    public void tearDown() {
        // raldeto.account and raldeto.idToken are set only by some tests but are cleared after
        // every test.
        System.clearProperty("raldeto.storageDir");
        System.clearProperty("raldeto.signedIn");
        System.clearProperty("raldeto.account");
        System.clearProperty("raldeto.idToken");
    }

    @Test
    public void reportNowUploadsPhotoAndSendsGeocodedReport() throws Exception {
        // The location text prints the doubles as given: "Lat: 17.385" and "Lon: 78.4867".
        IncidentReportingActivity screen = photoTaken(17.385, 78.4867);
        assertEquals("Lat: 17.385\nLon: 78.4867", screen.locationText.getText().toString());
        assertTrue(screen.previewIcon.isVisible());
        // The preview image is set asynchronously, so the test waits for its drawable.
        Screens.await(() -> screen.imageView.getDrawable() != null);

        // Pressing submit returns "m" = "N" along with the form values, and the email comes back
        // as typed.
        Intent details = details(screen, R.id.btn_submit);
        assertEquals("N", details.getStringExtra("m"));
        assertEquals("ravi@example.com", details.getStringExtra("email"));
        // The details result is delivered by hand, with an intent naming the details activity as
        // the request.
        shadowOf(screen).receiveResult(new Intent(screen, ReportIncidentDetailsEntryActivity.class), Activity.RESULT_OK, details);
        // The messages are collected step by step; the small camera photo must reach "Uploading...
        // (100.0%)".
        List<String> progress = progress(screen);
        assertTrue(progress.toString(), progress.contains("Uploading... (100.0%)"));
        Screens.await(() -> dialogText() != null && dialogText().startsWith("Your incident is reported"));
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());

        // The backend's last record must carry the geocoded address, the form values and the
        // latitude as the string "17.385".
        JsonObject stored = last(reported());
        assertEquals("Near 17.3850,78.4867", stored.get("address").getAsString());
        assertEquals("Ravi", stored.get("name").getAsString());
        assertEquals("Fallen wire on the road", stored.get("issue").getAsString());
        assertEquals("9848012345", stored.get("mobile").getAsString());
        assertEquals("17.385", stored.get("gpsLat").getAsString());
        // The image URL's path names a local file under raldeto/incidents/, and its bytes must
        // equal the photo that was taken.
        String url = stored.get("imageUrl").getAsString();
        assertTrue(url, url.contains("raldeto/incidents/"));
        assertTrue(Arrays.equals(Files.readAllBytes(screen.imageFile.toPath()),
                Files.readAllBytes(new File(android.net.Uri.parse(url).getPath()).toPath())));
    }

    @Test
    public void reportLaterKeepsReportInRealm() throws Exception {
        // Taken first, so the end of the test can show that saving for later sent nothing to the
        // backend.
        int sent = reported().size();
        IncidentReportingActivity screen = photoTaken(17.4, 78.5);
        // The save button leads to the saved-for-later dialog instead of an upload.
        shadowOf(screen).receiveResult(new Intent(screen, ReportIncidentDetailsEntryActivity.class),
                Activity.RESULT_OK, details(screen, R.id.btn_save));
        assertEquals(app.getString(R.string.incident_saved_for_later), dialogText());
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());

        // Exactly one record is stored, holding the form values, the photo path, the exact fix
        // coordinates and a positive saved date.
        List<IncidentReport> saved = saved();
        assertEquals(1, saved.size());
        IncidentReport report = saved.get(0);
        assertEquals("Ravi", report.getName());
        assertEquals("ravi@example.com", report.getEmail());
        assertEquals("9848012345", report.getPhone());
        assertEquals("Fallen wire on the road", report.getDescription());
        assertEquals(screen.imageFile.getAbsolutePath(), report.getPhotoPath());
        assertEquals(17.4, report.getLat(), 0);
        assertEquals(78.5, report.getLon(), 0);
        assertTrue(report.getSavedDate() > 0);
        assertEquals(sent, reported().size());
    }

    @Test
    public void detailsFormChecksFieldsInOrder() {
        // Checks run in the order name, email, description, phone, and each press stops at the
        // first field that fails.
        ReportIncidentDetailsEntryActivity form = Robolectric.buildActivity(ReportIncidentDetailsEntryActivity.class).setup().get();
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter your name", form.nameInput.getError().toString());
        // "ravi@" fails the email check; the five-digit phone is not reached until the email and
        // description pass.
        type(form, "Ravi", "ravi@", "", "98480");
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("Please enter a valid email", form.emailInput.getError().toString());
        type(form, "Ravi", "", "", "98480");
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("Please describe the incident", form.descriptionInput.getError().toString());
        type(form, "Ravi", "", "Sparks", "98480");
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("Please enter valid phone number", form.phoneInput.getError().toString());
        assertFalse(form.isFinishing());
        // the email is optional
        type(form, "Ravi", "", "Sparks", "9848012345");
        form.findViewById(R.id.btn_save).performClick();
        assertTrue(form.isFinishing());
        assertEquals("L", shadowOf(form).getResultIntent().getStringExtra("m"));
    }

    @Test
    public void photoWaitsForFixAndLocationProblemsAreOffered() {
        // The permissions are granted and GPS is on, but no fix is given yet, so the screen shows
        // its waiting text.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        IncidentReportingActivity screen = Robolectric.buildActivity(IncidentReportingActivity.class).setup().get();
        assertEquals(app.getString(R.string.incident_waiting_location), screen.locationText.getText().toString());
        // Tapping the camera button before any fix brings up the wait dialog and starts no camera.
        screen.findViewById(R.id.fab).performClick();
        assertTrue(dialogText().startsWith("Please wait until we capture your location!"));
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        // GPS off: the location settings are offered; back from them with GPS on, fixes are heard
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // A new screen built while GPS is off offers the location settings; confirming starts them
        // for a result.
        screen = Robolectric.buildActivity(IncidentReportingActivity.class).setup().get();
        assertEquals(app.getString(R.string.incident_gps_off), dialogText());
        click(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        // GPS is switched on before the settings result arrives, so on return the screen must
        // listen for fixes; the next fix shows the ready text with the fix's 8-metre accuracy.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        shadowOf(manager).simulateLocation(fix(17.0, 78.0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.incident_location_ready, 8f), screen.locationText.getText().toString());

        // permission refused: the app settings are offered, Cancel closes the screen
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        screen = Robolectric.buildActivity(IncidentReportingActivity.class).setup().get();
        // The denial is delivered by hand, with -1 as the denied grant value; the screen then
        // offers the app settings, and Cancel closes it.
        screen.onRequestPermissionsResult(IncidentReportingActivity.REQUEST_LOCATION_PERMISSION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{-1});
        assertEquals(app.getString(R.string.incident_location_permission), dialogText());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void failedUploadOffersRetryAndNoAddressIsSentAsNotCaptured() throws Exception {
        // With the geocoder failing and the photo deleted before the details arrive, the upload
        // fails and retry is offered.
        Geo.offline = true;
        IncidentReportingActivity screen = photoTaken(16.5, 80.6);
        Intent details = details(screen, R.id.btn_submit);
        byte[] photo = Files.readAllBytes(screen.imageFile.toPath());
        assertTrue(screen.imageFile.delete());
        shadowOf(screen).receiveResult(new Intent(screen, ReportIncidentDetailsEntryActivity.class), Activity.RESULT_OK, details);
        Screens.await(() -> dialogText() != null && dialogText().startsWith("Sorry we are unable to upload"));
        // Counted after the failure, so the single new record can only come from the retry, made
        // once the photo is written back.
        int before = reported().size();
        Files.write(screen.imageFile.toPath(), photo);
        click(DialogInterface.BUTTON_POSITIVE);
        Screens.await(() -> dialogText() != null && dialogText().startsWith("Your incident is reported"));
        assertEquals(before + 1, reported().size());
        // A failed lookup is sent as "Not captured!" instead of an address.
        assertEquals("Not captured!", last(reported()).get("address").getAsString());
    }

    @Test
    public void savedForLaterListsNewestFirstAndUploadsOnTap() throws Exception {
        // With nothing saved, the empty-state container shows, and the add button starts the
        // report screen.
        SavedForLaterActivity empty = Robolectric.buildActivity(SavedForLaterActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.container.getVisibility());
        empty.findViewById(R.id.fab).performClick();
        assertEquals(IncidentReportingActivity.class.getName(),
                shadowOf(empty).getNextStartedActivity().getComponent().getClassName());

        // Photos of 300,000 and 1,000 zero bytes; the larger one gives the upload several progress
        // steps.
        File older = photo("older.jpg", 300_000);
        File newer = photo("newer.jpg", 1000);
        // The "Old" report carries 1,000,000 and the "New" one 2,000,000 as the saved value, and
        // the list must show "New" first.
        save(new IncidentReport(1, "Old", "9000000001", "old@example.com", "Pole down", older.getPath(), null,
                1_000_000L, 17.1, 78.1, 5f));
        save(new IncidentReport(2, "New", "9000000002", "new@example.com", "Wire sparks", newer.getPath(), null,
                2_000_000L, 17.2, 78.2, 5f));
        SavedForLaterActivity screen = Robolectric.buildActivity(SavedForLaterActivity.class).setup().get();
        assertEquals(View.INVISIBLE, screen.container.getVisibility());
        Screens.layout(screen.recyclerView);
        assertEquals("New", Screens.texts(screen.recyclerView.getChildAt(0)).get(0));
        assertEquals("Old", Screens.texts(screen.recyclerView.getChildAt(1)).get(0));

        int before = reported().size();
        // Uploads the second row, the older report, and expects an intermediate percentage along
        // the way.
        screen.recyclerView.getChildAt(1).findViewById(R.id.btn).performClick();
        List<String> progress = progress(screen);
        assertTrue(progress.toString(), progress.contains("Uploading... (87.4%)"));
        Screens.await(() -> dialogText() != null && dialogText().startsWith("Your incident is reported"));
        // A successful upload toasts, deletes the photo file, removes the Realm record and shrinks
        // the list to the remaining report.
        assertEquals("Removed Photo from local storage", ShadowToast.getTextOfLatestToast());
        assertFalse(older.exists());
        assertEquals(1, saved().size());
        assertEquals("New", saved().get(0).getName());
        Screens.layout(screen.recyclerView);
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());
        JsonObject stored = last(reported());
        assertEquals(before + 1, reported().size());
        assertEquals("Old", stored.get("name").getAsString());
        assertEquals("Pole down", stored.get("issue").getAsString());
        // The backend record holds the old report's values and the address geocoded from its saved
        // coordinates.
        assertEquals("Near 17.1000,78.1000", stored.get("address").getAsString());
    }

    @Test
    public void savedReportWithoutPhotoOffersRetryAndStays() throws Exception {
        // The report points at a photo file that does not exist yet, so its first upload fails and
        // the record stays in Realm.
        File gone = new File(storage, "gone.jpg");
        save(new IncidentReport(3, "Gone", "9000000003", "", "Transformer noise", gone.getPath(), null,
                3_000_000L, 17.3, 78.3, 5f));
        SavedForLaterActivity screen = Robolectric.buildActivity(SavedForLaterActivity.class).setup().get();
        Screens.layout(screen.recyclerView);
        screen.recyclerView.getChildAt(0).findViewById(R.id.btn).performClick();
        Screens.await(() -> dialogText() != null && dialogText().startsWith("Sorry we are unable to upload"));
        // The failure dialog is kept so the wait after the retry can look for a newer dialog.
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals(1, saved().size());
        // Writing the file before confirming the retry lets the second upload succeed, and the
        // saved record is then removed.
        photo("gone.jpg", 10);
        click(DialogInterface.BUTTON_POSITIVE);
        Screens.await(() -> ShadowDialog.getLatestDialog() != failed && dialogText() != null
                && dialogText().startsWith("Your incident is reported"));
        assertEquals(0, saved().size());
    }

    @Test
    public void reportedIncidentsShowStatusGreenWhenCompleted() throws Exception {
        // one pending report of the account besides the seeded completed one
        IncidentReportingActivity reporting = photoTaken(17.5, 78.6);
        shadowOf(reporting).receiveResult(new Intent(reporting, ReportIncidentDetailsEntryActivity.class),
                Activity.RESULT_OK, details(reporting, R.id.btn_submit));
        Screens.await(() -> dialogText() != null && dialogText().startsWith("Your incident is reported"));

        // The list must hold exactly what the backend returns for the account.
        ReportedIncidentsActivity screen = Robolectric.buildActivity(ReportedIncidentsActivity.class).setup().get();
        Screens.await(() -> screen.incidentsList.getAdapter() != null);
        Screens.layout(screen.incidentsList);
        RecyclerView list = screen.incidentsList;
        // The first row is the completed report, shown with its remarks and a GREEN status text.
        assertEquals(reported().size(), list.getAdapter().getItemCount());
        List<String> first = Screens.texts(list.getChildAt(0));
        assertTrue(first.toString(), first.containsAll(Arrays.asList("ANIL KUMAR", "Leaning pole near the market",
                "Completed", "Northgrid Remarks:Pole straightened")));
        assertEquals(Color.GREEN, ((TextView) list.getChildAt(0).findViewById(R.id.txt6)).getCurrentTextColor());
        // The last row is the report just sent: "pending" in RED, with its button GONE.
        View last = list.getChildAt(list.getChildCount() - 1);
        assertTrue(Screens.texts(last).contains("pending"));
        assertEquals(Color.RED, ((TextView) last.findViewById(R.id.txt6)).getCurrentTextColor());
        assertEquals(View.GONE, last.findViewById(R.id.btn).getVisibility());
    }

    @Test
    public void noReportedIncidentsShowsTheServersMessage() {
        // An account with no reports; the server's message is toasted, no adapter is set and no
        // progress dialog is left.
        System.setProperty("raldeto.account", "Nobody <nobody@example.com>");
        ReportedIncidentsActivity screen = Robolectric.buildActivity(ReportedIncidentsActivity.class).setup().get();
        Screens.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("You have not reported any incident yet.", ShadowToast.getTextOfLatestToast());
        assertNull(screen.incidentsList.getAdapter());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("NpdclProgressDialog"));
    }

    @Test
    public void tokenFailureClosesLoaderAndSaysTryAgain() throws Exception {
        // The photo and a saved report are prepared before the token property is set, so both
        // upload paths reach the failing token fetch.
        IncidentReportingActivity reporting = photoTaken(17.6, 78.7);
        save(new IncidentReport(4, "Kept", "9000000004", "", "Meter box open", photo("kept.jpg", 10).getPath(), null,
                4_000_000L, 17.4, 78.4, 5f));
        System.setProperty("raldeto.idToken", "fail");
        String again = "couldn't process your request now please try again later";

        // Each path ends with the retry message and removes the progress dialog; the saved report
        // stays in Realm.
        shadowOf(reporting).receiveResult(new Intent(reporting, ReportIncidentDetailsEntryActivity.class),
                Activity.RESULT_OK, details(reporting, R.id.btn_submit));
        Screens.await(() -> again.equals(dialogText()));
        assertNull(reporting.getSupportFragmentManager().findFragmentByTag("NpdclProgressDialog"));

        SavedForLaterActivity saved = Robolectric.buildActivity(SavedForLaterActivity.class).setup().get();
        Screens.layout(saved.recyclerView);
        saved.recyclerView.getChildAt(0).findViewById(R.id.btn).performClick();
        Screens.await(() -> again.equals(dialogText()));
        assertNull(saved.getSupportFragmentManager().findFragmentByTag("NpdclProgressDialog"));
        assertEquals(1, saved().size());

        // The list screen uses a different message, the load-failure one.
        ReportedIncidentsActivity list = Robolectric.buildActivity(ReportedIncidentsActivity.class).setup().get();
        Screens.await(() -> "couldn't load data now please try again later".equals(dialogText()));
        assertNull(list.getSupportFragmentManager().findFragmentByTag("NpdclProgressDialog"));
    }

    // ---- shared steps ----

    private static Location fix(double lat, double lon) {
        // A fix from the GPS provider with an accuracy of 8 metres, which matches the 8f in the
        // location-ready text, stamped with the current time.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(8f);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    /** Opens the report screen, gives it a GPS fix and lets the camera take a photo. */
    private IncidentReportingActivity photoTaken(double lat, double lon) throws IOException {
        // Permissions and GPS come before building the screen, and the fix is delivered and the
        // looper idled before the camera button is tapped, since the button waits for a fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        IncidentReportingActivity screen = Robolectric.buildActivity(IncidentReportingActivity.class).setup().get();
        shadowOf(manager).simulateLocation(fix(lat, lon));
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.fab).performClick();
        // The capture intent's output URI must use the app's file provider authority.
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("in.raldeto.raldeto.fileprovider",
                ((android.net.Uri) camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getAuthority());
        // The test writes a 64 by 48 JPEG to the screen's image file itself, then reports
        // RESULT_OK with no data, as a camera writing to EXTRA_OUTPUT would.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(screen.imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        return screen;
    }

    /** Goes on to the details form, fills it and presses button; the form's result. */
    private static Intent details(IncidentReportingActivity screen, int button) {
        // The next menu item starts the details form for a result; the form is built from that
        // intent, filled with fixed values and closed with the given button.
        shadowOf(screen).clickMenuItem(R.id.menu_next);
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        ReportIncidentDetailsEntryActivity form = Robolectric.buildActivity(ReportIncidentDetailsEntryActivity.class, started).setup().get();
        type(form, "Ravi", "ravi@example.com", "Fallen wire on the road", "9848012345");
        form.findViewById(button).performClick();
        // The form must finish; its result intent is what the report screen receives later.
        assertTrue(form.isFinishing());
        return shadowOf(form).getResultIntent();
    }

    /**
     * Values are applied in the order name, email, description, phone; fewer than four values
     * would throw.
     */
    private static void type(ReportIncidentDetailsEntryActivity form, String... values) {
        EditText[] inputs = {form.nameInput, form.emailInput, form.descriptionInput, form.phoneInput};
        for (int i = 0; i < inputs.length; i++) {
            inputs[i].setText(values[i]);
        }
    }

    /** The progress texts shown while the upload runs step by step. */
    private static List<String> progress(AppCompatActivity screen) {
        // Runs up to 40 main-looper tasks one at a time, reading the progress fragment's message
        // after each, so intermediate upload messages are caught before later updates replace
        // them; each message is kept once, in order of first sight.
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            ProgressDialogFragment dialog = (ProgressDialogFragment) screen.getSupportFragmentManager()
                    .findFragmentByTag("NpdclProgressDialog");
            if (dialog != null && !seen.contains(dialog.message)) {
                seen.add(dialog.message);
            }
        }
        return seen;
    }

    /**
     * Writes size zero bytes, enough for a file of a known length but not a decodable image.
     */
    private File photo(String name, int size) throws IOException {
        File file = new File(storage, name);
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    private void save(IncidentReport report) {
        new RealmProvider(app);
        // The report is turned into a one-element JSON array and created from that JSON inside the
        // lambda.
        String json = new Gson().toJson(Collections.singletonList(report));
        RealmProvider.getRealm().H(realm -> realm.createAllFromJson(IncidentReport.class, json));
    }

    private List<IncidentReport> saved() {
        new RealmProvider(app);
        // The results are copied into a plain list before being returned.
        return new ArrayList<>(RealmProvider.getRealm().K(IncidentReport.class).b());
    }

    /**
     * Returns null when there is no dialog, it is not showing or it has no message view, so wait
     * conditions check for null before startsWith.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    private static void click(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Idling after the click lets the button's handler and the work it posts run before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The account's reported incidents as the backend keeps them. */
    private static JsonArray reported() throws IOException {
        // Posts to the backend's getsaveIncidents endpoint; writing the body turns the request
        // into a POST.
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.BackendServer.start()
                + "/SpringWebApi/rest/api/getsaveIncidents").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        JsonObject body = new JsonObject();
        // Sends a token issued by IdTokens.issue for the consumer account the tests report under.
        body.addProperty("token", standin.IdTokens.issue("uid", "consumer@example.com"));
        connection.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (java.io.InputStream in = connection.getInputStream()) {
            JsonArray reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
            // The reply is a JSON array; the reports are taken from objectList in its first
            // element.
            return reply.get(0).getAsJsonObject().getAsJsonArray("objectList");
        }
    }

    /**
     * Fails on a null array and returns the final element; an empty array throws.
     */
    private static JsonObject last(JsonArray array) {
        assertNotNull(array);
        return array.get(array.size() - 1).getAsJsonObject();
    }
}
