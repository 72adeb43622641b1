// Part of the stand-in for the shop's backend: the KNET and card payment gateways (billing services, answering unpaid unless a test sets ShopServer.paid); used only here.
package shopserver;

import static shopserver.ShopServer.page;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class Payment {

    static final String KNET_PAGE = "https://www.knetpay.com.kw/CGW/hpp/paypage.htm";
    static final String KNET_RESULT = "https://store.example/mobknet/result.php";
    static final String KNET_ERROR = "https://store.example/mobknet/error.php";
    static final String CARD_RESULT = "https://store.example/mobmigs/order_dr.php";

    private static final class KnetPayment {
        String id, amount, trackId, responseUrl, errorUrl;
    }

    private static final Map<String, KnetPayment> KNET = new HashMap<>();
    private static long next = 1;

    private Payment() {
    }

    static void register(Map<String, ShopServer.Route> pages) {
        pages.put("/CGW/servlet/PaymentInitHTTPServlet", Payment::knetInit);
        pages.put("/CGW/hpp/paypage.htm", Payment::knetPage);
        pages.put("/mobknet/response.php", r -> ShopServer.Raw.redirect(KNET_RESULT + "?" + query(r.params)));
        pages.put("/mobknet/result.php", r -> page("Payment successful", "<p>Payment " + r.get("PaymentID") + ": " + r.get("Result") + "</p>"));
        pages.put("/mobknet/error.php", r -> page("Payment failed", "<p>Payment " + r.get("PaymentID") + ": " + r.get("ErrorText") + "</p>"));
        pages.put("/mobmigs/order.php", Payment::cardPage);
        pages.put("/mobmigs/order_dr.php", r -> page("Card payment", "<p>" + r.get("vpc_Message") + "</p>"));
    }

    private static ShopServer.Raw plain(String text) {
        return ShopServer.Raw.text("text/plain; charset=ISO-8859-1", text);
    }

    /**
     * KNET init: id, password, action (1 = purchase), amt, currencycode, langid, responseURL,
     * errorURL, trackId. Answers "&lt;PaymentID&gt;:&lt;payment page URL&gt;" or "!ERROR!-&lt;reason&gt;".
     */
    static Object knetInit(ShopServer.Req r) {
        if (r.get("id").trim().isEmpty()) {
            return plain("!ERROR!-Missing merchant id");
        }
        if (!"1".equals(r.get("action").trim())) {
            return plain("!ERROR!-Invalid action");
        }
        if (Store.num(r.get("amt")) <= 0) {
            return plain("!ERROR!-Invalid amount");
        }
        KnetPayment p = new KnetPayment();
        p.id = String.valueOf(100000000000000L + next++);
        p.amount = Store.money(Store.num(r.get("amt")));
        p.trackId = r.get("trackId").trim().isEmpty() ? p.id : r.get("trackId").trim();
        p.responseUrl = r.get("responseURL").trim().isEmpty() ? "https://store.example/mobknet/response.php" : r.get("responseURL").trim();
        p.errorUrl = r.get("errorURL").trim().isEmpty() ? KNET_ERROR : r.get("errorURL").trim();
        KNET.put(p.id, p);
        return plain(p.id + ":" + KNET_PAGE);
    }

    /** The KNET payment page: sends the browser to the merchant's error URL, or, when paid, to its response URL. */
    static Object knetPage(ShopServer.Req r) {
        // Unlike the real KNET payment page, which shows the customer a form for their card
        // details before it answers, this stub shows no page at all and redirects at once.
        KnetPayment p = KNET.get(r.get("PaymentID").trim());
        Map<String, String> q = new LinkedHashMap<>();
        q.put("PaymentID", r.get("PaymentID").trim().isEmpty() ? "0" : r.get("PaymentID").trim());
        q.put("TranID", String.valueOf(200000000000L + next++));
        if (p == null) {
            q.put("TrackID", "0");
            q.put("Result", "INVALID PAYMENT");
            q.put("ErrorText", "Unknown payment id");
            return ShopServer.Raw.redirect(KNET_ERROR + "?" + query(q));
        }
        q.put("TrackID", p.trackId);
        if (!ShopServer.paid) {
            q.put("Result", "NOT CAPTURED");
            q.put("ErrorText", "The payment of " + p.amount + " KWD was not captured");
            return ShopServer.Raw.redirect(p.errorUrl + "?" + query(q));
        }
        q.put("Result", "CAPTURED");
        q.put("PostDate", new SimpleDateFormat("MMdd", Locale.US).format(new Date()));
        q.put("Auth", String.valueOf(100000 + next++ % 900000));
        q.put("Ref", String.valueOf(300000000000L + next++));
        return ShopServer.Raw.redirect(p.responseUrl + "?" + query(q));
    }

    /** The card page (amount in KWD): sends the browser to the result page, declined unless paid. */
    static Object cardPage(ShopServer.Req r) {
        double amount = Store.num(r.get("amount"));
        if (amount <= 0) {
            ShopServer.Raw raw = page("Card payment", "<p>Invalid amount.</p>");
            raw.status = 400;
            return raw;
        }
        String ref = String.valueOf(next++);
        Map<String, String> q = new LinkedHashMap<>();
        q.put("vpc_Amount", String.valueOf(Math.round(amount * 1000)));
        q.put("vpc_Currency", "KWD");
        q.put("vpc_MerchTxnRef", ref);
        q.put("vpc_OrderInfo", "Order " + ref);
        q.put("vpc_TransactionNo", String.valueOf(400000 + next++));
        if (ShopServer.paid) {
            q.put("vpc_TxnResponseCode", "0");
            q.put("vpc_Message", "Approved");
            q.put("vpc_ReceiptNo", String.valueOf(500000 + next++));
            q.put("vpc_AuthorizeId", String.valueOf(600000 + next++));
        } else {
            q.put("vpc_TxnResponseCode", "2");
            q.put("vpc_Message", "Declined");
        }
        return ShopServer.Raw.redirect(CARD_RESULT + "?" + query(q));
    }

    private static String query(Map<String, String> params) {
        StringBuilder b = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (b.length() > 0) {
                    b.append('&');
                }
                b.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return b.toString();
    }
}
