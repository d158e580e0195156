// Stand-in server for the app's outside servers (the ad-mediation backend at https://api.example/
// and its crash store at https://sentry.example/api/4/store/): it answers from the data files of a
// folder and records every request it receives. It listens on 127.0.0.1 only.
package server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes a request by its path to the first matching handler. The ad-mediation routes, with the
 * data files they answer from:
 * <ul>
 * <li>POST /{appId}/ids: ads/{appId}/networks.json, the app's user id and ad networks;</li>
 * <li>POST /waterfall/{appId}/{zoneId}: ads/{appId}/zones/{zoneId}.json, the zone's waterfall
 * items, gap times and timeout;</li>
 * <li>POST /view/{requestId} (waterfall reports) and POST /api/4/store/ (crash reports): an empty
 * answer.</li>
 * </ul>
 * A missing data file is a 404 whose body is {"name": reason}.
 */
public class StandInServer {

    /** Answers one request; {@code path} holds the groups of the route's pattern. */
    public interface Handler {
        void handle(HttpExchange exchange, Matcher path) throws IOException;
    }

    /** One request as received. */
    public static class Received {
        public final String method;
        public final String path;
        public final Headers headers;
        public final String body;

        Received(String method, String path, Headers headers, String body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }
    }

    private final File dataDir;
    private final int requestedPort;
    private final Map<Pattern, Handler> routes = new LinkedHashMap<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private HttpServer http;

    /** Port 0 takes a free port. */
    public StandInServer(File dataDir, int port) {
        this.dataDir = dataDir;
        this.requestedPort = port;
        route("/([\\w-]+)/ids", (exchange, path) ->
                answerFile(exchange, "ads/" + path.group(1) + "/networks.json"));
        route("/waterfall/([\\w-]+)/([\\w-]+)", (exchange, path) ->
                answerFile(exchange, "ads/" + path.group(1) + "/zones/" + path.group(2) + ".json"));
        route("/view/[\\w-]+", (exchange, path) -> answer(exchange, 200, null));
        route("/api/4/store/", (exchange, path) -> answer(exchange, 200, null));
    }

    public void route(String pathPattern, Handler handler) {
        routes.put(Pattern.compile(pathPattern), handler);
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        http.createContext("/", this::dispatch);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The requests received so far whose path starts with the prefix, oldest first. */
    public List<Received> received(String pathPrefix) {
        List<Received> result = new ArrayList<>();
        for (Received request : received) {
            if (request.path.startsWith(pathPrefix)) {
                result.add(request);
            }
        }
        return result;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        received.add(new Received(exchange.getRequestMethod(), path, exchange.getRequestHeaders(),
                new String(body, StandardCharsets.UTF_8)));
        try {
            for (Map.Entry<Pattern, Handler> route : routes.entrySet()) {
                Matcher matcher = route.getKey().matcher(path);
                if (matcher.matches()) {
                    route.getValue().handle(exchange, matcher);
                    return;
                }
            }
            answer(exchange, 404, "{\"name\":\"no route for " + path + "\"}");
        } finally {
            exchange.close();
        }
    }

    /** Answers with the JSON of a file of the data folder. */
    public void answerFile(HttpExchange exchange, String relativePath) throws IOException {
        File file = new File(dataDir, relativePath);
        if (!file.isFile()) {
            answer(exchange, 404, "{\"name\":\"no data in " + relativePath + "\"}");
            return;
        }
        answer(exchange, 200, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** A null JSON answers with an empty body. */
    public void answer(HttpExchange exchange, int code, String json) throws IOException {
        if (json == null) {
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Arguments: the data folder, then the port (8080 if left out). */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        server.start();
        System.out.println("Stand-in server on http://127.0.0.1:" + server.port() + "/, data in " + args[0]);
    }
}
