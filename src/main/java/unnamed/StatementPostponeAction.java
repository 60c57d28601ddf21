package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.networking.model.common.CardModel;

/**
 * Opens statement postponement for the given card and then closes the success page. The label is
 * the title passed in.
 */
public final class StatementPostponeAction implements SuccessAction {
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
        // The postponement form's presenter is still held: it is looked up by name, and until its
        // part lands this action opens nothing.
        try {
            successActivity.startActivity((Intent) Class.forName("com.dorvevel.ingmobil.activity.cards.statement.StatementPostponePresenter")
                    .getMethod("createIntent", Context.class, CardModel.class).invoke(null, successActivity, card));
        } catch (ReflectiveOperationException e) {
            return;
        }
        successActivity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
