// Part of the stand-in for the shop's backend: customer accounts (customer/*), used only here.
package shopserver;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.store;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

final class Auth {

    private Auth() {
    }

    static void register(Map<String, ShopServer.Route> api) {
        api.put("customer/login", Auth::login);
        api.put("customer/register", Auth::signUp);
        api.put("customer/forgotpwd", Auth::forgot);
        api.put("customer/logout", Auth::logout);
        api.put("customer/updateAccount", Auth::updateAccount);
        api.put("customer/updatePassword", Auth::updatePassword);
    }

    private static Map<String, Object> account(Store.Customer c, String session) {
        return obj("entity_id", c.id, "session", session, "email", c.email, "name", c.firstname + " " + c.lastname,
                "firstname", c.firstname, "lastname", c.lastname, "mobile", c.mobile);
    }

    private static String newSession(Store.Customer c) {
        String s = UUID.randomUUID().toString().replace("-", "");
        store.sessions.put(s, c.id);
        return s;
    }

    /** username (the email), password. */
    static Object login(ShopServer.Req r) {
        String email = r.get("username").trim();
        if (email.isEmpty() || r.get("password").isEmpty()) {
            return fail("Please enter your email and password.");
        }
        Store.Customer c = store.customerByEmail(email);
        if (c == null || !c.password.equals(r.get("password"))) {
            return fail("Invalid login or password.");
        }
        return ok("Login successful.", account(c, newSession(c)));
    }

    /** email, pwd, firstname, lastname, default_mobile_number. */
    static Object signUp(ShopServer.Req r) {
        String email = r.get("email").trim();
        if (email.isEmpty() || !email.contains("@")) {
            return fail("Please enter a valid email address.");
        }
        if (r.get("pwd").length() < 6) {
            return fail("The password must have at least 6 characters.");
        }
        if (r.get("firstname").trim().isEmpty() || r.get("lastname").trim().isEmpty()) {
            return fail("Please enter your first and last name.");
        }
        if (store.customerByEmail(email) != null) {
            return fail("There is already an account with this email address.");
        }
        Store.Customer c = store.addCustomer(email, r.get("pwd"), r.get("firstname"), r.get("lastname"),
                r.get("default_mobile_number").trim());
        return ok("Your account has been created. Please sign in.", account(c, newSession(c)));
    }

    /** email. */
    static Object forgot(ShopServer.Req r) {
        String email = r.get("email").trim();
        if (store.customerByEmail(email) == null) {
            return fail("There is no account with the email " + email + ".");
        }
        return ok("We have sent a link to reset your password to " + email + ".", null);
    }

    /** user_id. */
    static Object logout(ShopServer.Req r) {
        Store.Customer c = store.customer(r.get("user_id"));
        if (c == null) {
            return fail("Customer not found.");
        }
        for (Iterator<String> it = store.sessions.values().iterator(); it.hasNext(); ) {
            if (it.next().equals(c.id)) {
                it.remove();
            }
        }
        return ok("You have logged out.", null);
    }

    /** firstname, lastname, email, user_id. */
    static Object updateAccount(ShopServer.Req r) {
        Store.Customer c = store.customer(r.get("user_id"));
        if (c == null) {
            return fail("Customer not found.");
        }
        String first = r.get("firstname").trim(), last = r.get("lastname").trim(), email = r.get("email").trim();
        if (first.isEmpty() || last.isEmpty()) {
            return fail("Please enter your first and last name.");
        }
        if (!email.isEmpty()) {
            Store.Customer other = store.customerByEmail(email);
            if (other != null && other != c) {
                return fail("There is already an account with this email address.");
            }
            c.email = email;
        }
        c.firstname = first;
        c.lastname = last;
        return ok("Your account has been updated.", account(c, null));
    }

    /** password (the old one), new_password, user_id. */
    static Object updatePassword(ShopServer.Req r) {
        Store.Customer c = store.customer(r.get("user_id"));
        if (c == null) {
            return fail("Customer not found.");
        }
        if (!c.password.equals(r.get("password"))) {
            return fail("The old password is incorrect.");
        }
        if (r.get("new_password").trim().length() < 6) {
            return fail("The new password must have at least 6 characters.");
        }
        c.password = r.get("new_password");
        return ok("Your password has been changed.", null);
    }
}
