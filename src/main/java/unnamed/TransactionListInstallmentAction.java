package unnamed;

import com.dorvevel.ingmobil.activity.cards.statement.TransactionListInstallmentActivity;
import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.io.Serializable;

/**
 * Opens the installment transaction list as if from the dashboard, with a fixed theme and only the
 * Full auth level, then closes the success page.
 */
public final class TransactionListInstallmentAction implements SuccessAction {
    public TransactionListInstallmentAction() {
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(2131755420);
    }

    @Override
    public void perform(SuccessActivity successActivity) {
        Intent intent = new Intent(successActivity, TransactionListInstallmentActivity.class);
        intent.putExtra("tag_from_dashboard", true);
        intent.putExtra("theme", 2131820785);
        // The cast picks the Serializable overload, so the level extra travels as an
        // AuthLevelTypeEnum array.
        intent.putExtra("level", (Serializable) new AuthLevelTypeEnum[]{AuthLevelTypeEnum.Full});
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
