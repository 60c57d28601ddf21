/*
 * Shows a short toast on the app's current activity saying the chat session has ended.
 */
package com.dorvevel.ingmobil.activity.chat.fragment

import android.widget.Toast
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.ing.INGApplication

object ToastRunnable : Runnable {

    override fun run() {
        // BOT_ACTIVE true picks the timed-out text; false picks the finished text.
        val messageId = if (NewChatFragment.BOT_ACTIVE) R.string.chat_session_timed_out else R.string.chat_session_finished
        Toast.makeText(INGApplication.getInstance().currentActivity, messageId, Toast.LENGTH_SHORT)
                .show()
    }
}
