/*
 * Feeds a RecyclerView with the offers of one UnicaOffersListResponse, one row per offer.
 * onCreateViewHolder inflates the row and records the context and a screen density bucket.
 * onBindViewHolder relies on both. It fills title, description and photo, then adds a small icon
 * for each category whose label matches one of the offer's hash tags, loading each through
 * ImageDisplayManager with a CampaignIconCallback. A tap reports the offer's ID to the
 * CampaignClickListener once; the shared clickable flag then blocks further reports.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.request.campaigns.CampaignClickListener;
import com.dorvevel.networking.model.request.campaigns.UnicaOfferCategoryItem;
import com.dorvevel.networking.model.request.campaigns.UnicaOfferItem;
import com.dorvevel.networking.model.request.campaigns.UnicaOffersListResponse;

import java.util.ArrayList;
import java.util.Iterator;

public final class CampaignOffersAdapter extends RecyclerView.Adapter {
    /**
     * Source of the rows (getOffersList, indexed by adapter position) and of the category list
     * that hash tags are matched against.
     */
    private final UnicaOffersListResponse offersResponse;
    final CampaignClickListener campaignClickListener;
    /**
     * Last icon URL built in onBindViewHolder; starts empty and is overwritten for each matching
     * category.
     */
    private String currentIconUrl;
    private final ImageDisplayManager imageLoader;
    /**
     * Set in onCreateViewHolder and used to create icon views while binding.
     */
    private Context context;
    /**
     * Bucket appended to icon URLs; filled in onCreateViewHolder.
     */
    private AmountFormatter2.DensityBucket density;
    /**
     * Shared by all rows: true from construction until the first handled tap; nothing in this
     * class sets it back to true.
     */
    public boolean clickable;

    /**
     * Holds one row's views. The view fields are looked up in onBindViewHolder, not in the
     * constructor, so the getters return null until the first bind.
     */
    public final static class CampaignViewHolder extends RecyclerView.ViewHolder  {
        public ImageView photoView;
        public TextView titleView;
        public TextView descriptionView;
        public LinearLayout iconsLayout;

        public final ImageView getPhotoView() {
            return this.photoView;
        }

        public final LinearLayout getIconsLayout() {
            return this.iconsLayout;
        }

        public CampaignViewHolder(View view) {
            super(view);
            ViewUtils.setEnabledRecursively((ViewGroup) view, true);
        }
    }

    /**
     * Fills the row for position with that offer's text and photo, its matching category icons and
     * a click handler.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CampaignOffersAdapter.CampaignViewHolder holder = (CampaignOffersAdapter.CampaignViewHolder) viewHolder;
        // Position indexes getOffersList directly, matching getItemCount.
        Object offerObject = this.offersResponse.getOffersList().get(position);
        final UnicaOfferItem offerItem2 = (UnicaOfferItem) offerObject;
        final ArrayList<UnicaOfferCategoryItem> categories = this.offersResponse.getCategoryList();
        // The row's views are looked up on every bind and stored in the holder, so the getters
        // read them from here on.
        View view = holder.itemView.findViewById(R.id.campaignOfferPhoto);
        holder.photoView = (ImageView)view;
        view = holder.itemView.findViewById(R.id.campaignOfferTitle);
        holder.titleView = (TextView)view;
        view = holder.itemView.findViewById(R.id.campaignOfferDescription);
        holder.descriptionView = (TextView)view;
        view = holder.itemView.findViewById(R.id.campaignOfferIcons);
        holder.iconsLayout = (LinearLayout)view;
        // A recycled row still carries icons from the offer it showed before; they are cleared
        // before new ones are added.
        holder.getIconsLayout().removeAllViews();
        TextView textView = holder.titleView;
        textView.setText((CharSequence)offerItem2.getOfferTitle());
        textView = holder.descriptionView;
        textView.setText((CharSequence)offerItem2.getOfferDescription());
        // With no icon URL the photo is cleared, so a recycled row does not keep the previous
        // offer's picture.
        if (offerItem2.getIconURL() != null) {
            this.imageLoader.load(offerItem2.getIconURL(), holder.getPhotoView());
        } else {
           holder.getPhotoView().setImageDrawable(null);
        }

        holder.getIconsLayout().removeAllViews();
        // An offer with null hash tags gets no category icons.
        if (offerItem2.getOfferHashTags() != null) {
            ArrayList<String> hashTags = offerItem2.getOfferHashTags();

            Iterator tagIterator = (hashTags).iterator();

            // Show the icon of every category whose label matches one of the offer's hash tags
            while(tagIterator.hasNext()) {
                String tag = (String)tagIterator.next();
                Iterator categoryIterator = categories.iterator();

                while(categoryIterator.hasNext()) {
                    UnicaOfferCategoryItem cat = (UnicaOfferCategoryItem)categoryIterator.next();
                    // Match rule: tag equals label, two nulls also match, and the category must
                    // have an icon URL. Example: tags [a, b] with categories labelled a, b and c
                    // that all have icons add two icons, a's then b's; a tag listed twice adds its
                    // icon twice.
                    if ((tag == null ? cat.getLabel() == null : tag.equals(cat.getLabel())) && cat.getIconURL() != null) {
                        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Each icon is 24 dp square with 12 dp of space on its right, converted to
                        // pixels by AmountFormatter2.dpToPx.
                        params.height = AmountFormatter2.dpToPx((double)24.0F);
                        params.width = AmountFormatter2.dpToPx((double)24.0F);
                        params.setMargins(0, 0, AmountFormatter2.dpToPx((double)12.0F), 0);
                        ImageView icon = new ImageView(this.context);
                        // Each created icon gets a fresh id from AmountFormatter2.nextId.
                        icon.setId(AmountFormatter2.nextId());
                        icon.setLayoutParams((ViewGroup.LayoutParams)params);
                        // Starts hidden; CampaignIconCallback shows it once the bitmap arrives or
                        // removes it if loading fails.
                        UiExtensionsKt.hide((View)icon);
                        // The URL joins the category icon URL, "@", the density bucket's string
                        // form and ".png", so the image suits the density recorded in
                        // onCreateViewHolder.
                        this.currentIconUrl = cat.getIconURL() + "@" + this.density + ".png";
                        // Added before loading starts, so the callback's removeView finds the icon
                        // in the layout.
                        holder.getIconsLayout().addView((View)icon);
                        this.imageLoader.loadWithCallback(this.currentIconUrl, null, (ImageCallback)(new CampaignIconCallback(icon, holder)));
                    }
                }
            }
        }

        // One listener per bind replaces the previous one on a recycled row; offerItem2 is
        // captured so the tap reports this row's offer.
        holder.itemView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Because clickable is shared, once any row's tap has been reported, taps on every
                // row are ignored.
                if (CampaignOffersAdapter.this.clickable) {
                    CampaignOffersAdapter.this.campaignClickListener.onCampaignClicked(offerItem2.getOfferID());
                    CampaignOffersAdapter.this.clickable = false;
                }

            }
        }));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // DensityBucket.valueOf is given the display density; when it yields null, ScreenDensity's
        // bucketForDensity supplies the bucket. This runs for each new holder.
        this.density = AmountFormatter2.DensityBucket.valueOf(parent.getContext().getResources().getDisplayMetrics().density);
        if (this.density == null) {
            ScreenDensity.Companion companion = ScreenDensity.companion;
            this.density = companion.bucketForDensity(parent.getContext().getResources().getDisplayMetrics().density);
        }

        // Enables the parent's view tree as well as each row's.
        ViewUtils.setEnabledRecursively(parent, true);
        // Kept for building icon views in onBindViewHolder, which RecyclerView calls only for
        // holders already created here.
        this.context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_campaign_offer, parent, false);
        return (RecyclerView.ViewHolder) (new CampaignOffersAdapter.CampaignViewHolder(itemView));
    }


    public CampaignOffersAdapter(Context context, final UnicaOffersListResponse unicaOfferList, CampaignClickListener campaignClickListener) {
        super();

        this.offersResponse = unicaOfferList;
        this.campaignClickListener = campaignClickListener;
        this.currentIconUrl = "";
        // Image loading goes through the ImageDisplayManager instance from getInstance.
        this.imageLoader = ImageDisplayManager.getInstance();
        // Rows start out tappable.
        this.clickable = true;
    }

    @Override
    public final int getItemCount() {
        // One row per offer; categories add no rows.
        return this.offersResponse.getOffersList().size();
    }
}
