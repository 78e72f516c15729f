/*
 * Binds submenu items to rows: each row shows the item's icon and name, gets a tinted frame and
 * opens the matching screen through SubMenuItemClickListener.
 */
package app.ui;

import android.graphics.PorterDuff;

import androidx.recyclerview.widget.RecyclerView;

import adapters.EntityListAdapter;
import app.adapters.SubMenuViewHolder;
import app.consumer.SubMenuItem;

import in.raldeto.raldeto.MainActivityV2;
import in.raldeto.raldeto.R;
import in.raldeto.raldeto.SubMenuActivity;

import java.util.List;

public final class SubMenuAdapter extends EntityListAdapter {

    public final SubMenuActivity activity;

    public SubMenuAdapter(SubMenuActivity c, List data) {
        super(data, SubMenuViewHolder.class, R.layout.layout_submenu_row);
        activity = c;

    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder holder, Object object, int i) {
        SubMenuViewHolder viewHolder = (SubMenuViewHolder) holder;
        SubMenuItem item = (SubMenuItem) object;
        viewHolder.imageView.setImageResource(item.menuIcon);
        viewHolder.txt1.setText(item.menuName);
        // The tint comes from MainActivityV2.CHART_COLORS at the row position, so the list must
        // not hold more items than that array has entries. DARKEN blends the tint with the
        // background by keeping the darker channel values.
        viewHolder.frameLayout.getBackground().setColorFilter(MainActivityV2.CHART_COLORS[i], PorterDuff.Mode.DARKEN);

        viewHolder.container.setOnClickListener(new SubMenuItemClickListener(this, item));

    }
}
