/*
 * Home screen for a signed-in Firebase user. onCreate sends a user who is not signed in to
 * LoginActivity. Otherwise it fills the drawer header and a profile card with the user's photo
 * (loaded with Glide), name and email. It also lists 16 feature titles in a three-column grid
 * through MainFabRowAdapter and requests the user's ID token, with LoginCallback handling the
 * result. The options menu offers sign-out behind a confirmation dialog and a store rating link,
 * and the back key closes an open navigation drawer before leaving the screen.
 */
package in.raldeto.raldeto;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import com.google.firebase.auth.FirebaseUser;
import androidx.appcompat.app.AppCompatActivity;
import utils.AppUtils;

@Deprecated
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity = this;

    public final MainActivity context = this;

    /**
     * Titles for the grid tiles, added in onCreate only after the sign-in check passes; the
     * adapter receives this same list.
     */
    public final ArrayList<String> menuTitles;
    public final Integer[] icons;

    public TextView headerTitleText;

    public TextView headerSubtitleText;

    public RecyclerView recyclerView;

    public ImageView userImage;
    public TextView userInfoText;

    /**
     * ViewHolder for one grid tile; the view-taking constructor looks up the icon and title once,
     * so binding can reuse them without repeating findViewById.
     */
    public static final class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public static final int VIEW_TYPE;

        static {
            VIEW_TYPE = 0;
        }

        public ImageView icon;
        public TextView title;

        protected PlaceholderViewHolder() {
            super(null);
        }

        /** A tile of layout_fab_row: its icon button and title (made by EntityListAdapter). */
        public PlaceholderViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.fab);
            this.title = (TextView) view.findViewById(R.id.txt1);
        }
    }

    static {
        parseColor("#2ecc71");
        parseColor("#f1c40f");
        parseColor("#e74c3c");
        parseColor("#3498db");
        parseColor("#795548");
        parseColor("#546E7A");
        parseColor("#3D5AFE");
        parseColor("#F44336");
        parseColor("#E91E63");
        parseColor("#EC407A");
        parseColor("#673AB7");
        parseColor("#607D8B");
        parseColor("#FF5722");
        parseColor("#2ecc71");
        parseColor("#CDDC39");
        parseColor("#263238");
        parseColor("#AEEA00");
        parseColor("#00B8D4");
        parseColor("#6D4C41");
        parseColor("#FF5722");
    }

    /**
     * The title list starts empty here and is filled in onCreate; the icon array is fixed at
     * construction.
     */
    public MainActivity() {
        ArrayList<String> arrayList = new ArrayList<>();
        this.menuTitles = arrayList;
        this.icons = new Integer[]{Integer.valueOf((int) R.drawable.ic_camera_alt_white_24dp), Integer.valueOf((int) R.drawable.ic_border_color_white_24dp), Integer.valueOf((int) R.drawable.support_agent_24px), Integer.valueOf((int) R.drawable.bill), Integer.valueOf((int) R.drawable.ic_payment_white_24dp), Integer.valueOf((int) R.drawable.ic_history_white_24dp), Integer.valueOf((int) R.drawable.ic_attach_money_white_24dp), Integer.valueOf((int) R.drawable.link_aadhar), Integer.valueOf((int) R.drawable.tariff), Integer.valueOf((int) R.drawable.energytips), Integer.valueOf((int) R.drawable.safety_tips), Integer.valueOf((int) R.drawable.ic_feedback_white_24dp), Integer.valueOf((int) R.drawable.ic_person_white_24dp), Integer.valueOf((int) R.drawable.ic_notifications_white_24dp), Integer.valueOf((int) R.drawable.ic_settings_white_24dp), Integer.valueOf((int) R.drawable.ic_phone_in_talk_white_24dp), Integer.valueOf((int) R.drawable.ic_location_on_white_24dp)};
    }

    /**
     * Any selection closes the drawer: 8388611 is Gravity.START, so the drawer on the start edge
     * closes, and returning true marks the item as selected.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        menuItem.getItemId();
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(8388611);
        return true;
    }

    /**
     * The back key first closes an open start-edge drawer and only leaves the screen when the
     * drawer is already closed.
     */
    @Override
    public final void onBackPressed() {
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        boolean drawerOpen = drawerLayout.isDrawerOpen(8388611);
        if (drawerOpen) {
            drawerLayout.closeDrawer(8388611);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The sign-in check runs before any menu titles are added, so a signed-out user never gets the
     * grid: finish() plus starting LoginActivity replaces this screen, and the early return stops
     * the rest of setup.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(" E X A M P L E");
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The title, subtitle and image views belong to the navigation view's first header, not
        // the activity layout, so they are looked up on headerView.
        View headerView = navigationView.getHeaderView(0);
        this.headerTitleText = (TextView) headerView.findViewById(R.id.textView);
        this.headerSubtitleText = (TextView) headerView.findViewById(R.id.textView1);
        ImageView imageView = (ImageView) headerView.findViewById(R.id.imageView);
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        MainActivity mainActivity = this.activity;
        if (currentUser != null) {
            // Glide loads the profile photo URL asynchronously into the header image and is tied
            // to this activity's lifecycle through Glide.with.
            Glide.with(mainActivity).asDrawable().load(FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl()).into(imageView);
            this.headerTitleText.setTypeface(AppUtils.appTypeface(this));
            this.headerSubtitleText.setTypeface(AppUtils.appTypeface(this));
            this.headerTitleText.setText(String.format("%s", new Object[]{FirebaseAuth.getInstance().getCurrentUser().getDisplayName()}));
            this.headerSubtitleText.setText(String.format("%s", new Object[]{FirebaseAuth.getInstance().getCurrentUser().getEmail()}));
        } else {
            finish();
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        this.menuTitles.add("Report an Incident");
        this.menuTitles.add("Complaints");
        this.menuTitles.add("Vidyuth Prajavani");
        this.menuTitles.add("Self Reading");
        this.menuTitles.add("Pay Bills");
        this.menuTitles.add("Bill History");
        this.menuTitles.add("Online Payment History");
        this.menuTitles.add("Link Aadhar & Mobile");
        this.menuTitles.add("Tariff Details");
        this.menuTitles.add("Energy Tips");
        this.menuTitles.add("Safety Tips");
        this.menuTitles.add("Feedback");
        this.menuTitles.add("My Account");
        this.menuTitles.add("Know your Bill");
        this.menuTitles.add("Know your Officer");
        this.menuTitles.add("Contact Us");
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // With three columns, the 16 titles fill five full rows plus one tile in a sixth row (16 =
        // 5 × 3 + 1).
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.recyclerView.setAdapter(new MainFabRowAdapter(this, this.menuTitles));
        this.userImage = (ImageView) findViewById(R.id.image);
        this.userInfoText = (TextView) findViewById(R.id.txt1);
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            Glide.with(mainActivity).asDrawable().load(FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl()).into(this.userImage);
            // The profile card repeats the header data, with name and email on two lines of one
            // text view.
            this.userInfoText.setText(String.format("%s\n%s", new Object[]{FirebaseAuth.getInstance().getCurrentUser().getDisplayName(), FirebaseAuth.getInstance().getCurrentUser().getEmail()}));
        } else {
            finish();
            startActivity(new Intent(this, LoginActivity.class));
        }
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            // getIdToken(false) returns the cached token unless it has expired, instead of forcing
            // a refresh; LoginCallback receives the completed task.
            FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new LoginCallback(this));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Handles sign-out and store rating; any other item goes to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_logout) {
            // Sign-out is wired to the dialog's negative button and Cancel to the positive one,
            // whose listener does nothing; either press closes the dialog.
            new AlertDialog.Builder(this.context).setNegativeButton(R.string.sign_out, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    // MainActivity.this.activity is needed here because a plain this would be the
                    // anonymous listener rather than the activity.
                    App.getInstance().logout(MainActivity.this.activity);
                }
            }).setPositiveButton(android.R.string.cancel, new CancelClickListener()).setTitle(R.string.sign_out_title)
                    .setMessage("Sign Out from application? Any Incidents saved for later will be deleted from this device!")
                    .create().show();
            return true;
        } else if (itemId != R.id.action_rate_on_playstore) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            String packageName = getPackageName();
            try {
                // The market: URI opens the Play Store app; when no app can handle it,
                // startActivity throws ActivityNotFoundException and the web page for the same
                // package id opens instead.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.format("market://details?id=%s", new Object[]{packageName}))));
            } catch (ActivityNotFoundException unused) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s", new Object[]{packageName}))));
            }
            // After either launch the superclass result is returned, not true as in the sign-out
            // branch.
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Parses a #RRGGBB string into an opaque color. For #2ecc71, 0x2ecc71 splits into red 0x2e =
     * 46, green 0xcc = 204 and blue 0x71 = 113, giving Color.rgb(46, 204, 113). Only the low 24
     * bits are used, so the alpha digits of an eight-digit string are dropped. Text that is not
     * hex throws NumberFormatException.
     */
    public static int parseColor(String str) {
        int parseLong = (int) Long.parseLong(str.replace("#", ""), 16);
        return Color.rgb((parseLong >> 16) & 0xff, (parseLong >> 8) & 0xff, (parseLong >> 0) & 0xff);
    }
}
