/*
 * Complaint status screen with a vertical list and an inline progress bar. onCreate shows the bar
 * and, with a signed-in Firebase user, requests an ID token whose completion goes to
 * ComplaintStatusFetchCallback with this activity. Without a user, it hides the bar and shows
 * "Invalid user token" straight away. showDialog is static and uses the dialogContext and
 * hostActivity fields of the activity it is given.
 */
package in.raldeto.raldeto;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.b_2;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import androidx.appcompat.app.AppCompatActivity;

public class ViewComplaintStatusActivity extends AppCompatActivity {
    public final ViewComplaintStatusActivity dialogContext = this;
    public RecyclerView complaintList;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_complaint_status);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        /* Enable the back arrow in the toolbar */
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        complaintList = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        complaintList.setLayoutManager(linearLayoutManager);

        progressBar = findViewById(R.id.progressBar);

        // Shown before the request; the no-user branch below hides it again, since no callback
        // will run there.
        progressBar.setVisibility(View.VISIBLE);

        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            FirebaseAuth.getInstance().getCurrentUser()
                    .getIdToken(false)
                    .addOnCompleteListener(new ComplaintStatusFetchCallback(this));
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            showDialog(this, "Invalid user token");
        }
    }

    /**
     * Skips a destroyed activity and prints any exception from building or showing the dialog
     * instead of throwing.
     */
    public static void showDialog(ViewComplaintStatusActivity self, String message) {
        if (!self.dialogContext.isDestroyed()) {
            try {
                b_2.a_2 builder = new b_2.a_2(self.hostActivity);
                builder.c(null);
                builder.e();
                builder.a.f = message;
                builder.a().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Declared below showDialog but, like all field initializers, assigned when the activity is
     * constructed, so it is set before showDialog can run.
     */
    public final ViewComplaintStatusActivity hostActivity = this;

    @Override
    public final boolean onSupportNavigateUp() {
        super.onBackPressed();
        return super.onSupportNavigateUp();
    }
}
