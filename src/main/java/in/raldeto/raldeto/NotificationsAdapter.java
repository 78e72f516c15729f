package in.raldeto.raldeto;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapters.EntityListAdapter;

/**
 * The notifications list's adapter; activity is the screen that shows it, from which a row's click
 * opens the notification.
 */
public class NotificationsAdapter extends EntityListAdapter {

    public final NotificationsActivity activity;

    public NotificationsAdapter(NotificationsActivity activity, List data,
                                      Class<? extends RecyclerView.ViewHolder> holderClass, int layout) {
        super(data, holderClass, layout);
        this.activity = activity;
    }
}
