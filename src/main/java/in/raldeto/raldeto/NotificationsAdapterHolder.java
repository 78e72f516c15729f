package in.raldeto.raldeto;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapters.EntityListAdapter;

/**
 * The notifications list's adapter; outer is the screen that shows it, from which a row's click
 * opens the notification.
 */
public class NotificationsAdapterHolder extends EntityListAdapter {

    public final NotificationsActivity outer;

    public NotificationsAdapterHolder(NotificationsActivity outer, List data,
                                      Class<? extends RecyclerView.ViewHolder> holderClass, int layout) {
        super(data, holderClass, layout);
        this.outer = outer;
    }
}
