/*
 * Lists stored NotificationItem records, sorted on their id field in descending order, and keeps
 * the list in step with a change listener. onCreate builds the sorted query and sets the empty
 * view from whether any results came back. It then registers NotificationsDataListener on the
 * results and calls showNotifications. showNotifications creates the row adapter on its first
 * call, and later calls only tell that adapter to redraw. Each row binds the title, message and
 * insert date, plus a click listener for its item.
 */
package in.raldeto.raldeto;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmQuery;
import io.realm.internal.core.QueryDescriptor;

import java.util.Date;

import adapters.EntityListAdapter;
import app.consumer.NotificationItem;
import db.RealmProvider;
import holders.NotificationViewHolder;
import app.ui.NotificationsDataListener;
import common.DateFormats;
import androidx.appcompat.app.AppCompatActivity;

public class NotificationsActivity extends AppCompatActivity
{
    public LinearLayout container , emptyView;
    public RecyclerView notificationList;
    public io.realm.a0_2<NotificationItem> notifications;
    /**
     * This is the activity itself, handed to RealmProvider in onCreate.
     */
    public final NotificationsActivity context = this;
    
    @Override
    public final boolean onSupportNavigateUp()
    {
        super.onBackPressed();
        return super.onSupportNavigateUp();
    }
    
    public final void showNotifications()
    {
        // With no results yet, the call does nothing.
        if(notifications!= null)
        {
            if(notificationList.getAdapter() == null)
            {
                EntityListAdapter adapter = new NotificationsAdapter(this,
                        notifications, NotificationViewHolder.class,R.layout.layout_notification_row)
                {
                    @Override
                    public final void bind(RecyclerView.ViewHolder viewHolder, Object entity, int position)
                    {
                        NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
                        NotificationItem item = (NotificationItem) entity;
                        // the row colour is chosen by the last digit of the position
                        holder.frameLayout.setBackgroundColor(MainActivityV2.CHART_COLORS[Integer.parseInt(""+(""+position).charAt(("" + position).length() - 1))]);
                        holder.txt1.setText(item.getNotificationTitle());
                        holder.txt2.setText(item.getNotificationMessage());
                        // new Date reads getInsertDate() as milliseconds since the epoch before
                        // DateFormats.dateFormat turns it into text.
                        holder.txt4.setText(DateFormats.dateFormat.format(new Date(item.getInsertDate())));
                        // Inside this anonymous adapter, this refers to the adapter, not the
                        // activity, so the click listener gets the adapter and the row's item.
                        holder.container.setOnClickListener(new NotificationClickListener(this, item));
                    }
                    
                };
                notificationList.setAdapter(adapter);
            }
            else notificationList.getAdapter().notifyDataSetChanged();
        }
    }
    
    
    
    
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        final Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
       setSupportActionBar(mToolbar);
        if(getSupportActionBar()!=null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        notificationList = findViewById(R.id.recyclerView);
        // 1 is LinearLayoutManager.VERTICAL, the same non-reversed vertical list the other list
        // screens use.
        notificationList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        container = findViewById(R.id.container);
        emptyView = findViewById(R.id.container_empty);
        // The container is shown before the store is opened and the query runs, and it is hidden
        // again at the end of this setup.
        container.setVisibility(View.VISIBLE);
        new RealmProvider(context);
        RealmProvider.init();
        // newest notifications first: sort descending by id
        RealmQuery query = io.realm.p_2.I().K(NotificationItem.class);
        io.realm.d0_2 sortOrder = io.realm.d0_2.DESCENDING;
        io.realm.p_2 realm = query.a;
        realm.p();
        String[] sortFields = {"id"};
        io.realm.d0_2[] sortOrders = {sortOrder};
        realm.p();
        // The sort descriptor is built from the query's own realm and passed to query.e.a before
        // notifications is taken from query.b(), so the results come out in that order.
        QueryDescriptor sortDescriptor = QueryDescriptor.getInstanceForSort(new io.realm.c0_2(realm.v), query.b.n, sortFields,
                sortOrders);
        query.e.a(sortDescriptor);
        notifications = query.b();
        // This is decided only once, here: with 0 results the empty view is VISIBLE, otherwise it
        // is GONE and takes no space.
        if(notifications.isEmpty())emptyView.setVisibility(View.VISIBLE);
        else emptyView.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        // register the change listener on the results
        io.realm.a0_2<NotificationItem> results = notifications;
        NotificationsDataListener listener = new NotificationsDataListener(this);
        io.realm.a_2 baseRealm = results.n;
        baseRealm.p();
        ((u8.a_2) baseRealm.r.capabilities).a("Listeners cannot be used on current thread.");
        results.q.a(results, listener);
        // The results already exist at this point, so this first call builds the adapter.
        showNotifications();
    }
}
