/*
 * FX trader page for arbitrage. It requires the High or Executer auth level and gives the base
 * fragment its key string, title, hint, continue-button text and the FxTraderArbitrage transaction
 * type.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;

@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.High, AuthLevelTypeEnum.Executer})
public final class FxArbitragePage extends FxTransactionBaseFragment {
	@Override
	public final String getOmnitureKey() {
		return "investments_fx_arbitraj";
	}

	@Override
	public final int getTitleResId() {
		return R.string.fx_side_sell;
	}

	@Override
	public final String getForwardText() {
		return getString(R.string.fx_continue);
	}

	@Override
	public final int getHintResId() {
		// The hint uses the same string resource as the title.
		return R.string.fx_side_sell;
	}

	@Override
	public final TransactionType getTransactionType() {
		return TransactionType.FxTraderArbitrage;
	}
}
