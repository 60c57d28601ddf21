/*
 * Loads top-up order packages and offers them in a drop-down as one option per company. The full
 * package list, the threshold and a description built from that threshold are written into the
 * component's scope under shared keys for other code to read. The company options go to the
 * component through onFetchOptions. fetchOptions must run first, because every callback uses the
 * stored component.
 */
package unnamed

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.activity.payment.topup.TopUpPaymentPresenter
import com.dorvevel.ingmobil.activity.payment.topup.order.create.CreateTopUpPaymentOrderPresenter
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide.DataProvider
import com.dorvevel.networking.model.common.INGError
import com.dorvevel.networking.model.fat.MobileTopUpCompanyWrapper
import com.dorvevel.networking.model.request.payment.GetTopUpOrderPackageListResponse

class TopUpPackageProvider : RequestListener, MobileTopUpApi.PackageListListener, DataProvider<MobileTopUpCompanyWrapper> {

    lateinit var adapter: ComponentDropSide<MobileTopUpCompanyWrapper>
    companion object{
        @JvmStatic
        val packageListKey = "packageListForTopUpPaymentOrder"
    }

    override fun fetchOptions(adapter: ComponentDropSide<MobileTopUpCompanyWrapper>) {
        this.adapter = adapter
        MobileTopUpApi.getMobileTopUpOrderPackageList(this)
    }

    override fun onPackageListLoaded(response: GetTopUpOrderPackageListResponse) {
        // The scope gets the unfiltered package list, while the options built below keep only
        // company and company name.
        adapter.componentScope.update(packageListKey, response.packageList)
        // one entry per company
        val companyWrapperList = ArrayList<MobileTopUpCompanyWrapper>()
        response.packageList.forEach{
            // A company is added only when gsmCompanyContains reports it absent from the list
            // built so far, so the options follow the order in which companies first appear in
            // packageList.
            if(!TopUpPaymentPresenter.gsmCompanyContains(companyWrapperList, it.company))
                companyWrapperList.add(MobileTopUpCompanyWrapper(it.company, it.companyName))
        }
        adapter.onFetchOptions(companyWrapperList)
        val threshold = response.threshold
        adapter.componentScope.update(CreateTopUpPaymentOrderPresenter.thresholdTag, threshold)
        // The "[thresholdValue]" placeholder in the string resource is replaced with the threshold
        // formatted by AmountFormatter2.
        adapter.componentScope.update(CreateTopUpPaymentOrderPresenter.descriptionTag, StringUtils.replace(adapter.activity.getString(R.string.azaldikcayukle_9), "[thresholdValue]",
            AmountFormatter2.formatAmount(threshold)))
    }

    override fun onBeforeRequest() {
        adapter.showWaitingDialog()
    }

    override fun onAfterRequest() {
        adapter.dismissWaitingDialog()
    }

    override fun onResponseError(data: Any?) {
        adapter.onError(data as INGError)
    }
}
