/*
 * Binds RowItem entries into payments_list_item rows. Each row shows one of three things: a plain
 * title and subtitle, an amount editor, or a favourite-record editor. getView reuses rows through
 * a RowViewHolder kept in the view's tag and picks the mode from the item's favourite and
 * hasAmount flags. The adapter also listens to each row's amount editor and favourite view. A
 * renamed record goes to the ValueChangeListener taken from the most recently bound item that
 * carries one. As a result, rowCallback and valueListener are shared state that changes as rows
 * are bound.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.customview.EditAmountView;
import com.dorvevel.ingmobil.customview.SaveTransactionViewFavouriteSupport;
import com.dorvevel.networking.model.common.Amount;

import java.util.List;

public final class TransactionRowAdapter extends ArrayAdapter<TransactionRowAdapter.RowItem> implements EditAmountView.OnDecimalAmountFilledListener, SaveTransactionViewFavouriteSupport.TransactionNameChangeListener {

	private final Context context;
	private LayoutInflater inflater;
	/**
	 * Points at the holder of the row bound most recently and is reassigned on every getView call.
	 */
	private RowViewHolder holder;
	private final List<RowItem> rows;
	
	private RowCallback rowCallback;
	private ValueChangeListener valueListener;
	
	public TransactionRowAdapter(final Context context, final List<RowItem> rows) {
		// rows is the same list given to ArrayAdapter, which answers getCount and getItem from it.
		super(context, R.layout.payments_list_item, rows);
		this.context = context;
		this.rows = rows;
	}
	
	public static final class RowViewHolder {
		LinearLayout container;
		TextView titleView;
		TextView subtitleView;
		ImageView iconView;
		EditAmountView amountView;
		SaveTransactionViewFavouriteSupport favouriteView;
	}
	
	/**
	 * <p>
	 * Class holding transaction row data.
	 * </p>
	 * 
	 */
	public static final class RowItem {
		public int resId;
		public String title;
		public String subtitle;
		Drawable icon;
		String tag;
		
		/**
		 * When this is true and favourite is false, the row shows the amount editor, filled from
		 * amount, amountLabel and currency, in place of the title container.
		 */
		boolean hasAmount;
		String amountLabel;
		String amount;
		String currency;

		/**
		 * Takes priority over hasAmount: a favourite row shows the record editor and hides both
		 * the container and the amount editor.
		 */
		public boolean favourite;
		public String hint;
		public String recordName;
		
		public ValueChangeListener valueListener;
		RowCallback callback;

		/**
		 * Creates a plain row with no icon and no tag. hasAmount and favourite default to false,
		 * so it renders as a title and subtitle row.
		 */
		public RowItem(final int resId, final String title, final String subtitle) {
			this.resId = resId;
			this.title = title;
			this.subtitle = subtitle;
			this.icon = null;
		}

		/**
		 * Creates an image row: resId is fixed to the favourite transaction title string, subtitle
		 * is null, and other becomes the tag later set on the favourite view.
		 */
		public RowItem(final String title, final Drawable image, final String other) {
			this.resId = R.string.favourite_transaction_title;
			this.title = title;
			this.subtitle = null;
			this.icon = image;
			this.tag = other;
		}
	}
	
	public static interface ValueChangeListener {
		public void onValueChanged(final String previousValue, final String newValue);
	}
	
	public static interface RowCallback {
		
	}
	
	@Override
	public View getView(final int position, final View inflatedView, final ViewGroup container) {
		View convertView = inflatedView;
		if (null == convertView) {
			inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.payments_list_item, null);
			ViewUtils.setEnabledRecursively((ViewGroup)convertView, true);
			
			holder = new RowViewHolder();
			holder.container = (LinearLayout) convertView.findViewById(R.id.container);
			holder.titleView = (TextView)convertView.findViewById(R.id.title_view);
			holder.subtitleView = (TextView)convertView.findViewById(R.id.subtitle_view);
			holder.iconView = (ImageView)convertView.findViewById(R.id.icon);
			holder.amountView = (EditAmountView)convertView.findViewById(R.id.av_amount);
			holder.amountView.setShowDeleteButton(false);
			holder.amountView.setShowZero(true);
			holder.amountView.getAvAmount().setPrecitionEnabled(true);
			holder.favouriteView = (SaveTransactionViewFavouriteSupport) convertView.findViewById(R.id.save_transaction_view);
			// The name-change listener is attached once per inflated row, whereas the amount
			// listener below is set again on every bind.
			holder.favouriteView.setOnTransactionNameChangeListener(this);
			
			convertView.setTag(holder);			
		} else {
			holder = (RowViewHolder) convertView.getTag();
		}
		
		holder.amountView.setOnDecimalAmountFilledListener(this);
		
		// Only non-null values overwrite the shared fields, so an item without a callback or
		// listener leaves the previous item's one in place.
		if (null != rows.get(position).callback) {
			rowCallback = rows.get(position).callback;
		}
		
		if (null != rows.get(position).valueListener) {
			valueListener = rows.get(position).valueListener;
		}
		
		holder.titleView.setText(rows.get(position).title);
		holder.subtitleView.setText(rows.get(position).subtitle);
		// A row without an icon hides the icon view, as the layout has it.
		if (null != rows.get(position).icon) {
			holder.iconView.setImageDrawable(rows.get(position).icon);
			holder.iconView.setVisibility(View.VISIBLE);
		} else {
			holder.iconView.setVisibility(View.GONE);
		}
		
		// Favourite rows hide the container and the amount editor.
		if (rows.get(position).favourite) {
			
			holder.favouriteView.setVisibility(View.VISIBLE);
			holder.amountView.setVisibility(View.GONE);
			
			// The hint and record name are applied only when present. When absent, the editors
			// keep whatever text they already hold.
			if (null != rows.get(position).hint) {
				holder.favouriteView.getFllLabel().setmHint(rows.get(position).hint);
				holder.favouriteView.getFllLabelStatic().setmHint(rows.get(position).hint);
				holder.favouriteView.getFllLabelInit().setmHint(rows.get(position).hint);
			}
			
			if (null != rows.get(position).recordName) {
				holder.favouriteView.getEtRecordName().setText(rows.get(position).recordName);
				holder.favouriteView.getEtTransactionLabel().setText(rows.get(position).recordName);
				// The one record name fills both editable fields and is also stored as the initial
				// name.
				holder.favouriteView.setInitialRecordName(rows.get(position).recordName);
			}
			
			if (null != rows.get(position).icon) {
				holder.favouriteView.getIvInitEdit().setImageDrawable(rows.get(position).icon);
			}
			
			holder.container.setVisibility(View.GONE);
			// The item's tag string becomes the favourite view's tag.
			holder.favouriteView.setTag(rows.get(position).tag);
		} else {
			
			holder.favouriteView.setVisibility(View.GONE);
			
			// Amount rows put the editor in place of the title container and push the item's
			// amount, label and currency into it.
			if (rows.get(position).hasAmount) {
				holder.amountView.setVisibility(View.VISIBLE);
				holder.amountView.getAvAmount().setAmount(rows.get(position).amount);
				holder.amountView.getTvAmountFirstLabel().setText(rows.get(position).amountLabel);
				holder.amountView.setCurrency(rows.get(position).currency);
				
				holder.container.setVisibility(View.GONE);
			} else {
				holder.amountView.setVisibility(View.GONE);
				holder.container.setVisibility(View.VISIBLE);
			}
		}
		
		return convertView;
	}
	
	@Override
	public void onAmountChanged(final EditAmountView amountView) {
		final double amountAmount = amountView.getAmount();
		Amount tempAmount = new Amount();
		tempAmount.setValue(amountAmount);
		
		
	}
	
	@Override
	public void onEditStarted(final EditAmountView amountView) {
		final double amountAmount = amountView.getAmount();
		Amount tempAmount = new Amount();
		tempAmount.setValue(amountAmount);
		
	}

	@Override
	public void onTransactionNameChanged(final String newRecordName, final String oldRecordName) {
		// The new name is passed as the first argument and the old name as the second. Nothing is
		// sent while no bound item has supplied a listener.
		if (null != valueListener) {
			valueListener.onValueChanged(newRecordName, oldRecordName);
		}
	}
}
