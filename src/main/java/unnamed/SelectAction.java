/*
 * One-argument function that marks the given offer as the only selected one in the adapter's list,
 * redraws the list and reports the choice to the listener.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.dorvevel.networking.model.request.quickpos.PosOffers;

final class SelectAction extends Lambda implements Function1 {
    final PosOffersAdapter adapter;

    @Override
    public final Object invoke(Object p1) {
        PosOffers pos = (PosOffers) p1;
        // only one offer can be selected at a time
        for (PosOffers offers : this.adapter.offers) {
            // Clearing every flag first keeps a single selection even when the tapped offer was
            // already selected.
            offers.setSelected(false);
        }
        // If pos is not in adapter.offers, every listed offer ends up unselected.
        pos.setSelected(true);
        this.adapter.notifyDataSetChanged();
        this.adapter.listener.onPosItemSelected(pos);
        return Unit.INSTANCE;
    }

    SelectAction(PosOffersAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }
}
