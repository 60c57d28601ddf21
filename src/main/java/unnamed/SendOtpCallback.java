/*
 * Tells its listener the OTP SMS was sent once a non-null reply arrives; the reply's content is
 * not read, and the second constructor argument goes to the base class.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.CompositionResponse;

public final class SendOtpCallback extends ResponseCallback {

    final OtpSentListener listener;
    SendOtpCallback(OtpSentListener listener, RequestListener onURLExecuteSuccessListener) {
        super(onURLExecuteSuccessListener);
        this.listener = listener;
    }


    @Override
    public void onSuccess(Object o) {
        CompositionResponse response = (CompositionResponse) o;
        Intrinsics.checkParameterIsNotNull(response, "response");
        listener.onOtpSent();
    }
}
