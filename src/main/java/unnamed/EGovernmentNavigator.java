/*
 * Opens the e-government screen from any BaseActivity and passes the corporate theme style as the
 * "theme" extra. Callers reach it through the shared static Companion instance.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.activity.egovernment.EGovernmentActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;

public final class EGovernmentNavigator {
    public static final Companion Companion = new Companion((byte) 0);

    public EGovernmentNavigator() {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The byte argument is ignored; this constructor only forwards to the private one.
         */
        public Companion(byte b) {
            this();
        }

        public static void start(BaseActivity baseActivity) {
            Intrinsics.checkNotNullParameter(baseActivity, "activity");
            baseActivity.startActivity(new Intent((Context) baseActivity, EGovernmentActivity.class).putExtra("theme", R.style.INGBankMobile_Theme_Corporate));
        }
    }
}
