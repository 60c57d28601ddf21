/*
 * Shows a subtitle line and a list of action buttons, both taken from the model's attachment
 * payload. The buttons are bound without a custom action, so a "showmore" button does nothing
 * here.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.networking.model.ChatBotModel

class ChatComponentButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ChatComponent(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.chat_component_button, this, true)
        orientation = VERTICAL
    }

    override fun updateView(value: ChatBotModel) {
        // This view requires an attachment; the model must carry one.
        val attachment = value.message.attachment!!
        attachment.payload.let { payload ->
            findViewById<TextView>(R.id.tvButtonItemSubTitle).text = payload.text
            payload.buttons?.let { buttons ->
                setActionButtons(findViewById(R.id.llButtons), buttons)
            }
        }
    }
}
