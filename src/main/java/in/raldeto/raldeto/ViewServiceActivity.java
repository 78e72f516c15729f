/*
 * Detail screen with five text views, an action button and a progress bar, titled from the "sc"
 * intent extra. onCreate hides the button and shows the bar. Then, with a signed-in Firebase user,
 * it requests an ID token whose completion goes to ViewServiceCallback with this activity. The
 * button gets a PaymentClickListener. Both listeners receive the activity, whose view fields are
 * public, and showDialog shows messages unless the activity is destroyed.
 */
package in.raldeto.raldeto;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.b_2;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;

import app.ui.PaymentClickListener;
import androidx.appcompat.app.AppCompatActivity;

public class ViewServiceActivity extends AppCompatActivity {
    public final String paymentRequest = "MERCHANT_ID|ARP1553593909862|NA|2|NA|NA|NA|INR|NA|R|SECURITY_ID|NA|NA|F|NA|NA|NA|NA|NA|NA|NA|https://uat.billdesk.com/pgidsk/pgmerc/pg_dump.jsp|CHECKSUM";
    public static final int DEFAULT_INDEX = 0;
    public TextView detailText1;
    public TextView detailText2;
    public TextView detailText3;
    public TextView detailText4;
    public TextView detailText5;
    public Button actionButton;
    public ProgressBar progressBar;
    public final ViewServiceActivity dialogContext = this;
    public final ViewServiceActivity hostActivity = this;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_service);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            //setting the title
            getSupportActionBar().setTitle(getIntent().getStringExtra("sc"));
        }
        //findViews
        detailText1 = findViewById(R.id.txt1);
        detailText2 = findViewById(R.id.txt2);
        detailText3 = findViewById(R.id.txt3);
        detailText4 = findViewById(R.id.txt4);
        detailText5 = findViewById(R.id.txt5);
        actionButton = findViewById(R.id.btn2);
        // Starts hidden while the progress bar shows during loading.
        actionButton.setVisibility(View.INVISIBLE);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        // With no signed-in user no request is sent, so the progress bar stays up and the button
        // stays hidden.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            FirebaseAuth.getInstance().getCurrentUser()
                    .getIdToken(false)
                    .addOnCompleteListener(new ViewServiceCallback(this));
        }

        // The payment listener gets the whole activity and is attached even while the button is
        // hidden.
        actionButton.setOnClickListener(new PaymentClickListener(this));
    }

    //back pressed
    @Override
    public final boolean onSupportNavigateUp() {
        super.onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Instance version of the message helper: it is skipped once the activity is destroyed, and
     * exceptions are printed and swallowed.
     */
    public final void showDialog(String message) {
        if (!dialogContext.isDestroyed()) {
            try {
                b_2.a_2 builder = new b_2.a_2(hostActivity);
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
