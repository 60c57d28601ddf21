/*
 * One-argument function that PosOffersAdapter builds for each bound row; it hands the given offer
 * to the adapter's listener as a bonus detail click.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.dorvevel.networking.model.request.quickpos.PosOffers;

final class BonusDetailAction extends Lambda implements Function1 {
    final PosOffersAdapter adapter;

    @Override
    public final Object invoke(Object p1) {
        PosOffers pos = (PosOffers) p1;
        this.adapter.listener.onBonusDetailClicked(pos);
        return Unit.INSTANCE;
    }

    BonusDetailAction(PosOffersAdapter adapter) {
        // Arity 1 matches the single offer argument that invoke casts.
        super(1);
        this.adapter = adapter;
    }
}
