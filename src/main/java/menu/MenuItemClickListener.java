/*
 * Click handler for one menu tile that forwards the click to the adapter's onItemClick with the
 * stored index and the item found at that index in the adapter's items.
 */
package menu;

import android.view.View;

public final class MenuItemClickListener implements View.OnClickListener {

    public final MenuAdapter adapter;

    public final int position;

    public MenuItemClickListener(final MenuAdapter adapter, final int position) {

        this.adapter = adapter;

        this.position = position;
    }

    @Override
    public final void onClick(final View view) {

        this.adapter.onItemClick(this.position, this.adapter.items.get(this.position));
    }
}
