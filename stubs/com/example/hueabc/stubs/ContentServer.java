// Stand-in for the app's content server (the host behind the Retrofit services in
// data/remote/service and the media addresses in the data). It serves the JSON files and media in
// stubs/content: plain Java 17, JDK only.
package com.example.hueabc.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * GET /{templateType,template,sound,alphabet,shape}?page=P&limit=L answers
 * {"code":200,"data":[...]} with items P*L .. P*L+L-1 of the JSON array in
 * &lt;content&gt;/&lt;endpoint&gt;.json (pages count from 0; a page past the end has an empty data
 * list). GET /media/&lt;name&gt; serves &lt;content&gt;/media/&lt;name&gt;. Anything else is 404.
 * The content folder is the system property hueabc.content.dir, else stubs/content under the
 * working directory.
 */
public final class ContentServer {

    public static final String CONTENT_DIR_PROPERTY = "hueabc.content.dir";
    public static final int DEFAULT_PORT = 8089;

    private static final String[] ENDPOINTS = {"templateType", "template", "sound", "alphabet", "shape"};
    /**
     * A request without a limit parameter gets this many items per page; a missing page parameter
     * means page 0.
     */
    private static final int DEFAULT_LIMIT = 20;

    private final HttpServer server;
    private final ExecutorService executor;
    private final Path contentDir;

    private ContentServer(HttpServer server, ExecutorService executor, Path contentDir) {
        this.server = server;
        this.executor = executor;
        this.contentDir = contentDir;
    }

    /** Starts on 127.0.0.1; port 0 picks any free port. */
    public static ContentServer start(int port) throws IOException {
        String dir = System.getProperty(CONTENT_DIR_PROPERTY);
        // The property is read once per start, and a relative folder is resolved against the
        // working directory, so a later change of either does not move a running server.
        Path contentDir = Paths.get(dir != null && !dir.isEmpty() ? dir : "stubs/content").toAbsolutePath();
        // The server binds to the loopback address only, and a backlog of 0 lets the system pick
        // its default queue length.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // Four daemon threads handle requests side by side and do not keep the JVM alive on their
        // own; main() joins its own thread to stay up.
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        });
        ContentServer contentServer = new ContentServer(server, executor, contentDir);
        // A single context at the root sends every path to handle(), which does its own routing.
        server.createContext("/", contentServer::handle);
        server.setExecutor(executor);
        server.start();
        return contentServer;
    }

    public int getPort() {
        // This is the port actually bound, so it gives the real number when start() was given 0.
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        // The base ends with a slash so that relative paths such as "template" resolve under the
        // root.
        return "http://localhost:" + getPort() + "/";
    }

    public void stop() {
        // There is no grace period; shutdownNow() then interrupts any handler still running.
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        // A non-numeric argument throws NumberFormatException out of main() before anything is
        // bound.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        ContentServer contentServer = start(port);
        System.out.println("Content server on " + contentServer.getBaseUrl() + " serving " + contentServer.contentDir);
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // Every other method, HEAD included, gets 405.
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", bytes("Method not allowed"));
                return;
            }
            String path = exchange.getRequestURI().getPath();
            // The media prefix is checked before the data endpoints, and an endpoint must match
            // exactly: "/template/" or "/template/1" gives 404.
            if (path.startsWith("/media/")) {
                serveMedia(exchange, path.substring("/media/".length()));
                return;
            }
            for (String endpoint : ENDPOINTS) {
                if (path.equals("/" + endpoint)) {
                    servePage(exchange, endpoint);
                    return;
                }
            }
            send(exchange, 404, "text/plain", bytes("Not found"));
        } catch (RuntimeException | IOException e) {
            try {
                send(exchange, 500, "text/plain", bytes("Server error: " + e));
            } catch (IOException | RuntimeException ignored) {
                // the response had already started
            }
        } finally {
            // The exchange is closed on every path, including after a failed error reply.
            exchange.close();
        }
    }

    private void servePage(HttpExchange exchange, String endpoint) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        int page;
        int limit;
        try {
            // An empty value such as "page=" also fails to parse and gives 400.
            page = Integer.parseInt(query.getOrDefault("page", "0"));
            limit = Integer.parseInt(query.getOrDefault("limit", String.valueOf(DEFAULT_LIMIT)));
        } catch (NumberFormatException e) {
            send(exchange, 400, "text/plain", bytes("page and limit must be integers"));
            return;
        }
        // The file is looked up and read on each request, so edits to the content folder show
        // without a restart.
        Path file = contentDir.resolve(endpoint + ".json");
        if (!Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", bytes("No data for " + endpoint));
            return;
        }
        // A file that is not a JSON array makes splitArray throw IllegalArgumentException, which
        // handle() turns into a 500.
        List<String> items = splitArray(Files.readString(file, StandardCharsets.UTF_8));
        StringBuilder body = new StringBuilder("{\"code\":200,\"data\":[");
        // A negative page, or a limit of 0 or less, gives an empty data list rather than an error.
        if (page >= 0 && limit > 0) {
            // The product is computed in long so that a large page times limit cannot wrap. For
            // example, page 2 and limit 20 give from 40 and to min(60, size); with 45 items that
            // is items 40 to 44, and with 30 items "to" falls below "from" and the list stays
            // empty.
            long from = (long) page * limit;
            long to = Math.min(from + limit, items.size());
            for (long i = from; i < to; i++) {
                if (i > from) body.append(',');
                // Each item is copied as raw text, so the data keeps the exact JSON of the file.
                body.append(items.get((int) i));
            }
        }
        body.append("]}");
        send(exchange, 200, "application/json; charset=utf-8", bytes(body.toString()));
    }

    private void serveMedia(HttpExchange exchange, String rawName) throws IOException {
        String name = URLDecoder.decode(rawName, StandardCharsets.UTF_8);
        Path file = contentDir.resolve("media").resolve(name);
        // A name with a separator or a leading dot gives 404: "..", ".hidden" and "sub/x.png" are
        // all refused before the file is read.
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")
                || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", bytes("Not found"));
            return;
        }
        // The whole file is read even for a range request, and the int casts below rely on this
        // array's length.
        byte[] data = Files.readAllBytes(file);
        String type = contentType(name);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = exchange.getRequestHeaders().getFirst("Range");
        // A request with no Range header, another unit or several ranges gets the full file with
        // 200.
        if (range == null || !range.startsWith("bytes=") || range.contains(",")) {
            send(exchange, 200, type, data);
            return;
        }
        // One byte range ("bytes=a-b", "bytes=a-" or "bytes=-n"), as media players ask for.
        String spec = range.substring("bytes=".length()).trim();
        int dash = spec.indexOf('-');
        long start;
        long end;
        try {
            if (dash < 0) throw new NumberFormatException(spec);
            String a = spec.substring(0, dash).trim();
            String b = spec.substring(dash + 1).trim();
            if (a.isEmpty()) {
                // In suffix form, "bytes=-500" on a 2000-byte file gives 1500 to 1999, and a
                // suffix longer than the file starts at 0.
                start = Math.max(0, data.length - Long.parseLong(b));
                end = data.length - 1;
            } else {
                start = Long.parseLong(a);
                // An open end runs to the last byte, and a closed end is clipped to it:
                // "bytes=0-99999" on 2000 bytes gives 0 to 1999.
                end = b.isEmpty() ? data.length - 1 : Math.min(Long.parseLong(b), data.length - 1);
            }
        } catch (NumberFormatException e) {
            // A malformed range, such as one with no dash, "bytes=-" or a non-number, is ignored
            // and the full file is sent.
            send(exchange, 200, type, data);
            return;
        }
        if (start >= data.length || start > end) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
            send(exchange, 416, "text/plain", new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
        // For example, "bytes=0-99" copies 100 bytes and reports "bytes 0-99/2000".
        byte[] part = new byte[(int) (end - start + 1)];
        System.arraycopy(data, (int) start, part, 0, part.length);
        send(exchange, 206, type, part);
    }

    private static String contentType(String name) {
        // The extension is matched regardless of case, and an unknown extension falls back to a
        // generic binary type.
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".json")) return "application/json";
        if (lower.endsWith(".mp4")) return "video/mp4";
        if (lower.endsWith(".mp3")) return "audio/mpeg";
        if (lower.endsWith(".wav")) return "audio/wav";
        return "application/octet-stream";
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> result = new HashMap<>();
        // A URL without a query gives an empty map, so the defaults apply.
        if (rawQuery == null) return result;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            // A key without "=" maps to an empty string, and the first occurrence of a repeated
            // key wins: "page=1&page=2" gives page 1.
            result.putIfAbsent(key, value);
        }
        return result;
    }

    /**
     * Splits the text of a top-level JSON array into the text of its elements (trimmed), honouring
     * strings and nesting; the elements themselves are passed through unparsed.
     */
    static List<String> splitArray(String json) {
        String text = json.trim();
        // A leading byte-order mark is dropped before the bracket check.
        if (text.startsWith("\uFEFF")) text = text.substring(1).trim();
        if (!text.startsWith("[") || !text.endsWith("]")) {
            throw new IllegalArgumentException("data file is not a JSON array");
        }
        List<String> items = new ArrayList<>();
        int depth = 0;
        boolean inString = false;
        int start = 1;
        // The loop runs between the outer brackets, and start marks where the current element
        // began.
        for (int i = 1; i < text.length() - 1; i++) {
            char c = text.charAt(i);
            if (inString) {
                if (c == '\\') {
                    // The escaped character is skipped, so \" does not end the string.
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '[' || c == '{') {
                // Depth counts open brackets and braces, so a comma inside a nested value does not
                // split it: [{"a":[1,2]},3] gives two items.
                depth++;
            } else if (c == ']' || c == '}') {
                depth--;
            } else if (c == ',' && depth == 0) {
                items.add(text.substring(start, i).trim());
                start = i + 1;
            }
        }
        String last = text.substring(start, text.length() - 1).trim();
        // "[]" yields an empty list, while "[1]" yields one item from the text after the last
        // top-level comma.
        if (!last.isEmpty() || !items.isEmpty()) items.add(last);
        return items;
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        // By the HttpExchange contract, -1 means no body; 0 would mean a chunked body of any
        // length.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            // Closing the body stream completes the response.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
