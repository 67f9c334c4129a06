package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static backend.AccountApi.lower;
import static backend.ShopBackend.*;

/** Shop backend stand-in, orders area: order history, order lines, reorder, saved orders, invoices, statement (PDF files). */
final class OrderApi {
    private OrderApi() { }

    static void register(ShopBackend b) {
        b.on("getOrderHistory", c -> history(b, c, c.customerId(), false));
        b.on("getOrderHistoryRep", c -> {
            if (!c.isRep()) throw new Fail("403", "Only sales reps have this order history.");
            return history(b, c, c.num("CustomerID") != 0 ? c.customerId() : 0, false);
        });
        b.on("getSavedOrders", c -> history(b, c, c.customerId(), true));
        b.on("getOrderDeatil", c -> lines(b, order(b, c, false)));
        b.on("getSavedOrderItems", c -> lines(b, order(b, c, true)));
        b.on("reOrder", c -> { // a placed order is copied into the cart at today's prices; a saved order moves into it
            JsonObject o = order(b, c, false), cart = CartApi.openCart(b, num(o, "CustomerID"));
            int added = 0;
            for (JsonElement e : arr(o, "Lines")) {
                JsonObject p = b.product(num(e.getAsJsonObject(), "ProductID"));
                if (p != null && dbl(p, "StockOnHand") > 0) {
                    CartApi.add(b, cart, num(o, "CustomerID"), p, dbl(e.getAsJsonObject(), "Quantity"));
                    added++;
                }
            }
            if (added == 0) throw new Fail("400", "None of the products of this order are available.");
            if (flag(o, "IsSaved")) b.list("orders").remove(o);
            JsonObject r = new JsonObject();
            r.add("CartID", cart.get("CartID"));
            r.addProperty("Count", cart.getAsJsonArray("Items").size());
            return ok("Success", r);
        });
        b.on("deleteSavedOrder", c -> {
            JsonObject o = order(b, c, true);
            b.list("orders").remove(o);
            return ok("Saved order " + str(o, "OrderName") + " deleted.", null);
        });
        b.on("getInvoices", c -> {
            int cust = c.customerId();
            String q = lower(c.str("SearchText"));
            JsonArray out = new JsonArray();
            for (JsonObject i : invoices(b, cust))
                if (q.isEmpty() || lower(str(i, "InvoiceNumber")).contains(q) || str(i, "OrderID").contains(q)) out.add(i);
            return ok(out.size() == 0 ? "No invoices found." : "Success", out);
        });
        b.on("sendInvoiceCopy", c -> {
            int cust = c.customerId();
            String email = c.str("Email");
            JsonObject inv = b.find("invoices", "InvoiceID", c.num("InvoiceID"));
            if (inv == null || num(inv, "CustomerID") != cust) throw new Fail("404", "Invoice not found.");
            if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("400", "Please enter a valid email address.");
            JsonObject sent = new JsonObject();
            sent.add("InvoiceID", inv.get("InvoiceID"));
            sent.addProperty("CustomerID", cust);
            sent.addProperty("Email", email.trim());
            sent.addProperty("Time", System.currentTimeMillis());
            b.list("invoiceCopies").add(sent);
            return ok("A copy of invoice " + str(inv, "InvoiceNumber") + " has been sent to " + email.trim() + ".", null);
        });
        b.on("getStatement", c -> {
            JsonObject cu = c.customer(), r = new JsonObject();
            r.add("CustomerID", cu.get("CustomerID"));
            r.add("CustomerName", cu.get("CustomerName"));
            r.add("Balance", money(balance(b, num(cu, "CustomerID"))));
            r.addProperty("StatementUrl", b.baseUrl() + "/files/statement-" + str(cu, "CustomerID") + ".pdf");
            return ok("Success", r);
        });
    }

    /** Placed (or saved) orders of one customer, or of all the rep's customers for 0; newest first. */
    private static JsonObject history(ShopBackend b, Call c, int cust, boolean saved) {
        List<JsonObject> os = new ArrayList<>();
        for (JsonElement e : b.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (flag(o, "IsSaved") == saved && (cust != 0 ? num(o, "CustomerID") == cust : b.mayAct(c.user, num(o, "CustomerID")))) os.add(o);
        }
        os.sort((x, y) -> str(y, "OrderDate").compareTo(str(x, "OrderDate")));
        JsonArray out = new JsonArray();
        for (JsonObject o : os) {
            JsonObject v = o.deepCopy();
            v.remove("Lines");
            v.add("CustomerName", b.customer(num(o, "CustomerID")).get("CustomerName"));
            v.add("Total", money(total(b, o)));
            v.addProperty("ItemCount", arr(o, "Lines").size());
            out.add(v);
        }
        return ok(out.size() > 0 ? "Success" : saved ? "You have no saved orders." : "No orders found.", out);
    }

    /** The order named by OrderID, checked to be the caller's (and saved, when asked). */
    private static JsonObject order(ShopBackend b, Call c, boolean saved) {
        JsonObject o = b.find("orders", "OrderID", c.num("OrderID"));
        if (o == null || !b.mayAct(c.user, num(o, "CustomerID")) || (c.num("CustomerID") != 0 && c.num("CustomerID") != num(o, "CustomerID")))
            throw new Fail("404", "Order not found.");
        if (saved && !flag(o, "IsSaved")) throw new Fail("400", "This is not a saved order.");
        return o;
    }

    /** GetOrderDetailResponse / GetOrderDetailsResponse: the order's lines. */
    private static JsonObject lines(ShopBackend b, JsonObject o) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(o, "Lines")) {
            JsonObject v = CartApi.item(b, e.getAsJsonObject());
            v.add("OrderID", o.get("OrderID"));
            out.add(v);
        }
        return ok(out.size() == 0 ? "This order has no lines." : "Success", out);
    }

    /** An order's total: lines, GST and its delivery fee. */
    static double total(ShopBackend b, JsonObject o) {
        JsonObject t = CartApi.sum(b, arr(o, "Lines"));
        return round2(dbl(t, "SubTotal") + dbl(t, "Tax") + dbl(o, "DeliveryFee"));
    }

    static List<JsonObject> invoices(ShopBackend b, int cust) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.list("invoices")) {
            JsonObject i = e.getAsJsonObject().deepCopy(), o = b.find("orders", "OrderID", num(i, "OrderID"));
            if (num(i, "CustomerID") != cust) continue;
            i.add("Total", money(o == null ? 0 : total(b, o)));
            out.add(i);
        }
        out.sort((x, y) -> str(y, "InvoiceDate").compareTo(str(x, "InvoiceDate")));
        return out;
    }

    static double balance(ShopBackend b, int cust) {
        double s = 0;
        for (JsonObject i : invoices(b, cust)) if (!flag(i, "IsPaid")) s += dbl(i, "Total");
        return round2(s);
    }

    /** GET /files/statement-&lt;customer&gt;.pdf (a plain link, as a PDF viewer fetches it), else null. */
    static byte[] file(ShopBackend b, String name) {
        List<String> text = new ArrayList<>();
        if (name.matches("statement-\\d+\\.pdf")) {
            JsonObject cu = b.customer(Integer.parseInt(name.replaceAll("\\D", "")));
            if (cu == null) return null;
            text.add("Statement for " + str(cu, "CustomerName") + " (" + str(cu, "CustomerCode") + ")");
            for (JsonObject i : invoices(b, num(cu, "CustomerID")))
                text.add(str(i, "InvoiceNumber") + "  " + str(i, "InvoiceDate").substring(0, 10) + "  $" + String.format("%.2f", dbl(i, "Total")) + (flag(i, "IsPaid") ? "  paid" : "  due " + str(i, "DueDate").substring(0, 10)));
            text.add("Balance due: $" + String.format("%.2f", balance(b, num(cu, "CustomerID"))));
        } else return null;
        StringBuilder content = new StringBuilder("BT /F1 11 Tf 50 800 Td 16 TL\n");
        for (String t : text) content.append('(').append(t.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        content.append("ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>", "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder();
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n").append(xref)
                .append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
