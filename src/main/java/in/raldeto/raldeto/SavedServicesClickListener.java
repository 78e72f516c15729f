package in.raldeto.raldeto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BindingAdapter;
import app.consumer.ConsumerAccount;
import holder.ServiceViewHolder;
import util.AppUtils;

public final class SavedServicesClickListener implements View.OnClickListener {
	public final RegisterComplaint registerComplaint;

	public SavedServicesClickListener(RegisterComplaint registerComplaint) {
		this.registerComplaint = registerComplaint;
	}

	@Override
	public void onClick(final View v) {
		// With no saved services a message is shown instead of an empty picker.
		if(registerComplaint.savedServices.size()==0){
			AppUtils.showMessage(registerComplaint.dialogContext,"You don't have any saved services with this account");
		}else {
			new BindingAdapter.BindingAdapterBuilder<ConsumerAccount, ServiceViewHolder>(registerComplaint.savedServices) {
				@Override
				public void bindView(RecyclerView.a0_2 holder, final Object item, final BindingAdapter bindingAdapter) {
					ServiceViewHolder serviceViewHolder = (ServiceViewHolder) holder;
					ConsumerAccount account = (ConsumerAccount) item;
					// Each row reads as the service number followed by the name in brackets, for
					// example "123(A)".
					serviceViewHolder.text1.setText(
							String.format("%s(%s)", account.getScno(), account.getConsName()));

					// Each row's listener receives this builder, the adapter and that row's
					// account.
					serviceViewHolder.text1.setOnClickListener(
							new ScnoClickListener(this, bindingAdapter, account));
				}
			}.show(registerComplaint.y());
		}
	}
}
