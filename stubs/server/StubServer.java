// Stand-in for the app's own API servers: a local HTTP server (reached through http.proxyHost/http.proxyPort) that answers by path.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    /** Computes the reply body from the request's query and form parameters. */
    public interface Handler {
        Object handle(Map<String, String> params) throws Exception;
    }

    /** An error the API reports in its envelope, as {code, message}. */
    public static class ApiException extends Exception {
        final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static HttpServer server;

    static {
        WeatherApi.register();
        LuckApi.register();
        AlmanacApi.register();
        CompassApi.register();
        CalendarNewsApi.register();
        KnowageApi.register();
    }

    /** Adds an endpoint; the path is the URL's path, e.g. "/weather/queryV1.do"; a path ending in "*" takes every path it begins. */
    public static void route(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    /** Starts the server once (port from -Dstub.port, else an ephemeral one) and returns its port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.port", 0)), 0);
            server.createContext("/", StubServer::serve);
            server.start();
        }
        return server.getAddress().getPort();
    }

    /** Starts the server and points the JVM's plain-http proxy at it. */
    public static int startAsProxy() throws IOException {
        int port = start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    /** The {code, message, data} envelope with the payload as a JSON string. */
    public static String ok(Object payload) {
        return envelope(200, "ok", JSON.toJSONString(payload));
    }

    static String envelope(int code, String message, String data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", data);
        return reply.toJSONString();
    }

    private static void serve(HttpExchange exchange) throws IOException {
        // A proxied request names the whole URL; getPath is the same for both forms.
        String path = exchange.getRequestURI().getPath();
        Handler handler = ROUTES.get(path);
        for (Map.Entry<String, Handler> e : ROUTES.entrySet()) {
            String key = e.getKey();
            if (handler == null && key.endsWith("*") && path.startsWith(key.substring(0, key.length() - 1))) {
                handler = e.getValue();
            }
        }
        int status = 200;
        Object body;
        if (handler == null) {
            status = 404;
            body = "not found";
        } else {
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            params.put("path", path);
            try {
                body = handler.handle(params);
            } catch (ApiException e) {
                body = envelope(e.code, e.getMessage(), null);
            } catch (Exception e) {
                throw new IOException(e);
            }
            if (body == null) {
                status = 404;
                body = "not found";
            }
        }
        byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "application/octet-stream"
                : "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The date parameter as yyyy-MM-dd, else an error code 400. */
    static java.time.LocalDate date(String text) throws ApiException {
        try {
            return java.time.LocalDate.parse(text == null ? "" : text);
        } catch (java.time.format.DateTimeParseException e) {
            throw new ApiException(400, "日期格式错误");
        }
    }
}
