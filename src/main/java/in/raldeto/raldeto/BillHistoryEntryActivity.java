/*
 * Entry screen for bill history, opened with a "mode" extra. It has a circle spinner with the
 * fixed district list, an ERO spinner, a saved-service field, a service number field with a clear
 * action, a saved-services button and a submit button. Each control's behaviour lives in a
 * listener built with this activity: BillHistorySpinnerListener,
 * BillHistorySavedServicesClickListener, ClearUscnoListener and BillHistorySubmitListener. Before
 * the buttons are wired, records is filled by a chain of io.realm calls on ConsumerAccount.class.
 * showMessage works as in AddServiceActivity.
 */
package in.raldeto.raldeto;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.consumer.ConsumerAccount;
import db.RealmProvider;
import common.District;
import app.ui.BillHistorySubmitListener;

import java.util.ArrayList;

import menu.DropdownAdapter;
import androidx.appcompat.app.AppCompatActivity;

public class BillHistoryEntryActivity extends AppCompatActivity {
    public static final int UNSET = 0;
    public final BillHistoryEntryActivity activity = this;
    public Spinner circleSpinner;
    public Spinner eroSpinner;
    public Button submitButton;
    public EditText savedScEditText;

    @Override
    public final boolean onSupportNavigateUp()
    {
        super.onBackPressed();
        return super.onSupportNavigateUp();
    }

    public final void showMessage(String msg) {
        // hostActivity is a final field set at construction, so it is already assigned here even
        // though it is declared below.
        if (!hostActivity.isDestroyed()) {
            try {
                final androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(activity);

                builder.c(null);
                builder.e();
                builder.a.f = (msg);
                builder.a().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public final BillHistoryEntryActivity hostActivity=this;
    /**
     * The Records.
     */
    public io.realm.a0_2<ConsumerAccount> records;

    /**
     * The mode.
     */
    public String mode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bill_history_entry);

        Toolbar bar = findViewById(R.id.toolbar);

        setSupportActionBar(bar);
        mode = getIntent().getStringExtra("mode");

        if(getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        circleSpinner = findViewById(R.id.spinner_circle);
        eroSpinner = findViewById(R.id.spinner_ero);
        savedScEditText = findViewById(R.id.et_saved_sc);
        final EditText uscEditText = findViewById(R.id.et_usc);
        ArrayList<District> space = new ArrayList<>();
        // Placeholder "000" sits at position 0, followed by the same codes in the same order as in
        // AddServiceActivity. Changing one list without the other makes the two screens' spinner
        // positions disagree.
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
        menu.DropdownAdapter adapter = new DropdownAdapter(activity, space);
        circleSpinner.setAdapter(adapter);
        app.ui.BillHistorySpinnerListener sl = new app.ui.BillHistorySpinnerListener(this);
        circleSpinner.setOnItemSelectedListener(sl);
        // The provider is constructed and getRealm is called before the static io.realm.p_2.I()
        // below; the return values of both are discarded.
        new RealmProvider(this);
        RealmProvider.getRealm();
        final io.realm.p_2 instance = io.realm.p_2.I();
        records = instance.K(ConsumerAccount.class)
            .b();

        Button btn_recent = findViewById(R.id.btn1);
        btn_recent.setOnClickListener(
            new BillHistorySavedServicesClickListener(this)
        );

        TextView txt_clear_usc = findViewById(R.id.txt);
        txt_clear_usc.setOnClickListener(
            new app.ui.ClearUscnoListener(this)
        );

        submitButton = findViewById(R.id.btn);
        final EditText scEditText = findViewById(R.id.et_sc);

        submitButton.setOnClickListener(
            new BillHistorySubmitListener(this)
        );

    }
}
