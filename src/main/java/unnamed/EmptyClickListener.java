package unnamed;

import android.content.DialogInterface;

/**
 * The type Empty click listener.
 */
public final class EmptyClickListener implements DialogInterface.OnClickListener {
    /**
     * The constant INSTANCE.
     */
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    /**
     * Shared stateless instance; a click does nothing beyond the dialog's own handling.
     */
    EmptyClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
