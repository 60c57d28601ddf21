/*
 * General FX trader page with the FxTrader transaction type, requiring the High or Executer auth
 * level. Title and hint both use the sell-side string, and its key string is the same as the
 * arbitrage page's.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.util.HashMap;

@AuthLevelRequired(authLevels = {AuthLevelTypeEnum.High, AuthLevelTypeEnum.Executer})
public final class FxTraderPage extends FxTransactionBaseFragment {
	// Cleared in onDestroyView only when non-null.
	private HashMap cache;

	@Override
	public final int getTitleResId() {
		return com.dorvevel.ingmobil.R.string.fx_side_sell;
	}

	@Override
	public final int getHintResId() {
		return com.dorvevel.ingmobil.R.string.fx_side_sell;
	}

	@Override
	public final String getForwardText() {
		String string = getString(com.dorvevel.ingmobil.R.string.fx_continue);
		// Throws if getString returned null, so this method never returns null.
		Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.kurumsal_kredi_53)");
		return string;
	}

	@Override
	public final String getOmnitureKey() {
		return "investments_fx_arbitraj";
	}

	@Override
	public final TransactionType getTransactionType() {
		return TransactionType.FxTrader;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// The null check lets onDestroyView run when the map was never created.
		if (this.cache != null) {
			this.cache.clear();
		}
	}
}
