package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static support.DashboardLogin.waitFor;

import android.content.Context;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.application.CheckApplicationVersionResponse;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.JsonRequestSender;
import unnamed.JsonResponseHandler;
import unnamed.VolleyHolder;

/**
 * The app's own Volley sender against the backend stand-in with the data it ships: the start's
 * first call, the version check. (The error Header path is NetworkCoreTest's.)
 */
@RunWith(RobolectricTestRunner.class)
public class AppAgainstStandInTest {
    private StandInBackend backend;

    @Before
    public void start() throws Exception {
        backend = new StandInBackend(StandInBackend.DEFAULT_DATA_DIR, 0);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void versionCheckIsParsedAndLogged() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JsonRequestSender sender = new JsonRequestSender(VolleyHolder.getInstance(context).getRequestQueue(), context, backend.getBaseUrl(), 60000);
        AtomicReference<CompositionResponse<CheckApplicationVersionResponse>> answer = new AtomicReference<>();
        sender.postJson(backend.getBaseUrl() + "/application/version/check", new JSONObject("{\"ClientVersion\":\"1\"}"),
                Collections.singletonMap("SessionToken", "standin-session-1"),
                new JsonResponseHandler<CompositionResponse<CheckApplicationVersionResponse>>() {
                    @Override
                    public void handleResponse(CompositionResponse<CheckApplicationVersionResponse> result) {
                        answer.set(result);
                    }
                }, error -> {
                }, new TypeToken<CompositionResponse<CheckApplicationVersionResponse>>() {
                }.getType());
        waitFor(() -> answer.get() != null);

        assertNotNull(answer.get());
        assertEquals("0", answer.get().getHeader().getResponseCode());
        assertFalse(answer.get().getResponse().isOptionalUpdate());
        assertNotNull(answer.get().getResponse().getFeatureList());
        StandInBackend.Request logged = backend.lastRequest("/application/version/check");
        assertEquals("POST", logged.method);
        assertEquals("standin-session-1", logged.headers.get("SessionToken"));
        assertEquals("{\"ClientVersion\":\"1\"}", logged.body);
    }
}
