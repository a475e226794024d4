package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which is its maker's and can't be had here. It listens on
 * loopback, takes form POSTs under /aq/app/{name} and /aq/{lotteryCode}/{name} and answers
 * {"rescode":"0","resmsg":..,"data":..}, or another rescode with a message on failure.
 * Start it with: java stubserver.GpcStubServer [port] (see README).
 */
public class GpcStubServer {

    private final Gson gson = new Gson();
    private final AppApi app = new AppApi();
    private volatile Clock clock;
    private HttpServer server;

    public GpcStubServer(Clock clock) {
        this.clock = clock;
    }

    /** The server's own time: which draws are published follows it. */
    public void setClock(Clock clock) {
        this.clock = clock;
    }

    /** Who holds a licence; by default nobody does, as no payment can complete here. */
    public void setLicences(AppApi.Licences licences) {
        app.licences = licences;
    }

    /** Feedback sent so far, each with username, title, content and contact. */
    public List<Map<String, String>> feedback() {
        return app.feedback;
    }

    public GpcStubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/aq/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            String[] parts = exchange.getRequestURI().getPath().split("/");
            if (parts.length != 4) {
                throw new IllegalArgumentException("未知接口");
            }
            Object data = route(parts[2], parts[3], form(exchange));
            reply.put("rescode", "0");
            reply.put("resmsg", "成功");
            reply.put("data", data);
        } catch (RuntimeException e) {
            reply.put("rescode", "1");
            reply.put("resmsg", e.getMessage());
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object route(String lotteryCode, String name, Map<String, String> form) {
        if ("app".equals(lotteryCode)) {
            return app.handle(name, form, LocalDateTime.now(clock));
        }
        DrawKind kind = DrawKind.byCode(lotteryCode);
        if (kind == null) {
            throw new IllegalArgumentException("不支持的彩种:" + lotteryCode);
        }
        LocalDateTime now = LocalDateTime.now(clock);
        switch (name) {
            case "car_type":
                return LotteryApi.carTypes(kind);
            case "car_number":
                return LotteryApi.carNumbers(kind, now, form);
            case "open_history":
                return LotteryApi.history(kind, now, form);
            case "data_analyse_type":
                return LotteryApi.analyseTypes(kind);
            case "data_analyse":
                return LotteryApi.analyse(kind, now, form);
            default:
                throw new IllegalArgumentException("未知接口:" + name);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8931;
        GpcStubServer server = new GpcStubServer(Clock.systemDefaultZone()).start(port);
        System.out.println("stand-in server at " + server.baseUrl());
    }
}
