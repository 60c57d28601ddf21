/*
 * Reacts to state changes in a stepped form by filling or hiding the installment result fields.
 * When the installment component reports a non-null value, the adapter passed in is filled from
 * that KMHInstallment and shown if its tag is the monthly-installment, interest-rate or
 * total-amount tag. A null value hides such a component whatever tag changed, while a non-null
 * value with any other tag does nothing. An adapter whose tag matches none of the three is left
 * untouched in both cases.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.activity.accounts.support_with_installment.SupportAccountWithInstallmentPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.KMHInstallment;

public final class InstallmentStateHandler implements FormComponentAdapter.ComponentScopeChangeHandler {
    @Override
    public final void onComponentStateChange(FormComponentAdapter adapter, String tag, Object value) {
        SupportAccountWithInstallmentPresenter.Companion presenterCompanion = SupportAccountWithInstallmentPresenter.companion;
        if (Intrinsics.areEqual((Object) tag, (Object) SupportAccountWithInstallmentPresenter.getInstallmentTag()) && value != null) {
            // A null adapter makes Intrinsics.throwNpe throw rather than letting the code reach
            // the tag lookup.
            if (adapter == null) {
                Intrinsics.throwNpe();
            }

            String componentTag = adapter.getTag();
            presenterCompanion = SupportAccountWithInstallmentPresenter.companion;
            // The casts assume the installment tag always carries a KMHInstallment and the three
            // result components are ComponentSimple; any other type throws ClassCastException.
            if (Intrinsics.areEqual((Object) componentTag, (Object) SupportAccountWithInstallmentPresenter.getMonthlyInstallmentTag())) {
                ((ComponentSimple) adapter).setValue(AmountFormatter2.formatAmount(((KMHInstallment) value).getInstallmentAmount()));
                adapter.setHidden(false);
                return;
            }

            presenterCompanion = SupportAccountWithInstallmentPresenter.companion;
            // The net interest rate is unboxed with doubleValue and formatted to two decimals
            // before the percent sign is placed.
            if (Intrinsics.areEqual((Object) componentTag, (Object) SupportAccountWithInstallmentPresenter.getInterestRateTag())) {
                // The percent sign goes before the number in Turkish
                if (LocaleUtils.isTurkish()) {
                    ((ComponentSimple) adapter).setValue("%" + AmountFormatter2.formatDecimal(((KMHInstallment) value).getNetInterestRate().doubleValue(), 2));
                } else {
                    ((ComponentSimple) adapter).setValue(AmountFormatter2.formatDecimal(((KMHInstallment) value).getNetInterestRate().doubleValue(), 2) + '%');
                }

                adapter.setHidden(false);
                return;
            }

            presenterCompanion = SupportAccountWithInstallmentPresenter.companion;
            if (Intrinsics.areEqual((Object) componentTag, (Object) SupportAccountWithInstallmentPresenter.getTotalAmountTag())) {
                ((ComponentSimple) adapter).setValue(AmountFormatter2.formatAmount(((KMHInstallment) value).getTotalInstallmentAmount()));
                adapter.setHidden(false);
                return;
            }
        } else if (value == null) {
            if (adapter == null) {
                Intrinsics.throwNpe();
            }

            String componentTag = adapter.getTag();
            presenterCompanion = SupportAccountWithInstallmentPresenter.companion;
            if (Intrinsics.areEqual((Object) componentTag, (Object) SupportAccountWithInstallmentPresenter.getMonthlyInstallmentTag())) {
                ((ComponentSimple) adapter).setHidden(true);
                return;
            }

            presenterCompanion = SupportAccountWithInstallmentPresenter.companion;
            if (Intrinsics.areEqual((Object) componentTag, (Object) SupportAccountWithInstallmentPresenter.getInterestRateTag())) {
                ((ComponentSimple) adapter).setHidden(true);
                return;
            }

            presenterCompanion = SupportAccountWithInstallmentPresenter.companion;
            if (Intrinsics.areEqual((Object) componentTag, (Object) SupportAccountWithInstallmentPresenter.getTotalAmountTag())) {
                ((ComponentSimple) adapter).setHidden(true);
                return;
            }
        }

    }
}
