/*
 * RecyclerView adapter that shows one row for each PosOffers entry. onCreateViewHolder inflates
 * the item layout and keeps the parent's context. onBindViewHolder fills in the name, payment
 * type, description and fee, sets the selection icon and reveals only the detail links named in
 * the offer's button list. It also wires each link and the select icon to click listeners. Those
 * listeners call function objects for the row, which report to the PosItemClickListener. The
 * select function also clears the other selections and redraws the list, so a tap leaves only the
 * tapped offer selected.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.PosItemClickListener;
import com.dorvevel.networking.model.request.quickpos.ButtonDetails;
import com.dorvevel.networking.model.request.quickpos.PosOffers;

import java.io.Serializable;
import java.util.List;

public final class PosOffersAdapter extends RecyclerView.Adapter implements Serializable {
    /**
     * This field is transient, so it is left out when the adapter is serialized and comes back
     * null until onCreateViewHolder runs again.
     */
    public transient Context context;
    /**
     * The list is held by reference, not copied, and SelectAction changes the selected flags of
     * its elements directly.
     */
    final List<PosOffers> offers;
    final PosItemClickListener listener;

    public static final class OfferViewHolder extends RecyclerView.ViewHolder {
        public OfferViewHolder(View itemView) {
            super(itemView);
        }
    }

    public PosOffersAdapter(List<PosOffers> list, PosItemClickListener listener) {
        offers = list;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OfferViewHolder holder = (OfferViewHolder) viewHolder;
        // position must lie within offers, whose size getItemCount reports.
        PosOffers pos = offers.get(position);
        // New function objects are made on every bind. Each one holds this adapter, so its clicks
        // reach the adapter's current listener and list.
        Function1 packageDetail = new PackageDetailAction(this),
                bonusDetail = new BonusDetailAction(this),
                advantages = new AdvantagesAction(this),
                selection = new SelectAction(this);
        View itemView = holder.itemView;
        ((TextView) itemView.findViewById(R.id.tvPosName)).setText(pos.getCampaignName());
        ((TextView) itemView.findViewById(R.id.tvPaymentType)).setText(pos.getPriceType());
        ((TextView) itemView.findViewById(R.id.tvPosLimit)).setText(pos.getCampaignDescription());
        ((TextView) itemView.findViewById(R.id.tvPosFee)).setText(pos.getPriceAmount());
        // Both branches set the icon, so a recycled row never keeps the selection image of the
        // previous offer.
        if (pos.isSelected()) {
            ((ImageView) itemView.findViewById(R.id.ivPosSelect)).setImageResource(R.drawable.pos_offer_selected);
        } else {
            ((ImageView) itemView.findViewById(R.id.ivPosSelect)).setImageResource(R.drawable.pos_offer_unselected);
        }
        // Only button types present in the list get their view shown and labelled. All three
        // detail views are hidden first, and other types fall through the switch untouched.
        itemView.findViewById(R.id.tvPackageDetail).setVisibility(View.GONE);
        itemView.findViewById(R.id.tvBonusDetail).setVisibility(View.GONE);
        itemView.findViewById(R.id.tvAdvantages).setVisibility(View.GONE);
        // If a type appears twice, the later button's text overwrites the earlier one. An empty
        // list leaves all three links hidden.
        for (ButtonDetails buttonDetail : pos.getButtonDetailList()) {
            switch (buttonDetail.getCampaignButtonType()) {
                case InfoDetailButton:
                    ViewUtils.show(itemView.findViewById(R.id.tvPackageDetail));
                    ((TextView) itemView.findViewById(R.id.tvPackageDetail)).setText(buttonDetail.getButtonText());
                    break;
                case BonusDetailButton:
                    ViewUtils.show(itemView.findViewById(R.id.tvBonusDetail));
                    ((TextView) itemView.findViewById(R.id.tvBonusDetail)).setText(buttonDetail.getButtonText());
                    break;
                case AdvantageDetailButton:
                    ViewUtils.show(itemView.findViewById(R.id.tvAdvantages));
                    ((TextView) itemView.findViewById(R.id.tvAdvantages)).setText(buttonDetail.getButtonText());
                    break;
            }
        }
        // The detail texts are shown underlined like links
        TextView textView = holder.itemView.findViewById(R.id.tvPackageDetail);
        // The underline flag is added with OR, so setting it again on a recycled view leaves the
        // flags unchanged.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView = holder.itemView.findViewById(R.id.tvBonusDetail);
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView = holder.itemView.findViewById(R.id.tvAdvantages);
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Listeners are replaced on every bind, which ties each view to this row's offer even when
        // the view is recycled.
        itemView.findViewById(R.id.tvPackageDetail).setOnClickListener(
                new PackageDetailClickListener(pos, packageDetail, bonusDetail, advantages, selection));
        itemView.findViewById(R.id.tvBonusDetail).setOnClickListener(
                new BonusDetailClickListener(pos, packageDetail, bonusDetail, advantages, selection));
        itemView.findViewById(R.id.tvAdvantages).setOnClickListener(
                new AdvantagesClickListener(pos, packageDetail, bonusDetail, advantages, selection));
        // Tapping the icon runs SelectAction, which redraws every row through
        // notifyDataSetChanged.
        itemView.findViewById(R.id.ivPosSelect).setOnClickListener(
                new SelectClickListener(pos, packageDetail, bonusDetail, advantages, selection));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View viewCreated = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pos_offer, parent, false);
        Context context = parent.getContext();
        this.context = context;
        return new OfferViewHolder(viewCreated);
    }

    @Override
    public final int getItemCount() {
        return offers.size();
    }
}
