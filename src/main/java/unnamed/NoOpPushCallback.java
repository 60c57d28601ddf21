/*
 * A response callback with no RequestListener. Its success handler only casts the response to
 * CompositionResponse and checks that it is non-null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.CompositionResponse;

public final class NoOpPushCallback extends ResponseCallback {

    NoOpPushCallback() {
        super((RequestListener) null);
    }

    @Override
    public void onSuccess(Object o) {
        Intrinsics.checkParameterIsNotNull((CompositionResponse) o, "response");
    }
}
