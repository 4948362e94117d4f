/*
 * Stand-in for the servers earthquake.usgs.gov and api.data.go.kr, which can't be reached here: a
 * small HTTP server on 127.0.0.1 that serves the files under stubs/standin/www/<host>/<path>
 * (whatever the query string), and the one setting of a run that points the http and https URLs
 * of those two hosts at it. Every other URL keeps the JDK's own handler.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;

public final class LocalHosts {
    private static final Set<String> HOSTS = Set.of("earthquake.usgs.gov", "api.data.go.kr");
    private static boolean started;

    private LocalHosts() {
    }

    /** Starts the server and points the two hosts at it, once for the whole JVM. */
    public static synchronized void start() throws IOException {
        if (started) {
            return;
        }
        Path root = Paths.get("stubs", "standin", "www").toAbsolutePath();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            byte[] body = file.startsWith(root) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        String local = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // URLs made before the factory is set keep the JDK's handlers, and pass them on to URLs
        // made against them.
        URL http = new URL("http://127.0.0.1/");
        URL https = new URL("https://127.0.0.1/");
        try {
            URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("http") && !protocol.equals("https")
                    ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    if (HOSTS.contains(url.getHost())) {
                        // Requests to https URLs of these hosts go out as plain http to the local
                        // server.
                        return new URL(http, local + url.getHost() + url.getFile()).openConnection();
                    }
                    return new URL(protocol.equals("http") ? http : https, url.toString()).openConnection();
                }
            });
            server.start();
        } catch (Error alreadySet) {
            // An earlier class loader of this JVM has set the factory, and its server answers.
        }
        started = true;
    }
}
