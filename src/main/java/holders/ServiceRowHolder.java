/*
 * Holds the views of one linked-service row, found by id once in the constructor so that binding
 * reuses them. It shares layout_service_row with ComplaintViewHolder, reading txt_nn1 where that
 * holder reads txt0 and txt4.
 */
package holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.raldeto.raldeto.R;

/**
 * Views of a linked-service row (layout_service_row).
 */
public final class ServiceRowHolder extends RecyclerView.ViewHolder {

    public final TextView txt1;
    public final TextView txt3;
    public final TextView txt5;
    public final TextView txt_nn1;
    public final TextView txt_remove;
    public final TextView txt_vbh;
    public final Button btn1;

    /**
     * A field stays null when the inflated row has no view with its id.
     */
    public ServiceRowHolder(View itemView) {
        super(itemView);
        txt1 = itemView.findViewById(R.id.txt1);
        txt3 = itemView.findViewById(R.id.txt3);
        txt5 = itemView.findViewById(R.id.txt5);
        txt_nn1 = itemView.findViewById(R.id.txt_nn1);
        txt_remove = itemView.findViewById(R.id.txt_remove);
        txt_vbh = itemView.findViewById(R.id.txt_vbh);
        btn1 = itemView.findViewById(R.id.btn1);
    }
}
