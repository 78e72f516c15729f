package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import adapters.EntityListAdapter;
import common.District;
import in.raldeto.raldeto.R;
import viewholder.SingleLineViewHolder;

import java.util.ArrayList;

/**
 * List adapter showing each entry's code and name in a two-column row
 */
public final class SingleLineTwoColumnAdapter extends EntityListAdapter {
    /**
     * Constructs a new instance.
     *
     * @param listEntries entries
     */
    public SingleLineTwoColumnAdapter(
            final ArrayList listEntries) {
        super(listEntries, SingleLineViewHolder.class, R.layout.layout_single_line_two_column);
    }

    @Override
    public void bind(final RecyclerView.ViewHolder holder, Object entry, final int itemIndex) {
        final SingleLineViewHolder singleLineViewHolder = (SingleLineViewHolder) holder;
        final District district = (District) entry;

        singleLineViewHolder.text1.setText(district.code);
        singleLineViewHolder.text2.setText(district.name);
    }
}
