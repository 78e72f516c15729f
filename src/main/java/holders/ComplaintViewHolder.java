/*
 * Holds the views of one complaint row, each found by id once when the holder is built, so binding
 * a row needs no further lookups. The ids txt1, txt3, txt5, txt_remove, txt_vbh and btn1 are the
 * ones ServiceRowHolder also reads from the same layout.
 */
package holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.raldeto.raldeto.R;

/**
 * Views of a registered-complaint row (layout_service_row).
 */
public final class ComplaintViewHolder extends RecyclerView.ViewHolder {

    public final TextView txt0;
    public final TextView txt1;
    public final TextView txt3;
    public final TextView txt4;
    public final TextView txt5;
    public final TextView txt_remove;
    public final TextView txt_vbh;
    public final Button btn1;

    /**
     * A field stays null when the inflated row has no view with its id.
     */
    public ComplaintViewHolder(View itemView) {
        super(itemView);
        txt0 = itemView.findViewById(R.id.txt0);
        txt1 = itemView.findViewById(R.id.txt1);
        txt3 = itemView.findViewById(R.id.txt3);
        txt4 = itemView.findViewById(R.id.txt4);
        txt5 = itemView.findViewById(R.id.txt5);
        txt_remove = itemView.findViewById(R.id.txt_remove);
        txt_vbh = itemView.findViewById(R.id.txt_vbh);
        btn1 = itemView.findViewById(R.id.btn1);
    }
}
