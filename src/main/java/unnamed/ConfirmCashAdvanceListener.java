/*
 * Callback that receives the composition response of a cash advance confirm request, on top of the
 * RequestListener callbacks.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ConfirmCashAdvanceResponse;

/**
 * 卡的现金垫付结果接口
 */
public interface ConfirmCashAdvanceListener extends RequestListener
{
    void onConfirmCashAdvanceResponse(CompositionResponse<ConfirmCashAdvanceResponse> response);
}
