/*
 * One-argument function that PosOffersAdapter builds for each bound row; it hands the given offer
 * to the adapter's listener as an advantages click.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.dorvevel.networking.model.request.quickpos.PosOffers;

final class AdvantagesAction extends Lambda implements Function1 {
    final PosOffersAdapter adapter;

    @Override
    public final Object invoke(Object p1) {
        PosOffers pos = (PosOffers) p1;
        this.adapter.listener.onAdvantagesClicked(pos);
        return Unit.INSTANCE;
    }

    AdvantagesAction(PosOffersAdapter adapter) {
        // Arity 1 matches the single offer argument that invoke casts.
        super(1);
        this.adapter = adapter;
    }
}
