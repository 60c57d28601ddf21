package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvevel.ingmobil.activity.accounts.SelectAccountActivity;

/**
 * A tap on an account row of SelectAccountActivity hands the account back to the caller under
 * "selectedAccount" (result RESULT_OK) and closes the picker.
 */
public final class AccountItemClickListener implements AdapterView.OnItemClickListener {
    private final SelectAccountActivity activity;

    public AccountItemClickListener(SelectAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item != null) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("selectedAccount", ((AccountListEntry) item).account));
            activity.finish();
        }
    }
}
