/*
 * FX trader page for selling. It requires the High or Executer auth level and gives the base
 * fragment its key string, title, amount hint, continue-button text and the FxTraderSell
 * transaction type.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;

@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.High, AuthLevelTypeEnum.Executer})
public final class FxSellPage extends FxTransactionBaseFragment {
	@Override
	public final String getOmnitureKey() {
		return "investments_fx_sell_exchange";
	}

	@Override
	public final int getTitleResId() {
		return R.string.fx_side_buy;
	}

	@Override
	public final String getForwardText() {
		return getString(R.string.fx_continue);
	}

	@Override
	public final int getHintResId() {
		return R.string.fx_amount_hint;
	}

	@Override
	public final TransactionType getTransactionType() {
		return TransactionType.FxTraderSell;
	}
}
