package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The action rows of a success page: a row shows its title and runs its action when tapped
 * (missing class, written from EftSuccessActivity).
 */
public final class ActionItemAdapter extends BaseAdapter {
    private final Context context;
    private final List<ActionItem> items;

    public ActionItemAdapter(Context context, List<ActionItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ActionItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        ActionItem item = items.get(position);
        row.setText(item.title);
        row.setOnClickListener(item.listener);
        return row;
    }
}
