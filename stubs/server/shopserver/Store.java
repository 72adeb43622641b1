// Part of the stand-in for the shop's backend: its in-memory data, seeded from stubs/data; used only here.
package shopserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The shop's data. Callers hold the Store's lock (ShopServer does) while they read or change it. */
final class Store {

    static final long HOUR = 3600_000L;
    static final long DAY = 24 * HOUR;

    // ---- catalogue (catalogue.json) ----

    static final class Category {
        String categoryId, categoryName, categoryUrl, logoUrl, bannerUrl;
        List<Sub> subcategory = new ArrayList<>();
    }

    static final class Sub {
        String id, name;
    }

    static final class Vendor {
        String userId, shoptitle, location, dateStart, dateEnd, logoUrl, bannerUrl, mobileBannerUrl, profileUrl, collectionUrl;
    }

    static final class Attr {
        String id, value;
    }

    static final class Variant {
        String colorId, sizeId, image;
        int stock;
    }

    static final class Option {
        String optionId, optionTypeId, title, defaultPrice;
    }

    static final class Deal {
        String price;
        int quantity;
        int endsInHours;
        transient long start, close;
    }

    static final class Review {
        String nickname, userId, title, detail;
        int rating;
        int daysAgo;
        transient long createdAt;
    }

    static final class Product {
        int id;
        String sku, name, seller, type, price, specialPrice, image, shortDescription, description, sizeLabel;
        boolean featured;
        int stock;
        List<String> categories = new ArrayList<>();
        List<String> gallery = new ArrayList<>();
        List<Attr> colors = new ArrayList<>();
        List<Attr> sizes = new ArrayList<>();
        List<Variant> variants = new ArrayList<>();
        List<Option> options = new ArrayList<>();
        Deal deal;
        List<Review> reviews = new ArrayList<>();

        boolean simple() {
            return !"configurable".equals(type);
        }
    }

    static final class Banner {
        String imagesliderId, filename;
    }

    static final class Catalogue {
        List<Category> categories;
        List<Vendor> vendors;
        List<Product> products;
        List<Banner> banners;
    }

    // ---- checkout.json ----

    static final class Method {
        String code, title, price;
    }

    static final class Checkout {
        List<Method> paymentMethods;
        List<Method> shippingMethods;
    }

    // ---- customers (customers.json) and what they do ----

    static final class Address {
        String id, userId;
        String firstname, lastname, telephone, company, fax, postcode, city, countryId, state, address1, address2;
        boolean defaultShipping, defaultBilling;

        Address copy() {
            Address a = new Address();
            a.id = id;
            a.userId = userId;
            a.firstname = firstname;
            a.lastname = lastname;
            a.telephone = telephone;
            a.company = company;
            a.fax = fax;
            a.postcode = postcode;
            a.city = city;
            a.countryId = countryId;
            a.state = state;
            a.address1 = address1;
            a.address2 = address2;
            return a;
        }
    }

    static final class Line {
        int productId;
        int qty;
        String colorId, sizeId, optionTypeId;
    }

    static final class SeedOrder {
        String status, payment, shipping;
        int daysAgo;
        List<Line> items = new ArrayList<>();
    }

    static final class Customer {
        String id, email, password, firstname, lastname, mobile;
        List<Address> addresses = new ArrayList<>();
        List<Integer> wishlist = new ArrayList<>();
        List<SeedOrder> orders = new ArrayList<>();
    }

    static final class OrderLine {
        int productId, qty;
        String name, sku, image, price, colorId, sizeId, optionTypeId;
    }

    static final class Order {
        int entityId;
        String orderId, userId, status, payment, shipping, shippingAmount, comment = "";
        long createdAt;
        Address address;
        List<OrderLine> lines = new ArrayList<>();
    }

    // ---- state ----

    final List<Category> categories;
    final Map<String, Vendor> vendors = new LinkedHashMap<>();
    final Map<Integer, Product> products = new LinkedHashMap<>();
    final List<Banner> banners;
    final List<Method> paymentMethods, shippingMethods;
    final Map<String, Customer> customers = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    /** The server-side cart of each customer: the lines of the orders they placed, until removed. */
    final Map<String, List<Line>> carts = new LinkedHashMap<>();
    final Map<String, String> sessions = new LinkedHashMap<>();
    private int nextCustomer = 1, nextAddress = 1, nextOrder = 1;

    private Store(Catalogue c, Checkout k) {
        categories = c.categories;
        banners = c.banners;
        paymentMethods = k.paymentMethods;
        shippingMethods = k.shippingMethods;
        for (Vendor v : c.vendors) {
            vendors.put(v.userId, v);
        }
        long now = System.currentTimeMillis();
        for (Product p : c.products) {
            if (p.deal != null) {
                p.deal.start = now - DAY;
                p.deal.close = now + p.deal.endsInHours * HOUR;
            }
            for (Review r : p.reviews) {
                r.createdAt = now - r.daysAgo * DAY;
            }
            products.put(p.id, p);
        }
    }

    static Store load(File dir) throws Exception {
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        Store s = new Store(read(gson, new File(dir, "catalogue.json"), Catalogue.class),
                read(gson, new File(dir, "checkout.json"), Checkout.class));
        Type list = new TypeToken<List<Customer>>() { }.getType();
        List<Customer> seed = read(gson, new File(dir, "customers.json"), list);
        long now = System.currentTimeMillis();
        for (Customer c : seed) {
            s.customers.put(c.id, c);
            s.nextCustomer = Math.max(s.nextCustomer, Integer.parseInt(c.id) + 1);
            for (Address a : c.addresses) {
                a.id = String.valueOf(s.nextAddress++);
                a.userId = c.id;
            }
            for (SeedOrder so : c.orders) {
                Order o = s.newOrder(c, so.items, c.addresses.isEmpty() ? null : c.addresses.get(0), so.payment, so.shipping);
                o.status = so.status;
                o.createdAt = now - so.daysAgo * DAY;
            }
            c.orders = null;
        }
        return s;
    }

    private static <T> T read(Gson gson, File f, Type t) throws Exception {
        try (Reader r = new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8)) {
            return gson.fromJson(r, t);
        }
    }

    // ---- customers ----

    Customer customer(String id) {
        return id == null ? null : customers.get(id.trim());
    }

    Customer customerByEmail(String email) {
        for (Customer c : customers.values()) {
            if (c.email.equalsIgnoreCase(email.trim())) {
                return c;
            }
        }
        return null;
    }

    Customer addCustomer(String email, String password, String first, String last, String mobile) {
        Customer c = new Customer();
        c.id = String.valueOf(nextCustomer++);
        c.email = email.trim();
        c.password = password;
        c.firstname = first.trim();
        c.lastname = last.trim();
        c.mobile = mobile;
        customers.put(c.id, c);
        return c;
    }

    String newAddressId() {
        return String.valueOf(nextAddress++);
    }

    /** The address with that id, whoever owns it, or null. */
    Address address(String id) {
        for (Customer c : customers.values()) {
            for (Address a : c.addresses) {
                if (a.id.equals(id)) {
                    return a;
                }
            }
        }
        return null;
    }

    // ---- prices and stock ----

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.US, "%.3f", v);
    }

    boolean dealActive(Product p) {
        long now = System.currentTimeMillis();
        return p.deal != null && p.deal.start <= now && now < p.deal.close;
    }

    /** What one piece costs now: the deal price, else the special price, else the regular price. */
    double unitPrice(Product p) {
        if (dealActive(p)) {
            return num(p.deal.price);
        }
        return num(p.specialPrice) > 0 ? num(p.specialPrice) : num(p.price);
    }

    Option option(Product p, String optionTypeId) {
        for (Option o : p.options) {
            if (o.optionTypeId.equals(optionTypeId)) {
                return o;
            }
        }
        return null;
    }

    Variant variant(Product p, String colorId, String sizeId) {
        for (Variant v : p.variants) {
            if (v.colorId.equals(colorId) && v.sizeId.equals(sizeId)) {
                return v;
            }
        }
        return null;
    }

    int stock(Product p) {
        if (p.simple()) {
            return p.stock;
        }
        int n = 0;
        for (Variant v : p.variants) {
            n += v.stock;
        }
        return n;
    }

    // ---- orders ----

    /** Prices the lines from the catalogue as they are now and records a Pending order. Stock is not touched here. */
    Order newOrder(Customer c, List<Line> lines, Address address, String payment, String shipping) {
        Order o = new Order();
        o.entityId = nextOrder++;
        o.orderId = String.valueOf(100000000 + o.entityId);
        o.userId = c.id;
        o.status = "Pending";
        o.payment = payment;
        o.shipping = shipping;
        o.createdAt = System.currentTimeMillis();
        o.address = address == null ? null : address.copy();
        Method m = method(shippingMethods, shipping);
        o.shippingAmount = money(m == null ? 0 : num(m.price));
        for (Line l : lines) {
            Product p = products.get(l.productId);
            OrderLine ol = new OrderLine();
            ol.productId = p.id;
            ol.qty = l.qty;
            ol.name = p.name;
            ol.sku = p.sku;
            ol.colorId = l.colorId;
            ol.sizeId = l.sizeId;
            ol.optionTypeId = l.optionTypeId;
            Variant v = p.simple() ? null : variant(p, l.colorId, l.sizeId);
            ol.image = v != null ? v.image : p.image;
            Option opt = l.optionTypeId == null ? null : option(p, l.optionTypeId);
            ol.price = money(unitPrice(p) + (opt == null ? 0 : num(opt.defaultPrice)));
            o.lines.add(ol);
        }
        orders.add(o);
        return o;
    }

    Order order(String orderId) {
        if (orderId == null) {
            return null;
        }
        for (Order o : orders) {
            if (o.orderId.equals(orderId.trim()) || String.valueOf(o.entityId).equals(orderId.trim())) {
                return o;
            }
        }
        return null;
    }

    static Method method(List<Method> list, String code) {
        for (Method m : list) {
            if (m.code.equalsIgnoreCase(code == null ? "" : code.trim())) {
                return m;
            }
        }
        return null;
    }

    static double subtotal(Order o) {
        double t = 0;
        for (OrderLine l : o.lines) {
            t += num(l.price) * l.qty;
        }
        return t;
    }
}
