// Part of the stand-in for the shop's backend: categories, sellers, products, deals, banners, reviews and stock; used only here.
package shopserver;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.store;
import static shopserver.Store.money;
import static shopserver.Store.num;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

final class Catalog {

    private Catalog() {
    }

    static void register(Map<String, ShopServer.Route> api) {
        api.put("banner/getWebBanner", r -> ok("Banners", mapAll(store.banners,
                b -> obj("imageslider_id", b.imagesliderId, "filename", b.filename))));
        api.put("vendors/getVendorCategory", Catalog::categories);
        api.put("products/productCollectionFront", Catalog::categoryFront);
        api.put("vendors/getSellerDetails", r -> vendorList(r, v -> true, ids(""), 10));
        api.put("vendors/getSellerDetailsList", r -> vendorList(r, v -> true, ids(""), 10));
        api.put("vendors/getVendorListCategory", r -> {
            List<String> ids = ids(r.get("category_id"));
            return vendorList(r, v -> !products(p -> p.seller.equals(v.userId) && inAny(p, ids)).isEmpty(), ids, 10);
        });
        api.put("search/searchVendors", r -> {
            String q = r.get("q").trim().toLowerCase(Locale.ROOT);
            return vendorList(r, v -> v.shoptitle.toLowerCase(Locale.ROOT).contains(q), ids(""), 10);
        });
        api.put("vendors/getCat_SubCat_Vendor", Catalog::sellerCategories);
        api.put("vendors/productVendorCategoryPrice", Catalog::sellerProducts);
        api.put("vendors/getDailydeals", r -> deals(r, ids("")));
        api.put("vendors/getDailyDealCat", r -> deals(r, ids(r.get("category_id"))));
        api.put("products/getFeaturedProducts", r -> productPage(r, p -> p.featured));
        api.put("search/index", r -> {
            String q = r.get("q").trim().toLowerCase(Locale.ROOT);
            return productPage(r, p -> p.name.toLowerCase(Locale.ROOT).contains(q)
                    || p.shortDescription.toLowerCase(Locale.ROOT).contains(q));
        });
        api.put("products/productCollectionCategory", r -> {
            List<String> ids = ids(r.get("category_id"));
            return productPage(r, p -> inAny(p, ids));
        });
        api.put("vendors/getFeaturedProductCat", r -> {
            List<String> ids = ids(r.get("category_id"));
            return productPage(r, p -> p.featured && inAny(p, ids));
        });
        api.put("products/getproductdetail", r -> {
            Store.Product p = store.products.get(r.num("product_id", -1));
            return p == null ? fail("This product does not exist.") : ok("Product details", product(p, r.get("user_id")));
        });
        api.put("products/getproductStocks", Catalog::stocks);
        api.put("review/list", Catalog::reviews);
        api.put("review/post", Catalog::postReview);
    }

    // ---- request helpers ----

    /** Comma-separated ids; empty parts are dropped, so "" means no filter. */
    static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        for (String s : csv.split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    static boolean inAny(Store.Product p, List<String> ids) {
        if (ids.isEmpty()) {
            return true;
        }
        for (String c : p.categories) {
            if (ids.contains(c)) {
                return true;
            }
        }
        return false;
    }

    /** Page {@code start} (from 1) of {@code limit} items; limit 0 or absent gives {@code defaultLimit}. */
    static <T> List<T> page(List<T> all, ShopServer.Req r, int defaultLimit) {
        int limit = r.num("limit", defaultLimit);
        if (limit <= 0) {
            limit = defaultLimit;
        }
        int from = (Math.max(1, r.num("start", 1)) - 1) * limit;
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + limit));
    }

    static <T> List<Object> mapAll(List<T> items, Function<T, Object> f) {
        List<Object> out = new ArrayList<>();
        for (T t : items) {
            out.add(f.apply(t));
        }
        return out;
    }

    static List<Store.Product> products(Predicate<Store.Product> keep) {
        List<Store.Product> out = new ArrayList<>();
        for (Store.Product p : store.products.values()) {
            if (keep.test(p)) {
                out.add(p);
            }
        }
        return out;
    }

    static boolean wished(String userId, int productId) {
        Store.Customer c = store.customer(userId);
        return c != null && c.wishlist.contains(productId);
    }

    // ---- JSON shapes ----

    static Map<String, Object> sellerInfo(Store.Vendor v) {
        return obj("user_id", v.userId, "shoptitle", v.shoptitle, "logo_url", v.logoUrl, "banner_url", v.bannerUrl,
                "date_start", v.dateStart, "date_end", v.dateEnd, "location", v.location, "profile_url", v.profileUrl,
                "collection_url", v.collectionUrl, "total_products", products(p -> p.seller.equals(v.userId)).size());
    }

    /** A seller as the seller lists read it; with its products (those in {@code ids}) unless ids is null. */
    static Map<String, Object> vendor(Store.Vendor v, List<String> ids, String userId) {
        Map<String, Object> m = sellerInfo(v);
        int sum = 0, n = 0;
        for (Store.Product p : products(p -> p.seller.equals(v.userId))) {
            for (Store.Review rv : p.reviews) {
                sum += rv.rating;
                n++;
            }
        }
        m.put("reviews", n == 0 ? 0 : Math.round(sum * 20f / n));
        m.put("mobile_banner_url", v.mobileBannerUrl);
        if (ids != null) {
            m.put("product_list", mapAll(products(p -> p.seller.equals(v.userId) && inAny(p, ids)), p -> product(p, userId)));
        }
        return m;
    }

    static Map<String, Object> category(Store.Category c, Set<String> onlySubs) {
        List<String> all = new ArrayList<>();
        all.add(c.categoryId);
        List<Object> subs = new ArrayList<>();
        for (Store.Sub s : c.subcategory) {
            all.add(s.id);
            if (onlySubs == null || onlySubs.contains(s.id)) {
                subs.add(obj("id", s.id, "name", s.name));
            }
        }
        Set<String> sellers = new LinkedHashSet<>();
        for (Store.Product p : products(p -> inAny(p, all))) {
            sellers.add(p.seller);
        }
        return obj("category_id", c.categoryId, "category_name", c.categoryName, "category_url", c.categoryUrl,
                "logo_url", c.logoUrl, "banner_url", c.bannerUrl, "vendors_count", String.valueOf(sellers.size()),
                "subcategory", subs);
    }

    static String categoryName(String id) {
        for (Store.Category c : store.categories) {
            if (c.categoryId.equals(id)) {
                return c.categoryName;
            }
            for (Store.Sub s : c.subcategory) {
                if (s.id.equals(id)) {
                    return s.name;
                }
            }
        }
        return id;
    }

    /** One product with every key the app's product models read. */
    static Map<String, Object> product(Store.Product p, String userId) {
        boolean deal = store.dealActive(p);
        int stock = store.stock(p);
        int sum = 0;
        for (Store.Review rv : p.reviews) {
            sum += rv.rating;
        }
        List<Object> cats = new ArrayList<>();
        for (String c : p.categories) {
            cats.add(obj("category_id", c, "category_name", categoryName(c)));
        }
        List<Object> options = new ArrayList<>();
        for (Store.Option o : p.options) {
            options.add(obj("option_id", o.optionId, "option_type_id", o.optionTypeId, "title", o.title,
                    "default_price", o.defaultPrice, "custom_option_type", "drop_down", "custom_option_title", "Power"));
        }
        Map<String, Object> attributes = null;
        if (!p.simple()) {
            List<Object> children = new ArrayList<>(), collection = new ArrayList<>();
            for (Store.Variant v : p.variants) {
                children.add(obj("size_id", v.sizeId, "color_id", v.colorId, "image_url", v.image, "item_stock", v.stock));
                collection.add(obj("size_id", v.sizeId, "color_id", v.colorId, "item_id", p.id * 100 + collection.size() + 1,
                        "item_stock", v.stock));
            }
            boolean power = "power".equals(p.sizeLabel);
            attributes = obj(
                    "labels_key", obj(power ? "power" : "size", attrs(p.sizes), "color", attrs(p.colors)),
                    "label", obj("size", power ? null : "Size", "power", power ? "Power" : null),
                    "child_image_url", children,
                    "collection", collection);
        }
        Store.Vendor v = store.vendors.get(p.seller);
        return obj("product_id", String.valueOf(p.id), "entity_id", String.valueOf(p.id), "sku", p.sku, "name", p.name,
                "status", "1", "product_type", p.simple() ? "simple" : "configurable",
                "price", money(num(p.price)), "regular_price_with_tax", money(num(p.price)),
                "final_price_with_tax", num(p.specialPrice) > 0 ? money(num(p.specialPrice)) : "0",
                "is_deal", deal, "deal_price", deal ? money(num(p.deal.price)) : "0",
                "stock_level", stock, "stock_level_configurable", stock,
                "in_wishlist", wished(userId, p.id), "in_cart", false, "cart_item_id", "",
                "image_url", p.image, "mediaGallery", p.gallery,
                "short_description", p.shortDescription, "description", p.description,
                "rating_summary", String.valueOf(p.reviews.isEmpty() ? 0 : Math.round(sum * 20f / p.reviews.size())),
                "reviews_count", String.valueOf(p.reviews.size()),
                "url_key", "https://storefront.example/" + p.name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-") + ".html",
                "symbol", "KWD", "category", cats,
                "seller_info", v == null ? null : sellerInfo(v),
                "attribute_options", attributes, "options", options);
    }

    private static List<Object> attrs(List<Store.Attr> list) {
        return list.isEmpty() ? null : mapAll(list, a -> obj("id", a.id, "value", a.value));
    }

    static Map<String, Object> deal(Store.Product p, String userId) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        double regular = num(p.price), price = num(p.deal.price);
        Store.Vendor v = store.vendors.get(p.seller);
        return obj("product_discount", Math.round((regular - price) * 100 / regular) + "%",
                "product_deal_quantity", String.valueOf(p.deal.quantity),
                "special_price", money(price), "orignal_price", money(regular),
                "start_date", f.format(new Date(p.deal.start)), "close_date", f.format(new Date(p.deal.close)),
                "in_wishlist", wished(userId, p.id), "in_cart", false,
                "productDetails", product(p, userId), "seller_info", v == null ? null : sellerInfo(v),
                "mediaGallery", p.gallery);
    }

    // ---- routes ----

    /** Optional start/limit; without them every category. */
    static Object categories(ShopServer.Req r) {
        List<Object> all = mapAll(store.categories, c -> category(c, null));
        return ok("Categories", r.has("limit") ? page(all, r, all.size()) : all);
    }

    /** user_id, category_id: the category's products and the sellers of them. */
    static Object categoryFront(ShopServer.Req r) {
        List<String> ids = ids(r.get("category_id"));
        List<Store.Product> list = products(p -> inAny(p, ids));
        Set<String> sellers = new LinkedHashSet<>();
        for (Store.Product p : list) {
            sellers.add(p.seller);
        }
        List<Object> sellerList = new ArrayList<>();
        for (String id : sellers) {
            sellerList.add(vendor(store.vendors.get(id), null, null));
        }
        Map<String, Object> m = ok(list.isEmpty() ? "No products found." : "Products", mapAll(list, p -> product(p, r.get("user_id"))));
        m.put("seller_details", sellerList);
        return m;
    }

    /** user_id, start, limit: the sellers that {@code keep} lets through, with count = all of them. */
    static Object vendorList(ShopServer.Req r, Predicate<Store.Vendor> keep, List<String> ids, int defaultLimit) {
        List<Store.Vendor> all = new ArrayList<>();
        for (Store.Vendor v : store.vendors.values()) {
            if (keep.test(v)) {
                all.add(v);
            }
        }
        String user = r.get("user_id");
        Map<String, Object> m = ok(all.isEmpty() ? "No sellers found." : "Sellers",
                mapAll(page(all, r, defaultLimit), v -> vendor(v, ids, user)));
        m.put("count", all.size());
        return m;
    }

    /** user_id = the seller: the categories it sells in, each with only the subcategories it sells in. */
    static Object sellerCategories(ShopServer.Req r) {
        String seller = r.get("user_id").trim();
        if (!store.vendors.containsKey(seller)) {
            return fail("Seller not found.");
        }
        Set<String> used = new LinkedHashSet<>();
        for (Store.Product p : products(p -> p.seller.equals(seller))) {
            used.addAll(p.categories);
        }
        List<Object> out = new ArrayList<>();
        for (Store.Category c : store.categories) {
            if (used.contains(c.categoryId)) {
                out.add(category(c, used));
            }
        }
        return ok(out.isEmpty() ? "No categories found." : "Categories", out);
    }

    /** user_id, seller_id, category_id, from, to, start, limit. An empty bound, or to = 0, is no bound. */
    static Object sellerProducts(ShopServer.Req r) {
        String seller = r.get("seller_id").trim();
        List<String> ids = ids(r.get("category_id"));
        double from = num(r.get("from")), to = num(r.get("to"));
        List<Store.Product> all = products(p -> p.seller.equals(seller) && inAny(p, ids)
                && store.unitPrice(p) >= from && (to <= 0 || store.unitPrice(p) <= to));
        Map<String, Object> m = ok(all.isEmpty() ? "No products found." : "Products",
                mapAll(page(all, r, 10), p -> product(p, r.get("user_id"))));
        m.put("count", all.size());
        return m;
    }

    /** user_id, start, limit: the deals running now, in the given categories if any. */
    static Object deals(ShopServer.Req r, List<String> ids) {
        List<Store.Product> all = products(p -> store.dealActive(p) && inAny(p, ids));
        Map<String, Object> m = ok(all.isEmpty() ? "No deals found." : "Deals",
                mapAll(page(all, r, 10), p -> deal(p, r.get("user_id"))));
        m.put("count", all.size());
        return m;
    }

    /** user_id, start, limit: the products {@code keep} lets through. */
    static Object productPage(ShopServer.Req r, Predicate<Store.Product> keep) {
        List<Store.Product> all = products(keep);
        Map<String, Object> m = ok(all.isEmpty() ? "No products found." : "Products",
                mapAll(page(all, r, 10), p -> product(p, r.get("user_id"))));
        m.put("count", all.size());
        return m;
    }

    /** product_id = ids joined with commas. Unknown ids come back as type "delete". */
    static Object stocks(ShopServer.Req r) {
        List<Object> out = new ArrayList<>();
        for (String id : ids(r.get("product_id"))) {
            int pid;
            try {
                pid = Integer.parseInt(id);
            } catch (NumberFormatException e) {
                continue;
            }
            Store.Product p = store.products.get(pid);
            if (p == null) {
                out.add(obj("product_id", pid, "product_type", "delete", "stock", 0));
                continue;
            }
            List<Object> details = new ArrayList<>();
            for (Store.Variant v : p.variants) {
                details.add(obj("color", Integer.parseInt(v.colorId), "size", Integer.parseInt(v.sizeId), "item_stock", v.stock));
            }
            out.add(obj("product_id", pid, "product_type", p.simple() ? "simple" : "configurable", "stock", store.stock(p),
                    "product_details", details));
        }
        return ok("Stock", out);
    }

    /** product_id, start (row number from 1), limit; newest first. */
    static Object reviews(ShopServer.Req r) {
        Store.Product p = store.products.get(r.num("product_id", -1));
        if (p == null) {
            return fail("This product does not exist.");
        }
        List<Store.Review> all = new ArrayList<>(p.reviews);
        all.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        int limit = Math.max(1, r.num("limit", 10));
        int from = Math.max(1, r.num("start", 1)) - 1;
        List<Store.Review> slice = from >= all.size() ? Collections.<Store.Review>emptyList()
                : all.subList(from, Math.min(all.size(), from + limit));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        List<Object> rates = mapAll(slice, rv -> obj("nickname", rv.nickname, "title", rv.title, "detail", rv.detail,
                "rating", rv.rating, "created_at", f.format(new Date(rv.createdAt))));
        return ok(rates.isEmpty() ? "No reviews yet." : "Reviews", obj("count", all.size(), "trade_rates", rates));
    }

    /** user_id, product_id, nickname, title, detail, ratings[1] = stars (1-5). */
    static Object postReview(ShopServer.Req r) {
        Store.Product p = store.products.get(r.num("product_id", -1));
        Store.Customer c = store.customer(r.get("user_id"));
        if (p == null) {
            return fail("This product does not exist.");
        }
        if (c == null) {
            return fail("Please log in to write a review.");
        }
        int stars = r.num("ratings[1]", 0);
        if (stars < 1 || stars > 5) {
            return fail("Please choose a rating from 1 to 5 stars.");
        }
        if (r.get("detail").trim().isEmpty()) {
            return fail("Please write your review.");
        }
        Store.Review rv = new Store.Review();
        rv.userId = c.id;
        rv.nickname = r.get("nickname").trim().isEmpty() ? c.firstname + " " + c.lastname : r.get("nickname").trim();
        rv.title = r.get("title").trim();
        rv.detail = r.get("detail").trim();
        rv.rating = stars;
        rv.createdAt = System.currentTimeMillis();
        p.reviews.add(rv);
        return ok("Thank you for your review.", null);
    }
}
