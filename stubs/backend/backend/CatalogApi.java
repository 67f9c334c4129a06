package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.AccountApi.lower;
import static backend.ShopBackend.*;

/** Shop backend stand-in, catalog area: products, search, categories, filters, specials, pantry and favourite lists. */
final class CatalogApi {
    private CatalogApi() { }

    static void register(ShopBackend b) {
        b.on("getProducts", c -> products(b, c));
        b.on("getProductDetail", c -> {
            int cust = c.customerId();
            JsonObject p = b.product(c.num("ProductID"));
            if (p == null) throw new Fail("404", "Product not found.");
            JsonObject r = new JsonObject();
            r.add("Product", view(b, p, cust));
            return ok("Success", r);
        });
        b.on("getFilters", c -> { // the filters that match products of the customer's pantry
            JsonArray pantry = b.customer(c.customerId()).getAsJsonArray("Pantry"), out = new JsonArray();
            for (JsonElement e : b.list("filters")) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                int n = 0;
                for (JsonElement id : pantry) if (b.product(id.getAsInt()) != null && has(arr(b.product(id.getAsInt()), "FilterIDs"), num(f, "FilterID"))) n++;
                f.addProperty("ProductCount", n);
                if (n > 0) out.add(f);
            }
            return ok(out.size() == 0 ? "No filters for your products." : "Success", out);
        });
        b.on("getCategories", c -> {
            c.customerId();
            JsonArray out = new JsonArray();
            for (JsonElement e : b.list("categories")) {
                JsonObject k = e.getAsJsonObject().deepCopy();
                k.addProperty("ProductCount", count(b, "CategoryID", num(k, "CategoryID")));
                for (JsonElement s : arr(k, "SubCategories")) s.getAsJsonObject().addProperty("ProductCount", count(b, "SubCategoryID", num(s.getAsJsonObject(), "SubCategoryID")));
                out.add(k);
            }
            return ok("Success", out);
        });
        b.on("getSubCategories", c -> {
            JsonObject k = b.find("categories", "CategoryID", c.num("CategoryID"));
            if (k == null) throw new Fail("404", "Category not found.");
            JsonArray out = new JsonArray();
            for (JsonElement s : arr(k, "SubCategories")) {
                JsonObject v = s.getAsJsonObject().deepCopy();
                v.add("CategoryID", k.get("CategoryID"));
                v.addProperty("ProductCount", count(b, "SubCategoryID", num(v, "SubCategoryID")));
                out.add(v);
            }
            return ok(out.size() == 0 ? "No subcategories found." : "Success", out);
        });
        b.on("getLatestSpecial", c -> {
            int cust = c.customerId();
            JsonArray out = new JsonArray();
            for (JsonElement e : b.list("products"))
                if (isSpecial(b, e.getAsJsonObject(), cust)) {
                    JsonObject v = view(b, e.getAsJsonObject(), cust);
                    v.add("Price", v.get("CompanyPrice"));
                    out.add(v);
                }
            JsonObject r = new JsonObject();
            r.add("LatestSpecials", out);
            return ok(out.size() == 0 ? "No specials at the moment." : "Success", r);
        });
        b.on("getFavouriteList", c -> {
            int cust = c.customerId();
            JsonArray out = new JsonArray();
            for (JsonObject l : lists(b, cust)) {
                JsonObject v = new JsonObject();
                v.add("PantryListID", l.get("PantryListID"));
                v.add("PantryListName", l.get("PantryListName"));
                v.addProperty("ProductCount", arr(l, "Products").size());
                out.add(v);
            }
            return ok(out.size() == 0 ? "You have no favourite lists yet. Please create a list first." : "Success", out);
        });
        b.on("addProductToFavList", c -> {
            int cust = c.customerId(), pid = c.num("ProductID"), lid = c.num("PantryListID");
            JsonObject p = b.product(pid);
            if (p == null) throw new Fail("404", "Product not found.");
            if (lid > 0 && lists(b, cust).isEmpty()) throw new Fail("201", "No favourite list exists. Please create a list first.");
            JsonArray ids = products(b, cust, lid);
            if (has(ids, pid)) return ok(str(p, "ProductName") + " is already in this list.", null);
            ids.add(pid);
            return ok(str(p, "ProductName") + " added to " + (lid > 0 ? str(list(b, cust, lid), "PantryListName") : "My Products") + ".", null);
        });
        b.on("addUpdateFavouriteList", c -> {
            int cust = c.customerId(), lid = c.num("PantryListID");
            String name = c.str("PantryListName");
            if (name == null || name.trim().isEmpty()) throw new Fail("400", "Please enter a list name.");
            name = name.trim();
            for (JsonObject l : lists(b, cust))
                if (str(l, "PantryListName").equalsIgnoreCase(name) && num(l, "PantryListID") != lid)
                    throw new Fail("202", "A list named \"" + name + "\" already exists.");
            JsonObject l;
            if (lid > 0) {
                l = list(b, cust, lid);
                l.addProperty("PantryListName", name);
            } else {
                l = new JsonObject();
                l.addProperty("PantryListID", b.nextId("PantryListID"));
                l.addProperty("CustomerID", cust);
                l.addProperty("PantryListName", name);
                l.add("Products", c.has("CopyFromPantryListID") ? products(b, cust, c.num("CopyFromPantryListID")).deepCopy() : new JsonArray());
                b.list("favouriteLists").add(l);
            }
            JsonObject r = new JsonObject();
            r.add("PantryListID", l.get("PantryListID"));
            r.add("PantryListName", l.get("PantryListName"));
            return ok(lid > 0 ? "List renamed to \"" + name + "\"." : "List \"" + name + "\" created with " + arr(l, "Products").size() + " products.", r);
        });
        b.on("deleteItemFromPantry", c -> {
            int cust = c.customerId(), pid = c.num("ProductID");
            JsonArray ids = products(b, cust, c.num("PantryListID"));
            for (int i = 0; i < ids.size(); i++)
                if (ids.get(i).getAsInt() == pid) {
                    ids.remove(i);
                    return ok("Product removed from the list.", null);
                }
            throw new Fail("404", "This product is not in the list.");
        });
        b.on("setPantryItemsSortOrder", c -> {
            JsonArray ids = products(b, c.customerId(), c.num("PantryListID")), given = arr(c.body, "ProductIDs"), out = new JsonArray();
            if (given.size() == 0) throw new Fail("400", "No sort order given.");
            for (JsonElement e : given) if (has(ids, e.getAsInt()) && !has(out, e.getAsInt())) out.add(e.getAsInt());
            for (JsonElement e : ids) if (!has(out, e.getAsInt())) out.add(e);
            while (ids.size() > 0) ids.remove(0);
            ids.addAll(out);
            return ok("Sort order saved.", null);
        });
        b.on("sendItemEnquiry", c -> {
            int cust = c.customerId();
            JsonObject p = b.product(c.num("ProductID"));
            String text = c.str("Message");
            if (p == null) throw new Fail("404", "Product not found.");
            if (text == null || text.trim().isEmpty()) throw new Fail("400", "Please enter your enquiry.");
            JsonObject e = new JsonObject();
            e.addProperty("CustomerID", cust);
            e.addProperty("UserID", c.userId());
            e.add("ProductID", p.get("ProductID"));
            e.addProperty("Message", text.trim());
            b.list("enquiries").add(e);
            return ok("Thank you, your enquiry about " + str(p, "ProductName") + " has been sent.", null);
        });
        b.on("addSpecialPrice", c -> {
            if (!c.isRep()) throw new Fail("403", "Only sales reps can set special prices.");
            int cust = c.customerId();
            JsonObject p = b.product(c.num("ProductID"));
            double price = c.dbl("SpecialPrice");
            if (p == null) throw new Fail("404", "Product not found.");
            if (price <= 0) throw new Fail("400", "Please enter a valid price.");
            JsonObject cu = b.customer(cust);
            if (!cu.has("SpecialPrices")) cu.add("SpecialPrices", new JsonObject());
            cu.getAsJsonObject("SpecialPrices").add(str(p, "ProductID"), money(price));
            for (JsonElement l : arr(CartApi.cart(b, cust), "Items"))
                if (num(l.getAsJsonObject(), "ProductID") == num(p, "ProductID")) l.getAsJsonObject().add("Price", money(price));
            return ok("Special price of $" + String.format("%.2f", price) + " set for " + str(p, "ProductName") + " for " + str(cu, "CustomerName") + ".", null);
        });
    }

    /**
     * getProducts. A body with "ListCustomerId" (GetProductListParam) searches the catalog, or the favourite list
     * PantryListID when given; one with "CustomerID" (GetDefaultPantryListModel) lists the default pantry or the
     * favourite list PantryListID. Both narrow by FilterID, IsNewArrival, IsSpecial when given. Then Sort, then PageIndex (1-based; 0 = 1) / PageSize.
     */
    static JsonObject products(ShopBackend b, Call c) {
        int cust = c.customerId(), lid = c.num("PantryListID");
        boolean catalog = c.has("ListCustomerId");
        String text = lower(c.str("SearchText")), code = c.flag("IsBarcodeSearch") ? text : "";
        if (!code.isEmpty()) text = "";
        int cat = c.num("CategoryID"), sub = c.num("SubCategoryID"), filter = c.num("FilterID");
        boolean isNew = c.flag("IsNewArrival"), special = c.flag("IsSpecial");
        List<JsonObject> ps = new ArrayList<>();
        if (lid > 0 || !catalog) {
            for (JsonElement id : lid > 0 ? arr(list(b, cust, lid), "Products") : b.customer(cust).getAsJsonArray("Pantry"))
                if (b.product(id.getAsInt()) != null) ps.add(b.product(id.getAsInt()));
        } else for (JsonElement e : b.list("products")) ps.add(e.getAsJsonObject());
        List<JsonObject> hit = new ArrayList<>();
        for (JsonObject p : ps) {
            String hay = lower(str(p, "ProductName")) + "\n" + lower(str(p, "ProductCode")) + "\n" + lower(str(p, "Brand"));
            if (!text.isEmpty() && !hay.contains(text)) continue;
            if (!code.isEmpty() && !code.equals(str(p, "Barcode")) && !code.equalsIgnoreCase(str(p, "ProductCode"))) continue;
            if ((cat != 0 && num(p, "CategoryID") != cat) || (sub != 0 && num(p, "SubCategoryID") != sub)) continue;
            if ((filter != 0 && !has(arr(p, "FilterIDs"), filter)) || (isNew && !flag(p, "IsNew")) || (special && !isSpecial(b, p, cust))) continue;
            hit.add(p);
        }
        String sort = c.str("Sort");
        Comparator<JsonObject> cmp = sort == null ? null : comparator(b, sort.trim(), cust);
        if (cmp != null) hit.sort(cmp);
        int size = c.num("PageSize"), page = Math.max(1, c.num("PageIndex"));
        JsonArray out = new JsonArray();
        for (int i = size > 0 ? (page - 1) * size : 0; i < hit.size() && (size <= 0 || i < page * size); i++) out.add(view(b, hit.get(i), cust));
        JsonObject r = new JsonObject();
        r.add("Products", out);
        r.addProperty("TotalResults", hit.size());
        String none = !code.isEmpty() ? "No product found for barcode " + code + "."
                : lid > 0 ? "There are no products in this list." : !catalog ? "There are no products in your pantry yet." : "No products found.";
        return ok(out.size() == 0 ? none : "Success", r);
    }

    static Comparator<JsonObject> comparator(ShopBackend b, String sort, int cust) {
        Comparator<JsonObject> byName = Comparator.comparing(p -> lower(str(p, "ProductName")));
        switch (sort) {
            case "Alphabetical A-Z": return byName;
            case "Alphabetical Z-A": return byName.reversed();
            case "ProductCode": return Comparator.comparing(p -> str(p, "ProductCode"));
            case "Brand": return Comparator.<JsonObject, String>comparing(p -> lower(str(p, "Brand"))).thenComparing(byName);
            case "Price Highest First": return Comparator.<JsonObject>comparingDouble(p -> -priceFor(b, p, cust)).thenComparing(byName);
            case "Price Lowest First": return Comparator.<JsonObject>comparingDouble(p -> priceFor(b, p, cust)).thenComparing(byName);
            default: return null;
        }
    }

    /** The price this customer pays: a rep's special price, else the product's special, else its price. */
    static double priceFor(ShopBackend b, JsonObject p, int cust) {
        JsonObject cu = b.customer(cust);
        JsonElement sp = cu == null || !cu.has("SpecialPrices") ? null : cu.getAsJsonObject("SpecialPrices").get(str(p, "ProductID"));
        if (sp != null) return sp.getAsDouble();
        return flag(p, "IsSpecial") && dbl(p, "SpecialPrice") > 0 ? dbl(p, "SpecialPrice") : dbl(p, "Price");
    }

    static boolean isSpecial(ShopBackend b, JsonObject p, int cust) { return priceFor(b, p, cust) < dbl(p, "Price"); }

    /** A product as a customer sees it: its price, whether it is on special, in the pantry, in the cart. */
    static JsonObject view(ShopBackend b, JsonObject p, int cust) {
        JsonObject v = p.deepCopy();
        double price = priceFor(b, p, cust);
        v.add("Price", money(price));
        v.add("CompanyPrice", p.get("Price"));
        v.addProperty("IsSpecial", price < dbl(p, "Price"));
        v.add("SpecialPrice", money(price < dbl(p, "Price") ? price : 0));
        if (!v.has("Description"))
            v.addProperty("Description", str(p, "ProductName") + " by " + str(p, "Brand") + ", sold by the " + lower(str(p, "Unit")) + ".");
        v.addProperty("IsAvailable", dbl(p, "StockOnHand") > 0);
        JsonObject cu = b.customer(cust);
        v.addProperty("IsInPantry", cu != null && has(cu.getAsJsonArray("Pantry"), num(p, "ProductID")));
        double inCart = 0;
        for (JsonElement l : arr(CartApi.cart(b, cust), "Items"))
            if (num(l.getAsJsonObject(), "ProductID") == num(p, "ProductID")) inCart += dbl(l.getAsJsonObject(), "Quantity");
        v.addProperty("Quantity", inCart);
        JsonObject k = b.find("categories", "CategoryID", num(p, "CategoryID"));
        if (k != null) v.add("CategoryName", k.get("CategoryName"));
        return v;
    }

    static List<JsonObject> lists(ShopBackend b, int cust) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.list("favouriteLists")) if (num(e.getAsJsonObject(), "CustomerID") == cust) out.add(e.getAsJsonObject());
        return out;
    }

    /** The product ids of favourite list id, or of the default pantry for id 0 (live arrays). */
    static JsonArray products(ShopBackend b, int cust, int id) {
        return id > 0 ? list(b, cust, id).getAsJsonArray("Products") : b.customer(cust).getAsJsonArray("Pantry");
    }

    static JsonObject list(ShopBackend b, int cust, int id) {
        JsonObject l = b.find("favouriteLists", "PantryListID", id);
        if (l == null || num(l, "CustomerID") != cust) throw new Fail("404", "Favourite list not found.");
        return l;
    }

    static boolean has(JsonArray a, int id) {
        for (JsonElement e : a) if (e.isJsonPrimitive() && e.getAsInt() == id) return true;
        return false;
    }

    private static int count(ShopBackend b, String key, int id) {
        int n = 0;
        for (JsonElement e : b.list("products")) if (num(e.getAsJsonObject(), key) == id) n++;
        return n;
    }
}
