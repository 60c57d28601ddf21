/*
 * Runs the identity and phone login step of the quick POS flow. onReady goes on only when the app
 * session's application type is Pos: it logs an analytics state and requests the contract. Any
 * other type closes the activity. The form collects an ID number and a phone number and shows a
 * consent checkbox with two links. Its submit button starts disabled and is driven by
 * SubmitButtonEnabler. Control then runs as a chain of callbacks: onStepSubmit calls
 * validateIdentity, onIdentityValidated calls setContractAccepted, and onContractAccepted either
 * opens the SMS OTP screen or reports an error.
 */
package com.dorvevel.ingmobil.activity.obizzpos.login

import com.dorvevel.ingmobil.activity.obizz.login.OBizzSMSOtpActivity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.View
import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.obizzpos.OBizzPosBasePresenter
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentList
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentPhoneEditText
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentRichCheckbox
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorStringLength
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.mbr.OBizzApplicationTypeEnum
import com.dorvevel.networking.model.response.utility.ContractResponse
import java.util.LinkedList
import unnamed.AdobeTracker
import unnamed.ContractAcceptedListener
import unnamed.FormStep
import unnamed.IdentityValidatedListener
import unnamed.Instantiator
import unnamed.ObizzFlowNavigator.ObizzIntentLauncher
import unnamed.OnboardingApi.ContractListener
import unnamed.QuickPosApi
import unnamed.SubmitButtonEnabler
import unnamed.TcknSubmitClickHandler

class ObizzQuickPosLoginPresenter(formView: NSteppedFormView) : OBizzPosBasePresenter(formView),
    ContractListener, ContractAcceptedListener, IdentityValidatedListener {

    override fun getTitle(): String = getString(R.string.obizz_2)

    init {
        dataFactory
    }

    /**
     * The presenter registers itself as the listener for every call it makes on this repository,
     * so each reply arrives through one of the override callbacks.
     */
    private val apiRepository: QuickPosApi = Instantiator.createInstance(QuickPosApi::class.java)
    override fun getAdobeKey(): String = "obizz_giris_bilgileri"

    override fun onReady() {
        val appSession = INGApplication.getInstance().getAppSession()
        val applicationType = appSession.getApplicationType()
        when (applicationType) {
            OBizzApplicationTypeEnum.Pos -> {
                formView.trackAdobeState(
                    "obizz_pos_giris_bilgileri",
                    AdobeTracker.TrackingType.Adobe
                )
                apiRepository.requestContract(this)
                return
            }
            else -> {
                (context as BaseActivity).finish()
            }
        }
    }

    override fun onReceiveContract(contract: ContractResponse) {
        this.contract = contract
        // The version is stored so onIdentityValidated can send it with the acceptance call; until
        // a contract arrives it stays 0.
        contractVersion = contract.getVersion()
        onAfterRequest()
    }

    override fun getInitialFragment(): FormStep {
        val components = ComponentList()

        components.addComponentSeparator()

        components.addEditText(
            "tcknVkn",
            getString(R.string.obiz_34)
        ).apply {
            setInputType(InputType.TYPE_CLASS_NUMBER)
            // The field takes numbers only and holds at most 11 characters.
            setMaxLength(11)
        }

        val editPhone = ComponentPhoneEditText("phoneNumber").apply {
            setPhoneImageVisibility(false)
            inputValidator = ValidatorStringLength(15, 15)
        }
        components.add(editPhone)

        val aydinlatma = getString(R.string.kvkk_aydinlatma_metni)
        val acik = getString(R.string.kvkk_acik_riza)
        // The two link labels are inserted into the terms text, and each span below is placed
        // where its label first occurs in the formatted string. For example, in "see ab and cd"
        // the label "ab" starts at index 4, so its span covers 4 to 6.
        val checkboxText = String.format(getString(R.string.obizz_offer_terms), aydinlatma, acik)
        val richText = ComponentRichCheckbox.RichText(checkboxText).apply {
            val privacyUrl = "https://www.lender.example/tr/kisisel-verilerin-korunmasi/aydinlatma-beyani"
            // This link opens the privacy page in whatever app handles ACTION_VIEW for the URL.
            setSpan(
                PrivacyLinkSpan(privacyUrl),
                checkboxText.indexOf(aydinlatma),
                checkboxText.indexOf(aydinlatma) + aydinlatma.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // This link opens the agreement screen using the contract held in the lateinit field.
            // That field is set only by onReceiveContract.
            setSpan(
                DisclosureLinkSpan(),
                checkboxText.indexOf(acik),
                checkboxText.indexOf(acik) + acik.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        components.addRichCheckbox("tagKVKCheckbox", richText, false)
            .setPadding(12)

        // The spacer fills the leftover space and draws no line.
        components.addComponentSeparator().apply {
            setFillRemainingSpace(true)
            setShouldDrawSeparator(false)
        }

        val nextButton = getString(R.string.button_3)
        // The button has an empty tag, so the tag loop in onStepSubmit skips it. It starts
        // disabled, and SubmitButtonEnabler reacts to changes in the form, while
        // TcknSubmitClickHandler handles its click.
        components.addButton("", nextButton).apply {
            scopeChangeHandler = SubmitButtonEnabler()
            setButtonClickLister(TcknSubmitClickHandler())
            setShouldDrawSeparator(false)
            isEnabled = false
        }

        components.addComponentSeparator()
            .setShouldDrawSeparator(false)

        // No section button is passed, so this step is submitted through the in-form button. Its
        // key "tcknVknForm" must match the key in onStepSubmit.
        return FormFragment.newInstance(
            "tcknVknForm",
            components,
            null,
            null
        )
    }

    override fun onStepSubmit(sessionKey: String?, components: LinkedList<FormComponentAdapter<Any?>>, data: Bundle?) {
        when (sessionKey) {
            "tcknVknForm" -> {
                // Components with a null tag are skipped. The phone field is read through its
                // phoneNumber property rather than through value.
                for (component in components) {
                    val tag = component.tag ?: continue
                    when (tag) {
                        "tcknVkn" -> tcknVkn = component.value as String
                        "phoneNumber" -> phoneNumber = (component as ComponentPhoneEditText).phoneNumber
                    }
                }

                // Both lateinit fields must have been filled by the loop above before this call.
                // The result comes back through onIdentityValidated.
                apiRepository.validateIdentity(tcknVkn, phoneNumber, this)
            }
        }
    }

    override fun onStepCancel(sessionKey: String?) {
    }

    /**
     * The OTP screen opens only when acceptance succeeded and contractKey is not null; every other
     * case is reported through onResponseError with the contract_not_found message.
     */
    override fun onContractAccepted(isAccepted: Boolean) {
        val key = contractKey
        if (isAccepted && key != null) {
            OBizzSMSOtpActivity.start(context, validatedIdentity, phoneNumber)
        } else {
            onResponseError(INGError(getString(R.string.contract_not_found)))
        }
    }

    inner class DisclosureLinkSpan : ClickableSpan() {
        override fun onClick(view: View) {
            context.startActivity(
                ObizzIntentLauncher.createKvkkAgreementIntent(
                    context,
                    "",
                    "",
                    "",
                    contract
                )
            )
        }
    }

    inner class PrivacyLinkSpan(private val url: String) : ClickableSpan() {

        override fun onClick(view: View) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    /**
     * The identity and the flag are recorded before the acceptance call, which sends
     * contractVersion as it stands, or 0 if no contract has arrived yet.
     */
    override fun onIdentityValidated(identityNumber: String) {
        validatedIdentity = identityNumber
        identityValidated = true

        apiRepository.setContractAccepted(identityNumber, contractVersion, identityValidated, this)
    }

    /**
     * These fields carry state between the asynchronous callbacks. tcknVkn and phoneNumber are set
     * in onStepSubmit, contract and contractVersion in onReceiveContract, and validatedIdentity in
     * onIdentityValidated.
     */
    private lateinit var tcknVkn: String
    private lateinit var phoneNumber: String
    private var contractVersion = 0
    private lateinit var contract: ContractResponse
    private var contractKey: String? = ""
    private var identityValidated = false
    private var validatedIdentity: String = ""

    companion object
}
