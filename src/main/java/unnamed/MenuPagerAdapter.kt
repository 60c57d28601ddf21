/*
 * Supplies ViewPager pages from a list of EGovernmentModel entries. instantiateItem inflates a
 * page, fills its two texts after passing them through TurkishStringUtils.replaceTurkishChars,
 * sets its image from the entry, adds the page to the container and returns the view itself as the
 * page key. isViewFromObject compares that key by identity, and destroyItem removes that same
 * view.
 */
package unnamed

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dorvevel.ingmobil.R

internal class MenuPagerAdapter(private val mContext: Context, private val mListData: List<EGovernmentModel>) : PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return mListData.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The page is inflated with attachToRoot false because it is added to the container
        // explicitly below.
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_e_government_pager_item, container, false) as ViewGroup

        view.findViewById<TextView>(R.id.tvMainText).text = TurkishStringUtils.replaceTurkishChars(mListData[position].mainText)
        view.findViewById<TextView>(R.id.tvSubText).text = TurkishStringUtils.replaceTurkishChars(mListData[position].subText)
        view.findViewById<ImageView>(R.id.ivEdevlet).setImageResource(mListData[position].imageResId)
        container.addView(view)


        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}
