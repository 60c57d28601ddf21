package unnamed;

import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;

/**
 * Opens only at the High or Executer auth level. The title, hint and forward text match FxBuyPage;
 * the analytics key and the FxTraderSell type set it apart.
 */
@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.High, AuthLevelTypeEnum.Executer})
public final class FxSellPage extends FxTransactionBaseFragment {
	@Override
	public final String getOmnitureKey() {
		return "investments_fx_sell_exchange";
	}

	@Override
	public final int getTitleResId() {
		return 2131756771;
	}

	@Override
	public final String getForwardText() {
		return getString(2131756910);
	}

	@Override
	public final int getHintResId() {
		return 2131756759;
	}

	@Override
	public final TransactionType getTransactionType() {
		return TransactionType.FxTraderSell;
	}
}
