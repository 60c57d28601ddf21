/*
 * Adapts Retrofit's callback into onSuccess and onFail. Non-200 replies and transport failures
 * become INGError objects, and an optional RequestListener is notified.
 */
package unnamed;

import com.google.gson.Gson;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.INGErrorType;
import com.dorvevel.networking.model.response.CompositionResponse;
import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResponseCallback<T> implements Callback<T> {

    private RequestListener callback;

    public ResponseCallback(RequestListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        int code = response.code();

        // Only 200 counts as success; any other code, 204 included, goes to onFail. On success,
        // onAfterRequest runs before onSuccess, while onFail reports the error before
        // onAfterRequest.
        if (code == HttpURLConnection.HTTP_OK) {
            if (callback != null) {
                callback.onAfterRequest();
            }

            onSuccess(response.body());
        } else {
            INGError error = new INGError("");
            error.setHttpStatusCode(response.code());

            if (response.errorBody() != null) {
                try {
                    // string() reads and closes the error body, so it can be read only once.
                    // Unparsable JSON is logged, and the error keeps only its HTTP status code.
                    CompositionResponse errorInfo = new Gson().fromJson(response.errorBody().string(), CompositionResponse.class);
                    if (errorInfo.getHeader() != null) {
                        error.setMessage(errorInfo.getHeader().getResponseMessage());
                        error.setErrorCode(errorInfo.getHeader().getResponseCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            onFail(error);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        t.printStackTrace();

        onFail(new INGError(INGErrorType.NETWORK));
    }

    public abstract void onSuccess(T response);

    /**
     * Marks the error as a session error when its code matches any entry of
     * BasePresenter.ERROR_CODE_SESSION. Subclasses that override this must call super to keep that
     * marking and the listener calls.
     */
    public void onFail(INGError error) {
        if (error.getErrorCode() != null) {
            for (String errorCode : BasePresenter.ERROR_CODE_SESSION) {
                if (error.getErrorCode().equals(errorCode)) {
                    error.setType(INGErrorType.SESSION);
                }
            }
        }

        if (callback != null) {
            callback.onResponseError(error);
            callback.onAfterRequest();
        }
    }
}
