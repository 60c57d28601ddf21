package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StandInBackendTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private StandInBackend backend;

    @Before
    public void start() throws IOException {
        backend = new StandInBackend(data.getRoot(), 0);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void answersFromDataFilesAndLogsRequests() throws IOException {
        write("login/user.json", "{\"ResponseBody\":{\"SessionToken\":\"abc\"}}");
        write("login/expired.json", "{\"HttpStatus\":400,\"Header\":{\"ResponseCode\":\"11020\",\"ResponseMessage\":\"Session ended\"}}");

        JsonObject found = post("/login/user", 200);
        assertEquals("0", found.getAsJsonObject("Header").get("ResponseCode").getAsString());
        assertEquals("abc", found.getAsJsonObject("ResponseBody").get("SessionToken").getAsString());

        JsonObject missing = post("/no/such/path", 200);
        assertEquals(0, missing.getAsJsonObject("ResponseBody").size());

        JsonObject error = post("/login/expired", 400);
        assertEquals("11020", error.getAsJsonObject("Header").get("ResponseCode").getAsString());
        assertEquals("Session ended", error.getAsJsonObject("Header").get("ResponseMessage").getAsString());

        StandInBackend.Request logged = backend.lastRequest("/login/user");
        assertNotNull(logged);
        assertEquals("POST", logged.method);
        assertEquals("{\"UserName\":\"u1\"}", logged.body);
        assertEquals("tr", logged.headers.get("accept-language"));
        assertEquals(3, backend.getLog().size());
    }

    private void write(String name, String text) throws IOException {
        File file = new File(data.getRoot(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject post(String path, int expectedStatus) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.getBaseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Accept-Language", "tr");
        try (OutputStream out = connection.getOutputStream()) {
            out.write("{\"UserName\":\"u1\"}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(expectedStatus, connection.getResponseCode());
        try (InputStream in = expectedStatus == 200 ? connection.getInputStream() : connection.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
