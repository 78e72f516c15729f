/*
 * Validates the V4 self-reading form and, if nothing fails, uploads the KWH photo through
 * SelfReadingV4Activity.uploadReadingImageWithProgress. When pendingFlag is set, the KVAH and KVA
 * readings and their photos are also required.
 */
package app.ui;

import android.view.View;

import in.raldeto.raldeto.SelfReadingV4Activity;

import util.InputHelper;

public final class SelfReadingV4SubmitClickListener implements View.OnClickListener {
    public final SelfReadingV4Activity activity;

    public SelfReadingV4SubmitClickListener(SelfReadingV4Activity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // An empty err means every check passed. Each branch sets a non-empty message, so only the
        // first failing check is reported.
        String err = "";

        if (InputHelper.textLength(activity.phoneInput) < 10) {
            err = "Please enter your mobile number";
        } else if (!InputHelper.isNumber(activity.kwhInput)) {
            err = "Please enter KWH reading";
        } else if (Double.parseDouble(activity.kwhInput.getText().toString()) <
                Double.parseDouble(activity.previousKwhReading)) {
            // Reached only after kwhInput parsed as a number. Equal readings pass: 500 against a
            // previous 500 is accepted.
            err = "KWH cannot less than previous KWH reading";
        } else if (activity.pendingFlag && !InputHelper.isNumber(activity.kvahInput)) {
            err = "Please enter KVAH reading";
        } else if (activity.pendingFlag && Double.parseDouble(activity.kvahInput.getText().toString()) <
                Double.parseDouble(activity.previousKvahReading)) {
            err = "KVAH cannot less than previous KVAH reading";
        } else if (activity.pendingFlag && !InputHelper.isNumber(activity.kvaInput)) {
            err = "Please enter KVA reading";
        } else if (activity.kwhImageFile == null) {
            err = "Please capture photo of KWH Reading";
        } else if (activity.pendingFlag && activity.kvahImageFile == null) {
            err = "Please capture photo of KVAH Reading";
        } else if (activity.pendingFlag && activity.kvaImageFile == null) {
            err = "Please capture photo of KVA Reading";
        }

        if (!err.isEmpty()) {
            activity.showMessageDialog(err);
            return;
        }

        // kwhImageFile is non-null here, because otherwise the KWH photo check would have set err.
        String filePath = activity.kwhImageFile.getAbsolutePath();
        SelfReadingV4Activity.uploadReadingImageWithProgress(activity, filePath);
    }
}
