package unnamed;

import com.dorvevel.networking.model.common.Amount;

/**
 * Event posted with an entered amount.
 */
public final class AmountEvent
{
  /**
   * Set by the poster before the event goes on the event bus.
   */
  public Amount amount;
}
