/*
 * Asks a repository for the URLs behind a keyword and acts as its own callback: onUrlResponse
 * stores the key list and both URLs in public fields, then tells the view to show the page.
 * trackPage and openLanding are independent view actions. The landing URL, redirect prefix and
 * page key are fixed in the constructor.
 */
package unnamed;

import com.dorvevel.networking.model.response.hybrid.HibritResponse;
import com.dorvevel.networking.model.response.hybrid.HibritUrlResponse;
import com.dorvevel.networking.model.response.hybrid.OmnitureKeyListModel;

import java.util.HashMap;
import java.util.List;

public final class InstallmentPresenter extends BasePresenter implements UrlResponseCallback {
    public String webUrl;
    public List<OmnitureKeyListModel> omnitureKeyList;
    public String mobileStaticUrl;
    public final String pageKey;
    public final String landingUrl;
    public final String redirectUrlPrefix;
    public final TaksitMaksitView view;
    private final HibritUrlRequester repository;

    public final void loadUrlsForKeyword(boolean isRequestForCPlus, String keyWord) {
        repository.requestUrl(isRequestForCPlus, keyWord, this);
    }

    public final void trackPage(String pageKey) {
        // Raw map carrying one fixed entry, with the same key and value, sent with every tracked
        // page.
        HashMap params = new HashMap();
        params.put("taksit_maksit", "taksit_maksit");
        view.trackState(pageKey, params, AdobeTracker.TrackingType.Adobe);

    }

    public final void openLanding() {
        getAppSession();
        // A session with an active xid goes to the dashboard; without one the activity is closed.
        if (UserSession.hasActiveXid()) {
            this.view.goToDashboard();
        } else {
            this.view.exitActivity();
        }

    }

    @Override
    public final void onUrlResponse(HibritResponse<HibritUrlResponse> response) {
        // Needs a non-null inner response, which is read three times here.
        omnitureKeyList = response.getResponse().getOmnitureKeyListModel();
        this.mobileStaticUrl = response.getResponse().getMobileStaticUrl();
        this.webUrl = response.getResponse().getWebUrl();
        TaksitMaksitView taksitView = this.view;
        String mobileUrl = this.mobileStaticUrl;
        // Null URLs become empty strings only for the view call; the fields keep null.
        if (mobileUrl == null) {
            mobileUrl = "";
        }

        String web = this.webUrl;
        if (web == null) {
            web = "";
        }

        taksitView.showKvkPage(mobileUrl, web);
    }

    public InstallmentPresenter(TaksitMaksitView taksitMaksitView) {
        super((BaseView) taksitMaksitView);

        repository = new HibritUrlRequester();
        redirectUrlPrefix = "http://taksitmaksitredirect/";
        landingUrl = "https://mobile.bank.example/MbrCrApi/Content/taksitmaksit-landing.html";
        pageKey = "taksitmaksit";
        view = taksitMaksitView;
    }
}
