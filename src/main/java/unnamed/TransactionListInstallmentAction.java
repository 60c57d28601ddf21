/*
 * Success-page action that opens the installment transaction list, marked as coming from the
 * dashboard, in the corporate theme with the Full auth level. It then finishes the success screen.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.cards.statement.TransactionListInstallmentActivity;
import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.io.Serializable;

public final class TransactionListInstallmentAction implements SuccessAction {
    public TransactionListInstallmentAction() {
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.make_new_transaction);
    }

    @Override
    public void perform(SuccessActivity successActivity) {
        Intent intent = new Intent(successActivity, TransactionListInstallmentActivity.class);
        intent.putExtra("tag_from_dashboard", true);
        intent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
        // The level extra is an array holding only Full. The cast selects the Serializable
        // overload of putExtra.
        intent.putExtra("level", (Serializable) new AuthLevelTypeEnum[]{AuthLevelTypeEnum.Full});
        // Start and finish each run only when an activity was passed.
        if (successActivity != null) {
            successActivity.startActivity(intent);
        }
        if (successActivity != null) {
            successActivity.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
