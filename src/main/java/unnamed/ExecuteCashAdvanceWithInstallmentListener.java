package unnamed;

import com.dorvevel.networking.model.response.card.ExecuteCashAdvanceWithInstallmentResponse;

/**
 * Callback for the installment execute step; it receives the unwrapped response.
 */
public interface ExecuteCashAdvanceWithInstallmentListener extends RequestListener {
	
	/**
	 * On execute cash advance with installment response.
	 *
	 * @param response the response
	 */
	void onExecuteCashAdvanceWithInstallmentResponse(ExecuteCashAdvanceWithInstallmentResponse response);
}
