/*
 * Fetches the info content for one InfoCodeEnum code and hands the CompositionResponse to an
 * InfoCallback.
 */
package unnamed;

import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class InfoService {
    public void fetchInfo(InfoCodeEnum code, final InfoCallback callback) {
        String encodedCode = "";
        try {
            // The code's string form is URL-encoded with the UTF-8 charset before it is put in the
            // request.
            encodedCode = URLEncoder.encode(code.toString(), "UTF8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // onBeforeRequest runs before the call is enqueued, so the caller's waiting state begins
        // first.
        callback.onBeforeRequest();
        NetworkManager.getInstance().applicationService.getInfo(encodedCode).enqueue(new ResponseCallback(callback) {
            @Override
            public void onSuccess(Object o) {
                // Only the success path is written here, and the result is cast to
                // CompositionResponse.
                CompositionResponse response = (CompositionResponse) o;
                callback.onInfoReceived(response);
            }
        });
    }
}
