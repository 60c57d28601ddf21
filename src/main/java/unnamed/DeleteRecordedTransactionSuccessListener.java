/*
 * Handles a successful delete. The reply is only null-checked and otherwise ignored. The listener
 * refreshes first, and onAfterRequest comes after the refresh.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteRecordedTransactionSuccessListener extends JsonResponseHandler {
    RefreshCallback listener;

    DeleteRecordedTransactionSuccessListener(RefreshCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void handleResponse(Object object){
        Intrinsics.checkNotNullParameter((CompositionResponse)object, "deleteRecordedTransactionResponse");
        this.listener.onRefresh();
        this.listener.onAfterRequest();
    }

}
