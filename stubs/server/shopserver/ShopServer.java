// Part of the stand-in for the shop's backend (its mobile API, payment gateways and web pages), used only here.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * HTTPS on 127.0.0.1:443 for every host the app names (stubs/hosts maps them here), with the
 * certificate in stubs/shop.p12. Routes go by path alone. Paths are relative to the working
 * directory, which must be the project root.
 */
public final class ShopServer {

    /** Tests only: true makes the KNET and card pages send the browser to the success result instead. */
    public static volatile boolean paid = false;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A request: its path and its parameters (query string and form body together). */
    static final class Req {
        final String path;
        final Map<String, String> params;

        Req(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        /** The value sent under that exact name, or "" when absent. */
        String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        boolean has(String name) {
            return params.containsKey(name);
        }

        int num(String name, int otherwise) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }

    /** A reply that is not the JSON envelope: a page, a redirect, an image or plain text. */
    static final class Raw {
        int status = 200;
        String type;
        byte[] body = new byte[0];
        String location;

        static Raw text(String type, String text) {
            Raw r = new Raw();
            r.type = type;
            r.body = text.getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Raw redirect(String url) {
            Raw r = new Raw();
            r.status = 302;
            r.location = url;
            return r;
        }
    }

    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** /mobileapi/&lt;key&gt; routes. */
    static final Map<String, Route> API = new HashMap<>();
    /** Other paths (payment pages, web pages). */
    static final Map<String, Route> PAGES = new HashMap<>();

    static Store store;
    private static HttpsServer server;

    private ShopServer() {
    }

    /**
     * Starts the server once per JVM; later calls do nothing. A system property marks it, so a
     * copy of this class in another class loader (another Robolectric sandbox) does not start a
     * second one; {@link #paid} then stays the first copy's.
     */
    public static synchronized void start() {
        if (server != null || System.getProperty("shopserver.running") != null) {
            return;
        }
        try {
            store = Store.load(new File("stubs/data"));
            Auth.register(API);
            Catalog.register(API);
            Account.register(API);
            Orders.register(API);
            Payment.register(PAGES);
            String[] info = {"/terms_condition_mobile", "Terms and Conditions", "/about-us-mobile", "About Us",
                    "/faq-mobile", "Help and Support", "/contact-us-mobile", "Contact Us",
                    "/privacy_policy_mobile", "Privacy Policy"};
            for (int i = 0; i < info.length; i += 2) {
                String title = info[i + 1];
                PAGES.put(info[i], r -> page(title, "<p>" + title + " of the shop. Questions: support@storefront.example, +965 55501234.</p>"));
            }

            KeyStore ks = KeyStore.getInstance("PKCS12");
            char[] pass = "shopstub".toCharArray();
            try (InputStream in = new FileInputStream("stubs/shop.p12")) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);

            HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443), 50);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            s.createContext("/", ShopServer::serve);
            s.setExecutor(Executors.newFixedThreadPool(4, task -> {
                Thread t = new Thread(task, "shop-server");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
            System.setProperty("shopserver.running", "true");
        } catch (Exception e) {
            throw new IllegalStateException("The stand-in shop server did not start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Stand-in shop server on https://127.0.0.1:443");
        Thread.currentThread().join();
    }

    private static void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                parseForm(new String(body.toByteArray(), StandardCharsets.UTF_8), params);
            }
            Route route;
            if (path.startsWith("/mobileapi/")) {
                route = API.get(path.substring("/mobileapi/".length()).replaceAll("/+$", ""));
            } else if (path.startsWith("/media/")) {
                route = r -> image(r.path);
            } else if (path.startsWith("/track/")) {
                route = Orders::trackingPage;
            } else {
                route = PAGES.get(path);
            }
            Object result;
            if (route == null) {
                result = reply(404, "Not found: " + path, null);
            } else {
                synchronized (store) {
                    result = route.handle(new Req(path, params));
                }
            }
            Raw raw;
            if (result instanceof Raw) {
                raw = (Raw) result;
            } else {
                raw = Raw.text("application/json; charset=utf-8", GSON.toJson(result));
                if (route == null) {
                    raw.status = 404;
                }
            }
            if (raw.type != null) {
                ex.getResponseHeaders().set("Content-Type", raw.type);
            }
            if (raw.location != null) {
                ex.getResponseHeaders().set("Location", raw.location);
            }
            ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(raw.body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                byte[] b = GSON.toJson(reply(500, "Server error: " + e, null)).getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(500, b.length);
                ex.getResponseBody().write(b);
            } catch (Exception ignored) {
                // the client went away
            }
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String s, Map<String, String> into) throws Exception {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    // ---- reply helpers ----

    /** A JSON object with the given keys and values, in order; null values are left out. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> reply(int code, String msg, Object model) {
        return obj("code", code, "msg", msg, "model", model);
    }

    static Map<String, Object> ok(String msg, Object model) {
        return reply(0, msg, model);
    }

    static Map<String, Object> fail(String msg) {
        return reply(1, msg, null);
    }

    static Raw page(String title, String bodyHtml) {
        return Raw.text("text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + bodyHtml + "</body></html>");
    }

    /** Any image the catalogue names: a small PNG whose colour follows the path. */
    private static Raw image(String path) throws Exception {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(0x404040 | (path.hashCode() & 0xBFBFBF));
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        Raw r = new Raw();
        r.type = "image/png";
        r.body = out.toByteArray();
        return r;
    }
}
