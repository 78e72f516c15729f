/*
 * Drives the complaint form, the my-complaints list and the complaint status screen through
 * Robolectric with a signed-in session. start() builds a fresh RegisterComplaint before each test.
 * register() fills and submits that form, reads the new id from the confirmation dialog and closes
 * the form. Later steps look that id up in the local Realm store, in MyComplaints and on
 * ViewComplaintStatusActivity. System properties set here or inside a test are cleared in clear(),
 * so no test inherits another's signed-in flag, spinner setting or id-token setting.
 */
package in.raldeto.raldeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.consumer.OfflineComplaint;
import db.RealmProvider;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J8: the legacy complaint form, my complaints (server into Realm, Track) and the status rows. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintsTest {

    /**
     * Built anew in start() for every test; tests reach into its inputs and spinners directly
     * rather than through views looked up by id.
     */
    RegisterComplaint form;

    /**
     * Signing in and setting the spinner property come before setup(), so the activity already
     * sees both when it is created and started.
     */
    @Before
    public void start() {
        Screens.signedIn(true);
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        form = Robolectric.buildActivity(RegisterComplaint.class).setup().get();
    }

    @After
    public void clear() {
        // Clears all three properties a test here may set, including the id-token one that only
        // the failure test sets, so each test starts from the defaults.
        System.clearProperty("raldeto.signedIn");
        System.clearProperty("robolectric.useRealSpinnerSelection");
        System.clearProperty("raldeto.idToken");
    }

    /**
     * Reads the message view of the most recently created dialog and returns an empty string when
     * that dialog has no such view, so callers can use contains() or equals() directly; register()
     * checks that a dialog exists before calling it.
     */
    static String message() {
        android.widget.TextView text = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return text == null ? "" : text.getText().toString();
    }

    /** Fills and submits the form (category 1, its sub-category 2) and returns the new complaint's id. */
    long register(String scno) {
        // Values chosen to pass the form's checks exercised in the second test: an eight-digit
        // service number (five digits already pass) and a ten-digit phone number.
        form.scnoInput.setText(scno);
        form.phoneInput.setText("9876543210");
        form.issueInput.setText("Meter sparks");
        // The category is picked before the sub-category, because the sub-category list depends on
        // the chosen category, as the asset test below shows.
        RegisterCrdComplaintTest.choose(form.categorySpinner, 1, form.subCategorySpinner);
        RegisterCrdComplaintTest.choose(form.subCategorySpinner, 2, null);
        form.findViewById(R.id.btn_submit).performClick();
        // The null check comes first because message() reads the latest dialog, and no dialog
        // exists until the submit has been answered.
        Screens.await(() -> ShadowDialog.getLatestDialog() != null && message().contains("registered"));
        // The id is taken from the first run of digits after "ID " in the confirmation, so a
        // message containing "ID 42" yields 42; the assertion fails the test when no such number
        // appears.
        Matcher id = Pattern.compile("ID (\\d+)").matcher(message());
        assertTrue(id.find());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for isFinishing makes sure the positive button's handler has closed the form
        // before the id is handed back.
        Screens.await(form::isFinishing);
        return Long.parseLong(id.group(1));
    }

    /**
     * Follows one complaint from the form into Realm, then into the MyComplaints list, and then
     * into the status screen started by the row's Track button.
     */
    @Test
    public void registersListsAndTracksAComplaint() {
        long id = register("11223344");
        List<OfflineComplaint> stored = RealmProvider.getRealm().K(OfflineComplaint.class).b();
        // Exactly one OfflineComplaint must be stored, carrying the parsed id and the sub-category
        // code "12" for the choices made in register().
        assertEquals(1, stored.size());
        assertEquals(Long.valueOf(id), stored.get(0).getComplaintId());
        assertEquals("12", stored.get(0).getCompSubcat());

        MyComplaints mine = Screens.openAnsweredFirst(MyComplaints.class, m -> m.loadingState);
        // Once loading ends, the reload item must show and the progress item must hide.
        assertTrue(mine.reloadMenuItem.isVisible() && !mine.progressMenuItem.isVisible());
        RecyclerView list = mine.complaintsList;
        Screens.layout(list);
        View row = null;
        // Scans the rows laid out so far for one whose texts contain the id; the service-number
        // check that follows confirms it is the complaint just registered.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(String.valueOf(id))) {
                row = list.getChildAt(i);
            }
        }
        assertTrue(Screens.texts(row).contains("11223344"));
        // btn1 on the row starts the status screen; that same started intent is then used to build
        // the screen, so it receives the row's extras.
        row.findViewById(R.id.btn1).performClick();
        Intent track = shadowOf(mine).getNextStartedActivity();
        assertEquals(ViewComplaintStatusActivity.class.getName(), track.getComponent().getClassName());

        ViewComplaintStatusActivity status = Robolectric.buildActivity(ViewComplaintStatusActivity.class, track).setup().get();
        // The adapter is set only after the status has arrived, so the test waits for it before
        // laying out and reading the rows.
        Screens.await(() -> status.complaintList.getAdapter() != null);
        Screens.layout(status.complaintList);
        List<String> rows = Screens.texts(status.complaintList);
        // Only the first two texts are checked in order, as the label and the id; the remaining
        // labels and values are checked as a set.
        assertEquals(List.of("Complaint Id", String.valueOf(id)), rows.subList(0, 2));
        assertTrue(rows.toString(), rows.containsAll(List.of("Complaint Type", "NO POWER SUPPLY",
                "Dispatch Date", "Status", "REGISTERED", "Service No.", "11223344")));
        assertEquals(View.INVISIBLE, status.progressBar.getVisibility());
    }

    /**
     * The form checks fields in a fixed order (service number, phone, category, sub-category), and
     * each click stops at the first field that fails.
     */
    @Test
    public void theFormChecksEachFieldAndLoadsSubCategoriesFromItsAsset() {
        View submit = form.findViewById(R.id.btn_submit);
        // Four digits are rejected and five are accepted; the phone number then fails with nine
        // digits and passes with ten.
        form.scnoInput.setText("1234");
        submit.performClick();
        assertEquals("Please enter valid service no.", form.scnoInput.getError().toString());
        form.scnoInput.setText("12345");
        form.phoneInput.setText("987654321");
        submit.performClick();
        assertEquals("Please enter valid phone number", form.phoneInput.getError().toString());
        form.phoneInput.setText("9876543210");
        submit.performClick();
        assertEquals("Please select your complaint category", message());
        // Choosing category 3 reloads the sub-category spinner from its asset, giving the
        // placeholder "--SELECT--" followed by two entries.
        RegisterCrdComplaintTest.choose(form.categorySpinner, 3, form.subCategorySpinner);
        assertEquals(List.of("--SELECT--", "Meter burnt", "Meter stuck"),
                RegisterCrdComplaintTest.names(form.subCategorySpinner));
        // With the sub-category still on its placeholder, submitting reports the missing
        // sub-category.
        submit.performClick();
        assertEquals("Please select your complaint sub category", message());
    }

    @Test
    public void myComplaintsRedrawWhenTheServerListArrivesAndUnknownStatusIsReported() {
        // After registering, the local Realm copy is deleted, so the list can only be filled from
        // the server answer.
        long id = register("22334455");
        RealmProvider.getRealm().H(realm -> realm.delete(OfflineComplaint.class));

        // The activity is built step by step so the empty-state container can be checked after
        // create() and before the list loads; it must turn INVISIBLE once complaints arrive.
        org.robolectric.android.controller.ActivityController<MyComplaints> controller =
                Robolectric.buildActivity(MyComplaints.class).create();
        MyComplaints mine = controller.get();
        assertEquals(View.VISIBLE, mine.container.getVisibility());
        controller.start().resume().visible();
        Screens.await(() -> mine.complaints.size() > 0);
        assertEquals(View.INVISIBLE, mine.container.getVisibility());
        Screens.layout(mine.complaintsList);
        assertTrue(mine.complaintsList.getChildCount() > 0);

        // Asks for an id the server lacks: if register returned 7, the screen asks for 1007, and
        // the toast must read "No complaint found with ID 1007.", with no adapter set.
        ViewComplaintStatusActivity status = Robolectric.buildActivity(ViewComplaintStatusActivity.class,
                new Intent().putExtra("id", id + 1000)).setup().get();
        Screens.await(() -> status.progressBar.getVisibility() == View.INVISIBLE);
        assertEquals("No complaint found with ID " + (id + 1000) + ".", ShadowToast.getTextOfLatestToast());
        assertNull(status.complaintList.getAdapter());
    }

    /**
     * With the id-token property set to "fail", the form, the list and the status screen must each
     * end their loading with the same retry message and leave no progress dialog behind.
     */
    @Test
    public void aFailedTokenFetchOrNoUserEndsTheLoadingWithAMessage() {
        form.scnoInput.setText("11223344");
        form.phoneInput.setText("9876543210");
        RegisterCrdComplaintTest.choose(form.categorySpinner, 1, form.subCategorySpinner);
        RegisterCrdComplaintTest.choose(form.subCategorySpinner, 2, null);
        // The property is set after the spinners are chosen and before submitting, so only the
        // submit's token fetch is affected.
        System.setProperty("raldeto.idToken", "fail");
        String failed = "couldn't load data now please try again later";
        form.findViewById(R.id.btn_submit).performClick();
        Screens.await(() -> true);
        assertNull(form.getSupportFragmentManager().findFragmentByTag("NpdclProgressDialog"));
        assertEquals(failed, message());

        // The list screen reacts like the form: reload shown, progress hidden and the retry
        // message in the latest dialog.
        MyComplaints mine = Screens.openAnsweredFirst(MyComplaints.class, m -> m.loadingState);
        assertTrue(mine.reloadMenuItem.isVisible() && !mine.progressMenuItem.isVisible());
        assertEquals(failed, message());
        ViewComplaintStatusActivity status = Robolectric.buildActivity(ViewComplaintStatusActivity.class,
                new Intent().putExtra("id", 1L)).setup().get();
        Screens.await(() -> true);
        assertEquals(View.INVISIBLE, status.progressBar.getVisibility());
        assertEquals(failed, message());

        // After signing out there is no user, and "Invalid user token" must already be showing
        // right after the click, before any waiting.
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut();
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("Invalid user token", message());
        Screens.await(() -> true);
        assertNull(form.getSupportFragmentManager().findFragmentByTag("NpdclProgressDialog"));
    }
}
