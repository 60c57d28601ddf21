/*
 * Callback that receives the composition response of a cash advance execute request, on top of
 * RequestListener.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ExecuteCashAdvanceResponse;

/**
 * 现金垫付执行接口
 */
public interface ExecuteCashAdvanceListener extends RequestListener {

	void onExecuteCashAdvanceResponse(CompositionResponse<ExecuteCashAdvanceResponse> response);
}
