package unnamed;

import android.content.DialogInterface;

import com.dorvevel.ingmobil.activity.investments.survey.RiskProfileSurveyActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.Account;

/**
 * The type Risk profile survey click listener.
 */
public final class RiskProfileSurveyClickListener implements DialogInterface.OnClickListener {
    /**
     * The Activity.
     */
    final BaseActivity activity;
    /**
     * The Account.
     */
    final Account account;

    /**
     * Instantiates a new Risk profile survey click listener.
     *
     * @param activity the activity
     * @param account  the account
     */
    public RiskProfileSurveyClickListener(BaseActivity activity, Account account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Any dialog button wired to this listener opens the risk profile survey for the account
        // given at construction.
        RiskProfileSurveyActivity.start(activity, account);
    }
}
