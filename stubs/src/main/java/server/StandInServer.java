// Stand-in server for the app's outside servers (the ad-mediation backend at https://api.example/
// and its crash store at https://sentry.example/api/4/store/) and for the app's own server (the URL
// settings of src/main/assets/settings.properties): it answers from the data files of a folder and
// records every request it receives. It listens on 127.0.0.1 only.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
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
 * <p>
 * The app's routes (GET query or POST form as the app sends them), with their data files; the JSON
 * shapes are those of app.weather.ui.EqListLoader:
 * <ul>
 * <li>GET /weather?cityid=a,b&amp;versioncode=N: an array of weather/{id}.json, one forecast per id
 * in the order asked, made fresh (see {@link #fresh}); an unknown id answers {"error": reason};</li>
 * <li>GET /timemachine?latitude=..&amp;longitude=..&amp;finaldate=..&amp;versioncode=N:
 * timemachine/{latitude}and{longitude}.json, one forecast object for any date;</li>
 * <li>GET /air: air.json; GET /earthquakes: earthquakes.json; GET /market?useremail=..&amp;versioncode=N:
 * market.json (keys "0", "1", ... one product row [id, sku, title, description, type, quota, price]
 * each, and "expired": [sku to consume]);</li>
 * <li>GET /places?place=..&amp;versioncode=N&amp;language=fa and GET /geocode?sensor=false&amp;address=..:
 * the results of places.json ({"results": [{"types", "formatted_address", "geometry": {"location":
 * {"lat", "lng"}}}]}) whose formatted_address contains the text; no text answers {"error_message"};</li>
 * <li>GET /route?orig_latlng=a,b&amp;dest_latlng=c,d&amp;versioncode=N: routes/{orig}_{dest}.json; an
 * unknown pair answers {"error_code": 404, "error_message": reason};</li>
 * <li>POST /register (mail, phone, versioncode, androidid, osversion, googleplaystatus), GET /purchase
 * (email, phone, sku, time, orderid, token, arg1-3, versioncode) and POST /contact (mail, message):
 * an empty answer, the request being recorded;</li>
 * <li>GET /house-ad and GET /link: the HTML pages house-ad.html and link.html;</li>
 * <li>GET /map/{layer}: the satellite map layer's HTML page map/{layer}.html.</li>
 * </ul>
 * Other app data files missing answer 404 {"error": reason}.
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
        /** The decoded query, null if none. */
        public final String query;
        public final Headers headers;
        public final String body;

        Received(String method, String path, String query, Headers headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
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
        // Routes are tried in the order they are added here, and this first pattern takes any
        // single path segment, so a path such as /map/ids is answered from ads/map/networks.json
        // and never reaches the map layer route.
        route("/([\\w-]+)/ids", (exchange, path) ->
                answerFile(exchange, "ads/" + path.group(1) + "/networks.json"));
        route("/waterfall/([\\w-]+)/([\\w-]+)", (exchange, path) ->
                answerFile(exchange, "ads/" + path.group(1) + "/zones/" + path.group(2) + ".json"));
        route("/view/[\\w-]+", (exchange, path) -> answer(exchange, 200, null));
        route("/api/4/store/", (exchange, path) -> answer(exchange, 200, null));
        route("/weather", (exchange, path) -> answerForecasts(exchange, query(exchange).get("cityid")));
        route("/timemachine", (exchange, path) -> {
            Map<String, String> query = query(exchange);
            answerData(exchange, "timemachine/" + query.get("latitude") + "and" + query.get("longitude") + ".json");
        });
        route("/air", (exchange, path) -> answerData(exchange, "air.json"));
        route("/earthquakes", (exchange, path) -> answerData(exchange, "earthquakes.json"));
        route("/market", (exchange, path) -> answerData(exchange, "market.json"));
        route("/places", (exchange, path) -> answerPlaces(exchange, query(exchange).get("place")));
        route("/geocode", (exchange, path) -> answerPlaces(exchange, query(exchange).get("address")));
        route("/route", (exchange, path) -> {
            Map<String, String> query = query(exchange);
            String name = "routes/" + query.get("orig_latlng") + "_" + query.get("dest_latlng") + ".json";
            String json = read(name);
            if (json == null) {
                answer(exchange, 404, "{\"error_code\":404,\"error_message\":\"no route in " + name + "\"}");
            } else {
                answer(exchange, 200, json);
            }
        });
        route("/register", (exchange, path) -> answer(exchange, 200, null));
        route("/purchase", (exchange, path) -> answer(exchange, 200, null));
        route("/contact", (exchange, path) -> answer(exchange, 200, null));
        route("/house-ad", (exchange, path) -> answerPage(exchange, "house-ad.html"));
        route("/link", (exchange, path) -> answerPage(exchange, "link.html"));
        route("/map/([\\w-]+)", (exchange, path) -> answerPage(exchange, "map/" + path.group(1) + ".html"));
    }

    public void route(String pathPattern, Handler handler) {
        routes.put(Pattern.compile(pathPattern), handler);
    }

    public void start() throws IOException {
        // The server binds to the loopback address only, so nothing off the machine can reach it.
        // A backlog of 0 leaves the queue length to the system default.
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
        // The body is read and the request is recorded before routing, so received() also lists
        // requests that end in a 404.
        byte[] body = exchange.getRequestBody().readAllBytes();
        received.add(new Received(exchange.getRequestMethod(), path, exchange.getRequestURI().getQuery(),
                exchange.getRequestHeaders(), new String(body, StandardCharsets.UTF_8)));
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
            // Closing in finally releases the exchange even when a handler throws.
            exchange.close();
        }
    }

    /** Answers with the JSON of a file of the data folder. */
    public void answerFile(HttpExchange exchange, String relativePath) throws IOException {
        String json = read(relativePath);
        if (json == null) {
            answer(exchange, 404, "{\"name\":\"no data in " + relativePath + "\"}");
            return;
        }
        answer(exchange, 200, json);
    }

    /** The text of a file of the data folder, null if there is none. */
    private String read(String relativePath) throws IOException {
        File file = new File(dataDir, relativePath);
        return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }

    /** The app's data file as it is, or {"error": reason}. */
    private void answerData(HttpExchange exchange, String relativePath) throws IOException {
        String json = read(relativePath);
        answer(exchange, json == null ? 404 : 200, json == null ? error("no data in " + relativePath) : json);
    }

    private void answerPage(HttpExchange exchange, String relativePath) throws IOException {
        String page = read(relativePath);
        if (page == null) {
            answer(exchange, 404, error("no page in " + relativePath));
        } else {
            answer(exchange, 200, page, "text/html; charset=utf-8");
        }
    }

    private void answerForecasts(HttpExchange exchange, String cityIds) throws IOException {
        JsonArray forecasts = new JsonArray();
        // A missing cityid becomes the text "null" through String.valueOf, so the lookup is
        // weather/null.json. One unknown id fails the whole answer, even after earlier ids were
        // read.
        for (String id : String.valueOf(cityIds).split(",")) {
            String json = read("weather/" + id + ".json");
            if (json == null) {
                answer(exchange, 404, error("unknown city id " + id));
                return;
            }
            forecasts.add(fresh(JsonParser.parseString(json).getAsJsonObject(), Instant.now()));
        }
        answer(exchange, 200, forecasts.toString());
    }

    /**
     * Makes a stored forecast fresh, in the forecast's time zone: its times move by whole hours so
     * that the first hourly entry falls in the current hour ("currently" moves with it), and its
     * daily times by whole days so that the first daily entry falls on today. A forecast that is
     * already fresh stays as it is.
     */
    static JsonObject fresh(JsonObject forecast, Instant now) {
        ZoneId zone = ZoneId.of(forecast.get("timezone").getAsString());
        JsonArray hourly = forecast.getAsJsonArray("hourly");
        JsonObject currently = forecast.getAsJsonObject("currently");
        JsonObject firstHour = hourly != null && hourly.size() > 0 ? hourly.get(0).getAsJsonObject() : currently;
        if (firstHour != null) {
            // For example, a first hourly time of 08:30 and a current time of 11:10 in that zone
            // give 3 hours. Every hourly time and currently.time then gain 10800 seconds, and the
            // minutes stay as stored.
            long hours = ChronoUnit.HOURS.between(zoned(firstHour, zone).truncatedTo(ChronoUnit.HOURS),
                    now.atZone(zone).truncatedTo(ChronoUnit.HOURS));
            for (JsonElement entry : hourly != null ? hourly : new JsonArray()) {
                entry.getAsJsonObject().addProperty("time", time(entry.getAsJsonObject()) + hours * 3600);
            }
            if (currently != null) {
                currently.addProperty("time", time(currently) + hours * 3600);
            }
        }
        JsonArray daily = forecast.getAsJsonArray("daily");
        if (daily != null && daily.size() > 0) {
            // Days are counted between local dates, and plusDays keeps the local clock time across
            // a daylight-saving change, unlike adding steps of 86400 seconds.
            long days = ChronoUnit.DAYS.between(zoned(daily.get(0).getAsJsonObject(), zone).toLocalDate(),
                    LocalDate.ofInstant(now, zone));
            for (JsonElement entry : daily) {
                entry.getAsJsonObject().addProperty("time", zoned(entry.getAsJsonObject(), zone).plusDays(days).toEpochSecond());
            }
        }
        return forecast;
    }

    private static long time(JsonObject entry) {
        return entry.get("time").getAsLong();
    }

    private static ZonedDateTime zoned(JsonObject entry, ZoneId zone) {
        return Instant.ofEpochSecond(time(entry)).atZone(zone);
    }

    /** The places whose formatted_address contains the text; no text is an error. */
    private void answerPlaces(HttpExchange exchange, String text) throws IOException {
        String json = read("places.json");
        // A missing places.json is answered with 400 rather than 404, and its message goes under
        // error_message rather than error.
        if (text == null || text.trim().isEmpty() || json == null) {
            answer(exchange, 400, "{\"error_message\":\"" + (json == null ? "no data in places.json" : "no place given") + "\"}");
            return;
        }
        JsonArray found = new JsonArray();
        for (JsonElement place : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("results")) {
            if (place.getAsJsonObject().get("formatted_address").getAsString().contains(text.trim())) {
                found.add(place);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("results", found);
        answer(exchange, 200, reply.toString());
    }

    /** The decoded parameters of the request's query. */
    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        // Pairs with no '=' or with an empty name are dropped, and a repeated name keeps its last
        // value.
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String error(String reason) {
        JsonObject error = new JsonObject();
        error.addProperty("error", reason);
        return error.toString();
    }

    /** A null JSON answers with an empty body. */
    public void answer(HttpExchange exchange, int code, String json) throws IOException {
        answer(exchange, code, json, "application/json; charset=utf-8");
    }

    private void answer(HttpExchange exchange, int code, String text, String contentType) throws IOException {
        if (text == null) {
            // A length of -1 sends no body at all.
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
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
