/*
 * Finds the six views of a bill history row once, in the constructor, so an adapter binding many
 * rows reads final fields instead of searching the row's view tree on every bind.
 */
package viewholder;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.raldeto.raldeto.R;

/**
 * Views of a bill history row (layout_bill_history_row); tableRow is the column header.
 */
public final class BillHistoryRowHolder extends RecyclerView.ViewHolder {

    public final TableRow tableRow;
    public final TextView txt1;
    public final TextView txt2;
    public final TextView txt3;
    public final TextView txt4;
    public final TextView txt5;

    /**
     * Each lookup searches itemView and its descendants; a field is null when the inflated layout
     * has no view with that id, and a later call on it would then throw.
     */
    public BillHistoryRowHolder(View itemView) {
        super(itemView);
        tableRow = itemView.findViewById(R.id.tableRow);
        txt1 = itemView.findViewById(R.id.txt1);
        txt2 = itemView.findViewById(R.id.txt2);
        txt3 = itemView.findViewById(R.id.txt3);
        txt4 = itemView.findViewById(R.id.txt4);
        txt5 = itemView.findViewById(R.id.txt5);
    }
}
