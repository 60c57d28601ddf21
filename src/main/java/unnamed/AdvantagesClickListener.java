/*
 * Click handler for the advantages link of one offer row; onClick passes its stored offer to the
 * advantages function, which PosOffersAdapter supplies as an AdvantagesAction.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.view.View;

import com.dorvevel.networking.model.request.quickpos.PosOffers;

final class AdvantagesClickListener implements View.OnClickListener {
    final PosOffers offers;
    final Function1 packageDetailAction;
    final Function1 bonusDetailAction;
    final Function1 advantagesAction;
    final Function1 selectAction;

    @Override
    public final void onClick(View v) {
        this.advantagesAction.invoke(this.offers);
    }

    /**
     * Every row listener receives the same four functions from onBindViewHolder, so this listener
     * holds all of them but calls only one.
     */
    AdvantagesClickListener(PosOffers offers, Function1 packageDetailAction, Function1 bonusDetailAction, Function1 advantagesAction, Function1 selectAction) {
        this.offers = offers;
        this.packageDetailAction = packageDetailAction;
        this.bonusDetailAction = bonusDetailAction;
        this.advantagesAction = advantagesAction;
        this.selectAction = selectAction;
    }
}
