/*
 * Applies the service the user confirmed in ConfirmServiceDialog to SelfReadingV3Activity, which
 * it reaches through the list callback and token listener that created it. It copies the name,
 * meter serial, previous kVAh and kWh closing readings and service number into activity fields and
 * text views. It then locks the consumer number and reading inputs, hides the validate button and
 * shows the reading container. The trivector flag decides whether the kVA and kVAh rows appear.
 * Cancelling only shows a message.
 */
package in.raldeto.raldeto;

import android.view.View;

import app.otp.ConfirmServiceDialog;
import app.consumer.ConsumerDetails;
import utils.AppUtils;

public final class SelfReadingV3MeterCallback implements ConfirmServiceDialog.ConfirmServiceListener {
    public final SelfReadingV3MeterListCallback owner;

    public SelfReadingV3MeterCallback(SelfReadingV3MeterListCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm(ConsumerDetails consumerDetails) {
        SelfReadingV3TokenListener tokenListener = this.owner.owner;
        SelfReadingV3Activity activity = tokenListener.activity;
        activity.consumerName = consumerDetails.getName();
        // Appending an empty string turns the serial number into text whatever its type; a null
        // object would become the word null.
        activity.meterSerialNo = consumerDetails.getSerialNo() + "";
        activity.previousKvahReading = consumerDetails.getKvahClosingReading();
        activity.previousKwhReading = consumerDetails.getKwhClosingReading();
        activity.consumerNameInput.setText(consumerDetails.getName());
        activity.preKvahText.setText(consumerDetails.getKvahClosingReading());
        activity.preKwhText.setText(consumerDetails.getKwhClosingReading());
        activity.serviceNo = consumerDetails.getScno();
        // A null key listener stops these four fields from accepting keyboard input from here on,
        // so the confirmed values stay as shown.
        activity.consumerNumberInput.setKeyListener(null);
        activity.kwhInput.setKeyListener(null);
        activity.kvaInput.setKeyListener(null);
        activity.kvahInput.setKeyListener(null);
        activity.validateButton.setVisibility(View.GONE);
        // Only a flag of exactly "1" counts as trivector. Null or any other value hides the kVA
        // and kVAh rows and sets isTrivector to false.
        if (consumerDetails.getTrivectorFlag() == null || !consumerDetails.getTrivectorFlag().equals("1")) {
            activity.isTrivector = false;
            activity.kvaLayout.setVisibility(View.GONE);
            activity.kvahLayout.setVisibility(View.GONE);
            activity.kvaExtraLayout.setVisibility(View.GONE);
            activity.kvahExtraLayout.setVisibility(View.GONE);
            activity.kvahImage.setVisibility(View.GONE);
            activity.kvaImage.setVisibility(View.GONE);
        } else {
            // isTrivector true makes SelfReadingV3SubmitListener add kva and kvah values to the
            // request.
            activity.isTrivector = true;
            activity.kvaLayout.setVisibility(View.VISIBLE);
            activity.kvahLayout.setVisibility(View.VISIBLE);
            activity.kvaExtraLayout.setVisibility(View.VISIBLE);
            activity.kvahExtraLayout.setVisibility(View.VISIBLE);
            activity.kvahImage.setVisibility(View.VISIBLE);
            activity.kvaImage.setVisibility(View.VISIBLE);
        }
        activity.readingContainer.setVisibility((View.VISIBLE));
    }

    @Override
    public final void onCancel() {
        // Only a message is shown; no activity fields or views change, and the inputs stay
        // editable.
        AppUtils.showMessage(this.owner.owner.activity.selfActivity, "User cancelled!");
    }
}
