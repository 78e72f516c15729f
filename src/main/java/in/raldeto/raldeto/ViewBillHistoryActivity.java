/*
 * Bill history screen with a bar chart, a vertical list and a toolbar year spinner. onCreate only
 * binds views and sets the title and subtitle from the intent. Loading starts in
 * onCreateOptionsMenu: choosing a year shows a progress dialog and, with a signed-in Firebase
 * user, requests an ID token. That token's completion goes to BillHistoryFetchCallback. barColors
 * is a public palette, and showDialog is a static message helper.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.b_2;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.firebase.auth.FirebaseAuth;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import common.DateFormats;
import app.otp.ProgressDialogFragment;
import androidx.appcompat.app.AppCompatActivity;

public class ViewBillHistoryActivity extends AppCompatActivity {
    /**
     * Twenty fixed bar colours, each the result of w2.a_2.a on a hex string, computed once when
     * the class loads.
     */
    public final static int[] barColors = {
            w2.a_2.a("#2ecc71"),//green
            w2.a_2.a("#f1c40f"),//yellow
            w2.a_2.a("#e74c3c"),//red
            w2.a_2.a("#3498db"),//Blue
            w2.a_2.a("#795548"),//brown
            w2.a_2.a("#546E7A"),//Blue Grey
            w2.a_2.a("#3D5AFE"),//Indigo
            w2.a_2.a("#F44336"),//RED
            w2.a_2.a("#E91E63"),//PINK
            w2.a_2.a("#9C27B0"),//PURPLE
            w2.a_2.a("#673AB7"),//DEEP PURPLE
            w2.a_2.a("#607D8B"),//BLUE GREY
            w2.a_2.a("#FF5722"),//DEEP ORANGE
            w2.a_2.a("#FFEB3B"),//YELLOW
            w2.a_2.a("#CDDC39"),//LIME
            w2.a_2.a("#263238"),//BLUE GREY 9
            w2.a_2.a("#AEEA00"),//LIME A 700
            w2.a_2.a("#00B8D4"),//CYAN A 700
            w2.a_2.a("#6D4C41"),//BROWN 600
            w2.a_2.a("#FF5722"),//DEEP ORANGE
    };
    public final ViewBillHistoryActivity dialogContext = this;
    public final ViewBillHistoryActivity hostActivity = this;
    public RecyclerView recyclerView;
    public Spinner yearSpinner;
    public BarChart barChart;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_bill_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        /* Enable the back arrow in the toolbar */

        barChart = findViewById(R.id.barChart);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Bill History");
            // Prefers the "scno" extra and falls back to "uscno"; with neither, string
            // concatenation gives "USCNO.null".
            getSupportActionBar().setSubtitle("USCNO." + (getIntent().getStringExtra("scno") != null ? getIntent().getStringExtra("scno") : getIntent().getStringExtra("uscno")));
        }
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        super.onBackPressed();
        return super.onSupportNavigateUp();
    }

    public static void showDialog(ViewBillHistoryActivity self, String message, DialogInterface.OnClickListener listener) {

        // Like the other screens' helpers, this one skips a destroyed activity and swallows
        // exceptions. It differs in passing the caller's listener to builder.c, where those pass
        // null.
        if (!self.hostActivity.isDestroyed()) {
            try {
                b_2.a_2 builder = new b_2.a_2(self.dialogContext);
                builder.c(listener);
                builder.e();
                builder.a.f = message;
                builder.a().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_year_spinner, menu);
        MenuItem item = menu.findItem(R.id.menu_spinner);
        yearSpinner = (Spinner) item.getActionView();
        // getActionView can return null when the menu item has no action view, in which case no
        // spinner and no loading are set up.
        if (yearSpinner != null) {
            final ArrayList<String> years = new ArrayList<>();
            SimpleDateFormat dateFormat = DateFormats.dateFormat;
            int currentYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
            // Counts down from the current year and stops before 2015, so 2016 is the oldest
            // entry. If the current year is Y, position 0 is Y and the list holds Y - 2015
            // entries.
            for (; currentYear > 2015; currentYear--) {
                years.add(currentYear + "");
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(dialogContext,
                    android.R.layout.simple_dropdown_item_1line, years);
            yearSpinner.setAdapter(adapter);
            // The spinner reports its first item as selected once it is set up, so the newest year
            // loads without any user action. Every later pick starts another load.
            yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    final String yearValue = years.get(position);
                    final ViewBillHistoryActivity self = ViewBillHistoryActivity.this;
                    // A new progress dialog is made for each selection; BillHistoryFetchCallback
                    // gets it together with the activity and the year string.
                    ProgressDialogFragment progressDialog = new ProgressDialogFragment();
                    progressDialog.setMessage("Loading...");
                    progressDialog.showProgress(self.getSupportFragmentManager());
                    if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                        FirebaseAuth.getInstance().getCurrentUser()
                                .getIdToken(false)
                                .addOnCompleteListener(new BillHistoryFetchCallback(self, yearValue, progressDialog));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }
}
