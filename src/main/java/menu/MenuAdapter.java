/*
 * Fills a RecyclerView with menu tiles, which can be preceded by one header row at position 0
 * whose form depends on state: a loading row, an add-service prompt when the service list is
 * empty, or a horizontal nested list of services. Tiles come from a copy of the supplied menu
 * items, and the header shifts every tile row down by one, so binding subtracts one before
 * indexing. Clicking a tile goes through MenuItemClickListener to the abstract onItemClick that
 * subclasses implement. The add-service button starts AddServiceActivity for a result with request
 * code 70.
 */
package menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.raldeto.raldeto.AddServiceActivity;
import in.raldeto.raldeto.R;

import java.util.ArrayList;
import java.util.List;

import app.consumer.ConsumerBill;

import bills.AddServiceViewHolder;
import bills.LoadingViewHolder;
import bills.NestedListViewHolder;
import bills.ServiceListAdapter;

abstract public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // View types
    private static final int TYPE_LIST = 0;
    /**
     * Used for every row except a header at position 0.
     */
    private static final int TYPE_ITEM = 1;
    /**
     * Header type when not loading and the services list is empty; it shows the add-service
     * prompt.
     */
    private static final int TYPE_NO_LIST = 2;
    /**
     * Header type while loading; it takes priority over the services check.
     */
    private static final int TYPE_LOADING = 3;

    /**
     * Filled from menuItems in the constructor; getItemCount, binding and the click listener all
     * index this list rather than menuItems.
     */
    public final ArrayList<MenuItem> items = new ArrayList<>();

    public final Activity activity;

    /**
     * Black, applied to every tile title on bind.
     */
    public final String defaultTextColor;

    public final List<MenuItem> menuItems;

    public final boolean showHeader;

    /**
     * Chooses between the prompt and the nested list for the header; it must be non-null whenever
     * showHeader is true and showLoading is false, since its size is read then.
     */
    public final List<ConsumerBill> services;

    /**
     * When true, the header row is always the loading row, whatever services holds.
     */
    public final boolean showLoading;

    public MenuAdapter(
            final Activity activity,
            final ArrayList<MenuItem> menuItems,
            final ArrayList<ConsumerBill> services,
            final boolean showHeader,
            final boolean showLoading
    ) {
        this.activity = activity;
        this.defaultTextColor = "#000000";
        this.menuItems = menuItems;
        this.showHeader = showHeader;
        ArrayList<ConsumerBill> listInitial = new ArrayList<>();
        this.services = services;
        this.showLoading = showLoading;
        final List<String> colorList = new ArrayList<>();
        colorList.add("#FF5733"); colorList.add("#26A69A"); colorList.add("#FF6F61"); colorList.add("#FFC30F");
        colorList.add("#0277BD"); colorList.add("#F06292"); colorList.add("#7B1FA2"); colorList.add("#607D8B");
        colorList.add("#EF5350"); colorList.add("#388E3C"); colorList.add("#00ACC1"); colorList.add("#8E24AA");
        colorList.add("#C2185B"); colorList.add("#FFA000"); colorList.add("#D81B60"); colorList.add("#FBC02D");
        colorList.add("#FF3D00"); colorList.add("#1976D2"); colorList.add("#FF8F00"); colorList.add("#AFB42B");
        colorList.add("#AD1457"); colorList.add("#FFB300"); colorList.add("#7B1FA2"); colorList.add("#43A047");
        colorList.add("#FF5722"); colorList.add("#0288D1"); colorList.add("#512DA8"); colorList.add("#D32F2F");
        colorList.add("#4527A0"); colorList.add("#0097A7"); colorList.add("#FF6F00"); colorList.add("#E64A19");
        colorList.add("#C2185B"); colorList.add("#D32F2F"); colorList.add("#1B5E20"); colorList.add("#FF6D00");
        colorList.add("#880E4F"); colorList.add("#039BE5"); colorList.add("#F9A825"); colorList.add("#558B2F");
        colorList.add("#E64A19"); colorList.add("#7B1FA2"); colorList.add("#01579B"); colorList.add("#BF360C");
        colorList.add("#1E88E5"); colorList.add("#9C27B0"); colorList.add("#BF360C"); colorList.add("#6A1B9A");
        colorList.add("#558B2F"); colorList.add("#1E88E5"); colorList.add("#FF8F00"); colorList.add("#0D47A1");
        colorList.add("#01579B"); colorList.add("#7B1FA2"); colorList.add("#C2185B"); colorList.add("#E65100");
        colorList.add("#AD1457"); colorList.add("#1976D2"); colorList.add("#EF5350"); colorList.add("#388E3C");
        colorList.add("#1A237E"); colorList.add("#E65100"); colorList.add("#E64A19"); colorList.add("#FFD600");
        colorList.add("#BF360C"); colorList.add("#1A237E"); colorList.add("#8BC34A"); colorList.add("#004D40");
        colorList.add("#01579B"); colorList.add("#558B2F"); colorList.add("#1976D2"); colorList.add("#AD1457");
        colorList.add("#8E24AA"); colorList.add("#00897B"); colorList.add("#F57F17"); colorList.add("#512DA8");
        colorList.add("#BF360C"); colorList.add("#0288D1"); colorList.add("#7B1FA2"); colorList.add("#388E3C");
        colorList.add("#00ACC1"); colorList.add("#0D47A1"); colorList.add("#EF6C00"); colorList.add("#9E9D24");
        colorList.add("#6A1B9A"); colorList.add("#006064"); colorList.add("#4527A0"); colorList.add("#2E7D32");
        colorList.add("#FF6F00"); colorList.add("#1A237E"); colorList.add("#006064"); colorList.add("#00695C");
        colorList.add("#1E88E5"); colorList.add("#FBC02D"); colorList.add("#D32F2F"); colorList.add("#3949AB");
        colorList.add("#9C27B0");
        // Copies the elements, so later changes to the passed menuItems list do not reach items.
        this.items.addAll(menuItems);
    }

    @Override
    public final int getItemCount() {

        // Adds one row for the header; for example 5 items with a header gives 6 rows.
        return this.items.size() + (this.showHeader ? 1 : 0);
    }

    @Override
    public final int getItemViewType(final int position) {
        // Only position 0 can be a header. Loading is tested first, so services is read only when
        // not loading; for example header on, not loading and 3 services gives TYPE_LIST.
        return (this.showHeader && position == 0) ?
                (this.showLoading ? TYPE_LOADING : this.services.size() == 0 ? TYPE_NO_LIST : TYPE_LIST) : TYPE_ITEM;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MenuTileViewHolder) {

            final MenuTileViewHolder viewHolder = ((MenuTileViewHolder) holder);
            // Turns the row into an index into items; with a header, row 1 maps to items index 0.
            final int adapterPosition = this.showHeader ? viewHolder.getAdapterPosition() - 1 : viewHolder.getAdapterPosition();

            ((TextView) viewHolder.binding.name).setText(this.items.get(adapterPosition).title);
            // A null subtitle hides the count view; MenuItem's constructor always sets subtitle to
            // null, so tiles built from it keep the count hidden.
            if (this.items.get(adapterPosition).subtitle == null) {
                ((TextView) viewHolder.binding.count).setVisibility(View.GONE);
            } else {
                ((TextView) viewHolder.binding.count).setText(this.items.get(adapterPosition).subtitle);
                ((TextView) viewHolder.binding.count).setVisibility(View.VISIBLE);
            }
            ((TextView) viewHolder.binding.count).setTextColor(Color.parseColor(this.items.get(adapterPosition).color));
            ((TextView) viewHolder.binding.name).setTextColor(Color.parseColor(this.defaultTextColor));
            ((ImageView) viewHolder.binding.icon).setImageResource(this.items.get(adapterPosition).iconRes);
            ((CardView) viewHolder.binding.card).setCardBackgroundColor(Color.parseColor("#ffffff"));
            ((LinearLayout) viewHolder.binding.root).setOnClickListener(new MenuItemClickListener(this, adapterPosition));
        } else if (holder instanceof NestedListViewHolder) {

            final NestedListViewHolder viewHolder = ((NestedListViewHolder) holder);


            // Orientation 0 is horizontal, so services scroll sideways; a new ServiceListAdapter
            // is created on every bind.
            viewHolder.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, 0, false));
            viewHolder.binding.recyclerView.setAdapter(new ServiceListAdapter(this.services, this.activity));
        } else if (holder instanceof LoadingViewHolder) {
            // The loading row has nothing to bind
        } else if (holder instanceof AddServiceViewHolder) {

            final AddServiceViewHolder viewHolder = ((AddServiceViewHolder) holder);

            viewHolder.binding.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result comes back to the hosting activity's onActivityResult with
                    // request code 70.
                    activity.startActivityForResult(new Intent(activity, AddServiceActivity.class), 70);
                }
            });
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each header type gets its own layout and holder; the final else covers TYPE_ITEM and any
        // other value.
        if (viewType == TYPE_LIST) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_recycler_row, parent, false);
            return new NestedListViewHolder(view);
        } else if (viewType == TYPE_LOADING) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_bill_due_row_loading, parent, false);
            return new LoadingViewHolder(view);
        } else if (viewType == TYPE_NO_LIST) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_bill_due_no_added_services_row, parent, false);
            return new AddServiceViewHolder(view);
        } else {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_ios_like_menu_tile, parent, false);
            return new MenuTileViewHolder(view);
        }
    }

    /**
     * Called from MenuItemClickListener with the index into items and the item at that index.
     */
    abstract public void onItemClick(final int position, final MenuItem item);
}
