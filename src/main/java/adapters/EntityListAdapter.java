package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * List adapter over a data list: each row is the given layout, held by a new instance of the given
 * holder class (made through its (View) constructor), and bound by the hook that the subclass
 * overrides: bind, bindItem, bindViewHolder or onBindViewHolder(holder, item, position).
 */
public class EntityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List data;
    public final Class<? extends RecyclerView.ViewHolder> holderClass;
    public final int layout;

    public EntityListAdapter(List data, Class<? extends RecyclerView.ViewHolder> holderClass, int layout) {
        this.data = data;
        this.holderClass = holderClass;
        this.layout = layout;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        try {
            Constructor<? extends RecyclerView.ViewHolder> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + holderClass.getName() + " for a row", e);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = data.get(position);
        bind(holder, item, position);
        bindItem(holder, item, position);
        bindViewHolder(holder, item, position);
        onBindViewHolder(holder, item, position);
    }

    /** Binds one row; subclasses override this hook or one of the others. */
    public void bind(RecyclerView.ViewHolder holder, Object item, int position) {
    }

    /** Binds one row; subclasses override this hook or one of the others. */
    public void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
    }

    /** Binds one row; subclasses override this hook or one of the others. */
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
    }

    /** Binds one row; subclasses override this hook or one of the others. */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
    }
}
