/*
 * Callbacks for a rate view that requests several rate series: the current rate, weekly, monthly
 * and six-month rate lists, and an auto-hedge duration, each in its own response type.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.investment.GetFxTraderCurrentRateResponse;
import com.dorvevel.networking.model.response.investment.GetFxTraderMonthlyRateListResponse;
import com.dorvevel.networking.model.response.investment.GetFxTraderSixMonthsRateListResponse;
import com.dorvevel.networking.model.response.investment.GetFxTraderWeeklyRateListResponse;
import com.dorvevel.networking.model.response.investment.repo.GetFxTraderAutoHedgeDurationResponse;

public interface FxTraderRateListener extends BaseView {

  /**
   * A single error callback serves every request here, so the method alone does not tell the
   * implementer which request failed.
   */
  void onFxRateError(INGError error);

  void onFxCurrentRate(GetFxTraderCurrentRateResponse getFxTraderCurrentRateResponse);

  void onFxMonthlyRates(GetFxTraderMonthlyRateListResponse getFxTraderMonthlyRateListResponse);

  void onFxSixMonthRates(GetFxTraderSixMonthsRateListResponse getFxTraderSixMonthsRateListResponse);

  void onFxWeeklyRates(GetFxTraderWeeklyRateListResponse getFxTraderWeeklyRateListResponse);

  void onFxAutoHedgeDuration(GetFxTraderAutoHedgeDurationResponse getFxTraderAutoHedgeDurationResponse);
}
