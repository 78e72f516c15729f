/*
 * Shows the user's reported incidents in a vertical list and opens a new report from the floating
 * button. onCreate sets up the list and the button, shows a progress dialog and requests the
 * user's ID token. ReportedIncidentsCallback gets this activity and the dialog when the token task
 * completes. showMessage lets other code report results on this screen, doing nothing once it is
 * destroyed.
 */
package in.raldeto.raldeto;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;

import app.otp.ProgressDialogFragment;
import app.ui.IncidentReportOpenListener;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the incidents the user has reported (ReportedIncidentsCallback fills incidentsList); the
 * button opens a new incident report.
 */
public class ReportedIncidentsActivity extends AppCompatActivity {

    /**
     * context and owner both refer to this activity: showMessage checks owner's state and builds
     * its dialog on context.
     */
    public final ReportedIncidentsActivity context = this;
    public final ReportedIncidentsActivity owner = this;
    public RecyclerView incidentsList;

    /** Shows message in a dialog with an OK button; nothing once the screen is destroyed. */
    public static void showMessage(ReportedIncidentsActivity activity, String message) {
        // A destroyed activity has no usable window for a dialog, so the message is dropped.
        if (activity.owner.isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(activity.context)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create()
                .show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reported_incidents);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        incidentsList = findViewById(R.id.recyclerView);
        // Vertical and not reversed, so the first item appears at the top.
        incidentsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        FloatingActionButton fab = findViewById(R.id.fab);
        // IncidentReportOpenListener is given this activity to start a new report.
        fab.setOnClickListener(new IncidentReportOpenListener(this));

        ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        progressDialog.setMessage("Loading...");
        progressDialog.showProgress(getSupportFragmentManager());
        // The token is requested only while a user is signed in; the callback gets the progress
        // dialog that was shown just before.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new ReportedIncidentsCallback(this, progressDialog));
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Going up behaves like a back press; the superclass result is still returned.
        super.onBackPressed();
        return super.onSupportNavigateUp();
    }
}
