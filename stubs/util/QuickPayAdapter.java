package util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for a BillDesk SDK internal (stubs/, see README): the list adapter of QuickPayView's saved
 * cards, one row per object of items (its "card_name" or, failing that, its whole JSON).
 */
public final class QuickPayAdapter extends BaseAdapter {

    public final Context context;
    public JSONArray items;

    public QuickPayAdapter(Context context, JSONArray items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length();
    }

    @Override
    public Object getItem(int position) {
        return items.opt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        Object item = getItem(position);
        String name = item instanceof JSONObject ? ((JSONObject) item).optString("card_name", item.toString())
                : String.valueOf(item);
        row.setText(name);
        return row;
    }
}
