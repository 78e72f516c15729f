/*
 * Holds the views of one notification row, each looked up by id once in the constructor and reused
 * for every bind. A field is null when the row's layout has no view with that id.
 */
package holders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.raldeto.raldeto.R;

/**
 * Views of a notification row (layout_notification_row).
 */
public final class NotificationViewHolder extends RecyclerView.ViewHolder {

    public final FrameLayout frameLayout;
    public final TextView txt1;
    public final TextView txt2;
    public final TextView txt4;
    public final View container;

    public NotificationViewHolder(View itemView) {
        super(itemView);
        frameLayout = itemView.findViewById(R.id.frameLayout);
        txt1 = itemView.findViewById(R.id.txt1);
        txt2 = itemView.findViewById(R.id.txt2);
        txt4 = itemView.findViewById(R.id.txt4);
        container = itemView.findViewById(R.id.container);
    }
}
