/*
 * Holds one menu tile row and gathers its card, icon, count and name child views into a
 * MenuTileBinding when constructed. The views are looked up in that order, and the first one not
 * found ends the chain. The constructor then throws with that view's resource name, so a layout
 * lacking any of the four fails as soon as a holder is created.
 */
package menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import in.raldeto.raldeto.R;

import app.location.MenuTileBinding;

import utils.AppUtils;

public final class MenuTileViewHolder extends RecyclerView.ViewHolder {

    public final MenuTileBinding binding;

    public MenuTileViewHolder(final View itemView) {

        super(itemView);

        // Id of the view that is looked up next; reported if it is missing
        int missingId = R.id.card;
        CardView card = (CardView) AppUtils.findChildViewById(itemView, R.id.card);
        if (card != null) {
            // The row root must itself be a LinearLayout, or this cast throws; it is passed to the
            // binding in two argument slots.
            LinearLayout root = (LinearLayout) itemView;
            missingId = R.id.img_icon;
            ImageView icon = (ImageView) AppUtils.findChildViewById(itemView, R.id.img_icon);
            if (icon != null) {
                missingId = R.id.txt_count;
                TextView count = (TextView) AppUtils.findChildViewById(itemView, R.id.txt_count);
                if (count != null) {
                    missingId = R.id.txt_menu_name;
                    TextView name = (TextView) AppUtils.findChildViewById(itemView, R.id.txt_menu_name);
                    if (name != null) {
                        this.binding = new MenuTileBinding(root, card, root, icon, count, name);
                        return;
                    }
                }
            }
        }
        // missingId holds the last id tried, so the message names the view that was not found.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
