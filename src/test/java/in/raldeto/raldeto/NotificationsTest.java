/*
 * Tests the notifications screen using items written straight into the local store. It checks the
 * list order, the empty view, opening a tapped item in the reader, and which web items start a
 * WebActivity. Each test writes JSON rows with store, opens the screen with open, and reads rows
 * through row or titles. Both lay the RecyclerView out first so that view holders exist.
 */
package in.raldeto.raldeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.consumer.NotificationItem;
import holders.NotificationViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J21: the notifications stored on the device, and reading one. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void newestFirstAndATapReadsIt() {
        // The three items are stored out of order. The expected titles run id 3, 2, 1, which is
        // also descending insertDate, so either order key gives Outage, Tariff, Bill ready.
        store("[{id:1,notificationTitle:'Bill ready',notificationMessage:'Your June bill is out.',insertDate:1718000000000},"
                + "{id:3,notificationTitle:'Outage',notificationMessage:'No supply 10-12 tomorrow.',insertDate:1718100000000},"
                + "{id:2,notificationTitle:'Tariff',notificationMessage:'New tariff from July.',insertDate:1718050000000}]");
        NotificationsActivity screen = open();
        assertEquals(List.of("Outage", "Tariff", "Bill ready"), titles(screen));
        // With at least one row listed, the empty view is gone rather than just invisible.
        assertEquals(View.GONE, screen.emptyView.getVisibility());

        row(screen, 0).container.performClick();
        Intent read = shadowOf(screen).getNextStartedActivity();
        // The reader is built from the very Intent the list started, so its title and body show
        // what the tap put into that Intent.
        ReadNotificationActivity reader = Robolectric.buildActivity(ReadNotificationActivity.class, read).setup().get();
        assertEquals("Outage", reader.titleView.getText().toString());
        assertEquals("No supply 10-12 tomorrow.", reader.bodyView.getText().toString());
    }

    @Test
    public void emptyUntilOneArrives() {
        NotificationsActivity screen = open();
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
        // This item is stored after the screen is open and has no insertDate. The screen must pick
        // it up without being reopened, and idling the main looper lets that change reach the list
        // and the empty view.
        store("[{id:7,notificationTitle:'Welcome',notificationMessage:'Hello.'}]");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.emptyView.getVisibility());
        assertEquals(List.of("Welcome"), titles(screen));
    }

    @Test
    public void webTargetsOpenTheBrowserWithUrlOrHtml() {
        // Rows come out as id 3, 2, 1. Target 5 starts nothing, target 3 passes webContent as the
        // ds extra, and target 2 passes it as the url extra, both to WebActivity.
        store("[{id:1,contentType:1,target:2,webContent:'https://example.com/n/1'},"
                + "{id:2,contentType:1,target:3,webContent:'<p>Notice</p>'},"
                + "{id:3,contentType:1,target:5,webContent:'ignored'}]");
        NotificationsActivity screen = open();
        row(screen, 0).container.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        row(screen, 1).container.performClick();
        Intent html = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), html.getComponent().getClassName());
        assertEquals("<p>Notice</p>", html.getStringExtra("ds"));
        row(screen, 2).container.performClick();
        Intent url = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), url.getComponent().getClassName());
        assertEquals("https://example.com/n/1", url.getStringExtra("url"));
    }

    private static void store(String json) {
        io.realm.p_2.init(RuntimeEnvironment.getApplication());
        // The lambda writes every object of the JSON array as a NotificationItem through
        // createAllFromJson.
        io.realm.p_2.I().H(realm -> realm.createAllFromJson(NotificationItem.class, json));
    }

    private static NotificationsActivity open() {
        return Robolectric.buildActivity(NotificationsActivity.class).setup().get();
    }

    private static NotificationViewHolder row(NotificationsActivity screen, int position) {
        // findViewHolderForAdapterPosition only finds rows that are laid out, so the list is laid
        // out at 1080 by 1920 first. A row beyond that height gives null.
        Screens.layout(screen.notificationList);
        return (NotificationViewHolder) screen.notificationList.findViewHolderForAdapterPosition(position);
    }

    private static List<String> titles(NotificationsActivity screen) {
        RecyclerView list = screen.notificationList;
        Screens.layout(list);
        List<String> titles = new ArrayList<>();
        // Reads txt1 at every adapter position, so every row must fit in the laid-out height.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((NotificationViewHolder) list.findViewHolderForAdapterPosition(i)).txt1.getText().toString());
        }
        return titles;
    }
}
