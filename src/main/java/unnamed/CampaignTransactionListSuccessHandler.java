/*
 * Adapts a composition-wrapped campaign transaction list reply to a TransactionListCallback. The
 * same listener is handed to the base class, and on success the inner response is unwrapped and
 * passed to the callback.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.card.GetCampaignTransactionListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class CampaignTransactionListSuccessHandler extends ResponseCallback<CompositionResponse<GetCampaignTransactionListResponse>> {
    final CardServiceClient.TransactionListCallback callback;

    public CampaignTransactionListSuccessHandler(CardServiceClient.TransactionListCallback transactionListCallback, RequestListener listener)
    {
    	super(listener);
        this.callback = transactionListCallback;
    }

    @Override
    public final void onSuccess(CompositionResponse<GetCampaignTransactionListResponse> response) {
        // Both Kotlin intrinsic checks throw rather than pass a null reply or a null inner
        // response on to the callback.
        Intrinsics.checkParameterIsNotNull(response, "response");
        CardServiceClient.TransactionListCallback transactionCallback = this.callback;
        Object result = response.getResponse();
        Intrinsics.checkExpressionValueIsNotNull(result, "response.response");
        transactionCallback.onTransactionListLoaded((GetCampaignTransactionListResponse)result);
    }
}
