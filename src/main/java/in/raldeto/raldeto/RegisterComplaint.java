package in.raldeto.raldeto;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.consumer.ConsumerAccount;
import app.ui.ComplaintSubmitListener;
import app.ui.SubCategorySpinnerListener;
import common.District;
import db.RealmProvider;
import menu.DropdownAdapter;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Registers a complaint about a service: its service number (typed or picked from the saved
 * services), a phone number, the category and sub-category, and the issue. The categories and
 * their sub-categories come from the asset complaint_categories.json (categoryData).
 */
public class RegisterComplaint extends AppCompatActivity {

    /** The asset of the complaint categories, keyed by category code. */
    public static final String CATEGORIES_ASSET = "complaint_categories.json";

    public final RegisterComplaint context = this;
    public final RegisterComplaint hostActivity = this;
    public final RegisterComplaint dialogContext = this;
    public EditText scnoInput;
    public EditText phoneInput;
    public EditText issueInput;
    public Spinner categorySpinner;
    public Spinner subCategorySpinner;
    /** The services linked to the account, stored in Realm. */
    public List<ConsumerAccount> savedServices;
    /** Per category code: catName and its subcat list (subCatCode, subCatName). */
    public JSONObject categoryData = new JSONObject();
    /** The sub-categories of the chosen category, filled by SubCategorySpinnerListener. */
    public final ArrayList<District> subCategoryList = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_complaint);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        scnoInput = findViewById(R.id.et_scno);
        phoneInput = findViewById(R.id.et_phone);
        issueInput = findViewById(R.id.et_issue);
        categorySpinner = findViewById(R.id.spinner_category);
        subCategorySpinner = findViewById(R.id.spinner_sub_category);

        ArrayList<District> categories = new ArrayList<>();
        try {
            categoryData = new JSONObject(readAsset(CATEGORIES_ASSET));
            Iterator<String> codes = categoryData.keys();
            while (codes.hasNext()) {
                String code = codes.next();
                categories.add(new District(code, categoryData.getJSONObject(code).getString("catName")));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        categorySpinner.setAdapter(new DropdownAdapter(context, categories));
        categorySpinner.setOnItemSelectedListener(new SubCategorySpinnerListener(this));

        new RealmProvider(this);
        savedServices = RealmProvider.getRealm().K(ConsumerAccount.class).b();
        Button savedServicesButton = findViewById(R.id.btn_saved_services);
        savedServicesButton.setOnClickListener(new SavedServicesClickListener(this));
        Button submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new ComplaintSubmitListener(this));
    }

    /** The text of an asset, read as UTF-8. */
    public final String readAsset(String name) throws IOException {
        try (InputStream in = getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /** Shows message in a dialog whose OK runs okListener; nothing once the screen is destroyed. */
    public final void showDialog(String message, DialogInterface.OnClickListener okListener) {
        if (isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(dialogContext)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, okListener)
                .create()
                .show();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        super.onBackPressed();
        return super.onSupportNavigateUp();
    }
}
