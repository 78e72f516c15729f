/*
 * Validates the meter self-reading form of SelfReadingV3Activity and, when every check passes,
 * starts the KWH photo upload through uploadImageWithProgress. Checks run in order and stop at the
 * first failure, each reported with showMessage. The order is: mobile number, the optional Aadhaar
 * and ration card numbers, then the KWH reading against its previous value. Next come the KVAH and
 * KVA readings, then the photos. isTrivector decides whether the KVAH and KVA checks apply at all.
 */
package app.ui;

import android.view.View;

import in.raldeto.raldeto.SelfReadingV3Activity;

import util.InputHelper;

public final class SelfReadingSubmitListener implements View.OnClickListener {
    public final SelfReadingV3Activity activity;

    public SelfReadingSubmitListener(SelfReadingV3Activity selfReadingV3Activity) {
        this.activity = selfReadingV3Activity;
    }

    @Override
    public final void onClick(View view) {
        String errorMessage = "Please enter your mobile number";
        SelfReadingV3Activity selfReadingV3Activity = this.activity;
        // Only the length is checked: ten or more characters pass.
        if (InputHelper.textLength(selfReadingV3Activity.phoneInput) < 10) {
            selfReadingV3Activity.showMessage(errorMessage);
            return;
        }
        String str = "Please enter valid Aadhar number";
        // Aadhaar is optional: an empty field passes, but a non-empty entry needs at least 12
        // characters, so 11 digits fail and 12 pass.
        if (!selfReadingV3Activity.aadhaarInput.getText().toString().isEmpty() && InputHelper.textLength(selfReadingV3Activity.aadhaarInput) < 12) {
            selfReadingV3Activity.showMessage(str);
            return;
        }
        str = "Please enter valid Ration card number";
        // This follows the same rule as Aadhaar: empty is allowed, otherwise at least 12
        // characters are needed.
        if (!selfReadingV3Activity.rationCardInput.getText().toString().isEmpty() && InputHelper.textLength(selfReadingV3Activity.rationCardInput) < 12) {
            selfReadingV3Activity.showMessage(str);
            return;
        }
        // This number check must come before parsing, since Double.parseDouble throws on an empty
        // or malformed string.
        if (!InputHelper.isNumber(selfReadingV3Activity.kwhInput)) {
            selfReadingV3Activity.showMessage("Please enter KWH reading");
            return;
        }
        // The new reading may equal the previous one but not be lower; for example, 1520.5 against
        // a previous 1520 passes, while 1519 fails. previousKwhReading is parsed too, so it must
        // hold a number.
        if (Double.parseDouble(selfReadingV3Activity.kwhInput.getText().toString()) < Double.parseDouble(selfReadingV3Activity.previousKwhReading)) {
            selfReadingV3Activity.showMessage("KWH cannot less than previous KWH reading");
            return;
        }
        str = "KVAH cannot less than previous KVAH reading";
        // The KVAH and KVA readings and their photos are required only when isTrivector is set.
        if (selfReadingV3Activity.isTrivector && !InputHelper.isNumber(selfReadingV3Activity.kvahInput)) {
            selfReadingV3Activity.showMessage("Please enter KVAH reading");
            return;
        }
        // The KVAH floor works like the KWH one; for non-trivector meters the && short-circuit
        // skips both parses.
        if (selfReadingV3Activity.isTrivector && Double.parseDouble(selfReadingV3Activity.kvahInput.getText().toString()) < Double.parseDouble(selfReadingV3Activity.previousKvahReading)) {
            selfReadingV3Activity.showMessage(str);
            return;
        }
        str = "Please enter KVA reading";
        // KVA is only checked for being a number; it has no floor against a previous reading.
        if (selfReadingV3Activity.isTrivector && !InputHelper.isNumber(selfReadingV3Activity.kvaInput)) {
            selfReadingV3Activity.showMessage(str);
            return;
        }
        errorMessage = "Please capture photo of KWH Reading";
        // The KWH photo is required for every meter, while the KVAH and KVA photos are required
        // only for trivector ones.
        if (selfReadingV3Activity.kwhImageFile == null) {
            selfReadingV3Activity.showMessage(errorMessage);
            return;
        }
        str = "Please capture photo of KVAH Reading";
        if (selfReadingV3Activity.isTrivector && selfReadingV3Activity.kvahImageFile == null) {
            selfReadingV3Activity.showMessage(str);
            return;
        }
        errorMessage = "Please capture photo of KVA Reading";
        // This is the last check, inverted: upload when the meter is not trivector or the KVA
        // photo exists; otherwise show the KVA photo message.
        if (!selfReadingV3Activity.isTrivector || selfReadingV3Activity.kvaImageFile != null) {
            // Only the KWH photo's path is passed here, even when KVAH and KVA photos are also
            // present.
            SelfReadingV3Activity.uploadImageWithProgress(selfReadingV3Activity, selfReadingV3Activity.kwhImageFile.getAbsolutePath());
        } else {
            selfReadingV3Activity.showMessage(errorMessage);
        }
    }
}
