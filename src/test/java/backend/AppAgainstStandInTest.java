package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.INGErrorType;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.application.CheckApplicationVersionResponse;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ErrorCallback2;
import unnamed.ErrorParser;
import unnamed.JsonRequestSender;
import unnamed.JsonResponseHandler;
import unnamed.VolleyHolder;

/** The app's own Volley sender against the backend stand-in: its start data and an error Header. */
@RunWith(RobolectricTestRunner.class)
public class AppAgainstStandInTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private StandInBackend backend;
    private JsonRequestSender sender;
    private final AtomicReference<CompositionResponse<CheckApplicationVersionResponse>> answer = new AtomicReference<>();
    private final AtomicReference<VolleyError> failure = new AtomicReference<>();

    @Before
    public void start() throws Exception {
        File versionCheck = new File(data.getRoot(), "application/version/check.json");
        versionCheck.getParentFile().mkdirs();
        Files.copy(new File(StandInBackend.DEFAULT_DATA_DIR, "application/version/check.json").toPath(), versionCheck.toPath());
        File expired = new File(data.getRoot(), "login/user.json");
        expired.getParentFile().mkdirs();
        Files.write(expired.toPath(), "{\"HttpStatus\":401,\"Header\":{\"ResponseCode\":\"11020\",\"ResponseMessage\":\"Oturumunuz sona erdi\"}}".getBytes(StandardCharsets.UTF_8));
        backend = new StandInBackend(data.getRoot(), 0);
        Context context = RuntimeEnvironment.getApplication();
        sender = new JsonRequestSender(VolleyHolder.getInstance(context).getRequestQueue(), context, backend.getBaseUrl(), 60000);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void versionCheckIsParsedAndLogged() throws Exception {
        send("/application/version/check");
        assertNotNull(answer.get());
        assertEquals("0", answer.get().getHeader().getResponseCode());
        assertFalse(answer.get().getResponse().isOptionalUpdate());
        StandInBackend.Request logged = backend.lastRequest("/application/version/check");
        assertEquals("POST", logged.method);
        assertEquals("standin-session-1", logged.headers.get("SessionToken"));
        assertEquals("{\"ClientVersion\":\"1\"}", logged.body);
    }

    @Test
    public void errorHeaderBecomesSessionError() throws Exception {
        send("/login/user");
        INGError error = ErrorParser.parseError(failure.get());
        assertEquals(INGErrorType.SESSION, error.getType());
        assertEquals("11020", error.getErrorCode());
        assertEquals("Oturumunuz sona erdi", error.getMessage());
    }

    private void send(String path) throws Exception {
        JsonResponseHandler<CompositionResponse<CheckApplicationVersionResponse>> handler = new JsonResponseHandler<CompositionResponse<CheckApplicationVersionResponse>>() {
            @Override
            public void handleResponse(CompositionResponse<CheckApplicationVersionResponse> result) {
                answer.set(result);
            }
        };
        ErrorCallback2 onError = failure::set;
        sender.postJson(backend.getBaseUrl() + path, new JSONObject("{\"ClientVersion\":\"1\"}"),
                Collections.singletonMap("SessionToken", "standin-session-1"), handler, onError,
                new TypeToken<CompositionResponse<CheckApplicationVersionResponse>>() {
                }.getType());
        for (int i = 0; i < 1000 && answer.get() == null && failure.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
