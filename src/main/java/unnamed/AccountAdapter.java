/*
 * Renders account entries as accounts_row rows showing the number, region, formatted IBAN,
 * balances with currency, and an optional e-account badge. getView reuses a recycled row through
 * the AccountViewHolder kept in that view's tag; otherwise it inflates a new row, caches its child
 * views and turns off swiping. If an entry's account or its account details are null, the row
 * comes back with its text fields blanked. items and allItems both refer to the caller's list, so
 * the adapter reads whatever that list holds at bind time.
 */
package unnamed;

import android.support.v4.content.ContextCompat;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.networking.model.common.AccountListItem;

import java.util.ArrayList;

public final class AccountAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Points at the holder of the row bound most recently. It is shared across getView calls and
	 * reassigned on each one.
	 */
	private AccountViewHolder holder;
	private final Context context;
	private final ArrayList<AccountListEntry> items;
	private final ArrayList<AccountListEntry> allItems;
	
	/**
	 * Caches a row's child views so a recycled row can skip findViewById. It is stored as the row
	 * view's tag.
	 */
	public static final class AccountViewHolder {
		ImageView iconView;
		ImageView logoView;
		TextView titleView;
		TextView accountNumberView;
		TextView regionView;
		TextView ibanView;
		TextView balanceView;
		TextView currencyView;
		TextView shortNumberView;
		TextView shortBalanceView;
		TextView availableBalanceView;
		LinearLayout rowContainer;
		LinearLayout availableContainer;
		LinearLayout balanceContainer;
		RelativeLayout eAccountBadge;
	}
	
	/**
	 * Both fields refer to the same caller-owned list, not to copies.
	 */
	public AccountAdapter(final Context context, final ArrayList<AccountListEntry> items) {
		this.context = context;
		this.allItems = items;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(final int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// Ids come from each entry's hashCode, so entries with equal hashes get the same id.
		return items.get(position).hashCode();
	}
	
	@Override
	public View getView(final int position, View inflatedView, final ViewGroup container) {
		View convertView = inflatedView;
		if (null == convertView) {
			// The row is inflated with a null parent, so the root layout params from the XML are
			// not resolved against the list.
			inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.accounts_row, null);
			ViewUtils.setEnabledRecursively((ViewGroup) convertView, true);
			
			holder = new AccountViewHolder();
			holder.rowContainer = (LinearLayout)convertView.findViewById(R.id.accounts_row_container);
			holder.iconView = (ImageView)convertView.findViewById(R.id.accounts_row_icon_view);
			holder.logoView = (ImageView)convertView.findViewById(R.id.accounts_row_logo_view);
			holder.titleView = (TextView) convertView.findViewById(R.id.accounts_row_title_view);
			holder.accountNumberView = (TextView) convertView.findViewById(R.id.accounts_row_account_view);
			holder.regionView = (TextView) convertView.findViewById(R.id.accounts_row_region_view);
			holder.ibanView = (TextView) convertView.findViewById(R.id.accounts_row_iban_view);
			holder.availableBalanceView = (TextView) convertView.findViewById(R.id.accounts_row_available_balance_view);
			holder.balanceView = (TextView) convertView.findViewById(R.id.accounts_row_balance_view);
			holder.currencyView = (TextView) convertView.findViewById(R.id.accounts_row_currency_view);
			holder.shortNumberView = (TextView) convertView.findViewById(R.id.accounts_row_short_account_view);
			holder.shortBalanceView = (TextView) convertView.findViewById(R.id.accounts_row_short_balance_view);
			holder.availableContainer = (LinearLayout) convertView.findViewById(R.id.accounts_row_available_layout_container);
			holder.balanceContainer = (LinearLayout) convertView.findViewById(R.id.accounts_row_balance_layout_container);
			holder.eAccountBadge = (RelativeLayout) convertView.findViewById(R.id.badge_container);
			final SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(R.id.accounts_row_swipe_layout);
			
			// Swiping is switched off once, when the row is first created; recycled rows keep this
			// setting.
			swipeLayout.setSwipeEnabled(false);
			
			convertView.setTag(holder);
		} else {
			holder = (AccountViewHolder) convertView.getTag();			
		}
		
		final AccountListItem accountItem = items.get(position).account;
		// Entries lacking an account or account details skip binding, and the view is returned with
		// its account fields cleared.
		if (null == accountItem || null == accountItem.getAccount()) {
			holder.accountNumberView.setText("");
			holder.regionView.setText("");
			holder.ibanView.setText("");
			holder.availableBalanceView.setText("");
			holder.availableContainer.setContentDescription(null);
			holder.balanceView.setText("");
			holder.currencyView.setText("");
			holder.shortNumberView.setText("");
			holder.shortBalanceView.setText("");
			holder.eAccountBadge.setVisibility(View.GONE);
			return convertView;
		}
		
		holder.iconView.setImageDrawable(items.get(position).icon);
		holder.titleView.setText(items.get(position).label);
		// The entry's position field is used as the title's text colour, so it must hold a colour
		// int.
		holder.titleView.setTextColor(items.get(position).position);
		// One-character labels are drawn at 20sp and longer ones at 14sp; for example, the label
		// "A" gets 20sp. A null label throws here.
		if (items.get(position).label.length() == 1) {
			holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		} else {
			holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		}
		holder.accountNumberView.setText(accountItem.getAccountNumber());
		holder.regionView.setText(accountItem.getAccountRegion());
		holder.ibanView.setText(AmountFormatter2.formatIban(accountItem.getAccountIban()));
		// The text is the label string, then ": ", then formatDecimal(available, 2), a space and
		// the currency code. getAccountAvailableBalance() must be non-null for doubleValue() to
		// succeed.
		holder.availableBalanceView.setText(context.getString(R.string.accounts_list_available_balance) + ": " + AmountFormatter2.formatDecimal(accountItem.getAccountAvailableBalance().doubleValue(), 2) + " " + accountItem.getAccountCurrency());
		
		holder.availableContainer.setVisibility(View.VISIBLE);
		// The container's content description repeats the amount with its own string resource, so
		// accessibility services read it as one item.
		holder.availableContainer.setContentDescription(context.getString(R.string.account_available_balance) + ": " + AmountFormatter2.formatDecimal(accountItem.getAccountAvailableBalance().doubleValue(), 2) + " "
				+ accountItem.getAccountCurrency());
		
		// The balance container is hidden, while the full and short balance texts below are still
		// filled.
		holder.balanceContainer.setVisibility(View.GONE);
		
		holder.balanceView.setText(AmountFormatter2.formatDecimal(accountItem.getAccountBalance(), 2));
		holder.currencyView.setText(accountItem.getAccountCurrency());
		
		holder.shortNumberView.setText(accountItem.getAccountNumber());
		holder.shortBalanceView.setText(AmountFormatter2.formatDecimal(accountItem.getAccountBalance(), 2) + " " + accountItem.getAccountCurrency());
		
		// If both flags are set, the e-account badge wins over e-orange. The logo is changed only
		// in the two branches where the badge is shown.
		if (items.get(position).account.getIsEAccount()) {
			holder.eAccountBadge.setVisibility(View.VISIBLE);
			holder.logoView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ico_logo_eaccount_s));
		} else if (items.get(position).account.getIsEOrangeAccount()) {
			holder.eAccountBadge.setVisibility(View.VISIBLE);
			holder.logoView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ico_logo_eorange_s));
		} else {
			holder.eAccountBadge.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
