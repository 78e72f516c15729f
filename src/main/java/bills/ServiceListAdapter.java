/*
 * Shows one bill card for each ConsumerBill in services, inflated with the activity's
 * LayoutInflater. Each bind shows the nickname, or the name when there is none, and the USCNO. It
 * prefixes the amount with the rupee sign, showing 0 when there is no total, and shows the due
 * date after "Due ", or leaves it blank.
 */
package bills;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.consumer.ConsumerBill;
import in.raldeto.raldeto.R;

/**
 * The home header's list of the user's services, one bill card each (layout_bill_due_row): name,
 * USCNO, amount due and due date.
 */
public final class ServiceListAdapter extends RecyclerView.Adapter<ServiceListAdapter.BillDueHolder> {

    /**
     * The list is held, not copied: changes to it appear only once the adapter is notified.
     */
    public final List<ConsumerBill> services;
    public final Activity activity;

    public ServiceListAdapter(List<ConsumerBill> services, Activity activity) {
        this.services = services;
        this.activity = activity;
    }

    @Override
    public BillDueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself, while parent still supplies
        // its layout params.
        return new BillDueHolder(LayoutInflater.from(activity).inflate(R.layout.layout_bill_due_row, parent, false));
    }

    @Override
    public void onBindViewHolder(BillDueHolder holder, int position) {
        ConsumerBill bill = services.get(position);
        holder.name.setText(bill.getNickName() != null ? bill.getNickName() : bill.getName());
        holder.uscno.setText(bill.getUscno());
        // A total of 450.50 shows as ₹450.50, and a null total shows as ₹0.
        holder.amount.setText("\u20b9" + (bill.getBillTotalAmount() != null ? bill.getBillTotalAmount() : "0"));
        // Every branch sets the text, so a recycled holder never keeps an earlier bill's due date.
        holder.dueDate.setText(bill.getBillDueDate() != null ? "Due " + bill.getBillDueDate() : "");
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    /** One bill card. */
    public static final class BillDueHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView uscno;
        public final TextView amount;
        public final TextView dueDate;

        public BillDueHolder(View itemView) {
            super(itemView);
            // Each view is looked up once per holder and reused on every bind.
            name = itemView.findViewById(R.id.txt_name);
            uscno = itemView.findViewById(R.id.txt_uscno);
            amount = itemView.findViewById(R.id.txt_amount);
            dueDate = itemView.findViewById(R.id.txt_due_date);
        }
    }
}
