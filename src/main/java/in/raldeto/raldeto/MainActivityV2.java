/*
 * Main screen for a signed-in FirebaseAuth user: a three-column grid of menu cells with
 * pull-to-refresh, a navigation drawer and an options menu. onCreate fills the drawer header and
 * profile views from the current user, builds the grid cells and hands them with serverItems to
 * MainMenuItemHandler, then calls refreshData. refreshData requests the user's ID token.
 * TokenFetchListener uses it to ask for consumer bills, and ObjectListCallback refills serverItems
 * and notifies the adapter. With no current user, onCreate finishes and starts LoginActivity.
 */
package in.raldeto.raldeto;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Arrays;

import app.otp.ProgressDialogFragment;
import app.ui.GridSpanSizeLookup;
import app.ui.MainMenuItemHandler;
import app.ui.MainRefreshListener;
import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import utils.AppUtils;

public class MainActivityV2 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Read by ObjectListCallback and NotifyAdapterRunnable to notify the grid adapter.
     */
    public RecyclerView recyclerView;
    public ImageView profileImage;
    /**
     * TokenFetchListener and ObjectListCallback turn this spinner off after refreshData turns it
     * on.
     */
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Twenty opaque colors, built by parseHexColor during static initialization. Entries 0 and 13
     * are the same color, and so are entries 12 and 19.
     */
    public static final int[] CHART_COLORS = new int[]{
            parseHexColor("#2ecc71"),
            parseHexColor("#f1c40f"),
            parseHexColor("#e74c3c"),
            parseHexColor("#3498db"),
            parseHexColor("#795548"),
            parseHexColor("#546E7A"),
            parseHexColor("#3D5AFE"),
            parseHexColor("#F44336"),
            parseHexColor("#E91E63"),
            parseHexColor("#EC407A"),
            parseHexColor("#673AB7"),
            parseHexColor("#607D8B"),
            parseHexColor("#FF5722"),
            parseHexColor("#2ecc71"),
            parseHexColor("#CDDC39"),
            parseHexColor("#263238"),
            parseHexColor("#AEEA00"),
            parseHexColor("#00B8D4"),
            parseHexColor("#6D4C41"),
            parseHexColor("#FF5722")
    };
    /**
     * Strips every '#', parses the rest as base-16 into a long, casts it to int and keeps the
     * three low bytes, so Color.rgb always returns an opaque color. For "#3498db": r = 0x34 = 52,
     * g = 0x98 = 152, b = 0xdb = 219. For an eight-digit "#80FF0000" the leading byte is dropped,
     * giving r = 255. Input that is not hex throws NumberFormatException.
     */
    public static int parseHexColor(String color) {
        String hex = color.replace("#", "");
        int col = (int) (Long.parseLong(hex, 16));

        int r = (col >> 16) & 0xFF;
        int g = (col >> 8) & 0xFF;
        int b = (col >> 0) & 0xFF;

        return Color.rgb(r, g, b);
    }
    public TextView headerText;
    /**
     * Filled in onCreate with sixteen titles, four per addAll call.
     */
    public final ArrayList menuTitles = new ArrayList();
    /**
     * hostActivity and dialogOwner both refer to this activity. Glide, App.logout, dialogs and the
     * callbacks use them as the context.
     */
    public final MainActivityV2 hostActivity = this;
    public final MainActivityV2 dialogOwner = this;
    /**
     * Number of spans in the grid. GridSpanSizeLookup decides how many spans each cell takes.
     */
    private final static int N_COLUMNS = 3;
    /**
     * Final, so ObjectListCallback clears and refills this same object; the reference handed to
     * MainMenuItemHandler in onCreate is never replaced.
     */
    public final ArrayList serverItems = new ArrayList();

    public TextView userNameText, userEmailText;

    /**
     * Turns the swipe spinner on and shows a "Fetching..." ProgressDialogFragment. It then asks
     * for the current user's ID token with getIdToken(false), which does not force a token
     * refresh. TokenFetchListener dismisses the dialog, and it or ObjectListCallback turns the
     * spinner off.
     */
    public final void refreshData() {
        swipeRefresh.setRefreshing(true);
        // onCreate sets the adapter before calling this method, and the null check covers any call
        // made while no adapter is set.
        if (recyclerView.getAdapter() != null)
            recyclerView.getAdapter().notifyDataSetChanged();

        //show progressbar
        ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        progressDialog.setMessage("Fetching...");
        progressDialog.showProgress(getSupportFragmentManager());

        if (FirebaseAuth.getInstance().getCurrentUser() != null)
            FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(
                    new TokenFetchListener(this, progressDialog));

    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {

        // The id is read but not used, so every navigation item ends in the same closeDrawer call.
        menuItem.getItemId();

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public final void onBackPressed() {

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        boolean drawerOpen = drawer.isDrawerOpen(GravityCompat.START);
        // Back closes the drawer only when the start-edge drawer is open. Otherwise the
        // activity's normal back handling runs.
        if (drawerOpen) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Index 0 is the first header view of the navigation drawer; the two text views and the
        // image are looked up inside it.
        View view = navigationView.getHeaderView(0);
        this.userNameText = view.findViewById(R.id.textView);
        userEmailText = view.findViewById(R.id.textView1);

        ImageView headerView = view.findViewById(R.id.imageView);


        // Both header views are filled only when FirebaseAuth.getInstance().getCurrentUser() is non-null.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            Glide.with(hostActivity)
                    .asDrawable().load(FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl()
            ).into(headerView);


            userNameText.setTypeface(AppUtils.appTypeface(this));
            userEmailText.setTypeface(AppUtils.appTypeface(this));
            // String.format("%s", x) writes "null" when the user has no display name, instead of
            // throwing.
            userNameText.setText(String.format("%s", FirebaseAuth.getInstance().getCurrentUser().getDisplayName()));
            this.userEmailText.setText(String.format("%s", FirebaseAuth.getInstance().getCurrentUser().getEmail()));
            // profile_image is looked up in the activity layout, not in the drawer header, and
            // R.drawable.user is its placeholder.
            ImageView profileImageView = findViewById(R.id.profile_image);

            RequestBuilder<Drawable> glideRequest = Glide.with(hostActivity)
                    .asDrawable()
                    .placeholder(R.drawable.user);
            glideRequest
                    .load(FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl())
                    .into(profileImageView);
        } else {
            // finish() does not return from onCreate, so this returns before the grid setup and
            // the second redirect below.
            finish();
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        // Sixteen titles in four groups.
        menuTitles.addAll(Arrays.asList("Report an Incident", "Complaints", "Vidyuth Prajavani", "Self Reading"));
        menuTitles.addAll(Arrays.asList("Pay Bills", "Bill History", "Online Payment History", "Link Aadhar & Mobile"));
        menuTitles.addAll(Arrays.asList("Tariff Details", "Energy Tips", "Safety Tips", "Feedback"));
        menuTitles.addAll(Arrays.asList("My Account", "Know your Bill", "Know your Officer", "Contact Us"));


        recyclerView = findViewById(R.id.recyclerView);
        swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        // Three columns from N_COLUMNS, with span sizes taken from GridSpanSizeLookup.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, N_COLUMNS);
        GridSpanSizeLookup gridSpanSizeLookup = new GridSpanSizeLookup();
        gridLayoutManager.setSpanSizeLookup(gridSpanSizeLookup);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Twenty-two cells. The third menu.MenuItem argument is the id each cell carries. The ids are
        // not in list order, so the list order sets the grid order.
        ArrayList items = new ArrayList();
        items.add(new menu.MenuItem(R.drawable.pole_broken_2, "Report An Incident", 101));
        items.add(new menu.MenuItem(R.drawable.website, "Consumer Grievances", 103));
        items.add(new menu.MenuItem(R.drawable.self_reading_removebg_preview, "Self Reading", 104));
        items.add(new menu.MenuItem(R.drawable.pay, "Pay Bill", 105));
        items.add(new menu.MenuItem(R.drawable.bill_1, "Bill History", 106));
        items.add(new menu.MenuItem(R.drawable.transaction_history, "Online Payment History", 107));
        items.add(new menu.MenuItem(R.drawable.search__1_, "New Connection request Status", 127));
        items.add(new menu.MenuItem(R.drawable.link_removebg_preview, "Link Aadhar & Mobile", 108));
        items.add(new menu.MenuItem(R.drawable.accounting, "Domestic Bill Calculator", 122));
        items.add(new menu.MenuItem(R.drawable.electric_meter, "How to take new connection", 123));
        items.add(new menu.MenuItem(R.drawable.edit, "How to Change (Name , Load, Category,Address)", 124));
        items.add(new menu.MenuItem(R.drawable.guidelines, "Power Consumption Guideline", 125));
        items.add(new menu.MenuItem(R.drawable.taxation, "Tariff Details", 109));
        items.add(new menu.MenuItem(R.drawable.energy_saving, "Energy Saving Tips", 110));
        items.add(new menu.MenuItem(R.drawable.shield, "Safety Tips", 111));
        items.add(new menu.MenuItem(R.drawable.feedback, "Feedback", 112));
        items.add(new menu.MenuItem(R.drawable.man, "My Account", 113));
        items.add(new menu.MenuItem(R.drawable.know_your_bill, "Know Your Bill", 114));
        items.add(new menu.MenuItem(R.drawable.chief_executive_officer, "Know Your Officer", 115));
        items.add(new menu.MenuItem(R.drawable.complain, "Contact Us", 116));
        items.add(new menu.MenuItem(R.drawable.privacy_policy, "Privacy Policy", 126));

        items.add(new menu.MenuItem(R.drawable.logout, "Log out", 117));

        // isRefreshing() is read before refreshData turns the spinner on, so the adapter gets the
        // spinner state from before the first refresh.
        recyclerView.setAdapter(new MainMenuItemHandler(this, hostActivity, items, serverItems, swipeRefresh.isRefreshing()));
        swipeRefresh.setOnRefreshListener(new MainRefreshListener(this));

        // Called after the adapter is attached, so the notifyDataSetChanged call in refreshData
        // reaches it.
        refreshData();

        profileImage = findViewById(R.id.image);
        headerText = findViewById(R.id.txt1);

        // The first check already returns when there is no user, so this else runs only if
        // getCurrentUser() has changed to null since then.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            Glide.with(hostActivity)
                    .asDrawable().load(FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl()
            ).into(profileImage);
            // Two lines: the display name, then the email.
            headerText.setText(String.format("%s\n%s", FirebaseAuth.getInstance().getCurrentUser().getDisplayName(), FirebaseAuth.getInstance().getCurrentUser().getEmail()));
        } else {
            finish();
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        // Sign out is on the negative button and cancel on the positive one. Only the negative
        // button calls App.logout with hostActivity.
        if (itemId == R.id.action_logout) {
            new AlertDialog.Builder(dialogOwner)
                    .setNegativeButton(R.string.sign_out,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    App.getInstance().logout(hostActivity);
                                }
                            }
                    )
                    .setPositiveButton(android.R.string.cancel,
                            new CancelClickListener()
                    )
                    .setTitle(R.string.sign_out_title)
                    .setMessage("Sign Out from application? Any Incidents saved for later " +
                            "will be deleted from this device!")
                    .create().show();
            // Returns true here, so super.onOptionsItemSelected is not called for logout.
            return true;
        } else if (itemId == R.id.action_rate_on_playstore) {
            String appPackage = getPackageName();
            try {
                startActivity(
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + appPackage)
                        ));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)));
            }
        }

        // Reached by the rate item and by any item not matched above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }


}
