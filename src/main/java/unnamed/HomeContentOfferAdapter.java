/*
 * Shows home-content insurance offers in a RecyclerView, one row per entry of the list given to
 * the constructor, and reports a tapped row's offer to a Kotlin function. onCreateViewHolder
 * inflates the home_content_package_item layout into a bare OfferViewHolder. onBindViewHolder then
 * fills that row's package name and guarantee amount and sets its click handler. Example: with
 * three offers getItemCount returns 3, and binding position 1 shows the second offer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.request.insurance.HomeContentInsuranceOfferModel;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class HomeContentOfferAdapter extends RecyclerView.Adapter {
    private final List<HomeContentInsuranceOfferModel> items;
    private final Function1<HomeContentInsuranceOfferModel, Unit> listener;

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        final HomeContentInsuranceOfferModel item = items.get(position);
        final Function1<HomeContentInsuranceOfferModel, Unit> action = listener;

        // An offer stored as null in the list makes this check throw before any view is touched.
        Intrinsics.checkParameterIsNotNull(item, "item");
        Intrinsics.checkParameterIsNotNull(action, "listener");

        View itemView = holder.itemView;
        TextView textView = (TextView)itemView.findViewById(R.id.tvPackageName);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvPackageName");
        textView.setText((CharSequence)item.getProductName());
        textView = (TextView)itemView.findViewById(R.id.tvAssuranceAmount);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvAssuranceAmount");
        textView.setText((CharSequence)AmountFormatter2.formatDecimal(item.getGuaranteeAmount().getValue(), 2));
        // The item is captured per bind, and setOnClickListener replaces any earlier handler on a
        // recycled row. A tap therefore reports the offer last bound to that row.
        itemView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                action.invoke(item);
            }
        }));

    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so that the layout's parameters are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_content_package_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026kage_item, parent, false)");
        return new OfferViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public HomeContentOfferAdapter(@NotNull List<HomeContentInsuranceOfferModel> items, @NotNull Function1<? super HomeContentInsuranceOfferModel, Unit> listener) {
        super();
        Intrinsics.checkParameterIsNotNull(items, "items");
        Intrinsics.checkParameterIsNotNull(listener, "listener");

        this.items = items;
        this.listener = (Function1)listener;
    }

    /**
     * Holds no view references, so onBindViewHolder looks up tvPackageName and tvAssuranceAmount
     * with findViewById on every bind.
     */
    public static final class OfferViewHolder extends RecyclerView.ViewHolder {
        public OfferViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }
    }
}
