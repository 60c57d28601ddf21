/*
 * Builds the Intent that opens the stepped form screen for the missing information flow, with the
 * corporate theme and the presenter class as extras.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.activity.fatca_crs.MissingInformationPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

import java.io.Serializable;

public final class MissingInformationIntents {
    public static final Companion Companion = new Companion((byte) 0);

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }

        /**
         * A static helper reached through the class; a null context throws before the Intent is
         * built. The extras use the keys "theme" and "presenterClass", and the class goes in as a
         * Serializable.
         */
        public static Intent createIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, NSteppedFormActivity.class);
            intent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
            intent.putExtra("presenterClass", (Serializable) MissingInformationPresenter.class);
            return intent;
        }
    }
}
