/*
 * Binds linked-service rows from realm results on the pay-bills screen, showing consumer name,
 * SCNO, USCNO and nickname. Every bind attaches fresh unlink, pay-options and pay listeners that
 * hold this adapter and the row's ConsumerAccount, and they reach PayBillsActivity through the
 * adapter.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import in.raldeto.raldeto.PayOptionsClickListener;
import in.raldeto.raldeto.PayBillsActivity;
import in.raldeto.raldeto.R;
import in.raldeto.raldeto.PayBillsUnlinkServiceClickListener;

import app.consumer.ConsumerAccount;
import holders.ServiceRowHolder;
import adapters.EntityListAdapter;

public final class PayBillsServicesAdapter extends EntityListAdapter {
    public final PayBillsActivity activity;

    public PayBillsServicesAdapter(PayBillsActivity activity, io.realm.a0_2 data) {
        super(data, ServiceRowHolder.class, R.layout.layout_service_row);
        this.activity = activity;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object o, int position) {
        ServiceRowHolder h = (ServiceRowHolder) holder;
        ConsumerAccount item = (ConsumerAccount) o;
        h.txt1.setText(item.getConsName());
        h.txt3.setText(item.getScno());
        h.txt5.setText(item.getUscno());
        String nick = item.getNickName();
        // A null nickname shows "N/A"; an empty string is set as it is.
        h.txt_nn1.setText(nick == null ? "N/A" : nick);

        // Initialize the listeners
        h.txt_remove.setOnClickListener(new PayBillsUnlinkServiceClickListener(this,  item));
        h.txt_vbh.setOnClickListener(new PayOptionsClickListener(this,  item));
        // Rebinding a recycled holder replaces the earlier row's listeners, so clicks act on the
        // item bound last.
        h.btn1.setOnClickListener(new PayBillsPayClickListener(this, item));

    }
}
