/*
 * On success it checks that the response is non-null, throwing otherwise, then calls onComposition
 * followed by onAfterRequest. The response content itself is not passed to the callback.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.CompositionResponse;

public final class CompositionResponseListener extends ResponseCallback {
	final UnicaServiceHolder.CompositionCallback callback;

	public CompositionResponseListener(UnicaServiceHolder.CompositionCallback compositionCallback, RequestListener requestListener) {
		super(requestListener);
		this.callback = compositionCallback;
	}

	@Override
	public final void onSuccess(Object response) {
		Intrinsics.checkParameterIsNotNull((CompositionResponse) response, "response");
		this.callback.onComposition();
		this.callback.onAfterRequest();
	}
}
