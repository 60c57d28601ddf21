/*
 * Shows a contract's title and text together with accept and cancel buttons. The text comes from
 * the intent extras when both PARAM_TITLE and paramTextListKey are present; otherwise it comes
 * from ContractApi.fetchContract, which is given this activity as its listener. Accept calls
 * ContractApi.updateConsent2, while cancel calls onConsentUpdated directly. That method and back
 * press open the dashboard when the text came from the intent, and otherwise finish the activity.
 */
package com.dorvevel.ingmobil.activity.kvkk

import android.view.View
import android.widget.TextView

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.mbr.TextModel
import com.dorvevel.networking.model.response.utility.ContractResponse

import unnamed.ContractApi
import unnamed.DashboardEntry

class KVKKContractActivity: BaseActivity(), ContractApi.ContractListener, ContractApi.ConsentListener {
    companion object {
        val PARAM_TITLE = "paramTitle";
        val paramTextListKey = "paramTextList";
    }

    private lateinit var tvContent: TextView;
    private lateinit var btnAccept: View;

    /**
     * Set to true only when the contract came from the intent extras. In that case leaving opens
     * the dashboard instead of finishing.
     */
    private var showExitDialog = false;

    override fun getContentView(): Int {
        return R.layout.activity_kvkk;
    }

    override fun initViews() {
        hideActionBar();

        tvContent = findViewById<View>(R.id.textView) as TextView;
        btnAccept = findViewById(R.id.btnAccept);

        btnAccept.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val api = ContractApi();

                // Passes this activity, which implements ContractApi.ConsentListener.
                ContractApi.updateConsent2(this@KVKKContractActivity);
            }
        });

        findViewById<View>(R.id.cancel_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Cancel takes the same exit path as a finished consent update, but sends nothing
                // to the service.
                this@KVKKContractActivity.onConsentUpdated();
            }
        });

        // Use the contract passed in by the caller, otherwise load it from the service
        if(intent.extras != null && intent.extras.containsKey(PARAM_TITLE) &&
                intent.extras.containsKey(paramTextListKey)) {
            title = intent.extras.getString(PARAM_TITLE);
            // Every element must be a TextModel, because showContent casts each one.
            textList = intent.extras.getSerializable(paramTextListKey) as Array<Any>;

            showExitDialog = true;

            showContent();
        } else {
            val api = dataFactory
                    .createInstance<ContractApi>(ContractApi::class.java);

            // This activity is passed as the ContractApi.ContractListener.
            ContractApi.fetchContract(this);
        }
    }

    override fun onContractLoaded(response: ContractResponse) {
        // An empty list shows a service error and skips showContent, so the accept button keeps
        // the visibility set in the layout.
        if(response.textList.size == 0) {
            showErrorMessage(INGError(getString(R.string.label_service_error)), true);
        } else {
            // The first entry's title becomes the title of the whole contract, while the text of
            // every entry is shown.
            title = response.getTextList()[0].title;
            textList = response.textList;

            showContent();
        }
    }

    override fun onConsentUpdated() {
        if(showExitDialog) {
            DashboardEntry().openDashboard(this);
        } else {
            finish();
        }
    }

    /**
     * Set in initViews or onContractLoaded before showContent reads them.
     */
    private lateinit var title: String;
    private lateinit var textList: Array<out Any?>;

    private fun showContent() {
        findViewById<View>(R.id.btnAccept).visibility = View.VISIBLE;

        (findViewById<View>(R.id.title) as TextView).text = title;

        // Texts are appended in order with nothing between them, so "A" and "B" show as "AB".
        for(textContent in textList) {
            tvContent.append((textContent as TextModel).text);
        }
    }

    /**
     * Back press behaves the same as cancel.
     */
    override fun onBackPressed() {
        if(showExitDialog) {
            DashboardEntry().openDashboard(this);
        } else {
            finish();
        }
    }
}
