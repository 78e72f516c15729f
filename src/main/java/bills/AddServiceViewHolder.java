package bills;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import in.raldeto.raldeto.R;

/**
 * The menu header row shown while no service is linked (layout_bill_due_no_added_services_row).
 */
public final class AddServiceViewHolder extends RecyclerView.ViewHolder {

    public final Binding binding;

    public AddServiceViewHolder(View itemView) {
        super(itemView);
        binding = new Binding(itemView.findViewById(R.id.add_button));
    }

    /** The row's views. */
    public static final class Binding {
        public final Button addButton;

        public Binding(Button addButton) {
            this.addButton = addButton;
        }
    }
}
