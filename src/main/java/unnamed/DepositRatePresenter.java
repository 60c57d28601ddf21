package unnamed;

import android.text.TextUtils;

import com.dorvevel.networking.model.mbr.DepositRateModel;
import com.dorvevel.networking.model.response.investment.GetDepositRateListResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the deposit rate screen. It keeps the last rate response so that filtering by time
 * range runs locally, without sending another request.
 */
public final class DepositRatePresenter extends BasePresenter {
	GetDepositRateListResponse depositRateResponse;
	public ActionCallback3 view;
	public DepositRequestContext rateFilter;
	public PortfolioRequester depositRateService;

	public DepositRatePresenter(ActionCallback3 baseView) {
		super(baseView);
		this.view = baseView;
		this.depositRateService = new PortfolioRequester();
		this.rateFilter = new DepositRequestContext();
		this.depositRateResponse = null;
	}

	/**
	 * Shows only the rates whose term index matches the key mapped to the given time-range label.
	 * It does nothing before rates are loaded, for an empty or unknown label, or when the view is
	 * not a DepositRateView.
	 */
	public final void filterByTimeRange(String timeRange) {
		if (!(this.view instanceof DepositRateView)) {
			return;
		}
		if (this.depositRateResponse == null || TextUtils.isEmpty(timeRange)) {
			return;
		}
		List<DepositRateModel> depositRateList = this.depositRateResponse.getDepositRateList();
		Map<Integer, String> timeRangeList = this.depositRateResponse.getTimeRangeList();
		Iterator keySetIterator = timeRangeList.keySet().iterator();

		// -1 means no match, so a map key of -1 is treated as not found.
		int key = -1;
		while (keySetIterator.hasNext()) {
			Integer intKey = (Integer) keySetIterator.next();
			if (timeRangeList.get(intKey).equals(timeRange)) {
				key = intKey;
				break;
			}
		}
		if (key == -1) {
			return;
		}

		DepositRateView depositView = (DepositRateView) this.view;

		List<DepositRateModel> filteredList = new ArrayList<>();
		for (int index = 0; index < depositRateList.size(); index++) {
			DepositRateModel model = depositRateList.get(index);
			// Null entries in the rate list are skipped.
			if (model != null && model.getTermIndex() == key) {
				filteredList.add(model);
			}
		}

		depositView.showDepositRates(filteredList);
	}
}
