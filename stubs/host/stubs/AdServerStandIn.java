/*
 * Stand-in for the local-ad server, which can't be had here: a small HTTP server on loopback that
 * answers every request for /localadservice/NAME with the file NAME from its folder (404 when there
 * is none; "${server}" in a .php reply stands for its own address) and keeps each request's path and
 * body. The app is pointed at it through the
 * "adserver.url" system property (bvp_Application.adServerUrl()).
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdServerStandIn implements Closeable {

    /** The JSON replies shipped with the stand-in. */
    public static final Path DEFAULT_REPLIES = Paths.get("stubs", "adserver");

    public final Path replies;
    public final HttpServer server;
    /** "NAME?BODY" of every request, in arrival order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public AdServerStandIn(Path replies) throws IOException {
        this.replies = replies;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/localadservice/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/localadservice/".length());
            requests.add(name + "?" + URLDecoder.decode(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), "UTF-8"));
            Path file = replies.resolve(name);
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            if (name.endsWith(".php")) {
                body = new String(body, StandardCharsets.UTF_8).replace("${server}", baseUrl()).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/json");
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Starts the stand-in and points the app at it. */
    public static AdServerStandIn start(Path replies) throws IOException {
        AdServerStandIn standIn = new AdServerStandIn(replies);
        System.setProperty("adserver.url", standIn.baseUrl());
        return standIn;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/localadservice/";
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("adserver.url");
    }
}
