/*
 * Handles the user's answer in the consumer confirmation dialog. onConfirm copies the consumer's
 * name and closing readings into the self-reading activity and keeps the previous readings for
 * later use. It also hides the validate button, locks the service number field and shows the
 * reading inputs, with the KVA and KVAH inputs shown only for trivector meters. onCancel only
 * shows a message.
 */
package in.raldeto.raldeto;

import android.view.View;

import app.consumer.ConsumerDetails;
import app.otp.ConfirmServiceDialog;
import utils.AppUtils;

public final class ConsumerSelectionListener implements ConfirmServiceDialog.ConfirmServiceListener {
    public final ConsumerLookupResponseHandler handler;

    public ConsumerSelectionListener(ConsumerLookupResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConfirm(ConsumerDetails details) {
        // The previous KVAH and KWH closing readings are stored on the activity as well as shown
        // in the two text views below.
        handler.callback.activity.lastKvah = details.getKvahClosingReading();
        handler.callback.activity.lastKwh = details.getKwhClosingReading();
        handler.callback.activity.nameField.setText(details.getName());
        handler.callback.activity.prevKvahText.setText(details.getKvahClosingReading());
        handler.callback.activity.prevKwhText.setText(details.getKwhClosingReading());
        // isTrivector is true only when the trivector flag is exactly "1". A null or any other value
        // hides the KVA and KVAH inputs.
        handler.callback.activity.isTrivector = details.getTrivectorFlag() != null && details.getTrivectorFlag().equals("1");
        handler.callback.activity.validateButton.setVisibility(View.GONE);
        // A null key listener stops the service number field from taking typed input, so the
        // confirmed number cannot be edited.
        handler.callback.activity.uscnoField.setKeyListener(null);
        if (handler.callback.activity.isTrivector) {
            handler.callback.activity.kvaField.setVisibility(View.VISIBLE);
            handler.callback.activity.kvahField.setVisibility(View.VISIBLE);
            handler.callback.activity.kvahContainer.setVisibility(View.VISIBLE);
            handler.callback.activity.kvaContainer.setVisibility(View.VISIBLE);
        } else {
            handler.callback.activity.kvaField.setVisibility(View.GONE);
            handler.callback.activity.kvahField.setVisibility(View.GONE);
            handler.callback.activity.kvahContainer.setVisibility(View.GONE);
            handler.callback.activity.kvaContainer.setVisibility(View.GONE);
        }
        // The reading container is shown for both meter types; only the KVA and KVAH parts depend
        // on the flag.
        handler.callback.activity.readingContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancel() {
        AppUtils.showMessage(handler.callback.activity.context, "User cancelled!");
    }
}
