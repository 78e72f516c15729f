package app.runnable;

import android.app.Activity;

import app.ui.PaymentDialogHelper;

/**
 * A screen action posted to the UI thread. Kind 2 opens the payment sheet for uscno without bill
 * details, as BillFetchListener does when no bill comes back.
 */
public final class ActivityRunnable implements Runnable {

    public final int kind;
    public final Activity activity;
    public final String uscno;

    public ActivityRunnable(int kind, Activity activity, String uscno) {
        this.kind = kind;
        this.activity = activity;
        this.uscno = uscno;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            new PaymentDialogHelper(activity).showPaymentDialog(activity, uscno, null, null, null);
        }
    }
}
