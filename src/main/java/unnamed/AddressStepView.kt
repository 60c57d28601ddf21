/*
 * Shows one step of an address flow as an index number or a tick, next to a title. The init block
 * inflates the layout once and caches its three child views, so the setters only change text,
 * weight or colour. setState switches between the completed, active and pending looks, and any
 * other value leaves the view unchanged.
 */
package unnamed

import com.dorvevel.ingmobil.R
import android.content.Context
import android.support.v4.content.res.ResourcesCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class AddressStepView(context: Context) : LinearLayout(context) {

    private val tickView: View

    private val titleView: TextView
    private val indexView: TextView

    private var enabled = true

    init {

        LinearLayout.inflate(context, R.layout.view_address_step, this)

        // The !! makes construction fail at once if the inflated layout lacks any of these ids.
        tickView = findViewById<View>(R.id.ivTick)!!
        indexView = findViewById<TextView>(R.id.index_view)!!
        titleView = findViewById<TextView>(R.id.title_view)!!
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setIndex(index: Int) {
        // Concatenating with "" turns the number into text, so an index of 3 shows as "3".
        indexView.text = "" + index
    }

    fun setWeight(weight: Int) {
        // A zero width with a weight lets the parent row share its width by weight. For example,
        // steps with weights 1 and 2 get one third and two thirds of the width.
        layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT, weight.toFloat()
        )
    }

    fun setState(state: Int) {
        // Completed swaps the index for the tick and keeps the index's last colour, since the
        // index is hidden.
        if (state == STATE_COMPLETED) {
            tickView.visibility = View.VISIBLE
            indexView.visibility = View.GONE

            titleView.setTextColor(ResourcesCompat.getColor(resources, COLOR_TITLE, null))
        } else if (state == AddressStepView.STATE_ACTIVE) {
            tickView.visibility = View.GONE
            indexView.visibility = View.VISIBLE

            indexView.setTextColor(ResourcesCompat.getColor(resources, COLOR_ACTIVE_INDEX, null))
            titleView.setTextColor(ResourcesCompat.getColor(resources, COLOR_TITLE, null))
        } else if (state == AddressStepView.STATE_PENDING) {
            tickView.visibility = View.GONE
            indexView.visibility = View.VISIBLE

            // Pending uses the same colour resource for the index and the title.
            indexView.setTextColor(ResourcesCompat.getColor(resources, COLOR_PENDING_INDEX, null))
            titleView.setTextColor(ResourcesCompat.getColor(resources, COLOR_PENDING_TITLE, null))
        }
    }

    companion object {

        /**
         * These are the only values setState reacts to.
         */
        val STATE_COMPLETED = 0

        val STATE_ACTIVE = 1

        val STATE_PENDING = 2

        private val COLOR_ACTIVE_INDEX = R.color.text_v2_5

        private val COLOR_TITLE = R.color.text_v2_8

        private val COLOR_PENDING_INDEX = R.color.text_v2_3

        private val COLOR_PENDING_TITLE = R.color.text_v2_3
    }
}
