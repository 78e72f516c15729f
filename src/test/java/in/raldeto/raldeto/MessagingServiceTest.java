/*
 * Exercises the push messaging service the way the system and the messaging client do: it is
 * created through Robolectric, then given a new token and two data messages. Standard output is
 * swapped for a buffer so the token registration can be read from what is printed, and it is
 * restored after each test along with the sign-in property. The second half follows the posted
 * notification into the notifications list and checks that each stored message, listed newest
 * first, opens a screen chosen by its content type.
 */
package in.raldeto.raldeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import holders.NotificationViewHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J21, J22: the messaging service, created as the system creates it and called as the messaging
 * client calls it: a new token is registered for the signed-in user (the server's answer is only
 * printed), and each message is stored, listed newest first and notified.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

    /**
     * Kept so clear can put back the real stream after the test swaps in a capturing one.
     */
    private final PrintStream out = System.out;

    @After
    public void clear() {
        System.setOut(out);
        System.clearProperty("raldeto.signedIn");
    }

    @Test
    public void registersTheTokenAndStoresEachMessage() {
        Screens.signedIn(true);
        Context app = RuntimeEnvironment.getApplication();
        // A fixed device id lets the printed registration line be matched word for word.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes each printed line reach the buffer at once, so the await condition can
        // see it.
        System.setOut(new PrintStream(printed, true));
        MessagingService service = Robolectric.setupService(MessagingService.class);
        service.onNewToken("fcm-token-1");
        // Registration finishes asynchronously; the login field in the printed server answer marks
        // it done, and only then is the registration line checked.
        Screens.await(() -> printed.toString().contains("\"login\":true"));
        // The whole output is the failure message, so a mismatch shows what was actually printed.
        assertTrue(printed.toString(), printed.toString()
                .contains("Messaging token fcm-token-1 registered for device a1b2c3d4."));

        // Content type "0" carries only a title and body; this message is later expected to open
        // the reading screen.
        service.onMessageReceived(new RemoteMessage.Builder("raldeto@fcm.googleapis.com")
                .addData("notificationTitle", "Bill ready").addData("notificationMessage", "Your June bill is out.")
                .addData("contentType", "0").build());
        // Content type "1" with a target and web content; this one is later expected to open the
        // web screen at that address.
        service.onMessageReceived(new RemoteMessage.Builder("raldeto@fcm.googleapis.com")
                .addData("notificationTitle", "Outage").addData("notificationMessage", "No supply 10-12.")
                .addData("contentType", "1").addData("target", "2").addData("webContent", "https://example.com/n/2").build());

        // Only the first posted notification is checked, for its channel and for the intent it
        // fires when tapped.
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.default_notification_channel_id), posted.getChannelId());
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(NotificationsActivity.class.getName(), tap.getComponent().getClassName());
        // The saved tap intent starts the list screen as a tap on the notification would.
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class, tap).setup().get();
        RecyclerView list = screen.notificationList;
        // Laying out the list creates the view holders that findViewHolderForAdapterPosition
        // returns.
        Screens.layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        ((NotificationViewHolder) list.findViewHolderForAdapterPosition(0)).container.performClick();
        // Position 0 holds the message received last, so its click starts WebActivity with its web
        // content as the url extra.
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/n/2", web.getStringExtra("url"));
        ((NotificationViewHolder) list.findViewHolderForAdapterPosition(1)).container.performClick();
        // Position 1 is the older plain message; its started intent is handed to the reader, which
        // shows the stored title and body.
        ReadNotificationActivity reader = Robolectric.buildActivity(ReadNotificationActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("Bill ready", reader.titleView.getText().toString());
        assertEquals("Your June bill is out.", reader.bodyView.getText().toString());
    }
}
