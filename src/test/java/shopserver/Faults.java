package shopserver;

import java.util.HashMap;
import java.util.Map;

/** Tests only: makes a route of the stand-in answer as a failing backend does, until {@link #restore()}. */
public final class Faults {

    private static final Map<String, ShopServer.Route> SAVED = new HashMap<>();

    private Faults() {
    }

    /** The /mobileapi/ route (e.g. "cart/getcartCount") answers with this HTTP status and plain-text body. */
    public static synchronized void answer(String route, int status, String body) {
        SAVED.putIfAbsent(route, ShopServer.API.get(route));
        ShopServer.API.put(route, r -> {
            ShopServer.Raw raw = ShopServer.Raw.text("text/plain; charset=utf-8", body);
            raw.status = status;
            return raw;
        });
    }

    /** Every route answers as the stand-in does again. */
    public static synchronized void restore() {
        ShopServer.API.putAll(SAVED);
        SAVED.clear();
    }
}
