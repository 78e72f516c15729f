/*
 * Finds the label and value views of a row once, by the platform ids text1 and text2, so binding
 * reads two final fields.
 */
package viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of a two-column label/value row (layout_single_line_two_column).
 */
public final class SingleLineViewHolder extends RecyclerView.ViewHolder {

    public final TextView text1;
    public final TextView text2;

    public SingleLineViewHolder(View itemView) {
        super(itemView);
        text1 = itemView.findViewById(android.R.id.text1);
        text2 = itemView.findViewById(android.R.id.text2);
    }
}
