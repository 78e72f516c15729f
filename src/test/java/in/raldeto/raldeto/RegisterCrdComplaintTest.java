/*
 * Tests the CRD complaint form end to end. The tests choose spinner positions, type contact
 * details and submit, then read the alert, the complaint status screen and, in one test, the
 * stored complaint from the backend API. Picking a district loads its sections and picking a
 * category loads its sub-categories, so choose waits for the dependent spinner to fill. The
 * message helper reads either the app's own alert layout or a platform AlertDialog. A valid submit
 * shows a Success alert holding the new id, which status opens on ViewComplaintStatusActivity. Two
 * tests make the token step fail and check that each loader is dismissed and the failure is
 * reported.
 */
package in.raldeto.raldeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import common.District;

import java.util.ArrayList;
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

/** J7: the CRD complaint form (categories, sub-categories, district sections, with or without USCNO). */
@RunWith(RobolectricTestRunner.class)
public class RegisterCrdComplaintTest {

    RegisterCRDComplaintsActivity activity;

    @Before
    public void start() {
        Screens.signedIn(true);
        // Spinner.setSelection selects as on a device (Robolectric's default only calls the listener).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        activity = Robolectric.buildActivity(RegisterCRDComplaintsActivity.class).setup().get();
        // The form is ready once the category spinner has an adapter with items, and choose and
        // names rely on that.
        Screens.await(() -> count(activity.binding.categorySpinner) > 0);
    }

    @After
    public void clear() {
        System.clearProperty("raldeto.signedIn");
        System.clearProperty("robolectric.useRealSpinnerSelection");
        // The three JVM-wide properties are cleared so that sign-in, real spinner selection and a
        // failing token do not carry into other tests.
        System.clearProperty("raldeto.idToken");
    }

    /** Whether screen's progress dialog is gone once the main looper has run. */
    static boolean loaderGone(RegisterCRDComplaintsActivity screen) {
        // An always-true condition makes await run the main looper once, so any dismissal already
        // posted has happened before the fragment lookup.
        Screens.await(() -> true);
        return screen.getSupportFragmentManager().findFragmentByTag("NpdclProgressDialog") == null;
    }

    static int count(Spinner spinner) {
        // A spinner whose list has not loaded yet has no adapter, which counts as zero items.
        return spinner.getAdapter() == null ? 0 : spinner.getAdapter().getCount();
    }

    static List<String> names(Spinner spinner) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count(spinner); i++) {
            // Every spinner read here holds District items. In the lists checked, position 0 is
            // the --SELECT-- placeholder.
            names.add(((District) spinner.getAdapter().getItem(i)).name);
        }
        return names;
    }

    /** Selects position of spinner, then waits for the lists that the choice loads. */
    static void choose(Spinner spinner, int position, Spinner loads) {
        spinner.setSelection(position);
        if (loads != null) {
            // The wait ends as soon as loads has any item, so it only waits for fresh items when
            // loads was empty before the choice.
            Screens.await(() -> count(loads) > 0);
        } else {
            // With nothing to wait for, the main looper runs once so the selection's listener has
            // run.
            Screens.await(() -> true);
        }
    }

    /** The text of the latest dialog's message (an AlertDialog's or AlertDialogs' own). */
    static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.txt_message);
        if (text == null) {
            // The app's own alert layout has txt_message, while a platform AlertDialog keeps its
            // text under android.R.id.message.
            text = dialog.findViewById(android.R.id.message);
        }
        return text.getText().toString();
    }

    void fillContact() {
        // These are values the form accepts: a ten-digit phone and a non-empty name, email and
        // description. Tests change single fields to trip one check at a time.
        activity.binding.nameField.setText("Ravi Teja");
        activity.binding.emailField.setText("ravi@example.com");
        activity.binding.phoneField.setText("9876543210");
        activity.binding.descriptionField.setText("No supply since morning");
    }

    /** Submits and returns the id in the success message (asserting the Success alert). */
    long submitted() {
        activity.binding.submitButton.performClick();
        // Only an alert built from the app's own layout has txt_title, so the wait ends once such
        // an alert is the latest dialog.
        Screens.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_title) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Success", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        // For a message such as registered with ID 12, id.group(1) gives 12. If no id is found,
        // the message itself becomes the failure text.
        Matcher id = Pattern.compile("registered with ID (\\d+)").matcher(message());
        assertTrue(message(), id.find());
        dialog.findViewById(R.id.btn_positive).performClick();
        // Pressing the Success alert's positive button closes the form.
        assertTrue(activity.isFinishing());
        return Long.parseLong(id.group(1));
    }

    /** The label/value rows that the status screen shows for complaint id. */
    static List<String> status(long id) {
        // The status screen takes the id as a long extra. Its rows are read once the list has an
        // adapter and has been laid out.
        ViewComplaintStatusActivity status = Robolectric.buildActivity(ViewComplaintStatusActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        Screens.await(() -> status.complaintList.getAdapter() != null);
        RecyclerView list = status.complaintList;
        Screens.layout(list);
        return Screens.texts(list);
    }

    @Test
    public void registersAComplaintByDistrictAndSection() throws Exception {
        assertEquals("--SELECT--", names(activity.binding.categorySpinner).get(0));
        activity.binding.noUscnoRadio.performClick();
        assertEquals(View.VISIBLE, activity.binding.districtLayout.getVisibility());
        assertEquals(View.GONE, activity.binding.uscnoLayout.getVisibility());
        // Choosing no USCNO shows the district picker and hides the USCNO field. The district at
        // position 5 has one section after the placeholder.
        choose(activity.binding.districtSpinner, 5, activity.binding.sectionSpinner); // ADILABAD
        assertEquals(List.of("--SELECT--", "CINEMA ROAD"), names(activity.binding.sectionSpinner));
        choose(activity.binding.sectionSpinner, 1, null);
        choose(activity.binding.categorySpinner, 1, activity.binding.subCategorySpinner);
        assertEquals(List.of("--SELECT--", "Single house", "Whole street", "Fuse off call"),
                names(activity.binding.subCategorySpinner));
        // Position 2 is Whole street under the first category.
        choose(activity.binding.subCategorySpinner, 2, null);
        fillContact();

        long id = submitted();
        List<String> rows = status(id);
        // The status screen shows the first category as NO POWER SUPPLY and the new complaint as
        // REGISTERED.
        assertTrue(rows.toString(), rows.containsAll(List.of("Complaint Type", "NO POWER SUPPLY", "Status", "REGISTERED")));
        // the server keeps the section, the choice of no USCNO and the name that the form sent
        for (com.google.gson.JsonElement stored : Screens.api("consumer@example.com", "getRegisteredComplaint", "{}")
                .get(0).getAsJsonObject().getAsJsonArray("objectList")) {
            if (stored.getAsJsonObject().get("complaintId").getAsLong() == id) {
                // The three stored values are joined into one string so a mismatch shows all of
                // them at once. sectionId is the id the backend keeps for CINEMA ROAD.
                assertEquals("{40511,false,Ravi Teja}", "{" + stored.getAsJsonObject().get("sectionId").getAsString() + ","
                        + stored.getAsJsonObject().get("isWithUscno").getAsString() + ","
                        + stored.getAsJsonObject().get("compName").getAsString() + "}");
                return;
            }
        }
        // Reached only when no stored complaint has the id taken from the Success alert.
        throw new AssertionError("complaint " + id + " is not kept");
    }

    @Test
    public void checksTheFormInOrderAndSendsTheUscnoWhenGiven() {
        // Each submit stops at the first check that fails. Here the checks run in this order:
        // USCNO choice, district, section, USCNO, name, phone, category, sub-category.
        activity.binding.submitButton.performClick();
        assertTrue(message().startsWith("Please select Do You Have Unique Service No."));
        activity.binding.noUscnoRadio.performClick();
        activity.binding.submitButton.performClick();
        assertTrue(message().startsWith("Please select your District?"));
        choose(activity.binding.districtSpinner, 2, activity.binding.sectionSpinner);
        activity.binding.submitButton.performClick();
        assertTrue(message().startsWith("Please Select Your Section ?"));

        activity.binding.hasUscnoRadio.performClick();
        // A seven-digit USCNO is refused and eight digits pass. With a USCNO, the unchosen section
        // no longer stops the submit.
        activity.binding.uscnoField.setText("1122334");
        activity.binding.submitButton.performClick();
        assertTrue(message().startsWith("Please Enter Your USCNO"));
        activity.binding.uscnoField.setText("11223344");
        activity.binding.submitButton.performClick();
        assertTrue(message().startsWith("Please Enter Your Name"));
        fillContact();
        // Nine digits fail the phone check while the other contact fields are filled.
        activity.binding.phoneField.setText("987654321");
        activity.binding.submitButton.performClick();
        assertTrue(message().startsWith("Please Enter Your Phone Number"));
        activity.binding.phoneField.setText("9876543210");
        activity.binding.submitButton.performClick();
        assertTrue(message().startsWith("Please Select Your Complaint Category"));
        choose(activity.binding.categorySpinner, 2, activity.binding.subCategorySpinner);
        activity.binding.submitButton.performClick();
        assertTrue(message().startsWith("Please Select Your Sub Complaint Category"));
        // Going back to the placeholder clears the sub-categories; another category loads its own.
        choose(activity.binding.categorySpinner, 0, null);
        assertEquals(0, count(activity.binding.subCategorySpinner));
        // The placeholder choice has just emptied the sub-categories, so this wait ends only when
        // category 3's own items arrive.
        choose(activity.binding.categorySpinner, 3, activity.binding.subCategorySpinner);
        assertEquals(List.of("--SELECT--", "Meter burnt", "Meter stuck"), names(activity.binding.subCategorySpinner));
        choose(activity.binding.subCategorySpinner, 1, null);

        List<String> rows = status(submitted());
        // METER and the USCNO shown on the status screen confirm the USCNO was sent with the
        // complaint.
        assertTrue(rows.toString(), rows.containsAll(List.of("METER", "Service No.", "11223344")));
    }

    /** A complaint that the form accepts: first category and sub-type, USCNO 11223344, contact filled. */
    void fillValidComplaint() {
        choose(activity.binding.categorySpinner, 1, activity.binding.subCategorySpinner);
        choose(activity.binding.subCategorySpinner, 1, null);
        activity.binding.hasUscnoRadio.performClick();
        activity.binding.uscnoField.setText("11223344");
        fillContact();
    }

    @Test
    public void aFailedTokenFetchDismissesTheLoaderAndSaysSo() {
        fillValidComplaint();
        // From here each server call's token step fails, so every loader must be dismissed and the
        // failure text shown.
        System.setProperty("raldeto.idToken", "fail");
        String failed = "couldn't load data now please try again later";

        activity.binding.submitButton.performClick();
        assertTrue(loaderGone(activity));
        // Submit reports the failure in an alert, while the category and district changes below
        // report it in a toast.
        assertEquals(failed, message());
        ShadowDialog.getLatestDialog().dismiss();
        choose(activity.binding.categorySpinner, 2, null);
        assertTrue(loaderGone(activity));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        // Resetting stops the next toast check from passing on this toast.
        ShadowToast.reset();
        activity.binding.noUscnoRadio.performClick();
        choose(activity.binding.districtSpinner, 2, null);
        assertTrue(loaderGone(activity));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();

        // A freshly opened form fails to load its categories the same way and says so in a toast.
        RegisterCRDComplaintsActivity opened = Robolectric.buildActivity(RegisterCRDComplaintsActivity.class).setup().get();
        assertTrue(loaderGone(opened));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNobodySignedInTheSubmitDismissesTheLoaderAndSaysSo() {
        fillValidComplaint();
        // With nobody signed in, submit is expected to show Invalid user token. The message is
        // read before any idling, so the alert must be showing by the time the click returns.
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut();
        activity.binding.submitButton.performClick();
        assertEquals("Invalid user token", message());
        assertTrue(loaderGone(activity));
    }
}
