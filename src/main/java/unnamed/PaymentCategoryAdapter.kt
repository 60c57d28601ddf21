/*
 * Renders payment main-category rows in an ArrayAdapter and reports each row tap to an
 * SsiPaymentMenuListener. In normal mode each row shows just a name from item_view. In search mode
 * item_view_sub_category shows the name together with its main-category name, and hides the main
 * name when the two are equal. ListItem is the serializable row model, with value equality over
 * all of its fields. Recycled rows keep their holder in the view tag. isSearchMode is fixed at
 * construction, so a tag always holds the holder type the current mode expects.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.networking.model.common.PaymentMainCategoryItemModel
import java.io.Serializable

/**
 * Adapter for payment main-category items, with a separate layout in search mode.
 */
class PaymentCategoryAdapter(
    context: Context,
    private val items: ArrayList<PaymentCategoryAdapter.ListItem>,
    private val isSearchMode: Boolean,
    private val listener: SsiPaymentMenuListener
) : ArrayAdapter<PaymentCategoryAdapter.ListItem>(context, R.layout.item_view, items) {
    /**
     * Fetched from the context the first time a row has to be inflated.
     */
    private lateinit var inflater: LayoutInflater

    /**
     * These hold the holder of the row currently being bound; depending on isSearchMode, only one
     * of the two is ever used.
     */
    private var viewHolder: CategoryViewHolder? = null
    private var searchViewHolder: PaymentCategoryAdapter.SearchViewHolder? = null

    /**
     * Row model: id, display name, owning main-category name, a parent flag and the model it came
     * from.
     */
    class ListItem : Serializable {

        val id: Int?
        val name: String?
        val mainName: String?
        val isParentItem: Boolean
        val parentItem: PaymentMainCategoryItemModel

        constructor(
            id: Int?,
            name: String?,
            mainName: String?,
            isParentItem: Boolean,
            parentItem: PaymentMainCategoryItemModel
        ) {
            this.id = id
            this.name = name
            this.mainName = mainName
            this.isParentItem = isParentItem
            this.parentItem = parentItem
        }

        /**
         * Shorthand for a parent row: mainName is set to "" and isParentItem is forced to true.
         */
        constructor(id: Int?, name: String?, parentItem: PaymentMainCategoryItemModel) {
            this.id = id
            this.name = name
            mainName = ""
            isParentItem = true
            this.parentItem = parentItem
        }

        /**
         * Folds the five fields in the same order that equals compares them, with a null counting
         * as 0, so equal items hash equally. The result is
         * ((((31·h(id)+h(name))·31+h(mainName))·31+flag)·31+h(parentItem)), and Int overflow
         * simply wraps.
         */
        override fun hashCode(): Int {
            var result = 0
            val prime = 31
            result = prime * result + (id?.hashCode() ?: 0)
            result = prime * result + (name?.hashCode() ?: 0)
            result = prime * result + (mainName?.hashCode() ?: 0)
            result = prime * result + (if (isParentItem) 1 else 0)
            result = prime * result + this.parentItem.hashCode()
            return result
        }

        /**
         * Checks identity and type first, then compares id before the other fields so that
         * differing ids return early; parentItem is compared with its own equals.
         */
        override fun equals(obj: Any?): Boolean {
            if (this === obj) {
                return true
            }
            if (obj !is ListItem) {
                return false
            }
            // The is check above guarantees this cast and the following !! succeed.
            val other = obj as ListItem?
            return if (id != other!!.id) {
                false
            } else name == other.name &&
                    mainName == other.mainName &&
                    isParentItem == other.isParentItem &&
                    parentItem == other.parentItem
        }

        /**
         * True when name equals mainName, including when both are null; search rows then hide the
         * main-name line.
         */
        fun matchesName(): Boolean {
            return name == mainName
        }

        override fun toString(): String {
            val toStringBuilder = StringBuilder()

            toStringBuilder.append("ListItem(")
            toStringBuilder.append("ID=")
            toStringBuilder.append(id)
            toStringBuilder.append(", Name=")
            toStringBuilder.append(name)
            toStringBuilder.append(", MainName=")
            toStringBuilder.append(mainName)
            toStringBuilder.append(", isParentItem=")
            toStringBuilder.append(isParentItem)
            toStringBuilder.append(", parentItem=")
            toStringBuilder.append(parentItem)
            toStringBuilder.append(")")

            return toStringBuilder.toString()
        }
    }

    /**
     * Inflates a new row or reuses convertView, binds the item at position and then sets the click
     * handler; the returned view is never null.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView: View? = convertView
        if (convertView == null) {
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            if (!isSearchMode) {
                // Inflating with a null parent means the root layout parameters from the XML are
                // not applied.
                convertView = inflater.inflate(R.layout.item_view, null)

                viewHolder = CategoryViewHolder()
                viewHolder!!.nameText = convertView!!.findViewById(R.id.text) as TextView?

                convertView.tag = viewHolder
            } else {
                convertView = inflater.inflate(R.layout.item_view_sub_category, null)

                searchViewHolder = SearchViewHolder()
                searchViewHolder!!.nameText = convertView!!.findViewById(R.id.text) as TextView?
                searchViewHolder!!.mainNameText = convertView.findViewById(R.id.main_name) as TextView?

                if (items[position].matchesName()) {
                    // Hides the main name at creation; the bind step below checks again for every
                    // position anyway.
                    searchViewHolder!!.hideMainName()
                }

                convertView.tag = searchViewHolder
            }
            // Only freshly inflated rows are enabled here; reused rows keep their current state.
            ViewUtils.setEnabledRecursively(convertView as ViewGroup, true)
        } else {
            if (!isSearchMode) {
                // This cast relies on the mode never changing, since the tag was set by the same
                // branch.
                viewHolder = convertView.tag as CategoryViewHolder
            } else {
                searchViewHolder = convertView.tag as SearchViewHolder
            }
        }

        if (!isSearchMode) {
            viewHolder!!.nameText!!.text = items[position].name
        } else {
            searchViewHolder!!.nameText!!.text = items[position].name

            searchViewHolder!!.mainNameText!!.text = items[position].mainName

            // Both branches set visibility, because a recycled view may have been hidden for its
            // previous item; without the else branch it would stay hidden.
            if (items[position].matchesName()) {
                searchViewHolder!!.hideMainName()
            } else {
                searchViewHolder!!.mainNameText!!.visibility = View.VISIBLE
            }
        }
        // The click listener is replaced on every bind, so a recycled view reports its current
        // item rather than an older one.
        convertView.setOnClickListener { listener.onMenuItemSelected(items[position]) }
        return convertView
    }

    class CategoryViewHolder {
        var nameText: TextView? = null
    }

    class SearchViewHolder {
        var mainNameText: TextView? = null
        var nameText: TextView? = null

        /**
         * GONE removes the line from layout instead of leaving a blank space.
         */
        fun hideMainName() {
            mainNameText!!.visibility = View.GONE
        }
    }
}
