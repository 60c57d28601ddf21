/*
 * Receives the result of loading one category icon for a campaign row. A loaded bitmap goes into
 * the icon view, which is then shown. A failed load removes that view from the row's icons layout.
 * onPrepare does nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public final class CampaignIconCallback implements ImageCallback {
    final ImageView iconView;
    final CampaignOffersAdapter.CampaignViewHolder holder;

    @Override
    public final void onPrepare() {
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        this.iconView.setImageBitmap(bitmap);
        UiExtensionsKt.show((View) this.iconView);
    }

    @Override
    public final void onLoadFailed() {
        this.holder.getIconsLayout().removeView((View) this.iconView);
    }

    CampaignIconCallback(ImageView iconView, CampaignOffersAdapter.CampaignViewHolder holder) {
        this.iconView = iconView;
        this.holder = holder;
    }
}
