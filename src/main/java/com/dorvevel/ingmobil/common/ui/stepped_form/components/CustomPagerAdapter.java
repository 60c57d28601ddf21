/*
 * PagerAdapter that builds one ContentLayout page per ObizzPromotionPageViewModel in the list it
 * holds. Each page shows the model's image and HTML content, and each part is hidden when absent.
 * instantiateItem adds the page to the pager's container and returns the view itself as the page
 * key. destroyItem removes that view, and isViewFromObject matches by identity. The page count and
 * titles come straight from the same list.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.dorvevel.ingmobil.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import unnamed.ContentLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;

public final class CustomPagerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<ObizzPromotionPageViewModel> promotionPageViewList;

    public CustomPagerAdapter(@NotNull final Context mContext, @NotNull final ArrayList<ObizzPromotionPageViewModel> promotionPageViewList) {
        context = mContext;
        this.promotionPageViewList = promotionPageViewList;
    }

    @NotNull
    public final ArrayList<ObizzPromotionPageViewModel> getPromotionPageViewList() {
        return this.promotionPageViewList;
    }

    @NotNull
    @Override
    public final Object instantiateItem(@NotNull final ViewGroup collection, int position) {
        // Position runs from 0 to getCount() minus 1, indexing the list directly.
        ObizzPromotionPageViewModel model = (ObizzPromotionPageViewModel)this.promotionPageViewList.get(position);
        ContentLayout contentLayout = new ContentLayout(context, (byte) 0);
        contentLayout.setImg(model.getImg());
        contentLayout.setContent(model.getContent());

        // The image view is shown only when the model has an image.
        if(contentLayout.getImg() != null){
            ((ImageView)contentLayout.findCachedView(R.id.ivComponent)).setImageDrawable(ContextCompat.getDrawable(contentLayout.getContext(), contentLayout.getImg()));
            ImageView shownImage = (ImageView)contentLayout.findCachedView(R.id.ivComponent);
            shownImage.setVisibility(View.VISIBLE);
        } else {
            // With no image the view is GONE, so it takes no space and the web content moves up.
            ImageView hiddenImage = (ImageView)contentLayout.findCachedView(R.id.ivComponent);
            hiddenImage.setVisibility(View.GONE);
        }

        // Same WebView settings as ComponentWebView. Null content hides the WebView instead of
        // loading an empty page.
        if(contentLayout.getContent() != null){
            ((WebView)contentLayout.findCachedView(R.id.webView)).getSettings().setJavaScriptEnabled(false);
            ((WebView)contentLayout.findCachedView(R.id.webView)).getSettings().setAllowFileAccess(false);
            ((WebView)contentLayout.findCachedView(R.id.webView)).setBackgroundColor(Color.TRANSPARENT);
            ((WebView)contentLayout.findCachedView(R.id.webView)).getSettings().setDefaultTextEncodingName("utf-8");
            ((WebView)contentLayout.findCachedView(R.id.webView)).loadDataWithBaseURL(null, contentLayout.getContent(), "text/html", "UTF-8", null);
            WebView shownWebView = (WebView)contentLayout.findCachedView(R.id.webView);
            shownWebView.setVisibility(View.VISIBLE);
        } else {
            WebView hiddenWebView = (WebView)contentLayout.findCachedView(R.id.webView);
            hiddenWebView.setVisibility(View.GONE);
        }

        contentLayout.getContent();
        // The page has to be attached here, because the pager only displays views that
        // instantiateItem adds to the container.
        collection.addView((View)contentLayout);
        String.valueOf(collection.getChildCount());
        // The view doubles as the key, which is what lets isViewFromObject compare by identity and
        // destroyItem remove it directly.
        return contentLayout;
    }

    @Override
    public final void destroyItem(@NotNull final ViewGroup collection, int position, @NotNull Object view) {
        collection.removeView((View)view);
    }

    @Override
    public final int getCount() {
        return this.promotionPageViewList.size();
    }

    @Override
    public final boolean isViewFromObject(@NotNull final View view,
                                          @NotNull final Object object) {
        return view == object;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // The title is cast to CharSequence, so a model title of another type would throw
        // ClassCastException.
        Object title = this.promotionPageViewList.get(position).getPageTitle();
        return (CharSequence)title;
    }

}
