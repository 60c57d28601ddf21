/*
 * Wraps an AmountView in a FloatLabelLayout with an edit icon and a confirm/cancel action row,
 * switching between a display state and an editing state. Focus entering either amount field, or a
 * tap on edit, shows the actions and hides the edit icon and currency label; losing focus, confirm
 * or cancel switch back. Only confirm passes the current amount to the registered AmountListener.
 * XML attributes supply the hint and the flag given to setPrecitionEnabled.
 */
package com.dorvevel.ingmobil.customview

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout
import unnamed.AmountFormatter2
import unnamed.UiExtensionsKt

class EditableAmountView : LinearLayout {

    private lateinit var ivEdit: ImageView
    private lateinit var ivConfirm: ImageView
    private lateinit var ivCancel: ImageView
    private lateinit var llActions: LinearLayout
    private lateinit var amountView: AmountView
    /**
     * Only one listener is held, replaced by each setter call; null means confirm notifies nobody.
     */
    private var listener: AmountListener? = null

    interface AmountListener {
        fun onAmountChanged(amount: Double)
    }

    fun getAvAmount(): AmountView {
        // The inner amount field: the view itself may carry the same id (the HCE card's layout).
        return amountView
    }

    val amount: Double
        get() {
            return getAvAmount().amount
        }

    private val focusListener = FocusListener()
    private val clickListener = ClickListener()

    constructor(context: Context) : super(context) {
        // Without attributes the hint is empty and the remaining-digits flag stays true.
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        var hintText = ""
        var isRemainingDigitsEnabled = true

        attrs?.let {
            val style = context.theme.obtainStyledAttributes(it, R.styleable.EditableAmountView, 0, 0)
            // Recycled in finally so the TypedArray is released even if a read throws; an unset
            // flag defaults to true.
            try {
                hintText = style.getString(R.styleable.EditableAmountView_hint) ?: ""
                isRemainingDigitsEnabled = style.getBoolean(R.styleable.EditableAmountView_eav_remaining_digits_enabled, true)
            } finally {
                style.recycle()
            }
        }
        val inflate = View.inflate(context, R.layout.view_amount_editable, this)
        val flAmountContainer: FloatLabelLayout = inflate.findViewById(R.id.flAmountContainer)
        amountView = flAmountContainer.findViewById(R.id.avAmount)
        ivEdit = inflate.findViewById(R.id.ivEdit)
        ivConfirm = inflate.findViewById(R.id.ivConfirm)
        ivCancel = inflate.findViewById(R.id.ivCancel)
        llActions = inflate.findViewById(R.id.llActions)

        flAmountContainer.setmHint(hintText)
        val avAmount = getAvAmount()
        avAmount.setPrecitionEnabled(isRemainingDigitsEnabled)

        // Confirm and cancel stay hidden until a field gains focus or edit is tapped.
        UiExtensionsKt.hide(llActions)
        // Both fields share one listener, so focus in either one switches the state.
        amountView.etAmountDecimal.onFocusChangeListener = focusListener
        amountView.etAmountFraction.onFocusChangeListener = focusListener
        ivEdit.setOnClickListener(clickListener)
        ivConfirm.setOnClickListener(clickListener)
        ivCancel.setOnClickListener(clickListener)

    }


    fun setEditableAmountViewListener(listener: AmountListener) {
        this.listener = listener
    }

    /**
     * Gaining focus passes false, which shows the action row; losing it passes true and restores
     * the display state.
     */
    private inner class FocusListener : OnFocusChangeListener {
        override fun onFocusChange(v: View?, focused: Boolean) {
            setActionsVisible(!focused)
        }
    }

    /**
     * True hides the action row and shows the edit icon and currency label; false does the
     * opposite. The currency label is touched only when non-null.
     */
    private fun setActionsVisible(visible: Boolean) {
        if (visible) {
            UiExtensionsKt.hide(llActions)
            UiExtensionsKt.show(ivEdit)
            getAvAmount().tvAmountCurrency?.let { UiExtensionsKt.show(it) }
        } else {
            UiExtensionsKt.show(llActions)
            UiExtensionsKt.hide(ivEdit)
            getAvAmount().tvAmountCurrency?.let { UiExtensionsKt.hide(it) }
        }
    }

    private inner class ClickListener : OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.ivEdit -> {
                    setActionsVisible(false)
                    // Focusing the whole-number field also fires focusListener, which repeats the
                    // switch to the editing state.
                    getAvAmount().etAmountDecimal.requestFocus()
                    AmountFormatter2.showKeyboard(getAvAmount().etAmountDecimal)
                }
                R.id.ivConfirm -> {
                    setActionsVisible(true)
                    // The amount is read at the moment of confirming.
                    listener?.onAmountChanged(getAvAmount().amount)
                }
                R.id.ivCancel -> {
                    // Cancel only restores the display state; the listener is not called.
                    setActionsVisible(true)
                }
            }

        }
    }


}
