/*
 * A single callback through which an INGError is handed over.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;

public interface ErrorCallback {
	public void onError(final INGError error);
}
