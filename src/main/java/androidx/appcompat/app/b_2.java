package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

/**
 * AlertDialog under its shortened name, created by its Builder {@link a_2}.
 */
public class b_2 extends AlertDialog {

    protected b_2(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * AlertDialog.Builder under its shortened name. Field {@code a} holds the params; {@link #a()}
     * creates the dialog from them as the real Builder does.
     */
    public static class a_2 {

        public final e.AlertController.b_2 a = new e.AlertController.b_2();
        private final Context context;
        private final int theme;

        public a_2(Context context) {
            this.theme = AlertDialog.resolveDialogTheme(context, 0);
            this.context = new ContextThemeWrapper(context, theme);
        }

        /** setPositiveButton(text, listener). */
        public a_2 d(CharSequence text, DialogInterface.OnClickListener listener) {
            a.g = text;
            a.h = listener;
            return this;
        }

        /** setNegativeButton(android.R.string.cancel, listener). */
        public a_2 b(DialogInterface.OnClickListener listener) {
            a.i = context.getText(android.R.string.cancel);
            a.j = listener;
            return this;
        }

        /** setPositiveButton(android.R.string.ok, listener). */
        public a_2 c(DialogInterface.OnClickListener listener) {
            a.g = context.getText(android.R.string.ok);
            a.h = listener;
            return this;
        }

        /** setTitle(the app's name). */
        public a_2 e() {
            a.d = context.getApplicationInfo().loadLabel(context.getPackageManager());
            return this;
        }

        /** create(): the dialog with the params applied to its real AlertController. */
        public b_2 a() {
            AlertController.AlertParams p = new AlertController.AlertParams(context);
            p.mTitle = a.d;
            p.mMessage = a.f;
            p.mPositiveButtonText = a.g;
            p.mPositiveButtonListener = a.h;
            p.mNegativeButtonText = a.i;
            p.mNegativeButtonListener = a.j;
            p.mCancelable = a.k;
            p.mItems = a.m;
            p.mOnClickListener = a.o;
            p.mView = a.p;
            b_2 dialog = new b_2(context, theme);
            p.apply(dialog.mAlert);
            dialog.setCancelable(a.k);
            if (a.k) {
                dialog.setCanceledOnTouchOutside(true);
            }
            return dialog;
        }
    }
}
