/*
 * Holds a single Android Context that is passed in at construction.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder {

    private final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

}
