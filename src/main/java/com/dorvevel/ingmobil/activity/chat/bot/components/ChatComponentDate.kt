/*
 * Shows a chat bot message that asks for a date or a date range through a DateView. updateView
 * sets the header text, loads the message's start, end, minimum and maximum dates into the picker,
 * and wires the OK button to DateConfirmClickListener. The view registers itself as the picker's
 * listener, so onDateSelected keeps the latest choice in startDateLocal and endDateLocal. Once the
 * model is marked isCreatedBefore, updateView shows the stored selectedDateText and hides the
 * picker instead. sendDate builds the reply string from the stored dates and passes it to
 * buttonAction.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.customview.DateView
import com.dorvevel.networking.model.ChatBotButton
import com.dorvevel.networking.model.ChatBotModel
import unnamed.DateSelectListener
import unnamed.DateSelectionType
import unnamed.UiExtensionsKt as StringValidator

class ChatComponentDate : ChatComponent, DateSelectListener
{

    // Holds the current start date. updateView seeds it from the message, onDateSelected
    // overwrites it, and DateConfirmClickListener and sendDate read it.
    internal var startDateLocal:String? = null
    internal var endDateLocal:String? = null
    var layout: View? = null

    override fun onDateSelected(startDate:String?, endDate:String?) {
        startDateLocal = startDate
        endDateLocal = endDate
    }

    constructor(context:Context):this(context, null, 0)
    constructor(context:Context, attrs: AttributeSet?):this(context, attrs, 0)
    constructor(context:Context, attrs: AttributeSet?, defStyleAttr:Int):super(context,attrs,defStyleAttr)
    {
        layout = LayoutInflater.from(context).inflate(R.layout.view_chat_item_date, this, true)
        orientation = LinearLayout.VERTICAL
    }

    override fun updateView(value: ChatBotModel)
    {
        val message = value.message
        val tvDateHeader = findViewById(R.id.tvDateHeader)
                as TextView
        tvDateHeader.text = message.text

        // A row whose date was already confirmed shows the confirmation text and hides the picker.
        // Returning here leaves the picker and the OK button unwired.
        if (this.model != null && this?.model!!.isCreatedBefore) {
            val tvDateHeader = findViewById(R.id.tvDateHeader)
                    as TextView
            tvDateHeader.text = message.selectedDateText
            val llDate = findViewById(R.id.llDate)
                    as LinearLayout
            StringValidator.hide(llDate)
            return
        }

        message.startDate?.let {
            startDateLocal = message.startDate
            (findViewById(R.id.dateView) as DateView).setStartDate(it)
        }
        message.endDate?.let {
            endDateLocal = message.endDate
            (findViewById(R.id.dateView) as DateView).setEndDate(it)
        }
        message.maxDate?.let {
            (findViewById(R.id.dateView) as DateView).setMaximumDate(it)
        }
        message.minDate?.let {
            (findViewById(R.id.dateView) as DateView).setMinimumDate(it)
        }

        (findViewById(R.id.tvOk) as TextView).setOnClickListener(DateConfirmClickListener(message,this))

        //Disable the date picker once a date has already been sent.
        if (this.model != null && this?.model!!.isCreatedBefore) {
            val llDate = findViewById(R.id.llDate)
                    as LinearLayout
            StringValidator.hide(llDate)
            return
        }

        // Only a message that carries an endDate switches the picker to range input. Otherwise the
        // picker keeps its own default input size.
        if (message.endDate != null) (findViewById(R.id.dateView) as DateView).inputSize = DateSelectionType.TwoDate

        (findViewById(R.id.dateView) as DateView).setListener(this)


    }

    // For start S and end E this sends "startDate:S,endDate:E". With only a start it sends
    // "startDate:S", and with neither it sends just "startDate:".
    internal fun sendDate() {
        var message = "startDate:"
        if (startDateLocal != null) {
            message += startDateLocal
        }
        if (endDateLocal != null) {
            message += ",endDate:" + endDateLocal
        }

        buttonAction(ChatBotButton("date", "date", "", message))
    }
}
