/*
 * Exercises the splash, Google sign-in and sign-out, the home grid and its tiles, the older home,
 * sub-menus and the in-app web page under Robolectric. Behaviour is switched through raldeto
 * system properties (signed-in state, signIn, playServices, account, idToken), which tearDown
 * clears after each test. Helpers build and set up a screen (open), read the class of the next
 * started activity (next), and click or read the positive and negative buttons of the latest alert
 * (tap, button). Sign-in clicks the login button, opens SignInHubActivity with the intent it
 * started and feeds the hub's result back to the login screen; the web tests call the page's
 * WebViewClient with hand-built requests and errors.
 */
package in.raldeto.raldeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.consumer.ApiResponse;
import app.consumer.ConsumerAccount;
import app.consumer.ConsumerBill;
import app.otp.ProgressDialogFragment;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;

import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J1 splash, J2 sign-in and sign-out, J3 home grid, J4 old home, J5 sub-menus, J23 in-app browser.
 */
@RunWith(RobolectricTestRunner.class)
public class StartSignInTest {

    /**
     * Clears every property the tests set, so a failing sign-in, missing Play services or failing
     * token does not leak into the next test.
     */
    @After
    public void tearDown() {
        System.clearProperty("raldeto.signedIn");
        System.clearProperty("raldeto.signIn");
        System.clearProperty("raldeto.playServices");
        System.clearProperty("raldeto.account");
        System.clearProperty("raldeto.idToken");
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Builds the activity through its whole setup lifecycle and returns the instance.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type) {
        // Uses an explicit Intent naming the screen's own class, as a launch from inside the app
        // would.
        return open(type, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type));
    }

    /** The activity that screen started next, as class name (null when none). */
    private static String next(Activity screen) {
        // getNextStartedActivity removes the intent from the queue, so a second call returns the
        // one after it or null.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // Null as well when the intent has no component, such as an ACTION_VIEW with only a Uri.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Taps a button (BUTTON_POSITIVE / BUTTON_NEGATIVE) of the latest alert; its listener runs from the looper. */
    private static void tap(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Any value other than BUTTON_POSITIVE picks android.R.id.button2, so only the two
        // documented values are meaningful.
        dialog.findViewById(which == DialogInterface.BUTTON_POSITIVE ? android.R.id.button1 : android.R.id.button2)
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String button(int which) {
        // Reads the button's label, not its state, with the same button choice as tap.
        return ((android.widget.Button) ShadowDialog.getLatestDialog().findViewById(
                which == DialogInterface.BUTTON_POSITIVE ? android.R.id.button1 : android.R.id.button2)).getText().toString();
    }

    @Test
    public void splashWithoutPlayServicesAsksToDownloadAndStops() {
        Screens.signedIn(true);
        // playServices set to missing makes the splash show an alert offering Download.
        System.setProperty("raldeto.playServices", "missing");
        SplashActivity splash = open(SplashActivity.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Download", button(DialogInterface.BUTTON_POSITIVE));
        // Five seconds pass with no screen started, longer than the 2.1 seconds that carry the
        // normal splash to home, so the timed move is not taken while the alert is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(next(splash));
        // The negative button closes the splash.
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
    }

    /** Taps "Sign in with Google" and returns the stand-in account picker's answer to the login screen. */
    private static LoginActivity signIn() {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The progress fragment is added as soon as the button is clicked.
        assertTrue(login.progressDialog.isAdded());
        // The sign-in intent comes from the for-result queue; the plain start queue is then
        // drained so next() later sees only what follows sign-in.
        Intent started = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).getNextStartedActivity();
        // The hub is opened with the very intent the login screen started, so it answers that
        // request.
        SignInHubActivity hub = open(SignInHubActivity.class, started);
        // Waits until the hub has produced its result data and is finishing.
        Screens.await(() -> hub.resultData != null && hub.isFinishing());
        // The hub's code and data are delivered back to the login screen as the answer to the same
        // intent.
        shadowOf(login).receiveResult(started, hub.resultCode, hub.resultData);
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    @Test
    public void signInOpensHome() {
        Screens.signedIn(false);
        LoginActivity login = signIn();
        // The progress fragment is removed once the sign-in result has been handled.
        Screens.await(() -> !login.progressDialog.isAdded());
        assertEquals("consumer@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        // Success opens the new home screen and finishes the login screen.
        assertEquals(MainActivityV2.class.getName(), next(login));
        assertTrue(login.isFinishing());
        assertEquals("User Signed IN", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedSignInStaysOnLoginWithMessage() {
        Screens.signedIn(false);
        // With signIn set to fail, the login screen shows a failure toast, removes its progress
        // fragment, keeps no user and starts nothing.
        System.setProperty("raldeto.signIn", "fail");
        LoginActivity login = signIn();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Google signIn Failed!"));
        assertTrue(!login.progressDialog.isAdded());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(next(login));
    }

    @Test
    public void signOutFromHomeMenuAfterConfirming() {
        Screens.signedIn(true);
        MainActivityV2 home = open(MainActivityV2.class);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_logout));
        // The positive button keeps the user signed in and the screen open; the negative one,
        // tapped next, is what signs out.
        tap(DialogInterface.BUTTON_POSITIVE);
        assertTrue(FirebaseAuth.getInstance().getCurrentUser() != null && !home.isFinishing());
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_logout));
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Signing out goes back to the splash and finishes home.
        assertEquals(SplashActivity.class.getName(), next(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void signOutFromMyAccountClearsStoredServices() {
        Screens.signedIn(true);
        MyAccountActivity account = open(MyAccountActivity.class);
        // Waits until the account screen has stored at least one ConsumerAccount, so the zero
        // after the button shows they were deleted.
        Screens.await(() -> io.realm.p_2.I().K(ConsumerAccount.class).b().size() > 0);
        account.findViewById(R.id.btn).performClick();
        assertEquals(0, io.realm.p_2.I().K(ConsumerAccount.class).b().size());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(SplashActivity.class.getName(), next(account));
        assertTrue(account.isFinishing());
    }

    /** Lays every row of the grid out. */
    private static void layoutAll(RecyclerView grid) {
        // A 20000-pixel exact height makes RecyclerView bind every row at once, so
        // findViewHolderForAdapterPosition finds each tile.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 20000);
    }

    @Test
    public void homeShowsUserAndBillsAndEveryTileOpensItsScreen() {
        Screens.signedIn(true);
        SplashActivity splash = open(SplashActivity.class);
        // 2.1 seconds of looper time let the splash's delayed move to home run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(MainActivityV2.class.getName(), next(splash));
        MainActivityV2 home = open(MainActivityV2.class);
        assertEquals("Test Consumer", home.userNameText.getText().toString());
        assertEquals("consumer@example.com", home.userEmailText.getText().toString());
        Screens.await(() -> !home.swipeRefresh.isRefreshing());
        layoutAll(home.recyclerView);
        // Row 0 is the bill card with service number, amount and due date, which is why the tile
        // loop starts at 1.
        assertEquals("[Home, 11223344, ₹812.40, Due 19/06/2024]",
                Screens.texts(home.recyclerView.getChildAt(0)).toString());

        String web = "WebActivity ";
        // Expected outcome per tile title in grid order; LinkedHashMap keeps insertion order so
        // both maps print their entries in that order for comparison.
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("Report An Incident", "SubMenuActivity p=0");
        expected.put("Consumer Grievances", "sheet [New Complaint, Complaint Status, Reopen Complaint, Cancel]");
        expected.put("Self Reading", "SubMenuActivity p=3");
        expected.put("Pay Bill", "PayBillsActivity");
        expected.put("Bill History", "BillHistoryEntryActivity bill");
        expected.put("Online Payment History", "BillHistoryEntryActivity pay");
        expected.put("New Connection request Status", web + "http://203.0.113.10:7001/J2S/j2s/Portal/AppStatus.jsp");
        expected.put("Link Aadhar & Mobile", "UpdateAdharMobileActivity");
        expected.put("Domestic Bill Calculator", web + "http://203.0.113.10:9070/VPV/VPVPortal/EnergyCal.jsp");
        expected.put("How to take new connection", web + "http://203.0.113.10:9070/VPV/VPVPortal/NewConnection.jsp");
        expected.put("How to Change (Name , Load, Category,Address)", web + "http://203.0.113.10:9070/VPV/VPVPortal/NameChange.jsp");
        expected.put("Power Consumption Guideline", "VIEW " + app.ui.ApiConfig.legacyBaseUrl + "pcg.jsp");
        expected.put("Tariff Details", web + app.ui.ApiConfig.legacyBaseUrl + "tariff.html");
        expected.put("Energy Saving Tips", web + app.ui.ApiConfig.legacyBaseUrl + "energy.html");
        expected.put("Safety Tips", web + app.ui.ApiConfig.legacyBaseUrl + "safety.html");
        expected.put("Feedback", web + app.ui.ApiConfig.legacyBaseUrl + "feedback.jsp?token=");
        expected.put("My Account", "MyAccountActivity");
        expected.put("Know Your Bill", "VIEW https://utility-portal.example/Menu/KnowYourBill");
        expected.put("Know Your Officer", "KnowMyOfficerActivity");
        expected.put("Contact Us", "ContactUsActivity");
        expected.put("Privacy Policy", web + "http://203.0.113.10:7000/Portal_App2/privacy_policy.html");
        expected.put("Log out", "alert Sign Out from application? Any Incidents saved for later will be deleted from this device!");
        Map<String, String> opened = new LinkedHashMap<>();
        // Starts at 1 to skip the bill card.
        for (int position = 1; position < home.recyclerView.getAdapter().getItemCount(); position++) {
            View tile = home.recyclerView.findViewHolderForAdapterPosition(position).itemView;
            String title = Screens.texts(tile).get(0);
            // Remembering the latest dialog before the click tells a new alert or sheet apart from
            // one that was already there.
            Dialog before = ShadowDialog.getLatestDialog();
            tile.performClick();
            // The Feedback tile starts its screen only after asynchronous work, so the start is
            // awaited before the looper is idled.
            if (title.equals("Feedback")) {
                Screens.await(() -> shadowOf(home).peekNextStartedActivity() != null);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(home).getNextStartedActivity();
            Dialog dialog = ShadowDialog.getLatestDialog();
            String what;
            // Outcomes are told apart in order: a new bottom sheet, a new alert, nothing at all,
            // an ACTION_VIEW Uri, or a screen with its extras.
            if (intent == null && dialog instanceof BottomSheetDialog && dialog != before) {
                RecyclerView sheet = dialog.findViewById(R.id.recyclerView);
                layoutAll(sheet);
                what = "sheet " + Screens.texts(sheet);
                dialog.dismiss();
            } else if (intent == null && dialog != before) {
                what = "alert " + ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText();
                dialog.dismiss();
            } else if (intent == null) {
                what = "nothing";
            } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                what = "VIEW " + intent.getDataString();
            } else {
                // getShortClassName gives a leading dot for classes inside the app package, which
                // is removed to leave the bare class name.
                String screen = intent.getComponent().getShortClassName().replace(".", "");
                // The p, mode and url extras are appended only when present, so the -9 default is
                // never printed.
                what = screen + (intent.hasExtra("p") ? " p=" + intent.getIntExtra("p", -9) : "")
                        + (intent.hasExtra("mode") ? " " + intent.getStringExtra("mode") : "")
                        + (intent.hasExtra("url") ? " " + intent.getStringExtra("url") : "");
                // The token value varies between runs, so everything after token= is cut: a url
                // ending feedback.jsp?token=abc becomes one ending feedback.jsp?token=.
                if (what.contains("feedback.jsp?token=")) {
                    what = what.substring(0, what.indexOf("token=") + 6);
                }
            }
            opened.put(title, what);
        }
        // Each entry goes on its own line so a failure shows which tile differs.
        assertEquals(expected.toString().replace(", ", ",\n"), opened.toString().replace(", ", ",\n"));
    }

    @Test
    public void pullToRefreshReloadsLinkedBillsAndBackClosesDrawer() throws Exception {
        Screens.signedIn(true);
        System.setProperty("raldeto.account", "Puller <puller@example.com>");
        // Links service 11223355 through the backend and keeps the returned rwid, which is needed
        // below to unlink it.
        String rid = Screens.api("puller@example.com", "addServiceToAccount",
                "{\"cid\":\"-\",\"ero\":\"-\",\"sc\":\"11223355\",\"nickName\":\"Shop\"}")
                .get(0).getAsJsonObject().getAsJsonArray("objectList").get(0).getAsJsonObject().get("rwid").getAsString();
        MainActivityV2 home = open(MainActivityV2.class);
        Screens.await(() -> !home.swipeRefresh.isRefreshing());
        Screens.layout(home.recyclerView);
        assertTrue(Screens.texts(home.recyclerView).contains("11223355"));
        // every service unlinked, a pull leaves none on the grid
        Screens.api("puller@example.com", "unlinkServiceFromAccount", "{\"rid\":\"" + rid + "\"}");
        // The refresh listener is private in SwipeRefreshLayout, so it is read by reflection and
        // called as a pull gesture would call it.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.swipeRefresh)).onRefresh();
        // The spinner is on right after the call and off again once the reload finishes.
        assertTrue(home.swipeRefresh.isRefreshing());
        Screens.await(() -> !home.swipeRefresh.isRefreshing());
        Screens.layout(home.recyclerView);
        assertTrue(home.serverItems.isEmpty() && !Screens.texts(home.recyclerView).contains("11223355"));

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opened without animation so the drawer is fully open before back is pressed.
        drawer.openDrawer(GravityCompat.START, false);
        // Back first closes the open drawer and keeps the screen.
        home.onBackPressed();
        // Sixty 16 ms frames, about one second, each followed by computeScroll, let the drawer's
        // close animation settle.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(!drawer.isDrawerOpen(GravityCompat.START) && !home.isFinishing());
        // With the drawer closed, back finishes the screen.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeWithoutUserOpensLoginOnce() {
        Screens.signedIn(false);
        MainActivityV2 home = open(MainActivityV2.class);
        // Only one LoginActivity start is queued; the second read finds nothing.
        assertEquals(LoginActivity.class.getName(), next(home));
        assertNull(next(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void failedTokenStopsTheBillsSpinnerAndTheFeedbackWait() {
        Screens.signedIn(true);
        System.setProperty("raldeto.idToken", "fail");
        MainActivityV2 home = open(MainActivityV2.class);
        // With the token failing, one idle is enough for the bill spinner to stop.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!home.swipeRefresh.isRefreshing());
        layoutAll(home.recyclerView);
        // Only the Feedback tile is clicked, since it is the tile that waits for a token before
        // starting.
        for (int position = 1; position < home.recyclerView.getAdapter().getItemCount(); position++) {
            View tile = home.recyclerView.findViewHolderForAdapterPosition(position).itemView;
            if (Screens.texts(tile).get(0).equals("Feedback")) {
                tile.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The failure removes the progress fragment, shows a toast and starts nothing.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("NpdclProgressDialog"));
        assertEquals("couldn't load data now please try again later", ShadowToast.getTextOfLatestToast());
        assertNull(next(home));
    }

    @Test
    public void loggedOutReplyReturnsToSplash() {
        Screens.signedIn(true);
        MainActivityV2 home = open(MainActivityV2.class);
        Screens.await(() -> !home.swipeRefresh.isRefreshing());
        // Drains the start queue so next() below sees only what the reply causes.
        shadowOf(home).getNextStartedActivity();
        // A successful reply holding one empty ApiResponse is fed straight to the list callback;
        // the checks below show it signs out and returns to the splash.
        new ObjectListCallback(new TokenFetchListener(home, new ProgressDialogFragment())).a(null,
                new n9.t_2<>(retrofit2.Response.success(Collections.singletonList(new ApiResponse<ConsumerBill>()))));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(SplashActivity.class.getName(), next(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void oldHomeShowsGridAndCachesLinkedServices() {
        Screens.signedIn(true);
        MainActivity old = open(MainActivity.class);
        // Waits until the older home has stored at least one linked service.
        Screens.await(() -> io.realm.p_2.I().K(ConsumerAccount.class).b().size() > 0);
        Screens.layout(old.recyclerView);
        // The first three tile titles and a total of 16 tiles.
        assertEquals("[Report an Incident, Complaints, Vidyuth Prajavani]",
                Screens.texts(old.recyclerView).subList(0, 3).toString());
        assertEquals(16, old.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void subMenusOpenTheirScreens() {
        Screens.signedIn(true);
        // Each row gives the p extra, then the screens the sub-menu's rows open, in row order.
        String[][] menus = {
                {"0", "IncidentReportingActivity", "SavedForLaterActivity", "ReportedIncidentsActivity"},
                {"1", "RegisterComplaint", "MyComplaints"},
                {"3", "SelfReadingV3Activity", "SubmittedSelfReadingsActivity"}};
        for (String[] menu : menus) {
            Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SubMenuActivity.class);
            intent.putExtra("p", Integer.parseInt(menu[0]));
            intent.putExtra("n", "Menu " + menu[0]);
            SubMenuActivity screen = open(SubMenuActivity.class, intent);
            assertEquals("Menu " + menu[0], screen.getSupportActionBar().getTitle().toString());
            Screens.layout(screen.recyclerView);
            // The sub-menu has exactly one row per listed screen.
            assertEquals(menu.length - 1, screen.recyclerView.getChildCount());
            for (int i = 1; i < menu.length; i++) {
                screen.recyclerView.getChildAt(i - 1).performClick();
                // Each row opens its screen in the same package as MainActivity.
                assertEquals(MainActivity.class.getPackage().getName() + "." + menu[i], next(screen));
            }
        }
    }

    @Test
    public void webPageLoadsUrlOrHtmlAndPaymentBackAsksFirst() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("url", "http://203.0.113.87/tariff.html");
        WebActivity page = open(WebActivity.class, intent);
        // A url extra is loaded as a URL.
        assertEquals("http://203.0.113.87/tariff.html", shadowOf(page.webView).getLastLoadedUrl());
        page.onBackPressed();
        // An ordinary page closes on back with no question.
        assertTrue(page.isFinishing());

        intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("ds", "<p>Paid 100% of bill #1</p>");
        // A payment page asks before closing on back.
        intent.putExtra("payment", true);
        WebActivity payment = open(WebActivity.class, intent);
        // the HTML goes in whole, not read as a data: URL where % escapes and # ends it
        assertEquals("<p>Paid 100% of bill #1</p>", shadowOf(payment.webView).getLastLoadDataWithBaseURL().data);
        payment.onBackPressed();
        assertTrue(!payment.isFinishing() && ShadowDialog.getLatestDialog().isShowing());
        // The negative button of that question closes the payment page.
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(payment.isFinishing());
    }

    /** A load of url (main page or not) that failed. */
    private static void failLoad(WebActivity page, String url, boolean mainFrame) {
        // A minimal WebResourceRequest in which only the URL and the main-frame flag vary.
        android.webkit.WebResourceRequest request = new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // Error code -2 with a name-resolution description is sent straight to the page's
        // WebViewClient.
        shadowOf(page.webView).getWebViewClient().onReceivedError(page.webView, request, new android.webkit.WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
    }

    @Test
    public void webPageStaysWhenAnImageFailsAndClosesWhenThePageFails() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("url", "https://pages.example.org/tariff.html");
        WebActivity page = open(WebActivity.class, intent);
        // A failed sub-resource leaves the page visible and raises no dialog.
        failLoad(page, "https://pages.example.org/favicon.ico", false);
        assertEquals(View.VISIBLE, page.webView.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        // A failed main-frame load hides the WebView and shows a dialog holding the error
        // description; its positive button closes the page.
        failLoad(page, "https://pages.example.org/tariff.html", true);
        assertEquals(View.INVISIBLE, page.webView.getVisibility());
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("net::ERR_NAME_NOT_RESOLVED"));
        tap(DialogInterface.BUTTON_POSITIVE);
        assertTrue(page.isFinishing());
    }
}
