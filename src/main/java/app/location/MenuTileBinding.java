package app.location;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * The views of one menu tile (layout_ios_like_menu_tile): rootView the tile itself, card its card,
 * root the clickable layout, icon, count (the subtitle) and name.
 */
public final class MenuTileBinding {

    public final LinearLayout rootView;
    public final CardView card;
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView count;
    public final TextView name;

    public MenuTileBinding(LinearLayout rootView, CardView card, LinearLayout root, ImageView icon,
                           TextView count, TextView name) {
        this.rootView = rootView;
        this.card = card;
        this.root = root;
        this.icon = icon;
        this.count = count;
        this.name = name;
    }
}
