package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static backend.ShopBackend.*;

/** Shop backend stand-in, cart area: cart, totals, addresses, comments, suggestions, saving, placing and paying orders, recurring orders. */
final class CartApi {
    private CartApi() { }

    static void register(ShopBackend b) {
        b.on("addToCart", c -> {
            int cust = c.customerId();
            JsonObject p = b.product(c.num("ProductID"));
            int qty = c.has("Quantity") ? c.num("Quantity") : 1;
            if (p == null) throw new Fail("404", "Product not found.");
            if (qty <= 0) throw new Fail("400", "Please enter a quantity of at least 1.");
            JsonObject cart = openCart(b, cust);
            JsonObject line = add(b, cart, cust, p, qty);
            JsonObject r = new JsonObject();
            r.add("CartID", cart.get("CartID"));
            r.add("CartItemID", line.get("CartItemID"));
            return ok("Success: " + str(p, "ProductName") + " added to the cart.", r);
        });
        b.on("getCartCount", c -> {
            JsonObject t = totals(b, c.customerId()), r = new JsonObject();
            r.add("Count", t.get("Count"));
            r.add("CartTotal", t.get("SubTotal"));
            r.add("TotalWithGST", money(dbl(t, "SubTotal") + dbl(t, "Tax")));
            r.add("Volume", t.get("Volume"));
            r.add("SaaviPlatformFee", t.get("PlatformFee"));
            for (String k : new String[]{"SubTotal", "Tax", "DeliveryFee", "Total"}) r.add(k, t.get(k));
            return ok("Success", r);
        });
        b.on("getCartCountRep", c -> {
            JsonObject t = totals(b, c.customerId()), r = new JsonObject();
            r.add("Count", t.get("Count"));
            r.add("TotalPrice", money(dbl(t, "SubTotal") + dbl(t, "Tax")));
            return ok("Success", r);
        });
        b.on("getCartItems", c -> cartReply(b, c.customerId(), null));
        b.on("updateCartItem", c -> {
            int cust = c.customerId();
            JsonObject line = line(b, cust, c.num("CartItemID"));
            if (c.dbl("Quantity") <= 0) arr(cart(b, cust), "Items").remove(line);
            else line.addProperty("Quantity", c.dbl("Quantity"));
            return cartReply(b, cust, "Cart updated.");
        });
        b.on("deleteCartItem", c -> {
            int cust = c.customerId();
            arr(cart(b, cust), "Items").remove(line(b, cust, c.num("CartItemID")));
            return cartReply(b, cust, "Item removed from the cart.");
        });
        b.on("getCustomerAddresses", c -> {
            JsonArray a = arr(c.customer(), "Addresses");
            return ok(a.size() == 0 ? "No delivery address on file." : "Success", a.deepCopy());
        });
        b.on("getCustomerComment", c -> {
            JsonArray a = arr(c.customer(), "Comments");
            return ok(a.size() == 0 ? "No saved comments." : "Success", a.deepCopy());
        });
        b.on("addCustomerComment", c -> {
            JsonObject cu = c.customer();
            String text = c.str("Comment");
            if (text == null || text.trim().isEmpty()) throw new Fail("400", "Please enter a comment.");
            JsonObject o = new JsonObject();
            o.addProperty("CommentID", b.nextId("CommentID"));
            o.addProperty("Comment", text.trim());
            if (!cu.has("Comments")) cu.add("Comments", new JsonArray());
            cu.getAsJsonArray("Comments").add(o);
            return ok("Comment saved.", cu.getAsJsonArray("Comments").deepCopy());
        });
        b.on("getSuggestions", c -> { // pantry products and specials not yet in the cart
            int cust = c.customerId();
            JsonArray out = new JsonArray(), seen = new JsonArray();
            for (JsonElement l : arr(cart(b, cust), "Items")) seen.add(num(l.getAsJsonObject(), "ProductID"));
            JsonArray ids = b.customer(cust).getAsJsonArray("Pantry").deepCopy();
            for (JsonElement e : b.list("products")) if (CatalogApi.isSpecial(b, e.getAsJsonObject(), cust)) ids.add(num(e.getAsJsonObject(), "ProductID"));
            for (JsonElement id : ids) {
                JsonObject p = b.product(id.getAsInt());
                if (p == null || CatalogApi.has(seen, id.getAsInt()) || dbl(p, "StockOnHand") <= 0 || out.size() >= 5) continue;
                seen.add(id.getAsInt());
                out.add(CatalogApi.view(b, p, cust));
            }
            return ok(out.size() == 0 ? "No suggestions." : "Success", out);
        });
        b.on("placeOrder", c -> place(b, c, c.body, c.flag("SaveOrder"), null));
        b.on("saveOrder", c -> place(b, c, c.body, true, null));
        b.on("getPaymentToken", c -> { // card payment: the charge is taken here from the token of the card step
            JsonObject order = get(c.body, "OrderDetails") != null && get(c.body, "OrderDetails").isJsonObject() ? get(c.body, "OrderDetails").getAsJsonObject() : new JsonObject();
            if (!order.has("CustomerID")) order.addProperty("CustomerID", c.customerId());
            if (c.has("TempCartID")) order.addProperty("TempCartID", c.num("TempCartID"));
            String token = c.str("Token");
            if (token == null || token.trim().isEmpty()) throw new Fail("402", "The card payment was declined.");

            JsonObject pay = new JsonObject();
            pay.addProperty("Token", token);
            pay.addProperty("FinalAmountInCents", c.num("FinalAmountInCents"));
            pay.addProperty("PaymentTotal", c.dbl("PaymentTotal"));
            pay.addProperty("PlatformFeeInCents", c.num("PlatformFeeInCents"));
            pay.addProperty("CurrencyCode", c.str("CurrencyCode"));
            pay.addProperty("OnlyAuthorize", c.flag("OnlyAuthorize"));
            return place(b, c, order, false, pay);
        });
        b.on("getRecurringCartItems", c -> recurringReply(b, c.customerId(), null));
        b.on("createRecurringOrder", c -> {
            int cust = c.customerId();
            JsonObject r = recurring(b, cust, true);
            for (String k : new String[]{"Frequency", "OrderDate", "Description"}) if (c.has(k)) r.addProperty(k, c.str(k));
            r.addProperty("IsSuspended", c.flag("IsSuspended"));
            r.addProperty("OrderType", c.str("OrderType") == null ? "Delivery" : c.str("OrderType"));
            JsonArray given = arr(c.body, "CartItems", "RecurrProds");
            r.add("Items", recItems(b, cust, given.size() > 0 ? given : arr(cart(b, cust), "Items")));
            if (r.getAsJsonArray("Items").size() == 0) throw new Fail("400", "Add products before creating a recurring order.");
            return recurringReply(b, cust, "Recurring order created.");
        });
        b.on("addUpdateRecCartItems", c -> {
            int cust = c.customerId(), id = c.num("RecurrProdID"), qty = c.num("Quantity");
            JsonArray items = recurring(b, cust, true).getAsJsonArray("Items");
            for (JsonElement e : items)
                if (id != 0 ? num(e.getAsJsonObject(), "RecurrProdID") == id : num(e.getAsJsonObject(), "ProductID") == c.num("ProductID")) {
                    if (qty <= 0) items.remove(e);
                    else e.getAsJsonObject().addProperty("Quantity", id != 0 ? qty : num(e.getAsJsonObject(), "Quantity") + qty);
                    return ok("Recurring order updated.", null);
                }
            if (id != 0) throw new Fail("404", "This line is not in the recurring order.");
            JsonObject p = b.product(c.num("ProductID"));
            if (p == null) throw new Fail("404", "Product not found.");
            items.add(recLine(b, cust, p, Math.max(1, qty)));
            return ok(str(p, "ProductName") + " added to the recurring order.", null);
        });
        b.on("deleteRecCartItem", c -> {
            int cust = c.customerId();
            JsonArray items = recurring(b, cust, true).getAsJsonArray("Items");
            for (JsonElement e : items)
                if (num(e.getAsJsonObject(), "RecurrProdID") == c.num("RecurrProdID")) {
                    items.remove(e);
                    return recurringReply(b, cust, "Item removed from the recurring order.");
                }
            throw new Fail("404", "This line is not in the recurring order.");
        });
        b.on("createSubscription", c -> {
            JsonObject model = get(c.body, "Model") != null && get(c.body, "Model").isJsonObject() ? get(c.body, "Model").getAsJsonObject() : new JsonObject();
            int cust = c.customerId();
            JsonObject r = recurring(b, cust, false);
            int plan = c.num("PlanId");
            if (r == null || (plan != 0 && plan != num(r, "RecurrCartID"))) throw new Fail("404", "Recurring order not found.");
            String pm = c.str("PaymentMethod");
            if (pm == null || pm.trim().isEmpty()) throw new Fail("402", "The card payment was declined.");
            if (arr(model, "RecurrProds").size() > 0) r.add("Items", recItems(b, cust, arr(model, "RecurrProds")));
            if (c.has("Frequency")) r.addProperty("Frequency", c.str("Frequency"));
            if (str(model, "OrderDate") != null) r.addProperty("OrderDate", str(model, "OrderDate"));
            r.addProperty("IsSuspended", flag(model, "IsSuspended"));
            r.addProperty("PaymentMethod", pm);
            r.addProperty("Price", c.dbl("Price"));
            r.addProperty("Status", "Active");
            JsonObject res = new JsonObject();
            res.add("OrderID", r.get("RecurrCartID"));
            return ok("Your " + str(r, "Frequency").toLowerCase() + " recurring order is active.", res);
        });
    }

    // ---------------------------------------------------------------- cart state

    /** The customer's open cart, or an empty object when there is none. */
    static JsonObject cart(ShopBackend b, int cust) {
        for (JsonElement e : b.list("carts")) if (num(e.getAsJsonObject(), "CustomerID") == cust) return e.getAsJsonObject();
        return new JsonObject();
    }

    static JsonObject openCart(ShopBackend b, int cust) {
        JsonObject c = cart(b, cust);
        if (c.has("CartID")) return c;
        c.addProperty("CartID", b.nextId("CartID"));
        c.addProperty("CustomerID", cust);
        c.add("Items", new JsonArray());
        b.list("carts").add(c);
        return c;
    }

    /** Adds qty of p to the cart (joining a line of the same product) at the customer's price. */
    static JsonObject add(ShopBackend b, JsonObject cart, int cust, JsonObject p, double qty) {
        for (JsonElement e : cart.getAsJsonArray("Items")) {
            JsonObject l = e.getAsJsonObject();
            if (num(l, "ProductID") == num(p, "ProductID")) {
                l.addProperty("Quantity", dbl(l, "Quantity") + qty);
                return l;
            }
        }
        JsonObject l = new JsonObject();
        l.addProperty("CartItemID", b.nextId("CartItemID"));
        l.add("ProductID", p.get("ProductID"));
        l.addProperty("Quantity", qty);
        l.add("Price", money(CatalogApi.priceFor(b, p, cust)));
        cart.getAsJsonArray("Items").add(l);
        return l;
    }

    private static JsonObject line(ShopBackend b, int cust, int id) {
        for (JsonElement e : arr(cart(b, cust), "Items")) if (num(e.getAsJsonObject(), "CartItemID") == id) return e.getAsJsonObject();
        throw new Fail("404", "This item is not in the cart.");
    }

    /** A stored line (ProductID, Quantity, Price, ids) as a GetTempCartItemsResponse.CartItem. */
    static JsonObject item(ShopBackend b, JsonObject l) {
        JsonObject v = l.deepCopy(), p = b.product(num(l, "ProductID"));
        for (String k : new String[]{"ProductCode", "ProductName", "Brand", "Unit", "StockOnHand", "IsGST"}) if (p != null) v.add(k, p.get(k));
        v.add("LineTotal", money(dbl(l, "Quantity") * dbl(l, "Price")));
        return v;
    }

    /** Totals of lines: SubTotal (ex GST), Tax (GST of taxable products), Volume (units), Count (lines). */
    static JsonObject sum(ShopBackend b, JsonArray lines) {
        double sub = 0, tax = 0, vol = 0, rate = dbl(b.db.getAsJsonObject("settings"), "GSTRate");
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject(), p = b.product(num(l, "ProductID"));
            double amount = dbl(l, "Quantity") * dbl(l, "Price");
            sub += amount;
            vol += dbl(l, "Quantity");
            if (p != null && flag(p, "IsGST")) tax += amount * rate;
        }
        JsonObject t = new JsonObject();
        t.addProperty("Count", lines.size());
        t.add("SubTotal", money(sub));
        t.add("Tax", money(tax));
        t.addProperty("Volume", vol);
        return t;
    }

    /** Cart totals: plus DeliveryFee (under the free-delivery amount), Total, and the platform fee over 50. */
    static JsonObject totals(ShopBackend b, int cust) {
        JsonObject s = b.db.getAsJsonObject("settings"), t = sum(b, arr(cart(b, cust), "Items"));
        double sub = dbl(t, "SubTotal"), fee = sub > 0 && sub < dbl(s, "FreeDeliveryOver") ? dbl(s, "DeliveryFee") : 0;
        t.add("DeliveryFee", money(fee));
        t.add("Total", money(sub + dbl(t, "Tax") + fee));
        t.add("PlatformFee", money(sub + dbl(t, "Tax") > 50 ? dbl(s, "PlatformFee") : 0));
        return t;
    }

    /** GetTempCartItemsResponse for the customer's cart. */
    static JsonObject cartReply(ShopBackend b, int cust, String message) {
        JsonObject cart = cart(b, cust), r = totals(b, cust);
        JsonArray items = new JsonArray();
        for (JsonElement e : arr(cart, "Items")) items.add(item(b, e.getAsJsonObject()));
        r.add("CartID", cart.has("CartID") ? cart.get("CartID") : null);
        r.add("CartItems", items);
        r.add("OtherCharges", r.get("DeliveryFee"));
        r.addProperty("Budget", false);
        r.addProperty("BudgetTotal", 0);
        r.addProperty("HasPickupSpecial", false);
        return ok(message != null ? message : items.size() == 0 ? "Your cart is empty." : "Success", r);
    }

    static String addressText(JsonObject a) { return str(a, "Address") + ", " + str(a, "Suburb") + " " + str(a, "PostCode"); }

    // ---------------------------------------------------------------- orders

    /**
     * Places (or, with save, saves) the customer's cart as an order: PlaceOrderParam keys CustomerID, UserID,
     * AddressID, OrderType, CommentID/Comment, PONumber, OrderDate (delivery date), Latitude/Longitude.
     */
    static JsonObject place(ShopBackend b, Call c, JsonObject o, boolean save, JsonObject payment) {
        int cust = num(o, "CustomerID") != 0 ? num(o, "CustomerID") : c.customerId();
        if (!b.mayAct(c.user, cust) || b.customer(cust) == null) throw new Fail("403", "You are not allowed to act for this customer.");
        JsonObject cu = b.customer(cust), cart = cart(b, cust);
        if (arr(cart, "Items").size() == 0) throw new Fail("400", "Your cart is empty.");
        if (!save && flag(cu, "DebtorOnHold") && !flag(b.db.getAsJsonObject("allFeatures"), "AllowOnHoldPostingOrder"))
            throw new Fail("403", "Your account is on hold. Please contact our accounts team.");
        JsonObject totals = totals(b, cust), order = new JsonObject();
        double due = dbl(totals, "SubTotal") + dbl(totals, "Tax");
        if (payment != null && num(payment, "FinalAmountInCents") > 0 && num(payment, "FinalAmountInCents") < Math.round(due * 100))
            throw new Fail("400", "The payment does not cover the order total of $" + String.format("%.2f", due) + ".");
        int id = b.nextId("OrderID");
        order.addProperty("OrderID", id);
        order.addProperty("CustomerID", cust);
        order.addProperty("UserID", c.userId());
        order.addProperty("OrderDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        order.addProperty("DeliveryDate", str(o, "OrderDate") == null ? "" : str(o, "OrderDate"));
        order.addProperty("Status", save ? "Saved" : payment != null && flag(payment, "OnlyAuthorize") ? "Awaiting payment" : "Placed");
        order.addProperty("IsSaved", save);
        String type = str(o, "OrderType") != null ? str(o, "OrderType") : str(o, "DeliveryType") != null ? str(o, "DeliveryType") : "Delivery";
        order.addProperty("OrderType", type);
        int addressId = type.startsWith("Pick") ? 0 : num(o, "AddressID");
        if (addressId != 0 && find(arr(cu, "Addresses"), "AddressID", addressId) == null) throw new Fail("404", "Delivery address not found.");
        order.addProperty("AddressID", addressId);
        JsonObject comment = find(arr(cu, "Comments"), "CommentID", num(o, "CommentID"));
        String text = str(o, "Comment");
        order.addProperty("Comment", text != null && !text.isEmpty() ? text : comment != null ? str(comment, "Comment") : "");
        order.addProperty("PONumber", str(o, "PONumber") == null ? "" : str(o, "PONumber"));
        order.addProperty("PlacedByRep", c.isRep());
        order.add("DeliveryFee", totals.get("DeliveryFee"));
        if (str(o, "Latitude") != null) order.addProperty("Latitude", str(o, "Latitude"));
        if (str(o, "Longitude") != null) order.addProperty("Longitude", str(o, "Longitude"));
        if (save) order.addProperty("OrderName", order.get("Comment").getAsString().isEmpty() ? "Saved order " + id : order.get("Comment").getAsString());
        if (payment != null) order.add("Payment", payment);
        order.add("Lines", cart.getAsJsonArray("Items").deepCopy());
        b.list("orders").add(order);
        b.list("carts").remove(cart);
        if (!save) {
            JsonObject n = new JsonObject();
            n.addProperty("NotificationID", b.nextId("NotificationID"));
            n.addProperty("CustomerID", cust);
            n.addProperty("Title", "Order received");
            n.addProperty("Message", "Thank you, we received order " + id + ".");
            n.add("CreatedDate", order.get("OrderDate"));
            n.addProperty("IsRead", false);
            n.addProperty("IsLinked", true);
            n.addProperty("LinkType", "Order");
            n.addProperty("LinkID", id);
            b.list("notifications").add(n);
        }
        JsonObject r = new JsonObject();
        r.addProperty("OrderID", id);
        r.add("Total", totals.get("Total"));
        return ok(save ? "Your order has been saved." : "Your order " + id + " has been placed.", r);
    }

    static JsonObject find(JsonArray a, String key, int id) {
        for (JsonElement e : a) if (num(e.getAsJsonObject(), key) == id) return e.getAsJsonObject();
        return null;
    }

    // ---------------------------------------------------------------- recurring order

    /** The customer's recurring order (one per customer), created empty when asked to. */
    static JsonObject recurring(ShopBackend b, int cust, boolean create) {
        for (JsonElement e : b.list("recurringOrders")) if (num(e.getAsJsonObject(), "CustomerID") == cust) return e.getAsJsonObject();
        if (!create) return null;
        JsonObject r = new JsonObject();
        r.addProperty("RecurrCartID", b.nextId("RecurrCartID"));
        r.addProperty("CustomerID", cust);
        r.addProperty("Frequency", "Weekly");
        r.addProperty("OrderDate", "");
        r.addProperty("Description", "");
        r.addProperty("IsSuspended", false);
        r.addProperty("Status", "Draft");
        r.add("Items", new JsonArray());
        b.list("recurringOrders").add(r);
        return r;
    }

    private static JsonObject recLine(ShopBackend b, int cust, JsonObject p, int qty) {
        JsonObject l = new JsonObject();
        l.addProperty("RecurrProdID", b.nextId("RecurrProdID"));
        l.add("ProductID", p.get("ProductID"));
        l.addProperty("Quantity", qty);
        l.add("Price", money(CatalogApi.priceFor(b, p, cust)));
        return l;
    }

    /** Recurring lines from given lines (ProductID, Quantity, RecurrProdID kept when given). */
    private static JsonArray recItems(ShopBackend b, int cust, JsonArray given) {
        JsonArray items = new JsonArray();
        for (JsonElement e : given) {
            JsonObject g = e.getAsJsonObject(), p = b.product(num(g, "ProductID"));
            if (p == null) continue;
            JsonObject l = recLine(b, cust, p, Math.max(1, (int) dbl(g, "Quantity")));
            if (num(g, "RecurrProdID") != 0) l.add("RecurrProdID", get(g, "RecurrProdID"));
            items.add(l);
        }
        return items;
    }

    /** GetTempCartItemsResponse whose Result.RecurringDict is the recurring order. */
    static JsonObject recurringReply(ShopBackend b, int cust, String message) {
        JsonObject r = recurring(b, cust, false);
        if (r == null) return ok("You have no recurring order yet.", null);
        JsonObject d = r.deepCopy(), res = sum(b, r.getAsJsonArray("Items"));
        JsonArray items = new JsonArray();
        for (JsonElement e : r.getAsJsonArray("Items")) items.add(item(b, e.getAsJsonObject()));
        d.remove("Items");
        d.add("CartItems", items);
        res.add("Total", money(dbl(res, "SubTotal") + dbl(res, "Tax")));
        res.add("RecurringDict", d);
        return ok(message != null ? message : items.size() == 0 ? "Your recurring order is empty." : "Success", res);
    }
}
