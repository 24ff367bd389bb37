// Stands in for the payment gateway the cybefen SDK talks to (its /v2/* API), as part of the local
// server in stubs/server. It is a billing service, so its stand-in never takes money: every
// payment ends as not paid ("Failed"). Only a test can change how invoices settle.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/** Invoices and their outcome. Every method is synchronized. */
final class Gateway {

    private static final String JSON = "application/json; charset=utf-8";

    /** The transaction status an invoice's payment ends with; tests in package server may replace it. */
    Function<JsonObject, String> settle = invoice -> "Failed";

    private final Map<Integer, JsonObject> invoices = new LinkedHashMap<>();
    private int nextInvoice = 5000;

    synchronized void handle(Http r, String route) throws IOException {
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7) {
            r.send(401, JSON, failure("Authorization has been denied for this request.", null).toString());
            return;
        }
        JsonObject body = r.text.isEmpty() ? new JsonObject() : JsonParser.parseString(r.text).getAsJsonObject();
        switch (route) {
            case "InitiatePayment": {
                if (number(body, "InvoiceAmount") <= 0) {
                    r.send(400, JSON, failure("Invalid data", "InvoiceAmount").toString());
                    return;
                }
                JsonArray methods = new JsonArray();
                methods.add(method(1, "Card", "بطاقة"));
                methods.add(method(2, "KNET", "كي نت"));
                JsonObject data = new JsonObject();
                data.add("PaymentMethods", methods);
                r.send(200, JSON, success(data).toString());
                return;
            }
            case "ExecutePayment":
            case "SendPayment": {
                if (number(body, "InvoiceValue") <= 0) {
                    r.send(400, JSON, failure("Invalid data", "InvoiceValue").toString());
                    return;
                }
                JsonObject invoice = new JsonObject();
                int id = nextInvoice++;
                invoice.addProperty("InvoiceId", id);
                invoice.addProperty("InvoiceValue", number(body, "InvoiceValue"));
                invoice.add("PaymentMethodId", body.has("PaymentMethodId") ? body.get("PaymentMethodId") : JsonNull.INSTANCE);
                invoices.put(id, invoice);
                JsonObject data = new JsonObject();
                data.addProperty("InvoiceId", id);
                if (route.equals("ExecutePayment")) {
                    data.addProperty("IsDirectPayment", false);
                    data.addProperty("PaymentURL", r.exchange.getRequestURI().resolve("/pay/" + id).toString());
                } else {
                    // This InvoiceURL is a bare path rather than an absolute link like the live
                    // API's, and it is not resolved against the request as PaymentURL is above, so
                    // the caller gets only "/pay/" and the id.
                    data.addProperty("InvoiceURL", "/pay/" + id);
                }
                data.addProperty("CustomerReference", "");
                data.addProperty("UserDefinedField", "");
                r.send(200, JSON, success(data).toString());
                return;
            }
            case "GetPaymentStatus": {
                // The Key is always read as an invoice id here, and any KeyType in the body is
                // ignored; the live API also accepts a payment id as the Key and uses KeyType to
                // tell which kind was sent.
                JsonObject invoice = invoice(Store.text(body, "Key"));
                if (invoice == null) {
                    r.send(400, JSON, failure("Invoice not found", "Key").toString());
                    return;
                }
                String status = status(invoice);
                JsonObject transaction = new JsonObject();
                transaction.addProperty("TransactionStatus", status);
                transaction.addProperty("Error", status.equals("Succss") ? "" : "The payment was not completed");
                JsonArray transactions = new JsonArray();
                transactions.add(transaction);
                JsonObject data = invoice.deepCopy();
                data.addProperty("InvoiceStatus", status.equals("Succss") ? "Paid" : "Pending");
                data.add("InvoiceTransactions", transactions);
                r.send(200, JSON, success(data).toString());
                return;
            }
            case "CancelToken":
            case "CancelRecurringPayment": {
                // Nothing is ever stored or recurring here, so there is nothing to cancel.
                JsonObject out = success(null);
                out.addProperty("Data", false);
                r.send(200, JSON, out.toString());
                return;
            }
            default:
                r.send(404, JSON, failure("Not found", null).toString());
        }
    }

    /** How the invoice's payment ended ("Succss" only when it was paid). */
    synchronized String status(JsonObject invoice) {
        return settle.apply(invoice);
    }

    synchronized JsonObject invoice(String id) {
        try {
            return invoices.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject method(int id, String en, String ar) {
        JsonObject m = new JsonObject();
        m.addProperty("PaymentMethodId", id);
        m.addProperty("PaymentMethodEn", en);
        m.addProperty("PaymentMethodAr", ar);
        m.addProperty("ImageUrl", "");
        return m;
    }

    private static double number(JsonObject o, String name) {
        JsonElement e = o.get(name);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    private static JsonObject success(JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("IsSuccess", true);
        out.addProperty("Message", "");
        out.add("ValidationErrors", JsonNull.INSTANCE);
        out.add("Data", data == null ? JsonNull.INSTANCE : data);
        return out;
    }

    private static JsonObject failure(String message, String field) {
        JsonObject out = new JsonObject();
        out.addProperty("IsSuccess", false);
        out.addProperty("Message", message);
        JsonArray errors = new JsonArray();
        if (field != null) {
            JsonObject e = new JsonObject();
            e.addProperty("Name", field);
            e.addProperty("Error", "Required");
            errors.add(e);
        }
        out.add("ValidationErrors", field == null ? JsonNull.INSTANCE : errors);
        out.add("Data", JsonNull.INSTANCE);
        return out;
    }
}
