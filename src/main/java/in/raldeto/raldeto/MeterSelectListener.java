/*
 * Applies the consumer the user confirms in ConfirmServiceDialog to the self-reading screen. It
 * stores the name, meter serial and previous kWh and kVAh readings on the activity and shows them.
 * It then locks the entry fields and hides validateButton. The trivector flag decides whether the
 * kVA and kVAh group is shown, and the reading container is revealed either way. The activity is
 * reached through the response callback's fetchCallback.
 */
package in.raldeto.raldeto;

import android.view.View;

import app.otp.ConfirmServiceDialog;
import app.consumer.ConsumerDetails;
import utils.AppUtils;

public final class MeterSelectListener implements ConfirmServiceDialog.ConfirmServiceListener {
    /**
     * Link back up the fetch chain, and the only path here to the activity and its selfRef.
     */
    public final SelfReadingV4ResponseCallback responseCallback;

    public MeterSelectListener(SelfReadingV4ResponseCallback responseCallback){
        this.responseCallback = responseCallback;
    }

    @Override
    public void onConfirm(ConsumerDetails details) {
        SelfReadingV4Activity activity = responseCallback.fetchCallback.activity;


        details.getAvgUnits();


        activity.consumerName = details.getName();
        // String.valueOf keeps the serial as text; for example, 1234 becomes "1234".
        activity.meterSerialNo = String.valueOf(details.getSerialNo());

        activity.previousKvahReading = details.getKvahClosingReading();
        activity.previousKwhReading = details.getKwhClosingReading();



        activity.nameInput.setText(details.getName());
        activity.previousKvahText.setText(details.getKvahClosingReading());
        activity.previousKwhText.setText(details.getKwhClosingReading());

        details.getScno();

        /*
         * lock the entered values
         *  */
        activity.consumerNoInput.setKeyListener(null);
        // Setting the key listeners to null, including consumerNoInput's just above, stops
        // keyboard input into these fields. The confirmed number and readings can then no longer
        // change from the keyboard.
        activity.kwhInput.setKeyListener(null);
        activity.kvaInput.setKeyListener(null);
        activity.kvahInput.setKeyListener(null);

        activity.validateButton.setVisibility(View.GONE);


        // Only the exact string "1" selects the trivector layout. A null flag or any other value,
        // such as "0", takes the else branch and hides the group.
        if (details.getTrivectorFlag()!=null&&details.getTrivectorFlag().equals("1")){


            // pendingFlag follows the flag: it is true only when the kVA and kVAh inputs and
            // images are shown.
            activity.pendingFlag = true;


            activity.kvaLayout.setVisibility(View.VISIBLE);
            activity.kvahLayout.setVisibility(View.VISIBLE);
            activity.kvaSecondaryLayout.setVisibility(View.VISIBLE);
            activity.kvahSecondaryLayout.setVisibility(View.VISIBLE);
            activity.kvahImage.setVisibility(View.VISIBLE);
            activity.kvaImage.setVisibility(View.VISIBLE);



        }else{
            /*disable kva Group*/



            activity.pendingFlag = false;


            activity.kvaLayout.setVisibility(View.GONE);
            activity.kvahLayout.setVisibility(View.GONE);
            activity.kvaSecondaryLayout.setVisibility(View.GONE);
            activity.kvahSecondaryLayout.setVisibility(View.GONE);
            activity.kvahImage.setVisibility(View.GONE);
            activity.kvaImage.setVisibility(View.GONE);



        }
        // Shown in both branches, after the kVA group's visibility has been settled.
        activity.readingContainer.setVisibility(View.VISIBLE);

    }
    @Override
    public void onCancel() {
        // Cancelling only shows a toast and leaves the activity's fields and inputs as they were.
        AppUtils.showToast(responseCallback.fetchCallback.activity.selfRef,"User cancelled!");
    }
}
