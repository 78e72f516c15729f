/*
 * Position 0 takes 3 spans and every other position takes 1, so on a 3-span grid the first item
 * fills a row.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public final int getSpanSize(int position) {
        return position == 0 ? 3 : 1;
    }
}
