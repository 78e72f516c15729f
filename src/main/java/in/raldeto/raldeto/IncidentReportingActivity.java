/*
 * Runs the incident-report screen: it listens for GPS fixes, lets the user take a photo, then
 * opens the details form. location holds the newest fix, while locationText's tag holds the fix
 * the photo was taken at and also decides whether the next menu item shows. When the form returns,
 * an "m" of "N" uploads the photo to Firebase Storage and IncidentUploadCallback continues from
 * there; any other value stores an IncidentReport in Realm. Location updates can start from
 * onCreate, the permission result, the settings result or onRestart, and listening keeps them from
 * being registered twice.
 */
package in.raldeto.raldeto;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import java.io.File;
import java.util.Collections;

import app.consumer.IncidentReport;
import app.otp.ProgressDialogFragment;
import app.ui.AppSettingsDialogListener;
import app.ui.DialogFinishClickListener;
import app.ui.IncidentReportingBase;
import app.ui.LocationSettingsClickListener;
import app.ui.UploadProgressDialogListener;
import db.RealmProvider;
import imagepicker.AbstractImagePicker;
import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

/**
 * Reports an incident: waits for a GPS fix, takes a photo (ImageCaptureClickListener) captioned
 * with the fix, then asks for the reporter's details (ReportIncidentDetailsEntryActivity). With
 * m = "N" the photo is uploaded and the report sent now (IncidentReportCallback); with "L" it is
 * kept in Realm for SavedForLaterActivity.
 */
public class IncidentReportingActivity extends AppCompatActivity implements LocationListener {

    /** Request code of the details form. */
    public static final int REQUEST_DETAILS = 3;
    /** Request code of the location settings (LocationSettingsClickListener). */
    public static final int REQUEST_LOCATION_SETTINGS = 2;
    /** Request code of the location permission. */
    public static final int REQUEST_LOCATION_PERMISSION = 5;

    /**
     * Three names for this same screen; IncidentRetryContext and IncidentUploadCallback build
     * their dialogs on context.
     */
    public final IncidentReportingActivity context = this;
    public final IncidentReportingActivity host = this;
    public final IncidentReportingActivity hostActivity = this;
    /** The latest GPS fix; null until the first one. */
    public Location location;
    /**
     * Gets every activity result first; it acts only on its own camera and album request codes.
     */
    public AbstractImagePicker imagePicker;
    public ImageView imageView;
    /** Shows the photo's coordinates; its tag holds the Location the photo was taken at. */
    public TextView locationText;
    /** Goes on to the details form; shown once a photo is taken. */
    public MenuItem previewIcon;
    /**
     * The photo's file, read when the details form returns: its path becomes the upload's source
     * or the saved report's image path.
     */
    public File imageFile;
    /**
     * Replaced by each uploadImage call; IncidentRetryContext asks it for the stored photo's
     * download URL, so it has to point at the upload in progress.
     */
    public StorageReference storageRef;
    public LocationManager locationManager;
    /**
     * True once GPS updates are registered; it stops a second registration and tells onDestroy
     * whether to remove them.
     */
    public boolean listening;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incident_reporting);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        imageView = findViewById(R.id.imageView);
        locationText = findViewById(R.id.txt_location);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new ImageCaptureClickListener(this));
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // This first call may ask for the permission or for GPS instead; updates then start from
        // the matching callback.
        startLocationUpdates();
    }

    /**
     * Listens for GPS fixes; first asks for the location permission, or for GPS to be turned on,
     * when either is missing.
     */
    public final void startLocationUpdates() {
        if (listening) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION_PERMISSION);
            return;
        }
        // With GPS off, the Settings button goes through LocationSettingsClickListener, and the
        // REQUEST_LOCATION_SETTINGS result calls this method again.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.incident_gps_off)
                    .setCancelable(false)
                    .setPositiveButton(R.string.incident_settings,
                            new LocationSettingsClickListener(new IncidentReportingBase(this, this)))
                    .setNegativeButton(android.R.string.cancel, new DialogFinishClickListener(this))
                    .create()
                    .show();
            return;
        }
        // Asks for a fix about every 1000 ms with no minimum distance (0 m), delivered to
        // onLocationChanged.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, this);
        listening = true;
        locationText.setText(R.string.incident_waiting_location);
    }

    @Override
    public final void onLocationChanged(@NonNull Location fix) {
        // Still replaced after a photo is taken, so location always holds the newest fix.
        location = fix;
        // Once a photo is taken the text shows its coordinates, which stay.
        if (locationText.getTag() == null) {
            // Shows the fix's accuracy, the Location's estimated radius in metres, until a photo
            // is taken.
            locationText.setText(getString(R.string.incident_location_ready, fix.getAccuracy()));
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other codes, such as the camera permission asked for by AbstractImagePicker, are left to
        // the picker's next launch.
        if (requestCode != REQUEST_LOCATION_PERMISSION) {
            return;
        }
        // An empty grantResults, as when the request is interrupted, counts as a denial and shows
        // the app-settings dialog.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
        } else {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.incident_location_permission)
                    .setCancelable(false)
                    .setPositiveButton(R.string.incident_settings,
                            new AppSettingsDialogListener(new IncidentReportingBase(this, this)))
                    .setNegativeButton(android.R.string.cancel, new DialogFinishClickListener(this))
                    .create()
                    .show();
        }
    }

    @Override
    protected final void onRestart() {
        super.onRestart();
        // Back from the app's settings with the permission granted.
        if (!listening && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            startLocationUpdates();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null until a picker is set; every result goes to it, and it ignores codes that are not
        // its own.
        if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == REQUEST_LOCATION_SETTINGS) {
            // GPS is checked again whatever the settings screen returned; if it is still off, the
            // dialog shows again.
            startLocationUpdates();
        } else if (requestCode == REQUEST_DETAILS && resultCode == Activity.RESULT_OK && data != null) {
            // "N" sends the report now; any other value, including a missing "m", saves it for
            // later. For example, "L" goes to saveForLater.
            if ("N".equals(data.getStringExtra("m"))) {
                uploadImage(data, imageFile.getAbsolutePath());
            } else {
                saveForLater(data);
            }
        }
    }

    /** Keeps the report in Realm, with the photo's path and Location, for a later upload. */
    public final void saveForLater(Intent data) {
        // The fix the photo was taken at, not the newest one, so the report's coordinates match
        // the photo.
        Location photoLocation = (Location) locationText.getTag();
        // Read once, so both timestamp arguments of the report are equal.
        long now = System.currentTimeMillis();
        IncidentReport report = new IncidentReport(now, data.getStringExtra("name"), data.getStringExtra("phone"),
                data.getStringExtra("email"), data.getStringExtra("desc"), imageFile.getAbsolutePath(), null, now,
                photoLocation.getLatitude(), photoLocation.getLongitude(), photoLocation.getAccuracy());
        // Gson writes a one-element JSON array, which is the form createAllFromJson reads, so the
        // report goes into Realm by its JSON field names.
        final String json = new Gson().toJson(Collections.singletonList(report));
        new RealmProvider(context);
        RealmProvider.getRealm().H(new io.realm.p_2.a_2() {
            @Override
            public void a(io.realm.p_2 realm) {
                realm.createAllFromJson(IncidentReport.class, json);
            }
        });
        showAlert(getString(R.string.incident_saved_for_later), new DialogFinishClickListener(this));
    }

    /**
     * Uploads the photo at path under "raldeto/incidents/" with a progress dialog; once stored,
     * IncidentUploadCallback sends the report of intent with the photo's URL.
     */
    public final void uploadImage(Intent intent, String path) {
        ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        // Starts at 0%; the UploadProgressDialogListener added below is the listener on the
        // upload's progress.
        progressDialog.setMessage("Uploading image(0%)");
        progressDialog.showProgress(getSupportFragmentManager());
        // The object name is the user's uid hash, an underscore and the current time in
        // milliseconds, e.g. 42_1000.jpg under "raldeto/incidents/"; a signed-in user is needed.
        storageRef = FirebaseStorage.getInstance().getReference("raldeto/incidents/").child(FirebaseAuth.getInstance().getCurrentUser().getUid().hashCode() + "_" + System.currentTimeMillis() + ".jpg");
        UploadTask uploadTask = storageRef.putFile(Uri.fromFile(new File(path)));
        // Separate failure, completion and progress listeners; the failure and completion
        // listeners both get the form's intent and the photo's path.
        uploadTask.failureManager.addListener(null, new UploadFailureListener(intent, this, progressDialog, path));
        uploadTask.completeListener.addListener(null, new IncidentUploadCallback(this, uploadTask, progressDialog, intent, path));
        uploadTask.progressManager.addListener(null, new UploadProgressDialogListener(progressDialog));
    }

    /** Shows message in a dialog whose OK runs okListener; nothing once the screen is destroyed. */
    public final void showAlert(String message, DialogInterface.OnClickListener okListener) {
        // Dialogs cannot be shown on a destroyed activity, so an alert that comes after the screen
        // is gone is dropped.
        if (isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, okListener)
                .create()
                .show();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_incident_report, menu);
        previewIcon = menu.findItem(R.id.menu_next);
        // Shown only if a photo's Location is already in the tag when the menu is built.
        previewIcon.setVisible(locationText.getTag() != null);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_next) {
            // The form's answer comes back through onActivityResult as REQUEST_DETAILS.
            startActivityForResult(new Intent(context, ReportIncidentDetailsEntryActivity.class), REQUEST_DETAILS);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected final void onDestroy() {
        // Removes only what startLocationUpdates registered; a screen that never got the
        // permission skips the call.
        if (listening) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up acts as Back and closes the screen before the default navigation runs.
        super.onBackPressed();
        return super.onSupportNavigateUp();
    }
}
