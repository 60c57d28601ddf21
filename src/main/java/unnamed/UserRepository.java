package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.UserService;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.request.user_operations.RiskProfileControlRequest;

import retrofit2.Callback;

/**
 * The type User repository.
 */
public final class UserRepository {
    /**
     * The User service.
     */
    public final UserService userService;

    /**
     * Instantiates a new User repository.
     */
    public UserRepository() {
        userService = NetworkManager.getInstance().getUserService();
    }


    /**
     * Fetch email list.
     *
     * @param emailListListener the email list listener
     */
    public final void fetchEmailList(EmailListListener emailListListener) {
        Intrinsics.checkParameterIsNotNull(emailListListener, "listener");
        // onBeforeRequest runs before the call is built, so the listener sees the start before any
        // callback.
        emailListListener.onBeforeRequest();
        EmailListResponseCallback emailListCallback = new EmailListResponseCallback(emailListListener, emailListListener);
        // enqueue is asynchronous; the method returns before the email list arrives.
        userService.getEmailList().
                enqueue((Callback) emailListCallback);
    }

    /**
     * Fetch rpa control.
     *
     * @param account            the account
     * @param rpaControlListener the rpa control listener
     */
    public final void fetchRpaControl(Account account, RpaControlListener rpaControlListener) {
        // Only the listener is checked; account goes into the request as given.
        Intrinsics.checkParameterIsNotNull(rpaControlListener, "listener");
        RiskProfileControlRequest riskProfileControlRequest = new RiskProfileControlRequest(account);
        RpaControlCallback rpaControlCallback = new RpaControlCallback(rpaControlListener, rpaControlListener);
        // Unlike fetchEmailList, the callback is built first here, but onBeforeRequest still runs
        // before enqueue.
        rpaControlListener.onBeforeRequest();
        userService.executeRPAControl(riskProfileControlRequest).enqueue((Callback) rpaControlCallback);
    }
}
