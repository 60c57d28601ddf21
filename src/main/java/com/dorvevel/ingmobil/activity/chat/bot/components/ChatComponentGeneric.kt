/*
 * Renders one generic template element of a chat bot message as a horizontal row with a title,
 * subtitle, image and action buttons. updateView draws only the first element of the attachment
 * payload as a stand-alone item. drawElement can also draw an item inside a list when isViewList
 * is true. In that case it hides the profile image, limits the title to one line and fixes the
 * subtitle at exactly two lines, so list items keep the same height. Title, subtitle and buttons
 * are hidden first and shown only when the element has them.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.chat.bot.components.subcomponents.ChatActionButtonList
import com.dorvevel.networking.model.ChatBotElement
import com.dorvevel.networking.model.ChatBotModel
import unnamed.ImageDisplayManager
import unnamed.UiExtensionsKt as StringValidator

class ChatComponentGeneric: ChatComponent {
    constructor(context:Context):this(context, null, 0)
    constructor(context:Context, attrs: AttributeSet?):this(context, attrs, 0)
    constructor(context:Context, attrs: AttributeSet?, defStyleAttr:Int):super(context,attrs,defStyleAttr)
    {
        LayoutInflater.from(context).inflate(R.layout.view_chat_item_generic, this, true)

        this.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.HORIZONTAL
    }

    override fun updateView(value: ChatBotModel)
    {
        val message = value.message
        // attachment is asserted non-null, so a message without an attachment throws here. A null
        // elements list makes the method return without drawing anything.
        val elements = message.attachment!!.payload.elements
        if (elements == null) {
            return
        }
        // Indexing [0] assumes the list has at least one element. Any further elements are not
        // drawn by this method.
        drawElement(elements[0], false, false)
    }

    fun drawElement(element:ChatBotElement, isLeft:Boolean, isViewList:Boolean)
    {
        // In stand-alone mode the profile image is shown and the text views keep their line
        // settings from the layout.
        if (!isViewList)
        {
            val ivProfile = findViewById(R.id.ivProfile)
                    as ImageView
            StringValidator.show(ivProfile)
        } else
        {
            val ivProfile = findViewById(R.id.ivProfile)
                    as ImageView
            StringValidator.hide(ivProfile)

            val title = findViewById(R.id.tvGenericItemTitle)
                    as TextView
            title.maxLines = 1
            title.ellipsize = TextUtils.TruncateAt.END
            val subtitle = findViewById(R.id.tvGenericItemSubTitle)
                    as TextView
            subtitle.maxLines = 2
            subtitle.minLines = 2
            subtitle.ellipsize = TextUtils.TruncateAt.END
        }

        // Hiding both text views first resets a view that showed an earlier element. A missing
        // title or subtitle then stays hidden instead of showing stale text.
        StringValidator.hide(findViewById(R.id.tvGenericItemTitle) as TextView)
        StringValidator.hide(findViewById(R.id.tvGenericItemSubTitle) as TextView)

        element.title?.let {
            StringValidator.show(findViewById(R.id.tvGenericItemTitle) as TextView)
            (findViewById(R.id.tvGenericItemTitle) as TextView).text = it
        }
        element.subtitle?.let {
            StringValidator.show(findViewById(R.id.tvGenericItemSubTitle) as TextView)
            (findViewById(R.id.tvGenericItemSubTitle) as TextView).text = it
        }
        // The image URL is passed to ImageDisplayManager as it is, even when it is null.
        ImageDisplayManager.getInstance().load(element.imageUrl,
                (findViewById(R.id.ivGenericItemImage) as ImageView))

        // The button list is hidden first and shown only when the element has a button list, so a
        // reused view never keeps buttons from an earlier element.
        StringValidator.hide(findViewById(R.id.llButtons) as ChatActionButtonList)
        element.buttons?.let {
            StringValidator.show(findViewById(R.id.llButtons) as ChatActionButtonList)
            this.setActionButtons((findViewById(R.id.llButtons) as ChatActionButtonList), it)
        }
    }
}
