package unnamed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.stepped_form.components.BaseListAdapter
import com.dorvevel.networking.model.mbr.UnicaOfferModel

/**
 * Offer list; rows show the offer text and image, and a tap passes the offer to clickListener.
 */
class UnicaOfferAdapter(private val clickListener: UnicaOfferListener) : BaseListAdapter<RecyclerView.ViewHolder, Any>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating against the parent with attachToRoot false applies the parent's layout params,
        // and leaves attaching to RecyclerView.
        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item_unica_offer ,viewGroup, false)
        return UnicaOfferAdapter.ViewHolder(v)
    }

    override fun bind(holder: RecyclerView.ViewHolder, item: Any?) {
        val viewHolder = holder as ViewHolder
        // The item must be a UnicaOfferModel; a null item fails at the !! below.
        val items = item as UnicaOfferModel?
        val view = viewHolder.itemView
        // The ViewHolder keeps no views, so they are looked up on each bind.
        val tvOffer = view!!.findViewById<TextView>(R.id.tvShortOfferDetail)
        tvOffer.text = items!!.offerMessage
        ImageDisplayManager.getInstance().load(items.offerImageUrl, view.findViewById<View>(R.id.ivOfferImage) as ImageView)
        // Re-enabled on every bind so a recycled row is never left disabled.
        ViewUtils.setEnabledRecursively( view as ViewGroup?, true)
        val linearLayout = view.findViewById<LinearLayout>(R.id.llShortOfferContainer)
        // A new listener per bind captures the current item, so a recycled row reports the offer
        // it now shows.
        linearLayout.setOnClickListener(UnicaOfferAdapter.OfferClickListener(this, items))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private class OfferClickListener internal constructor(private val adapter: UnicaOfferAdapter, private val model: UnicaOfferModel) : View.OnClickListener {
        override fun onClick(v: View) {
            this.adapter.clickListener.onOfferReceived(model)
        }
    }
}
