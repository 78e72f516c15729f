/*
 * Form screen with a circle spinner filled from a fixed district list, an ERO spinner, three text
 * inputs and a submit button. UpdateAdharSpinnerListener handles circle selections and
 * UpdateAdharSubmitClickListener handles the button. Both receive the activity itself, whose view
 * fields are public. showDialog shows a message unless the activity is already destroyed.
 */
package in.raldeto.raldeto;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.b_2;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import common.District;
import menu.DropdownAdapter;
import app.ui.UpdateAdharSpinnerListener;
import app.ui.UpdateAdharSubmitClickListener;
import androidx.appcompat.app.AppCompatActivity;

public class UpdateAdharMobileActivity extends AppCompatActivity {

    /**
     * Both fields are this activity; showDialog checks one for destruction and builds the dialog
     * on the other.
     */
    public final UpdateAdharMobileActivity hostActivity = this;
    public final UpdateAdharMobileActivity dialogContext = this;
    public static final int DEFAULT_INDEX = 0;
    public Spinner circleSpinner;
    public Spinner eroSpinner;
    public Button submitButton;
    public EditText aadharInput;
    public EditText phoneInput;
    public EditText scInput;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_adhar_mobile);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        /* Enable the back arrow in the toolbar */
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        circleSpinner = findViewById(R.id.spinner_circle);
        eroSpinner = findViewById(R.id.spinner_ero);

        final ArrayList<District> districtArrayList = new ArrayList<>();
        // Index 0 is a SELECT placeholder with code 000, so the spinner starts on no real
        // district. The rest follow display order, not code order: 407 sits right after 402, so a
        // spinner position can't be turned into a code by arithmetic.
        districtArrayList.add(new District("000", "SELECT"));
        districtArrayList.add(new District("401", "KHAMMAM"));
        districtArrayList.add(new District("402", "WARANGAL URBAN"));
        districtArrayList.add(new District("407", "WARANGAL RURAL"));
        districtArrayList.add(new District("403", "KARIMNAGAR"));
        districtArrayList.add(new District("405", "ADILABAD"));
        districtArrayList.add(new District("404", "NIZAMABAD"));
        districtArrayList.add(new District("406", "BHADRADRI KOTHAGUDEM"));
        districtArrayList.add(new District("408", "JANGAON"));
        districtArrayList.add(new District("409", "BHOOPALAPALLY"));
        districtArrayList.add(new District("410", "MAHABUBABAD"));
        districtArrayList.add(new District("411", "JAGITYAL"));
        districtArrayList.add(new District("412", "PEDDAPALLY"));
        districtArrayList.add(new District("413", "KAMAREDDY"));
        districtArrayList.add(new District("414", "NIRMAL"));
        districtArrayList.add(new District("415", "ASIFABAD"));
        districtArrayList.add(new District("416", "MANCHERIAL"));

        DropdownAdapter circleAdapter = new DropdownAdapter(hostActivity,
                districtArrayList);
        circleSpinner.setAdapter(circleAdapter);

        circleSpinner.setOnItemSelectedListener(new UpdateAdharSpinnerListener(this));

        submitButton = findViewById(R.id.btn);

        scInput = findViewById(R.id.et_sc);
        aadharInput = findViewById(R.id.et_aadhar);
        phoneInput = findViewById(R.id.et_phone);

        // Every view field is assigned before this listener is attached, so none is still null
        // when the listener receives the activity.
        submitButton.setOnClickListener(new UpdateAdharSubmitClickListener(this));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        super.onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * The isDestroyed check skips showing on a finished screen. Any exception while building or
     * showing the dialog is printed and swallowed, so a failed message never ends the form.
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
