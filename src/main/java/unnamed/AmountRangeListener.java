package unnamed;

import com.dorvevel.networking.model.common.Amount;

/**
 * Callback carrying the allowed minimum and maximum amounts as a pair.
 */
public interface AmountRangeListener extends RequestListener
{

	/**
	 * On amount range loaded.
	 *
	 * @param min the min
	 * @param max the max
	 */
	void onAmountRangeLoaded(Amount min, Amount max);
}
