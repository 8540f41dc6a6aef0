// Stand-in for the app maker's video-status server (not to be had): a small HTTP server on loopback over the
// data files of its data folder (stubs/server): effects.json (the effects with their created dates and use
// counts), latest_release.json, and files/ (thumbnails, preview videos, effect packages as zip). Relative URLs in
// the data are answered as absolute URLs of this server. "Video created" reports add to an effect's use count,
// which is kept in memory for as long as the server runs.
package videostatus.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class VideoStatusServer {

    /** The port main uses when the data folder's server.properties names none. */
    public static final int DEFAULT_PORT = 8765;

    private static final String[] URL_KEYS = {"asset_url", "video_url", "image_url"};

    private final HttpServer server;
    private final File dataDir;
    private final List<JsonObject> effects = new ArrayList<>();

    private VideoStatusServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        for (JsonElement effect : readJson("effects.json").getAsJsonArray()) {
            effects.add(effect.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/effects", exchange -> answer(exchange, this::effects));
        server.createContext("/latest_release", exchange -> answer(exchange, this::latestRelease));
        server.createContext("/video_created", exchange -> answer(exchange, this::videoCreated));
        server.createContext("/files/", this::file);
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port. */
    public static VideoStatusServer start(File dataDir, int port) throws IOException {
        VideoStatusServer videoStatusServer = new VideoStatusServer(dataDir, port);
        videoStatusServer.server.start();
        return videoStatusServer;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Starts the server on the port of server.properties in the data folder (args[0], default stubs/server). */
    public static void main(String[] args) throws IOException {
        File dataDir = new File(args.length > 0 ? args[0] : "stubs/server");
        Properties settings = new Properties();
        File settingsFile = new File(dataDir, "server.properties");
        if (settingsFile.exists()) {
            try (Reader reader = Files.newBufferedReader(settingsFile.toPath(), StandardCharsets.UTF_8)) {
                settings.load(reader);
            }
        }
        int port = Integer.parseInt(settings.getProperty("port", String.valueOf(DEFAULT_PORT)).trim());
        System.out.println("video-status server at " + start(dataDir, port).baseUrl());
    }

    private interface Endpoint {
        /** The payload of the answer, or null for an unknown item (404). */
        JsonElement handle(HttpExchange exchange, Map<String, String> params) throws IOException;
    }

    private void answer(HttpExchange exchange, Endpoint endpoint) throws IOException {
        int status = 200;
        String body;
        try {
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                try (InputStream in = exchange.getRequestBody()) {
                    params.putAll(parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                }
            }
            JsonElement data = endpoint.handle(exchange, params);
            JsonObject envelope = new JsonObject();
            envelope.add("data", data);
            body = envelope.toString();
            if (data == null) {
                status = 404;
            }
        } catch (NumberFormatException e) {
            status = 400;
            JsonObject error = new JsonObject();
            error.addProperty("error", "bad number: " + e.getMessage());
            body = error.toString();
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    /** effects?offset=&limit=&sort=: sort 1 newest created first, 2 most used first, else by id. */
    private JsonElement effects(HttpExchange exchange, Map<String, String> params) {
        int offset = Integer.parseInt(params.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(params.getOrDefault("limit", "10"));
        int sort = Integer.parseInt(params.getOrDefault("sort", "0"));
        List<JsonObject> list = new ArrayList<>();
        synchronized (effects) {
            for (JsonObject effect : effects) {
                list.add(effect.deepCopy());
            }
        }
        Comparator<JsonObject> byId = Comparator.comparingInt(effect -> effect.get("id").getAsInt());
        if (sort == 1) {
            list.sort(Comparator.comparing((JsonObject effect) -> effect.get("created").getAsString()).reversed().thenComparing(byId));
        } else if (sort == 2) {
            list.sort(Comparator.comparingInt((JsonObject effect) -> effect.get("use_count").getAsInt()).reversed().thenComparing(byId));
        } else {
            list.sort(byId);
        }
        JsonArray page = new JsonArray();
        for (int i = Math.max(offset, 0); i < list.size() && page.size() < limit; i++) {
            JsonObject effect = list.get(i);
            for (String key : URL_KEYS) {
                if (effect.has(key) && !effect.get(key).getAsString().matches("^https?://.*")) {
                    effect.addProperty(key, baseUrl() + effect.get(key).getAsString());
                }
            }
            page.add(effect);
        }
        return page;
    }

    private JsonElement latestRelease(HttpExchange exchange, Map<String, String> params) throws IOException {
        return readJson("latest_release.json");
    }

    /** POST video_created with effect_id (and one_signal_id): one more use of that effect. */
    private JsonElement videoCreated(HttpExchange exchange, Map<String, String> params) {
        int id = Integer.parseInt(params.getOrDefault("effect_id", ""));
        synchronized (effects) {
            for (JsonObject effect : effects) {
                if (effect.get("id").getAsInt() == id) {
                    effect.addProperty("use_count", effect.get("use_count").getAsInt() + 1);
                    JsonObject data = new JsonObject();
                    data.addProperty("id", id);
                    data.addProperty("use_count", effect.get("use_count").getAsInt());
                    return data;
                }
            }
        }
        return null;
    }

    /** files/<name>: a file of the data folder's files/, or 404. */
    private void file(HttpExchange exchange) throws IOException {
        File files = new File(dataDir, "files").getCanonicalFile();
        File file = new File(files, exchange.getRequestURI().getPath().substring("/files/".length())).getCanonicalFile();
        if (!file.isFile() || !file.getParentFile().equals(files)) {
            send(exchange, 404, new byte[0]);
            return;
        }
        String name = file.getName();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4"
                : name.endsWith(".zip") ? "application/zip" : "application/octet-stream";
        exchange.getResponseHeaders().add("Content-Type", type);
        send(exchange, 200, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        if (head) {
            exchange.getResponseHeaders().add("Content-Length", String.valueOf(body.length));
        }
        exchange.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(body);
            }
        }
    }

    private JsonElement readJson(String name) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(dataDir, name).toPath()), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader);
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
