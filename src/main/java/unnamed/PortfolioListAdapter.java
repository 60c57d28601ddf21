/*
 * Base list adapter for the portfolio tabs. It owns the item list and row inflation, while
 * subclasses supply three column captions, four cell strings per position and the row gravity.
 * setItems replaces the data, and getView reuses or inflates a portfolio_list_row and refills it
 * on every bind. The fragment's click handling reads the raw objects back through getItem.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class PortfolioListAdapter<T> extends BaseAdapter {
    private Context context;
    /**
     * Null until the first setItems call; getCount treats that as zero rows.
     */
    private List<T> items;

    abstract int getFirstHeaderResId();

    /**
     * Value getters receive positions from getView and must handle an empty adapter themselves,
     * because getItem does not.
     */
    abstract String getFirstValue(int i);

    abstract String getFourthValue(int i);

    abstract int getGravity();

    abstract int getSecondHeaderResId();

    abstract String getSecondValue(int i);

    abstract int getThirdHeaderResId();

    abstract String getThirdValue(int i);

    public PortfolioListAdapter(Context context2) {
        this.context = context2;
    }

    @Override
    public int getCount() {
        List<T> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Throws when no list has been set or the index is out of range, which is why the subclass
        // getters check getCount first.
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids come from each item's hashCode, so two equal items share an id.
        return (long) this.items.get(i).hashCode();
    }

    public final void setItems(Collection<T> collection) {
        // Observers are told the old data is invalid before the field is swapped, then told it
        // changed once the new list is in place.
        notifyDataSetInvalidated();
        // The collection is copied into a new ArrayList, so later changes to the caller's
        // collection do not reach the rows shown.
        this.items = new ArrayList<>(collection);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled row carries its ViewHolder as its tag, so the findViewById lookups run only
        // when a row is first inflated.
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            ViewHolder viewHolder2 = new ViewHolder();
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.portfolio_list_row, viewGroup, false);
            viewHolder2.firstHeader = (TextView) inflate.findViewById(R.id.tag_one);
            viewHolder2.firstValue = (TextView) inflate.findViewById(R.id.value_one);
            viewHolder2.secondHeader = (TextView) inflate.findViewById(R.id.tag_two);
            viewHolder2.secondValue = (TextView) inflate.findViewById(R.id.value_two);
            viewHolder2.thirdValue = (TextView) inflate.findViewById(R.id.value_three);
            viewHolder2.thirdHeader = (TextView) inflate.findViewById(R.id.tag_three);
            viewHolder2.fourthValue = (TextView) inflate.findViewById(R.id.value_four);
            viewHolder2.row = (LinearLayout) inflate.findViewById(R.id.row);
            inflate.setTag(viewHolder2);
            view = inflate;
            viewHolder = viewHolder2;
        }
        // Captions are set on every bind because each row repeats its own column headers above its
        // values.
        viewHolder.firstHeader.setText(getFirstHeaderResId());
        viewHolder.secondHeader.setText(getSecondHeaderResId());
        viewHolder.thirdHeader.setText(getThirdHeaderResId());
        viewHolder.row.setGravity(getGravity());
        viewHolder.firstValue.setText(getFirstValue(i));
        viewHolder.secondValue.setText(getSecondValue(i));
        viewHolder.thirdValue.setText(getThirdValue(i));
        viewHolder.fourthValue.setText(getFourthValue(i));
        ViewUtils.setEnabledRecursively((ViewGroup) view, true);
        return view;
    }

    public static final class ViewHolder {
        TextView firstHeader;
        TextView firstValue;
        TextView fourthValue;
        LinearLayout row;
        TextView secondHeader;
        TextView secondValue;
        TextView thirdHeader;
        TextView thirdValue;
    }
}
