/*
 * Stand-in for the news sites' server: one HTTPS server on 127.0.0.1 that answers every host the
 * app's URLs name (www., hindi. and marathi. of newsfeed.example, newsapp.example,
 * news-portal.example and newsportal.example), with each host's sub-domain giving the language.
 * Every answer is computed from a data file of articles (stubs/articles.tsv, or the file that the
 * news.articles setting names) and from what the app sent; Read Later lists and the users that
 * the app reports are kept while it runs. stubs/hosts points the host names here, and the
 * certificate from build-android.sh lets the app's JVM trust it.
 */
package newsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class NewsServer {
    /** One row of the data file. */
    public static class Article {
        public final String language, category, date, title, description, path, image;

        Article(String[] columns) {
            language = columns[0];
            category = columns[1];
            date = columns[2];
            title = columns[3];
            description = columns[4];
            path = columns[5];
            image = columns[6];
        }

        /** The article's link, on its language's newsapp.example host. */
        public String link() {
            return "https://" + subdomain(language) + ".newsapp.example/" + path;
        }
    }

    private final List<Article> articles = new ArrayList<Article>();
    private final Path images;
    private final Map<String, Set<String>> readLater = new HashMap<String, Set<String>>();
    private final List<Map<String, String>> activity = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final HttpsServer server;

    public NewsServer(Path data, Path keystore, int port) throws Exception {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                articles.add(new Article(line.split("\t")));
            }
        }
        images = data.resolveSibling("images");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore.toFile())) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
    }

    /** Starts the server on port 443 with the data file and key that the settings name. */
    public static NewsServer start() throws Exception {
        NewsServer s = new NewsServer(Paths.get(System.getProperty("news.articles", "stubs/articles.tsv")),
                Paths.get(System.getProperty("news.keystore", "target/stub-tls/server.p12")), 443);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public List<Article> articles() {
        return articles;
    }

    /** The users that activity_api.php was told of, each as its uname, email and tokenid. */
    public List<Map<String, String>> activity() {
        return activity;
    }

    /** The links that uid has saved to Read Later. */
    public synchronized Set<String> readLater(String uid) {
        return new LinkedHashSet<String>(saved(uid));
    }

    private Set<String> saved(String uid) {
        Set<String> links = readLater.get(uid);
        if (links == null) {
            links = new LinkedHashSet<String>();
            readLater.put(uid, links);
        }
        return links;
    }

    static String subdomain(String language) {
        return language.equals("hi") ? "hindi" : language.equals("mr") ? "marathi" : "www";
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String posted = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).split(":")[0];
            String language = host.startsWith("hindi.") ? "hi" : host.startsWith("marathi.") ? "mr" : "en";
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.equals("/api/category_api.php")) {
                List<Article> feed = new ArrayList<Article>();
                for (Article a : articles) {
                    if (a.language.equals(language) && (!query.containsKey("cat_slug") || a.category.equals(query.get("cat_slug")))) {
                        feed.add(a);
                    }
                }
                reply(exchange, 200, "application/rss+xml", rss(host, feed, query.get("uid")));
            } else if (path.equals("/api/readlater_api.php")) {
                List<Article> feed = new ArrayList<Article>();
                for (String link : readLater(query.get("uid"))) {
                    for (Article a : articles) {
                        if (a.link().equals(link)) {
                            feed.add(a);
                        }
                    }
                }
                reply(exchange, 200, "application/rss+xml", rss(host, feed, query.get("uid")));
            } else if (path.equals("/api/add_article_api.php") || path.equals("/api/delete_article_api.php")) {
                // The app may end the link with "/"; the saved link is the article's own.
                String link = query.get("article_link").replaceAll("/+$", "");
                boolean changed;
                synchronized (this) {
                    changed = path.contains("add") ? saved(query.get("uid")).add(link) : saved(query.get("uid")).remove(link);
                }
                reply(exchange, 200, "application/json", "{\"status\":" + changed + "}");
            } else if (path.equals("/api/activity_api.php")) {
                // The user's fields are read from the posted form.
                Map<String, String> form = query(posted);
                Map<String, String> user = new LinkedHashMap<String, String>();
                for (String field : new String[]{"uname", "email", "tokenid"}) {
                    user.put(field, form.get(field));
                }
                activity.add(user);
                reply(exchange, 200, "application/json", "{\"status\":true}");
            } else if (path.equals("/api/home_api.php")) {
                StringBuilder json = new StringBuilder("{\"fa\": [");
                int n = 0;
                for (Article a : articles) {
                    if (a.language.equals(language) && n < 4) {
                        String image = json(imageUrl(host, a));
                        json.append(n++ == 0 ? "" : ", ").append("{\"headline\": ").append(json(a.title))
                                .append(", \"posturl\": ").append(json(a.link()))
                                .append(", \"thumbnail\": {\"in-featured\": ").append(image)
                                .append(", \"in-large\": ").append(image).append("}}");
                    }
                }
                reply(exchange, 200, "application/json", json.append("]}").toString());
            } else if (path.startsWith("/images/") && Files.isRegularFile(images.resolve(path.substring(8)))) {
                byte[] body = Files.readAllBytes(images.resolve(path.substring(8)));
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                reply(exchange, 404, "text/plain", "Not found: " + path);
            }
        } catch (RuntimeException e) {
            reply(exchange, 400, "text/plain", "Bad request: " + e);
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static String imageUrl(String host, Article a) {
        return "https://" + host + "/images/" + a.image;
    }

    /** A pretty-printed RSS 2.0 feed, so that the channel is the rss element's second child node. */
    private synchronized String rss(String host, List<Article> feed, String uid) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\">\n  <channel>\n");
        xml.append("    <title>").append(xml(host)).append("</title>\n");
        for (Article a : feed) {
            xml.append("    <item>\n");
            xml.append("      <title>").append(xml(a.title)).append("</title>\n");
            xml.append("      <description>").append(xml(a.description)).append("</description>\n");
            xml.append("      <category>").append(xml(a.category)).append("</category>\n");
            xml.append("      <pubDate>").append(xml(a.date)).append("</pubDate>\n");
            xml.append("      <guid>").append(xml(a.link())).append("</guid>\n");
            xml.append("      <in-large>").append(xml(imageUrl(host, a))).append("</in-large>\n");
            xml.append("      <readlater>").append(uid != null && saved(uid).contains(a.link())).append("</readlater>\n");
            xml.append("    </item>\n");
        }
        return xml.append("  </channel>\n</rss>\n").toString();
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String json(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
    }
}
