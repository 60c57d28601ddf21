/*
 * Fills in the four transaction-type hooks and the title resource that AbstractAccountTabsFragment
 * asks for. The buy, sell and arbitrage FX trader types go in first to third place, and the plain
 * FxTrader type goes in the corporate hook.
 */
package com.dorvevel.ingmobil.activity.investments.exchange.fx;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.mbr.TransactionType;

import unnamed.AbstractAccountTabsFragment;

public class FXSelectionFragment extends AbstractAccountTabsFragment {

	@Override
	public final TransactionType getFirstTransactionType() {
		return TransactionType.FxTraderBuy;
	}

	@Override
	public final TransactionType getSecondTransactionType() {
		return TransactionType.FxTraderSell;
	}

	@Override
	public final TransactionType getThirdTransactionType() {
		return TransactionType.FxTraderArbitrage;
	}

	@Override
	public final TransactionType getCorpTransactionType() {
		return TransactionType.FxTrader;
	}

	@Override
	public final int getTitleResource() {
		return R.string.select_account_title_fx;
	}
}
