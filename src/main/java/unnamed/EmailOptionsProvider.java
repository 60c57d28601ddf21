/*
 * Supplies the user's e-mail addresses as options for a drop-down component. It loads them through
 * UserRepository with itself as the listener, and turns an empty list into an error when an error
 * callback was given.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.DropsideableDataProvider;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.user_operations.GetUserEmailListResponse;

import java.util.List;

public final class EmailOptionsProvider extends DropsideableDataProvider implements EmailListListener {
    private transient ErrorCallback errorListener;
    private final transient BaseActivity activity;

    @Override
    public final void fetchOptions() {
        (new UserRepository()).fetchEmailList((EmailListListener)this);
    }

    @Override
    public final void onEmailListLoaded(GetUserEmailListResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The list goes to the component whenever it is non-empty or no error callback exists, so
        // with a null errorListener an empty list is passed through as empty options.
        if (this.errorListener == null || !response.getEmailList().isEmpty()) {
            this.getComponent().onFetchOptions((List)response.getEmailList());
        } else {
            INGError error = new INGError("");
            error.setErrorCode("3641");
            error.setMessage(this.activity.getString(R.string.make_another_repo_buy));
            ErrorCallback callback = this.errorListener;
            if (callback != null) {
                callback.onError(error);
            }
        }

    }

    public EmailOptionsProvider(ErrorCallback errorListener, BaseActivity activity) {
        super();
        // Throws if activity is null, because the empty-list message is read from its string
        // resources; errorListener may be null.
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.errorListener = errorListener;
        this.activity = activity;
    }
}
