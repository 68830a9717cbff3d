/*
 * Runs a JDK HttpServer on a free loopback port. Tests register an Answer per path with serve,
 * then point code at url(path). handle records each request's URI and headers. It looks up the
 * answer by the full URI, then by the path alone, and writes it, cutting a byte range out of a 200
 * answer when asked. The answer map and the request lists are concurrent collections, because the
 * server thread writes them while the test thread reads.
 */
package testing;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** A loopback HTTP server for tests: serves bytes by path, answers Range requests, records the paths asked for. */
public final class LocalServer implements AutoCloseable {
    /**
     * The fixed status, content type and body served for one path.
     */
    private static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final Map<String, Answer> answers = new ConcurrentHashMap<>();
    /**
     * Full request URIs, path plus query, in arrival order.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final List<Map<String, List<String>>> requestHeaders = new CopyOnWriteArrayList<>();

    public LocalServer() throws IOException {
        // Port 0 lets the system pick a free port, which url reads back. A backlog of 0 uses the
        // system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public LocalServer serve(String path, String type, byte[] body) {
        return serve(path, 200, type, body);
    }

    public LocalServer serve(String path, String type, String body) {
        return serve(path, 200, type, body.getBytes(StandardCharsets.UTF_8));
    }

    public LocalServer serve(String path, int status, String type, byte[] body) {
        // A later serve for the same path replaces the earlier answer, so a test can change a
        // response partway through.
        answers.put(path, new Answer(status, type, body));
        return this;
    }

    /** The absolute URL of a path on this server. */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().toString();
        requests.add(path);
        requestHeaders.add(exchange.getRequestHeaders());
        Answer answer = answers.get(path);
        if (answer == null) {
            // A query string makes the full-URI lookup miss, so the path alone is tried next. An
            // answer registered with a query matches only that exact query.
            answer = answers.get(exchange.getRequestURI().getPath());
        }
        if (answer == null) {
            // Unknown paths get a 404 with an empty body.
            answer = new Answer(404, "text/plain", new byte[0]);
        }
        byte[] body = answer.body;
        int status = answer.status;
        String range = exchange.getRequestHeaders().getFirst("Range");
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (status == 200 && range != null && range.startsWith("bytes=")) {
            // The -1 limit keeps the trailing empty string, so an open range such as bytes=100-
            // yields ["100", ""] rather than a single element.
            String[] bounds = range.substring(6).split("-", -1);
            int from = Integer.parseInt(bounds[0]);
            // Example: a 4096-byte body with bytes=100- gives from 100, to 4095, a 3996-byte part,
            // Content-Range bytes 100-4095/4096 and status 206. An end past the body is clamped to
            // the last byte.
            int to = bounds[1].isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(bounds[1]), body.length - 1);
            byte[] part = new byte[Math.max(0, to - from + 1)];
            System.arraycopy(body, from, part, 0, part.length);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            body = part;
            status = 206;
        }
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        if (head) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        }
        // In HttpServer a length of -1 means no body and 0 means chunked. Empty bodies and HEAD
        // therefore send -1, and HEAD sets Content-Length itself.
        exchange.sendResponseHeaders(status, head ? -1 : (body.length == 0 ? -1 : body.length));
        if (!head && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    @Override
    public void close() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }
}
