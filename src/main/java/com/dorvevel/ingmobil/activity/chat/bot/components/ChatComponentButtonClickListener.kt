/*
 * Click listener for one button slot: a click hands the button at its fixed index to the
 * component's `buttonAction`, together with the optional custom listener.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components

import android.view.View
import com.dorvevel.ingmobil.activity.chat.bot.CustomActionableButtonClickListener
import com.dorvevel.networking.model.ChatBotButton

internal class ChatComponentButtonClickListener(
    private val index: Int,
    private val component: ChatComponent,
    private val list: List<ChatBotButton>,
    private val listener: CustomActionableButtonClickListener?
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Reads the list that was captured when the slot was bound; that list must still hold an
        // entry at `index`.
        component.buttonAction(list[index], listener)
    }
}
