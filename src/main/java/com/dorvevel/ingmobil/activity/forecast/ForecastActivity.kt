/*
 * Shows a card forecast screen: a chart of statement periods, a month selector and the amounts for
 * one selected period. initViews sets up the views and requests the statement list. onListLoaded
 * turns each list item into a selector entry and a chart bar, picks the period whose statementNo
 * is 0 and calls loadStatementDetail. onDetailLoaded then fills in the amounts and switches
 * sections by the sign of statementNo. selectedIndex is the shared cursor into both
 * cardStatementList and statementItems, so both must be filled in the same order before any
 * selection or detail call, and picking a period from the list or the chart changes it and reloads
 * the detail.
 */
package com.dorvevel.ingmobil.activity.forecast

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.android.volley.VolleyError
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.my_page.expenditure_map.ExpenditureMapActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout
import com.dorvevel.ingmobil.common.ui.IngButtonView
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.common.UnicaInteractionPoint
import com.dorvevel.networking.model.kkr.StatementPeriod
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum
import com.dorvevel.networking.model.request.forecast.CardStatementListItem
import com.dorvevel.networking.model.request.forecast.GetCardStatementDetailResponse
import com.dorvevel.networking.model.request.forecast.GetCardStatementListWithAmountResponse

import java.text.SimpleDateFormat
import java.util.Locale

import unnamed.AmountFormatter2
import unnamed.AuthLevelRequired
import unnamed.BasePresenter
import unnamed.CurrencyAmountFormatter
import unnamed.DropSideAdapter.DropSideListener
import unnamed.ForecastChartData
import unnamed.ForecastRepository
import unnamed.ForecastRepository.ForecastListener
import unnamed.IndexSelectListener
import unnamed.LocaleUtils
import unnamed.SelectableListFragment
import unnamed.StatementListCallback
import unnamed.StatementPeriodItem
import unnamed.UiExtensionsKt.hide
import unnamed.UiExtensionsKt.show

@AuthLevelRequired(authLevels = [AuthLevelTypeEnum.None])
class ForecastActivity : BaseActivity(), ForecastListener, IndexSelectListener {
    /**
     * Index of the shown period in cardStatementList and statementItems; stays 0 when no list item
     * has statementNo 0.
     */
    private var selectedIndex = 0
    /**
     * Set when totalStatementCount is 0 and never cleared here; it leaves chartEntries empty and
     * switches the detail text to the no-forecast message.
     */
    private var noStatements = false
    /**
     * Limits getUnicaOffers to the first detail load of this activity instance.
     */
    private var unicaOffersRequested = false
    /**
     * One selector entry per list item, in list order, so selectedIndex names the same period here
     * and in cardStatementList.
     */
    private val statementItems: ArrayList<StatementPeriodItem> = ArrayList()
    private var cardStatementList: List<CardStatementListItem> = ArrayList()
    /**
     * Chart bars, one per list item, but left empty when totalStatementCount is 0.
     */
    private val chartEntries: ArrayList<ForecastChartData> = ArrayList<ForecastChartData>()

    override fun initViews() {
        if (getSupportActionBar() != null) {
            getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        }
        setTitle(getString(R.string.title_forecast))

        val dsMonths = findViewById<View>(R.id.dsMonths)
        val floatLabelLayout = dsMonths.findViewById<FloatLabelLayout>(R.id.fll)
        floatLabelLayout.setmHint(getString(R.string.monthErrorReport))

        val forecastChart = findViewById<ForecastChart>(R.id.forecastChart)
        // This activity is the chart's IndexSelectListener, so index changes reported by the chart
        // arrive in onIndexSelected.
        forecastChart.listener = this

        val llActionButton = findViewById<LinearLayout>(R.id.llActionButton)
        // Opens the expenditure map for whichever period is selected at the time of the tap.
        llActionButton.setOnClickListener(View.OnClickListener { view: View? -> openExpenditureMap(this) })

        // Each tap builds a new fragment from the current statementItems and selectedIndex, so its
        // highlight matches the last selection from either the list or the chart.
        findViewById<View>(R.id.dsMonths).setOnClickListener(View.OnClickListener { view: View? ->
            val selectableListFragment: SelectableListFragment = SelectableListFragment.newInstance(statementItems, selectedIndex, getString(
                R.string.monthErrorReport) , false)
            selectableListFragment.setSelectionListener(object : DropSideListener<Any?> {
                override fun onDropSideListItemSelected(item: Any?) {
                    // The fragment returns the chosen position; an item that is not an Int throws
                    // ClassCastException here.
                    val index = item as Int
                    if (index != selectedIndex) {
                        // Reloads only when the period really changes; the chart's selectedIndex
                        // is set here because this choice came from the list, not from the chart.
                        selectedIndex = index
                        loadStatementDetail()
                        findViewById<ForecastChart>(R.id.forecastChart).selectedIndex = selectedIndex
                    }
                    // The drop-side view closes whether or not the selection changed.
                    closeDropSideView()
                }
            })

            createDropSideView(selectableListFragment, true)
        })

        trackAdobeState("forecast_mevcutdurum")

        val forecastRepository = ForecastRepository()
        val callback = StatementListCallback(this, this)
        onBeforeRequest()
        // Retrofit's enqueue returns at once, so initViews ends before the list arrives, and
        // cardStatementList stays empty until onListLoaded runs.
        forecastRepository.cardService.getForecastStatementList().enqueue(callback as retrofit2.Callback<com.dorvevel.networking.model.response.CompositionResponse<GetCardStatementListWithAmountResponse>>)
    }

    override fun onListLoaded(response: GetCardStatementListWithAmountResponse) {
        val locale: Locale = LocaleUtils.getCurrentLocale()
        // Every billingDate must match this pattern; a value in another shape makes parse throw
        // ParseException, which is not caught here.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale)

        cardStatementList = response.cardStatementList
        // Checked once before the loop, so all items of this response are treated alike.
        if (response.totalStatementCount == 0) {
            noStatements = true
        }
        for (i in response.cardStatementList.indices) {
            val date = dateFormat.parse(response.cardStatementList[i].billingDate)
            val statementPeriod = StatementPeriod()
            statementPeriod.setBillingDate(date)
            val statementPeriodItem = StatementPeriodItem(this, statementPeriod)
            statementItems.add(statementPeriodItem)

            // If several items have statementNo 0, the last one wins; for example, statementNos 2,
            // 1, 0, -1 give selectedIndex 2.
            if (response.cardStatementList[i].statementNo == 0) {
                selectedIndex = i
            }

            if (!noStatements) {
                // Amounts are narrowed to Float only for the chart; the text fields later format
                // the original amount objects.
                val limit = response.cardStatementList[i].totalLimit.value.toFloat()
                val ekstreAmount = response.cardStatementList[i].totalAmount.value.toFloat()
                val forecastAmount = response.cardStatementList[i].forecastAmount.value.toFloat()
                val label = AmountFormatter2.getMonthName(this, date).uppercase(Locale.getDefault())

                chartEntries.add(ForecastChartData(limit, ekstreAmount, forecastAmount, label))
            }
        }
        // The formatter is set once, from the first item's forecast currency, and is kept on any
        // later load.
        if (findViewById<ForecastChart>(R.id.forecastChart).amountFormatter == null && !response.cardStatementList.isEmpty()) {
            findViewById<ForecastChart>(R.id.forecastChart).amountFormatter =
                CurrencyAmountFormatter(response.cardStatementList[0].forecastAmount.currency)
        }
        findViewById<ForecastChart>(R.id.forecastChart).data = chartEntries

        // Fetches the detail for the chosen period; an empty cardStatementList makes the index
        // lookup throw IndexOutOfBoundsException.
        loadStatementDetail()
    }

    /**
     * Merges the list item at selectedIndex (statementNo plus the limit, ekstre and forecast
     * amounts) with the response's invoice, min, max, average, future and next forecast amounts,
     * and shows them for whatever selectedIndex holds when this runs.
     */
    override fun onDetailLoaded(response: GetCardStatementDetailResponse) {
        val statementNo = cardStatementList[selectedIndex].statementNo
        val forecastAmount = cardStatementList[selectedIndex].forecastAmount.value
        val ekstreAmount = cardStatementList[selectedIndex].totalAmount.value

        findViewById<View>(R.id.dsMonths).findViewById<TextView>(R.id.tvName).setText(
            statementItems[selectedIndex].billingDateText)

        val statementListItem = cardStatementList[selectedIndex]

        findViewById<TextView>(R.id.tvTotalLimit).setText(
            AmountFormatter2.formatAmount(statementListItem.totalLimit))
        findViewById<TextView>(R.id.tvEkstreAmount).setText(
            AmountFormatter2.formatAmount(statementListItem.totalAmount))
        findViewById<TextView>(R.id.tvForecastAmount).setText(
            AmountFormatter2.formatAmount(statementListItem.forecastAmount))


        // Negative statement numbers show the next period amounts instead of the spending details
        if (statementNo == 0 || statementNo > 0) {

            // Covers non-negative statementNo: shows the ekstre, invoice and spending figures, and
            // statementNo 0 gets the extra block further down.
            show(findViewById(R.id.llDetailMessage))
            hide(findViewById(R.id.vwExtraSpace))

            // Worked cases: a forecast of 0.0 hides the message and uses the circle icon. A
            // forecast of 1200 against ekstre 1000 gives the red triangle and the greater message.
            // 800 against 1000 keeps the green triangle and the not-yet-spent text, and equal
            // amounts use the equals message with the green triangle.
            var iconId = R.drawable.notification_triangle_green
            var detailMessageId = R.string.fragment_forecast_detail_message_not_yet_spent
            if (!noStatements) {
                if (forecastAmount == 0.0) {
                    hide(findViewById(R.id.llDetailMessage))
                    iconId = R.drawable.icon_medium_circle
                } else if (forecastAmount == ekstreAmount) {
                    detailMessageId = R.string.fragment_forecast_detail_message_credit_limit_equals_extre_amount
                } else if (forecastAmount > ekstreAmount) {
                    iconId = R.drawable.notification_triangle_red
                    detailMessageId = R.string.fragment_forecast_detail_message_credit_invoice_greater_ekstre_amount
                } else {
                    iconId = R.drawable.notification_triangle_green
                }
            } else {
                // With noStatements the amounts are not compared; the no-forecast text is shown
                // with the green triangle.
                detailMessageId = R.string.fragment_forecast_detail_message_no_forecast
            }

            // Hidden by default; only the statementNo 0 block below may show it, and only when
            // showButton is true.
            hide(findViewById(R.id.ivSimpleIcon))

            // These views are reused across selections, so each call resets every visibility that
            // the negative branch may have changed.
            show(findViewById(R.id.vwSeperator2))

            show(findViewById(R.id.rlEkstreAmount))
            show(findViewById(R.id.llActionButton))
            show(findViewById(R.id.llInvoiceAmount))

            show(findViewById(R.id.llMaxSpendingAmount))
            show(findViewById(R.id.llMinSpendingAmount))
            show(findViewById(R.id.llAvgSpendingAmount))

            hide(findViewById(R.id.llNextPeriodForecastAmount))

            hide(findViewById(R.id.llSumOfNextPeriodInstallment))

            findViewById<TextView>(R.id.tvEkstreAmountText).setText(
                getString(R.string.fragment_forecast_detail_ekstre_amount))

            findViewById<TextView>(R.id.tvInvoiceAmount).setText(
                AmountFormatter2.formatAmountWithSymbol(response.invoiceAmount, 2))

            findViewById<TextView>(R.id.tvMaxSpendingAmount).setText(
                AmountFormatter2.formatAmountWithSymbol(response.maxAmount, 2))
            findViewById<TextView>(R.id.tvMinSpendingAmount).setText(
                AmountFormatter2.formatAmountWithSymbol(response.minAmount, 2))
            findViewById<TextView>(R.id.tvAvgSpendingAmount).setText(
                AmountFormatter2.formatAmountWithSymbol(response.avgAmount, 2))

            // The string resource gets the formatted forecast amount as its argument, and the
            // result is parsed as HTML.
            findViewById<TextView>(R.id.tvDetailMessage).setText(
                AmountFormatter2.fromHtmlCompat(getString(detailMessageId, AmountFormatter2.formatAmount(
                    cardStatementList[selectedIndex].forecastAmount))))

            findViewById<ImageView>(R.id.ivLeftIcon).setImageResource(iconId)

            // statementNo 0 also shows the next period installment sum, swaps the ekstre label
            // text and makes the icon open the installment list.
            if (statementNo == 0) {
                if (response.showButton) {
                    show(findViewById(R.id.ivSimpleIcon))
                }
                show(findViewById(R.id.rlEkstreAmount))
                hide(findViewById(R.id.llNextPeriodForecastAmount))
                show(findViewById(R.id.llSumOfNextPeriodInstallment))
                findViewById<TextView>(R.id.tvEkstreAmountText).setText(
                    getString(R.string.fragment_forecast_detail_ekstre_no_amount))

                findViewById<TextView>(R.id.tvSumOfNextPeriodInstallment).setText(
                    AmountFormatter2.formatAmountWithSymbol(response.futureAmount, 2))

                findViewById<ImageView>(R.id.ivSimpleIcon).setOnClickListener(
                    ShowInstallmentsListener(this))
            }
        } else {
            // Negative statementNo shows only the next period forecast and installment sum, with
            // extra spacing instead of the spending rows.
            hide(findViewById(R.id.vwSeperator2))
            hide(findViewById(R.id.rlEkstreAmount))
            hide(findViewById(R.id.llActionButton))
            hide(findViewById(R.id.llInvoiceAmount))
            hide(findViewById(R.id.llMaxSpendingAmount))
            hide(findViewById(R.id.llMinSpendingAmount))
            hide(findViewById(R.id.llAvgSpendingAmount))
            show(findViewById(R.id.llNextPeriodForecastAmount))
            show(findViewById(R.id.llSumOfNextPeriodInstallment))

            // With noStatements the message keeps whatever visibility it already had.
            if (!noStatements) {
                hide(findViewById(R.id.llDetailMessage))
            }
            show(findViewById(R.id.vwExtraSpace))


            findViewById<TextView>(R.id.tvSumOfNextPeriodInstallment).setText(
                AmountFormatter2.formatAmountWithSymbol(response.futureAmount, 2))
            findViewById<TextView>(R.id.tvNextPeriodForecastAmount).setText(
                AmountFormatter2.formatAmountWithSymbol(response.nextForecastAmount, 2))
        }

        // Never reverted here, because noStatements stays set for the activity's lifetime.
        if (noStatements) {
            show(findViewById(R.id.llNoForecast))
            hide(findViewById<View>(R.id.forecastChart))
        }

        show(findViewById<View>(R.id.llContent))

        // The flag is set after the first call, so later period changes do not request offers
        // again.
        if (!unicaOffersRequested) {
            getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_FORECAST)
        }
        unicaOffersRequested = true
        // post queues the scroll to run on the UI thread after this method returns, so it happens
        // after all the view updates above.
        findViewById<View>(R.id.forecastChart).post(object : Runnable {
            override fun run() {
                findViewById<ForecastChart>(R.id.forecastChart).scrollToIndex(selectedIndex)
            }
        })
    }

    /**
     * The error is either already an INGError or a VolleyError parsed by BasePresenter.parseError;
     * any other type fails the cast. Code "34230" swaps the content for the waiting-card panel,
     * and every other code goes to BaseActivity's handling.
     */
    override fun onResponseError(errorObject: Any?) {
        val error: INGError = errorObject as? INGError
            ?: BasePresenter.parseError(errorObject as VolleyError?)
        if (error.getErrorCode() == "34230") {
            hide(findViewById<View>(R.id.llContent))
            show(findViewById(R.id.rlNoCardContainer))
            hide(findViewById<View>(R.id.tvNoCardTitle))
            findViewById<ImageView>(R.id.ivNoCard).setImageResource(
                R.drawable.icon_credit_large)
            findViewById<TextView>(R.id.tvNoCardMessage).setText(
                getString(R.string.condition_waiting_card))

            // Outside the Turkish locale the apply button is hidden, but it still gets its
            // listener.
            if (!LocaleUtils.isTurkish()) {
                hide(findViewById(R.id.ibvApply))
            }
            findViewById<IngButtonView>(R.id.ibvApply).setOnClickListener(
                OpenHybridListener(this))
        } else {
            super.onResponseError(errorObject)
        }
    }

    /**
     * Requests the detail for the selected period with this activity as listener; selectedIndex
     * must be a valid index into cardStatementList.
     */
    private fun loadStatementDetail() {
        ForecastRepository().loadStatementDetail(
            cardStatementList[selectedIndex].statementNo, this)
    }

    override fun getContentView(): Int {
        return R.layout.activity_forecast
    }

    /**
     * Selection reported by the chart; unlike the list path it writes nothing back to the chart,
     * and the list fragment reads the new selectedIndex the next time it opens.
     */
    override fun onIndexSelected(index: Int) {
        if (index != selectedIndex) {
            selectedIndex = index
            loadStatementDetail()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        getMenuInflater().inflate(R.menu.menu_info, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The info item opens the Forecast_Info page; every other item goes to BaseActivity.
        if (item.getItemId() == R.id.action_menu_info) {
            openInfoPage(InfoCodeEnum.Forecast_Info)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Starts ExpenditureMapActivity with showOnlyCreditCardSpendingMap set, no action bar, and
         * the selected period's statementNo; it reads cardStatementList, so it throws if called
         * before a non-empty list has loaded.
         */
        @JvmStatic
        fun openExpenditureMap(activity: ForecastActivity) {
            val intent = Intent(
                activity,
                ExpenditureMapActivity::class.java)
            intent.putExtra(
                "showOnlyCreditCardSpendingMap", true)
            intent.putExtra(
                "theme", R.style.AppTheme_NoActionBar)
            intent.putExtra(
                "forecastSelectedPeriodStatementNo",
                activity.cardStatementList[activity.selectedIndex].statementNo)
            activity.startActivity(intent)
        }
    }
}
