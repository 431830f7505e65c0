// Replacement for the app's backend server (stand-in for the real service), used by tests and the start command.
// BackendServer: the HTTP side. POST /carmanagerservice/interfaca dispatches on the "method"
// parameter; GET /filemanage/download.do?storeFileName=NAME serves a stored file.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {

    public static final int DEFAULT_PORT = 18080;

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final BackendState state;
    private final Map<String, Function<Params, Reply>> methods = new HashMap<>();
    private final Map<String, Function<Params, String>> pages = new HashMap<>();   // method -> HTML page

    private BackendServer(HttpServer http, BackendState state) {
        this.http = http;
        this.state = state;
        AccountMethods.install(methods, state);
        VehicleMethods.install(methods, state);
        StoreMethods.install(methods, state);
        RescueMethods.install(methods, state);
        HomeMethods.install(methods, state);
        MapMethods.install(methods, state);
        InsuranceMethods.install(methods, state);
        MerchantMethods.install(methods, state);
        MerryCarMethods.install(methods, state);
        CarSourceMethods.install(methods, state);
        PaymentMethods.install(methods, pages, state);
        HelpMethods.install(methods, pages, state);
        GoodsMethods.install(methods, state);
        http.createContext("/carmanagerservice/interfaca", this::handleMethod);
        http.createContext("/filemanage/download.do", this::handleDownload);
        http.createContext("/filemanage/upload.do", e -> VehicleMethods.upload(e, state));
        http.createContext("/wz/query", e -> VehicleMethods.queryViolations(e, state));
        http.setExecutor(executor);
    }

    /** Binds 127.0.0.1:port (0 = any free port), loads the seed and starts serving. */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http, BackendState.fromSeed());
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public BackendState state() {
        return state;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer server = start(port);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + server.port());
    }

    private void handleMethod(HttpExchange exchange) throws IOException {
        Reply reply;
        String method = "";
        try {
            Params params = Params.read(exchange, state);
            method = params.get("method");
            if (pages.containsKey(method)) {
                String page;
                synchronized (state) {
                    page = pages.get(method).apply(params);
                }
                send(exchange, 200, "text/html; charset=utf-8", page.getBytes(UTF_8));
                return;
            }
            Function<Params, Reply> handler = methods.get(method);
            if (handler == null) {
                reply = Reply.fail("unknown method");
            } else {
                synchronized (state) {
                    reply = handler.apply(params);
                }
            }
        } catch (Reply.Abort abort) {
            reply = abort.reply;
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.fail("服务器错误: " + e.getMessage());
        }
        System.out.println("[backend] " + method + " -> " + reply.respcode() + " " + reply.respmessage());
        send(exchange, 200, "application/json; charset=utf-8", reply.toJson().getBytes(UTF_8));
    }

    private void handleDownload(HttpExchange exchange) throws IOException {
        String name = Params.read(exchange, state).get("storeFileName");
        byte[] bytes = state.file(name);
        if (bytes == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
        } else {
            String type = URLConnection.guessContentTypeFromName(name);
            send(exchange, 200, type == null ? "application/octet-stream" : type, bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
