/*
 * Binds each ConsumerAccount in the given results to a ServiceRowHolder row of layout_service_row.
 * Each row shows the consumer name, scno, uscno and nickname. Each row also gets three click
 * handlers, for unlink, view options and pay, and each handler receives this adapter and that
 * row's account. The adapter keeps the MyAccountActivity so the handlers can reach the screen
 * through it, as MyAccountPayClickListener does.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.consumer.ConsumerAccount;
import holders.ServiceRowHolder;
import in.raldeto.raldeto.MyAccountActivity;
import in.raldeto.raldeto.R;
import in.raldeto.raldeto.MyAccountUnlinkServiceClickListener;
import in.raldeto.raldeto.ViewOptionsClickListener;
import adapters.EntityListAdapter;

public final class LinkedServicesAdapter extends EntityListAdapter {
    public final MyAccountActivity activity;

    public LinkedServicesAdapter(MyAccountActivity myAccountActivity, io.realm.a0_2 results) {
        super(results, ServiceRowHolder.class, R.layout.layout_service_row);
        this.activity = myAccountActivity;
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, Object obj, int i) {
        // The casts depend on the base adapter being built with ServiceRowHolder and holding
        // ConsumerAccount items; any other type throws ClassCastException.
        ServiceRowHolder serviceRowHolder = (ServiceRowHolder) viewHolder;
        ConsumerAccount consumerAccount = (ConsumerAccount) obj;
        serviceRowHolder.txt1.setText(consumerAccount.getConsName());
        serviceRowHolder.txt3.setText(consumerAccount.getScno());
        serviceRowHolder.txt5.setText(consumerAccount.getUscno());
        // Only the nickname has a fallback: a null nickname shows "N/A", while the other fields
        // are set exactly as returned.
        serviceRowHolder.txt_nn1.setText(consumerAccount.getNickName() == null ? "N/A" : consumerAccount.getNickName());
        // Listeners are replaced on every bind, so a recycled row always acts on the account it
        // currently shows.
        serviceRowHolder.txt_remove.setOnClickListener(new MyAccountUnlinkServiceClickListener(this, consumerAccount));
        serviceRowHolder.txt_vbh.setOnClickListener(new ViewOptionsClickListener(this, consumerAccount));
        serviceRowHolder.btn1.setOnClickListener(new MyAccountPayClickListener(this, consumerAccount));
    }
}
