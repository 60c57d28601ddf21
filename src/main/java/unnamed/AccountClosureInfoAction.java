/*
 * Success-page action that opens the account-closure info screen and passes it the message array
 * supplied at construction under the "messages" extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.closure.AccountClosureInfoActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;

public final class AccountClosureInfoAction implements SuccessAction {
    /**
     * Held as passed to the constructor and read only when perform builds the intent.
     */
    private String[] messages;

    public AccountClosureInfoAction(String[] pMessages) {
        messages = pMessages;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.close_account_info_action);
    }

    @Override
    public void perform(SuccessActivity successActivity) {
        Intent intent = new Intent(successActivity, AccountClosureInfoActivity.class);
        intent.putExtra("messages", messages);
        // No finish() follows, so the success screen stays beneath the info screen and back
        // returns to it.
        successActivity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
