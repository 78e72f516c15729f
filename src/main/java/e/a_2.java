package e;

import androidx.appcompat.app.ActionBar;

/**
 * ActionBar under its shortened name: a view of the activity's real action bar with the members
 * that the screens call.
 */
public final class a_2 {

    public final ActionBar bar;

    public a_2(ActionBar bar) {
        this.bar = bar;
    }

    /** getTitle(). */
    public CharSequence f() {
        return bar.getTitle();
    }

    /** hide(). */
    public void g() {
        bar.hide();
    }

    /** setDisplayHomeAsUpEnabled(enabled). */
    public void o(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** setHomeButtonEnabled(true). */
    public void p() {
        bar.setHomeButtonEnabled(true);
    }

    /** setDisplayShowTitleEnabled(true). */
    public void q() {
        bar.setDisplayShowTitleEnabled(true);
    }

    /** setSubtitle(subtitle). */
    public void s(CharSequence subtitle) {
        bar.setSubtitle(subtitle);
    }

    /** setTitle(title). */
    public void t(CharSequence title) {
        bar.setTitle(title);
    }
}
