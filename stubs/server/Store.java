// Stands in for the app's servers (part of the local replacement in stubs/server): the data the
// server keeps in memory, seeded from seed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/** Ads, offers, users, favourites and sign-in sessions. Every method is synchronized. */
final class Store {

    final String smsCode;
    final JsonObject paymentOptions;
    final JsonObject translations;
    final JsonObject contactUs;
    /** The countries as the app's country data (the Firebase tree on the class path) holds them, names included. */
    private final JsonObject countries;
    /** Each country's category tree from the same data: section nodes holding their leaves under "rows". */
    private final JsonObject taxonomy;
    /** The categories (taxonomy ids) that charge for posting: their payment options offer "paid". */
    final Set<String> paidCategories = new LinkedHashSet<>();
    /** The post-an-ad form the new flow builds its second step from. */
    final JsonObject newAdForm;
    private final List<JsonObject> ads = new ArrayList<>();
    private final List<JsonObject> offers = new ArrayList<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Set<String> blocked = new LinkedHashSet<>();
    private final Map<String, Set<String>> favorites = new LinkedHashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> stickyLeads = new ArrayList<>();
    private final List<JsonObject> bannerLogs = new ArrayList<>();
    /** The commercial directory, the home CTAs and the banners: read only, as seeded. */
    final List<JsonObject> commercialCategories = new ArrayList<>();
    final List<JsonObject> commercialAds = new ArrayList<>();
    final List<JsonObject> mainCtas = new ArrayList<>();
    final List<JsonObject> banners = new ArrayList<>();
    private final Set<String> sessions = new LinkedHashSet<>();
    /** Images uploaded for a form not yet posted: user key to {type, path} pairs. */
    private final Map<String, List<String[]>> uploads = new LinkedHashMap<>();
    private int stickySlots;
    private int nextId = 2000;

    Store(Path seed) throws IOException {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        smsCode = root.get("sms_code").getAsString();
        for (JsonElement e : root.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            users.put(key(u.get("username").getAsString()), u);
        }
        for (JsonElement e : root.getAsJsonArray("blocked_users")) blocked.add(key(e.getAsString()));
        for (JsonElement e : root.getAsJsonArray("ads")) ads.add(withDefaults(e.getAsJsonObject()));
        for (JsonElement e : root.getAsJsonArray("offers")) offers.add(e.getAsJsonObject());
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("favorites").entrySet()) {
            Set<String> serials = new LinkedHashSet<>();
            for (JsonElement s : e.getValue().getAsJsonArray()) serials.add(s.getAsString());
            favorites.put(key(e.getKey()), serials);
        }
        translations = root.getAsJsonObject("translations");
        contactUs = root.getAsJsonObject("contact_us");
        paymentOptions = root.getAsJsonObject("payment_options");
        try (java.io.Reader in = new java.io.InputStreamReader(Store.class.getClassLoader().getResourceAsStream("firebase-database.json"), StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(in).getAsJsonObject();
            countries = data.getAsJsonObject("countries");
            taxonomy = data.getAsJsonObject("taxonomy");
        }
        for (JsonElement e : paymentOptions.getAsJsonArray("paid_categories")) paidCategories.add(e.getAsString());
        newAdForm = root.has("new_ad_form") ? root.getAsJsonObject("new_ad_form") : new JsonObject();
        stickySlots = paymentOptions.get("sticky_slots").getAsInt();
        readList(root, "commercial_categories", commercialCategories);
        readList(root, "commercial_ads", commercialAds);
        readList(root, "main_ctas", mainCtas);
        readList(root, "banners", banners);
    }

    static String key(String userName) {
        return userName == null ? "" : userName.toLowerCase(Locale.ROOT).replace("fb|", "");
    }

    // ---------------------------------------------------------------- ads

    synchronized List<JsonObject> ads(Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ad : ads) if (filter.test(ad)) out.add(ad.deepCopy());
        return out;
    }

    /** Published ads only: what listings, search and the home page show. */
    synchronized List<JsonObject> visibleAds(Predicate<JsonObject> filter) {
        return ads(ad -> isTrue(ad, "enabled") && isTrue(ad, "approved") && filter.test(ad));
    }

    /** By entity id or serial number. */
    synchronized JsonObject ad(String id) {
        for (JsonObject ad : ads) {
            if (text(ad, "entity_id").equals(id) || text(ad, "serial_number").equalsIgnoreCase(id)) return ad;
        }
        return null;
    }

    /** Stores a new ad, published at once, its country named in the language it was posted in, and returns it. */
    synchronized JsonObject postAd(String userName, String category, String language, JsonObject fields) {
        JsonObject ad = fields.deepCopy();
        int id = nextId++;
        String country = (text(ad, "country").isEmpty() ? countryOfCity(text(ad, "city")) : text(ad, "country")).toLowerCase(Locale.ROOT);
        ad.addProperty("entity_id", id);
        ad.addProperty("serial_number", country.toUpperCase(Locale.ROOT) + "-" + id);
        ad.addProperty("username", userName);
        ad.addProperty("country", country);
        ad.addProperty("country_domain", country);
        ad.addProperty("country_trans", countryName(country, language));
        // The app posts the classifieds section as "classified" and asks for it as "classifieds".
        ad.addProperty("data_type", category.equals("classified") ? "classifieds" : category);
        if (!ad.has("taxonomy_id") || ad.getAsJsonArray("taxonomy_id").isEmpty()) ad.add("taxonomy_id", taxonomyPath(country, category, fields));
        if (!ad.has("title")) ad.addProperty("title", "");
        if (!ad.has("content") && ad.has("description")) ad.add("content", ad.get("description"));
        if (!ad.has("images")) ad.add("images", new JsonArray());
        takeUploads(userName, ad);
        ad.addProperty("created_date", java.time.LocalDate.now().toString());
        ad.addProperty("created_since", "now");
        ad.addProperty("advertisement_type", "normal");
        publish(ad, true);
        ads.add(0, withDefaults(ad));
        return ad;
    }

    /** The name of the country with this key in the language ("ar" or "en"); "" for a country the data lacks. */
    String countryName(String country, String language) {
        JsonObject c = countries.getAsJsonObject(country.toLowerCase(Locale.ROOT));
        return c == null ? "" : text(c.getAsJsonObject("country"), "name_" + language);
    }

    /**
     * The category path of a post that names no category id (the old wizard posts under its section
     * only): the country's node of that section, and below it a leaf named by one of the values sent, where one is.
     */
    private JsonArray taxonomyPath(String country, String section, JsonObject fields) {
        JsonArray path = new JsonArray();
        JsonObject nodes = taxonomy.getAsJsonObject(country);
        if (nodes == null) return path;
        for (Map.Entry<String, JsonElement> n : nodes.entrySet()) {
            JsonObject node = n.getValue().getAsJsonObject();
            if (!text(node, "taxonomy_name").equals(section)) continue;
            path.add(n.getKey());
            for (Map.Entry<String, JsonElement> leaf : node.getAsJsonObject("rows").entrySet()) {
                String name = text(leaf.getValue().getAsJsonObject(), "taxonomy_name");
                for (JsonElement value : fields.asMap().values()) {
                    if (value.isJsonPrimitive() && value.getAsString().equalsIgnoreCase(name)) {
                        path.add(leaf.getKey());
                        return path;
                    }
                }
            }
        }
        return path;
    }

    /**
     * The word a leaf's listing asks by, for the leaf that an ad's category path ends with: the
     * leaf's link's ss_category, else the link's segment before "search"; "" for no such leaf.
     */
    synchronized String leafWord(JsonObject ad) {
        JsonArray path = ad.has("taxonomy_id") && ad.get("taxonomy_id").isJsonArray() ? ad.getAsJsonArray("taxonomy_id") : new JsonArray();
        JsonObject nodes = taxonomy.getAsJsonObject(text(ad, "country").toLowerCase(Locale.ROOT));
        if (path.isEmpty() || nodes == null) return "";
        String leaf = path.get(path.size() - 1).getAsString();
        for (JsonElement node : nodes.asMap().values()) {
            JsonObject rows = node.getAsJsonObject().getAsJsonObject("rows");
            if (rows == null || !rows.has(leaf)) continue;
            java.net.URI link = java.net.URI.create(text(rows.getAsJsonObject(leaf), "deep_linking"));
            for (String pair : String.valueOf(link.getQuery()).split("&")) if (pair.startsWith("ss_category=")) return pair.substring("ss_category=".length());
            String[] segments = link.getPath().split("/");
            for (int i = 1; i < segments.length; i++) if (segments[i].equals("search")) return segments[i - 1];
        }
        return "";
    }

    /** The country whose cities hold this city key; "ae" for an unknown city. */
    private String countryOfCity(String city) {
        for (Map.Entry<String, JsonElement> e : countries.entrySet()) {
            for (String c : e.getValue().getAsJsonObject().getAsJsonObject("country").getAsJsonObject("cities").keySet()) if (c.equalsIgnoreCase(city)) return e.getKey();
        }
        return "ae";
    }

    /**
     * Fills the fields every ad record carries (my-ads rows read them without checking), leaving
     * the ones given.
     */
    private static JsonObject withDefaults(JsonObject ad) {
        JsonObject repost = new JsonObject();
        repost.addProperty("disabled", false);
        JsonObject actions = new JsonObject();
        actions.add("repost", repost);
        JsonArray available = new JsonArray();
        for (String a : new String[]{"edit", "delete", "publish", "unpublish", "repost", "make_sticky"}) available.add(a);
        JsonObject defaults = new JsonObject();
        defaults.add("actions", actions);
        defaults.add("available_actions", available);
        defaults.add("taxonomy_id", new JsonArray());
        defaults.add("images", new JsonArray());
        for (String key : new String[]{"rejected_reason", "sub_category_trans", "sub_category", "currency", "price", "salary",
                "bedrooms", "bathrooms", "size", "map_location", "city", "phone_number", "country_trans", "data_type_trans",
                "category", "lat", "lng", "expire_date", "created_since", "created_date"}) {
            defaults.addProperty(key, "");
        }
        defaults.addProperty("mobile_grid", "");
        defaults.addProperty("images_count", 0);
        defaults.addProperty("page_views", 0);
        defaults.addProperty("phone_views", 0);
        defaults.addProperty("valid_ad", true);
        defaults.addProperty("paid", "0");
        defaults.addProperty("taxonomy_paid", "0");
        defaults.addProperty("hide_date", 0);
        for (java.util.Map.Entry<String, JsonElement> e : defaults.entrySet()) {
            if (!ad.has(e.getKey())) ad.add(e.getKey(), e.getValue());
        }
        if (ad.get("images_count").getAsInt() == 0) ad.addProperty("images_count", ad.getAsJsonArray("images").size());
        return ad;
    }

    synchronized JsonObject editAd(String id, JsonObject fields) {
        JsonObject ad = ad(id);
        if (ad == null) return null;
        JsonArray kept = ad.getAsJsonArray("images");
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (e.getKey().equals("entity_id") || e.getKey().equals("serial_number") || e.getKey().equals("images")) continue;
            ad.add(e.getKey(), e.getValue());
        }
        if (ad.has("description")) ad.add("content", ad.get("description"));
        ad.add("images", kept);
        takeUploads(text(ad, "username"), ad);
        return ad;
    }

    // ---------------------------------------------------------------- image uploads

    synchronized void upload(String userName, String type, String path) {
        uploads.computeIfAbsent(key(userName), k -> new ArrayList<>()).add(new String[]{type, path});
    }

    /** Drops the images a user uploaded for a form type and did not post. */
    synchronized void clearUploads(String userName, String type) {
        List<String[]> list = uploads.get(key(userName));
        if (list != null) list.removeIf(u -> u[0].equalsIgnoreCase(type));
    }

    /** Adds the user's uploaded images to the ad and forgets them. */
    private void takeUploads(String userName, JsonObject ad) {
        List<String[]> list = uploads.remove(key(userName));
        if (list == null) return;
        JsonArray images = ad.getAsJsonArray("images");
        for (String[] u : list) if (!images.contains(new com.google.gson.JsonPrimitive(u[1]))) images.add(u[1]);
        ad.addProperty("images_count", images.size());
        if (images.size() > 0) ad.addProperty("mobile_grid", images.get(0).getAsString());
    }

    /** publish, unpublish, delete or repost, allowed to the ad's owner only. */
    synchronized boolean action(String userName, String id, String action) {
        JsonObject ad = ad(id);
        if (ad == null || !key(text(ad, "username")).equals(key(userName))) return false;
        switch (action) {
            case "publish": publish(ad, true); return true;
            case "unpublish": publish(ad, false); return true;
            case "delete": ads.remove(ad); return true;
            case "repost":
                ads.remove(ad);
                ads.add(0, ad);
                ad.addProperty("created_date", java.time.LocalDate.now().toString());
                ad.addProperty("created_since", "now");
                publish(ad, true);
                return true;
            default: return false;
        }
    }

    private static void publish(JsonObject ad, boolean on) {
        ad.addProperty("approved", true);
        ad.addProperty("rejected", false);
        ad.addProperty("enabled", on);
        // ad_status is the placement my-ads rows show; publishing again leaves a paid ad paid.
        if (on) ad.addProperty("ad_status", text(ad, "paid").equals("1") ? "paid" : "free");
    }

    synchronized List<JsonObject> offers() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : offers) out.add(o.deepCopy());
        return out;
    }

    synchronized JsonObject offer(String id) {
        for (JsonObject o : offers) if (text(o, "id").equals(id) || text(o, "entity_id").equals(id)) return o.deepCopy();
        return null;
    }

    // ---------------------------------------------------------------- favourites

    synchronized boolean addFavorite(String userName, String serial) {
        if (ad(serial) == null) return false;
        favorites.computeIfAbsent(key(userName), k -> new LinkedHashSet<>()).add(ad(serial).get("serial_number").getAsString());
        return true;
    }

    synchronized void removeFavorite(String userName, String serial) {
        Set<String> set = favorites.get(key(userName));
        if (set == null) return;
        if (serial == null) set.clear();
        else set.removeIf(s -> s.equalsIgnoreCase(serial) || (ad(serial) != null && s.equalsIgnoreCase(text(ad(serial), "serial_number"))));
    }

    synchronized List<JsonObject> favorites(String userName) {
        List<JsonObject> out = new ArrayList<>();
        for (String serial : favorites.getOrDefault(key(userName), new LinkedHashSet<>())) {
            JsonObject ad = ad(serial);
            if (ad != null) out.add(ad.deepCopy());
        }
        return out;
    }

    /** The favourite serial numbers grouped by the ad's country: {"ae": [...], "kw": [...]}. */
    synchronized JsonObject favoriteIds(String userName) {
        JsonObject out = new JsonObject();
        for (JsonObject ad : favorites(userName)) {
            String country = text(ad, "country").toLowerCase(Locale.ROOT);
            if (!out.has(country)) out.add(country, new JsonArray());
            out.getAsJsonArray(country).add(text(ad, "serial_number"));
        }
        return out;
    }

    // ---------------------------------------------------------------- users

    synchronized boolean isBlocked(String userName) {
        return blocked.contains(key(userName));
    }

    synchronized JsonObject user(String userName) {
        return users.get(key(userName));
    }

    /** By username, else by e-mail or phone. */
    synchronized JsonObject userByLogin(String name) {
        JsonObject user = user(name);
        if (user == null && !name.isEmpty()) user = userByMail(name);
        if (user == null && !name.isEmpty()) for (JsonObject u : users.values()) if (text(u, "phone").equals(name)) return u;
        return user;
    }

    synchronized JsonObject userByMail(String mail) {
        for (JsonObject u : users.values()) if (text(u, "email").equalsIgnoreCase(mail)) return u;
        return null;
    }

    synchronized JsonObject register(String userName, String phone, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("username", userName);
        u.addProperty("password", password);
        u.addProperty("email", "");
        u.addProperty("phone", phone);
        u.addProperty("verified", false);
        users.put(key(userName), u);
        return u;
    }

    synchronized String openSession() {
        String id = UUID.randomUUID().toString();
        sessions.add(id);
        return id;
    }

    synchronized boolean hasSession(String id) {
        return id != null && sessions.contains(id);
    }

    // ---------------------------------------------------------------- forms and sticky slots

    synchronized void message(String kind, JsonObject fields) {
        JsonObject m = fields.deepCopy();
        m.addProperty("kind", kind);
        messages.add(m);
    }

    synchronized List<JsonObject> messages() {
        return new ArrayList<>(messages);
    }

    synchronized int stickySlots() {
        return stickySlots;
    }

    synchronized void stickyLead(JsonObject lead) {
        stickyLeads.add(lead);
    }

    synchronized List<JsonObject> stickyLeads() {
        return new ArrayList<>(stickyLeads);
    }

    /** Marks the ad paid; a sticky placement ("make_sticky") also makes it sticky. False for an unknown ad. */
    synchronized boolean markPaid(String id, String action) {
        JsonObject ad = ad(id);
        if (ad == null) return false;
        ad.addProperty("paid", "1");
        if (action.equals("make_sticky")) ad.addProperty("ad_status", "sticky");
        return true;
    }

    synchronized void bannerLog(JsonObject log) {
        bannerLogs.add(log);
    }

    synchronized List<JsonObject> bannerLogs() {
        return new ArrayList<>(bannerLogs);
    }

    // ---------------------------------------------------------------- helpers

    private static void readList(JsonObject root, String name, List<JsonObject> into) {
        if (root.has(name)) for (JsonElement e : root.getAsJsonArray(name)) into.add(e.getAsJsonObject());
    }

    static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean isTrue(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }
}
