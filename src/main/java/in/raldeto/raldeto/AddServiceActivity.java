/*
 * Form for adding a service. It has a circle spinner filled with a fixed list of district code and
 * name pairs, an ERO spinner, a service number field, a nickname field and a submit button.
 * Selection on the circle spinner goes to a ServiceSelectionListener and the submit click goes to
 * a UscnoValidateListener, each built with this activity. showMessage shows text only while the
 * activity is alive.
 */
package in.raldeto.raldeto;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import common.District;
import app.ui.ServiceSelectionListener;
import app.ui.UscnoValidateListener;

import java.util.ArrayList;
import androidx.appcompat.app.AppCompatActivity;

public class AddServiceActivity extends AppCompatActivity {

    public static final int UNSET = 0x000000;
    public final AddServiceActivity activity = this;
    public Spinner circleSpinner;
    /**
     * The Ero spinner.
     */
    public Spinner eroSpinner;
    /**
     * The Submit button.
     */
    public Button submitButton;

    /**
     * The Sc edit text.
     */
    public EditText scEditText;

    /**
     * The Nick name edit text.
     */
    public EditText nickNameEditText;

    @Override
    public final boolean onSupportNavigateUp()
    {
        super.onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Show message.
     *
     * @param msg the msg
     */
    public final void showMessage(String msg)
    {
        // hostActivity is a final field set at construction, so it is already assigned here even
        // though it is declared below. The check skips destroyed activities, where showing a
        // window would fail.
        if (!hostActivity.isDestroyed()) {
            try {
                final androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(activity);

                builder.c(null);
                builder.e();
                builder.a.f =msg;
                builder.a().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final AddServiceActivity hostActivity=this;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_service);
        Toolbar bar = findViewById(R.id.toolbar);
        setSupportActionBar(bar);

        if(getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        circleSpinner = findViewById(R.id.spinner_circle);
        eroSpinner = findViewById(R.id.spinner_ero);
        ArrayList<District> space = new ArrayList<>();
        // Entry 0 is the "000" placeholder, so real circles start at position 1. Entries follow
        // this listed order, not code order (407 comes right after 402).
        space.add(new District("000","SELECT"));
        space.add(new District("401","KHAMMAM"));
        space.add(new District("402","WARANGAL URBAN"));
        space.add(new District("407","WARANGAL RURAL"));
        space.add(new District("403","KARIMNAGAR"));
        space.add(new District("405","ADILABAD"));
        space.add(new District("404","NIZAMABAD"));
        space.add(new District("406","BHADRADRI KOTHAGUDEM"));
        space.add(new District("408","JANGAON"));
        space.add(new District("409","BHOOPALAPALLY"));
        space.add(new District("410","MAHABUBABAD"));
        space.add(new District("411","JAGITYAL"));
        space.add(new District("412","PEDDAPALLY"));
        space.add(new District("413","KAMAREDDY"));
        space.add(new District("414","NIRMAL"));
        space.add(new District("415","ASIFABAD"));
        space.add(new District("416","MANCHERIAL"));
        circleSpinner.setAdapter(new menu.DropdownAdapter(activity, space));
        ServiceSelectionListener sl = new ServiceSelectionListener(this);
        circleSpinner.setOnItemSelectedListener(sl);
        submitButton = findViewById(R.id.btn);
        scEditText = findViewById(R.id.et_sc);
        nickNameEditText = findViewById(R.id.et_nick_name);

        submitButton.setOnClickListener(
            new UscnoValidateListener(this)
        );

    }
}
