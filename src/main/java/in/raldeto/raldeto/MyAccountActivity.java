/*
 * Shows the signed-in user's linked ConsumerAccount records and refreshes them from the server.
 * refreshAccounts sets the loading state and requests an ID token for AccountsTokenListener. Its
 * AccountsResponseCallback saves accounts and calls back into setLoadingState and showErrorDialog
 * here. onCreate fills the header, starts a refresh, queries ConsumerAccount through io.realm.p_2,
 * binds the result to LinkedServicesAdapter and attaches MyAccountListener to it. The options menu
 * switches between a progress item and a reload item, and its add item opens AddServiceActivity.
 */
package in.raldeto.raldeto;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import io.realm.RealmQuery;

import app.consumer.ConsumerAccount;
import db.RealmProvider;
import app.ui.LogoutClickListener;
import app.ui.MyAccountListener;
import app.ui.LinkedServicesAdapter;
import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.Glide;

public class MyAccountActivity extends AppCompatActivity {
    /**
     * Request code for AddServiceActivity, matched in onActivityResult.
     */
    private static final int SERVICE_ADD_REQUEST = 70;
    public final MyAccountActivity hostActivity;
    public final MyAccountActivity dialogOwner;
    /**
     * AccountsResponseCallback also hides this item directly when a logged-in reply fails.
     */
    public MenuItem progressMenuItem;
    public MenuItem reloadMenuItem;
    /** The state last given to setLoadingState, applied again once the menu exists. */
    public boolean loadingState;
    /** Time of the last pay click on a service row (MyAccountPayClickListener). */
    public long lastSyncTime;
    /**
     * Both fields point at this instance. Collaborators use them as context and for the
     * isDestroyed check.
     */
    public MyAccountActivity() {
        this.dialogOwner = this;
        this.hostActivity = this;
    }

    /**
     * Up is handled as a back press first, then the superclass handling runs.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        super.onBackPressed();
        return super.onSupportNavigateUp();
    }

    public Button actionButton;
    /**
     * Query result shared by LinkedServicesAdapter and MyAccountListener.
     */
    public io.realm.a0_2<ConsumerAccount> accounts;
    public RecyclerView accountsRecycler;
    public TextView headerText;
    public LinearLayout emptyContainer;

    /**
     * Shows the progress item before the token request. Each call builds a new
     * AccountsTokenListener, so overlapping refreshes each get their own callback.
     */
    public final void refreshAccounts() {
        setLoadingState(false);
        if (FirebaseAuth.getInstance().getCurrentUser() != null)
            FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(
                    new AccountsTokenListener(this));
    }

    // false shows the progress item, true shows the reload item
    public final void setLoadingState(boolean loaded) {
        // The menu items are null until onCreateOptionsMenu runs: the state is kept, and
        // onCreateOptionsMenu applies it.
        loadingState = loaded;
        // setLoadingState(true) hides the progress item and shows the reload item; false does the
        // reverse.
        if (progressMenuItem != null)
            progressMenuItem.setVisible(!loaded);
        if (reloadMenuItem != null)
            reloadMenuItem.setVisible(loaded);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 70 with RESULT_OK refreshes. A cancelled add leaves the list as it is.
        if (requestCode == SERVICE_ADD_REQUEST) {
            if (resultCode == RESULT_OK) {
                refreshAccounts();
            }
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // 0 is the value of View.VISIBLE.
        int DEFAULT_VISIBILITY = 0;

        this.headerText = findViewById(R.id.txt1);
        ImageView profileImage = findViewById(R.id.image);


        if (FirebaseAuth.getInstance().getCurrentUser() != null) {

            Glide.with(hostActivity)
                    .asDrawable().placeholder(R.drawable.user)
                    .load(FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl())
                    .into(profileImage);
            headerText.setText(String.format("%s\n%s", FirebaseAuth.getInstance().getCurrentUser().getDisplayName(), FirebaseAuth.getInstance().getCurrentUser().getEmail()));
        } else {
            // There is no return after this, so onCreate keeps going. refreshAccounts then skips
            // the token request because there is no user, but the local query and adapter setup
            // still run.
            finishAffinity();
            startActivity(new Intent(this, SplashActivity.class));
        }
        this.accountsRecycler = findViewById(R.id.recyclerView);
        this.emptyContainer = findViewById(R.id.container);
        this.accountsRecycler.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        );
        actionButton = findViewById(R.id.btn);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(
                    getString(R.string.title_activity_my_account)
            );
        }
        // The network refresh starts before the local query. Its results are saved later through
        // AccountsResponseCallback.
        this.refreshAccounts();
        // RealmProvider is initialized before io.realm.p_2.I() is called, as in
        // AccountsResponseCallback.
        new RealmProvider(dialogOwner);
        RealmProvider.initialize();
        io.realm.p_2 realm = io.realm.p_2.I();
        RealmQuery<ConsumerAccount> consumerAccountQuery = realm.K(
                ConsumerAccount.class
        );
        consumerAccountQuery.a();
        accounts = consumerAccountQuery.b();
        // Visibility is set only here, from the first count. Later updates depend on
        // MyAccountListener.
        emptyContainer.setVisibility(accounts.size() > 0 ?
                View.INVISIBLE : DEFAULT_VISIBILITY);
        accountsRecycler.setAdapter(new LinkedServicesAdapter(this, accounts));

        accounts.e(new MyAccountListener(this));
        // The bottom button is wired to LogoutClickListener with this activity.
        actionButton.setOnClickListener(new LogoutClickListener(this));
    }


    /**
     * Nothing is shown if hostActivity is destroyed. The message is stored in builder.a.f before
     * a() is called and show() runs on the result. An Exception from any of these steps is printed
     * and dropped, and any other Throwable is rethrown.
     */
    public static void showErrorDialog(MyAccountActivity activity, String message) {
        if (!activity.hostActivity.isDestroyed()) {
            try {
                //Show dialog in support lib
                try {
                    androidx.appcompat.app.b_2.a_2 builder
                            = new androidx.appcompat.app.b_2.a_2(activity.dialogOwner);
                    builder.c(null);
                    builder.e();
                    builder.a.f = message;
                    builder.a().show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu_add_service) {
        // findItem returns null for an id the inflated menu lacks, and setLoadingState and the add
        // item check allow for that.
        getMenuInflater().inflate(R.menu.menu_progressbar_nd_reload, menu_add_service);
        progressMenuItem = menu_add_service.findItem(R.id.menu_progressbar);
        reloadMenuItem = menu_add_service.findItem(R.id.menu_reload);
        MenuItem addMenuItem = menu_add_service.findItem(R.id.menu_add);
        if (addMenuItem != null)
            addMenuItem.setVisible(true);
        // Applies the state stored before the menu existed, so the refresh started in onCreate
        // shows the progress item once the menu is built.
        setLoadingState(loadingState);
        return super.onCreateOptionsMenu(menu_add_service);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Both handled items, like any other item, still go on to super.onOptionsItemSelected.
        if (item.getItemId() == R.id.menu_reload) {
            refreshAccounts();
        } else if (item.getItemId() == R.id.menu_add) {
            startActivityForResult(
                    new Intent(this, AddServiceActivity.class),
                    SERVICE_ADD_REQUEST
            );
        }
        return super.onOptionsItemSelected(item);
    }
}
