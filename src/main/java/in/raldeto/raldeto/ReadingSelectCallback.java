/*
 * Copies the consumer confirmed in ConfirmServiceDialog into the self reading screen, which it
 * reaches through ReadingsListCallback and its tokenCallback. onConfirm sets the name, meter
 * serial and previous kWh and kVAh closing readings as both fields and texts. It then blocks
 * typing in the consumer number and reading inputs, hides validateButton and shows
 * readingContainer. The trivector flag decides whether the kVA and kVAh rows and images are shown.
 */
package in.raldeto.raldeto;

import android.view.View;

import app.consumer.ConsumerDetails;
import app.otp.ConfirmServiceDialog;
import utils.AppUtils;

public final class ReadingSelectCallback implements ConfirmServiceDialog.ConfirmServiceListener {

    public final ReadingsListCallback listCallback;

    public ReadingSelectCallback(ReadingsListCallback listCallback) {
        this.listCallback = listCallback;
    }

    @Override
    public void onConfirm(ConsumerDetails details) {
        // return value not used
        details.getAvgUnits();


        listCallback.tokenCallback.activity.consumerName = details.getName();
        // Appending "" turns the serial into a String whatever type getSerialNo returns.
        listCallback.tokenCallback.activity.meterSerialNo = details.getSerialNo() + "";
        listCallback.tokenCallback.activity.previousKvahReading = details.getKvahClosingReading();
        listCallback.tokenCallback.activity.previousKwhReading = details.getKwhClosingReading();

        listCallback.tokenCallback.activity.nameInput.setText(details.getName());
        listCallback.tokenCallback.activity.previousKvahText.setText(details.getKvahClosingReading());
        listCallback.tokenCallback.activity.previousKwhText.setText(details.getKwhClosingReading());

        // return value not used
        details.getScno();
        // A null key listener stops keyboard input, so these fields can no longer be typed into
        // after confirmation.
        listCallback.tokenCallback.activity.consumerNoInput.setKeyListener(null);
        listCallback.tokenCallback.activity.kwhInput.setKeyListener(null);
        listCallback.tokenCallback.activity.kvaInput.setKeyListener(null);
        listCallback.tokenCallback.activity.kvahInput.setKeyListener(null);
        listCallback.tokenCallback.activity.validateButton.setVisibility(View.GONE);
        // Only the exact string "1" counts; null or any other value hides the kVA and kVAh parts.
        // pendingFlag is set in both branches and later decides whether the kVA and kVAh values
        // and photos go with the reading.
        if(details.getTrivectorFlag()!=null && details.getTrivectorFlag().equals("1")){
            listCallback.tokenCallback.activity.pendingFlag = true;
            listCallback.tokenCallback.activity.kvaLayout.setVisibility(View.VISIBLE);
            listCallback.tokenCallback.activity.kvahLayout.setVisibility(View.VISIBLE);
            listCallback.tokenCallback.activity.kvaSecondaryLayout.setVisibility(View.VISIBLE);
            listCallback.tokenCallback.activity.kvahSecondaryLayout.setVisibility(View.VISIBLE);
            listCallback.tokenCallback.activity.kvahImage.setVisibility(View.VISIBLE);
            listCallback.tokenCallback.activity.kvaImage.setVisibility(View.VISIBLE);
        }else{
            listCallback.tokenCallback.activity.pendingFlag = false;
            listCallback.tokenCallback.activity.kvaLayout.setVisibility(View.GONE);
            listCallback.tokenCallback.activity.kvahLayout.setVisibility(View.GONE);
            listCallback.tokenCallback.activity.kvaSecondaryLayout.setVisibility(View.GONE);
            listCallback.tokenCallback.activity.kvahSecondaryLayout.setVisibility(View.GONE);
            listCallback.tokenCallback.activity.kvahImage.setVisibility(View.GONE);
            listCallback.tokenCallback.activity.kvaImage.setVisibility(View.GONE);
        }
        listCallback.tokenCallback.activity.readingContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancel() {
        // Cancelling only shows this message; the form and its fields stay unchanged.
        AppUtils.showMessage(listCallback.tokenCallback.activity.selfRef, "User cancelled!");
    }
}
