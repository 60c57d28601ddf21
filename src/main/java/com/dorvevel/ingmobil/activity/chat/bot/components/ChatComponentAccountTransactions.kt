/*
 * Shows the account transactions from a chat-bot payload in a RecyclerView, plus the payload's
 * action buttons. At first at most four elements are listed. The payload buttons are bound with
 * this component as their custom action, so a "showmore" button reaches
 * `onCustomActionableButtonClicked`. That call hides the button, flags the model as expanded and
 * rebinds every element. Because the flags live on the model, binding the same model again goes
 * straight to the expanded branch. Each row can show one compact button, which goes through
 * `buttonAction` with no custom action.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components

import android.content.Context
import android.graphics.Typeface
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.chat.bot.CustomActionableButtonClickListener
import com.dorvevel.ingmobil.activity.chat.bot.components.subcomponents.ChatActionButtonList
import com.dorvevel.ingmobil.common.ui.stepped_form.components.BaseListAdapter
import com.dorvevel.networking.model.ChatBotButton
import com.dorvevel.networking.model.ChatBotElement
import com.dorvevel.networking.model.ChatBotModel
import unnamed.AmountFormatter2
import unnamed.ViewUtils
import unnamed.hide
import unnamed.loadImage
import unnamed.show
import kotlin.math.min

class ChatComponentAccountTransactions @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ChatComponent(context, attrs, defStyleAttr), CustomActionableButtonClickListener {
    /**
     * With a root and attachToRoot set to true, `inflate` returns the root, so this refers to the
     * component itself.
     */
    var layout: View? = null
    /**
     * Keeps the last model passed to `updateView`, so that a "showmore" click can rebind that
     * model's full element list.
     */
    private var model2: ChatBotModel? = null
    /**
     * Updated only in the collapsed branch; `hideShowMoreButtons` uses it to find the child index
     * of the "showmore" button.
     */
    private var buttons: List<ChatBotButton>? = null
    init {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layout = LayoutInflater.from(context).inflate(
            R.layout.chat_component_account_transactions,
            this, true
        )
        orientation = VERTICAL
    }

    override fun updateView(value: ChatBotModel) {
        this.model2 = value
        val attachment = value.message.attachment
        if (attachment != null && attachment.payload != null) {
            val payload = attachment.payload
            var elementsSubList: List<ChatBotElement>? = null

            // The expanded branch does not call `setActionButtons`, so button texts and listeners
            // stay as the earlier collapsed bind left them.
            if (value.isShowMoreButtonClicked) {
                elementsSubList = payload?.elements
                hideShowMoreButtons(payload?.buttons)
            } else {
                // At most four elements are shown until "show more" is clicked
                elementsSubList = payload?.elements?.subList(0, min(4, payload?.elements?.size ?: 0))
                payload?.buttons?.let {
                    buttons = it
                    setActionButtons(findViewById(R.id.llButtonList), it, this)
                }
            }
            // With null elements nothing is bound, and the list keeps its previous adapter.
            if (payload?.elements != null) {
                bindElements(elementsSubList)
            }
        }
    }
    /**
     * Relies on `setActionButtons` binding button i to child i, so the position of the "showmore"
     * button in the list is also its child index.
     */
    private fun hideShowMoreButtons(buttons: List<ChatBotButton>?) {
        buttons?.forEachIndexed { index, chatBotButton ->
            if (chatBotButton.type == "showmore") {
                findViewById<ChatActionButtonList>(R.id.llButtonList).getChildAt(index).hide()
                // Sets the flags on the base `model` so that the next `updateView` with this model
                // takes the expanded branch.
                model?.componentState?.hideViewInside = true
                model?.isShowMoreButtonClicked = true
            }
        }
    }
    /**
     * Sets a new layout manager and a new adapter on every call, replacing any earlier rows.
     */
    private fun bindElements(elements: List<ChatBotElement>?) {
        findViewById<RecyclerView>(R.id.rvAccountTransactions).layoutManager =
            LinearLayoutManager(context)

        findViewById<RecyclerView>(R.id.rvAccountTransactions)
            .adapter = ChatComponentAccountTransactionsAdapter(context).apply { setData(elements) }
    }

    /**
     * Reached only through `buttonAction`, because `setActionButtons` received this component as
     * its custom action.
     */
    override fun onCustomActionableButtonClicked(button: ChatBotButton) {
        if (button.type == "showmore") {
            AmountFormatter2.hideKeyboard(this)
            hideShowMoreButtons(buttons)
            // Rebinds the full, uncapped element list of the stored model.
            model2?.message?.attachment?.payload?.let { bindElements(it.elements) }
        }
    }

    /**
     * Declared `inner` so that row buttons can call the outer component's `buttonAction`.
     */
    inner class ChatComponentAccountTransactionsAdapter(private val context: Context) :
        BaseListAdapter<ChatComponentAccountTransactionsAdapter.ViewHolder, ChatBotElement>() {
        override fun bind(holder: ViewHolder, item: ChatBotElement) {
            holder.tvTitle?.text = item.title
            holder.tvTitle?.typeface = Typeface.DEFAULT_BOLD
            // Every optional view is shown or hidden explicitly, so a recycled row does not keep
            // the previous item's subtitle, text or icon.
            if (!item.subtitle.isNullOrEmpty()) {
                holder.tvSubtitle?.show()
                holder.tvSubtitle?.text = item.subtitle
            } else {
                holder.tvSubtitle?.hide()
            }

            if (!item.elementImageText.isNullOrEmpty()) {
                holder.tvElement?.show()
                holder.tvElement?.text = item.elementImageText
            } else {
                holder.tvElement?.hide()
            }

            if (!item.elementImageUrl.isNullOrEmpty()) {
                holder.ivIcon?.show()
                holder.ivIcon?.loadImage(item.elementImageUrl!!)
            } else {
                holder.ivIcon?.hide()
            }

            val buttons = item.buttons
            // Only the first button of an element is used. It gets no custom action, so a
            // "showmore" type here does nothing.
            if (buttons?.isNotEmpty() == true) {
                holder.btnCompactDetail?.findViewById<TextView>(R.id.tvRoundedButton)?.text =
                    buttons[0].title
                holder.btnCompactDetail?.show()
                holder.btnCompactDetail?.setOnClickListener { buttonAction(buttons[0]) }
            } else {
                // Clears the listener so that a recycled row without buttons cannot fire the
                // previous item's action.
                holder.btnCompactDetail?.setOnClickListener(null)
                holder.btnCompactDetail?.hide()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.chat_component_account_transaction_item_item,
                    parent, false
                )
            )
        }

        override fun getItemCount() = list.size

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var ivIcon: ImageView? = null
            var tvTitle: TextView? = null
            var tvSubtitle: TextView? = null
            var tvElement: TextView? = null
            var btnCompactDetail: LinearLayout? = null

            init {
                ivIcon = itemView.findViewById(R.id.ivIcon)
                tvTitle = itemView.findViewById(R.id.tvTitle)
                tvSubtitle = itemView.findViewById(R.id.tvSubTitle)
                tvElement = itemView.findViewById(R.id.tvElement)
                btnCompactDetail = itemView.findViewById<View>(R.id.btnCompactDetail) as LinearLayout
                ViewUtils.setEnabledRecursively(itemView as ViewGroup, true)
            }
        }
    }
}
