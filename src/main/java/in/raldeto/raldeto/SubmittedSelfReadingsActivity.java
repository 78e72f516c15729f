/*
 * Screen for submitted self readings, with a vertical RecyclerView, a floating action button and a
 * progress dialog shown while loading starts. onCreate shows the "Loading..." dialog. When a
 * Firebase user is signed in, it requests an ID token, and the completion goes to
 * SubmittedReadingsLoadCallback along with this activity and the dialog fragment. The button gets
 * an OpenSelfReadingClickListener, and FabScrollListener2 receives the button so it can react to
 * list scrolling.
 */
package in.raldeto.raldeto;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.b_2;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;

import app.otp.ProgressDialogFragment;
import app.ui.FabScrollListener2;
import app.ui.OpenSelfReadingClickListener;
import androidx.appcompat.app.AppCompatActivity;

public class SubmittedSelfReadingsActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Both fields refer to this activity; showDialog checks one for destruction and builds on the
     * other.
     */
    public final SubmittedSelfReadingsActivity dialogContext = this;
    public final SubmittedSelfReadingsActivity hostActivity = this;
    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitted_self_readings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        /* Enable the back arrow in the toolbar */
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        LinearLayout container = findViewById(R.id.container);

        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setMessage("Loading...");
        fragment.showProgress(getSupportFragmentManager());

        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            // getIdToken(false) reuses the cached token unless it has expired, rather than forcing
            // a refresh.
            FirebaseAuth.getInstance().getCurrentUser()
                    .getIdToken(false)
                    .addOnCompleteListener(new SubmittedReadingsLoadCallback(this, fragment));
        }

        FloatingActionButton FAB = findViewById(R.id.fab);
        FAB.setOnClickListener(new OpenSelfReadingClickListener(this));
        recyclerView.addOnScrollListener(new FabScrollListener2(FAB));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        super.onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Static helper that takes the activity as an argument. It does nothing once the activity is
     * destroyed. Any exception while building or showing the message dialog is printed and
     * swallowed rather than reaching the caller.
     */
    public static void showDialog(SubmittedSelfReadingsActivity self, String message) {
        if (!self.hostActivity.isDestroyed()) {
            try {
                b_2.a_2 builder = new b_2.a_2(self.dialogContext);
                builder.c(null);
                builder.e();
                builder.a.f = message;
                builder.a().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
