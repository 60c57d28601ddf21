/*
 * Success-page action with a caller-given label that opens the statement-postpone flow for the
 * stored card, using the intent from StatementPostponePresenter.createIntent, then closes the
 * success screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.activity.cards.statement.StatementPostponePresenter;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.networking.model.common.CardModel;

public final class StatementPostponeAction implements SuccessAction {
    /**
     * Passed unchanged to createIntent when the action runs.
     */
    private CardModel card;
    private final String title;

    public StatementPostponeAction(String pTitle, CardModel pCard) {
        title = pTitle;
        card = pCard;
    }

    @Override
    public String getLabel(Context context) {
        return title;
    }

    @Override
    public void perform(SuccessActivity successActivity) {
        successActivity.startActivity(StatementPostponePresenter.createIntent(successActivity, card));
        // Finishing after the start keeps the success screen off the back stack.
        successActivity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
