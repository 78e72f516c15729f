package holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row of one line of text (android.R.layout.simple_list_item_1).
 */
public final class SimpleTextHolder extends RecyclerView.ViewHolder {

    public final TextView text1;

    public SimpleTextHolder(View itemView) {
        super(itemView);
        text1 = itemView.findViewById(android.R.id.text1);
    }

    /** A new row for parent. */
    public static SimpleTextHolder create(ViewGroup parent) {
        return new SimpleTextHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }
}
