/*
 * Callback that extends RequestListener with a hook for a loaded market type response.
 */
package unnamed;

import com.dorvevel.networking.model.request.internal_money_transfer.GetMarketTypeResponse;

public abstract interface MarketTypeCallback extends RequestListener
{
  public abstract void onMarketTypeLoaded(GetMarketTypeResponse response);
}
