package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Extend of BaseAdapter class implements data source management, access and extraction
 *
 * @param <T> The type of the items held by the adapter.
 */
public abstract class CollectionAdapter<T> extends BaseAdapter {

    public Context context;
    /**
     * Null means there is no data source: getCount then reports 0 and getItem returns null for
     * every position.
     */
    private List<T> items;

    /**
     * Constructor of the collection adapter to handle data requests
     *
     * @param ctx A Context object for initializing the adapter
     * @param c   The initial items of the adapter, may be null.
     */
    public CollectionAdapter(Context ctx, Collection<T> c) {
        context = ctx;
        setItems(c);
    }

    /**
     * Replaces the data source of the adapter with the given collection.
     *
     * @param c The new items, or null to clear the data source
     */
    public void setItems(Collection<T> c) {
        // A null collection reports the data source invalidated; a non-null one reports it
        // changed below.
        if (c == null) {
            items = null;
            notifyDataSetInvalidated();
            return;
        } else if (items == null) {
            // The first non-null collection is copied into a new ArrayList, so later edits to the
            // caller's collection do not reach the adapter. After that, the same list is cleared
            // and refilled.
            items = new ArrayList<T>(c);
        } else {
            items.clear();
            items.addAll(c);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    /* The element objects of collection adapters are stored in the collection backing the adapter.
    However concrete collection is not exposed in the adapter. Only the object from index is required
    in the getItem() method*/
    @Override
    public Object getItem(int position) {
        // Positions at or past the end yield null instead of throwing.
        if (items == null || items.size() <= position) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        Object item = getItem(i);
        if (item == null) {
            // Long.MIN_VALUE marks a position with no item. Otherwise the id is the item's
            // hashCode, so equal items share an id.
            return Long.MIN_VALUE;
        }
        return item.hashCode();
    }
}
