/*
 * Renders one card in a card list and handles selecting it. getView binds the card's brand,
 * decrypted card number, limits and type into a cached holder. When this card's number matches the
 * adapter's selectedItemKey, it also fills an options row built from the display mode.
 * onItemSelected opens the review screen, ignores lost or stolen cards, or hands off to the
 * advance or transfer screen in cash-advance mode. Otherwise it records the selection in the
 * adapter, animates the options row open or closed and refreshes the list. getView must run first,
 * since it sets the context, list view and adapter that onItemSelected and collapseRow use.
 */
package unnamed

import com.dorvevel.ingmobil.activity.cards.transfers.CardTransferActivity
import com.dorvevel.ingmobil.activity.cards.advance.AdvanceActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.cards.review.CardReviewActivity
import com.dorvevel.ingmobil.activity.cards.review.DebitCardReviewPresenter
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.CardModel
import com.dorvevel.networking.model.common.CardStatus
import com.dorvevel.networking.model.common.CardType

class CardListItemView : ListItemRenderer {
    lateinit var card: CardModel
    lateinit var adapter: CardListAdapter
    lateinit var listView: ListView
    private lateinit var context: Context
    private var isCashAdvance = false
    private var goToTransfer = false
    private var displayMode = CardListMode.CreditCardList
    /**
     * Read once from the application session when the item is constructed. It is passed to the
     * options builder on every bind and selection.
     */
    private val stringResources: CardListSummary = INGApplication.getInstance().appSession.cardListSummary

    constructor(card: CardModel) {
        this.card = card
    }

    constructor(card: CardModel, displayMode: CardListMode) {
        this.card = card
        this.displayMode = displayMode
    }

    override fun getView(adapter: CardListAdapter, context: Context, index: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        this.context = context
        listView = parent as ListView
        this.adapter = adapter
        val holder: CardItemViewHolder
        // Compared with this card's raw card number to decide whether the options row is shown.
        val selectedCardNumber = this@CardListItemView.adapter.selectedItemKey

        val intent = (context as Activity).intent

        val referringActivity = intent.action

        // Recomputed from the hosting activity's intent on each bind. It is true only when the
        // action is exactly "CASH_ADVANCE", and a null or empty action gives false.
        isCashAdvance = if (TextUtils.isEmpty(referringActivity)) false else if (referringActivity == "CASH_ADVANCE") true else false

        goToTransfer = intent.getBooleanExtra("EXTRA_CARD_GO_TRANSFER", false)

        // A view tagged with some other holder type is not reused, and a fresh row is inflated.
        if (convertView == null || convertView.tag !is CardItemViewHolder) {
            holder = CardItemViewHolder()
            val inflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    as LayoutInflater)
            // The parent is passed with attachToRoot false, so the row gets ListView layout params
            // without being attached here.
            convertView = inflater.inflate(R.layout.kartlar, parent, false)
            ViewUtils.setEnabledRecursively(convertView as ViewGroup, true)
            holder.icon = convertView.findViewById<View>(R.id.simgeKucuk) as ImageView

            holder.brandName = convertView.findViewById<View>(R.id.markaAdi) as TextView
            holder.cardNumber = convertView.findViewById<View>(R.id.numara) as TextView
            holder.spacer = convertView.findViewById<View>(R.id.strhstLogo) as TextView
            holder.principleName = convertView.findViewById<View>(R.id.prensipAdi) as TextView
            holder.amount = convertView.findViewById<View>(R.id.kartBakiyeTutar) as TextView
            holder.currencySymbol = convertView.findViewById<View>(R.id.kartParaBirimi) as TextView
            holder.holderName = convertView.findViewById<View>(R.id.kartSahibiAdi) as TextView
            holder.clickableRow = convertView.findViewById<View>(R.id.row_touch_controller) as LinearLayout
            holder.brandNameSecondary = convertView.findViewById<View>(R.id.detail_card_brand_name) as TextView

            holder.limitText = convertView.findViewById<View>(R.id.availablePeriodLimitText) as TextView
            holder.rowLayout = convertView.findViewById(R.id.relative_row_layout)
            holder.benefitContainer = convertView.findViewById<View>(R.id.benefitContainer) as LinearLayout

            holder.cardTypeText = convertView.findViewById<View>(R.id.cardTypeText) as TextView

            convertView.tag = holder
        } else {
            holder = convertView.tag as CardItemViewHolder
        }

        // The small icon is hidden only on the first row.
        if (index == 0) {
            holder.icon.visibility = View.GONE
        } else {
            holder.icon.visibility = View.VISIBLE
        }

        val params = holder.rowLayout.layoutParams as FrameLayout.LayoutParams

        // Reset to left on every bind because holders are reused. It is switched to centered below
        // only for an open options row with few entries.
        params.gravity = Gravity.LEFT

        if (card.card.cardNumber == selectedCardNumber) {
            holder.clickableRow.visibility = View.VISIBLE
            // Old menu views are cleared before rebuilding, so a reused row does not collect
            // duplicate items.
            holder.benefitContainer.removeAllViews()

            val options = CardListOptions.OptionListBuilder.buildOptions(displayMode, card, stringResources)

            for (menuIndex in options.indices) {

                val menuInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                // the first menu item is built with isFirst = true
                val benefitView = CardListOptions.OptionListBuilder.buildMenuItem(this.context, menuInflater, parent, options[menuIndex], card, menuIndex == 0)

                holder.benefitContainer.addView(benefitView)
            }

            // For example, 3 options are centered and 4 or more stay left-aligned.
            if (options.size < 4) {
                params.gravity = Gravity.CENTER_HORIZONTAL
            }

        } else {
            holder.clickableRow.visibility = View.GONE
        }

        // Tapping the open options row collapses the row at the adapter's selected position. The
        // selection key is then set to a fixed string and the position to INVALID_POSITION. A null
        // selected position does nothing.
        holder.clickableRow.setOnClickListener {
            val lastPosition = this.adapter.selectedPosition

            val v = lastPosition?.let { getChildAtPosition(it, listView) }

            if (v != null) {
                collapseRow(v)

                this.adapter.selectedItemKey = "mSelectedItemKeyValue"

                this.adapter.selectedPosition = AdapterView.INVALID_POSITION
            }
        }

        holder.brandName.text = card.cardBrand.brandName
        holder.brandNameSecondary.text = card.cardBrand.brandName
        holder.limitText.text = AmountFormatter2.formatAmount(card.availableLimit)

        // The stored card number is decrypted before formatting, with the spaced format for
        // virtual cards. Any exception blanks the field and logs the error.
        try {
            if (card.isVirtual) {
                holder.cardNumber.text = AmountFormatter2.formatCardNumberSpaced(INGApplication.getInstance().crypt
                        .decrypt(card.card.cardNumber))
            } else {
                holder.cardNumber.text = AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt
                        .decrypt(card.card.cardNumber))
            }
        } catch (exception: Exception) {
            exception.message
            holder.cardNumber.text = ""
            ErrorLogger.logError()
        }

        holder.rowLayout.layoutParams = params

        val cardType = card.card.cardType

        // Card types other than debit and credit leave this label unchanged.
        if (cardType == CardType.DEBITCARD) {
            holder.cardTypeText.text = context.resources.getString(R.string.debit_card_type)
        } else if (cardType == CardType.CREDITCARD) {
            holder.cardTypeText.text = context.resources.getString(R.string.kredi_karti)
        }

        // The height is set in pixels, not dp.
        holder.spacer.setHeight(5)

        holder.principleName.text = card.cardBrand.principleName

        // A null limit clears the amount and currency fields.
        if (card.availableLimit != null) {
            holder.amount.text = AmountFormatter2.formatDecimal(card.availableLimit.value, 2)

            holder.currencySymbol.text = card.availableLimit.currency.symbol

        } else {
            holder.amount.text = ""
            holder.currencySymbol.text = ""
        }

        // With no card holder, the name field keeps whatever text it already had.
        if (card.cardHolder != null) {
            holder.holderName.text = card.cardHolder.fullName
        }

        return convertView
    }

    /**
     * The options are rebuilt here with the same inputs getView uses, so the decision matches what
     * the row displays.
     */
    override fun onItemSelected(index: Int) {

        val options = CardListOptions.OptionListBuilder.buildOptions(displayMode, card, stringResources)

        // A single option equal to 0 skips the expandable menu and opens a review screen directly,
        // choosing the debit or credit flow by card kind.
        if (options.size == 1 && options[0] == 0) {
            if (card.isDebitCard) {
                DebitCardReviewPresenter.start(context, card)
            } else {
                CardReviewActivity.launch(context, card)
            }
            return
        }
        // Cards marked missing or stolen, in either their credit or debit form, ignore selection.
        if (card.status == CardStatus.Missing || card.status == CardStatus.MissingDebit || card.status == CardStatus.StolenDebit || card.status == CardStatus.Stolen) {
            return
        }

        if (!isCashAdvance) {
            adapter.selectedItemKey = card.card.cardNumber
            adapter.selectedPosition = index

            // Position 0 is moved to 1 so that the lookup of the preceding item uses index 0
            // rather than -1.
            if (adapter.selectedPosition == 0) {
                adapter.selectedPosition = 1
            }

            val precedingCard = adapter.getItemAt(adapter.selectedPosition - 1)
            // The row at the selected position is expanded when the item just before it holds the
            // selected card number, and collapsed otherwise. For example, index 3 checks the item
            // at 2.
            if ((precedingCard as CardListItemView).card.card.cardNumber == adapter.selectedItemKey) {
                val v = adapter.selectedPosition.let { getChildAtPosition(it, listView) }
                if (v != null) {
                    // 136.9 dp converted to pixels; at density 2 this is 273.8 px.
                    val targetHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 136.9f, context.resources.displayMetrics)

                    // The row starts at 1 px and visible, so the animation grows it from almost
                    // nothing.
                    v.layoutParams.height = 1
                    v.visibility = View.VISIBLE

                    val a = object : Animation() {
                        protected override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                            // Height and alpha both scale with progress. Halfway at density 2, the
                            // height is round(136.9) = 137 px and alpha is 0.5.
                            v.layoutParams.height = Math.round(targetHeight * interpolatedTime)
                            v.alpha = 1.0f * interpolatedTime
                            v.requestLayout()
                        }

                        override fun willChangeBounds(): Boolean {
                            return true
                        }
                    }

                    // Pixels divided by density give back about 136.9 dp, truncated to 136, so the
                    // expansion lasts about 272 ms at any density.
                    a.duration = ((targetHeight / v.context.resources.displayMetrics.density).toInt() * 2).toLong()
                    v.startAnimation(a)
                }
            } else {
                val v = adapter.selectedPosition.let { getChildAtPosition(it, listView) }
                if (v != null) {
                    collapseRow(v)
                }
            }
            // Rebinding the rows lets getView draw or hide the options for the new selection key.
            adapter.notifyDataSetChanged()
        } else {
            // In cash-advance mode, nothing is selected. The card goes to the advance screen, or
            // to the transfer screen when the go-transfer extra was set.
            var intent: Intent? = null
            if (!goToTransfer) {
                intent = AdvanceActivity.createIntent(context, card, 0)
            } else {
                intent = Intent(context, CardTransferActivity::class.java)
                intent.putExtra("com.dorvevel.ingmobil.activity.cards.transfers.CardTransferActivity", card)
            }

            (context as Activity).finish()

            // The intent is started from the activity that has just been asked to finish.
            context.startActivity(intent)
            return
        }
    }

    /**
     * Shrinks the view from 136.9 dp to zero and hides it at the end. A null view is ignored. The
     * view's own layout params are changed, not the list's.
     */
    fun collapseRow(v: View?) {
        if (v == null)
            return
        // Rounded to whole pixels; at density 2, 273.8 becomes 274.
        val initialHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 136.9f, context.resources.displayMetrics))

        val a = object : Animation() {
            protected override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                // On the final frame the view is set to GONE instead of being left at zero height.
                if (interpolatedTime == 1f) {
                    v.visibility = View.GONE
                } else {
                    // At density 2 and half progress, this gives 274 - 137 = 137 px.
                    v.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                    v.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        // About 137 ms at density 2, which is half the length of the expand animation.
        a.duration = (initialHeight / v.context.resources.displayMetrics.density).toInt().toLong()
        v.startAnimation(a)
    }

    /**
     * Holds the row's looked-up views. It is stored as the row tag so reused rows skip the
     * findViewById calls.
     */
    class CardItemViewHolder {
        lateinit var icon: ImageView

        lateinit var brandName: TextView
        lateinit var cardNumber: TextView
        lateinit var spacer: TextView
        lateinit var principleName: TextView
        lateinit var amount: TextView
        lateinit var currencySymbol: TextView
        lateinit var holderName: TextView
        lateinit var clickableRow: LinearLayout
        lateinit var brandNameSecondary: TextView
        lateinit var limitText: TextView
        lateinit var rowLayout: RelativeLayout
        lateinit var benefitContainer: LinearLayout
        lateinit var cardTypeText: TextView

    }

    companion object {

        // Returns the second child of the row at the given position; off-screen rows are built by the adapter
        @JvmStatic
        fun getChildAtPosition(position: Int, listView: ListView?): View? {
            if (listView == null) {
                return null
            }
            try {
                val firstVisiblePosition = listView.firstVisiblePosition
                // For example, if the first visible position is 5 and the list has 4 children,
                // positions 5 through 8 are on screen.
                val lastVisiblePosition = listView.childCount + firstVisiblePosition - 1
                if (position >= 0) {
                    if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
                        // The on-screen child is found relative to the first visible position. The
                        // row must be a RelativeLayout, and its child at index 1 is returned.
                        return (listView.getChildAt(position - firstVisiblePosition) as RelativeLayout).getChildAt(1)
                    }
                    // The view built this way is fresh and not attached to the list, so changes to
                    // it do not reach the screen.
                    return listView.adapter.getView(position, null, listView)
                }
            } catch (exception: Exception) {
                // Any failure, including a row that is not a RelativeLayout, is printed, and null
                // is returned. A negative position also returns null.
                exception.printStackTrace()
            }
            return null
        }
    }

}
