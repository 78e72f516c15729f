/*
 * Builds the complaint screen in a fixed order. It inflates the binding, attaches the listeners
 * for the radio group, both spinners and the submit button, and fills the district spinner from a
 * fixed list. It then shows a progress dialog and requests the user's ID token so
 * ComplaintCategoryCallback can load the categories. The listeners and callbacks get this
 * activity, and dialogs open through dialogContext; both fields refer to the activity itself.
 */
package in.raldeto.raldeto;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;

import app.otp.ProgressDialogFragment;
import app.ui.ComplaintCategorySelectedListener;
import app.ui.DistrictSelectedListener;
import app.ui.RadioGroupVisibilityListener;
import app.ui.RegisterComplaintClickListener;
import common.District;
import databinding.ActivityRegisterCrdComplaintsBinding;
import menu.DropdownAdapter;
import androidx.appcompat.app.AppCompatActivity;
import utils.AppUtils;

/**
 * Registers a CRD complaint: with the consumer's USCNO, or else with the district and section; the
 * complaint categories load on opening, the sub-categories and sections when a category or
 * district is chosen (their listeners), and RegisterComplaintClickListener checks and sends the
 * form.
 */
public class RegisterCRDComplaintsActivity extends AppCompatActivity {

    /**
     * context and dialogContext both point to this activity; listeners and dialogs reach it
     * through these fields.
     */
    public final RegisterCRDComplaintsActivity context = this;
    public final RegisterCRDComplaintsActivity dialogContext = this;
    /**
     * binding stays null until onCreate inflates it, so views must not be read through it before
     * then.
     */
    public ActivityRegisterCrdComplaintsBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated first because setContentView shows its root view.
        binding = ActivityRegisterCrdComplaintsBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Checking a different option in the USCNO radio group is reported to
        // RadioGroupVisibilityListener, which is given this activity.
        binding.uscnoRadioGroup.setOnCheckedChangeListener(new RadioGroupVisibilityListener(this));

        // Index 0 is the "SELECT" placeholder; the districts follow in display order.
        ArrayList<District> districts = new ArrayList<>();
        districts.add(new District("000", "SELECT"));
        districts.add(new District("401", "KHAMMAM"));
        districts.add(new District("402", "WARANGAL URBAN"));
        districts.add(new District("407", "WARANGAL RURAL"));
        districts.add(new District("403", "KARIMNAGAR"));
        districts.add(new District("405", "ADILABAD"));
        districts.add(new District("404", "NIZAMABAD"));
        districts.add(new District("406", "BHADRADRI KOTHAGUDEM"));
        districts.add(new District("408", "JANGAON"));
        districts.add(new District("409", "BHOOPALAPALLY"));
        districts.add(new District("410", "MAHABUBABAD"));
        districts.add(new District("411", "JAGITYAL"));
        districts.add(new District("412", "PEDDAPALLY"));
        districts.add(new District("413", "KAMAREDDY"));
        districts.add(new District("414", "NIRMAL"));
        districts.add(new District("415", "ASIFABAD"));
        districts.add(new District("416", "MANCHERIAL"));
        // The adapter is given the list in the order above, so a spinner position is the list
        // index and position 0 is the placeholder.
        binding.districtSpinner.setAdapter(new DropdownAdapter(context, districts));
        binding.districtSpinner.setOnItemSelectedListener(new DistrictSelectedListener(this));

        binding.categorySpinner.setOnItemSelectedListener(new ComplaintCategorySelectedListener(this));
        binding.submitButton.setOnClickListener(new RegisterComplaintClickListener(this));

        // The progress dialog is shown before the token request and passed to
        // ComplaintCategoryCallback, which receives it when the token task completes.
        ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        progressDialog.setMessage("Loading...");
        progressDialog.showProgress(getSupportFragmentManager());
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new ComplaintCategoryCallback(this, progressDialog));
        } else {
            progressDialog.dismissSafely();
            AppUtils.showMessage(context, "Invalid user token");
        }
    }

    /** Shows message in a dialog with an OK button; nothing once the screen is destroyed. */
    public final void showDialog(String message) {
        // A destroyed activity has no usable window for a dialog, so the message is dropped.
        if (isDestroyed()) {
            return;
        }
        // OK has a null listener, so it only closes the dialog.
        new AlertDialog.Builder(dialogContext)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create()
                .show();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Going up behaves like a back press; the superclass result is still returned.
        super.onBackPressed();
        return super.onSupportNavigateUp();
    }
}
