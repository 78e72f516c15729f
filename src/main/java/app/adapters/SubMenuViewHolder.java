/*
 * Holds the views of one sub-menu row, looked up once when the holder is made so that binding a
 * row reads fields instead of searching the view tree again; its public (View) constructor fits
 * the one EntityListAdapter finds by reflection.
 */
package app.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.raldeto.raldeto.R;

/**
 * Views of a sub-menu row (layout_submenu_row).
 */
public final class SubMenuViewHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;
    public final TextView txt1;
    public final FrameLayout frameLayout;
    public final View container;

    /**
     * Each lookup gives null if the inflated layout has no view with that id.
     */
    public SubMenuViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.imageView);
        txt1 = itemView.findViewById(R.id.txt1);
        frameLayout = itemView.findViewById(R.id.frameLayout);
        container = itemView.findViewById(R.id.container);
    }
}
