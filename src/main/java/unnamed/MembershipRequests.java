/*
 * Sends the notification service request that reports whether the user is a member, and wires its
 * response and error handlers to one callback.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.notificationservice.GetNotificationServiceRequest;

public final class MembershipRequests {

    /** Asks the server whether the user is a member of the assistant; the flag goes to onMembershipResult. */
    public final void isMemberOfAssistant(MembershipCallback callback) {
        GetNotificationServiceRequest request = new GetNotificationServiceRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        // onBeforeRequest runs before sending. If send throws, the stack trace is printed and
        // onAfterRequest ends the loading, but no error is passed to the callback.
        callback.onBeforeRequest();
        try {
            INGApplication.getInstance().apiClient.send(request, new MembershipResponseHandler(this, callback), new MembershipErrorListener(this, callback));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onAfterRequest();
        }
    }

    public interface MembershipCallback extends RequestListener {

        void onMembershipResult(boolean isMember);
    }
}
