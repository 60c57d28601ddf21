/*
 * Shared dialog click listener whose onClick ignores the dialog and the button index and does
 * nothing; the single static instance lets callers reuse it.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    NoOpClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int arg1) {}
}
