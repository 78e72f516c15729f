/*
 * Change handler for the notifications data. It shows the empty view when the activity's
 * notification list is null or empty, always hides the container, then asks the activity to show
 * the notifications.
 */
package app.ui;

import android.view.View;

import in.raldeto.raldeto.NotificationsActivity;

import app.consumer.NotificationItem;

public final class NotificationsDataListener implements io.realm.m_2<io.realm.a0_2<NotificationItem>> {
    public final NotificationsActivity activity;

    public NotificationsDataListener(NotificationsActivity activity) { this.activity = activity; }

    @Override
    public void a(io.realm.a0_2<NotificationItem> messageModels) {
        // The messageModels argument is not read; the check uses activity.notifications instead.
        if (activity.notifications != null && !activity.notifications.isEmpty()) {
            activity.emptyView.setVisibility(View.GONE);
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
        activity.container.setVisibility(View.GONE);
        activity.showNotifications();
    }
}
