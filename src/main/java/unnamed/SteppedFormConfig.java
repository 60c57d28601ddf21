/*
 * Holds the static setup for a tabbed insurance form: a form code string and an ordered list of
 * three presenter classes, both set in the static initializer. Launcher's static methods read that
 * list through getPresenters to build either an Intent that opens NSteppedFormActivity or a
 * SteppedFormAction tile. Both entry points therefore carry the same presenters in the same order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.insurance.new_insurance.HomeOwnerInsurancePresenter;
import com.dorvevel.ingmobil.activity.insurance.new_insurance.IdentityInSafePackagePresenter;
import com.dorvevel.ingmobil.activity.insurance.new_insurance.PasswordsInSafePackagePresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormPresenter;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public final class SteppedFormConfig {
    public static final Launcher launcher;

    @NotNull
    private static String formCode;
    @NotNull
    private static ArrayList<Class<? extends NSteppedFormPresenter>> presenters;

    /**
     * Returns the static list itself, not a copy, as a raw ArrayList; a change to it shows up in
     * every Intent or tile built afterwards.
     */
    @NotNull
    public static ArrayList getPresenters() {
        return presenters;
    }

    @NotNull
    public static String getFormCode() {
        return formCode;
    }

    public static final class Launcher {
        private Launcher() {
        }

        // Synthetic constructor used by the static initializer; the marker is ignored.
        public Launcher(byte marker) {
            this();
        }

        /**
         * currentTab may be null. The casts to Serializable select the putExtra(String,
         * Serializable) overload for the list, the tab index, the level array and the presenter
         * class. level is a one-element array holding AuthLevelTypeEnum.Low.
         */
        public static Intent createIntent(@NotNull Context context, Integer currentTab) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, NSteppedFormActivity.class);
            intent.putExtra("presenters", (Serializable) SteppedFormConfig.getPresenters());
            intent.putExtra("tabbedFormTitle", context.getString(R.string.home_owner_insurance_title));
            intent.putExtra("currentTab", (Serializable) currentTab);
            intent.putExtra("level", (Serializable) new AuthLevelTypeEnum[] { AuthLevelTypeEnum.Low });
            intent.putExtra("presenterClass", (Serializable) NTabbedFormPresenter.class);
            return intent;
        }

        /**
         * Builds the tile from two resource strings, the same shared presenter list and the
         * NSteppedFormActivity class.
         */
        @NotNull
        public static SteppedFormAction createTile(@NotNull Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new SteppedFormAction(context.getString(R.string.box_titled_web_and_prob), context.getString(R.string.home_owner_insurance_title), SteppedFormConfig.getPresenters(), NSteppedFormActivity.class);
        }
    }

    static {
        formCode = "3642";
        launcher = new Launcher((byte) 0);
        formCode = "3642";
        // Arrays.asList keeps the given order. Copying it into a new ArrayList yields the mutable
        // ArrayList type that the field declares and the Intent extra sends.
        presenters = new ArrayList<Class<? extends NSteppedFormPresenter>>(Arrays.asList(PasswordsInSafePackagePresenter.class, IdentityInSafePackagePresenter.class, HomeOwnerInsurancePresenter.class));
    }
}
