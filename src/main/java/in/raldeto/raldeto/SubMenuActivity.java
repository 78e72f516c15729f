/*
 * Shows a vertical RecyclerView of submenu entries picked by a menu position from the launching
 * intent. onCreate reads the position from the extra "p" and the title from the extra "n". It then
 * chooses one of the MenuItems lists for that position and hands it, with this activity, to a
 * SubMenuAdapter. The toolbar up arrow behaves like the back key.
 */
package in.raldeto.raldeto;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.MenuItems;
import app.ui.SubMenuAdapter;
import androidx.appcompat.app.AppCompatActivity;

public class SubMenuActivity extends AppCompatActivity {
    public final SubMenuActivity self = this;
    public RecyclerView recyclerView;
    public int position;
    public ArrayList items;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_menu);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //getting the menu position from Intent extra
        position = getIntent().getIntExtra("p", -1);

        // getIntExtra returns -1 when "p" is absent, so a launch without it stops here with an
        // exception instead of showing a blank menu.
        if (position < 0)
            throw new NullPointerException("Please pass the Position of Menu through Intent!");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getIntent().getStringExtra("n"));
        }

        // Stays empty for positions with no case below, such as 2 or 4, which then show an empty
        // list.
        items = new ArrayList();

        //passing the menu items to submenu adapter
        switch (position) {
            case 0: { //for primary menu
                items = MenuItems.primaryMenuItems;
            }
            break;
            case 1: { //for complaints menu
                items = MenuItems.complaintMenuItems;
            }
            break;
            case 3: { //for submit menu
                items = MenuItems.submitMenuItems;
            }
            break;
        }

        recyclerView = findViewById(R.id.recyclerView);

        LinearLayoutManager llm = new LinearLayoutManager(self, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);

        SubMenuAdapter subMenuAdapter = new SubMenuAdapter(self, items);

        recyclerView.setAdapter(subMenuAdapter);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up is handled as a back press first, and the default navigate-up result is still
        // returned.
        super.onBackPressed();
        return super.onSupportNavigateUp();
    }
}
