/*
 * Supplies a drop-side component with the bank list from BankDataService. The waiting dialog wraps
 * the request, and failures go through ErrorParser. The class is Serializable but keeps its
 * service in a transient field.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.networking.model.common.Bank;

import java.io.Serializable;
import java.util.List;

/**
 * Provider for bank data
 */
public final class BankDataProvider implements ComponentDropSide.DataProvider, Serializable {
	/**
	 * Transient, so deserialization would leave this final field null; readResolve below prevents
	 * that.
	 */
	private transient final BankDataService bankRepository = new BankDataService();

	/**
	 * Replaces each deserialized instance with a freshly constructed one, whose field initializer
	 * creates a new BankDataService.
	 */
	private Object readResolve() {
		return new BankDataProvider();
	}

	@Override
	public final void fetchOptions(final ComponentDropSide component) {
		bankRepository.getBanks(new BankListCallback() {
			@Override public final void onBanks(List<Bank> banks) {
				component.onFetchOptions(banks);
			}

			@Override public final void onBeforeRequest() {
				component.showWaitingDialog();
			}

			@Override public final void onAfterRequest() {
				component.dismissWaitingDialog();
			}

			@Override public final void onResponseError(Object errorDetail) {
				component.onError(ErrorParser.parseError((VolleyError) errorDetail));
			}
		});
	}
}
