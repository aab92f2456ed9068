package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend (the made-up hosts api.shop.example, service.example,
 * res.shop.example, ...): HTTPS on 127.0.0.1:443 and HTTP on 127.0.0.1:80, one server for every
 * host name, as the hosts file beside it maps them all here. This class is the transport: it
 * reads the request (query, form, multipart or JSON body, the token header) and hands it to
 * {@link Backend}, which does the work over the data of DIR/data.json.
 * Runs in its own JVM (StandInRunListener starts it) until its stdin closes:
 * java -cp CLASSES:GSON_JAR standin.StandInServer DIR
 * Settings (system properties): standin.httpsPort (443), standin.httpPort (80), standin.log
 * (a file that gets every log line too, the SMS codes among them).
 */
public final class StandInServer {
    private static PrintStream logFile;

    private final Path dir;
    private Backend backend;
    private HttpsServer https;
    private HttpServer http;
    private ExecutorService executor;

    public StandInServer(Path dir) {
        this.dir = dir;
    }

    public static void main(String[] args) throws Exception {
        String logPath = System.getProperty("standin.log");
        if (logPath != null && !logPath.isEmpty()) {
            Files.createDirectories(Paths.get(logPath).toAbsolutePath().getParent());
            logFile = new PrintStream(new FileOutputStream(logPath, false), true, "UTF-8");
        }
        StandInServer server = new StandInServer(Paths.get(args[0]));
        server.start();
        System.out.println("[stand-in] ready");
        System.out.flush();
        while (System.in.read() != -1) {
            // runs until stdin closes: the test JVM closes it, or dies
        }
        server.stop();
        System.exit(0);
    }

    /** One line to stdout (forwarded by the listener) and to the log file. */
    static synchronized void log(String line) {
        System.out.println("[stand-in] " + line);
        System.out.flush();
        if (logFile != null) {
            logFile.println(line);
        }
    }

    public synchronized void start() throws Exception {
        backend = new Backend(dir.resolve("data.json"));
        InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        int httpsPort = Integer.getInteger("standin.httpsPort", 443);
        int httpPort = Integer.getInteger("standin.httpPort", 80);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        });

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(dir.resolve("server.p12"))) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::handle);
        https.setExecutor(executor);

        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);

        https.start();
        http.start();
        log("https://127.0.0.1:" + httpsPort + " and http://127.0.0.1:" + httpPort + " serving "
                + dir.resolve("data.json"));
    }

    public synchronized void stop() {
        if (https != null) {
            https.stop(0);
            https = null;
        }
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        log("stopped");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            String scheme = exchange instanceof HttpsExchange ? "https" : "http";
            // from the request line as sent: java.net.URI reads "//api/..." as a host name
            String requestTarget = exchange.getRequestURI().toString().replaceFirst("^[a-z]+://[^/]*", "");
            int queryStart = requestTarget.indexOf('?');
            String rawPath = queryStart < 0 ? requestTarget : requestTarget.substring(0, queryStart);
            String rawQuery = queryStart < 0 ? null : requestTarget.substring(queryStart + 1);
            String target = exchange.getRequestMethod() + " " + scheme + "://" + host + rawPath;

            Backend.Reply reply;
            try {
                Backend.Request request = new Backend.Request();
                request.method = exchange.getRequestMethod();
                // taken as sent: a doubled slash matches no route, as on a strict server
                request.path = URLDecoder.decode(rawPath, StandardCharsets.UTF_8);
                request.token = exchange.getRequestHeaders().getFirst("token");
                request.remoteIp = exchange.getRemoteAddress().getAddress().getHostAddress();
                readQuery(rawQuery, request);
                readBody(exchange.getRequestHeaders().getFirst("Content-Type"),
                        exchange.getRequestBody().readAllBytes(), request);
                reply = backend.handle(request);
            } catch (RuntimeException e) {
                reply = Backend.Reply.json(500, Backend.envelope(500, "服务器错误：" + e, null, null));
                e.printStackTrace(System.out);
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
            if (reply.bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.bytes);
                }
            }
            log(target + " -> " + reply.status + (reply.note == null ? "" : " " + reply.note));
        }
    }

    private static void readQuery(String rawQuery, Backend.Request request) {
        if (rawQuery == null || rawQuery.isEmpty()) {
            return;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            request.params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Form fields and multipart text parts go to params, files to files, a JSON body to json. */
    private static void readBody(String contentType, byte[] body, Backend.Request request) {
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (body.length == 0) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            readQuery(new String(body, StandardCharsets.UTF_8), request);
        } else if (type.startsWith("multipart/")) {
            String boundary = contentType.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
            readMultipart(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), request);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                request.json = com.google.gson.JsonParser.parseString(text).getAsJsonObject();
            }
        }
    }

    private static void readMultipart(byte[] body, byte[] boundary, Backend.Request request) {
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int partStart = start + boundary.length + 2; // past the boundary and its CRLF
            int next = indexOf(body, boundary, partStart);
            if (next < 0 || partStart >= body.length) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2); // less CRLF
            String name = headers.replaceFirst("(?is).*\\bname=\"([^\"]*)\".*", "$1");
            if (headers.matches("(?is).*\\bfilename=\"[^\"]*\".*")) {
                request.files.put(name, content);
                request.fileNames.put(name, headers.replaceFirst("(?is).*\\bfilename=\"([^\"]*)\".*", "$1"));
            } else {
                request.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
