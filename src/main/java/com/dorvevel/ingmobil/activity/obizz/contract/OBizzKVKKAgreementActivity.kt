/*
 * Shows the KVKK contracts for an OBizz flow one at a time and collects the user's acceptance or
 * rejection. ContractFlowPresenter holds the flow state (contract list, current index,
 * per-contract checked flags, identity number, flow id and phone number). This activity acts as
 * its view: the presenter calls showContract, setActionEnabled and the visibility setters, and the
 * click handler changes the presenter's index and flags directly. Contracts come either from the
 * "contracts" extra or from a network request, and acceptance is sent only after every contract
 * has been marked as read.
 */
package com.dorvevel.ingmobil.activity.obizz.contract

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.ing.INGApplication
import com.dorvevel.networking.model.mbr.OBizzApplicationTypeEnum
import com.dorvevel.networking.model.response.utility.ContractResponse

import unnamed.AdobeTracker
import unnamed.AmountFormatter2
import unnamed.ContractFlowContract.ContractFlowView
import unnamed.ContractFlowPresenter
import unnamed.ContractCallback
import retrofit2.Callback
import com.dorvevel.networking.model.response.CompositionResponse

class OBizzKVKKAgreementActivity : BaseActivity(), View.OnClickListener, ContractFlowView {

    private lateinit var titleText: TextView
    private lateinit var contentText: TextView
    private lateinit var linkText: TextView
    private lateinit var continueButton: TextView
    private lateinit var closeButton: ImageView
    private lateinit var backButton: ImageView
    private lateinit var contentContainer: View
    private lateinit var buttonBar: View
    private lateinit var loadingIcon: ImageView
    private lateinit var eorangeBanner: RelativeLayout

    private lateinit var presenter: ContractFlowPresenter

    /**
     * The Adobe tracking state depends on the application type: CorporateCredit and Pos each have
     * their own state name, and any other type tracks nothing.
     */
    override fun initViews() {
        when (appSession.applicationType) {
            OBizzApplicationTypeEnum.CorporateCredit -> trackAdobeState("obizz_kvkk", AdobeTracker.TrackingType.Adobe)
            OBizzApplicationTypeEnum.Pos -> trackAdobeState("obizz_pos_kvkk", AdobeTracker.TrackingType.Adobe)
            else -> Unit
        }

        // These extras may be missing. In particular, "contracts" becomes null when absent, and
        // that null selects the network branch below.
        val identityNumber = intent.getStringExtra("mIdentityNumber")
        val flowId = intent.getStringExtra("flowId")
        val phoneNumber = intent.getStringExtra("phoneNumber")
        val contractResponse = intent.getSerializableExtra("contracts") as ContractResponse?

        hideActionBar()

        contentContainer = findViewById(R.id.contract_sign)
        buttonBar = findViewById(R.id.bottom_actions)
        closeButton = findViewById(R.id.closeImageView)
        backButton = findViewById(R.id.back_image_view)
        titleText = findViewById(R.id.title_text)
        contentText = findViewById(R.id.content_text)
        val cancelButton = findViewById<TextView>(R.id.cancel_contract_button)
        continueButton = findViewById(R.id.continueButton)
        loadingIcon = findViewById(R.id.loadingIV)
        linkText = findViewById(R.id.message_text)
        eorangeBanner = findViewById(R.id.eOrangeBannerImage)

        continueButton.setOnClickListener(this)
        cancelButton.setOnClickListener(this)
        closeButton.setOnClickListener(this)
        backButton.setOnClickListener(this)

        // Eorange flows show the banner and relabel the continue button, and the cancel handler in
        // onClick also treats them differently.
        if (appSession.applicationType == OBizzApplicationTypeEnum.Eorange) {
            eorangeBanner.visibility = View.VISIBLE
            continueButton.text = getString(R.string.Onayliyorum)
        }

        // The presenter has to exist before the branch below, because both paths read its fields
        // and call back into this view through presenter.view.
        presenter = ContractFlowPresenter(this, identityNumber, flowId, phoneNumber)

        // Both paths start at the first contract and hide the back and close buttons, which stay
        // hidden until the presenter shows them again.
        if (contractResponse == null) {
            presenter.currentIndex = 0
            presenter.view.setNavigationVisibility(View.GONE)
            presenter.view.setContentVisibility(View.GONE)
            // No contracts were passed in, so request them with the encrypted phone number
            val api = presenter.cityApi
            // onBeforeRequest runs before the call is enqueued. The presenter is passed twice to
            // ContractCallback, so it handles both roles the callback needs.
            presenter.onBeforeRequest()
            val encryptedPhoneNumber = api.crypt.encrypt(presenter.phoneNumber)
            api.onBoardingService.getObizzKVKKContract(presenter.flowId, presenter.identityNumber, encryptedPhoneNumber)
                .enqueue(ContractCallback(presenter, presenter) as Callback<CompositionResponse<ContractResponse>>)
        } else {
            presenter.currentIndex = 0
            presenter.view.setNavigationVisibility(View.GONE)
            presenter.view.setContentVisibility(View.GONE)
            // Contracts that were passed in skip the request and go straight to the presenter's
            // handling of a received response.
            presenter.onReceiveContract(contractResponse)
        }
    }

    override fun getActivity(): Activity = this

    override fun getContentView(): Int = R.layout.activity_obizz_kvkk

    @SuppressLint("StringFormatMatches")
    override fun showContract(contractResponse: ContractResponse) {
        var htmlContent = ""
        for (i in 0 until contractResponse.textList.size) {
            if (i == 0) {
                htmlContent += contractResponse.textList[i].text + "<br>"
            } else {
                htmlContent += "&nbsp;&nbsp;&nbsp;" + contractResponse.textList[i].text + "<br>"
            }
        }
        contentText.text = AmountFormatter2.fromHtmlCompat(htmlContent)
        titleText.text = contractResponse.textList[0].title
        contentContainer.visibility = View.VISIBLE
        buttonBar.visibility = View.VISIBLE
    }

    /**
     * The loading icon is the inverse of the continue button: while an action is disabled, the
     * icon shows in its place.
     */
    override fun setActionEnabled(enabled: Boolean) {
        continueButton.isEnabled = enabled
        loadingIcon.visibility = if (enabled) View.GONE else View.VISIBLE
    }

    override fun hideProgress() {
        loadingIcon.visibility = View.GONE
    }

    /**
     * Despite its name, this only controls the close (X) button, which advances to the next
     * contract.
     */
    override fun setContentVisibility(visibility: Int) {
        closeButton.visibility = visibility
    }

    /**
     * Controls only the back button, which steps to the previous contract.
     */
    override fun setNavigationVisibility(visibility: Int) {
        backButton.visibility = visibility
    }

    /**
     * The message is treated as a URI, and tapping the link text opens it with an ACTION_VIEW
     * intent.
     */
    override fun showMessage(message: String) {
        linkText.visibility = View.GONE
        linkText.text = AmountFormatter2.fromHtmlCompat(getString(R.string.BildiriyiIncelemekIcinDokunun))
        linkText.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(message)))
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.cancel_contract_button -> {
                // Non-Eorange flows ask for confirmation before leaving, while Eorange flows close
                // at once without sending anything.
                if (appSession.applicationType != OBizzApplicationTypeEnum.Eorange) {
                    createAlertDialog(
                        getString(R.string.CikisYap),
                        getString(R.string.settingsActivity_secure_logout_text2),
                        getString(R.string.Evet),
                        { _, _ ->
                            if (INGApplication.getInstance().appSession.applicationType == OBizzApplicationTypeEnum.Eorange) {
                                presenter.contractFlowApi.setKvkkContractAccepted(
                                    presenter.identityNumber,
                                    presenter.contracts[presenter.currentIndex].version,
                                    false, presenter)
                            } else {
                                // On confirmation, the current contract's version is reported as
                                // not accepted (false). finish() follows right away without
                                // waiting for the response.
                                presenter.cityApi.acceptContract(
                                    presenter.identityNumber,
                                    presenter.contracts[presenter.currentIndex].version,
                                    false, presenter)
                            }
                            finish()
                        },
                        getString(R.string.Vazgec),
                        { _, _ -> },
                        false
                    ).show()
                } else {
                    finish()
                }
            }

            R.id.continueButton -> {
                // Pressing continue marks the current contract as read, then the loop moves the
                // index to the lowest contract not yet marked. For example, with 3 contracts and
                // only index 0 marked, the index becomes 1 and that contract is shown.
                presenter.checkedFlags.put(presenter.currentIndex, true)
                var hasUncheckedContract = false
                for (i in 0 until presenter.contracts.size) {
                    if (!presenter.checkedFlags.get(i, false)) {
                        presenter.currentIndex = i
                        hasUncheckedContract = true
                        break
                    }
                }

                if (hasUncheckedContract) {
                    presenter.refreshContractView()
                } else {
                    // Reached only when every index from 0 to contracts.size - 1 is marked. If the
                    // flag count matches the contract count, acceptance (true) is sent with the
                    // version at the unchanged current index. Eorange flows send nothing here.
                    if (presenter.checkedFlags.size() == presenter.contracts.size) {
                        if (INGApplication.getInstance().appSession.applicationType != OBizzApplicationTypeEnum.Eorange) {
                            presenter.cityApi.acceptContract(
                                presenter.identityNumber,
                                presenter.contracts[presenter.currentIndex].version,
                                true,
                                presenter)
                        }
                    } else {
                        presenter.goToNextContract()
                    }
                }
            }

            R.id.closeImageView -> {
                // The close button moves forward through the presenter without marking the current
                // contract as read.
                presenter.goToNextContract()
            }

            R.id.back_image_view -> {
                // Back steps to the previous contract. On the first contract it calls
                // sendContractSign instead.
                if (presenter.currentIndex > 0) {
                    presenter.currentIndex--
                    presenter.refreshContractView()
                } else {
                    presenter.sendContractSign()
                }
            }
        }
    }
}
