package in.raldeto.raldeto;

import androidx.recyclerview.widget.RecyclerView;

import adapters.EntityListAdapter;

import java.util.ArrayList;

/**
 * Binds rows of layout_fab_row. Each item is cast to String, and its position also indexes
 * activity.icons, so icons must be at least as long as the list.
 */
public final class MainFabRowAdapter extends EntityListAdapter {
    public final MainActivity activity;

    public MainFabRowAdapter(MainActivity activity, ArrayList list) {
        super(list, MainActivity.PlaceholderViewHolder.class, R.layout.layout_fab_row);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item, int position) {
        MainActivity.PlaceholderViewHolder holder = (MainActivity.PlaceholderViewHolder) viewHolder;
        String title = (String) item;
        holder.icon.setImageResource(activity.icons[position].intValue());
        holder.title.setText(title);
    }
}
