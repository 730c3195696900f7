package backend;

import static backend.Backend.list;
import static backend.Backend.map;
import static backend.Backend.maps;
import static backend.Backend.num;
import static backend.Backend.obj;
import static backend.Backend.str;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** The backend's in-memory state: the seeded catalogue (seed.json) plus users, tokens, OTPs, carts and orders. */
final class State {
    final Map<String, Object> seed;
    Map<String, Object> settings;
    final Map<String, Map<String, Object>> products = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> skus = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> skuProduct = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> stores = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> verticals = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> areas = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> banners = new LinkedHashMap<>();

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new LinkedHashMap<>();
    final Map<String, Otp> otps = new LinkedHashMap<>();
    final Map<String, Cart> carts = new LinkedHashMap<>();
    final List<Purchase> purchases = new ArrayList<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final List<Map<String, Object>> recommendedStores = new ArrayList<>();
    long clockOffsetSeconds;
    private long sequence = 1000;

    record Otp(String code, Instant expires, String requestedBy) {}

    static final class User {
        String id, email, password, fullName, countryCode, mobileNo, status, birthDate, tapCustomerId, fcmToken, socialId;
        Instant lastLogin;
        final List<Map<String, Object>> addresses = new ArrayList<>();
        final List<Map<String, Object>> cards = new ArrayList<>();
        final List<Map<String, Object>> wallet = new ArrayList<>();
        final Set<String> favourites = new LinkedHashSet<>(), wishes = new LinkedHashSet<>(), follows = new LinkedHashSet<>();
        String pendingPhone;
    }

    static final class Cart {
        String referenceNumber, coupon;
        boolean useWallet;
        /** sku id -> line; qty is what the customer asked for, capped by stock when shown (actualQty). */
        final Map<String, Line> lines = new LinkedHashMap<>();
    }

    static final class Line {
        String id, skuId;
        int qty;
    }

    /** One placed cart: a store order per store, sharing the cart's reference number. */
    static final class Purchase {
        String id, referenceNumber, userId, method, paymentId, couponCode;
        Map<String, Object> address;
        Instant submitted, progressFrom;
        boolean cancelled, online;
        double subtotal, deliveryFee, discount, walletUsed, grandTotal;
        Integer rating;
        boolean ratingSkipped;
        Map<String, Object> ratingBody;
        final List<StoreOrder> orders = new ArrayList<>();
    }

    static final class StoreOrder {
        String id, referenceNumber, storeId;
        Purchase purchase;
        /** sku id, qty, price, salePrice at the time of the order */
        final List<Map<String, Object>> lines = new ArrayList<>();
    }

    static final class Payment {
        String id, method;
        Purchase purchase;
        String state = "PENDING";
    }

    private State(Map<String, Object> seed) {
        this.seed = seed;
    }

    static State seed() {
        String text;
        try (InputStream in = State.class.getResourceAsStream("/seed.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("seed.json is missing from the backend's class path", e);
        }
        State s = new State(map(Backend.parseJson(text)));
        s.index();
        Backend.state = s; // the seeded orders are placed through the same code as the app's
        for (Map<String, Object> u : maps(s.seed.get("users"))) s.seedUser(u);
        return s;
    }

    /** Rebuilds the look-up tables from the seed maps (after a test edited them). */
    void index() {
        settings = map(seed.get("settings"));
        put(products, "products");
        put(categories, "categories");
        put(stores, "stores");
        put(verticals, "verticals");
        put(areas, "areas");
        put(banners, "banners");
        skus.clear();
        skuProduct.clear();
        for (Map<String, Object> p : products.values()) {
            for (Map<String, Object> sku : maps(p.get("skus"))) {
                skus.put(str(sku, "id"), sku);
                skuProduct.put(str(sku, "id"), p);
            }
        }
    }

    private void put(Map<String, Map<String, Object>> index, String key) {
        index.clear();
        for (Map<String, Object> m : maps(seed.get(key))) index.put(str(m, "id"), m);
    }

    private void seedUser(Map<String, Object> u) {
        User user = new User();
        user.id = str(u, "id");
        user.email = str(u, "email");
        user.password = str(u, "password");
        user.fullName = str(u, "fullName");
        user.countryCode = str(u, "countryCode");
        user.mobileNo = str(u, "mobileNo");
        user.status = str(u, "status");
        user.birthDate = str(u, "birthDate");
        user.tapCustomerId = str(u, "tapCustomerId");
        users.put(user.id, user);
        for (Map<String, Object> a : maps(u.get("addresses"))) {
            Map<String, Object> address = new LinkedHashMap<>(a);
            address.put("id", nextId());
            user.addresses.add(address);
        }
        for (Map<String, Object> c : maps(u.get("cards"))) user.cards.add(new LinkedHashMap<>(c));
        for (Map<String, Object> t : maps(u.get("wallet"))) {
            Instant at = now().minus(Duration.ofDays((long) num(t, "daysAgo")));
            user.wallet.add(transaction(str(t, "operationType"), num(t, "amount"), at,
                    t.containsKey("expiresInDays") ? now().plus(Duration.ofDays((long) num(t, "expiresInDays"))) : null, null));
        }
        for (Object f : list(u.get("favourites"))) user.favourites.add(String.valueOf(f));
        for (Map<String, Object> o : maps(u.get("orders"))) Orders.seedOrder(this, user, o);
    }

    static Map<String, Object> transaction(String type, double amount, Instant at, Instant expires, String orderNumber) {
        Map<String, Object> t = obj("operationType", type, "amount", amount, "at", at, "expires", expires, "orderNumber", orderNumber);
        return new LinkedHashMap<>(t);
    }

    String nextId() {
        return String.valueOf(++sequence);
    }

    String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    Instant now() {
        return Instant.now().plusSeconds(clockOffsetSeconds);
    }

    ZoneId zone() {
        return ZoneId.of(str(settings, "timeZone"));
    }

    ZonedDateTime local(Instant at) {
        return at.atZone(zone());
    }

    String format(Instant at, String pattern) {
        return at == null ? null : DateTimeFormatter.ofPattern(pattern).format(local(at));
    }

    static String phoneKey(String countryCode, String mobileNo) {
        return countryCode.replace("+", "").trim() + ":" + mobileNo.replace(" ", "").trim();
    }

    User userByPhone(String countryCode, String mobileNo) {
        String key = phoneKey(countryCode, mobileNo);
        for (User u : users.values()) {
            if (u.mobileNo != null && phoneKey(u.countryCode, u.mobileNo).equals(key)) return u;
        }
        return null;
    }

    User userByEmail(String email) {
        for (User u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    // ---- places ----

    /** The seeded area whose polygon holds the point, or null. */
    Map<String, Object> areaAt(double lat, double lng) {
        for (Map<String, Object> area : areas.values()) if (inside(list(area.get("polygon")), lat, lng)) return area;
        return null;
    }

    Map<String, Object> country() {
        return maps(seed.get("countries")).get(0);
    }

    Map<String, Object> city(String cityId) {
        for (Map<String, Object> country : maps(seed.get("countries"))) {
            for (Map<String, Object> city : maps(country.get("cities"))) if (cityId.equals(str(city, "id"))) return city;
        }
        return null;
    }

    /** Ray casting over a polygon given as [[lat, lng], ...]. */
    static boolean inside(List<Object> polygon, double lat, double lng) {
        boolean in = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            List<Object> a = list(polygon.get(i)), b = list(polygon.get(j));
            double ay = ((Number) a.get(0)).doubleValue(), ax = ((Number) a.get(1)).doubleValue();
            double by = ((Number) b.get(0)).doubleValue(), bx = ((Number) b.get(1)).doubleValue();
            if ((ay > lat) != (by > lat) && lng < (bx - ax) * (lat - ay) / (by - ay) + ax) in = !in;
        }
        return in;
    }

    /** Whether the store delivers to the point (the point lies in one of the store's areas). */
    boolean storeDelivers(String storeId, double lat, double lng) {
        Map<String, Object> area = areaAt(lat, lng);
        Map<String, Object> store = stores.get(storeId);
        return area != null && store != null && list(store.get("areaIds")).contains(str(area, "id"));
    }

    // ---- stock and money ----

    int stock(String skuId) {
        return (int) num(skus.get(skuId), "stock");
    }

    void addStock(String skuId, int delta) {
        skus.get(skuId).put("stock", (double) Math.max(0, stock(skuId) + delta));
    }

    /** The price a customer pays for one unit: the sale price when there is one. */
    double unitPrice(String skuId) {
        Map<String, Object> sku = skus.get(skuId);
        return sku.get("salePrice") != null ? num(sku, "salePrice") : num(sku, "price");
    }

    static double money(double value) {
        return Math.round(value * 1000) / 1000.0;
    }

    String currency(double value) {
        return String.format("%s %.3f", str(map(country().get("currency")), "currencyCode"), value);
    }
}
