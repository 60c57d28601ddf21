/*
 * A success-screen action that opens the stepped form for creating a top-up order, prefilled with
 * the chosen package, operator and phone number, plus an account and card when present. perform
 * builds the intent with the CreateTopUpPaymentOrderPresenter parameter keys and names that
 * presenter class as an extra. equals, hashCode and toString give the action value semantics over
 * its five fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.activity.payment.topup.order.create.CreateTopUpPaymentOrderPresenter;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.fat.MobileTopUpCompany;
import com.dorvevel.networking.model.fat.MobileTopUpPackage;

import java.io.Serializable;

public final class OpenCreateTopUpOrderAction implements SuccessAction {
    /**
     * May be null; the constructor does not check it, and perform only adds the account extra when
     * it is set.
     */
    private final Account account;
    private final MobileTopUpPackage gsmPackage;
    /**
     * May be null; like account, it is only put into the intent when non-null.
     */
    private final Card card;
    private final MobileTopUpCompany company;
    private final PhoneNumber phoneNumber;

    /**
     * Does nothing; this action opens a screen and never waits for a result.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Package, company and phone number must not be null, but account and card may be, so the form
     * can be prefilled with either, both or neither.
     */
    public OpenCreateTopUpOrderAction(MobileTopUpPackage gsmPackage, Account account, Card card, MobileTopUpCompany company, PhoneNumber phoneNumber) {
        Intrinsics.checkParameterIsNotNull(gsmPackage, "gsmPackage");
        Intrinsics.checkParameterIsNotNull(company, "company");
        Intrinsics.checkParameterIsNotNull(phoneNumber, "phoneNumber");
        this.gsmPackage = gsmPackage;
        this.account = account;
        this.card = card;
        this.company = company;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final String getLabel(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The button label is a fixed string resource and does not depend on the action's fields.
        String string = context.getString(com.dorvevel.ingmobil.R.string.azaldikcayukle_8);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.azaldikcayukle_8)");
        return string;
    }

    @Override
    public final void perform(SuccessActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intent intent = new Intent(activity, NSteppedFormActivity.class);
        // The form activity receives its theme as a style resource id under the "theme" key.
        intent.putExtra("theme", com.dorvevel.ingmobil.R.style.ObizzPosPageTheme);
        CreateTopUpPaymentOrderPresenter.Companion companion = CreateTopUpPaymentOrderPresenter.Companion;
        // Always sets the auto-fill flag to true, so the presenter is told to use the extras
        // below.
        intent.putExtra(CreateTopUpPaymentOrderPresenter.getAutoFillParam(), true);
        // With a null account the key is left out entirely, not stored as null, so the presenter
        // sees no account extra.
        if (this.account != null) {
            companion = CreateTopUpPaymentOrderPresenter.Companion;
            intent.putExtra(CreateTopUpPaymentOrderPresenter.getAccountParam(), (Serializable) this.account);
        }
        if (this.card != null) {
            companion = CreateTopUpPaymentOrderPresenter.Companion;
            intent.putExtra(CreateTopUpPaymentOrderPresenter.getCardParam(), (Serializable) this.card);
        }
        companion = CreateTopUpPaymentOrderPresenter.Companion;
        intent.putExtra(CreateTopUpPaymentOrderPresenter.getPackageTag(), (Serializable) this.gsmPackage);
        companion = CreateTopUpPaymentOrderPresenter.Companion;
        intent.putExtra(CreateTopUpPaymentOrderPresenter.getOperatorTag(), (Serializable) this.company);
        companion = CreateTopUpPaymentOrderPresenter.Companion;
        intent.putExtra(CreateTopUpPaymentOrderPresenter.getPhoneTag(), (Serializable) this.phoneNumber);
        // NSteppedFormActivity receives the presenter class itself as a Serializable extra under
        // "presenterClass".
        intent.putExtra("presenterClass", (Serializable) CreateTopUpPaymentOrderPresenter.class);
        activity.startActivity(intent);
    }

    @Override
    public final boolean equals(Object obj) {
        // equals compares all five fields with null-safe Intrinsics.areEqual, so two actions with
        // the same package and phone but a different card are not equal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenCreateTopUpOrderAction)) {
            return false;
        }
        OpenCreateTopUpOrderAction openCreateAutomaticTopUpPaymentOrder = (OpenCreateTopUpOrderAction) obj;
        return Intrinsics.areEqual(this.gsmPackage, openCreateAutomaticTopUpPaymentOrder.gsmPackage) && Intrinsics.areEqual(this.account, openCreateAutomaticTopUpPaymentOrder.account) && Intrinsics.areEqual(this.card, openCreateAutomaticTopUpPaymentOrder.card) && Intrinsics.areEqual(this.company, openCreateAutomaticTopUpPaymentOrder.company) && Intrinsics.areEqual(this.phoneNumber, openCreateAutomaticTopUpPaymentOrder.phoneNumber);
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash over the same five fields, with null counting as 0. For
        // example, hashes 1, 0, 0, 2 and 3 give ((((1·31+0)·31+0)·31+2)·31+3) = 923,587. This
        // keeps it consistent with equals.
        return (((((((this.gsmPackage != null ? this.gsmPackage.hashCode() : 0) * 31) + (this.account != null ? this.account.hashCode() : 0)) * 31) + (this.card != null ? this.card.hashCode() : 0)) * 31) + (this.company != null ? this.company.hashCode() : 0)) * 31 + (this.phoneNumber != null ? this.phoneNumber.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints all five fields under the label in the string, which the code fixes as it stands.
        return "OpenCreateAutomaticTopUpPaymentOrder(gsmPackage=" + this.gsmPackage + ", account=" + this.account + ", card=" + this.card + ", company=" + this.company + ", phoneNumber=" + this.phoneNumber + ")";
    }
}
