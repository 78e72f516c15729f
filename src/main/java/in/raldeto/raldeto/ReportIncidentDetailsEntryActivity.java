package in.raldeto.raldeto;

import android.os.Bundle;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import app.ui.IncidentSaveForLaterClickListener;
import app.ui.IncidentSubmitNowClickListener;
import util.InputHelper;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The reporter's details of an incident: name, email, description and phone. "Submit now" and
 * "Save for later" return them to the caller with m = "N" or "L" (the submit listeners).
 */
public class ReportIncidentDetailsEntryActivity extends AppCompatActivity {

    public EditText nameInput;
    public EditText emailInput;
    public EditText descriptionInput;
    public EditText phoneInput;

    /**
     * Checks the fields in order and marks the first wrong one: a name, an email address when one
     * is given, a description and a 10-digit phone number.
     */
    public static boolean validateInputs(ReportIncidentDetailsEntryActivity activity) {
        if (activity.nameInput.getText().toString().trim().isEmpty()) {
            activity.nameInput.setError("Please enter your name");
            return false;
        }
        String email = activity.emailInput.getText().toString().trim();
        if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            activity.emailInput.setError("Please enter a valid email");
            return false;
        }
        if (activity.descriptionInput.getText().toString().trim().isEmpty()) {
            activity.descriptionInput.setError("Please describe the incident");
            return false;
        }
        if (InputHelper.textLength(activity.phoneInput) < 10) {
            activity.phoneInput.setError("Please enter valid phone number");
            return false;
        }
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_incident_details_entry);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        nameInput = findViewById(R.id.et_name);
        emailInput = findViewById(R.id.et_email);
        descriptionInput = findViewById(R.id.et_description);
        phoneInput = findViewById(R.id.et_phone);
        Button submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new IncidentSubmitNowClickListener(this));
        Button saveButton = findViewById(R.id.btn_save);
        saveButton.setOnClickListener(new IncidentSaveForLaterClickListener(this));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        super.onBackPressed();
        return super.onSupportNavigateUp();
    }
}
