package e;

import android.content.DialogInterface;
import android.view.View;

/**
 * AlertController under its shortened name. The real one is package-private in appcompat; the
 * screens use only its params ({@link b_2}), which {@code androidx.appcompat.app.b_2.a_2} fills and
 * applies to the real AlertController when it creates the dialog.
 */
public final class AlertController {

    private AlertController() {
    }

    /**
     * AlertController.AlertParams: d title, f message, g/h positive button text and listener, i/j
     * negative button text and listener, k cancelable, m items, o item listener, p custom view.
     */
    public static final class b_2 {
        public CharSequence d;
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public boolean k = true;
        public CharSequence[] m;
        public DialogInterface.OnClickListener o;
        public View p;
    }
}
