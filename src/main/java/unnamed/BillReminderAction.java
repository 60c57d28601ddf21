/*
 * Success-page action that opens the stepped form with CreateReminderPresenter, prefilled from the
 * bill category, company, subscription numbers and sub-company code given to the constructor. The
 * form is started with startActivity, not for a result, so onActivityResult has nothing to handle.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.assistant.reminder.CreateReminderPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.networking.model.common.Parameter;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.BillCategoryModel;
import com.dorvevel.networking.model.mbr.BillCompanyListItemModel;

import java.util.ArrayList;

public final class BillReminderAction implements SuccessAction {
    private BillCategoryModel billCategory;
    private BillCompanyListItemModel billCompany;
    private ArrayList<Parameter> subscriptionNumbers;
    private int subCompanyCode;

    public BillReminderAction(BillCategoryModel billCategory, BillCompanyListItemModel billCompany, ArrayList<Parameter> subscriptionNumbers, int subCompanyCode) {
        this.billCategory = billCategory;
        this.billCompany = billCompany;
        this.subscriptionNumbers = subscriptionNumbers;
        this.subCompanyCode = subCompanyCode;
    }

    public String getLabel(Context context) {
        return context.getString(R.string.bill_add_reminder);
    }

    public void perform(SuccessActivity activity) {
        Intent intent = new Intent(activity, NSteppedFormActivity.class);
        intent.putExtra("presenterClass", CreateReminderPresenter.class);
        // The level goes to the form as a one-element array holding High, not as a single value.
        AuthLevelTypeEnum[] parcelableArr = new AuthLevelTypeEnum[1];
        parcelableArr[0] = AuthLevelTypeEnum.High;
        intent.putExtra("level", parcelableArr);
        // These extra keys are the contract with the form. A key renamed on one side only leaves
        // that value missing there, with no error when it is put.
        intent.putExtra("billCategory", this.billCategory);
        intent.putExtra("billCompany", this.billCompany);
        intent.putExtra("billSubscriptionNumber", this.subscriptionNumbers);
        intent.putExtra("subCompanyCode", this.subCompanyCode);
        // The reminder type and the success-page flag are fixed for every reminder started from
        // here.
        intent.putExtra("reminderType", 3722);
        intent.putExtra("fromBillPaymentSuccessPage", true);
        activity.startActivity(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
