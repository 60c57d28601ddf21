/*
 * Shows one home content insurance offer, its product name and formatted guarantee amount, or a
 * placeholder title when no offer is set. setPackageItem stores the offer and calls bindPackage,
 * which switches between the llItem group and tvNonItemTitle; the constructor also binds once, so
 * a new view starts in the placeholder state. Child views are found through findCachedView, which
 * memoizes lookups by id in _$_findViewCache.
 */
package com.dorvevel.ingmobil.common.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.networking.model.request.insurance.HomeContentInsuranceOfferModel;

import java.util.HashMap;

import unnamed.AmountFormatter2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.dorvevel.ingmobil.R;

public final class PackageSelectionView extends LinearLayout {

    private HomeContentInsuranceOfferModel packageItem;
    /**
     * Created on first use and filled by findCachedView, mapping view ids to found views.
     */
    private HashMap _$_findViewCache;

    // Default-argument constructor: bits in the mask select defaults for attrs and defStyle
    public PackageSelectionView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 passes null attrs and style 0, while mask 4 keeps attrs and uses style
        // 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public PackageSelectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.view_package_selection_content, this, true);

        // packageItem is still null during construction, so this shows the placeholder title and
        // hides llItem.
        this.bindPackage();
    }

    /**
     * Each Intrinsics check throws when the layout lacks that id, so every id used here must exist
     * in view_package_selection_content.
     */
    private final void bindPackage() {
        if (this.packageItem != null) {
            TextView packageNameView = (TextView) this.findCachedView(R.id.tvPackageName);
            Intrinsics.checkExpressionValueIsNotNull(packageNameView, "tvPackageName");
            HomeContentInsuranceOfferModel item = this.packageItem;
            packageNameView.setText((CharSequence) (item != null ? item.getProductName() : null));
            TextView assuranceAmountView = (TextView) this.findCachedView(R.id.tvAssuranceAmount);
            Intrinsics.checkExpressionValueIsNotNull(assuranceAmountView, "tvAssuranceAmount");
            HomeContentInsuranceOfferModel amountItem = this.packageItem;
            assuranceAmountView.setText((CharSequence) AmountFormatter2.formatAmountWithSymbol(amountItem != null ? amountItem.getGuaranteeAmount() : null, 2));
            TextView nonItemTitleView = (TextView) this.findCachedView(R.id.tvNonItemTitle);
            Intrinsics.checkExpressionValueIsNotNull(nonItemTitleView, "tvNonItemTitle");
            // With an offer, the placeholder title is hidden and the item group shown; the else
            // branch does the reverse.
            nonItemTitleView.setVisibility(View.GONE);
            LinearLayout itemLayout = (LinearLayout) this.findCachedView(R.id.llItem);
            Intrinsics.checkExpressionValueIsNotNull(itemLayout, "llItem");
            itemLayout.setVisibility(View.VISIBLE);
        } else {
            LinearLayout itemLayout = (LinearLayout) this.findCachedView(R.id.llItem);
            Intrinsics.checkExpressionValueIsNotNull(itemLayout, "llItem");
            itemLayout.setVisibility(View.GONE);
            TextView nonItemTitleView = (TextView) this.findCachedView(R.id.tvNonItemTitle);
            Intrinsics.checkExpressionValueIsNotNull(nonItemTitleView, "tvNonItemTitle");
            nonItemTitleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passing null returns the view to the placeholder state; text set earlier by
     * setTvNonItemTitle stays in place.
     */
    public final void setPackageItem(HomeContentInsuranceOfferModel packageItem) {
        if (packageItem != null) {
            this.packageItem = packageItem;
        } else {
            this.packageItem = null;
        }
        this.bindPackage();
    }

    /**
     * Shows or removes the selection icon; GONE also frees its space.
     */
    public final void setArrowVisible(boolean status) {
        if (status) {
            ImageView selectionIconView = (ImageView) this.findCachedView(R.id.ivSelectionIcon);
            Intrinsics.checkExpressionValueIsNotNull(selectionIconView, "ivSelectionIcon");
            selectionIconView.setVisibility(View.VISIBLE);
        } else {
            ImageView selectionIconView = (ImageView) this.findCachedView(R.id.ivSelectionIcon);
            Intrinsics.checkExpressionValueIsNotNull(selectionIconView, "ivSelectionIcon");
            selectionIconView.setVisibility(View.GONE);
        }
    }

    public final void setTvNonItemTitle(String nonItemTitle) {
        // Throws when nonItemTitle is null; a layout without tvNonItemTitle makes the call do
        // nothing.
        Intrinsics.checkParameterIsNotNull(nonItemTitle, "nonItemTitle");
        if ((TextView) this.findCachedView(R.id.tvNonItemTitle) != null) {
            TextView nonItemTitleView = (TextView) this.findCachedView(R.id.tvNonItemTitle);
            Intrinsics.checkExpressionValueIsNotNull(nonItemTitleView, "tvNonItemTitle");
            nonItemTitleView.setText((CharSequence) nonItemTitle);
        }
    }

    public PackageSelectionView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public PackageSelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    /**
     * Memoizes by boxed id. A lookup that finds nothing stores null, which the next call treats as
     * a miss and searches again.
     */
    private View findCachedView(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

}
