package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.DropSideable;
import com.dorvevel.networking.model.common.DropSideableLocalized;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The rows of a drop-side pick list: each item's text (and code text), the selected one marked. A
 * tap hands the item's index in the full list to the listener; the filter keeps the items whose
 * search text contains the typed text.
 */
public class DropSideAdapter<T> extends ArrayAdapter<T> {

    /** Told the index, in the list given to the adapter, of the item picked. */
    public interface DropSideListener<T> {
        void onDropSideListItemSelected(T item);
    }

    private final List<T> allItems;
    private final int selectedIndex;
    private final DropSideListener listener;
    private Filter filter;

    public DropSideAdapter(Context context, List<T> items, int selectedIndex, DropSideListener listener) {
        super(context, R.layout.row_drop_side, R.id.tvDropSideText, new ArrayList<T>(items));
        this.allItems = new ArrayList<T>(items);
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    private String textOf(T item) {
        if (item instanceof DropSideable) {
            return ((DropSideable) item).getDropSideItemText();
        } else if (item instanceof DropSideableLocalized) {
            return getContext().getString(((DropSideableLocalized) item).stringRes());
        } else if (item instanceof Date) {
            return AmountFormatter2.formatDateWithDayLabel((Date) item, getContext().getString(R.string.label_get_day_today), getContext().getString(R.string.label_get_day_tomorrow));
        }
        return String.valueOf(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.row_drop_side, parent, false);
        final T item = getItem(position);
        final int index = allItems.indexOf(item);
        TextView text = (TextView) row.findViewById(R.id.tvDropSideText);
        TextView code = (TextView) row.findViewById(R.id.tvDropSideCode);
        text.setText(textOf(item));
        String codeText = item instanceof DropSideable ? ((DropSideable) item).getDropSideItemCodeText() : null;
        code.setText(codeText);
        code.setVisibility(codeText == null || codeText.isEmpty() ? View.GONE : View.VISIBLE);
        row.setSelected(index == selectedIndex);
        row.findViewById(R.id.ivDropSideSelected).setVisibility(index == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDropSideListItemSelected(index);
                }
            }
        });
        return row;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
                    List<T> matches = new ArrayList<T>();
                    for (T item : allItems) {
                        String search = item instanceof DropSideable ? ((DropSideable) item).getSearchText() : textOf(item);
                        if (search != null && search.toLowerCase(Locale.getDefault()).contains(query)) {
                            matches.add(item);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    setNotifyOnChange(false);
                    clear();
                    addAll((List<T>) results.values);
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }
}
