/*
 * Passes a Volley failure of the membership request on to its callback. onAfterRequest runs first,
 * so loading ends before onResponseError reports the error.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class MembershipErrorListener implements RequestErrorListener {

    final MembershipRequests.MembershipCallback callback;
    final MembershipRequests membershipRequests;

    public MembershipErrorListener(final MembershipRequests membershipRequests, final MembershipRequests.MembershipCallback callback) {
        this.membershipRequests = membershipRequests;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        callback.onAfterRequest();
        callback.onResponseError(error);
    }

}
