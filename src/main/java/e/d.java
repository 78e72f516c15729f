package e;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.a0_2;

import base.ActivityContext;

/**
 * AppCompatActivity under its shortened name, with the shortened members that the screens call. It is
 * the app's base screen ActivityContext too, so the helpers that take one take these screens.
 */
public class d extends ActivityContext {

    /** getSupportActionBar(): the action bar seen through {@link a_2}, or null when there is none. */
    public a_2 C() {
        ActionBar bar = getSupportActionBar();
        return bar == null ? null : new a_2(bar);
    }

    /** setSupportActionBar(toolbar). */
    public void E(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** onSupportNavigateUp(): screens override this name; the real callback lands here. */
    public boolean D() {
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onSupportNavigateUp() {
        return D();
    }

    /** getSupportFragmentManager(), seen through {@link a0_2}. */
    public a0_2 y() {
        return new a0_2(getSupportFragmentManager());
    }
}
