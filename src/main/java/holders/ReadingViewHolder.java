/*
 * Holds the views of one reading row, each looked up by id once when the holder is built and
 * reused for every later bind. It reads the same ids as SavedIncidentViewHolder, from the same
 * layout, plus container.
 */
package holders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.raldeto.raldeto.R;

/**
 * Views of a submitted-reading row (layout_saved_incident_row).
 */
public final class ReadingViewHolder extends RecyclerView.ViewHolder {

    public final TextView txt1;
    public final TextView txt2;
    public final TextView txt3;
    public final TextView txt4;
    public final TextView txt6;
    public final TextView txt7;
    public final TextView txt8;
    public final Button btn;
    public final ImageView imageView;
    public final View container;

    /**
     * Each field is null when the row passed in has no view with that id, so callers should pass a
     * row inflated from layout_saved_incident_row.
     */
    public ReadingViewHolder(View itemView) {
        super(itemView);
        txt1 = itemView.findViewById(R.id.txt1);
        txt2 = itemView.findViewById(R.id.txt2);
        txt3 = itemView.findViewById(R.id.txt3);
        txt4 = itemView.findViewById(R.id.txt4);
        txt6 = itemView.findViewById(R.id.txt6);
        txt7 = itemView.findViewById(R.id.txt7);
        txt8 = itemView.findViewById(R.id.txt8);
        btn = itemView.findViewById(R.id.btn);
        imageView = itemView.findViewById(R.id.imageView);
        container = itemView.findViewById(R.id.container);
    }
}
