/*
 * Shows one account as a row inflated from adapter_account_item. setAccountItem turns an
 * AccountListItem into an AccountListEntry through AccountsActivity.buildAccountRow. refreshViews
 * then writes the labels, the formatted IBAN and balances, the alias and the e-account badge from
 * that entry; with no entry it shows the title text and hides the balance area instead. The
 * visibility setters act at once, and iconVisible and ibanVisible are also kept in fields because
 * each refresh re-applies them, so calling a setter before or after setAccountItem gives the same
 * result.
 */
package com.dorvevel.ingmobil.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.AccountsActivity;
import com.dorvevel.networking.model.common.AccountListItem;

import unnamed.AccountListEntry;
import unnamed.AmountFormatter2;
import android.support.v4.content.ContextCompat;

public class AccountItemView extends LinearLayout
{
	private Context context;
	private View rootView;
	private AccountListEntry accountModel;

	private ImageView iconImage;
	private ImageView eBadgeImage;
	private TextView nameText;
	private TextView accountNumberText;
	private TextView regionText;
	private TextView ibanText;
	private TextView balanceText;
	private TextView currencyText;
	private View dividerView;
	private LinearLayout ibanContainer;
	private ImageView arrowImage;
	private LinearLayout aliasContainer;
	private TextView aliasText;
	private TextView nonItemTitleText;
	private LinearLayout balanceContainer;
	private LinearLayout availableContainer;
	private TextView availableBalanceText;
	private RelativeLayout eBadgeContainer;

	/**
	 * Both start false, so a new view shows neither the IBAN row nor the badge until the matching
	 * setter is called with true.
	 */
	private boolean iconVisible;
	private boolean ibanVisible;


	public AccountItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.adapter_account_item, this, true);
		iconImage = (ImageView) rootView.findViewById(R.id.ivAccountIcon);
		eBadgeImage = (ImageView) rootView.findViewById(R.id.ivEBadgeIcon);
		nameText = (TextView) rootView.findViewById(R.id.tvAccountName);
		accountNumberText = (TextView) rootView.findViewById(R.id.tvAccountNumber);
		regionText = (TextView) rootView.findViewById(R.id.tvAccountRegion);
		ibanText = (TextView) rootView.findViewById(R.id.tvAccountIban);
		balanceText = (TextView) rootView.findViewById(R.id.tvAccountBalance);
		currencyText = (TextView) rootView.findViewById(R.id.tvAccountCurrency);
		dividerView = rootView.findViewById(R.id.vVerticalDivider);
		ibanContainer = (LinearLayout) rootView.findViewById(R.id.llIbanContainer);
		arrowImage = (ImageView) rootView.findViewById(R.id.ivArrow);
		aliasContainer = (LinearLayout) rootView.findViewById(R.id.llAliasContainer);
		aliasText = (TextView) rootView.findViewById(R.id.tvAlias);
		nonItemTitleText = (TextView) rootView.findViewById(R.id.tvItemTitle);
		balanceContainer = (LinearLayout) rootView.findViewById(R.id.llBalanceContainer);
		availableContainer = (LinearLayout) rootView.findViewById(R.id.llAvailableBalanceContainer);
		availableBalanceText = (TextView) rootView.findViewById(R.id.tvAvailableBalance);
		eBadgeContainer = (RelativeLayout) rootView.findViewById(R.id.rlEBadgeContainer);

		// No entry exists yet, so the first refresh leaves the view in its title-only state.
		refreshViews();
	}

	private void refreshViews()
	{
		// All three levels must be present; otherwise the row falls back to the title-only layout
		// below.
		if (accountModel != null && accountModel.account != null && accountModel.account.getAccount() != null)
		{
			iconImage.setImageDrawable(accountModel.icon);
			nameText.setText(accountModel.label);
			nameText.setTextColor(accountModel.position);
			accountNumberText.setText(accountModel.account.getAccountNumber());
			regionText.setText(accountModel.account.getAccountRegion());
			ibanText.setText(AmountFormatter2.formatIban(accountModel.account.getAccountIban()));
			balanceText.setText(AmountFormatter2.formatDecimal(accountModel.account.getAccountBalance(), 2));
			currencyText.setText(accountModel.account.getAccountCurrency());
			aliasText.setText(accountModel.account.getAlias());
			nonItemTitleText.setVisibility(View.GONE);
			balanceContainer.setVisibility(View.VISIBLE);
			availableContainer.setVisibility(View.VISIBLE);
			// Builds the available_balance label, a colon, the available balance at two decimal
			// places, a space and the currency code; the content description below repeats the
			// amount with the accessibility label so screen readers read the same value.
			availableBalanceText.setText(getContext().getString(R.string.available_balance) + ": " + AmountFormatter2.formatDecimal(
			    accountModel.account.getAccountAvailableBalance().doubleValue(), 2) + " " + accountModel.account.getAccountCurrency());
			availableContainer.setContentDescription(getContext().getString(R.string.ErisimSesi_CalisanHesap_KullanilabilirBakiye) + ": "
			    + AmountFormatter2.formatDecimal(accountModel.account.getAccountAvailableBalance().doubleValue(), 2) + " "
			    + accountModel.account.getAccountCurrency());
			// Each refresh applies the IBAN row visibility that was last set.
			ibanContainer.setVisibility(ibanVisible ? View.VISIBLE : View.GONE);

			// Badge rule with iconVisible true: an e-account alone shows ic_eaccount, an e-orange
			// account alone shows ic_eorange, and an account with both flags ends with ic_eorange
			// because the second check overwrites the image.
			if (accountModel.account.getIsEAccount() && iconVisible)
			{
				eBadgeContainer.setVisibility(View.VISIBLE);
				eBadgeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_eaccount));
			}
			else
			{
				eBadgeContainer.setVisibility(View.GONE);
			}

			// The else-if after this check hides the badge only when the first check did not show
			// it, so an e-account that is not e-orange keeps its badge; with iconVisible false the
			// badge is always gone.
			if (accountModel.account.getIsEOrangeAccount()&& iconVisible)
			{
				eBadgeContainer.setVisibility(View.VISIBLE);
				eBadgeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_eorange));
			}
			else if (!(accountModel.account.getIsEAccount() && iconVisible))
				eBadgeContainer.setVisibility(View.GONE);
		}
		else
		{
			// Only the title and the balance area change here; other children keep what the last
			// full refresh wrote, and INVISIBLE keeps the balance area's space in the layout.
			nonItemTitleText.setVisibility(View.VISIBLE);
			balanceContainer.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * A null item clears the entry, which switches the row to the title-only state.
	 */
	public void setAccountItem(AccountListItem accountItem)
	{
		if (accountItem != null)
			accountModel = AccountsActivity.buildAccountRow(getContext(), accountItem);
		else
			accountModel = null;

		refreshViews();
	}

	/**
	 * Shows or hides the icon, name and divider together, and records the flag for the badge check
	 * in later refreshes.
	 */
	public void setIconVisible(boolean value)
	{
		iconVisible = value;
		if (value)
		{
			iconImage.setVisibility(View.VISIBLE);
			nameText.setVisibility(View.VISIBLE);
			dividerView.setVisibility(View.VISIBLE);
			// Only the badge container's visibility changes here; its image is set by
			// refreshViews.
			if (accountModel != null && accountModel.account != null
			    && (accountModel.account.getIsEAccount() || accountModel.account.getIsEOrangeAccount()))
				eBadgeContainer.setVisibility(View.VISIBLE);
			else
				eBadgeContainer.setVisibility(View.GONE);
		}
		else
		{
			iconImage.setVisibility(View.GONE);
			nameText.setVisibility(View.GONE);
			dividerView.setVisibility(View.GONE);
			eBadgeContainer.setVisibility(View.GONE);
		}
	}

	public void setArrowVisible(boolean value)
	{
		if (value)
			arrowImage.setVisibility(View.VISIBLE);
		else
			arrowImage.setVisibility(View.GONE);
	}

	public void setIbanVisible(boolean value)
	{
		// Stored so later refreshes keep the same IBAN row visibility.
		ibanVisible = value;
		ibanContainer.setVisibility(value ? View.VISIBLE : View.GONE);
	}

	public void setAliasVisible(boolean value)
	{
		if (value)
			aliasContainer.setVisibility(View.VISIBLE);
		else
			aliasContainer.setVisibility(View.GONE);
	}

	public void setTvNonItemTitle(String text)
	{
		if (nonItemTitleText != null)
			nonItemTitleText.setText(text);
	}

	@Override
	public void setOnClickListener(OnClickListener listener)
	{
		super.setOnClickListener(listener);
	}

	/**
	 * Returns the AccountListItem held by the current entry, or null when no item is set.
	 */
	public AccountListItem getAccountListItem()
	{
		if (accountModel != null)
			return accountModel.account;
		else
			return null;
	}

	public final void clearAccountItem()
	{
		accountModel = null;
		refreshViews();
	}
}
