/*
 * Renders a chat-bot SMS code prompt: a four-box pin entry plus a countdown driven by the shared
 * SmsOtpTimerHandler singleton. updateView either just hides the entry for a model already
 * rendered, or sets up the PinView, attaches its listeners, registers a timer listener and may
 * restart the countdown. The pin is sent in two ways: when every box is filled (onTextFilled), or
 * when the timer finishes (TimerFinishRunnable). Both paths go through submitPin, clearPin and
 * hidePinView. Timer ticks and the finish are re-posted to the UI thread as TimerTickRunnable and
 * TimerFinishRunnable, which call back into this component.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.customview.PinEditText
import com.dorvevel.ingmobil.customview.PinView
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.ChatBotButton
import com.dorvevel.networking.model.ChatBotModel
import unnamed.SmsOtpTimerHandler
import unnamed.TimerListener
import unnamed.hide
import unnamed.hideKeyboard
import unnamed.show
import unnamed.toRawPx

class ChatComponentSmsOtp @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ChatComponent(context, attrs, defStyleAttr) {

    /**
     * Number of boxes, plus box size and gap in the unit toRawPx converts from; together they fix
     * the PinView width.
     */
    private val pinLength = 4
    private val pinSize = 22.0
    private val spacing = 4.0

    /**
     * Inflated with attachToRoot true, so the getters below find the layout's views as children of
     * this component.
     */
    var layout: View? = LayoutInflater.from(context).inflate(R.layout.chat_component_sms_otp, this, true)
    /**
     * Each of these getters calls findViewById again on every access instead of caching the view.
     */
    private val tvSmsOtpMessage: TextView get() = findViewById(R.id.tvSmsOtpMessage)
    private val tvTime: TextView get() = findViewById(R.id.tvTime)
    private val llPinView: LinearLayout get() = findViewById(R.id.llPinView)
    private val pvPassword: PinView get() = findViewById(R.id.pvPassword)

    init {
        orientation = VERTICAL
    }

    override fun updateView(value: ChatBotModel) {
        val message = value.message
        tvSmsOtpMessage.text = message.text

        // A model already shown once (the flag is set at the end of this method) only hides the
        // entry. Re-binding a past message therefore neither re-attaches listeners nor touches the
        // timer.
        if (model != null && model!!.isCreatedBefore) {
            hide(llPinView)
        } else {
            setIsFocusableEtPin(true)

            pvPassword.setPinImage(R.layout.bg_sms_otp)
            pvPassword.setPinWidth(pinSize)
            pvPassword.setPinHeight(pinSize)
            pvPassword.initPins(pinLength, LayoutInflater.from(context))
            pvPassword.setText("")
            pvPassword.setHideOnFocusClear(false)
            // Width covers the boxes plus the gaps between them: 4 * 22 + 3 * 4 = 100 before
            // toRawPx conversion.
            pvPassword.layoutParams.width = (pinLength * pinSize + (pinLength - 1) * spacing).toRawPx

            pvPassword.setPinTextChangeWatcher(object: PinView.PinTextListener {
                override fun onTextChange() { }

                // Timer listeners are detached and focus is dropped before the pin is sent.
                // submitPin must run before clearPin because it reads the pin text.
                override fun onTextFilled() {
                    SmsOtpTimerHandler.Companion.getInstance().timer?.clearListeners()
                    setIsFocusableEtPin(false)
                    submitPin()
                    clearPin()
                    hidePinView()
                }
            })
            pvPassword.setOnPinTextTouchListener(object: PinView.PinTouchListener {
                override fun onPinTouch() {
                    pvPassword.requestPinFocus()

                    // The hideMessageBox action is posted 100 ms after the focus request rather
                    // than sent at once.
                    Handler().postDelayed({
                        actionListener?.onChatAction("hideMessageBox", Bundle())
                    }, 100)
                }
            })
            pvPassword.setOnFocusChangeListener(object: View.OnFocusChangeListener {
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    if (hasFocus) {
                        Handler().postDelayed({
                            actionListener?.onChatAction("hideMessageBox", Bundle())
                        }, 100)

                        // Hides the soft keyboard whenever the pin gains focus.
                        v.hideKeyboard()
                    }
                }
            })

            show(llPinView)

            // Each fresh bind adds another SmsOtpTimerListener to the shared timer; onTextFilled
            // detaches them through clearListeners.
            SmsOtpTimerHandler.Companion.getInstance().timer?.addListener(SmsOtpTimerListener())
            // restart the shared countdown when it is idle or when a new prompt has a zero count
            if ((model != null && !model!!.isCreatedBefore && message.count == 0) || !SmsOtpTimerHandler.Companion.getInstance().running) {
                // The shared timer is cancelled, flagged as running so later binds see it active,
                // then started again.
                val timerHandler = SmsOtpTimerHandler.Companion.getInstance()
                timerHandler.cancelTimer()
                timerHandler.running = true
                timerHandler.timer?.start()
            }

            // Inside this branch the condition holds only when model is null; focus is then
            // requested and cleared again. A new model instead keeps focus and hides the message
            // box.
            if (model == null || model!!.isCreatedBefore) {
                Handler().postDelayed({
                    pvPassword.requestPinFocus()
                    pvPassword.clearPinFocus()
                }, 100)
            } else {
                Handler().postDelayed({
                    pvPassword.requestPinFocus()
                    actionListener?.onChatAction("hideMessageBox", Bundle())
                }, 100)
            }
        }

        // Marks the model as rendered when one is set.
        model?.isCreatedBefore = true
    }

    /**
     * Reads the current pin text, encrypts it with the application's crypt and sends it as the
     * last argument of an "sms" ChatBotButton through buttonAction.
     */
    internal fun submitPin() {
        val text = pvPassword.text.toString()
        // an empty pin is sent as a timeout marker
        val pin = if (text.isEmpty()) {
            "timeout_999"
        } else {
            text
        }

        val encryptedPin = INGApplication.getInstance().crypt.encrypt(pin)
        val chatBotButton = ChatBotButton("sms",
                "",
                "", encryptedPin)
        buttonAction(chatBotButton)
    }

    internal fun hidePinView() {
        pvPassword.clearPinFocus()
        hide(llPinView)
        // Also records hideViewInside on the model's component state when both are present.
        model?.componentState?.hideViewInside = true
    }

    internal fun clearPin() {
        pvPassword.setText("")
    }

    /**
     * Appends the time to a localized prefix and bolds the last five characters, which match an
     * MM:SS value such as 01:35 or 00:00.
     */
    internal fun setTimerText(text: String) {
        val timerText = (context.getString(R.string.sms_verification_time_out_information_text)
                + text)

        val spannableText = SpannableStringBuilder(timerText)
        spannableText.setSpan(StyleSpan(Typeface.BOLD),
                timerText.length - 5, timerText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvTime.text = spannableText
    }

    /**
     * Changes focusability of the inner PinEditText rather than the PinView itself, covering both
     * keyboard and touch focus.
     */
    internal fun setIsFocusableEtPin(isFocusable: Boolean) {
        pvPassword.findViewById<PinEditText>(R.id.pinEditText).run {
            this.isFocusable = isFocusable
            this.isFocusableInTouchMode = isFocusable
        }
    }

    /**
     * Passes timer callbacks to the UI thread through the hosting BaseActivity, wrapping each one
     * in a runnable that updates this component.
     */
    private inner class SmsOtpTimerListener: TimerListener {
        override fun onTick(millis: Long) {
            (this@ChatComponentSmsOtp.context as BaseActivity).runOnUiThread(TimerTickRunnable(this@ChatComponentSmsOtp, millis))
        }

        override fun onFinish() {
            (this@ChatComponentSmsOtp.context as BaseActivity).runOnUiThread(TimerFinishRunnable(this@ChatComponentSmsOtp))
        }
    }
}
