package unnamed;

import com.dorvevel.networking.model.response.card.ConfirmCashAdvanceWithInstallmentResponse;

/**
 * Callback for the installment confirm step; it receives the unwrapped response.
 */
public interface ConfirmCashAdvanceWithInstallmentListener extends RequestListener {
	
	/**
	 * On confirm cash advance with installment response.
	 *
	 * @param response the response
	 */
	void onConfirmCashAdvanceWithInstallmentResponse(ConfirmCashAdvanceWithInstallmentResponse response);
}
