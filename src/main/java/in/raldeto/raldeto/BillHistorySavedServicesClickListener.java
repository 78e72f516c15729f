/*
 * Opens a picker listing the consumer accounts held in the activity's records, or shows a message
 * when that list is empty. Each row shows the nickname above the USC number, with the consumer
 * name in brackets. Tapping a row hands the account and the picker dialog to
 * ConsumerSelectListener.
 */
package in.raldeto.raldeto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import holder.SimpleTextHolder;
import app.consumer.ConsumerAccount;
import picker.ListPickerDialog;
import utils.AppUtils;

public final class BillHistorySavedServicesClickListener implements View.OnClickListener {
    public final BillHistoryEntryActivity activity;

    public BillHistorySavedServicesClickListener(BillHistoryEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.records.size() == 0) {
            AppUtils.showMessage(this.activity.activity, "You don't have any saved services with this account");
        } else {
            new ListPickerDialog.Builder<ConsumerAccount, SimpleTextHolder>(this.activity.records) {
                @Override
                public final void bindItem(RecyclerView.ViewHolder vh, Object data, ListPickerDialog pickerDialog) {
                    SimpleTextHolder viewHolder = (SimpleTextHolder) vh;
                    ConsumerAccount account = (ConsumerAccount) data;
                    // For example, nickname "Home", USC number 101 and name "A B" give
                    // "Home\n101(A B)". A null nickname leaves the first line empty.
                    viewHolder.text1.setText(String.format("%s\n%s(%s)", account.getNickName() != null ? account.getNickName() : "", account.getUscno(), account.getConsName()));
                    viewHolder.text1.setOnClickListener(new ConsumerSelectListener(BillHistorySavedServicesClickListener.this, pickerDialog, account));
                }
            }.show(this.activity.getSupportFragmentManager());
        }
    }
}
