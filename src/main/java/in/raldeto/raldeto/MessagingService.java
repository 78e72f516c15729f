/*
 * Handles push messaging. A new token goes to FcmTokenRegistrar together with the signed-in user's
 * ID token. Each message's data map is stored as a NotificationItem and shown as a notification
 * that opens NotificationsActivity, and the stored id is also the notification's id.
 */
package in.raldeto.raldeto;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.consumer.NotificationItem;
import app.ui.FcmTokenRegistrar;
import db.RealmProvider;

/**
 * The app's push-messaging service: a new messaging token is registered for the signed-in user,
 * and each message is stored as a NotificationItem and shown on the app's notification channel.
 */
public class MessagingService extends FirebaseMessagingService
{
    @Override
    public final void onNewToken(String token)
    {
        // With nobody signed in, the new token is not sent on.
        if(FirebaseAuth.getInstance().getCurrentUser() != null)
            FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new FcmTokenRegistrar(token, this));
    }

    @Override
    public final void onMessageReceived(RemoteMessage message)
    {
        // the message's data holds the item's own field names
        final JsonObject item = new Gson().toJsonTree(message.getData()).getAsJsonObject();
        // Two fields added beside the message's own: the time received in milliseconds and an
        // unread flag.
        item.addProperty("insertDate", System.currentTimeMillis());
        item.addProperty("read", false);
        new RealmProvider(this);
        RealmProvider.getRealm().H(realm -> {
            // The next id is one more than the largest stored id, or 1 when there are none; e.g.
            // stored ids 1, 2 and 5 give 6.
            long id = 1;
            for (NotificationItem stored : realm.K(NotificationItem.class).b())
                id = Math.max(id, stored.getId() + 1);
            item.addProperty("id", id);
            // createAllFromJson reads an array, so the single object is wrapped in brackets.
            realm.createAllFromJson(NotificationItem.class, "[" + item + "]");
        });
        Intent intent = new Intent(this, NotificationsActivity.class);
        // Request code 0 with the same Intent gives one shared PendingIntent for every
        // notification, which FLAG_UPDATE_CURRENT updates.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.ic_notifications_white_24dp)
                .setContentTitle(message.getData().get("notificationTitle"))
                .setContentText(message.getData().get("notificationMessage"))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // Reads back the id set inside the Realm callback, so the stored item and the notification
        // share it; the cast keeps its low 32 bits.
        getSystemService(NotificationManager.class).notify((int) item.get("id").getAsLong(), builder.build());
    }
}
