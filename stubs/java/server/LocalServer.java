/*
 * Stands in for the app's servers, replaced locally by one small HTTP server: the reading content,
 * right, play, user-behaviour and auth servers (the enveloped POSTs under /readcontentserverservice,
 * /readuserrightservice, /readplayserverservice, /readuserbehaviorservice, /readuserauthservice), the
 * HUAWEI ID token server (GET oauth2/v3/silent_token), the child-cloud server (readUpToStandard), the
 * common-ability config server (getDefaultConfigDetails) and the files they point at (the bonus-point
 * rule file, the audio). Requests are matched by the end of their path, whatever comes before it, so the
 * URL-lookup stand-in's http://localhost:18080/grs/<key>/:443/... and the properties file's URLs both land
 * here. The answers come from stubs/server/server-data.json and from what the app has sent (ServerState).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@code new LocalServer().start()} (port 18080, data from stubs/server) or
 * {@code new LocalServer(port, dataDir)}; stop with {@link #stop()}. {@link #state()} gives what the server holds.
 */
public class LocalServer {
    public static final int DEFAULT_PORT = 18080;

    /** An enveloped call: takes the whole request envelope, returns the reply's data. */
    private interface EnvelopeCall {
        JsonElement answer(JsonObject envelope, String base) throws ServerState.Failure;
    }

    /** An enveloped call that needs only the envelope's data. */
    private interface DataCall {
        JsonElement answer(JsonObject data, String base) throws ServerState.Failure;
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final int port;

    private final ServerState state;

    private final Map<String, EnvelopeCall> envelopeCalls = new LinkedHashMap<>();

    private HttpServer http;

    private ExecutorService executor;

    public LocalServer() throws IOException {
        this(DEFAULT_PORT, Paths.get("stubs/server"));
    }

    public LocalServer(int port, Path dataDir) throws IOException {
        this.port = port;
        this.state = new ServerState(dataDir);
        on("/readcontentserverservice/v1/content/getBookChapters", state::getBookChapters);
        on("/readcontentserverservice/v1/content/getBookDetail", state::getBookDetail);
        on("/readuserrightservice/v1/right/getUserBookRight", state::getUserBookRight);
        on("/readplayserverservice/v1/play/getPlayInfo", state::getPlayInfo);
        on("/readuserbehaviorservice/v1/collect/addCollection", state::addCollection);
        on("/readuserbehaviorservice/v1/collect/cancelCollection", state::cancelCollection);
        on("/readuserbehaviorservice/v1/collect/getCollections", state::getCollections);
        on("/readuserbehaviorservice/v1/record/getPlayRecords", state::getPlayRecords);
        on("/readuserbehaviorservice/v1/record/addPlayRecord", state::addPlayRecord);
        on("/readuserbehaviorservice/v1/content/getReceiveContentList", state::getReceiveContentList);
        on("/readuserbehaviorservice/v1/message/sendPushMessage", state::sendPushMessage);
        on("/readuserbehaviorservice/v1/statistic/getReadStatistics", state::getReadStatistics);
        envelopeCalls.put("/readuserauthservice/v1/push/syncPushToken", (envelope, base) -> state.syncPushToken(
            ServerState.obj(envelope, "data"), ServerState.str(ServerState.obj(envelope, "userInfo"), "userId")));
    }

    private void on(String pathEnd, DataCall call) {
        envelopeCalls.put(pathEnd, (envelope, base) -> call.answer(ServerState.obj(envelope, "data"), base));
    }

    public synchronized void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** The port listened on (the one bound when constructed with 0). */
    public synchronized int getPort() {
        return http != null ? http.getAddress().getPort() : port;
    }

    public ServerState state() {
        return state;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "localhost:" + getPort());
            for (Map.Entry<String, EnvelopeCall> call : envelopeCalls.entrySet()) {
                if (path.endsWith(call.getKey())) {
                    if (!"POST".equals(method)) {
                        send(exchange, 405, "text/plain", new byte[0]);
                    } else {
                        sendJson(exchange, envelope(call.getValue(), readBody(exchange), base));
                    }
                    return;
                }
            }
            if (path.endsWith("/oauth2/v3/silent_token") && "GET".equals(method)) {
                sendJson(exchange, state.issueToken(query(exchange.getRequestURI().getRawQuery())));
            } else if (path.endsWith("/childcloudserver/watch/read/readUpToStandard") && "POST".equals(method)) {
                sendJson(exchange, state.readUpToStandard(parse(readBody(exchange))));
            } else if (path.endsWith("/commonAbility/defaultconfig/getDefaultConfigDetails") && "POST".equals(method)) {
                sendJson(exchange, state.getDefaultConfigDetails(parse(readBody(exchange)), base));
            } else if (path.contains("/files/") && ("GET".equals(method) || "HEAD".equals(method))) {
                sendFile(exchange, state.servedFile(path.substring(path.lastIndexOf("/files/") + 7)));
            } else {
                send(exchange, 404, "text/plain", ("no endpoint " + method + " " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The enveloped reply {retCode, retMsg, data}: 301101 when the request's token was not issued here. */
    private JsonObject envelope(EnvelopeCall call, String body, String base) {
        JsonObject reply = new JsonObject();
        JsonObject request = parse(body);
        if (request == null) {
            reply.addProperty("retCode", ServerState.BAD_REQUEST);
            reply.addProperty("retMsg", "request is not a JSON object");
        } else if (!state.acceptsToken(request)) {
            reply.addProperty("retCode", ServerState.TOKEN_INVALID);
            reply.addProperty("retMsg", "access token invalid");
        } else {
            try {
                JsonElement data = call.answer(request, base);
                reply.addProperty("retCode", 0);
                reply.addProperty("retMsg", "success");
                if (data != null) {
                    reply.add("data", data);
                }
            } catch (ServerState.Failure e) {
                reply.addProperty("retCode", e.retCode);
                reply.addProperty("retMsg", e.getMessage());
            }
        }
        return reply;
    }

    private static JsonObject parse(String body) {
        try {
            JsonElement element = JsonParser.parseString(body);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void sendJson(HttpExchange exchange, JsonObject reply) throws IOException {
        send(exchange, 200, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** Serves a file whole, or the part a "Range: bytes=from-[to]" header asks for. */
    private static void sendFile(HttpExchange exchange, Path file) throws IOException {
        if (file == null || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        String name = file.toString();
        String type = name.endsWith(".mp3") ? "audio/mpeg" : name.endsWith(".png") ? "image/png" : "application/json;charset=UTF-8";
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            String[] ends = range.substring(6).split("-", -1);
            int from = Integer.parseInt(ends[0]);
            int to = ends[1].isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(ends[1]), bytes.length - 1);
            if (from >= bytes.length || from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                send(exchange, 416, "text/plain", new byte[0]);
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
            byte[] part = new byte[to - from + 1];
            System.arraycopy(bytes, from, part, 0, part.length);
            send(exchange, 206, type, part);
        } else {
            send(exchange, 200, type, bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        if (head) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        }
        exchange.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
