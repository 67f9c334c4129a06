package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.ShopBackend.*;

/** Shop backend stand-in, account area: login, features, rep/child customers, notifications, location, help. */
final class AccountApi {
    private AccountApi() { }

    static void register(ShopBackend b) {
        b.on("getCustomerFeature", c -> { // a rep without a chosen customer gets every feature and himself as detail
            JsonObject r = new JsonObject(), cu = c.isRep() && c.num("CustomerID") == 0 ? null : c.customer();
            JsonObject f = cu != null ? cu.getAsJsonObject("Features").deepCopy() : b.customer(arr(c.user, "Customers").get(0).getAsInt()).getAsJsonObject("Features").deepCopy();
            if (cu == null) for (String k : f.keySet()) f.addProperty(k, true);
            r.add("CustomerFeatures", f);
            JsonArray details = new JsonArray();
            if (cu == null) {
                cu = new JsonObject();
                cu.addProperty("CustomerID", 0);
                cu.add("CustomerName", c.user.get("Name"));
                cu.addProperty("IsRetailUser", false);
                cu.addProperty("DebtorOnHold", false);
            }
            details.add(summary(b, cu));
            r.add("CustomerDetails", details);
            return ok("Success", r);
        });
        b.on("getAllFeatures", c -> ok("Success", b.db.getAsJsonObject("allFeatures").deepCopy()));
        b.on("getSalesRepCustomers", c -> {
            if (!c.isRep()) throw new Fail("403", "Only sales reps have a customer list.");
            String q = lower(c.str("SearchText"));
            JsonArray out = new JsonArray();
            for (JsonElement id : arr(c.user, "Customers")) {
                JsonObject cu = b.customer(id.getAsInt());
                if (cu != null && (q.isEmpty() || lower(str(cu, "CustomerName")).contains(q) || lower(str(cu, "CustomerCode")).contains(q)))
                    out.add(summary(b, cu));
            }
            return ok(out.size() == 0 ? "No customers found." : "Success", out);
        });
        b.on("getChildCustomers", c -> {
            int parent = c.customerId();
            JsonArray out = new JsonArray();
            for (JsonElement e : b.list("customers"))
                if (num(e.getAsJsonObject(), "ParentID") == parent) out.add(summary(b, e.getAsJsonObject()));
            return ok(out.size() == 0 ? "No child customers found." : "Success", out);
        });
        b.on("getHelpData", c -> {
            String page = c.str("page");
            JsonObject help = b.db.getAsJsonObject("help");
            if (page == null || !help.has(page)) throw new Fail("404", "No help for this page.");
            JsonObject r = ok("Success", null);
            r.addProperty("Page", page);
            r.addProperty("Description", help.get(page).getAsString());
            return r;
        });
        b.on("uploadLocation", c -> {
            double la, lo;
            try {
                la = Double.parseDouble(c.str("Latitude").trim());
                lo = Double.parseDouble(c.str("Longitude").trim());
            } catch (RuntimeException e) {
                throw new Fail("400", "Invalid location.");
            }
            if (Math.abs(la) > 90 || Math.abs(lo) > 180) throw new Fail("400", "Invalid location.");
            JsonObject fix = new JsonObject();
            fix.addProperty("UserID", c.has("UserID") ? c.num("UserID") : c.userId());
            fix.addProperty("Latitude", la);
            fix.addProperty("Longitude", lo);
            fix.addProperty("Time", System.currentTimeMillis());
            b.list("locations").add(fix);
            return ok("Location updated.", null);
        });
        b.on("getNotificationList", c -> notifications(b, c, false));
        b.on("getLinkNotificationList", c -> notifications(b, c, true));
        b.on("readNotification", c -> markRead(b, c, false));
        b.on("readLinkNotification", c -> markRead(b, c, true));
        b.on("deleteNotification", c -> {
            int cust = c.customerId(), id = c.num("NotificationID");
            JsonObject n = b.find("notifications", "NotificationID", id);
            if (n == null || num(n, "CustomerID") != cust) throw new Fail("404", "Notification not found.");
            b.list("notifications").remove(n);
            return withMessage(notifications(b, c, false), "Notification deleted.");
        });
    }

    /** POST /token: the OAuth-style password login (form fields username, password, grant_type, device_*). */
    static JsonObject token(ShopBackend b, JsonObject form) {
        JsonObject o = new JsonObject();
        String grant = str(form, "grant_type");
        if (grant != null && !grant.isEmpty() && !grant.equals("password")) {
            o.addProperty("error", "unsupported_grant_type");
            o.addProperty("error_description", "The grant type is not supported.");
            return o;
        }
        String name = str(form, "username"), pass = str(form, "password");
        for (JsonElement e : b.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (name != null && name.trim().equalsIgnoreCase(str(u, "UserName")) && str(u, "Password").equals(pass)) {
                u.addProperty("DeviceToken", str(form, "device_token"));
                u.addProperty("DeviceType", str(form, "device_type"));
                o.addProperty("access_token", b.newSession(u));
                o.addProperty("token_type", "bearer");
                o.addProperty("expires_in", 86399);
                o.addProperty("userName", str(u, "UserName"));
                o.addProperty("UserID", String.valueOf(num(u, "UserID")));
                o.addProperty("Name", str(u, "Name"));
                o.addProperty("Role", str(u, "Role"));
                o.addProperty("AndroidVersion", str(b.db, "AndroidVersion"));
                o.addProperty("CustomerID", num(u, "CustomerID"));
                o.addProperty("IsParent", flag(u, "IsParent"));
                return o;
            }
        }
        o.addProperty("error", "invalid_grant");
        o.addProperty("error_description", "The user name or password is incorrect.");
        return o;
    }

    /** A customer as listed for reps, parents and the features' CustomerDetails. */
    static JsonObject summary(ShopBackend b, JsonObject cu) {
        JsonObject s = new JsonObject();
        for (String k : new String[]{"CustomerID", "CustomerCode", "CustomerName", "ParentID", "Email", "Phone", "IsRetailUser", "DebtorOnHold"})
            if (cu.has(k)) s.add(k, cu.get(k));
        s.add("Balance", money(OrderApi.balance(b, num(cu, "CustomerID"))));
        JsonArray addr = arr(cu, "Addresses");
        if (addr.size() > 0) s.addProperty("Address", CartApi.addressText(addr.get(0).getAsJsonObject()));
        return s;
    }

    static String lower(String s) { return s == null ? "" : s.trim().toLowerCase(); }

    private static JsonObject withMessage(JsonObject r, String message) {
        r.addProperty("Message", message);
        r.addProperty("ResponseCode", "200");
        return r;
    }

    /** Notifications of the customer, newest first, paged by offset/size; linkedOnly keeps the linked ones. */
    private static JsonObject notifications(ShopBackend b, Call c, boolean linkedOnly) {
        int cust = c.customerId(), offset = Math.max(0, c.num("offset")), size = c.has("size") ? c.num("size") : 20;
        java.util.List<JsonObject> all = new java.util.ArrayList<>();
        int unread = 0;
        for (JsonElement e : b.list("notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (num(n, "CustomerID") != cust || (linkedOnly && !flag(n, "IsLinked"))) continue;
            all.add(n);
            if (!flag(n, "IsRead")) unread++;
        }
        all.sort((x, y) -> str(y, "CreatedDate").compareTo(str(x, "CreatedDate")));
        JsonArray page = new JsonArray();
        for (int i = offset; i < all.size() && i < offset + size; i++) page.add(all.get(i).deepCopy());
        JsonObject r = new JsonObject();
        r.add("Notifications", page);
        r.addProperty("TotalCount", all.size());
        r.addProperty("UnreadCount", unread);
        return ok(page.size() == 0 ? "No notifications found." : "Success", r);
    }

    /** Marks one notification (NotificationID) or, without an id, all of the customer's (linked) ones read. */
    private static JsonObject markRead(ShopBackend b, Call c, boolean linkedOnly) {
        int cust = c.customerId(), id = c.num("NotificationID"), changed = 0;
        for (JsonElement e : b.list("notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (num(n, "CustomerID") == cust && (id == 0 ? !linkedOnly || flag(n, "IsLinked") : num(n, "NotificationID") == id)) {
                n.addProperty("IsRead", true);
                changed++;
            }
        }
        if (changed == 0) throw new Fail("404", "Notification not found.");
        return withMessage(notifications(b, c, linkedOnly), "Notification marked as read.");
    }
}
