/*
 * Stand-in for the bank's backend, which can't be had here. It answers every path, GET and POST,
 * on 127.0.0.1 with the envelope the app parses: {"Header":{"ResponseCode":..,"ResponseMessage":..},
 * "ResponseBody":{..}}. The answer for a path comes from the data file named by the path
 * (/login/user reads data/login/user.json, the query string is left out); a path with no file gets
 * the success Header and an empty body. A data file holds the envelope itself; each of its keys may
 * be left out: "Header" (merged over the success Header), "ResponseBody" (the payload, {} when
 * absent) and "HttpStatus" (200 when absent; not sent in the body), so an error answer reads
 * {"HttpStatus":400,"Header":{"ResponseCode":"11020","ResponseMessage":"..."}}. Other keys, such as the
 * "StandIn" note each shipped file opens with, are ignored. Where the answer depends on what was asked,
 * a file holds {"ByBody":{"Field":{"Value":{..envelope..}}}}: the envelope under the value that the
 * request body's top-level field has (an empty success when none matches). A server that is not the
 * bank's (the live chat's) answers without the envelope: its file holds {"Raw": the body as sent}.
 * Every request is logged (method, path, query, headers, body) for tests to read.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInBackend {
    /** The envelope's keys, as the app's envelope classes read them. */
    public static final String HEADER_KEY = "Header";
    public static final String PAYLOAD_KEY = "ResponseBody";
    /** Read from a data file, never sent. */
    public static final String STATUS_KEY = "HttpStatus";
    public static final String SUCCESS_CODE = "0";
    public static final String BY_BODY_KEY = "ByBody";
    public static final String RAW_KEY = "Raw";
    public static final File DEFAULT_DATA_DIR = new File("stubs/backend/data");

    /** One request as the stand-in got it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        /** First value of each header, looked up without regard to case. */
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, String query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " " + body;
        }
    }

    private final File dataDir;
    private final HttpServer server;
    private final List<Request> log = new CopyOnWriteArrayList<>();

    /** Starts serving at once; port 0 takes a free port. */
    public StandInBackend(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.server.createContext("/", this::handle);
        this.server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port, without a trailing slash. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The requests so far, oldest first. */
    public List<Request> getLog() {
        return new ArrayList<>(log);
    }

    /** The last request to the path, or null. */
    public Request lastRequest(String path) {
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).path.equals(path)) {
                return log.get(i);
            }
        }
        return null;
    }

    public void stop() {
        server.stop(0);
    }

    /** The data file for a path: data/a/b.json for /a/b. */
    public File dataFile(String path) {
        String name = path.replaceAll("^/+|/+$", "");
        return new File(dataDir, (name.isEmpty() ? "index" : name) + ".json");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name, values.isEmpty() ? "" : values.get(0)));
        String path = exchange.getRequestURI().getPath();
        log.add(new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(), headers, body));

        int status;
        JsonElement envelope;
        try {
            JsonObject data = readData(path);
            if (data.has(BY_BODY_KEY)) {
                data = byBody(data.getAsJsonObject(BY_BODY_KEY), body);
            }
            status = data.has(STATUS_KEY) ? data.get(STATUS_KEY).getAsInt() : HttpURLConnection.HTTP_OK;
            JsonObject header = header(SUCCESS_CODE, "");
            if (data.has(HEADER_KEY)) {
                data.getAsJsonObject(HEADER_KEY).entrySet().forEach(e -> header.add(e.getKey(), e.getValue()));
            }
            envelope = data.has(RAW_KEY) ? data.get(RAW_KEY) : envelope(header, data.get(PAYLOAD_KEY));
        } catch (RuntimeException | IOException e) {
            status = HttpURLConnection.HTTP_INTERNAL_ERROR;
            envelope = envelope(header("500", "Stand-in data file for " + path + " unreadable: " + e.getMessage()), null);
        }
        byte[] bytes = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The data file's object, or an empty one when the path has no file. */
    private JsonObject readData(String path) throws IOException {
        File file = dataFile(path);
        if (!file.isFile()) {
            return new JsonObject();
        }
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The envelope kept under the value of the body's field (the first field named), or an empty one. */
    private static JsonObject byBody(JsonObject choices, String body) {
        String field = choices.keySet().iterator().next();
        JsonElement value = JsonParser.parseString(body).getAsJsonObject().get(field);
        JsonObject byValue = choices.getAsJsonObject(field);
        return value != null && byValue.has(value.getAsString()) ? byValue.getAsJsonObject(value.getAsString()) : new JsonObject();
    }

    private static JsonObject header(String code, String message) {
        JsonObject header = new JsonObject();
        header.addProperty("ResponseCode", code);
        header.addProperty("ResponseMessage", message);
        return header;
    }

    private static JsonObject envelope(JsonObject header, JsonElement payload) {
        JsonObject envelope = new JsonObject();
        envelope.add(HEADER_KEY, header);
        envelope.add(PAYLOAD_KEY, payload == null ? new JsonObject() : payload);
        return envelope;
    }

    /** Starts the stand-in alone: [port, 8080 when absent] [data folder, stubs/backend/data when absent]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataDir = args.length > 1 ? new File(args[1]) : DEFAULT_DATA_DIR;
        StandInBackend backend = new StandInBackend(dataDir, port);
        System.out.println("Backend stand-in at " + backend.getBaseUrl() + ", data from " + dataDir.getAbsolutePath());
    }
}
