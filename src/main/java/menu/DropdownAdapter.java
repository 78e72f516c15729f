/*
 * Supplies a list of District objects to a dropdown widget, showing each district's name in the
 * platform's one-line dropdown row layout. The list is stored as given, not copied.
 */
package menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import common.District;
import androidx.appcompat.app.AppCompatActivity;


public final class DropdownAdapter extends BaseAdapter {
    public final Context context;
    public final List<District> items;

    public DropdownAdapter(AppCompatActivity context, List<District> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when passed in, and a new row is inflated only when none is
        // available.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }

        ((TextView) convertView.findViewById(android.R.id.text1)).setText(items.get(position).name);

        return convertView;
    }
}
