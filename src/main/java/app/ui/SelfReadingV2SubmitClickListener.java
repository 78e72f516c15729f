/*
 * Checks the V2 self-reading form field by field. It then either shows one message through
 * showMessage or starts the upload of the KWH photo through
 * SelfReadingV2Activity.uploadWithProgress.
 */
package app.ui;

import android.view.View;

import in.raldeto.raldeto.SelfReadingV2Activity;

import util.InputHelper;

public final class SelfReadingV2SubmitClickListener implements View.OnClickListener {
    public final SelfReadingV2Activity activity;

    public SelfReadingV2SubmitClickListener(SelfReadingV2Activity selfReadingV2Activity) {
        this.activity = selfReadingV2Activity;
    }

    @Override
    public final void onClick(View view) {
        String str;
        SelfReadingV2Activity selfReadingV2Activity = this.activity;
        // Checks run in order and the first failure is shown. When isTrivector, the KVAH and KVA readings
        // and both extra photos are also required.
        if (InputHelper.textLength(selfReadingV2Activity.phoneField) < 10) {
            // A textLength below 10 fails. For example, a 9-digit number shows this message, while
            // 10 or more characters pass.
            str = "Please enter your mobile number";
        } else if (!InputHelper.isNumber(selfReadingV2Activity.kwhField)) {
            str = "Please enter KWH reading";
        } else if (Double.parseDouble(selfReadingV2Activity.kwhField.getText().toString()) < Double.parseDouble(selfReadingV2Activity.lastKwh)) {
            str = "KWH cannot less than previous KWH reading";
        } else if (selfReadingV2Activity.isTrivector && !InputHelper.isNumber(selfReadingV2Activity.kvahField)) {
            str = "Please enter KVAH reading";
        } else if (selfReadingV2Activity.isTrivector && Double.parseDouble(selfReadingV2Activity.kvahField.getText().toString()) < Double.parseDouble(selfReadingV2Activity.lastKvah)) {
            str = "KVAH cannot less than previous KVAH reading";
        } else if (selfReadingV2Activity.isTrivector && !InputHelper.isNumber(selfReadingV2Activity.kvaField)) {
            str = "Please enter KVA reading";
        } else if (selfReadingV2Activity.photoFile == null) {
            str = "Please capture photo of KWH Reading";
        } else if (selfReadingV2Activity.isTrivector && selfReadingV2Activity.kvahPhotoFile == null) {
            str = "Please capture photo of KVAH Reading";
        } else if (!selfReadingV2Activity.isTrivector || selfReadingV2Activity.kvaPhotoFile != null) {
            // Only photoFile's path is passed to the upload.
            SelfReadingV2Activity.uploadWithProgress(selfReadingV2Activity, selfReadingV2Activity.photoFile.getAbsolutePath());
            return;
        } else {
            str = "Please capture photo of KVA Reading";
        }
        selfReadingV2Activity.showMessage(str);
    }
}
