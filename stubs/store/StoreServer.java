/*
 * Stand-in for the app store's details pages, which ParseTask reads; not compiled into the app.
 * Serves /store/apps/details?id=PACKAGE on 127.0.0.1 for the apps listed in apps.txt (package,
 * a tab, the app's name), titled as the store titles them, and 404 for any other app.
 *
 * Start it from the project's root:  java stubs/store/StoreServer.java [port] [apps file]
 * Port 0 takes a free one. The first line printed is the address to give ParseTask as the
 * system property jslib.store.
 */

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StoreServer {

    public static void main(String[] args) throws Exception {
        Map<String, String> names = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(args.length > 1 ? args[1] : "stubs/store/apps.txt"))) {
            String[] parts = line.split("\t", 2);
            if (parts.length == 2) {
                names.put(parts[0], parts[1].replace("&", "&amp;").replace("<", "&lt;"));
            }
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/store/apps/details", exchange -> {
            String id = null;
            String query = exchange.getRequestURI().getQuery();
            // hl and all other parameters are ignored here, while the store uses hl to pick the
            // page's language.
            for (String param : query == null ? new String[0] : query.split("&")) {
                if (param.startsWith("id=")) {
                    id = param.substring(3);
                }
            }
            String name = names.get(id);
            byte[] body = (name == null ? "Not Found"
                    : "<!DOCTYPE html><html><head><title>" + name + " - Apps on Google Play</title></head>"
                    + "<body><h1>" + name + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(name == null ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/store/apps/details?hl=en&id=");
    }
}
