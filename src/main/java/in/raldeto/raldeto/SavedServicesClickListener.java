/*
 * Opens a picker of the saved service accounts held by a RegisterComplaint screen, or shows a
 * message when it has none. The listener keeps that screen and reads its savedServices list,
 * dialogContext and fragment manager only when clicked, so it always sees the current list. Each
 * picker row gets its own ScnoClickListener.
 */
package in.raldeto.raldeto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import picker.ListPickerDialog;
import app.consumer.ConsumerAccount;
import holder.SimpleTextHolder;
import utils.AppUtils;

public final class SavedServicesClickListener implements View.OnClickListener {
	public final RegisterComplaint registerComplaint;

	public SavedServicesClickListener(RegisterComplaint registerComplaint) {
		this.registerComplaint = registerComplaint;
	}

	@Override
	public void onClick(final View v) {
		if(registerComplaint.savedServices.size()==0){
			AppUtils.showMessage(registerComplaint.dialogContext,"You don't have any saved services with this account");
		}else {
			new ListPickerDialog.Builder<ConsumerAccount, SimpleTextHolder>(registerComplaint.savedServices) {
				@Override
				public void bindItem(RecyclerView.ViewHolder holder, final Object item, final ListPickerDialog bindingAdapter) {
					SimpleTextHolder serviceViewHolder = (SimpleTextHolder) holder;
					ConsumerAccount account = (ConsumerAccount) item;
					// The label is getScno() followed by getConsName() in brackets, e.g. 101 and A
					// give "101(A)".
					serviceViewHolder.text1.setText(
							String.format("%s(%s)", account.getScno(), account.getConsName()));

					// Each row's listener receives this click listener, the picker and that row's
					// account.
					serviceViewHolder.text1.setOnClickListener(
							new ScnoClickListener(SavedServicesClickListener.this, bindingAdapter, account));
				}
			}.show(registerComplaint.getSupportFragmentManager());
		}
	}
}
