package picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import holder.SimpleTextHolder;

/**
 * A dialog listing items, one text row each; the Builder's bindItem fills a row and sets what a
 * click on it does (given this dialog, so it can dismiss it).
 */
public final class ListPickerDialog extends DialogFragment {

    public static final String TAG = "ListPickerDialog";

    public Builder<?, ?> builder;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(new RowAdapter());
        return recyclerView;
    }

    /** Builds the picker over items (T the item type, VH the row holder). */
    public abstract static class Builder<T, VH extends RecyclerView.ViewHolder> {

        public final List<T> items;

        public Builder(List<T> items) {
            this.items = items;
        }

        /** Fills row holder for item data of dialog. */
        public abstract void bindItem(RecyclerView.ViewHolder holder, Object data, ListPickerDialog dialog);

        /** Shows the picker in fragmentManager and returns it. */
        public ListPickerDialog show(FragmentManager fragmentManager) {
            ListPickerDialog dialog = new ListPickerDialog();
            dialog.builder = this;
            dialog.show(fragmentManager, TAG);
            return dialog;
        }
    }

    /** One SimpleTextHolder row per item of the builder. */
    public final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return SimpleTextHolder.create(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            builder.bindItem(holder, builder.items.get(position), ListPickerDialog.this);
        }

        @Override
        public int getItemCount() {
            return builder == null ? 0 : builder.items.size();
        }
    }
}
