// Stand-in for the app's backend (the real one cannot be had here): see the class comment below.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend (Config.URL_API): one URL, HTTP POST with multipart/form-data
 * string fields, one JSON object per reply; a GET under /cdn/ answers with a placeholder picture.
 * The work is done by Backend on in-memory state seeded from a JSON file.
 * Run: java -cp target/stubserver stubserver.Server [port] [seed.json]
 */
public final class Server {

    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;

    private Server(HttpServer http, ExecutorService pool, Backend backend) { this.http = http; this.pool = pool; this.backend = backend; }

    public static void main(String[] args) {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : "stubs/server/seed.json");
        System.out.println("[stubserver] listening on http://127.0.0.1:" + s.port() + "/");
    } // main

    /** Starts the server on the port (0 = any free port) with the state read from seedPath. */
    public static Server start(int port, String seedPath) {
        try {
            Backend backend = new Backend(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8));
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; });
            http.setExecutor(pool);
            backend.cdn = "http://127.0.0.1:" + http.getAddress().getPort() + "/cdn";
            http.createContext("/", serve(backend));
            http.start();
            return new Server(http, pool, backend);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    } // start

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        backend.shutdown();
        http.stop(0);
        pool.shutdownNow();
    } // stop

    /** The last code "sent" to this e-mail or phone (phone as digits: with or without its country code); null if none. */
    public String lastCode(String emailOrPhone) { return backend.lastCode(emailOrPhone); }

    /** The id of the account with this e-mail, or of the account a social token stands for; null if none. */
    public String userId(String emailOrToken) { return backend.userId(emailOrToken); }

    private static com.sun.net.httpserver.HttpHandler serve(Backend backend) {
        return ex -> {
            try {
                String path = ex.getRequestURI().getPath();
                boolean picture = ex.getRequestMethod().equals("GET") && path.startsWith("/cdn/");
                byte[] out = picture ? picture(path) : Json.write(backend.handle(fields(ex))).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", picture ? "image/png" : "application/json; charset=utf-8");
                ex.sendResponseHeaders(200, out.length);
                try (OutputStream os = ex.getResponseBody()) { os.write(out); }
            } catch (Exception e) {
                e.printStackTrace();
                ex.sendResponseHeaders(500, -1);
            } finally { ex.close(); }
        };
    } // serve

    /**
     * A placeholder for an image URL under /cdn/ (Backend.cdn): a PNG of one solid colour per kind of
     * picture: post covers amber, profile covers purple, user photos teal, the defaults grey.
     */
    private static byte[] picture(String path) throws IOException {
        int w = 96, h = 96, rgb = 0x26A69A;
        if (path.startsWith("/cdn/posts/") || path.endsWith("/book.png")) { w = 120; h = 180; rgb = 0xF0A030; }
        else if (path.contains("/cover")) { w = 480; h = 160; rgb = 0x8E5BB5; }
        if (path.startsWith("/cdn/i/default/")) rgb = 0x9E9E9E;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    } // picture

    /** The request's string fields: multipart/form-data parts, url-encoded body and query string. */
    private static Map<String, String> fields(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        if (ex.getRequestURI().getRawQuery() != null) urlencoded(ex.getRequestURI().getRawQuery(), f);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null) type = "";
        int b = type.indexOf("boundary=");
        if (type.startsWith("multipart/") && b >= 0) {
            String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, h));
                if (!m.find()) continue;
                String value = part.substring(h + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                f.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else if (body.length > 0) urlencoded(new String(body, StandardCharsets.UTF_8), f);
        return f;
    } // fields

    private static void urlencoded(String s, Map<String, String> f) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), StandardCharsets.UTF_8);
            f.put(k, e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
        }
    } // urlencoded

} // Server
