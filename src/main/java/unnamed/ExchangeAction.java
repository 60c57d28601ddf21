/*
 * Success-page action that opens the exchange screen in the corporate theme. It optionally hands
 * over an account and then closes the success screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.investments.exchange.ExchangeActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.networking.model.common.Account;

import java.io.Serializable;

public final class ExchangeAction implements SuccessAction {

    private final Account account;
    /**
     * Extra key for the account; the receiving screen has to read the same key.
     */
    private final String accountModelKey = "KEY_OPENED_ACCOUNT_MODEL";

    public ExchangeAction(Account pAccount) {
        account = pAccount;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.exchange_action_label);
    }

    @Override
    public void perform(SuccessActivity successActivity) {
        Intent intent = new Intent(successActivity, ExchangeActivity.class);
        intent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);

        // A null account adds no extra at all. The cast selects the putExtra(String, Serializable)
        // overload.
        if (account != null) {
            intent.putExtra(accountModelKey, (Serializable) account);
        }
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
