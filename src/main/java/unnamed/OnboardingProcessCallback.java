/*
 * Reports the outcome of continueProcess: success calls onProcessContinued without reading the
 * reply, failure passes the error to onProcessFailed in place of the base class's onFail.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;

public final class OnboardingProcessCallback extends ResponseCallback {

    final ProcessListener listener;

    OnboardingProcessCallback(ProcessListener listener, RequestListener onURLExecuteSuccessListener) {
        super(onURLExecuteSuccessListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        listener.onProcessContinued();
    }

    @Override
    public void onFail(INGError error) {
        listener.onProcessFailed(error);
    }
}
