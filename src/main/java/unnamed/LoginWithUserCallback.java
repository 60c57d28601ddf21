package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.LoginBaseResponse;

/**
 * Told by AuthRepository when its login has been answered, besides the request hooks.
 */
public interface LoginWithUserCallback extends RequestListener {
    void onLoginSuccess(CompositionResponse<? extends LoginBaseResponse> response);
}
