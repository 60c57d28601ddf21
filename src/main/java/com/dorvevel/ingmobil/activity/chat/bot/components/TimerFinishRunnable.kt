/*
 * When the countdown ends, shows 00:00, clears and locks the pin, and submits the empty pin. It
 * then cancels the shared timer and hides the entry.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components

import unnamed.SmsOtpTimerHandler

class TimerFinishRunnable(private val chat: ChatComponentSmsOtp): Runnable {
    override fun run() {
        chat.setTimerText("00:00")
        chat.clearPin()
        chat.setIsFocusableEtPin(false)
        chat.submitPin()

        SmsOtpTimerHandler.Companion.getInstance().cancelTimer()
        chat.clearPin()
        chat.hidePinView()
    }
}
