/*
 * Replacement for the app's HTTP API server, which can't be had here: the JDK's HttpServer with
 * Gson, holding its state in memory, seeded from stubs/server/seed.json. It answers exactly the
 * paths the app calls, as {"code":...,"msg":...,"data":...} with data a list of records or one
 * string, and it is the push service's stand-in at /push too. Tests run it inside their JVM on a
 * free port; `main` runs it on its own.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ApiServer {
    public static final String SEED = "stubs/server/seed.json";
    private static final Gson GSON = new Gson();

    /** What a path does with its parameters. */
    interface Route {
        Answer handle(Map<String, String> params);
    }

    /** One answer of the API. */
    static class Answer {
        final int code;
        final String msg;
        final Object data;

        Answer(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    /** The push requests received, with whether each one's sign was right. */
    public final List<Map<String, Object>> pushes = Collections.synchronizedList(new ArrayList<>());

    public ApiServer(int port) throws IOException {
        try (Reader seed = Files.newBufferedReader(Paths.get(SEED), StandardCharsets.UTF_8)) {
            store = new Store(seed);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        new UserRoutes(store).register(routes);
        new HomeRoutes(store).register(routes);
        new CourseRoutes(store, url()).register(routes);
        new ExamRoutes(store).register(routes);
        http.createContext("/", this::serve);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app's apiUrl setting is to hold for this server. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The records of one table, as the server holds them now. */
    public List<Map<String, String>> table(String name) {
        synchronized (store) {
            return new ArrayList<>(store.table(name));
        }
    }

    /** The SMS code last sent to this phone (the server logs codes instead of sending them). */
    public String smsCode(String tel) {
        synchronized (store) {
            return store.smsCodes.get(tel);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer;
        if (path.equals("push")) {
            answer = push(body);
        } else {
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(form(body));
            }
            Route route = routes.get(path.toLowerCase());
            if (route == null) {
                send(exchange, 404, "{\"code\":404,\"msg\":\"no such path\"}");
                return;
            }
            Answer result;
            synchronized (store) {
                result = route.handle(params);
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("code", result.code);
            json.put("msg", result.msg);
            json.put("data", result.data == null ? new ArrayList<>() : result.data);
            answer = GSON.toJson(json);
        }
        System.out.println("[api] " + path + " -> " + answer);
        send(exchange, 200, answer);
    }

    /** Checks the push request's sign, made by the push key's master secret, and keeps it. */
    private String push(String body) {
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        StringBuilder text = new StringBuilder(store.setting("push_master_secret"));
        Map<String, JsonElement> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> entry : request.entrySet()) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        sorted.forEach((key, value) -> {
            if (!key.equals("sign") && value.isJsonPrimitive()) {
                text.append(key).append(value.getAsString());
            }
        });
        boolean signed = Store.md5(text.toString()).equals(request.get("sign").getAsString());
        Map<String, Object> received = GSON.fromJson(request, new TypeToken<Map<String, Object>>() {
        }.getType());
        received.put("signed", signed);
        pushes.add(received);
        return signed ? "{\"result\":\"ok\"}" : "{\"result\":\"sign_error\"}";
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Answer ok(String msg, Object data) {
        return new Answer(200, msg, data);
    }

    static Answer fail(String msg) {
        return new Answer(300, msg, null);
    }

    /** Runs the server on its own: port from the first argument, else 8090 (the app's api_url setting). */
    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("API server at " + server.url());
    }
}
