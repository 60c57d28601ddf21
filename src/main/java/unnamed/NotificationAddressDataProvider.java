/*
 * Supplies notification addresses to a drop-side component and acts as its own
 * NotificationAddressListener for an asynchronous Retrofit call. A null or empty address list is
 * not passed to the component. Instead, an INGError with code "3641" and a default validation
 * message from the activity's resources goes to the ErrorCallback given to the constructor.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.DropsideableDataProvider;
import com.dorvevel.networking.model.common.GetNotificationAddressInformationResponse;
import com.dorvevel.networking.model.common.INGError;

import java.util.List;

import retrofit2.Callback;

public final class NotificationAddressDataProvider extends DropsideableDataProvider implements NotificationAddressListener {
    /**
     * Both references are transient, so they are left out of serialized state; they are set only
     * in the constructor.
     */
    private transient ErrorCallback errorListener;
    private final transient BaseActivity activity;

    public NotificationAddressDataProvider(ErrorCallback errorListener, BaseActivity activity) {
        super();
        this.errorListener = errorListener;
        this.activity = activity;
    }

    @Override
    public final void fetchOptions() {
        UserRepository userRepository = new UserRepository();
        NotificationAddressListener listener = (NotificationAddressListener) this;
        NotificationAddressCallback callback =
                new NotificationAddressCallback(listener, listener);
        // The listener's onBeforeRequest runs before the asynchronous enqueue, so it always comes
        // ahead of any result or error.
        listener.onBeforeRequest();
        userRepository.userService.getNotificationAddressInformation().enqueue((Callback) callback);
    }

    @Override
    public final void onNotificationAddressLoaded(GetNotificationAddressInformationResponse response) {
        if (response.getAddress() == null || response.getAddress().isEmpty()) {
            INGError error = new INGError("");
            error.setErrorCode("3641");
            error.setMessage(this.activity.getString(R.string.tag_validation_error_code_default));
            this.errorListener.onError(error);
            return;
        }
        getComponent().onFetchOptions((List) response.getAddress());
    }
}
