// Part of the stand-in for the shop's backend: wishlists, address book and the server-side cart; used only here.
package shopserver;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.store;
import static shopserver.Store.money;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class Account {

    private Account() {
    }

    static void register(Map<String, ShopServer.Route> api) {
        api.put("wishlist/add", Account::wishAdd);
        api.put("wishlist/del", Account::wishDel);
        api.put("wishlist/getWishlist", Account::wishlist);
        api.put("checkout/getAddressList", Account::addresses);
        api.put("address/create", Account::saveAddress);
        api.put("address/delete", Account::deleteAddress);
        api.put("cart/getcartCount", Account::cartCount);
        api.put("cart/getCartInfo", Account::cartInfo);
        api.put("order/removeCartOrder", Account::emptyCart);
        api.put("order/removeCartByProduct", Account::removeFromCart);
    }

    // ---- wishlist ----

    /** product_id, user_id. */
    static Object wishAdd(ShopServer.Req r) {
        Store.Customer c = store.customer(r.get("user_id"));
        Store.Product p = store.products.get(r.num("product_id", -1));
        if (c == null) {
            return fail("Please log in to use your wishlist.");
        }
        if (p == null) {
            return fail("This product does not exist.");
        }
        if (!c.wishlist.contains(p.id)) {
            c.wishlist.add(p.id);
        }
        return ok(p.name + " has been added to your wishlist.", null);
    }

    /** product_id, user_id. */
    static Object wishDel(ShopServer.Req r) {
        Store.Customer c = store.customer(r.get("user_id"));
        if (c == null) {
            return fail("Please log in to use your wishlist.");
        }
        if (!c.wishlist.remove(Integer.valueOf(r.num("product_id", -1)))) {
            return fail("This product is not in your wishlist.");
        }
        return ok("The product has been removed from your wishlist.", null);
    }

    /** user_id, start, limit: newest first, in model.items. */
    static Object wishlist(ShopServer.Req r) {
        Store.Customer c = store.customer(r.get("user_id"));
        if (c == null) {
            return fail("Please log in to use your wishlist.");
        }
        List<Integer> ids = new ArrayList<>(c.wishlist);
        Collections.reverse(ids);
        List<Object> items = new ArrayList<>();
        for (Integer id : Catalog.page(ids, r, 10)) {
            items.add(Catalog.product(store.products.get(id), c.id));
        }
        return ok(ids.isEmpty() ? "Your wishlist is empty." : "Wishlist", obj("count", ids.size(), "items", items));
    }

    // ---- addresses ----

    static Map<String, Object> address(Store.Address a) {
        List<String> street = new ArrayList<>();
        for (String s : new String[] {a.address1, a.address2}) {
            if (s != null && !s.trim().isEmpty()) {
                street.add(s.trim());
            }
        }
        return obj("entity_id", a.id, "entity_type_id", "2", "parent_id", a.userId, "is_active", "1",
                "name", a.firstname + " " + a.lastname, "firstname", a.firstname, "lastname", a.lastname,
                "company", a.company == null ? "" : a.company, "city", a.city, "region", a.state == null ? "" : a.state,
                "region_id", "0", "postcode", a.postcode == null ? "" : a.postcode, "country_id", a.countryId,
                "telephone", a.telephone, "fax", a.fax == null ? "" : a.fax, "street", street,
                "is_default_billing", a.defaultBilling, "is_default_shipping", a.defaultShipping);
    }

    /** user_id. */
    static Object addresses(ShopServer.Req r) {
        Store.Customer c = store.customer(r.get("user_id"));
        if (c == null) {
            return fail("Customer not found.");
        }
        return ok(c.addresses.isEmpty() ? "No address saved." : "Addresses", Catalog.mapAll(c.addresses, Account::address));
    }

    /**
     * user_id, address_type (billing|shipping: which default this address becomes), firstname,
     * lastname, telephone, company, fax, postcode, city, address1, address2, country_id, state;
     * with address_book_id it edits that address, changing only the fields sent.
     */
    static Object saveAddress(ShopServer.Req r) {
        Store.Customer c = store.customer(r.get("user_id"));
        if (c == null) {
            return fail("Customer not found.");
        }
        Store.Address a;
        if (r.has("address_book_id")) {
            a = store.address(r.get("address_book_id").trim());
            if (a == null || !a.userId.equals(c.id)) {
                return fail("This address does not exist.");
            }
        } else {
            a = new Store.Address();
            a.userId = c.id;
        }
        boolean editing = r.has("address_book_id");
        String[] required = {"firstname", "first name", "lastname", "last name", "telephone", "mobile number",
                "city", "city", "address1", "street"};
        for (int i = 0; i < required.length; i += 2) {
            boolean missing = r.has(required[i]) ? r.get(required[i]).trim().isEmpty() : !editing;
            if (missing) {
                return fail("Please enter the " + required[i + 1] + " of the address.");
            }
        }
        a.firstname = pick(r, "firstname", a.firstname);
        a.lastname = pick(r, "lastname", a.lastname);
        a.telephone = pick(r, "telephone", a.telephone);
        a.city = pick(r, "city", a.city);
        a.company = pick(r, "company", a.company);
        a.fax = pick(r, "fax", a.fax);
        a.postcode = pick(r, "postcode", a.postcode);
        a.countryId = pick(r, "country_id", a.countryId == null ? "KW" : a.countryId);
        a.state = pick(r, "state", a.state);
        a.address1 = pick(r, "address1", a.address1);
        a.address2 = pick(r, "address2", a.address2);
        String type = r.get("address_type").trim();
        for (Store.Address other : c.addresses) {
            if ("shipping".equalsIgnoreCase(type)) {
                other.defaultShipping = false;
            } else if ("billing".equalsIgnoreCase(type)) {
                other.defaultBilling = false;
            }
        }
        if ("shipping".equalsIgnoreCase(type)) {
            a.defaultShipping = true;
        } else if ("billing".equalsIgnoreCase(type)) {
            a.defaultBilling = true;
        }
        if (a.id == null) {
            a.id = store.newAddressId();
            c.addresses.add(a);
            return ok("The address has been saved.", address(a));
        }
        return ok("The address has been updated.", address(a));
    }

    private static String pick(ShopServer.Req r, String name, String current) {
        return r.has(name) ? r.get(name).trim() : current;
    }

    /** address_id. */
    static Object deleteAddress(ShopServer.Req r) {
        Store.Address a = store.address(r.get("address_id").trim());
        if (a == null) {
            return fail("This address does not exist.");
        }
        store.customer(a.userId).addresses.remove(a);
        return ok("The address has been deleted.", null);
    }

    // ---- server-side cart: the lines of placed orders, until the app removes them ----

    static List<Store.Line> cart(String userId) {
        List<Store.Line> lines = store.carts.get(userId);
        if (lines == null) {
            lines = new ArrayList<>();
            store.carts.put(userId, lines);
        }
        return lines;
    }

    /** user_id (the app's splash sends only store_id, which counts nothing). */
    static Object cartCount(ShopServer.Req r) {
        Store.Customer c = store.customer(r.get("user_id"));
        return ok("Cart count", c == null ? 0 : cart(c.id).size());
    }

    /** user_id: model.cart_items. */
    static Object cartInfo(ShopServer.Req r) {
        Store.Customer c = store.customer(r.get("user_id"));
        if (c == null) {
            return fail("Customer not found.");
        }
        List<Object> items = new ArrayList<>();
        for (Store.Line l : cart(c.id)) {
            Store.Product p = store.products.get(l.productId);
            Store.Option o = l.optionTypeId == null ? null : store.option(p, l.optionTypeId);
            double regular = Store.num(p.price), unit = store.unitPrice(p);
            items.add(obj("cart_item_id", String.valueOf(items.size() + 1), "sku", p.sku, "currency", "KWD",
                    "product_type", p.simple() ? "simple" : "configurable", "item_id", String.valueOf(p.id),
                    "item_title", p.name, "qty", l.qty, "thumbnail_pic_url", p.image, "item_price", money(unit),
                    "special_price", money(unit), "orignal_price", money(regular),
                    "sizeId", l.sizeId == null ? "" : l.sizeId, "colorId", l.colorId == null ? "" : l.colorId,
                    "productLabel", p.simple() ? "" : ("power".equals(p.sizeLabel) ? "Power" : "Size"),
                    "optionId", o == null ? "" : o.optionId, "optionIDType", o == null ? "" : o.optionTypeId,
                    "isOptionAvailable", o == null ? "0" : "1"));
        }
        return ok(items.isEmpty() ? "Your cart is empty." : "Cart", obj("cart_items", items));
    }

    /** user_id. */
    static Object emptyCart(ShopServer.Req r) {
        Store.Customer c = store.customer(r.get("user_id"));
        if (c == null) {
            return fail("Customer not found.");
        }
        cart(c.id).clear();
        return ok("The cart has been emptied.", null);
    }

    /** user_id, product_id. */
    static Object removeFromCart(ShopServer.Req r) {
        Store.Customer c = store.customer(r.get("user_id"));
        if (c == null) {
            return fail("Customer not found.");
        }
        int pid = r.num("product_id", -1);
        if (!cart(c.id).removeIf(l -> l.productId == pid)) {
            return fail("This product is not in the cart.");
        }
        return ok("The product has been removed from the cart.", null);
    }
}
