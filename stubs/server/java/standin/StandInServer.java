/*
 * Stand-in for the school servers that can't be had here (backend.example, rest.example,
 * api.portal.example and the asset, content and document hosts). It answers from
 * stubs/server/school-data.json and the files under stubs/server/files, on 127.0.0.1, and
 * routes the app's https URLs to itself at the JVM level. Compiled for tests and the start only.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandInServer {
    private static final File HOME = new File(System.getProperty("standin.home", "stubs/server"));
    private static final List<String> HOSTS = Arrays.asList("backend.example", "rest.example",
            "api.portal.example", "assets.example", "content.example", "documents.portal.example");
    private static final String DEFAULT_DATE = "2026-09-01T08:00:00";

    private static HttpServer server;
    private static JSONObject data;
    /** The push token each user registered last. */
    private static final Map<String, String> pushTokens = new ConcurrentHashMap<>();

    private StandInServer() {
    }

    /**
     * Starts the server once, and sends https://HOST/PATH of the app's hosts to
     * http://127.0.0.1:PORT/HOST/PATH for the rest of the JVM's life; other hosts are refused.
     */
    public static synchronized int start() throws IOException {
        if (server == null) {
            try {
                data = new JSONObject(new String(Files.readAllBytes(new File(HOME, "school-data.json").toPath()),
                        StandardCharsets.UTF_8));
            } catch (JSONException ex) {
                throw new IOException(ex);
            }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", StandInServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "stand-in server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
            final int port = server.getAddress().getPort();
            try {
                URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL u) throws IOException {
                        if (!HOSTS.contains(u.getHost())) {
                            throw new IOException("The stand-in routes no traffic to " + u.getHost());
                        }
                        // Unlike the JDK's own https handler, whose connections are
                        // HttpsURLConnection objects, this hands back a plain HttpURLConnection to
                        // loopback, so a cast to HttpsURLConnection throws ClassCastException
                        // here, and no TLS handshake or certificate check takes place.
                        return new URL("http", "127.0.0.1", port, "/" + u.getHost() + u.getFile()).openConnection();
                    }
                });
            } catch (Error alreadySet) {
                // An earlier class loader of this JVM routes to its own instance, which serves the same data.
            }
        }
        return server.getAddress().getPort();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String[] parts = exchange.getRequestURI().getRawPath().split("/", 3);
            String host = parts.length > 1 ? parts[1] : "";
            String path = parts.length > 2 ? parts[2] : "";
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if ((host.equals("backend.example") || host.equals("rest.example")) && path.startsWith("api/")) {
                JSONObject user = authenticate(exchange.getRequestHeaders().getFirst("Authorization"));
                if (user == null) {
                    send(exchange, 401, "{\"Message\": \"Authorization has been denied for this request.\"}");
                    return;
                }
                Object reply = host.equals("backend.example") ? backend(path.substring(4), query, user)
                        : articles(path.substring(4), query, user.getString("SchoolID"));
                send(exchange, reply == null ? 404 : 200, reply == null ? "{\"Message\": \"Not found\"}" : reply.toString());
            } else if (host.equals("api.portal.example") && path.startsWith("api/Geo")) {
                send(exchange, 200, geo(query).toString());
            } else {
                File file = new File(new File(HOME, "files"), host + "/" + path).getCanonicalFile();
                if (!file.getPath().startsWith(new File(HOME, "files").getCanonicalPath()) || !file.isFile()) {
                    send(exchange, 404, "");
                    return;
                }
                sendBytes(exchange, 200, Files.readAllBytes(file.toPath()));
            }
        } catch (Exception ex) {
            send(exchange, 500, "{\"Message\": \"" + ex + "\"}");
        }
    }

    /**
     * A user of the data, or the public access login "public-ID" / "public" of an enrolled school.
     */
    private static JSONObject authenticate(String header) throws JSONException {
        if (header == null || !header.startsWith("Basic ")) {
            return null;
        }
        String[] credentials = new String(Base64.getDecoder().decode(header.substring(6)), StandardCharsets.UTF_8)
                .split(":", 2);
        if (credentials.length < 2) {
            return null;
        }
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getString("Username").equals(credentials[0]) && user.getString("Password").equals(credentials[1])) {
                return user;
            }
        }
        if (credentials[0].startsWith("public-") && credentials[1].equals("public")) {
            JSONObject school = school(credentials[0].substring(7));
            if (school != null) {
                return new JSONObject().put("Username", credentials[0]).put("SchoolID", school.getString("SchoolID"))
                        .put("PersonID", "").put("Forenames", "").put("Surname", "")
                        .put("Roles", new JSONArray()).put("Children", new JSONArray()).put("Messages", new JSONArray());
            }
        }
        return null;
    }

    private static Object backend(String path, Map<String, String> query, JSONObject user) throws JSONException {
        String schoolID = user.getString("SchoolID");
        JSONObject school = school(schoolID);
        switch (path) {
            case "LoginTokens":
                return new JSONArray().put(new JSONObject().put("SchoolID", schoolID).put("PersonID", user.get("PersonID"))
                        .put("SchoolName", school.get("SchoolName")).put("Forenames", user.get("Forenames"))
                        .put("Surname", user.get("Surname")).put("Roles", user.get("Roles")));
            case "SchoolSettings": {
                JSONArray settings = new JSONArray();
                JSONObject values = school.getJSONObject("Settings");
                for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    settings.put(new JSONObject().put("SettingKey", key).put("SettingValue", values.get(key)));
                }
                return settings;
            }
            case "Menu":
                return school.getJSONArray("Menu");
            case "Messages/":
                return user.getJSONArray("Messages");
            case "homework":
                return homework(user);
            case "PushRegistration": {
                String token = query.get("token");
                if (token != null) {
                    pushTokens.put(user.getString("Username"), token);
                }
                String registered = pushTokens.get(user.getString("Username"));
                return new JSONObject().put("Token", registered == null ? JSONObject.NULL : registered);
            }
            default:
                return null;
        }
    }

    /**
     * For each person in the user's care, their homework articles as entries.
     */
    private static JSONArray homework(JSONObject user) throws JSONException {
        JSONArray result = new JSONArray();
        JSONArray children = user.getJSONArray("Children");
        JSONArray people = data.getJSONArray("people");
        for (int c = 0; c < children.length(); c++) {
            for (int p = 0; p < people.length(); p++) {
                JSONObject person = people.getJSONObject(p);
                if (!person.getString("personid").equals(children.getString(c))) {
                    continue;
                }
                JSONArray entries = new JSONArray();
                for (JSONObject article : schoolArticles(user.getString("SchoolID"))) {
                    if (article.getString("arttype").equals("homework")
                            && article.optString("personid").equals(person.getString("personid"))) {
                        entries.put(new JSONObject().put("articleid", article.get("articleid"))
                                .put("title", article.get("title")).put("summary", article.get("summary"))
                                .put("icon_image", article.get("icon_image")).put("due_date", article.get("event_start")));
                    }
                }
                result.put(new JSONObject(person.toString()).put("entries", entries));
            }
        }
        return result;
    }

    /**
     * Articles/ID (with its items), Articles/?pid=, ?events=1 and ?eventstart=yyyy-MM-dd.
     */
    private static Object articles(String path, Map<String, String> query, String schoolID) throws JSONException {
        if (!path.startsWith("Articles/")) {
            return null;
        }
        String id = path.substring("Articles/".length());
        JSONArray result = new JSONArray();
        for (JSONObject article : schoolArticles(schoolID)) {
            boolean wanted;
            if (!id.isEmpty()) {
                wanted = article.getString("articleid").equals(id);
            } else if (query.containsKey("pid")) {
                wanted = article.optString("parentid").equals(query.get("pid"));
            } else if (query.containsKey("events")) {
                wanted = article.getString("arttype").equals("event");
            } else {
                wanted = article.getString("arttype").equals("event") && query.containsKey("eventstart")
                        && article.getString("event_start").startsWith(query.get("eventstart") + "T");
            }
            if (wanted) {
                result.put(article);
            }
        }
        if (!id.isEmpty() && result.length() == 0) {
            return new JSONArray().put(new JSONObject().put("Message", "No article " + id));
        }
        return result;
    }

    /**
     * The school's articles, with every field the app reads: blanks and dates filled in.
     */
    private static List<JSONObject> schoolArticles(String schoolID) throws JSONException {
        List<JSONObject> result = new ArrayList<>();
        JSONArray articles = data.getJSONArray("articles");
        for (int i = 0; i < articles.length(); i++) {
            JSONObject article = new JSONObject(articles.getJSONObject(i).toString());
            if (!article.getString("schoolid").equals(schoolID)) {
                continue;
            }
            for (String key : new String[]{"summary", "banner_image", "panel_image", "icon_image", "linkurl"}) {
                article.put(key, article.optString(key));
            }
            article.put("created", article.optString("created", DEFAULT_DATE));
            article.put("updated", article.optString("updated", article.getString("created")));
            article.put("event_start", article.optString("event_start", article.getString("created")));
            article.put("event_end", article.optString("event_end", article.getString("event_start")));
            article.put("items", article.optJSONArray("items") == null ? new JSONArray() : article.getJSONArray("items"));
            result.add(article);
        }
        return result;
    }

    /**
     * Schools whose name or address holds the keyword (all for none), nearest to lt/ln first.
     */
    private static JSONArray geo(Map<String, String> query) throws JSONException {
        String keyword = query.getOrDefault("kw", "").toLowerCase(Locale.UK);
        double lt = Double.parseDouble(query.getOrDefault("lt", "0"));
        double ln = Double.parseDouble(query.getOrDefault("ln", "0"));
        List<JSONObject> found = new ArrayList<>();
        JSONArray schools = data.getJSONArray("schools");
        for (int i = 0; i < schools.length(); i++) {
            JSONObject school = schools.getJSONObject(i);
            if ((school.getString("SchoolName") + " " + school.getString("Address")).toLowerCase(Locale.UK).contains(keyword)) {
                found.add(school);
            }
        }
        found.sort((a, b) -> Double.compare(distance(a, lt, ln), distance(b, lt, ln)));
        JSONArray result = new JSONArray();
        for (JSONObject school : found) {
            result.put(new JSONObject().put("SchoolID", school.get("SchoolID")).put("SchoolName", school.get("SchoolName"))
                    .put("Address", school.get("Address")));
        }
        return result;
    }

    private static double distance(JSONObject school, double lt, double ln) {
        double dLat = school.optDouble("Latitude") - lt;
        double dLon = (school.optDouble("Longitude") - ln) * Math.cos(Math.toRadians(lt));
        return dLat * dLat + dLon * dLon;
    }

    private static JSONObject school(String schoolID) throws JSONException {
        JSONArray schools = data.getJSONArray("schools");
        for (int i = 0; i < schools.length(); i++) {
            if (!schoolID.isEmpty() && schools.getJSONObject(i).getString("SchoolID").equals(schoolID)) {
                return schools.getJSONObject(i);
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        sendBytes(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
