/*
 * Formats the remaining millis as zero-padded MM:SS for the timer text. For example, 95000 ms
 * gives 1 minute and 95 - 60 = 35 seconds, so 01:35.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components

import java.util.Locale
import java.util.concurrent.TimeUnit

class TimerTickRunnable(private val chat: ChatComponentSmsOtp, private val millis: Long): Runnable {
    override fun run() {
        val time = String.format(Locale("tr", "TR"), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        )
        chat.setTimerText(time)
    }
}
