package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorvevel.ingmobil.activity.accounts.NewAccountActivity;
import com.dorvevel.ingmobil.activity.accounts.SelectAccountActivity;

/**
 * A tap on SelectAccountActivity's empty view (no account to pick) opens the new account screen.
 */
public final class EmptyViewClickListener implements View.OnClickListener {
    private final SelectAccountActivity activity;

    public EmptyViewClickListener(SelectAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, NewAccountActivity.class));
    }
}
