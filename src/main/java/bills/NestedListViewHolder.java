package bills;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import in.raldeto.raldeto.R;

/**
 * The menu header row that lists the user's services in a nested list (layout_recycler_row).
 */
public final class NestedListViewHolder extends RecyclerView.ViewHolder {

    public final Binding binding;

    public NestedListViewHolder(View itemView) {
        super(itemView);
        binding = new Binding(itemView.findViewById(R.id.recyclerView));
    }

    /** The row's views. */
    public static final class Binding {
        public final RecyclerView recyclerView;

        public Binding(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }
    }
}
