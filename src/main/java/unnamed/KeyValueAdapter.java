/*
 * Shows a list of string pairs as two-line rows, with the first value as the title and the second
 * as the subtitle. getView inflates key_value_list_item only when no recycled row is given, caches
 * both text views in a holder kept in the row's tag, and sets the text again on every call.
 */
package unnamed;

import android.support.v4.util.Pair;

import com.dorvevel.ingmobil.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class KeyValueAdapter extends BaseAdapter {

	LayoutInflater inflater;
	private final List<Pair<String, String>> pairs;
	
	final class KeyValueViewHolder {
		TextView titleView;
		TextView subtitleView;
	}
	
	public KeyValueAdapter(final Context context, final List<Pair<String, String>> pairs) {
		this.inflater = LayoutInflater.from(context);
		this.pairs = pairs;
	}
	
	@Override
	public int getCount() {
		return this.pairs.size();
	}

	@Override
	public Object getItem(final int position) {
		return this.pairs.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// Ids come from the pair's hashCode, so pairs with equal contents share an id.
		return this.pairs.get(position).hashCode();
	}

	@Override
	public View getView(final int position, final View inflatedView, final ViewGroup container) {
		View convertView = inflatedView;
		KeyValueViewHolder holder = null;
		
		if (null == convertView) {
			// Passing the parent with attachToRoot false lets the row's layout params resolve
			// against the list, while the list itself handles attaching the row.
			convertView = inflater.inflate(R.layout.key_value_list_item, container, false);
            holder = new KeyValueViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title_view);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle_view);
            // The whole row tree is disabled, unlike the rows in AccountAdapter, which are
            // enabled.
            ViewUtils.setEnabledRecursively(convertView, false);
            
            convertView.setTag(holder);
		} else {
			holder = (KeyValueViewHolder) convertView.getTag();
		}
		
		holder.titleView.setText(pairs.get(position).first);
		holder.subtitleView.setText(pairs.get(position).second);
		
		return convertView;
	}
}
