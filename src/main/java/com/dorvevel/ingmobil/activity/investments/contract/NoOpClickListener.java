/*
 * Dialog click listener that ignores both of its arguments. A single shared instance serves as the
 * OK handler for the email-needed warning.
 */
package com.dorvevel.ingmobil.activity.investments.contract;

import android.content.DialogInterface;

final class NoOpClickListener
		implements DialogInterface.OnClickListener {
	public static final NoOpClickListener INSTANCE = new NoOpClickListener();

	@Override
	public final void onClick(DialogInterface p1, int p2) {
	}
}
