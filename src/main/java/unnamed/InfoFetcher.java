/*
 * Fetches info for a code through the application service held since construction. It URL-encodes
 * the code's string form as UTF-8, then suspends on the resulting call through awaitCall with the
 * caller's continuation.
 */
package unnamed;

import com.dorvevel.ingmobil.api.service.ApplicationService;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.info.GetInfoResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kotlin.coroutines.Continuation;
import retrofit2.Call;

public final class InfoFetcher {
    private final ApplicationService applicationService;

    public InfoFetcher() {
        this.applicationService = NetworkManager.getInstance().getApplicationService();
    }

    public final Object fetchInfo(InfoCodeEnum info, Continuation<? super CompositionResponse<GetInfoResponse>> continuation) throws Throwable {
        String encode;
        try {
            // URLEncoder turns spaces into '+' and escapes reserved characters; if the charset is
            // rejected, an empty code is sent instead.
            encode = URLEncoder.encode(info.toString(), "UTF8");
        } catch (UnsupportedEncodingException e) {
            e.getMessage();
            ErrorLogger.logInfo();
            encode = "";
        }

        Call<CompositionResponse<GetInfoResponse>> info2 = this.applicationService.getInfo(encode);

        return CoroutineExtensionsKt.awaitCall(info2, continuation);
    }
}
