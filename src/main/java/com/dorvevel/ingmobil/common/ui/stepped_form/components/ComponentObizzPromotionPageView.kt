/*
 * Form component that shows promotion pages in a ViewPager, with a square page indicator and a
 * download button. getView gives the ViewPager a CustomPagerAdapter over the constructor list. It
 * styles the indicator and binds it to the pager, hides the banner image and title, and wires the
 * button to OpenAndFinishListener. showValueOnUI is empty, so the view depends only on the list
 * that was passed in.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components

import com.dorvevel.ingmobil.R
import android.content.Context
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dorvevel.ingmobil.customview.controls.SquarePageIndicator
import android.support.v4.content.ContextCompat

class ComponentObizzPromotionPageView(tag: String, private val promotionPageViewList: ArrayList<ObizzPromotionPageViewModel>) : FormComponentAdapter<Any>(tag) {

    /**
     * Returns the same list instance that the pager adapter gets.
     */
    fun getPromotionPageViewModelList() = promotionPageViewList
    override fun getView(context: Context, parent: ViewGroup, layoutInflater: LayoutInflater): View {
        val root = layoutInflater.inflate(R.layout.component_obizz_promotion_page_view, parent, false)

        val customPager = root.findViewById<ViewPager>(R.id.viewPager)
        customPager.adapter = CustomPagerAdapter(context, promotionPageViewList)

        // Binding to customPager makes the indicator follow the adapter's pages; its radius reuses
        // a text-size dimension resource.
        val customIndicator = root.findViewById<SquarePageIndicator>(R.id.squarePageIndicator)
        customIndicator.apply {
            setStrokeColor(ContextCompat.getColor(context, R.color.selector_tab_color))
            setFillColor(ContextCompat.getColor(context, R.color.ing_orange))
            setPageColor(ContextCompat.getColor(context, R.color.cardBackgroundTransparent))
            setSnap(true)
            radius = context.resources.getDimension(R.dimen.select_option_range_seek_bar_label_text_size)
            setViewPager(customPager)
        }

        val obizzBannerImage = root.findViewById<ImageView>(R.id.imageViewObizzBanner)
        val obizzBannerTitle = root.findViewById<TextView>(R.id.promotionTitle)
        val downloadObizzButton = root.findViewById<TextView>(R.id.downloadObizzButton)

        // Each build of this view hides the banner image and title.
        obizzBannerImage.visibility = View.GONE
        obizzBannerTitle.visibility = View.GONE

        downloadObizzButton.apply {
            text = context.getString(R.string.download)
            // A click opens the login tabs and finishes the current activity, so context must be a
            // BaseActivity.
            setOnClickListener(OpenAndFinishListener(context))
        }

        showValueOnUI()
        return root
    }

    override fun showValueOnUI() {
    }
}
