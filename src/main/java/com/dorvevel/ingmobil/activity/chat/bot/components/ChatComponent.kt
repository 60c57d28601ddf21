/*
 * Base class for chat-bot message views: setting `model` makes the subclass redraw itself through
 * `updateView`, and the subclass binds its payload buttons with `setActionButtons`. A click on a
 * bound button ends in `buttonAction`, which turns the button's type into an action name for
 * `actionListener`, hands "showmore" back to the subclass, or passes links to the hosting
 * `ChatActivity`. `actionListener` must be assigned before the user taps anything, or every
 * listener-based action is dropped.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.chat.ChatActivity
import com.dorvevel.ingmobil.activity.chat.bot.ChatAdapter
import com.dorvevel.ingmobil.activity.chat.bot.CustomActionableButtonClickListener
import com.dorvevel.ingmobil.activity.chat.bot.components.subcomponents.ChatActionButton
import com.dorvevel.ingmobil.activity.chat.bot.components.subcomponents.ChatActionButtonList
import com.dorvevel.networking.model.ChatBotButton
import com.dorvevel.networking.model.ChatBotModel
import com.dorvevel.networking.model.common.authorization.ChatCategoryEnum
import unnamed.decryptString
import unnamed.hide
import unnamed.show

abstract class ChatComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The model that this view currently shows; assigning it is the only path that calls
     * `updateView`.
     */
    var model: ChatBotModel? = null
        set(value) {
            // Assigning null stores null but does not redraw, so the view keeps showing the
            // previous model's content.
            field = value
            value?.let {
                updateView(it)
            }
        }
    /**
     * Called with the non-null model each time `model` is set; subclasses must fully rebind their
     * views, because a view can receive a different model later.
     */
    abstract fun updateView(model: ChatBotModel)

    /**
     * When this is null, `getAction` and `removeComponentAction` do nothing.
     */
    var actionListener: ChatAdapter.OnChatActionListener? = null

    /**
     * Several button types share one action name: "text" and "postback" both send "answer", and
     * "data_filling" sends "maskedInput". Types not listed here fall through the `when` and do
     * nothing.
     */
    fun buttonAction(button: ChatBotButton, customAction: CustomActionableButtonClickListener? = null) {
        when (button.type) {
            "data_filling" -> getAction("maskedInput", button)
            "contract" -> getAction("contract", button)
            "copytext" -> getAction("copytext", button)
            "showmore" -> {
                // Only subclasses that pass themselves as `customAction` react to "showmore"; with
                // a null `customAction` the click is ignored.
                customAction?.onCustomActionableButtonClicked(button)
            }
            "sms" -> getAction("sms", button)
            "date" -> getAction("date", button)
            "text" -> getAction("answer", button)
            "postback" -> getAction("answer", button)
            "location" -> getAction("location", button)
            // Only links are handed over to the hosting chat activity
            "deeplink", "web_url" -> {
                // Links are ignored when the view is not hosted directly by a `ChatActivity`.
                if (context is ChatActivity) {
                    val genesysLinkUri =
                        Uri.parse(
                            button.url?.decryptString()?.trim()
                        )
                    // The host decides the route: "gotogenesys" switches the chat type, and any
                    // other host delivers the button and minimizes with the same trimmed URL.
                    if ("gotogenesys" == genesysLinkUri.host) {
                        var type = ChatCategoryEnum.Information
                        val typeString = genesysLinkUri.getQueryParameter("type")
                        // The match is exact and case-sensitive: `type=StockAccount` selects
                        // StockAccount, while a missing, misspelled or other value stays
                        // Information.
                        if (typeString != null && ChatCategoryEnum.StockAccount.name == typeString) {
                            type = ChatCategoryEnum.StockAccount
                        }
                        (context as ChatActivity).setGenesysType(type)
                    } else {
                        (context as ChatActivity).setDeliverButtonUrl(button)
                        (context as ChatActivity).minimize(
                            button.url?.decryptString()?.trim()
                        )
                    }
                }
            }
        }
    }

    /**
     * Wraps the whole button under the key "button" so that the listener can read its fields for
     * the named action.
     */
    fun getAction(action: String, button: ChatBotButton) {
        actionListener?.onChatAction(action, Bundle().apply {
            putSerializable("button", button)
        })
    }

    /**
     * Button i is bound to child i of the list view. For example, 2 buttons and 4 children give
     * children 0 and 1 with text and a click listener, while children 2 and 3 are hidden.
     */
    fun setActionButtons(
        llButtonList: ChatActionButtonList?,
        list: List<ChatBotButton>,
        customAction: CustomActionableButtonClickListener? = null
    ) {
        llButtonList?.let { bList ->
            val maxCount = bList.childCount - 1
            (0..maxCount).forEach { index ->
                val actionButton = bList.getChildAt(index)
                // A child that is not a `ChatActionButton` still uses up its index, so the list
                // button at that index is never shown.
                if (actionButton is ChatActionButton) {
                    if (list.size > index) {
                        actionButton.apply {
                            setText(list[index].title)
                            // A new listener is attached on every bind and captures the current
                            // list, so a reused view acts on the newest buttons.
                            setOnClickListener(
                                ChatComponentButtonClickListener(
                                    index,
                                    this@ChatComponent,
                                    list,
                                    customAction
                                )
                            )
                            isEnabled = list[index].isEnabled
                            setTextColor(
                                if (isEnabled) R.color.chat_button_text_color_enabled
                                else R.color.chat_button_text_color_disabled
                            )
                        }.show()
                    } else {
                        actionButton.hide()
                    }
                }
            }
        }
    }

    /**
     * Sends the "mobilePin" action with the whole model under the key "model", not a single
     * button.
     */
    fun removeComponentAction(chatBotModel: ChatBotModel) {
        actionListener?.onChatAction("mobilePin", Bundle().apply {
            putSerializable("model", chatBotModel)
        })
    }
}
