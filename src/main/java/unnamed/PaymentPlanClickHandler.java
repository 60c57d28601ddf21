/*
 * Opens PaymentPlanListActivity when a link in a form text component is clicked, putting the
 * payment schedule list into the Intent as a Serializable extra under the presenter's payment-plan
 * tag.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.activity.accounts.support_with_installment.PaymentPlanListActivity;
import com.dorvevel.ingmobil.activity.accounts.support_with_installment.SupportAccountWithInstallmentPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView;
import com.dorvevel.networking.model.common.KMHInstallmentPaymentSchedule;

import java.io.Serializable;
import java.util.ArrayList;

public final class PaymentPlanClickHandler implements ComponentTextView.LinkClickHandler, Serializable {
    private final Context context;
    private final ArrayList<KMHInstallmentPaymentSchedule> paymentPlans;

    public PaymentPlanClickHandler(Context context, ArrayList<KMHInstallmentPaymentSchedule> paymentPlanList) {
        // A null context or list throws at once, with the parameter named, instead of failing
        // later on a click.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(paymentPlanList, "paymentPlanList");
        this.context = context;
        this.paymentPlans = paymentPlanList;
    }

    @Override
    public final void onClick(ComponentTextView view) {
        Intent intent = new Intent(this.context, PaymentPlanListActivity.class);
        SupportAccountWithInstallmentPresenter.Companion presenterCompanion = SupportAccountWithInstallmentPresenter.companion;
        // ArrayList implements Serializable, so the list can travel in the Intent as a single
        // extra.
        intent.putExtra(SupportAccountWithInstallmentPresenter.getPaymentPlanListTag(), (Serializable) this.paymentPlans);
        this.context.startActivity(intent);
    }
}
