// Stands in for the app's servers: the legacy REST API ({cc}.<host>/{lang}/mobile_apiv6 and v8,
// {cc}.waseet.net), the new API behind network.Api (/v{version}/), image upload and the sign-in
// service (CAS, /cas3/). One local HTTP server answers them all from the data in Store, seeded
// from stubs/server/seed.json. Point the app at it with -Dwaseet.server=http://127.0.0.1:<port>.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Stream;

public final class WaseetServer {

    public static final String DEFAULT_SEED = "stubs/server/seed.json";
    private static final String JSON = "application/json; charset=utf-8";
    private static final String SESSION_COOKIE = "CASTGC";

    private final HttpServer http;
    private final Store store;
    /** The payment gateway's stand-in (/v2/InitiatePayment, …); package-private for tests. */
    final Gateway gateway = new Gateway();
    private final Gson gson = new Gson();

    private WaseetServer(int port, Path seed) throws IOException {
        store = new Store(seed);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", exchange -> {
            try {
                handle(new Http(exchange));
            } catch (Exception e) {
                byte[] msg = String.valueOf(e).getBytes(java.nio.charset.StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(500, msg.length);
                exchange.getResponseBody().write(msg);
                exchange.close();
            }
        });
        http.setExecutor(Executors.newFixedThreadPool(4));
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static WaseetServer start(int port) throws IOException {
        return start(port, Paths.get(DEFAULT_SEED));
    }

    public static WaseetServer start(int port, Path seed) throws IOException {
        WaseetServer server = new WaseetServer(port, seed);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the waseet.server setting. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The contact, report, mail and job messages received so far, oldest first. */
    public List<String> messages() {
        return texts(store.messages());
    }

    private static List<String> texts(List<JsonObject> records) {
        List<String> out = new ArrayList<>();
        for (JsonObject m : records) out.add(m.toString());
        return out;
    }

    /** The phone numbers left for the sticky wait-list so far, as {phone, user_name, taxonomy_id}, oldest first. */
    public List<String> stickyLeads() {
        return texts(store.stickyLeads());
    }

    /** The ad with this entity id or serial number as the server holds it, or null. */
    public String ad(String id) {
        JsonObject ad = store.ad(id);
        return ad == null ? null : ad.toString();
    }

    /** The banner and commercial ad logs received so far (views, clicks, WhatsApp, calls), oldest first. */
    public List<String> bannerLogs() {
        return texts(store.bannerLogs());
    }

    /** Usage: WaseetServer [port [seed.json]] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path seed = Paths.get(args.length > 1 ? args[1] : DEFAULT_SEED);
        WaseetServer server = start(port, seed);
        System.out.println("Waseet local server on " + server.url() + " (seed " + seed + ")");
    }

    // ==================================================================== routing

    private void handle(Http r) throws IOException {
        String[] s = r.segments;
        if (s.length > 0 && s[0].equals("cas3")) {
            sso(r);
        } else if (s.length > 0 && s[0].matches("v\\d+")) {
            newApi(r, Arrays.copyOfRange(s, 1, s.length));
        } else if (s.length > 1 && s[1].matches("mobile_apiv\\d+")) {
            legacy(r, Arrays.copyOfRange(s, 2, s.length));
        } else {
            r.send(404, JSON, "{\"status\":404}");
        }
    }

    // ==================================================================== legacy REST (encrypted)

    /** Answers in the wire encoding of the legacy API: the JSON text encrypted. */
    private void sendEncrypted(Http r, JsonElement body) throws IOException {
        r.send(200, "text/plain; charset=utf-8", Codec.encrypt(body == null ? "" : body.toString()));
    }

    /** The JSON a client sent encrypted in the data field; plain form fields otherwise. */
    private JsonObject data(Http r) {
        String data = r.form.get("data");
        if (data != null) {
            try {
                return JsonParser.parseString(Codec.decrypt(data)).getAsJsonObject();
            } catch (RuntimeException e) {
                return null;
            }
        }
        JsonObject o = new JsonObject();
        r.form.forEach(o::addProperty);
        return o;
    }

    private void legacy(Http r, String[] p) throws IOException {
        String route = p.length > 0 ? p[0] : "";
        int page = intOr(r.query.get("page"), 1);
        int limit = intOr(r.query.get("limit"), 10);
        if (p.length >= 6 && p[3].equals("listing2")) {
            // {city}/{section}/{sub}/listing2/all/{query}; the advanced search's query parameters
            // (city, sub_category, q, …) take the place of the path's and narrow by the ad's fields.
            Map<String, String> where = new HashMap<>(Map.of("city", p[0], "data_type", p[1], "category", p[2], "q", p[5]));
            where.putAll(r.query);
            String q = where.remove("q");
            JsonObject out = page(store.visibleAds(ad -> where.entrySet().stream().allMatch(w -> !ad.has(w.getKey()) || matches(w.getValue(), ad, w.getKey()))
                    && (q.isEmpty() || q.equals("all") || contains(ad, q))), page, limit);
            // The app reads last_page as the page it was just given and asks for the next one.
            out.addProperty("last_page", page);
            sendEncrypted(r, out);
            return;
        }
        switch (route) {
            case "homepage": { // homepage/{country}/{realm}/{n}
                String country = p[1], realm = p[2];
                int n = intOr(p.length > 3 ? p[3] : null, 10);
                List<JsonObject> ads = store.visibleAds(ad -> matches(country, ad, "country") && realmMatches(realm, ad));
                JsonObject out = page(ads, 1, n);
                sendEncrypted(r, out);
                return;
            }
            case "offers": {
                if (p.length == 2) { // offers/{id}
                    JsonObject offer = store.offer(p[1]);
                    if (offer == null) r.send(404, JSON, "{\"status\":404}");
                    else sendEncrypted(r, offer);
                    return;
                }
                // offers/{listSize}/{city}/{perPage}
                String city = p.length > 2 ? p[2] : "all";
                int perPage = intOr(p.length > 3 ? p[3] : null, 10);
                List<JsonObject> offers = new ArrayList<>();
                for (JsonObject o : store.offers()) if (matches(city, o, "city")) offers.add(o);
                sendEncrypted(r, page(offers, page, perPage));
                return;
            }
            case "userads": { // userads/{user}?page&limit
                String user = p[1];
                sendEncrypted(r, page(store.ads(ad -> Store.key(Store.text(ad, "username")).equals(Store.key(user))), page, limit));
                return;
            }
            case "user_actions": { // user_actions/{user}/{id}/{action}
                boolean done = store.action(p[1], p[2], p[3]);
                sendEncrypted(r, status(done ? 200 : 404));
                return;
            }
            case "reportabuse": { // reportabuse/{city}/{id}/{user|anonymous}
                String user = p.length > 3 ? p[3] : "anonymous";
                if (!user.equals("anonymous") && store.isBlocked(user)) {
                    sendEncrypted(r, statusText("416"));
                    return;
                }
                JsonObject m = data(r);
                m.addProperty("nid", p[2]);
                m.addProperty("user", user);
                store.message("report", m);
                sendEncrypted(r, status(200));
                return;
            }
            case "node_details":
            case "user_node_details": { // node_details/{id}, user_node_details/{id}/{user}
                JsonObject ad = store.ad(p[1]);
                if (ad == null) {
                    r.send(404, JSON, "{\"status\":404}");
                    return;
                }
                // The details name the section in the singular ("car", "job", "classified"), as the app parses them.
                JsonObject details = store.ads(a -> a == ad).get(0);
                details.addProperty("data_type", Store.text(details, "data_type").replaceAll("^(car|job|classified)s$", "$1"));
                sendEncrypted(r, details);
                return;
            }
            case "checkuser": { // checkuser/{type or token}/{user}
                String user = p.length > 2 ? p[2] : "";
                sendEncrypted(r, status(store.isBlocked(user) ? 413 : 200));
                return;
            }
            case "upload": // upload/{user}/{type}
                if (r.method.equals("DELETE")) {
                    store.clearUploads(p[1], p.length > 2 ? p[2] : "");
                    sendEncrypted(r, status(200));
                } else {
                    upload(r, p);
                }
                return;
            case "favorites":
                favorites(r, p);
                return;
            case "post_ad":
            case "edit_ad":
                postOrEdit(r, p);
                return;
            case "apply_for_job":
            case "send_email": {
                JsonObject m = data(r);
                if (m == null) {
                    sendEncrypted(r, status(400));
                    return;
                }
                if (!r.files.isEmpty()) m.addProperty("cv", r.files.values().iterator().next());
                store.message(route, m);
                sendEncrypted(r, status(200));
                return;
            }
            default:
                r.send(404, JSON, "{\"status\":404}");
        }
    }

    private void upload(Http r, String[] p) throws IOException {
        String user = p.length > 1 ? p[1] : "";
        String type = p.length > 2 ? p[2] : "";
        JsonObject out = new JsonObject();
        if (r.files.isEmpty()) {
            out.addProperty("success", false);
        } else {
            String name = r.files.values().iterator().next();
            String uuid = java.util.UUID.randomUUID().toString();
            out.addProperty("success", true);
            out.addProperty("uuid", uuid);
            out.addProperty("uploadName", name);
            out.addProperty("file_path", "/uploads/" + Store.key(user) + "/" + type + "/" + uuid + "-" + name);
            store.upload(user, type, out.get("file_path").getAsString());
        }
        // The uploader reads the answer as plain JSON; the Retrofit client (it names the app version) decrypts every answer.
        if (r.exchange.getRequestHeaders().containsKey("x-waseet-app")) sendEncrypted(r, out);
        else json(r, out);
    }

    private void favorites(Http r, String[] p) throws IOException {
        String user = p.length > 1 ? p[1] : "";
        if (r.method.equals("GET")) { // favorites/{user}/{page}: a plain array
            int page = intOr(p.length > 2 ? p[2] : null, 1);
            sendEncrypted(r, page(store.favorites(user), page, 10).getAsJsonArray("records"));
            return;
        }
        if (store.isBlocked(user)) {
            sendEncrypted(r, statusText("416"));
            return;
        }
        JsonObject d = data(r);
        String serial = d == null || !d.has("sn") || d.get("sn").isJsonNull() ? null : d.get("sn").getAsString();
        if (r.method.equals("PUT")) {
            if (serial == null || !store.addFavorite(user, serial)) {
                sendEncrypted(r, statusText("404"));
                return;
            }
        } else if (r.method.equals("DELETE")) {
            store.removeFavorite(user, serial);
        }
        // Success is an empty body.
        sendEncrypted(r, null);
    }

    private void postOrEdit(Http r, String[] p) throws IOException {
        JsonObject d = data(r);
        JsonObject out = new JsonObject();
        if (d == null) {
            out.addProperty("status", 400);
            sendEncrypted(r, out);
            return;
        }
        String user = Store.text(d, "username");
        // The client sends the title and description URI-encoded.
        for (String field : new String[]{"title", "description"}) {
            if (d.has(field)) d.addProperty(field, java.net.URLDecoder.decode(Store.text(d, field), java.nio.charset.StandardCharsets.UTF_8));
        }
        // The client sends one category id; ad records carry taxonomy_id as a list.
        if (d.has("taxonomy_id") && d.get("taxonomy_id").isJsonPrimitive()) {
            JsonArray ids = new JsonArray();
            ids.add(d.get("taxonomy_id"));
            d.add("taxonomy_id", ids);
        }
        // The client sends its chat switch as "1" or "0"; ad records carry it as a boolean, as the details read it.
        if (d.has("enable_chat")) d.addProperty("enable_chat", Store.text(d, "enable_chat").equals("1"));
        if (store.isBlocked(user)) {
            out.addProperty("status", 413);
        } else if (p[0].equals("post_ad")) {
            JsonObject ad = store.postAd(user, p.length > 1 ? p[1] : "", r.segments[0], d);
            out.addProperty("nid", ad.get("entity_id").getAsInt());
            out.addProperty("status", 200);
        } else {
            JsonObject ad = store.editAd(p.length > 2 ? p[2] : "", d);
            if (ad == null) {
                out.addProperty("status", 404);
            } else {
                out.addProperty("nid", ad.get("entity_id").getAsInt());
                out.addProperty("status", 200);
            }
        }
        sendEncrypted(r, out);
    }

    // ==================================================================== new API (plain JSON)

    private void newApi(Http r, String[] p) throws IOException {
        String route = p.length > 0 ? p[0] : "";
        switch (route) {
            case "favorite_ids":
                json(r, store.favoriteIds(p[1]));
                return;
            case "favorites": // favorites/{user}/{page}: a plain array
                json(r, page(store.favorites(p[1]), intOr(p.length > 2 ? p[2] : null, 1), 10).getAsJsonArray("records"));
                return;
            case "contact_us": { // contact_us/{country}
                JsonObject c = store.contactUs.getAsJsonObject(Store.key(p[1]));
                if (c == null) r.send(404, JSON, "{\"status\":404}");
                else json(r, c);
                return;
            }
            case "check_if_user_blocked":
                json(r, statusText(store.isBlocked(p[1]) ? "413" : "200"));
                return;
            case "translate_key": {
                JsonObject t = store.translations.getAsJsonObject(p[1]);
                JsonObject out = statusText(t == null ? "404" : "200");
                out.add("items", t == null ? emptyTranslation() : t);
                json(r, out);
                return;
            }
            case "add_sticky_interested_user": {
                JsonObject lead = new JsonObject();
                r.form.forEach(lead::addProperty);
                store.stickyLead(lead);
                json(r, statusText("200"));
                return;
            }
            case "my_ads": { // the ads name their country in the language the request names
                String user = p[1];
                String language = r.header("W-App-Language");
                List<JsonObject> ads = store.ads(ad -> Store.key(Store.text(ad, "username")).equals(Store.key(user)));
                if (language != null) for (JsonObject ad : ads) ad.addProperty("country_trans", store.countryName(Store.text(ad, "country"), language));
                json(r, page(ads, intOr(r.query.get("page"), 1), 10));
                return;
            }
            case "delete_ads":
            case "publish_ads":
            case "unpublish_ads":
            case "repost_ads": {
                String action = route.substring(0, route.length() - 4);
                JsonObject ad = store.ad(p[2]);
                boolean done = store.action(p[1], p[2], action);
                JsonObject out = status(done ? 200 : 404);
                if (ad != null) out.add("nid", ad.get("entity_id"));
                json(r, out);
                return;
            }
            case "new_ad_form":
                json(r, store.newAdForm);
                return;
            case "payment_options": { // payment_options/{taxonomy_id}
                JsonObject options = store.paymentOptions;
                JsonObject paymentsOptions = new JsonObject();
                paymentsOptions.add("free", options.get("free"));
                paymentsOptions.add("sticky", options.get("sticky"));
                if (store.paidCategories.contains(p[1])) paymentsOptions.add("paid", options.get("paid"));
                JsonObject items = new JsonObject();
                items.add("headerText", options.get("headerText"));
                items.add("paymentsOptions", paymentsOptions);
                JsonObject out = statusText("200");
                out.add("items", items);
                json(r, out);
                return;
            }
            case "InitiatePayment":
            case "ExecutePayment":
            case "SendPayment":
            case "GetPaymentStatus":
            case "CancelToken":
            case "CancelRecurringPayment":
                gateway.handle(r, route);
                return;
            case "payment_status": { // payment_status/{node_id}: the ad is paid once the gateway says its invoice is
                JsonObject invoice = gateway.invoice(r.form.getOrDefault("payment_id", ""));
                boolean paid = invoice != null && gateway.status(invoice).equals("Succss")
                        && store.markPaid(p[1], r.form.getOrDefault("action", ""));
                JsonObject out = new JsonObject();
                out.addProperty("paid", paid ? "1" : "0");
                out.addProperty("payment_id", r.form.getOrDefault("payment_id", ""));
                out.addProperty("action", r.form.getOrDefault("action", ""));
                out.addProperty("payment_type", intOr(r.form.get("payment_type"), 0));
                if (paid) out.add("error_message", com.google.gson.JsonNull.INSTANCE);
                else out.addProperty("error_message", "The payment was not completed");
                json(r, out);
                return;
            }
            case "choose_payment_options": { // choose_payment_options/{node_id}/{type}
                JsonObject items = new JsonObject();
                items.addProperty("available", store.stickySlots() > 0);
                JsonObject out = statusText("200");
                out.add("items", items);
                json(r, out);
                return;
            }
            case "commercial_ads_categories": { // commercial_ads_categories/{country}
                List<JsonObject> categories = new ArrayList<>();
                for (JsonObject c : store.commercialCategories) if (matches(p[1], c, "country")) categories.add(c);
                JsonObject out = page(categories, 1, Math.max(1, categories.size()));
                out.remove("last_page");
                json(r, out);
                return;
            }
            case "commercial_ads": { // commercial_ads/{country}/{category slug or id}?page&seed
                String category = p[2];
                for (JsonObject c : store.commercialCategories) if (Store.text(c, "id").equals(category)) category = Store.text(c, "slug");
                List<JsonObject> ads = new ArrayList<>();
                for (JsonObject a : store.commercialAds) if (matches(p[1], a, "country") && matches(category, a, "category")) ads.add(a);
                // One seed gives one order, so the pages of a visit neither repeat nor skip an ad.
                java.util.Collections.shuffle(ads, new java.util.Random(Long.parseLong(r.query.getOrDefault("seed", "0"))));
                json(r, page(ads, intOr(r.query.get("page"), 1), 10));
                return;
            }
            case "banner_log": {
                store.bannerLog(JsonParser.parseString(r.text).getAsJsonObject());
                json(r, statusText("200"));
                return;
            }
            case "main_cta": { // main_cta/{country}
                List<JsonObject> ctas = new ArrayList<>();
                for (JsonObject c : store.mainCtas) if (matches(p[1], c, "country")) ctas.add(c);
                json(r, page(ctas, 1, Math.max(1, ctas.size())));
                return;
            }
            case "banner_details": { // banner_details/{id}
                for (JsonObject b : store.banners) {
                    if (Store.text(b, "id").equals(p[1]) || Store.text(b, "entity_id").equals(p[1])) {
                        JsonObject out = b.deepCopy();
                        out.addProperty("status", 200);
                        json(r, out);
                        return;
                    }
                }
                json(r, status(404));
                return;
            }
            case "search": { // search/{country}?q&page
                String q = r.query.getOrDefault("q", "");
                json(r, page(store.visibleAds(ad -> matches(p[1], ad, "country") && (q.isEmpty() || contains(ad, q))),
                        intOr(r.query.get("page"), 1), 10));
                return;
            }
            default:
                r.send(404, JSON, "{\"status\":404}");
        }
    }

    private void json(Http r, JsonElement body) throws IOException {
        r.send(200, JSON, gson.toJson(body));
    }

    private static JsonObject emptyTranslation() {
        JsonObject t = new JsonObject();
        t.addProperty("ar", "");
        t.addProperty("en", "");
        return t;
    }

    // ==================================================================== sign-in (CAS)

    /** The operation is the last path segment, so /cas3/service_api2/login and /cas3/login both work. */
    private void sso(Http r) throws IOException {
        String op = r.segments[r.segments.length - 1];
        if (op.equals("token")) {
            String session = store.openSession();
            JsonObject token = new JsonObject();
            token.addProperty("lt", session);
            token.addProperty("authenticity_token", session);
            token.addProperty("service", r.query.getOrDefault("service", "mobileapi"));
            r.exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/cas3");
            json(r, token);
            return;
        }
        if (!store.hasSession(r.form.get("lt"))) {
            json(r, error(403, "invalid_token"));
            return;
        }
        String userName = r.form.getOrDefault("username", "");
        JsonObject user = store.user(userName);
        switch (op) {
            case "login": // the login name is the username, or the account's e-mail or phone
                user = store.userByLogin(userName);
                if (user == null || !Store.text(user, "password").equals(r.form.get("password"))) {
                    json(r, error(401, "invalid_credentials"));
                } else {
                    json(r, profile(user));
                }
                return;
            case "fblogin2":
                json(r, error(401, "facebook_unavailable"));
                return;
            case "register": {
                if (user != null) {
                    JsonObject message = new JsonObject();
                    message.addProperty("username", "username_used_error");
                    JsonObject out = status(400);
                    out.add("message", message);
                    json(r, out);
                } else if (!r.form.getOrDefault("password", "").equals(r.form.get("password_confirm"))) {
                    JsonObject message = new JsonObject();
                    message.addProperty("password", "password_mismatch");
                    JsonObject out = status(400);
                    out.add("message", message);
                    json(r, out);
                } else {
                    json(r, profile(store.register(userName, r.form.getOrDefault("telephoneNumber", userName), r.form.get("password"))));
                }
                return;
            }
            case "verify":
                if (user == null || !store.smsCode.equals(r.form.get("smstoken"))) {
                    json(r, error(403, "invalid_code"));
                } else {
                    user.addProperty("verified", true);
                    json(r, profile(user));
                }
                return;
            case "verify_by_email":
                user = store.userByMail(r.form.getOrDefault("email", ""));
                json(r, user != null && store.smsCode.equals(r.form.get("smstoken")) ? status(200) : error(403, "invalid_code"));
                return;
            case "resend_sms":
                json(r, user == null ? error(404, "not_registered") : status(200));
                return;
            case "recover":
                user = store.userByMail(r.form.getOrDefault("email", ""));
                json(r, user == null ? error(404, "not_registered") : status(200));
                return;
            case "recover_by_username":
            case "recover_by_phone":
                json(r, user == null ? error(404, "not_registered") : status(200));
                return;
            case "change_password":
            case "change_password_by_email": {
                if (op.equals("change_password_by_email")) user = store.userByMail(r.form.getOrDefault("email", ""));
                if (user == null) {
                    json(r, error(404, "not_registered"));
                } else if (!r.form.getOrDefault("password", "").equals(r.form.get("password_confirm"))) {
                    json(r, error(400, "password_mismatch"));
                } else {
                    user.addProperty("password", r.form.get("password"));
                    json(r, status(200));
                }
                return;
            }
            case "profile":
                if (user == null) {
                    json(r, error(404, "not_registered"));
                } else {
                    String phone = r.form.get("telephoneNumber");
                    if (phone != null && !phone.equals(Store.text(user, "phone"))) {
                        user.addProperty("phone", phone);
                        user.addProperty("verified", false);
                    }
                    json(r, profile(user));
                }
                return;
            default:
                r.send(404, JSON, "{\"status\":404}");
        }
    }

    /** A signed-in user as the sign-in service answers: status 200 and the profile, no password. */
    private static JsonObject profile(JsonObject user) {
        JsonObject profile = new JsonObject();
        for (String key : new String[]{"username", "first_name", "last_name", "email", "phone", "verified"}) {
            profile.add(key, user.has(key) ? user.get(key) : com.google.gson.JsonNull.INSTANCE);
        }
        JsonObject out = status(200);
        out.add("user", profile);
        return out;
    }

    private static JsonObject error(int status, String message) {
        JsonObject out = status(status);
        out.add("msg", com.google.gson.JsonNull.INSTANCE);
        out.addProperty("message", message);
        return out;
    }

    // ==================================================================== helpers

    private static JsonObject status(int status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    private static JsonObject statusText(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    /** {count, last_page, records} for one page of the list. */
    private static JsonObject page(List<JsonObject> all, int page, int perPage) {
        int size = Math.max(1, perPage);
        int from = Math.max(0, (page - 1) * size);
        JsonArray records = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) records.add(all.get(i));
        JsonObject out = new JsonObject();
        out.addProperty("count", all.size());
        out.addProperty("last_page", (all.size() + size - 1) / size);
        out.add("records", records);
        return out;
    }

    /** "all" (or empty) matches anything; otherwise the field must equal the value, ignoring case. */
    private static boolean matches(String value, JsonObject o, String field) {
        return value == null || value.isEmpty() || value.equalsIgnoreCase("all")
                || Store.text(o, field).equalsIgnoreCase(value);
    }

    /** A home page realm names a section ("cars") or a section and kind ("real_estate_rent", "jobs_wanted"). */
    private static boolean realmMatches(String realm, JsonObject ad) {
        String section = Store.text(ad, "data_type");
        return realm.equalsIgnoreCase(section) || realm.equalsIgnoreCase(section + "_" + Store.text(ad, "category"))
                || realm.equalsIgnoreCase("all");
    }

    private boolean contains(JsonObject ad, String q) {
        String needle = q.toLowerCase(Locale.ROOT);
        return Store.text(ad, "title").toLowerCase(Locale.ROOT).contains(needle)
                || Store.text(ad, "content").toLowerCase(Locale.ROOT).contains(needle)
                // The word may name an ad's category; the old wizard posts them as categories and sub_categories.
                || Stream.of("category", "sub_category", "categories", "sub_categories").anyMatch(field -> Store.text(ad, field).equalsIgnoreCase(q))
                // An ad filed under a leaf is listed where that leaf's link asks.
                || store.leafWord(ad).equalsIgnoreCase(q);
    }

    private static int intOr(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
