/*
 * Handles the OK tap on the date component. It marks the model as answered, fills the chosen dates
 * into the message's expireText, shows the result in the header, hides the picker and sends the
 * dates. Storing the text in selectedDateText lets updateView show it again later.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components

import com.dorvevel.ingmobil.R

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvevel.networking.model.ChatBotMessage
import unnamed.UiExtensionsKt as StringValidator

internal class DateConfirmClickListener internal constructor(
    private val message: ChatBotMessage,
    private val date:ChatComponentDate
) : View.OnClickListener {

    override fun onClick(view: View?) {
        date.model?.isCreatedBefore = true

            // Fill the selected dates into the "@0" and "@1" placeholders
            val result = (message.expireText ?: "").replace("@0",date.startDateLocal ?:"")
            // For example, "From @0 to @1" with start S and end E becomes "From S to E". A missing
            // date becomes empty text.
            val result2 = result.replace("@1",date.endDateLocal ?:"")

            message.selectedDateText = result2
            val tvDateHeader = date.findViewById(R.id.tvDateHeader)
                    as TextView
            tvDateHeader.setText(result2)

            val llDate = date.findViewById(R.id.llDate)
                    as LinearLayout
            StringValidator.hide(llDate)
            date.sendDate()

    }
}
