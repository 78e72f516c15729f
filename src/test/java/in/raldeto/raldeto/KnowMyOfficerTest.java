/*
 * Drives the officer lookup screen under Robolectric: each test types a service number, clicks the
 * details button and checks what the screen shows. The sign-in property is set before the activity
 * is built, and every property the tests set is cleared afterwards so nothing carries into the
 * next test. The cases are a found service, a number one digit short, a failing ID token, and an
 * unknown number after a found one.
 */
package in.raldeto.raldeto;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J18: know my officer (tile 115). */
@RunWith(RobolectricTestRunner.class)
public class KnowMyOfficerTest {

    /**
     * Built fresh in open for every test, so each starts with empty input and the content frame
     * not yet shown.
     */
    private KnowMyOfficerActivity screen;

    @Before
    public void open() {
        Screens.signedIn(true);
        screen = Robolectric.buildActivity(KnowMyOfficerActivity.class).setup().get();
    }

    @After
    public void clear() {
        // System properties are JVM-wide, so without clearing they would leak into later tests in
        // the same run.
        System.clearProperty("raldeto.signedIn");
        System.clearProperty("raldeto.idToken");
    }

    @Test
    public void showsTheEroAndSectionOfTheService() {
        screen.uscNoInput.setText("11223344");
        screen.getDetailsButton.performClick();
        // The lookup answers asynchronously and the content frame turns visible only once details
        // arrive, so the texts are read after that.
        Screens.await(() -> screen.contentFrame.getVisibility() == View.VISIBLE);
        assertEquals("NORTH TOWN (R. Narayana)", screen.eroNameText.getText().toString());
        assertEquals("9000000101", screen.eroPhoneText.getText().toString());
        assertEquals("MARKET (K. Suresh)", screen.sectionNameText.getText().toString());
        assertEquals("9000000111", screen.sectionPhoneText.getText().toString());
    }

    @Test
    public void shortNumberIsRefusedWithoutARequest() {
        // Seven digits, one fewer than the eight used elsewhere, are refused on the spot: the
        // error sits on the input and no fragment, not even the progress dialog, was added.
        screen.uscNoInput.setText("1122334");
        screen.getDetailsButton.performClick();
        assertEquals("Please enter valid USCNO", screen.uscNoInput.getError().toString());
        assertEquals(0, screen.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void failedTokenEndsTheSearchWithTheRetryMessage() {
        // With "fail" as the ID token the search ends once the progress dialog fragment is gone,
        // leaving the retry toast and the content still invisible.
        System.setProperty("raldeto.idToken", "fail");
        screen.uscNoInput.setText("11223344");
        screen.getDetailsButton.performClick();
        Screens.await(() -> screen.getSupportFragmentManager().findFragmentByTag("NpdclProgressDialog") == null);
        assertEquals("couldn't load data now please try again later", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, screen.contentFrame.getVisibility());
    }

    @Test
    public void unknownServiceShowsTheServersMessageAndHidesTheDetails() {
        screen.uscNoInput.setText("11223344");
        screen.getDetailsButton.performClick();
        // A found service is shown first, so the final check proves an unknown number hides
        // details that were visible, not that they never appeared.
        Screens.await(() -> screen.contentFrame.getVisibility() == View.VISIBLE);
        screen.uscNoInput.setText("99999999");
        screen.getDetailsButton.performClick();
        Screens.await(() -> "No service found with the given details.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, screen.contentFrame.getVisibility());
    }
}
