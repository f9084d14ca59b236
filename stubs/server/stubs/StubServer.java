// Stand-in for the live-TV/VOD panel (sign-in, live/movie/series lists and categories, details,
// episodes, XMLTV guide, streams, images) and for the app's own backend under /api (version check,
// trial, server/DNS settings, news, device and key checks, lookup), which cannot be reached here.
// JDK com.sun.net.httpserver on 127.0.0.1, free port. Every answer is computed from the request
// and the files in stubs/server/data/ (keys.json holds the app's URL pieces and JSON keys).
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StubServer {
    private static StubServer shared;

    public final int port;
    /** Version the backend's version check reports; null or "" gives an empty answer. */
    public volatile String latestVersion;

    private final HttpServer server;
    private final Map<String, Object> keys;
    private final Map<String, Object> accounts;
    private final Map<String, Object> catalog;
    private final Map<String, Object> backend;

    /** Starts the server once per JVM and points the app at it (System property "uni.server"). */
    public static synchronized StubServer shared() {
        if (shared == null) {
            try {
                shared = new StubServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("uni.server", shared.url());
        }
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    private StubServer() throws IOException {
        Path dir = dataDir();
        keys = read(dir.resolve("keys.json"));
        accounts = read(dir.resolve("accounts.json"));
        catalog = read(dir.resolve("catalog.json"));
        backend = read(dir.resolve("backend.json"));
        latestVersion = appVersion(dir);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        port = server.getAddress().getPort();
    }

    // ---------------------------------------------------------------- HTTP

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static Reply json(Object value) {
        return new Reply(200, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply text(int status, String text) {
        return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(ex.getRequestURI().getRawPath(), query(ex.getRequestURI().getRawQuery()));
        } catch (RuntimeException e) {
            // Any RuntimeException from a handler, including a missing keys.json alias, becomes a
            // 500 whose body is the exception text rather than an error in the panel's own format.
            reply = text(500, String.valueOf(e));
        }
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        if (!head && reply.body.length > 0) {
            ex.getResponseBody().write(reply.body);
        }
        ex.close();
    }

    private Reply route(String path, Map<String, String> q) {
        // Every /img/ path gets an image and none gets a 404; the colour comes from the path's
        // hash, so the same path always gives the same colour.
        if (path.startsWith("/img/")) return png(path.hashCode());
        // The body is a short text line, not a valid Android package archive, so anything that
        // tries to install or unpack it will fail.
        if (path.startsWith("/download/")) return new Reply(200, "application/vnd.android.package-archive", "PK stand-in apk".getBytes(StandardCharsets.UTF_8));
        if (path.startsWith("/api/")) return backend(path.substring(4), q);
        String pass = q.get(param("panelPassword"));
        if (path.equals(path("login"))) return login(q.get(param("login")), q.get(param("loginPassword")));
        if (path.equals(path("panel"))) return panel(q.get(param("panel")), pass, q);
        if (path.equals(path("epg"))) return guide(q.get(param("epg")), pass);
        if (path.equals(path("epgAlt"))) return guide(q.get(param("epgAlt")), pass);
        // DetailsLoadTask.detailsUrl: endpoint?username=..&password=..&id=..
        if (path.equals(k("movieInfo")) || path.equals(k("kidsMovieInfo"))) return movieInfo(q.get("username"), q.get("password"), q.get("id"));
        if (path.equals(k("novelaInfo")) || path.equals(k("seriesInfo"))) return seriesInfo(q.get("username"), q.get("password"), q.get("id"));
        // Streams: <prefix>/<user>/<password>/<id>[.ext]; the probes add ?<key>=<extension key>.
        if (path.startsWith(k("movieProbe") + "/")) return stream(path.substring(k("movieProbe").length() + 1), "movie");
        if (path.startsWith(k("kidsProbe") + "/")) return stream(path.substring(k("kidsProbe").length() + 1), "movie");
        if (path.startsWith("/live/")) return stream(path.substring(6), "live");
        if (path.startsWith("/series/")) return stream(path.substring(8), "episode");
        return text(404, "not found: " + path);
    }

    // ---------------------------------------------------------------- panel

    private Reply login(String user, String password) {
        Map<String, Object> acc = account(user);
        Map<String, Object> info = new LinkedHashMap<>();
        if (acc == null || !String.valueOf(acc.get("password")).equals(password)) {
            info.put(k("message"), "Usuário ou senha inválidos.");
        } else {
            String status = status(acc);
            info.put(k("status"), status);
            info.put(k("expiry"), String.valueOf(expiry(acc)));
            info.put(k("message"), status.equals(k("statusActive")) ? "Bem-vindo." : status.equals("Expired") ? "Assinatura expirada." : "Conta desativada.");
        }
        return json(map(k("userObject"), info));
    }

    /** The lists; refused credentials get the sign-in refusal object instead of a list. */
    private Reply panel(String user, String password, Map<String, String> q) {
        if (!signedIn(user, password)) return login(user, password);
        String category = q.get(k("categoryId"));
        List<Object> out = new ArrayList<>();
        if (q.containsKey(param("actLiveCategories"))) return json(categories("live"));
        if (q.containsKey(param("actVodCategories"))) return json(categories("vod"));
        if (q.containsKey(param("actSeriesCategories"))) return json(categories("series"));
        if (q.containsKey(param("actLiveStreams"))) {
            for (Map<String, Object> c : list("live", "channels")) {
                if (category != null && !category.equals(c.get("category"))) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put(k("id"), c.get("id"));
                m.put(k("name"), c.get("name"));
                m.put(k("streamUrl"), url() + "/live/" + enc(user) + "/" + enc(password) + "/" + c.get("id") + ".ts");
                m.put(k("icon"), url() + "/img/channel-" + c.get("id") + ".png");
                m.put(k("epgChannelId"), c.get("epg"));
                m.put(k("categoryId"), c.get("category"));
                out.add(m);
            }
            return json(out);
        }
        if (q.containsKey(param("actVodStreams"))) {
            for (Map<String, Object> m : list("vod", "movies")) {
                if (category == null || category.equals(m.get("category"))) out.add(movie(m));
            }
            return json(out);
        }
        if (q.containsKey(param("actSeries"))) {
            for (Map<String, Object> s : list("series", "series")) {
                if (category != null && !category.equals(s.get("category"))) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put(k("seriesId"), s.get("id"));
                m.put(k("name"), s.get("name"));
                m.put(k("seriesIcon"), url() + "/img/series-" + s.get("id") + ".png");
                m.put(k("seriesDefaultIcon"), url() + "/img/series-" + s.get("id") + "-backdrop.png");
                m.put(k("plot"), s.get("plot"));
                m.put(k("categoryId"), s.get("category"));
                putIfSet(m, k("tmdb"), s.get("tmdb"));
                out.add(m);
            }
            return json(out);
        }
        return login(user, password); // no action: the account object, as a panel answers
    }

    private List<Object> categories(String section) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : list(section, "categories")) {
            Object tag = c.get("tag");
            String keyword = "sports".equals(tag) ? k("sportsKeyword") : "kids".equals(tag) ? k("kidsKeyword") : "novela".equals(tag) ? k("novelaKeyword") : null;
            out.add(map(k("categoryId"), c.get("id"), k("categoryName"), keyword == null ? c.get("name") : c.get("name") + " " + keyword));
        }
        return out;
    }

    private Map<String, Object> movie(Map<String, Object> f) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(k("id"), f.get("id"));
        m.put(k("name"), f.get("name"));
        m.put(k("icon"), url() + "/img/movie-" + f.get("id") + ".png");
        m.put(k("plot"), f.get("plot"));
        m.put(k("movieRating"), f.get("rating"));
        m.put(k("categoryId"), f.get("category"));
        m.put(k("movieYear"), year(f));
        putIfSet(m, k("tmdb"), f.get("tmdb"));
        return m;
    }

    /** XMLTV guide: one-hour programmes from three hours before now, for every guide channel. */
    private Reply guide(String user, String password) {
        if (!signedIn(user, password)) return text(401, "unauthorized");
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z");
        ZonedDateTime start = ZonedDateTime.now().truncatedTo(ChronoUnit.HOURS).minusHours(3);
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv generator-info-name=\"stub\">\n");
        Set<Object> ids = new LinkedHashSet<>();
        for (Map<String, Object> c : list("live", "channels")) {
            if (!"".equals(c.get("epg")) && ids.add(c.get("epg"))) {
                x.append("  <channel id=\"").append(xml(c.get("epg"))).append("\"><display-name>").append(xml(c.get("name"))).append("</display-name></channel>\n");
            }
        }
        Map<?, ?> guide = (Map<?, ?>) section("live").get("guide");
        for (Object id : ids) {
            List<?> titles = (List<?>) guide.get(id);
            if (titles == null || titles.isEmpty()) continue;
            // The ten programmes per channel are made up, cycling through that channel's titles;
            // with two titles they alternate, and at 14:25 the guide runs from 11:00 to 21:00.
            for (int h = 0; h < 10; h++) {
                Object title = titles.get(h % titles.size());
                x.append("  <programme start=\"").append(fmt.format(start.plusHours(h))).append("\" stop=\"").append(fmt.format(start.plusHours(h + 1)))
                        .append("\" channel=\"").append(xml(id)).append("\"><title>").append(xml(title)).append("</title><desc>")
                        .append(xml(title + ": programa de " + id)).append("</desc></programme>\n");
            }
        }
        x.append("</tv>\n");
        return new Reply(200, "application/xml; charset=utf-8", x.toString().getBytes(StandardCharsets.UTF_8));
    }

    private Reply movieInfo(String user, String password, String id) {
        if (!signedIn(user, password)) return text(401, "unauthorized");
        Map<String, Object> f = find(list("vod", "movies"), id);
        if (f == null) return text(404, "no movie " + id);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put(k("synopsis"), f.get("plot"));
        info.put(k("dYear"), year(f));
        info.put(k("dDuration"), f.get("duration"));
        info.put(k("dReleaseDate"), f.get("releaseDate"));
        info.put(k("dRating"), f.get("rating"));
        putIfSet(info, k("dTmdb"), f.get("tmdb"));
        info.put(k("kRating"), f.get("rating"));
        info.put(k("kYear"), year(f));
        info.put(k("kReleaseDate"), f.get("releaseDate"));
        info.put(k("kGenres"), f.get("genre"));
        return json(map(k("details"), info));
    }

    /** Series info: the Serie fields (read by Gson) under both info keys the app reads, and the seasons. */
    private Reply seriesInfo(String user, String password, String id) {
        if (!signedIn(user, password)) return text(401, "unauthorized");
        Map<String, Object> s = find(list("series", "series"), id);
        if (s == null) return text(404, "no series " + id);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", s.get("id"));
        info.put("name", s.get("name"));
        info.put("posterPath", url() + "/img/series-" + s.get("id") + ".png");
        info.put("plot", s.get("plot"));
        info.put("categoryId", s.get("category"));
        info.put("tmdbId", "".equals(s.get("tmdb")) ? null : s.get("tmdb"));
        info.put("rating", s.get("rating"));
        info.put("genre", s.get("genre"));
        info.put("director", s.get("director"));
        info.put("cast", s.get("cast"));
        info.put("releaseDate", s.get("releaseDate"));
        info.put("durationSecs", "2700");
        info.put("youtubeTrailer", s.get("trailer"));
        return json(map(k("seriesInfoObject"), info, k("episodeInfo"), info, k("episodes"), seasons(s)));
    }

    /** Season number -> episodes; episode id = series id + season + two-digit number. */
    private Map<String, Object> seasons(Map<String, Object> s) {
        Map<String, Object> out = new LinkedHashMap<>();
        List<?> seasons = (List<?>) s.get("seasons");
        LocalDate date = LocalDate.parse((String) s.get("releaseDate"));
        for (int season = 1; season <= seasons.size(); season++) {
            List<Object> eps = new ArrayList<>();
            List<?> titles = (List<?>) seasons.get(season - 1);
            for (int n = 1; n <= titles.size(); n++) {
                String epId = s.get("id") + String.format("%d%02d", season, n);
                Map<String, Object> detail = map(k("epPlot"), "Episódio " + n + " da temporada " + season + " de " + s.get("name") + ".",
                        k("epRating"), s.get("rating"), k("epReleaseDate"), date.toString(), k("epDuration"), "00:45:00",
                        k("epThumbnail"), url() + "/img/episode-" + epId + ".png");
                Map<String, Object> ep = new LinkedHashMap<>();
                ep.put(k("epId"), epId);
                ep.put(k("epNum"), (long) n);
                ep.put(k("epTitle"), titles.get(n - 1));
                ep.put(k("epExtension"), "mp4");
                // The added time is the release date plus one week per earlier episode, counted at
                // local midnight, not a stored upload time.
                ep.put(k("epAdded"), String.valueOf(date.atStartOfDay(ZoneId.systemDefault()).toEpochSecond()));
                ep.put(k("epSeason"), (long) season);
                ep.put(k("epDirectSource"), "");
                ep.put(k("episodeInfo"), detail);
                eps.add(ep);
                date = date.plusWeeks(1);
            }
            out.put(String.valueOf(season), eps);
        }
        return out;
    }

    /** 200 with a few bytes for a known item and an active account; 403 refused; 404 unknown. */
    private Reply stream(String rest, String kind) {
        String[] parts = rest.split("/", 3);
        if (parts.length < 3) return text(404, "bad stream path");
        if (!signedIn(dec(parts[0]), dec(parts[1]))) return text(403, "forbidden");
        String file = parts[2];
        String id = file.contains(".") ? file.substring(0, file.lastIndexOf('.')) : file;
        boolean known;
        if (kind.equals("live")) {
            known = find(list("live", "channels"), id) != null;
        } else if (kind.equals("movie")) {
            known = find(list("vod", "movies"), id) != null;
        } else {
            known = false;
            for (Map<String, Object> s : list("series", "series")) {
                for (Object season : seasons(s).values()) {
                    for (Object ep : (List<?>) season) known |= id.equals(((Map<?, ?>) ep).get(k("epId")));
                }
            }
        }
        if (!known) return text(404, "no " + kind + " " + id);
        // Every known item gets the same five bytes instead of playable media, with the content
        // type set only by kind; a player that decodes the body gets no picture.
        return new Reply(200, kind.equals("live") ? "video/mp2t" : "video/mp4", new byte[] {0x47, 0x40, 0x00, 0x10, 0x00});
    }

    // ---------------------------------------------------------------- backend (/api)

    private Reply backend(String p, Map<String, String> q) {
        if (p.equals(k("version"))) {
            String v = latestVersion;
            if (v == null || v.isEmpty()) return text(200, "");
            return json(map(k("versionLatest"), v, k("versionDownload"), url() + "/download/uni-" + v + ".apk"));
        }
        // The trial endpoint always returns the fixed refusal text from backend.json and never
        // creates an account.
        if (p.equals(k("trial"))) return text(200, (String) backend.get("trialRefusal")); // one field: never credentials
        if (p.equals(k("servers"))) {
            List<Object> servers = new ArrayList<>();
            for (Object o : (List<?>) backend.get("servers")) {
                Map<String, Object> m = new LinkedHashMap<>(cast(o));
                // Whatever host and port a server entry holds in the data, they are replaced with
                // this server's address so that every listed server points back here.
                m.put("host", "127.0.0.1");
                m.put("port", String.valueOf(port));
                servers.add(m);
            }
            return json(map(k("serversList"), servers));
        }
        if (p.equals(k("dns")) || p.equals(k("dnsDefault"))) return json(map(k("dnsUrl"), url(), k("dnsMaxConnections"), backend.get("maxConnections")));
        if (p.equals(k("news"))) {
            List<Map<String, Object>> movies = new ArrayList<>(list("vod", "movies"));
            movies.sort((a, b) -> String.valueOf(b.get("releaseDate")).compareTo(String.valueOf(a.get("releaseDate"))));
            List<Object> out = new ArrayList<>();
            // News is the newest newsCount movies by the releaseDate string, which sorts correctly
            // only while dates are written as yyyy-MM-dd.
            for (int n = 0; n < movies.size() && n < ((Number) backend.get("newsCount")).intValue(); n++) out.add(movie(movies.get(n)));
            return json(out);
        }
        if (p.equals(path("device"))) return deviceCheck(q.get(param("device")));
        if (p.equals(path("lookup"))) {
            Map<String, Object> acc = account(q.get(param("lookup")));
            if (acc == null || !String.valueOf(acc.get("password")).equals(q.get(param("lookupPassword")))) {
                return json(map(k("lookupMessage"), "Conta não encontrada."));
            }
            return json(map(k("lookupAccount"), map(k("lookupAccountField"), acc.get("username")),
                    k("lookupServer"), map(k("lookupHost"), "127.0.0.1", k("lookupPort"), String.valueOf(port), k("lookupProtocol"), "http")));
        }
        if (p.equals(path("settingsUrl"))) {
            String id = q.getOrDefault(param("settingsUrl"), "");
            Map<String, Object> dev = device(id);
            Object user = dev == null ? null : dev.get("username");
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Uni</title></head><body><h1>Uni</h1><p>Aparelho: " + xml(id)
                    + "</p><p>Conta: " + xml(user == null ? "nenhuma" : user) + "</p></body></html>";
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        if (p.equals(k("backendEpisodes"))) {
            Map<String, Object> all = new LinkedHashMap<>();
            for (Map<String, Object> s : list("series", "series")) all.put((String) s.get("id"), seasons(s));
            return json(map(k("backendEpisodesObject"), all));
        }
        if (p.equals(path("appLogin"))) return appLogin(q.get(param("appLogin")));
        return text(404, "not found: /api" + p);
    }

    /**
     * Device provisioning: only a device listed with an account (data) gets its credentials. The
     * same answer serves HomeActivity's key check (CallbackTask 9): a blocked device's key is refused.
     */
    private Reply deviceCheck(String id) {
        Map<String, Object> dev = device(id);
        // A blocked device gets "blocked" as its key status and no credentials; an unknown device
        // gets the ok key status but is still refused as not_found.
        Object key = dev != null && Boolean.TRUE.equals(dev.get("blocked")) ? "blocked" : k("keyStatusOk");
        Map<String, Object> acc = dev == null || Boolean.TRUE.equals(dev.get("blocked")) ? null : account((String) dev.get("username"));
        if (acc == null) return json(map(k("devStatus"), "not_found", k("devMessage"), backend.get("deviceRefusal"), k("keyStatus"), key));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(k("keyStatus"), key);
        m.put(k("devStatus"), k("devStatusOk"));
        m.put(k("devMessage"), "Aparelho cadastrado.");
        m.put(k("devProvider"), "127.0.0.1:" + port);
        m.put(k("devUser"), acc.get("username"));
        m.put(k("devPassword"), acc.get("password"));
        // The expiry sent to a device is the account's expiresInDays counted from today's date, so
        // it never stays fixed between runs.
        m.put(k("devExpiry"), Instant.ofEpochSecond(expiry(acc)).atZone(ZoneId.systemDefault()).toLocalDate().toString());
        m.put(k("devPort"), String.valueOf(port));
        m.put(k("devSsl"), "0");
        return json(m);
    }

    /** LoginRequestTask's app request: accepted when it names the app (its first value), which is echoed back. */
    private Reply appLogin(String app) {
        if (app == null || app.isEmpty()) return json(map(k("appLoginStatus"), "refused", k("appLoginMessage"), "Aplicativo não informado."));
        return json(map(k("appLoginStatus"), k("appLoginStatusOk"), k("appLoginMessage"), "OK", k("appLoginData"), app));
    }

    // ---------------------------------------------------------------- data

    private Map<String, Object> account(String user) {
        return find(cast(accounts.get("accounts")), "username", user);
    }

    private Map<String, Object> device(String id) {
        return find(cast(accounts.get("devices")), "id", id);
    }

    private long expiry(Map<String, Object> acc) {
        long days = ((Number) acc.get("expiresInDays")).longValue();
        return LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    private String status(Map<String, Object> acc) {
        if (!Boolean.TRUE.equals(acc.get("enabled"))) return "Disabled";
        return expiry(acc) > Instant.now().getEpochSecond() ? k("statusActive") : "Expired";
    }

    private boolean signedIn(String user, String password) {
        Map<String, Object> acc = account(user);
        return acc != null && String.valueOf(acc.get("password")).equals(password) && status(acc).equals(k("statusActive"));
    }

    private Map<String, Object> section(String name) {
        return cast(catalog.get(name));
    }

    private List<Map<String, Object>> list(String section, String name) {
        return cast(section(section).get(name));
    }

    private static Map<String, Object> find(List<Map<String, Object>> items, String id) {
        return find(items, "id", id);
    }

    private static Map<String, Object> find(List<Map<String, Object>> items, String field, String value) {
        if (value == null) return null;
        for (Map<String, Object> m : items) {
            if (value.equals(m.get(field))) return m;
        }
        return null;
    }

    private static String year(Map<String, Object> item) {
        return String.valueOf(item.get("releaseDate")).substring(0, 4);
    }

    private String k(String alias) {
        String v = (String) keys.get(alias);
        if (v == null) throw new IllegalStateException("keys.json has no " + alias);
        return v;
    }

    /** "/path?name=" -> "/path". */
    private String path(String alias) {
        String v = k(alias);
        return v.contains("?") ? v.substring(0, v.indexOf('?')) : v;
    }

    /** "/path?name=", "&name=", "?name=" or "&name" -> "name". */
    private String param(String alias) {
        String v = k(alias);
        v = v.substring(v.indexOf('?') + 1).replaceFirst("^&", "");
        return v.endsWith("=") ? v.substring(0, v.length() - 1) : v;
    }

    private String appVersion(Path dataDir) throws IOException {
        Path project = dataDir.toAbsolutePath().normalize();
        // This walks three levels up from the data folder to find the manifest; if that fails,
        // currentVersion from backend.json is used.
        for (int up = 0; up < 3 && project != null; up++) project = project.getParent(); // data -> server -> stubs -> project
        Path manifest = project == null ? null : project.resolve("src/main/AndroidManifest.xml");
        if (manifest != null && Files.isRegularFile(manifest)) {
            Matcher m = Pattern.compile("android:versionName\\s*=\\s*\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
            if (m.find()) return m.group(1);
        }
        return (String) backend.get("currentVersion");
    }

    private static Path dataDir() {
        for (Path p = Paths.get(System.getProperty("user.dir")).toAbsolutePath(); p != null; p = p.getParent()) {
            Path d = p.resolve("stubs/server/data");
            if (Files.isDirectory(d)) return d;
        }
        throw new IllegalStateException("stubs/server/data not found above " + System.getProperty("user.dir"));
    }

    private static Map<String, Object> read(Path file) throws IOException {
        return cast(Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)));
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object o) {
        return (T) o;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int n = 0; n < kv.length; n += 2) m.put((String) kv[n], kv[n + 1]);
        return m;
    }

    private static void putIfSet(Map<String, Object> m, String key, Object value) {
        if (value != null && !"".equals(value)) m.put(key, value);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            q.put(dec(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : dec(part.substring(eq + 1)));
        }
        return q;
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String xml(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A 4x4 PNG of one colour taken from the path. */
    private static Reply png(int seed) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < 4; y++) {
                    z.write(0);
                    // Each pixel uses three bytes of the path hash as red, green and blue, and the
                    // leading 0 written for every row marks it as unfiltered.
                    for (int x = 0; x < 4; x++) z.write(new byte[] {(byte) (seed >> 16), (byte) (seed >> 8), (byte) seed});
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[] {0, 0, 0, 4, 0, 0, 0, 4, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return new Reply(200, "image/png", bytes.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
