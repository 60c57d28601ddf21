/*
 * Supplies the user's phone numbers as options for a drop-down component through an asynchronous
 * Retrofit call, acting as its own listener. An empty list becomes an error when an error callback
 * was given.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.DropsideableDataProvider;
import com.dorvevel.networking.model.common.DropSideable;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.PhoneListResponse;

import java.util.List;

import retrofit2.Callback;

public final class PhoneNumberOptionsProvider extends DropsideableDataProvider implements PhoneListListener {
    private transient ErrorCallback errorListener;
    private final transient BaseActivity activity;

    @Override
    public final void fetchOptions() {
        UserRepository userRepository = new UserRepository();
        PhoneListListener listener = (PhoneListListener) this;
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Fires onBeforeRequest on itself before the call is enqueued. PhoneListCallback receives
        // this same object as both the list listener and the request listener.
        listener.onBeforeRequest();
        userRepository.userService.getPhoneList().enqueue((Callback) new PhoneListCallback(listener, (RequestListener) listener));
    }

    @Override
    public final void onPhoneListLoaded(PhoneListResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // An empty list with an error callback present yields an INGError with code "3641" and a
        // localized message. Otherwise the list goes to the component, including an empty one when
        // errorListener is null.
        if (this.errorListener != null && response.getPhoneNumberList().isEmpty()) {
            INGError error = new INGError("");
            error.setErrorCode("3641");
            error.setMessage(this.activity.getString(R.string.investment_phone_list_empty));
            ErrorCallback callback = this.errorListener;
            if (callback != null) {
                callback.onError(error);
            }
        } else {
            this.getComponent().onFetchOptions((List<DropSideable>) (List) response.getPhoneNumberList());
        }
    }

    public PhoneNumberOptionsProvider(ErrorCallback errorListener, BaseActivity activity) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.errorListener = errorListener;
        this.activity = activity;
    }
}
