/*
 * Supplies a ViewPager with one inflated page per offer, showing each offer's detail title and
 * opening an interaction dialog when the page is tapped. instantiateItem adds the page view to the
 * container and returns that same view as the page key, and isViewFromObject and destroyItem both
 * depend on that.
 */
package unnamed

import com.dorvevel.ingmobil.R
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.dorvevel.networking.model.common.UnicaInteractionPoint
import com.dorvevel.networking.model.mbr.UnicaOfferModel

class OfferPagerAdapter(private val mContext: Context, private val mListData: List<UnicaOfferModel>) : PagerAdapter() {

    override fun getCount(): Int {
        return mListData.size
    }

    override fun isViewFromObject(view: android.view.View, `object`: Any): Boolean {
        // The key returned by instantiateItem is the page view itself, so an identity comparison
        // is enough.
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val root = LayoutInflater.from(mContext).inflate(R.layout.unica_offer_item_v2, container, false) as android.view.ViewGroup
        val offerTextView: TextView = root.findViewById(R.id.tvOfferText)
        offerTextView.text = mListData[position].offerDetailTitle
        root.setOnClickListener {
            // The cast requires mContext to be a FragmentActivity, or a tap throws
            // ClassCastException.
            OfferInteractionDialog.Factory.newInstance(mListData[position], UnicaInteractionPoint.ING_IP_MBL_BEFORE_LOGIN.toString())
                    .show((mContext as FragmentActivity).supportFragmentManager, "tag_interaction_point_dialog")
        }
        container.addView(root)
        return root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key is the view that instantiateItem added, so it can be removed directly.
        container.removeView(`object` as android.view.View)
    }
}
