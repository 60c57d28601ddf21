/*
 * Shows a chatbot prompt that collects one typed value, then hides its input area and sends the
 * value encrypted as a button action. updateView always sets the header text, but builds the input
 * area only while model.isCreatedBefore is false. The fill callback sets that flag, so a later
 * updateView on the same model hides the area instead of asking again.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components

import com.dorvevel.ingmobil.R

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.customview.DataView
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.ChatBotButton
import com.dorvevel.networking.model.ChatBotModel
import com.dorvevel.networking.model.InputType
import unnamed.AmountFormatter2
import unnamed.DataViewTextListener
import unnamed.ImageDisplayManager
import unnamed.hide

/**
 * Data filling component
 */
class ChatComponentDataFilling @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ChatComponent(context, attrs, defStyle) {

    /**
     * Inflating with attachToRoot true returns the root, so this refers to this view itself and
     * not to the inflated child layout.
     */
    var layout: View

    init {
        // data filling layout
        layout = LayoutInflater.from(context).inflate(R.layout.chat_component_data_filling, this, true)
        orientation = LinearLayout.VERTICAL
    }

    override fun updateView(value: ChatBotModel) {
        //message parsing
        var message = value.message
        (findViewById<View>(R.id.tvDataFillingHeader) as TextView).text = message.text

        //if created before
        if (model != null && model!!.isCreatedBefore) {
            //no show further
            hide(findViewById(R.id.llDataFilling))
        } else {
            //Image url
            ImageDisplayManager.getInstance().load(message.icon, findViewById<View>(R.id.ivDataIcon) as ImageView)

            // 2: number input, 1: text input
            findViewById<DataView>(R.id.dDataFilling).inputType = if (message.type == InputType.numeric) 2 else 1
            findViewById<DataView>(R.id.dDataFilling).setData(message.format, message.password)
            // Runs once the DataView reports its text as filled: hides the input area, asks the
            // chat screen for its message box, marks the model so a rebind hides the area,
            // dismisses the keyboard and only then submits. Casting context to BaseActivity
            // assumes this view sits in such an activity, otherwise it throws ClassCastException.
            findViewById<DataView>(R.id.dDataFilling).textWatcher = object : DataViewTextListener {
                override fun onDataViewTextFilled(data: String) {
                    //hide view second time
                    hide(findViewById(R.id.llDataFilling))
                    actionListener?.onChatAction("showMessageBox", Bundle())
                    model?.isCreatedBefore = true

                    //destroy keyboard
                    AmountFormatter2.hideKeyboard(context as BaseActivity)

                    sendDataToServer(data)
                }
            }

            (findViewById<View>(R.id.dDataFilling) as DataView).editText.requestFocus()
        }
    }

    /**
     * Encrypts the raw input with the application's crypt before it leaves this view, then hands
     * it to buttonAction inside a ChatBotButton whose first two fields are data_filling.
     */
    private fun sendDataToServer(data: String) {
        //Running action with encrypted data
        buttonAction(ChatBotButton("data_filling", "data_filling", "", INGApplication.getInstance().crypt.encrypt(data)))
    }
}
