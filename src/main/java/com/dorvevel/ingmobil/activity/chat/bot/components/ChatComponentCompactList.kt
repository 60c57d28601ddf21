/*
 * Renders a chatbot attachment as a compact currency list: the first two elements go into two
 * fixed tables, further elements go into a collapsible container, and action buttons sit below.
 * updateView resets what is visible, loads the header image, builds the action buttons with this
 * view as their custom handler, then fills rows through bindElement. A showmore click reaches
 * onCustomActionableButtonClicked, which expands the container and, through hideShowMoreButton,
 * hides that button and records the choice in the model so the next updateView expands again.
 * lastButtons carries the button list from updateView to those later clicks.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components

import com.dorvevel.ingmobil.R

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvevel.ingmobil.activity.chat.bot.CustomActionableButtonClickListener
import com.dorvevel.ingmobil.activity.chat.bot.components.subcomponents.ChatActionButtonList
import com.dorvevel.networking.model.ChatBotButton
import com.dorvevel.networking.model.ChatBotElement
import com.dorvevel.networking.model.ChatBotModel
import unnamed.AmountFormatter2
import unnamed.ImageDisplayManager
import unnamed.hide
import unnamed.show

/**
 * Compact list component
 * Foreign currency based
 */
class ChatComponentCompactList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ChatComponent(context, attrs, defStyle), CustomActionableButtonClickListener {

    /**
     * Inflating with attachToRoot true returns the root, so this refers to this view itself and
     * not to the inflated child layout.
     */
    var layout: View
    /**
     * Number of fixed currency tables; the loop in updateView indexes forexTableList with it, so
     * it must not exceed that array's size of two.
     */
    private val foreignCurrencyCount = 2
    /**
     * Buttons of the most recent payload, needed because the click callback receives only one
     * button while hideShowMoreButton needs the whole list to find the showmore index. Null until
     * a payload with buttons arrives, and kept when a later payload has none.
     */
    private var lastButtons: List<ChatBotButton>? = null

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // compact list layout
        layout = LayoutInflater.from(context).inflate(R.layout.chat_component_compact_list, this, true)
        orientation = LinearLayout.VERTICAL
    }

    override fun updateView(value: ChatBotModel) {

        val forexTableFirst = findViewById<View>(R.id.foreignCurrency0)
        val forexTableSecond = findViewById<View>(R.id.foreignCurrency1)
        // Indexed by element position, so forexTableList[0] gets elements[0] and forexTableList[1]
        // gets elements[1].
        val forexTableList = arrayOf(forexTableFirst, forexTableSecond)

        // When the message has no attachment payload nothing below runs and the previous content
        // stays as it was.
        value.message.attachment?.payload?.let { payload ->
            //show forex table
            for (i in 0 until foreignCurrencyCount) {
                show(forexTableList[i])
            }

            //hide more data
            hide(findViewById(R.id.llOtherCurrencies))

            //Clean above table
            for (i in 0 until findViewById<LinearLayout>(R.id.llOtherCurrencies).childCount) {
                // Children are hidden, not removed, so rows added by earlier calls stay in the
                // container but out of sight.
                hide(findViewById<LinearLayout>(R.id.llOtherCurrencies).getChildAt(i))
            }

            //Clean below table
            for (i in 0 until findViewById<ChatActionButtonList>(R.id.llButtonsCompactList).childCount) {
                // Old button views are hidden before setActionButtons builds the buttons of this
                // payload.
                hide(findViewById<ChatActionButtonList>(R.id.llButtonsCompactList).getChildAt(i))
            }

            //Image url
            ImageDisplayManager.getInstance().load(payload.imageUrl, findViewById<View>(R.id.ivCompactListItemImage) as ImageView)

            //action buttons below the list
            payload.buttons?.let { buttons ->
                lastButtons = buttons
                // Passes this view as the custom handler, whose onCustomActionableButtonClicked
                // expands the list for showmore.
                setActionButtons(
                    llButtonList = findViewById<ChatActionButtonList>(R.id.llButtonsCompactList),
                    list = buttons,
                    customAction = this
                )
            }

            //hide forex table
            hide(forexTableFirst)
            // Both tables start hidden here and the branches below reveal only the ones they fill,
            // so an empty or missing elements list leaves both hidden.
            hide(forexTableSecond)

            //add ones from new list
            payload.elements?.let { elements ->
                var elementsCount = elements.size
                // With one element the second table stays hidden.
                if (elementsCount == 1) {
                    //show first table
                    show(findViewById(R.id.foreignCurrency0))
                    hide(findViewById(R.id.foreignCurrency1))
                    bindElement(forexTableList[0], elements[0])
                } else if (elementsCount == 2) {
                    //show both table
                    show(findViewById(R.id.foreignCurrency0))
                    show(findViewById(R.id.foreignCurrency1))
                    bindElement(forexTableList[0], elements[0])
                    bindElement(forexTableList[1], elements[1])
                } else if (elementsCount > 2) {
                    //show both table
                    if (elementsCount > 12) {
                        // Caps the total at 12 rows, the two tables plus at most 10 inflated rows;
                        // for example 15 elements give inflated rows for elements 2 through 11,
                        // and elements 12 to 14 are not shown.
                        elementsCount = 12
                    }
                    show(findViewById(R.id.foreignCurrency0))
                    show(findViewById(R.id.foreignCurrency1))
                    bindElement(forexTableList[0], elements[0])
                    bindElement(forexTableList[1], elements[1])
                    for (i in 2 until elementsCount) {
                        // Inflated with this as parent only for its layout params and not
                        // attached, since it is added to llOtherCurrencies below.
                        @SuppressLint("InflateParams")
                        val recyclerElement = LayoutInflater.from(context).inflate(R.layout.chat_component_compact_list_item, this, false)
                        bindElement(recyclerElement, elements[i])
                        findViewById<LinearLayout>(R.id.llOtherCurrencies).addView(recyclerElement)
                    }
                    // Re-expands after a rebind when showmore was already pressed, which
                    // hideShowMoreButton recorded in the model.
                    model?.let { model ->
                        if (model.isShowMoreButtonClicked) {
                            show(findViewById(R.id.llOtherCurrencies))
                            hideShowMoreButton(lastButtons)
                        }
                    }
                }
            }
        }
    }

    /**
     * Relies on the button at position index in the list matching the child at the same index in
     * llButtonsCompactList. Besides hiding it, sets componentState.hideViewInside and
     * isShowMoreButtonClicked on the model; nothing changes when the list has no showmore button,
     * and the model flags stay untouched when model is null.
     */
    private fun hideShowMoreButton(buttons: List<ChatBotButton>?) {
        buttons?.forEachIndexed { index, element ->
            if (element.type == "showmore") {
                hide(findViewById<ChatActionButtonList>(R.id.llButtonsCompactList).getChildAt(index))
                model?.let {
                    it.componentState?.hideViewInside = true
                }
                model?.let {
                    it.isShowMoreButtonClicked = true
                }
            }
        }
    }

    override fun onCustomActionableButtonClicked(button: ChatBotButton) {
        // Other button types are ignored here.
        if (button.type == "showmore") {
            //show other currencies
            AmountFormatter2.hideKeyboard(this)
            hideShowMoreButton(lastButtons)
            show(findViewById(R.id.llOtherCurrencies))
        }
    }

    /**
     * Fills one table or row from an element: the title always, the image and subtitle only when
     * non-null, and up to six rounded buttons, each shown or hidden explicitly so a reused table
     * does not keep views from an earlier element.
     */
    private fun bindElement(element: View, data: ChatBotElement) {
        (element.findViewById<View>(R.id.tvCurrency) as TextView).text = data.title

        if (data.imageUrl != null) {
            show(element.findViewById<View>(R.id.ivCurrency))
            ImageDisplayManager.getInstance().load(data.imageUrl, element.findViewById<View>(R.id.ivCurrency) as ImageView)
        } else {
            // A missing image or subtitle hides its view, and a later element that has it shows
            // it again.
            hide(element.findViewById<View>(R.id.ivCurrency))
        }
        if (data.subtitle != null) {
            show(element.findViewById<View>(R.id.tvCurrencyBuy))
            (element.findViewById<View>(R.id.tvCurrencyBuy) as TextView).text = data.subtitle
        } else {
            hide(element.findViewById<View>(R.id.tvCurrencyBuy))
        }
        val roundedButtonList = arrayOf<View>(
            element.findViewById(R.id.btnCompact0),
            element.findViewById(R.id.btnCompact1),
            element.findViewById(R.id.btnCompact2),
            element.findViewById(R.id.btnCompact3),
            element.findViewById(R.id.btnCompact4),
            element.findViewById(R.id.btnCompact5)
        )

        //clear all button text
        for (i in roundedButtonList.indices) {
            // All six slots start hidden so only the slots used by this element's buttons become
            // visible.
            hide(roundedButtonList[i])
        }
        if (data.buttons != null && !data.buttons!!.isEmpty()) {

            // Clamps to the six slots; for example 8 buttons fill slots 0 to 5 and the last two
            // are not shown, while 3 buttons leave slots 3 to 5 hidden.
            val buttonCount = if (data.buttons!!.size <= roundedButtonList.size) {
                data.buttons!!.size
            } else {
                roundedButtonList.size
            }

            for (i in 0 until buttonCount) {
                (roundedButtonList[i].findViewById<View>(R.id.tvRoundedButton) as TextView).text = data.buttons!![i].title
                show(roundedButtonList[i])
                roundedButtonList[i].setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Reads data.buttons again with the captured index each time the slot is
                        // clicked.
                        buttonAction(data.buttons!![i])
                    }
                })
            }
        }
    }
}
