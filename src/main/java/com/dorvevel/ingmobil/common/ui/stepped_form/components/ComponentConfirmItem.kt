/*
 * Form component that shows a payment confirmation summary from a ConfirmItemModel: the payer's
 * full name, the exam, the session count, the two-decimal amount and the payment type.
 * setPaymentDetail must be called before getView, because getView reads the lateinit paymentDetail
 * and throws UninitializedPropertyAccessException if it is unset.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.networking.model.request.payment.ConfirmItemModel
import java.io.Serializable
import unnamed.AmountFormatter2

class ComponentConfirmItem(tag: String) : FormComponentAdapter<ConfirmItemModel>(tag), Serializable {

    /**
     * These view fields are transient, so serialization drops them while paymentDetail stays in
     * the serialized state; getView binds them again on every inflation.
     */
    @Transient
    lateinit var tvName: TextView

    @Transient
    lateinit var tvExamName: TextView

    @Transient
    lateinit var tvSession: TextView

    @Transient
    lateinit var tvAmount: TextView

    @Transient
    lateinit var tvPaymentType: TextView


    private lateinit var paymentDetail: ConfirmItemModel

    override fun getView(context: Context?, parent: ViewGroup?, layoutInflater: LayoutInflater): View {
        val view = layoutInflater.inflate(R.layout.component_confirm_item, parent, false)
        tvName = view.findViewById(R.id.tvName)
        tvExamName = view.findViewById(R.id.tvExamName)
        tvSession = view.findViewById(R.id.tvSession)
        tvAmount = view.findViewById(R.id.tvAmount)
        tvPaymentType = view.findViewById(R.id.tvPaymentType)
        // Each label is looked up from the context passed to getView and joined to its model value
        // with ": ", for example the exam label, then ": ", then examName.
        tvName.text = paymentDetail.name + " " + paymentDetail.surname
        tvExamName.text = context?.getString(R.string.exam)+ ": " + paymentDetail.examName
        tvSession.text = context?.getString(R.string.pay_a_term)+ ": " + paymentDetail.sessionCount
        tvAmount.text = AmountFormatter2.formatAmountWithDecimals(paymentDetail.amount, 2)
        tvPaymentType.text = context?.getString(R.string.payment_type)+ ": " + paymentDetail.paymentType.Text

        return view
    }

    fun setPaymentDetail(confirmItem: ConfirmItemModel) {
        paymentDetail = confirmItem
    }

    /**
     * Returns the same model given to setPaymentDetail and throws if none has been set yet.
     */
    fun getPaymentDetail(): ConfirmItemModel {
        return paymentDetail
    }

    override fun showValueOnUI() {}
}
