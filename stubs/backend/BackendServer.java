/**
 * Stand-in for the distributor's servers (stubs/, see README): serves the backend stand-in
 * (Backend) over HTTP on 127.0.0.1 with the JDK's HttpServer: POST /SpringWebApi/rest/api/NAME
 * (ApiService), POST /NPFDAS/ep/pdms/NAME (OtpService) and the static pages under /WebApi/
 * (ApiConfig.legacyBaseUrl). start() runs it once per JVM on a free port and points the app at it
 * through the system property raldeto.server.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** The system property that points the app's base URLs at a server (ApiConfig.onServer). */
    public static final String SERVER_PROPERTY = "raldeto.server";

    /** Where the seed data is read from; default stubs/backend/backend-data.json under the working directory. */
    public static final String DATA_PROPERTY = "raldeto.backend.data";

    /**
     * The JVM-wide record of the running stand-in's address (System properties are shared by every
     * class loader, e.g. Robolectric's sandboxes, so it starts once per JVM).
     */
    private static final String RUNNING = "raldeto.backend.running";

    private static final String API = "/SpringWebApi/rest/api/";
    private static final String OTP = "/NPFDAS/ep/pdms/";
    private static final String PAGES = "/WebApi/";
    /** The stand-in's SMS outbox: GET /standin/outbox?mobile=N gives the last OTP sent to N. */
    private static final String OUTBOX = "/standin/outbox";

    private BackendServer() {
    }

    /**
     * Starts the stand-in unless it already runs in this JVM, sets raldeto.server to its address
     * and returns that address (http://127.0.0.1:PORT).
     */
    public static String start() {
        synchronized (System.getProperties()) {
            String address = System.getProperty(RUNNING);
            if (address == null) {
                try {
                    String data = System.getProperty(DATA_PROPERTY);
                    Path file = data != null ? Paths.get(data)
                            : Paths.get(System.getProperty("user.dir"), "stubs", "backend", "backend-data.json");
                    Backend backend = new Backend(file);
                    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                    server.createContext("/", exchange -> handle(backend, exchange));
                    server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                        Thread thread = new Thread(runnable, "backend-stand-in");
                        thread.setDaemon(true);
                        return thread;
                    }));
                    // The server's dispatcher thread takes the daemon flag of the thread that
                    // starts it, so the stand-in never keeps the JVM alive.
                    Thread starter = new Thread(server::start, "backend-stand-in-start");
                    starter.setDaemon(true);
                    starter.start();
                    starter.join();
                    address = "http://127.0.0.1:" + server.getAddress().getPort();
                    System.setProperty(RUNNING, address);
                } catch (IOException | InterruptedException e) {
                    throw new IllegalStateException("The backend stand-in could not start", e);
                }
            }
            System.setProperty(SERVER_PROPERTY, address);
            return address;
        }
    }

    private static void handle(Backend backend, HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.startsWith(API) && "POST".equals(method)) {
                JsonElement reply = backend.api(path.substring(API.length()), body(exchange));
                send(exchange, reply == null ? 404 : 200, reply == null ? "{}" : reply.toString(), "application/json");
            } else if (path.startsWith(OTP) && "POST".equals(method)) {
                JsonElement reply = backend.otp(path.substring(OTP.length()), body(exchange));
                send(exchange, reply == null ? 404 : 200, reply == null ? "{}" : reply.toString(), "application/json");
            } else if (path.equals(OUTBOX) && "GET".equals(method)) {
                String query = exchange.getRequestURI().getQuery();
                String otp = query != null && query.startsWith("mobile=") ? backend.lastOtp(query.substring("mobile=".length())) : null;
                send(exchange, 200, otp == null ? "" : otp, "text/plain");
            } else if (path.startsWith(PAGES) && "GET".equals(method) && path.length() > PAGES.length()) {
                send(exchange, 200, page(path.substring(PAGES.length()), exchange.getRequestURI()), "text/html");
            } else {
                send(exchange, 404, "<html><body><h1>Not found</h1></body></html>", "text/html");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"error\":\"" + e + "\"}", "application/json");
        } finally {
            exchange.close();
        }
    }

    /** A small page for each static page of the legacy site (tariff, energy and safety tips, feedback, ...). */
    private static String page(String name, URI uri) {
        String title = name.replaceAll("\\.(html|jsp)$", "").replace('_', ' ');
        StringBuilder html = new StringBuilder("<html><head><title>").append(title).append("</title></head><body><h1>")
                .append(title).append("</h1>");
        if (name.startsWith("feedback")) {
            String query = uri.getQuery();
            String token = query != null && query.startsWith("token=") ? query.substring("token=".length()) : null;
            String email = standin.IdTokens.verify(token);
            html.append(email != null ? "<p>Feedback from " + email + "</p><form><textarea name=\"text\"></textarea></form>"
                    : "<p>Please sign in to give feedback.</p>");
        } else {
            html.append("<p>Raldeto Power: ").append(title).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement body = JsonParser.parseReader(in);
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    private static void send(HttpExchange exchange, int status, String text, String type) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
