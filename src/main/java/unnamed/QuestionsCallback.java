/*
 * Reports execution of the questions request to an ExecuteQuestionsListener. Success carries no
 * data, and failure is handled entirely through the listener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.CorporateLoanService;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class QuestionsCallback extends ResponseCallback {
    final CorporateLoanService.ExecuteQuestionsListener listener;

    public QuestionsCallback(CorporateLoanService.ExecuteQuestionsListener executeQuestionsListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = executeQuestionsListener;
    }

    @Override
    public final void onSuccess(Object object) {
        object = (CompositionResponse)object;
        // The response is only null-checked and its payload is never read.
        Intrinsics.checkParameterIsNotNull(object, "response");
        this.listener.onQuestionsExecuted();
    }

    @Override
    public final void onFail(INGError error) {
        // Unlike the other onFail overrides in this code, this one does not call super.onFail. The
        // listener gets onAfterRequest and then onExecuteQuestionsFailed.
        this.listener.onAfterRequest();
        this.listener.onExecuteQuestionsFailed(error);
    }
}
