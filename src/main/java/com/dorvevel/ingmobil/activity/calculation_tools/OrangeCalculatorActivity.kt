/*
 * Deposit-rate calculator screen. The rate list is requested first; when it arrives, the form is
 * built into the shared companion list and shown in a FormFragment. Choosing a currency resets the
 * inputs and copies that currency's day and amount limits from the stored rate list. The calculate
 * button checks the entered amount and day against those limits before sending a rate request, and
 * the reply fills the result rows. The limits and the form live in the companion object, so they
 * are shared by every instance of this screen.
 */
package com.dorvevel.ingmobil.activity.calculation_tools

import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.Button
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.ApplyFormHybridActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.KeyboardSensitiveRelativeLayout
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.networking.model.common.Amount
import com.dorvevel.networking.model.common.CalculateOrangeAccountRatesRequest
import com.dorvevel.networking.model.common.CalculateOrangeAccountRatesResponse
import com.dorvevel.networking.model.common.Currency
import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.mfz.GetOrangeAccountRateListResponse
import com.dorvevel.networking.model.response.CompositionResponse
import com.dorvevel.networking.model.response.currency.GetCurrencyResponse
import java.util.LinkedList
import unnamed.AmountFormatter2
import unnamed.CurrencyDataProvider
import unnamed.Instantiator
import unnamed.LoanFormChangeHandler
import unnamed.LoanFormListener
import unnamed.LocaleUtils
import unnamed.NetworkServices
import unnamed.OrangeAccountRateLoader
import unnamed.OrangeRateListListener
import unnamed.RatesCallback
import unnamed.UiExtensionsKt.hide
import unnamed.UiExtensionsKt.show

class OrangeCalculatorActivity : BaseActivity(), OrangeRateListListener, LoanFormListener, NetworkServices.RatesAndCurrencyView, KeyboardSensitiveRelativeLayout.KeyboardListener, FormFragment.FormActionListener {

    private lateinit var keyboardLayout : KeyboardSensitiveRelativeLayout
    private lateinit var calculateButton: Button

    /**
     * Values most recently read from the form by onOptionChanged; onRatesLoaded formats its result
     * rows from these fields, not from the reply.
     */
    private var amount: Amount? = null
    private var day: String? = null
    private var isWelcome: Boolean = false
    private var hasOrangeExtra: Boolean = false

    /**
     * Kept so that onCurrencyChanged can look up the limits for the chosen currency.
     */
    private var rateListResponse: GetOrangeAccountRateListResponse? = null
    /**
     * The list this instance created. onDestroy compares it with the companion list so that it
     * only clears its own form.
     */
    private var builtComponents: ComponentList? = null

    private val calculator: NetworkServices
    private val rateListLoader: OrangeAccountRateLoader

    companion object {
        /**
         * Assigned in onOrangeRateListLoaded and emptied in onDestroy. Every handler below loops
         * over it, so none may run before that. Reading a lateinit earlier throws.
         */
        lateinit var components: ComponentList

        /**
         * These limits stay null until a currency that has a rate-list entry is selected. While
         * any pair is null, its range check fails without showing a dialog, so no request is sent.
         */
        private var minDay: Int? = null
        private var maxDay: Int? = null
        private var minTotal: Double? = null
        private var maxTotal: Double? = null
        private var selectedCurrency: Currency? = null
    }

    /**
     * Both services are created when the object is constructed, so they exist before initViews
     * asks for the rate list.
     */
    init {
        getDataFactory()
        calculator = Instantiator.createInstance<NetworkServices>(NetworkServices::class.java)

        getDataFactory()
        rateListLoader = Instantiator.createInstance<OrangeAccountRateLoader>(OrangeAccountRateLoader::class.java)
    }

    override fun getContentView(): Int {
        return R.layout.form_activity_view
    }

    override fun initViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.title_act_orange)
        rateListLoader.loadOrangeAccountRates(this)
        this.calculateButton = findViewById(R.id.btnCalculate)
        this.keyboardLayout = findViewById(R.id.ksrlOrangeCalculate)
        this.keyboardLayout.setListener(this)
        // The calculate button runs the same read-validate-request path as an option change.
        this.calculateButton.setOnClickListener({ onOptionChanged() })
    }

    override fun onOrangeRateListLoaded(response: GetOrangeAccountRateListResponse) {
        this.rateListResponse = response
        // The companion list is assigned before any component is added, and builtComponents
        // records that this instance owns it.
        components = ComponentList()
        builtComponents = components

        // One handler, built with this activity, is shared by every input and result component.
        val changeHandler = LoanFormChangeHandler(this)

        components.addComponentSeparator(true, 12f)

        val currencyDropSide = ComponentDropSide<Currency>("tagCurrencyDropSide", getString(R.string.label_currency), getString(R.string.label_currency), CurrencyDataProvider())
        // The first currency in the provider is preselected.
        currencyDropSide.setSelectedOptionIndex(0)
        currencyDropSide.setDefaultSelectItemAtSelectedIndex(true)
        components.add(currencyDropSide)

        // The amount field starts with a TL currency until onCurrencyChanged sets the selected
        // one.
        val principle = components.addAmount("tagAmount", getString(R.string.financialcalculator_22), Currency("TL"))
        principle.setScopeChangeHandler(changeHandler)
        // The amount field accepts at most seven characters.
        principle.maxLength = 7
        principle.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION)
        principle.inputValidator = AmountInputValidator
        principle.setPrecisionEnabled(false)

        val day = components.addEditText("tagDay", getString(R.string.financialcalculator_23))
        day.setScopeChangeHandler(changeHandler)
        day.setInputType(InputType.TYPE_CLASS_NUMBER)
        // The day field accepts at most three digits, so the largest day that can be typed is 999.
        day.maxLength = 3
        day.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION)
        day.inputValidator = DayInputValidator

        val isWelcome = components.addCheckbox("tagIsWelcome", getString(R.string.financialcalculator_43), false)
        isWelcome.setLinkClickListener(WelcomeCheckboxClickHandler)
        isWelcome.setScopeChangeHandler(changeHandler)

        // Unlike the welcome box, the extra option starts checked.
        val orangeExtra = components.addCheckbox("tagOrangeExtra", getString(R.string.financialcalculator_44), true)
        orangeExtra.setLinkClickListener(OrangeExtraCheckboxClickHandler)
        orangeExtra.setScopeChangeHandler(changeHandler)
        components.addSectionTitle(getString(R.string.financialcalculator_25))
        // The result rows start empty. onRatesLoaded fills them, and onInputChanged and
        // onCurrencyChanged clear them.
        components.addSimple(getString(R.string.financialcalculator_22), "", "tagPrinciple").setScopeChangeHandler(changeHandler)
        components.addSimple(getString(R.string.financialcalculator_45), "", "tagTerm").setScopeChangeHandler(changeHandler)
        components.addSimple(getString(R.string.financialcalculator_46), "", "tagEndOfTermAmount").setScopeChangeHandler(changeHandler)
        components.addSimple(getString(R.string.financialcalculator_19), ".", "tagRate").setScopeChangeHandler(changeHandler)

        val separator = components.addComponentSeparator(false)
        separator.setFillRemainingSpace(true)

        val formFragment = FormFragment.newInstance("", components, null, FormFragment.SectionButton(R.string.button_open_deposit_account, false))
        // The fragment is committed even after the state has been saved, so a late rate-list reply
        // does not throw. In that case the fragment may not be restored.
        supportFragmentManager.beginTransaction().replace(R.id.content_view, formFragment).commitAllowingStateLoss()
    }

    /**
     * The submitted components and output map are ignored; the button only opens the application
     * form.
     */
    override fun onSubmit(tag: String?, components: LinkedList<FormComponentAdapter<Any>>?, outputMap: Bundle?) {
        startActivity(ApplyFormHybridActivity.createIntent(this, null, true))
    }

    override fun onOptionChanged() {
        // Each cast assumes the tag-to-type pairing built in onOrangeRateListLoaded. Adapters
        // without a tag are skipped.
        for (adapter in components) {
            val tag = adapter.tag ?: continue

            when (tag) {
                "tagAmount" -> amount = (adapter as ComponentAmountView).value
                "tagDay" -> day = (adapter as ComponentEditText).value ?: ""
                "tagIsWelcome" -> isWelcome = (adapter as ComponentCheckbox).value
                "tagOrangeExtra" -> hasOrangeExtra = (adapter as ComponentCheckbox).value
            }
        }

        // Checks run in order: missing field, then amount range, then day range, then the request.
        // Each failure shows its own dialog and stops the chain. If the amount has no value,
        // nothing is shown at all. An amount of 0 with any day gives the missing-field dialog.
        var isInputOk = false
        if (amount?.value != null && day != null) {
            if (amount?.value!! > 0 && day!!.isNotEmpty()) {
                isInputOk = true
            } else {
                val alertDialog = createAlertDialog(getString(R.string.dialog_error_title), getString(R.string.dialog_error_missing_field), getString(R.string.Tamam), MissingFieldDismissListener, false)
                alertDialog?.show()
            }
        }

        if (isInputOk) {
            val amountVal = amount?.value!!

            // Range checks only pass once the limits of the selected currency are known
            var isAmountOk = false
            if (minTotal != null && maxTotal != null) {
                // Both bounds are inclusive. With limits of 1000 and 500000, an amount of 1000
                // passes and 999 opens the range dialog.
                if (amountVal >= minTotal!! && amountVal <= maxTotal!!) {
                    isAmountOk = true
                } else {
                    // The limits are truncated to whole numbers for the message, so 1000.0 in TL
                    // reads as "1000 TL".
                    val alertDialog = createAlertDialog(getString(R.string.dialog_error_title), getString(R.string.general_64).replace("{min}", minTotal?.toInt().toString() + " " + selectedCurrency?.symbol).replace("{max}", "" + maxTotal?.toInt().toString() + " " + selectedCurrency?.symbol), getString(R.string.Tamam), AmountRangeDismissListener, false)
                    alertDialog?.show()
                }
            }

            if (isAmountOk) {
                val dayIntVal = day!!.toInt()

                var isDayOk = false
                if (minDay != null && maxDay != null) {
                    // Both bounds are inclusive. With limits of 32 and 365, a day of 32 passes and
                    // 31 opens the dialog.
                    if (minDay!! <= dayIntVal && maxDay!! >= dayIntVal) {
                        isDayOk = true
                    } else {
                        val alertDialog = createAlertDialog(getString(R.string.dialog_error_title), getString(R.string.general_64).replace("{min}", minDay.toString()).replace("{max}", maxDay.toString()), getString(R.string.Tamam), DayRangeDismissListener, false)
                        alertDialog?.show()
                    }
                }

                if (isDayOk) {
                    val request = CalculateOrangeAccountRatesRequest(amount!!, day!!.toInt(), hasOrangeExtra, isWelcome)
                    // onBeforeRequest runs before the call is queued, and the reply is handed to a
                    // RatesCallback built with this activity.
                    onBeforeRequest()
                    this.calculator.accountService.calculateOrangeAccountRates(request).enqueue(RatesCallback(this, this) as retrofit2.Callback<CompositionResponse<CalculateOrangeAccountRatesResponse>>)
                }
            }
        }
    }

    /**
     * Only the end amount and the rate come from the reply. The principal and term rows reuse the
     * amount and day stored by the last onOptionChanged.
     */
    override fun onRatesLoaded(response: CalculateOrangeAccountRatesResponse) {
        for (adapter in components as List<FormComponentAdapter<Any>>) {
            val tag = adapter.tag ?: continue

            when (tag) {
                "tagPrinciple" -> adapter.value = if (amount?.value!! > 0) AmountFormatter2.formatAmount(this.amount) else ""
                "tagEndOfTermAmount" -> adapter.value = if (amount?.value!! > 0) AmountFormatter2.formatAmount(response.netAmount) else ""
                "tagRate" -> {
                    if (amount?.value!! > 0) {
                        // The rate is formatted to two decimals. The percent sign goes before the
                        // number under a Turkish locale and after it otherwise.
                        if (LocaleUtils.isTurkish()) {
                            adapter.setValue("%" + AmountFormatter2.formatDecimal(response.totalOrangeRate.toDouble(), 2))
                        } else {
                            adapter.setValue(AmountFormatter2.formatDecimal(response.totalOrangeRate.toDouble(), 2) + "%")
                        }
                    } else {
                        adapter.value = ""
                    }
                }
                "tagTerm" -> {
                    if (day != "") {
                        // The term row puts the stored day into the label_day format string.
                        adapter.value = getString(R.string.label_day, this.day)
                    } else {
                        adapter.value = ""
                    }
                }
            }
        }
    }

    /**
     * Currency replies are ignored here; currency choice arrives through onCurrencyChanged.
     */
    override fun onCurrencyLoaded(response: GetCurrencyResponse) {}

    /**
     * The amount is reset and the day and results are cleared, so old input is not checked against
     * the new currency's limits. The extra checkbox is hidden unless the symbol is TL or TRY.
     */
    override fun onCurrencyChanged(currency: Currency) {
        selectedCurrency = currency

        for (adapter in components as List<FormComponentAdapter<Any>>) {
            val tag = adapter.tag ?: continue

            when (tag) {
                "tagAmount" -> {
                    val view = adapter as ComponentAmountView
                    view.reset()
                    view.setCurrency(selectedCurrency)
                }
                "tagRate" -> adapter.value = ""
                "tagTerm" -> adapter.value = ""
                "tagDay" -> adapter.value = ""
                "tagPrinciple" -> adapter.value = ""
                "tagOrangeExtra" -> adapter.isHidden = (!selectedCurrency?.symbol.equals("TL") && !selectedCurrency?.symbol.equals("TRY"))
                "tagEndOfTermAmount" -> adapter.value = ""
            }
        }

        // Limits are copied only when the rate list has arrived. If several entries match the
        // currency code, the last one wins.
        if (this.rateListResponse != null) {
            val orangeRateList = this.rateListResponse!!.orangeRateList
            for (list in orangeRateList!!) {
                if (selectedCurrency?.code == list.currencyCode?.toLong()) {
                    minDay = list.minDay?.toInt()
                    maxDay = list.maxDay?.toInt()
                    minTotal = list.minTotal
                    maxTotal = list.maxTotal
                }
            }
        }
    }

    /**
     * Clears only the result rows, leaving the inputs untouched, so the figures shown always match
     * the current inputs or are blank.
     */
    override fun onInputChanged() {
        for (adapter in components as List<FormComponentAdapter<Any>>) {
            val tag = adapter.tag ?: continue

            when (tag) {
                "tagRate" -> adapter.value = ""
                "tagTerm" -> adapter.value = ""
                "tagPrinciple" -> adapter.value = ""
                "tagEndOfTermAmount" -> adapter.value = ""
            }
        }
    }

    override fun onCancel(message: String?) {}

    /**
     * The identity check clears the shared list only when it still belongs to this instance, so a
     * list built by a newer instance is left alone.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Drop the form built by this screen so its views are not held once the screen is gone.
        if (builtComponents != null && components === builtComponents) {
            components = ComponentList()
        }
        builtComponents = null
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_info, menu)
        return true
    }

    /**
     * The info item opens the calculator's info page; any other item goes to the base class.
     */
    override fun onOptionsItemSelected(paramMenuItem: MenuItem): Boolean {
        return when (paramMenuItem.itemId) {
            R.id.action_menu_info -> {
                openInfoPage(InfoCodeEnum.ETuruncu_Hesaplama_Araci)
                true
            }
            else -> super.onOptionsItemSelected(paramMenuItem)
        }
    }

    /**
     * The calculate button is visible while the keyboard is open and hidden once it closes.
     */
    override fun onShowKeyboard() {
        show(calculateButton)
    }

    override fun onHideKeyboard() {
        hide(calculateButton)
    }
}
