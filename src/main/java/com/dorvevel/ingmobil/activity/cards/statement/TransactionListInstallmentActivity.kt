/*
 * Lists the card transactions that can be split into installments and, after one is picked, loads
 * its installment options and passes them to a stepped form run by PostPonePresenter. initViews
 * enqueues the transaction-list request and binds the views. onTransactionListLoaded then fills
 * the adapter or shows the not-found state. A click stores the merchant name and amount in fields
 * and requests the installment list. onInstallmentCashListLoaded packs the card, the stored fields
 * and the response into the intent for the next screen. fromDashboard, read once from the intent,
 * chooses the origin flag sent onward and what a non-help menu item does. showErrorMessage
 * replaces the usual dialog with a no-card layout for one error code.
 */
package com.dorvevel.ingmobil.activity.cards.statement

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.cards.review.PostPonePresenter
import com.dorvevel.ingmobil.activity.hybrid.HybridActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.IngButtonView
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.Card
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum
import com.dorvevel.networking.model.request.card.CampaignTypeEnum
import com.dorvevel.networking.model.request.card.CardCampaignTransactionClickListener
import com.dorvevel.networking.model.request.card.CardCampaignTransactionModel
import com.dorvevel.networking.model.request.card.GetCampaignTransactionListRequest
import com.dorvevel.networking.model.request.card.GetCampaignTransactionListResponse
import com.dorvevel.networking.model.response.card.ConfirmInstallmentCashResponse
import com.dorvevel.networking.model.response.card.GetInstallmentCashListResponse
import unnamed.AmountFormatter2 as AmountFormatter
import unnamed.AdobeTracker
import unnamed.CampaignTransactionAdapter
import unnamed.CampaignTransactionListSuccessHandler
import unnamed.CardServiceClient
import unnamed.CardTransactionApi
import unnamed.CardTransactionApi.InstallmentCashCallback
import unnamed.LocaleUtils
import unnamed.CardServiceClient.TransactionListCallback
import unnamed.hide
import unnamed.show
import java.io.Serializable

class TransactionListInstallmentActivity : BaseActivity(), CardCampaignTransactionClickListener, TransactionListCallback, InstallmentCashCallback {

    companion object

    private lateinit var title: TextView
    private lateinit var lvTransactionForInstallment: ListView
    private lateinit var svInstallmentCash: ScrollView
    private lateinit var tvNotFoundTransaction: TextView
    private lateinit var ivNotFoundTransaction: ImageView
    private lateinit var lNoCardLayout: View
    /**
     * Null sends onTransactionListLoaded to the not-found views. A non-null but empty list still
     * takes the list path and shows an empty list.
     */
    private var transactions: List<CardCampaignTransactionModel>? = null
    private lateinit var transactionListInstallmentAdapter: CampaignTransactionAdapter
    private lateinit var cardTransactionsStatementInteractor: CardTransactionApi
    /**
     * Assigned only from response.card in onInstallmentCashListLoaded, so it must have been set
     * there at least once before it is put into the bundle.
     */
    private lateinit var card: Card
    /**
     * Set together with amount on each transaction click and read when the installment list
     * arrives.
     */
    private lateinit var transactionDesc: String
    private lateinit var amount: Amount
    /**
     * Passed as the length limit to truncateDescription for the merchant name shown on the next
     * screen.
     */
    private val DESCRIPTION_MAX_LENGTH = 28
    private var fromDashboard = false
    /**
     * Once true it is never reset, so every later error on this screen skips the alert dialog as
     * well.
     */
    private var hasError = false

    override fun onTransactionListLoaded(response: GetCampaignTransactionListResponse) {
        transactions = response.campaignTransactionList
        transactions?.let {
            title.show()
            svInstallmentCash.show()
            tvNotFoundTransaction.hide()
            ivNotFoundTransaction.hide()
            lvTransactionForInstallment.show()
            transactionListInstallmentAdapter = CampaignTransactionAdapter(this, it, this)
            lvTransactionForInstallment.adapter = transactionListInstallmentAdapter
        } ?: run {
            lvTransactionForInstallment.hide()
            tvNotFoundTransaction.show()
            ivNotFoundTransaction.show()
            svInstallmentCash.hide()
        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_transaction_list_installment
    }

    override fun initViews() {

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.installment_title))
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        CardServiceClient().run {

            // The list is requested for one campaign type; the second argument is left null.
            val request = GetCampaignTransactionListRequest(CampaignTypeEnum.PesinTaksitlendirme.toString(), null)
            // The view lookups below run after this enqueue. The callbacks read those lateinit
            // views, so they depend on the lookups having run by the time a response arrives.
            this@TransactionListInstallmentActivity.onBeforeRequest()
            cardService.getListofInstallmentTxn(request)
                    .enqueue(CampaignTransactionListSuccessHandler(this@TransactionListInstallmentActivity, this@TransactionListInstallmentActivity))
        }

        fromDashboard = intent.getBooleanExtra("tag_from_dashboard", false)

        title = findViewById(R.id.tvTitle)
        title.text = getString(R.string.installment_list_title)
        lvTransactionForInstallment = findViewById(R.id.lvTransactionForInstallment)
        tvNotFoundTransaction = findViewById(R.id.tvNotFoundTransaction)
        ivNotFoundTransaction = findViewById(R.id.ivNotFoundTransaction)
        svInstallmentCash = findViewById(R.id.svInstallmentCash)
        lNoCardLayout = findViewById(R.id.noCardLayout)
        // Hidden from the start; only the error path in showErrorMessage shows it.
        lNoCardLayout.hide()

        AdobeTracker.trackEvent("pesinetaksit")
    }

    override fun onCardCampaignTransactionClickListener(item: CardCampaignTransactionModel) {
        transactionDesc = item.merchantName
        amount = item.amount
        // A new API object is made on each click, and this activity is passed as the callback for
        // the installment list.
        cardTransactionsStatementInteractor = CardTransactionApi()
        cardTransactionsStatementInteractor.fetchInstallmentCashList(this, item.transactionRefNo)
    }

    override fun onInstallmentCashListLoaded(response: GetInstallmentCashListResponse) {

        val bundle = Bundle()
        val intent = Intent(this@TransactionListInstallmentActivity, NSteppedFormActivity::class.java)

        // When the response has no card, the card from an earlier response is kept.
        response.card?.let { card = it }

        // The cast to Serializable selects the Serializable overload of putExtra for the enum
        // array.
        intent.putExtra("level", arrayOf(AuthLevelTypeEnum.Low) as Serializable)

        intent.putExtra("presenterClass", PostPonePresenter::class.java)

        bundle.putSerializable("creditcard", card)

        bundle.putString("description", AmountFormatter.truncateDescription(transactionDesc, DESCRIPTION_MAX_LENGTH))

        bundle.putString("amount", AmountFormatter.formatAmount(amount))

        bundle.putSerializable("installmentlist", response)

        // Merges the bundle into the extras, next to the level and presenterClass extras already
        // set.
        intent.putExtras(bundle)

        // Exactly one of the two origin flags is sent, chosen by how this screen was opened.
        if (fromDashboard) {
            intent.putExtra("tag_from_cash_installment", true)
        } else {
            intent.putExtra("tag_from_forecast", true)
        }

        startActivityForResult(intent, 2321)
    }

    override fun onInstallmentCashConfirmed(response: ConfirmInstallmentCashResponse) {}

    override fun onInstallmentCashDone() {}

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_help, menu)
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId

        // Help opens the info page. Coming from the dashboard, every other item, Up included, is
        // consumed by returning to the dashboard.
        if (id == R.id.action_help) {
            openInfoPage(InfoCodeEnum.Pesine_Taksit)
            return true
        }

        return if (fromDashboard) {
            finishAndGotoDashboard()
            true
        } else {
            super.onOptionsItemSelected(menuItem)
        }
    }

    override fun showErrorMessage(error: INGError?, listener: DialogInterface.OnClickListener?) {
        var message = error?.message

        // Error 34230 shows the no-card layout instead of an alert dialog
        if (error?.errorCode == "34230") {
            lvTransactionForInstallment.hide()
            tvNotFoundTransaction.hide()
            ivNotFoundTransaction.hide()
            svInstallmentCash.hide()
            lNoCardLayout.show()
            hasError = true

            val btnCreateCard = findViewById<View>(R.id.btn_create_card) as IngButtonView

            if(!LocaleUtils.isTurkish())
                btnCreateCard.hide()

            val titleHeader = findViewById<View>(R.id.txt_header) as TextView
            titleHeader.setText(R.string.cash_installment)

            val header = findViewById<View>(R.id.txt_header_info) as TextView
            header.hide()

            val noCardImg = findViewById<View>(R.id.img_no_card) as ImageView
            noCardImg.setImageResource(R.drawable.ic_finance)

            btnCreateCard.setOnClickListener(HybridLaunchClickListener(this))
        } else {
            // A null or empty message is replaced by the generic text and tracked as
            // "error_server"; otherwise the server's message is kept.
            message = if (message == null || message == "")
                getString(R.string.resultErrorUnspecifiedMessage).also { trackAdobeState("error_server") }
            else
                error?.message
        }
        if (!hasError)
            // OK finishes the activity; the second listener does nothing.
            createAlertDialog(getString(R.string.resultErrorTitle), message, getString(R.string.okBtnText), DialogInterface.OnClickListener { _, _ -> finish() }, null, EmptyDialogClickListener, false).show()
    }

    /**
     * Opens HybridActivity with two flags and finishes this screen, so going back does not return
     * to the no-card layout.
     */
    private class HybridLaunchClickListener(private val activity: TransactionListInstallmentActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            Intent(activity, HybridActivity::class.java).run {
                putExtra("extra_from_pegasus_premium", true)
                putExtra("extra_from_dashboard", true)
                activity.startActivity(this)
                activity.finish()
            }
        }
    }

    /**
     * A stateless no-op listener, shared as an object because it needs no reference to the
     * activity.
     */
    private object EmptyDialogClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {}
    }
}
