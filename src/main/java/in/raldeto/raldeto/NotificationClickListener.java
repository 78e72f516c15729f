/*
 * Opens the screen for a tapped notification. Content type 0 passes title and message to
 * ReadNotificationActivity as "t" and "b", while any other type opens WebActivity with
 * getWebContent when target is 2 or 3.
 */
package in.raldeto.raldeto;

import android.content.Intent;
import android.view.View;

import app.consumer.NotificationItem;

public final class NotificationClickListener implements View.OnClickListener {

    public final NotificationItem notification;

    public final NotificationsAdapter holder;

    public NotificationClickListener(NotificationsAdapter holder, NotificationItem notification) {
        this.holder = holder;
        this.notification = notification;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = null;
        if (notification.getContentType() == 0) {
            intent = new Intent(holder.activity.context, ReadNotificationActivity.class);
            intent.putExtra("t", notification.getNotificationTitle());
            intent.putExtra("b", notification.getNotificationMessage());
        } else {
            // Targets 2 and 3 carry the same getWebContent value and differ only in the extra
            // name, "url" or "ds".
            if (notification.getTarget() == 2) {
                intent = new Intent(holder.activity.context, WebActivity.class);
                intent.putExtra("url", notification.getWebContent());
            } else if (notification.getTarget() == 3) {
                intent = new Intent(holder.activity.context, WebActivity.class);
                intent.putExtra("ds", notification.getWebContent());
            } else {
                // Any other target leaves the tap unhandled; for example content type 1 with
                // target 5 starts nothing.
                return;
            }
        }

        holder.activity.startActivity(intent);
    }
}
