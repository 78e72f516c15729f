package bills;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The menu header row shown while the services load (layout_bill_due_row_loading).
 */
public final class LoadingViewHolder extends RecyclerView.ViewHolder {

    public LoadingViewHolder(View itemView) {
        super(itemView);
    }
}
