/*
 * Binds a list of label and value string pairs to list rows, one row per pair, showing the pair's
 * first element in the label view and its second in the value view. A row is inflated and its two
 * text views are cached in a ViewHolder tag only when no recycled view is passed in. Recycled rows
 * only get new text.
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

/**
 * Adapter showing label and value pairs in a ListView.
 */

public final class AccountDetailsAdapter extends BaseAdapter
{
	private final List<Pair<String, String>> items;
	LayoutInflater inflater;

	public AccountDetailsAdapter(Context context, List<Pair<String, String>> items)
	{
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int i)
	{
		return items.get(i);
	}

	/**
	 * The id is the pair's hash code, not its position.
	 */
	@Override
	public long getItemId(int i)
	{
		return items.get(i).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.details_item_account, parent, false);
			holder = new ViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.label);
			holder.value = (TextView) convertView.findViewById(R.id.value);
			// This runs once per inflated row, so recycled rows keep the disabled state set here.
			ViewUtils.setEnabledRecursively(convertView, false);
			convertView.setTag(holder);
		}
		else
			holder = (ViewHolder) convertView.getTag();

		holder.label.setText(this.items.get(position).first);
		holder.value.setText(this.items.get(position).second);

		return convertView;
	}

	final class ViewHolder
	{
		TextView label;
		TextView value;
	}
}
