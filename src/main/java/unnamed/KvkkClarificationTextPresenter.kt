/*
 * Requests the KVKK information text through InfoFetcher and passes the response to the attached
 * view.
 */
package unnamed

import com.dorvevel.networking.model.common.InfoCodeEnum
import com.dorvevel.networking.model.response.info.GetInfoResponse

class KvkkClarificationTextPresenter() : ViewPresenter<GetInfoView>() {
    // the data factory is read before the API instance is created
    val api: InfoFetcher = dataFactory.run { Instantiator.createInstance(InfoFetcher::class.java) }

    fun getKvkkClarificationTextUrl() {
        uiScope.callService(view, InfoLoadedListener(this)) { api.fetchInfo(InfoCodeEnum.KVKK_Information_Text) }
    }

    private class InfoLoadedListener(private val presenter: KvkkClarificationTextPresenter): (GetInfoResponse) -> Unit {
        override fun invoke(response: GetInfoResponse) {
            // The view is read only when the response arrives, so a response that comes after the
            // view is gone is skipped.
            presenter.view?.onInfoLoaded(response)
        }
    }
}
