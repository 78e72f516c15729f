package in.raldeto.raldeto;

import android.view.View;

import picker.ListPickerDialog;
import app.consumer.ConsumerAccount;

/**
 * Row click in the saved-services picker: puts the chosen consumer's getUscno() into the bill
 * history screen's saved service field.
 */
public final class ConsumerSelectListener implements View.OnClickListener {
    private final ConsumerAccount consumer;
    private final ListPickerDialog fragment;
    private final BillHistorySavedServicesClickListener savedServicesListener;

    public ConsumerSelectListener(BillHistorySavedServicesClickListener savedServicesListener, ListPickerDialog fragment, ConsumerAccount consumer) {
        this.savedServicesListener = savedServicesListener;
        this.fragment = fragment;
        this.consumer = consumer;
    }

    @Override
    public void onClick(View view) {
        // The picker is closed before the field is filled.
        fragment.dismiss();
        savedServicesListener.activity.savedScEditText.setText(consumer.getUscno());
        // The full ConsumerAccount is kept as the view's tag, so the whole record stays with the
        // field, not only its text.
        savedServicesListener.activity.savedScEditText.setTag(consumer);
    }

}
