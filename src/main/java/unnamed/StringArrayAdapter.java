/*
 * Lists a string array as single-text rows, reusing recycled rows through a holder stored in the
 * view's tag. A null array is treated as empty by getCount and getItem, so the list then shows no
 * rows.
 */
package unnamed;

import android.content.Context;

import com.dorvevel.ingmobil.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public final class StringArrayAdapter extends BaseAdapter {

	LayoutInflater inflater;
	String[] items;

	static final class StringViewHolder {
		TextView labelView;
	}

	public StringArrayAdapter(final Context context, final String[] items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		if (items == null) {
			return 0;
		} else {
			return this.items.length;
		}
	}

	@Override
	public Object getItem(final int position) {
		if (items == null) {
			return null;
		} else {
			return items[position];
		}
	}

	@Override
	public long getItemId(final int position) {
		// The id is the string's hashCode, so duplicate strings get the same id.
		return items[position].hashCode();
	}

	@Override
	public View getView(final int position, final View inflatedView, final ViewGroup container) {
		View convertView = inflatedView;
		StringViewHolder holder = null;

		if (null == convertView) {
			convertView = inflater.inflate(R.layout.list_item_text, container, false);
			holder = new StringViewHolder();
			// The label goes into the subtitle_view id of list_item_text.
			holder.labelView = (TextView) convertView.findViewById(R.id.subtitle_view);
			convertView.setTag(holder);
		} else {
			holder = (StringViewHolder) convertView.getTag();
		}
		holder.labelView.setText(items[position]);

		return convertView;
	}
}
