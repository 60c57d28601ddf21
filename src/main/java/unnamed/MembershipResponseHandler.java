/*
 * Turns the membership response into a boolean for the callback.
 */
package unnamed;

import com.dorvevel.networking.model.request.notificationservice.GetNotificationServiceResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class MembershipResponseHandler extends JsonResponseHandler {

    final MembershipRequests.MembershipCallback callback;
    final MembershipRequests membershipRequests;

    public MembershipResponseHandler(final MembershipRequests membershipRequests, final MembershipRequests.MembershipCallback callback) {
        this.membershipRequests = membershipRequests;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(final Object o) {
        final CompositionResponse compositionResponse = (CompositionResponse) o;
        // onAfterRequest runs before the response is read, so loading ends even if a cast or
        // isMember fails. The body must be a CompositionResponse wrapping a
        // GetNotificationServiceResponse.
        callback.onAfterRequest();

        final GetNotificationServiceResponse getNotificationServiceResponse = (GetNotificationServiceResponse) compositionResponse
                .getResponse();
        callback.onMembershipResult(getNotificationServiceResponse.isMember());
    }
}
