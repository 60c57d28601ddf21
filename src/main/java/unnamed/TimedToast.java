/*
 * Builds an ApiService from the given context and string with a fixed 6000.
 */
package unnamed;

import android.content.Context;

public final class TimedToast extends ApiService {
    public TimedToast(Context pContext, String pauses) {
        super(pContext,pauses,6000);
    }
}
