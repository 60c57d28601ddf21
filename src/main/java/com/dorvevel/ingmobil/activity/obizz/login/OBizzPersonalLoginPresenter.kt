/*
 * Drives a stepped login form that collects an identity number and a phone number, then walks a
 * consent-and-verification sequence through one of two interactors chosen from the session's
 * application type. onReady fetches a contract whose version is kept for later. Submitting the
 * form starts identity validation. A successful validation sends the contract acceptance, and an
 * accepted contract opens the SMS OTP screen. The contract, version, identity number and phone
 * number are fields carried between these asynchronous callbacks, so each step relies on values
 * stored by the one before it.
 */
package com.dorvevel.ingmobil.activity.obizz.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.style.ClickableSpan
import android.view.View

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.obizz.OBizzBasePresenter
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

import unnamed.ContractAcceptedListener
import unnamed.FormStep
import unnamed.IdentityValidatedListener
import unnamed.ObizzFlowNavigator.ObizzIntentLauncher
import unnamed.OnboardingApi
import unnamed.OnboardingApi.ContractListener
import unnamed.OnboardingFlowController
import unnamed.SubmitButtonEnabler
import unnamed.TcknSubmitClickHandler

class OBizzPersonalLoginPresenter(view: NSteppedFormView?) :
    OBizzBasePresenter(view), ContractListener,
    OnboardingApi.IdentitySmsListener,
    ContractAcceptedListener,
    IdentityValidatedListener {

    /**
     * Assigned nowhere in this class.
     */
    private var flowId = ""
    private lateinit var phoneNumber: String
    private lateinit var tcknVkn: String
    private var identityNumber = ""
    private var hasConsent = false
    private lateinit var contract: ContractResponse
    /**
     * Stays 0 until onReceiveContract runs, and that value is what the acceptance call sends if
     * identity validation finishes first.
     */
    private var version = 0
    /**
     * Excluded from Java serialization of the presenter, as is the interactor below; both are
     * built through dataFactory when the presenter is constructed.
     */
    @Transient
    private val onBoardingInteractor: OnboardingFlowController =
        dataFactory.createInstance(OnboardingFlowController::class.java)
    @Transient
    private val eOrangeInteractor: OnboardingApi =
        dataFactory.createInstance(OnboardingApi::class.java)

    override fun onReady() {
        val application = INGApplication.getInstance()
        val appSession = application.appSession
        val applicationtype = appSession.applicationType;
        // The Eorange type routes every request to eOrangeInteractor, and the early return keeps
        // onBoardingInteractor from also being called; onStepSubmit and onIdentityValidated branch
        // the same way.
        when (applicationtype){
            OBizzApplicationTypeEnum.Eorange -> {
                eOrangeInteractor.getObizzKVKKContract(this)
                return
            }
            else -> {}
        }
        onBoardingInteractor.getObizzKVKKContract(this)
    }

    /**
     * Stores the contract that the terms link opens and the version sent with the acceptance, then
     * calls onAfterRequest.
     */
    override fun onReceiveContract(contract: ContractResponse) {
        this.contract = contract
        version = contract.version
        onAfterRequest()
    }

    override fun onStepCancel(s: String?) {

    }

    override fun getTitle(): String = getString(R.string.obizz_2)

    /**
     * The number field only allows numeric input of up to 11 characters. The phone field's
     * validator has both length bounds set to 15. The submit button starts disabled;
     * SubmitButtonEnabler, attached as its scope-change handler, is what can enable it.
     */
    override fun getInitialFragment(): FormStep {
            val cl = ComponentList()
            cl.addComponentSeparator()
            val myet = cl.addEditText(TAG_TCKN_VKN, getString(R.string.obiz_34))
            myet.setInputType(InputType.TYPE_CLASS_NUMBER)
            myet.maxLength = 11
            val tet = ComponentPhoneEditText(TAG_PHONE)
            tet.setPhoneImageVisibility(false)
            tet.setInputValidator(ValidatorStringLength(15, 15))
            cl.add(tet)
            cl.addRichCheckbox(
                TAG_KVK_CHECKBOX,
                buildCheckBoxText(),false
            ).setPadding(12)
            // This separator takes the leftover vertical space without drawing a line, so the
            // button below it sits under a gap.
            val separator = cl.addComponentSeparator()
            separator.setFillRemainingSpace(true)
            separator.setShouldDrawSeparator(false)
            val btn = cl.addButton("", getString(R.string.button_3))
            btn.setScopeChangeHandler(SubmitButtonEnabler())
            btn.setButtonClickLister(TcknSubmitClickHandler())
            btn.setShouldDrawSeparator(false)
            btn.isEnabled = false
            cl.addComponentSeparator().setShouldDrawSeparator(false)

            return FormFragment.newInstance(TAG_TCKN_VKN_FORM, cl, null, null)
    }


    /**
     * Formats the offer text with both link labels and attaches a click span over each label's
     * first occurrence. For example, for the text "Accept A and B" with the label "A", indexOf
     * gives 7 and the span covers [7, 8).
     */
    private fun buildCheckBoxText(): ComponentRichCheckbox.RichText {
        val kvkk = getString(R.string.kvk_kanunu_aydınlatma)
        val ingTermsOfUse = getString(R.string.ing_kullanim)
        val str = java.lang.String.format(getString(R.string.obizz_offer_terms),
            *arrayOf<Any>(kvkk, ingTermsOfUse)
        )
        val spannable = ComponentRichCheckbox.RichText(str)
        spannable.setSpan(object :
            ClickableSpan() {
            // Opens a fixed web page with a VIEW intent.
            override fun onClick(widget: View) {
                context.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://www.bank.example/tr/kisisel-verilerin-korunmasi/aydinlatma-beyani")
                    )
                )
            }
        }, str.indexOf(kvkk), str.indexOf(kvkk) + kvkk.length, 33)
        spannable.setSpan(object :
            ClickableSpan() {
            override fun onClick(widget: View) {
                // If the contract has not arrived yet, the tap does nothing, because the agreement
                // screen needs it.
                if (!this@OBizzPersonalLoginPresenter::contract.isInitialized) return
                context.startActivity(
                    ObizzIntentLauncher.createKvkkAgreementIntent(
                        context, "", "", "", contract
                    )
                )
            }
        }, str.indexOf(ingTermsOfUse), str.indexOf(ingTermsOfUse) + ingTermsOfUse.length, 33)
        return spannable
    }

    /**
     * Only TAG_TCKN_VKN_FORM is handled; other tags fall through the when and do nothing.
     */
    override fun onStepSubmit(
        tag: String?,
        components: LinkedList<FormComponentAdapter<Any?>>,
        bundle: Bundle?
    ) {
        val application = INGApplication.getInstance()
        val appSession = application.appSession
        val applicationtype = appSession.applicationType;

        when (tag) {
            TAG_TCKN_VKN_FORM -> {
                for (component in components) {
                    // Components without a tag are skipped. The number field's value is cast
                    // straight to String.
                    when (component.tag ?: continue) {
                        TAG_TCKN_VKN -> {
                            val value: String = component.getValue() as String
                            tcknVkn = value
                        }
                        TAG_PHONE -> {
                            val phoneNumber = (component as ComponentPhoneEditText).getPhoneNumber()
                            this.phoneNumber = phoneNumber
                        }
                    }
                }
                // tcknVkn and phoneNumber are lateinit, so both tagged components must be in the
                // submitted list before this call reads them.
                when (applicationtype){
                    OBizzApplicationTypeEnum.Eorange -> {
                        eOrangeInteractor.validateIdentityAndSendSms(
                            tcknVkn, phoneNumber, this
                        )
                        return
                    }
                    else -> {}
                }
                onBoardingInteractor.validateIdentity(tcknVkn, phoneNumber, this)
            }
        }
    }

    /**
     * Returns one of two fixed keys, picked by whether the session's application type equals
     * Eorange.
     */
    override fun getAdobeKey(): String {
            val application = INGApplication.getInstance()
            val appSession = application.appSession
            val bool = appSession.applicationType.equals(OBizzApplicationTypeEnum.Eorange);

            if(bool){
                return "obizz_eturuncu_giris_bilgileri"
            }else{
                return "obizz_giris_bilgileri"
            }
        }

    /**
     * On acceptance, starts the OTP screen with the validated identity number from
     * onIdentityValidated and the phone number from the form.
     */
    override fun onContractAccepted(isAccepted: Boolean) {
        if (isAccepted) {
            OBizzSMSOtpActivity.start(context, identityNumber, phoneNumber)
        } else {
            onResponseError(
                INGError(
                    getString(
                        R.string.exception_some_other_app_not_default_browser
                    )
                )
            )
        }
    }

    /**
     * Records the identity number returned by validation and sets consent to true before sending
     * the acceptance with the stored contract version. The outcome comes back in
     * onContractAccepted.
     */
    override fun onIdentityValidated(identityNumber: String) {
        this.identityNumber = identityNumber
        hasConsent = true
        val application = INGApplication.getInstance()
        val appSession = application.appSession
        val applicationtype = appSession.applicationType;
        when(applicationtype){
            OBizzApplicationTypeEnum.Eorange -> {
                eOrangeInteractor.setKvkkContractAccepted(
                    identityNumber, version, hasConsent, this
                )
                return
            }
            else -> {}
        }
        onBoardingInteractor.acceptContract(identityNumber, version, hasConsent, this)
    }

    /**
     * The SMS-sending variant of validation takes the same path as plain validation.
     */
    override fun onValidateIdentityAndSendSms(identityNumber: String) {
        onIdentityValidated(identityNumber)
    }

    /**
     * Errors whose code is in the list are shown as a simple alert using the server message. Any
     * other error goes to showErrorMessage, with the flag true only for code 34963. Both branches
     * assume the context is a BaseActivity and end with onAfterRequest.
     */
    override fun onValidateIdentityAndSendSmsFailed(error: INGError?) {
        val localizedErrorCodes = listOf("34946","96000","34939","34972","791209","920707",
        "920706","34978")
        if(localizedErrorCodes.contains(error?.errorCode)){
            (context as BaseActivity).createAlertDialog(getString(R.string.attention),
                error?.message, getString(R.string.close), null, false).show()
        }else {
            (context as BaseActivity).showErrorMessage(error, "34963" == error?.errorCode)
        }
        onAfterRequest()
    }

    /**
     * The tag constants must match the tags given to components in getInitialFragment, because
     * onStepSubmit identifies fields by them.
     */
    companion object {
        const val PARAM_FLOW_ID = "flowId"
         const val TAG_TCKN_VKN = "tcknVkn"
         const val TAG_TCKN_VKN_FORM = "tcknVknForm"
         const val TAG_PHONE = "phoneNumber"
        const val TAG_SEPARATOR_1 = "tagSeparator1"
        const val TAG_KVK_CHECKBOX = "tagKVKCheckbox"
        const val PARAM_IDENTITY_NUMBER = "identityNumber"
        const val PARAM_PHONE_NUMBER = "phoneNumber"
    }
}
