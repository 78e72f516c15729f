/*
 * Shows the user's saved services from local ConsumerAccount results and refreshes them from the
 * server. onCreate sets up the toolbar, the list and two buttons, using AddServiceClickListener
 * and PayInstantClickListener, and starts loadBills. It then initialises RealmProvider and binds a
 * PayBillsServicesAdapter and a PayBillsDataListener to the results. loadBills asks FirebaseAuth
 * for an ID token and PayBillsTokenListener sends the request. PayBillsCallback runs
 * ClearBillsTransaction, saves the returned services and ends the load with setLoadingState. The
 * reload menu item and an OK result for request code 70 restart it.
 */
package in.raldeto.raldeto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import io.realm.RealmQuery;

import app.consumer.ConsumerAccount;
import db.RealmProvider;
import app.ui.AddServiceClickListener;
import app.ui.PayBillsDataListener;
import app.ui.PayInstantClickListener;
import app.ui.PayBillsServicesAdapter;
import androidx.appcompat.app.AppCompatActivity;

public class PayBillsActivity extends AppCompatActivity
{
    /**
     * Both fields hold this activity: contextActivity is used as the Context for helpers and
     * dialogs, and selfActivity for the destroyed check and logout.
     */
    public final PayBillsActivity contextActivity = this,selfActivity= this;
    public RecyclerView billsList;
    public io.realm.a0_2<ConsumerAccount> bills;
    public Button secondButton,firstButton;
    public LinearLayout container;
    public MenuItem progressMenuItem,reloadMenuItem;
    /** The state last given to setLoadingState, applied again once the menu exists. */
    public boolean loadingState;
    
    public final void loadBills()
    {
        setLoadingState(false);
        // getIdToken(false) does not force a token refresh, and the result comes back through
        // PayBillsTokenListener.
        if(FirebaseAuth.getInstance().getCurrentUser()!=null)FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new PayBillsTokenListener(this));
    }
    
    public static final int NO_FLAG = 0;
    public static void showErrorDialog(PayBillsActivity activity, String msg)
    {
        // A result may come back after the screen has closed; the destroyed check then skips the
        // dialog, and errors while building it are printed rather than thrown.
        if(activity.selfActivity.isDestroyed())return;
        try
        {
            androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(activity.contextActivity);
            builder.c(null);
            builder.e();
            builder.a.f= msg;
            androidx.appcompat.app.b_2 dialog = builder.a();
            dialog.show();
        }catch(Exception ex){ex.printStackTrace();}
    }
    
    /**
     * A trace: loadBills passes false, so progress shows and reload hides; PayBillsCallback passes
     * true when a load ends, so progress hides and reload shows.
     */
    public final void setLoadingState(boolean loading)
    {
        // Either item is null until onCreateOptionsMenu has run, as when onCreate starts the first
        // load: the state is kept, and onCreateOptionsMenu applies it.
        loadingState = loading;
        if(progressMenuItem!= null)progressMenuItem.setVisible(!loading);
        if(reloadMenuItem != null)reloadMenuItem.setVisible(loading);
    }
    
    @Override
    public final boolean onSupportNavigateUp()
    {
        // Up navigation runs the back handling first, then returns the default up result.
        super.onBackPressed();
        return super.onSupportNavigateUp();
    }
    
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 70 together with RESULT_OK reloads; a cancelled result, for example,
        // leaves the current list untouched.
        if(requestCode == 70 && resultCode == Activity.RESULT_OK) loadBills();
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_bills);
        final Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        billsList = findViewById(R.id.recyclerView);
        container = findViewById(R.id.container);
        billsList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        secondButton = findViewById(R.id.btn2);
        firstButton = findViewById(R.id.btn1);
        if(getSupportActionBar()!=null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.saved_services));
        }
        secondButton.setOnClickListener(new AddServiceClickListener(this));
        firstButton.setOnClickListener(new PayInstantClickListener(this));
        // The token request is started before RealmProvider.init below, so its result always
        // arrives through the listener after this setup has begun.
        loadBills();
        new RealmProvider(contextActivity);
        RealmProvider.init();
        RealmQuery query = io.realm.p_2.I().K(ConsumerAccount.class);
        // query.a() is called on the query before query.b() produces the results held in bills.
        query.a();
        bills = query.b();
        // This is decided only once, here: 0 saved services leaves the container VISIBLE, while 1
        // or more makes it INVISIBLE, which keeps its space in the layout.
        container.setVisibility(bills.size()>0?View.INVISIBLE:View.VISIBLE);
        PayBillsServicesAdapter adapter = new PayBillsServicesAdapter(this,bills);
        billsList.setAdapter(adapter);
        // PayBillsDataListener is added to the same results that the adapter shows.
        bills.e(new PayBillsDataListener(this));
    }
    
    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_progressbar_nd_reload,menu);
        progressMenuItem = menu.findItem(R.id.menu_progressbar);
        reloadMenuItem = menu.findItem(R.id.menu_reload);
        // If the first load ended before the menu was built, loadingState is already true here, so
        // the reload item appears straight away.
        setLoadingState(loadingState);
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // Other items, including home, fall through to the superclass, and each reload tap starts
        // a new token request.
        if(item.getItemId() == R.id.menu_reload)loadBills();
        return super.onOptionsItemSelected(item);
    }
}
