/*
 * Opens the document screen that belongs to a tapped checkbox, chosen by the tag given at
 * construction. It starts that screen for a result so the caller can match the reply by request
 * code. Tags other than "term_a" and "term_b" do nothing.
 */
package unnamed

import android.content.Context
import android.content.Intent

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity
import com.dorvevel.ingmobil.activity.investments.fund.FundBundlePresenter
import com.dorvevel.ingmobil.activity.investments.fund.SingleFrameContractActivity
import com.dorvevel.ingmobil.common.ui.BaseActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox

class ContractClickHandler(private val context: Context, private val componentTag: String) : ComponentCheckbox.ClickHandler {
    override fun onClick(checkbox: ComponentCheckbox?) {
        if(componentTag.equals("term_a")) {
            var intent = Intent(context, ContractActivity::class.java)
            intent.putExtra("activity_cont_text", context.getString(R.string.investment_fund_bundle_contract_a_info))
            intent.putExtra("activity_cont_type", ContractActivity.ContractType.FUND_BUNDLED_CONTRACT)
            intent.putExtra("activity_cont_title", context.getString(R.string.investment_fund_bundle_contract_a))
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            (context as BaseActivity).dismissProgressDialog()
            context.startActivityForResult(intent, FundBundlePresenter.termARequestCode)
        }
        else if(componentTag.equals("term_b")) {
            var intent = Intent(context, SingleFrameContractActivity::class.java)
            // The document id extra carries FundBundlePresenter.requestCode, and the result
            // returns under termBRequestCode rather than term_a's termARequestCode.
            intent.putExtra(SingleFrameContractActivity.getDocumentIdKey(), FundBundlePresenter.requestCode)
            intent.putExtra(SingleFrameContractActivity.getTitleKey(), context.getString(R.string.investment_risk_information_contract))
            ((context as BaseActivity)).startActivityForResult(intent, FundBundlePresenter.termBRequestCode)
        }
    }
}
