// Part of the stand-in for the shop's backend: checkout methods, orders and order tracking; used only here.
package shopserver;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.store;
import static shopserver.Store.money;
import static shopserver.Store.num;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Orders {

    private Orders() {
    }

    static void register(Map<String, ShopServer.Route> api) {
        api.put("checkout/getPayMethodsList", r -> methods(r, store.paymentMethods));
        api.put("checkout/getShippingMethodsList", r -> methods(r, store.shippingMethods));
        api.put("order/createOrder", Orders::createOrder);
        api.put("order/buyNow", Orders::buyNow);
        api.put("order/getOrderList", Orders::list);
        api.put("order/cancleOrders", Orders::cancel);
        api.put("order/orderInvoice", Orders::invoice);
        api.put("order/updateOrderStatus", Orders::updateStatus);
    }

    private static Object methods(ShopServer.Req r, List<Store.Method> list) {
        if (store.customer(r.get("user_id")) == null) {
            return fail("Customer not found.");
        }
        return ok("Methods", Catalog.mapAll(list, m -> obj("code", m.code, "title", m.title, "price", m.price)));
    }

    // ---- placing orders ----

    /**
     * user_id, productData = [{"product_id":int,"qty":int, optional "color_id","size_id","option_type_id"}],
     * payment_method, shipping_method (default: the first), address_id (default: the default shipping address).
     */
    static Object createOrder(ShopServer.Req r) {
        List<Store.Line> lines = new ArrayList<>();
        try {
            JsonArray data = new JsonParser().parse(r.get("productData")).getAsJsonArray();
            for (JsonElement e : data) {
                JsonObject o = e.getAsJsonObject();
                lines.add(line(o.get("product_id").getAsInt(), o.has("qty") ? o.get("qty").getAsInt() : 1,
                        str(o, "color_id"), str(o, "size_id"), str(o, "option_type_id")));
            }
        } catch (RuntimeException e) {
            return fail("The order has no valid products.");
        }
        return place(r, lines);
    }

    /** user_id, product_id, qty, optional color_id, size_id, option_type_id; then as createOrder. */
    static Object buyNow(ShopServer.Req r) {
        return place(r, Collections.singletonList(line(r.num("product_id", -1), r.num("qty", 1),
                blankToNull(r.get("color_id")), blankToNull(r.get("size_id")), blankToNull(r.get("option_type_id")))));
    }

    private static Store.Line line(int productId, int qty, String color, String size, String option) {
        Store.Line l = new Store.Line();
        l.productId = productId;
        l.qty = qty;
        l.colorId = color;
        l.sizeId = size;
        l.optionTypeId = option;
        return l;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? blankToNull(o.get(key).getAsString()) : null;
    }

    private static String blankToNull(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    private static Object place(ShopServer.Req r, List<Store.Line> lines) {
        Store.Customer c = store.customer(r.get("user_id"));
        if (c == null) {
            return fail("Please log in to place an order.");
        }
        if (lines.isEmpty()) {
            return fail("The order has no products.");
        }
        if (Store.method(store.paymentMethods, r.get("payment_method")) == null) {
            return fail("Please choose a payment method.");
        }
        String shipping = r.get("shipping_method").trim();
        if (shipping.isEmpty()) {
            shipping = store.shippingMethods.get(0).code;
        } else if (Store.method(store.shippingMethods, shipping) == null) {
            return fail("Please choose a shipping method.");
        }
        Store.Address address = null;
        if (!r.get("address_id").trim().isEmpty()) {
            address = store.address(r.get("address_id").trim());
            if (address == null || !address.userId.equals(c.id)) {
                return fail("This address does not exist.");
            }
        } else {
            for (Store.Address a : c.addresses) {
                if (address == null || a.defaultShipping && !address.defaultShipping) {
                    address = a;
                }
            }
            if (address == null) {
                return fail("Please add a delivery address.");
            }
        }
        // Check every line first, so a refused order changes no stock.
        for (Store.Line l : lines) {
            Store.Product p = store.products.get(l.productId);
            if (p == null) {
                return fail("A product in your order no longer exists.");
            }
            if (l.qty < 1) {
                return fail("Please order at least one " + p.name + ".");
            }
            if (l.optionTypeId != null && store.option(p, l.optionTypeId) == null) {
                return fail("Please choose a valid option for " + p.name + ".");
            }
            if (p.simple()) {
                if (p.stock < l.qty) {
                    return fail(p.name + " is out of stock.");
                }
            } else {
                Store.Variant v = chooseVariant(p, l);
                if (v == null || v.stock < l.qty) {
                    return fail(p.name + " is out of stock in the chosen colour and size.");
                }
                l.colorId = v.colorId;
                l.sizeId = v.sizeId;
            }
        }
        for (Store.Line l : lines) {
            Store.Product p = store.products.get(l.productId);
            if (p.simple()) {
                p.stock -= l.qty;
            } else {
                store.variant(p, l.colorId, l.sizeId).stock -= l.qty;
            }
        }
        Store.Order o = store.newOrder(c, lines, address, Store.method(store.paymentMethods, r.get("payment_method")).code, shipping);
        Account.cart(c.id).addAll(lines);
        double sub = Store.subtotal(o);
        return ok("Your order has been placed.", obj("order_id", o.orderId, "entity_id", String.valueOf(o.entityId),
                "subtotal", money(sub), "shipping_amount", o.shippingAmount, "grand_total", money(sub + num(o.shippingAmount)),
                "status_label", o.status, "payment_method", o.payment));
    }

    /** The variant named by the line, or without colour and size the first with enough stock. */
    private static Store.Variant chooseVariant(Store.Product p, Store.Line l) {
        if (l.colorId != null || l.sizeId != null) {
            return store.variant(p, String.valueOf(l.colorId), String.valueOf(l.sizeId));
        }
        for (Store.Variant v : p.variants) {
            if (v.stock >= l.qty) {
                return v;
            }
        }
        return null;
    }

    private static void restock(Store.Order o) {
        for (Store.OrderLine l : o.lines) {
            Store.Product p = store.products.get(l.productId);
            Store.Variant v = p.simple() ? null : store.variant(p, l.colorId, l.sizeId);
            if (v != null) {
                v.stock += l.qty;
            } else if (p.simple()) {
                p.stock += l.qty;
            }
        }
    }

    // ---- reading and changing orders ----

    static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(t));
    }

    static Map<String, Object> orderAddress(Store.Address a, Store.Customer c) {
        if (a == null) {
            return obj("firstname", c.firstname, "lastname", c.lastname, "telephone", c.mobile, "email", c.email,
                    "street", "", "city", "", "country_id", "KW", "postcode", "");
        }
        StringBuilder street = new StringBuilder(a.address1 == null ? "" : a.address1);
        if (a.address2 != null && !a.address2.isEmpty()) {
            street.append(", ").append(a.address2);
        }
        return obj("entity_id", a.id, "customer_address_id", a.id, "customer_id", c.id,
                "firstname", a.firstname, "lastname", a.lastname, "telephone", a.telephone, "email", c.email,
                "street", street.toString(), "city", a.city, "region", a.state == null ? "" : a.state,
                "postcode", a.postcode == null ? "" : a.postcode, "country_id", a.countryId,
                "company", a.company == null ? "" : a.company, "fax", a.fax == null ? "" : a.fax);
    }

    static Map<String, Object> order(Store.Order o) {
        Store.Customer c = store.customer(o.userId);
        double sub = Store.subtotal(o);
        String grand = money(sub + num(o.shippingAmount));
        int qty = 0;
        List<Object> items = new ArrayList<>();
        for (Store.OrderLine l : o.lines) {
            qty += l.qty;
            items.add(obj("product_id", String.valueOf(l.productId), "product_name", l.name, "product_price", l.price,
                    "product_image_url", l.image, "created_at", date(o.createdAt), "qty", l.qty, "sku", l.sku));
        }
        Map<String, Object> addr = orderAddress(o.address, c);
        Map<String, Object> addresses = obj("shipping_address", addr, "billing_address", addr);
        Store.Method pay = Store.method(store.paymentMethods, o.payment);
        Store.Method ship = Store.method(store.shippingMethods, o.shipping);
        String name = addr.get("firstname") + " " + addr.get("lastname");
        boolean shipped = "Shipped".equals(o.status) || "Complete".equals(o.status);
        return obj("entity_id", String.valueOf(o.entityId), "order_id", o.orderId, "created_at", date(o.createdAt),
                "tax_amount", "0.000", "shipping_amount", o.shippingAmount, "discount_amount", "0.000",
                "subtotal", money(sub), "grand_total", grand, "symbol", "KWD", "total_qty_ordered", String.valueOf(qty),
                "shipping_address_name", name, "status", o.status.toLowerCase(Locale.ROOT),
                "tracking_url", shipped ? "https://storefront.example/track/" + o.orderId : "",
                "address", addresses,
                "order_status", obj("order_id", o.orderId, "created_at", date(o.createdAt), "status_label", o.status,
                        "customer_name", c.firstname + " " + c.lastname, "shipping_address_name", name,
                        "items", items, "address", addresses, "subtotal", money(sub), "shipping_amount", o.shippingAmount,
                        "base_discount_amount", "0.000", "grand_total", grand,
                        "total_due", "Pending".equals(o.status) && !"cashondelivery".equals(o.payment) ? grand : "0.000",
                        "symbol", "KWD", "can_ship", !shipped && !"Canceled".equals(o.status),
                        "shipping_method", ship == null ? o.shipping : ship.title,
                        "full_tax_info", new ArrayList<String>(), "order_currency", obj("currency_code", "KWD"),
                        "pay_method", obj("code", o.payment, "title", pay == null ? o.payment : pay.title, "card_storage", "0")));
    }

    /** user_id, start, limit, optional status (the label, any case), from and to (yyyy-MM-dd, inclusive); newest first. */
    static Object list(ShopServer.Req r) {
        Store.Customer c = store.customer(r.get("user_id"));
        if (c == null) {
            return fail("Customer not found.");
        }
        String status = r.get("status").trim(), from = r.get("from").trim(), to = r.get("to").trim();
        List<Store.Order> mine = new ArrayList<>();
        for (Store.Order o : store.orders) {
            String day = date(o.createdAt).substring(0, 10);
            if (o.userId.equals(c.id) && (status.isEmpty() || o.status.equalsIgnoreCase(status))
                    && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
                mine.add(o);
            }
        }
        mine.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        Map<String, Object> m = ok(mine.isEmpty() ? "No orders found." : "Orders",
                Catalog.mapAll(Catalog.page(mine, r, 10), Orders::order));
        m.put("count", mine.size());
        return m;
    }

    /** order_id. Complete and canceled orders cannot be canceled; the stock goes back. */
    static Object cancel(ShopServer.Req r) {
        Store.Order o = store.order(r.get("order_id"));
        if (o == null) {
            return fail("This order does not exist.");
        }
        if ("Canceled".equals(o.status)) {
            return fail("This order has already been canceled.");
        }
        if ("Complete".equals(o.status)) {
            return fail("A completed order cannot be canceled.");
        }
        o.status = "Canceled";
        restock(o);
        return ok("Your order has been canceled.", null);
    }

    /** order_id (the app's Retrofit twin names it "order_id "). Only for complete orders. */
    static Object invoice(ShopServer.Req r) {
        Store.Order o = store.order(r.has("order_id") ? r.get("order_id") : r.get("order_id "));
        if (o == null) {
            return fail("This order does not exist.");
        }
        if (!"Complete".equals(o.status)) {
            return fail("The invoice is available once the order is complete.");
        }
        return ok("The invoice has been sent to " + store.customer(o.userId).email + ".", null);
    }

    /** order_id, payment_method, user_id, comment (the gateway's result): records the payment. */
    static Object updateStatus(ShopServer.Req r) {
        Store.Order o = store.order(r.get("order_id"));
        if (o == null) {
            return fail("This order does not exist.");
        }
        if (r.has("user_id") && !o.userId.equals(r.get("user_id").trim())) {
            return fail("This order belongs to another customer.");
        }
        if ("Canceled".equals(o.status)) {
            return fail("This order has been canceled.");
        }
        if (Store.method(store.paymentMethods, r.get("payment_method")) != null) {
            o.payment = Store.method(store.paymentMethods, r.get("payment_method")).code;
        }
        o.comment = r.get("comment");
        if ("Pending".equals(o.status)) {
            o.status = "Processing";
        }
        return ok("The payment has been recorded.", obj("order_id", o.orderId, "status_label", o.status));
    }

    /** /track/&lt;order_id&gt;: the order's status as a small page. */
    static Object trackingPage(ShopServer.Req r) {
        Store.Order o = store.order(r.path.substring("/track/".length()));
        if (o == null) {
            ShopServer.Raw raw = ShopServer.page("Order not found", "<p>There is no such order.</p>");
            raw.status = 404;
            return raw;
        }
        StringBuilder b = new StringBuilder("<p>Status: " + o.status + "</p><ul>");
        for (Store.OrderLine l : o.lines) {
            b.append("<li>").append(l.qty).append(" x ").append(l.name).append("</li>");
        }
        return ShopServer.page("Order " + o.orderId, b.append("</ul>").toString());
    }
}
