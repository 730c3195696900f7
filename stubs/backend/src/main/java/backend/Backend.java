package backend;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import okio.Buffer;

/**
 * Stand-in for the app's server (not part of the app): a small HTTP server on 127.0.0.1 that answers the
 * endpoints the app calls under /mobile-app/, keeps its state in memory and seeds it from seed.json in this
 * folder. Tests start it in-process with {@link #start(int)}; standalone: {@code java backend.Backend <port>}.
 * The app is pointed at it with the system property {@code backend.url} (see {@link #url()}).
 */
public final class Backend {
    static final String BASE = "/mobile-app/";
    /** Returned by a handler for "204 No Content". */
    static final Object NO_CONTENT = new Object();
    /** Returned by a handler for "200" with an empty body (what Retrofit's Response<Unit> reads). */
    static final Object EMPTY = new Object();

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    record Route(String method, String[] parts, Handler handler) {}

    /** An HTML page (the payment page). */
    record Html(String text) {}

    /** A PNG image (seeded assets). */
    record Png(byte[] bytes) {}

    /** An error answer with the body the app parses: title, details and optionally error_description. */
    static final class ApiError extends RuntimeException {
        final int code;
        final Map<String, Object> body;

        ApiError(int code, Map<String, Object> body) {
            super(String.valueOf(body));
            this.code = code;
            this.body = body;
        }

        static ApiError of(int code, String title, String details) {
            return new ApiError(code, obj("status", code, "title", title, "details", details));
        }
    }

    private static final List<Route> ROUTES = new ArrayList<>();
    private static HttpServer server;
    static State state;

    private Backend() {}

    /** Starts the server on 127.0.0.1 (port 0 = any free port) with the seeded state; returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) return server.getAddress().getPort();
        if (state == null) state = State.seed();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", Backend::exchange);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        server = s;
        return s.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Whether this class has started its server (each Robolectric sandbox loads the class anew). */
    public static synchronized boolean running() {
        return server != null;
    }

    /** Puts every piece of state back to the seed. */
    public static synchronized void reset() {
        state = State.seed();
    }

    /** The base URL the app's Retrofit takes (the value for the backend.url system property). */
    public static synchronized String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE;
    }

    /** The code last sent to a phone (countryCode without "+", e.g. "965"), or null. */
    public static synchronized String otp(String countryCode, String mobileNo) {
        State.Otp otp = state.otps.get(State.phoneKey(countryCode, mobileNo));
        return otp == null ? null : otp.code();
    }

    /** Moves the server's clock forward (OTP expiry, order progress, opening hours). */
    public static synchronized void advanceTime(long seconds) {
        state.clockOffsetSeconds += seconds;
    }

    /** Lets a test change the seeded catalogue and settings (the parsed seed.json) between requests. */
    public static synchronized void editCatalogue(Consumer<Map<String, Object>> edit) {
        edit.accept(state.seed);
        state.index();
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend listening on http://127.0.0.1:" + port + BASE);
    }

    private static void route(String method, String path, Handler handler) {
        ROUTES.add(new Route(method, path.split("/"), handler));
    }

    static {
        // catalogue and settings
        route("GET", "api/mobile-app/update-required", Catalogue::updateRequired);
        route("GET", "api/circle-settings", Catalogue::settings);
        route("GET", "api/verticals", Catalogue::verticals);
        route("GET", "api/verticals/eta", Catalogue::eta);
        route("GET", "api/verticals/{id}/check-opening", Catalogue::opening);
        route("GET", "api/verticals/{id}/categories", Catalogue::verticalCategories);
        route("GET", "api/verticals/{id}/stores", Catalogue::verticalStores);
        route("GET", "api/countries", Catalogue::countries);
        route("GET", "api/countries/countries-info-list", Catalogue::countries);
        route("GET", "api/countries/{cid}/cityModels", Catalogue::cities);
        route("GET", "api/area/_search", Catalogue::area);
        route("GET", "api/areas/map", Catalogue::areaMaps);
        route("GET", "maps/api/geocode/json", Catalogue::geocode);
        route("GET", "assets/{name}", Catalogue::asset);
        route("GET", "api/banner", Catalogue::banners);
        route("GET", "api/pages/sections", Catalogue::sections);
        route("GET", "api/categories/{id}/tree", Catalogue::categoryTree);
        route("GET", "api/categories/{id}/children-with-products", Catalogue::childrenWithProducts);
        route("GET", "api/categories/{id}/products", Catalogue::categoryProducts);
        route("GET", "api/categories/{id}/all-related-products", Catalogue::allRelatedProducts);
        route("GET", "api/products/deeplink/{id}", Catalogue::productDetails);
        route("GET", "api/products/{id}", Catalogue::productDetails);
        route("GET", "api/products/{id}/related-products", Catalogue::relatedProducts);
        route("GET", "api/products/{id}/skus", Catalogue::productSkus);
        route("GET", "api/_search/products", Catalogue::search);
        route("GET", "api/promotions/search", Catalogue::promotionsSearch);
        route("GET", "api/promotions/product-promotions/{id}", Catalogue::productPromotion);
        route("GET", "api/promotions/product-promotions/{id}/items", Catalogue::productPromotionItems);
        route("GET", "api/promotions/category-promotions/{id}/items", Catalogue::categoryPromotionItems);
        route("GET", "api/promotions/store-promotions/{id}", Catalogue::storePromotion);
        route("GET", "api/promotions/store-promotions/{id}/items", Catalogue::storePromotionItems);
        route("GET", "api/recent-items", Catalogue::recentItems);
        route("GET", "api/stores/stores-with-products", Catalogue::storesWithProducts);
        route("GET", "api/stores/{id}", Catalogue::store);
        route("POST", "api/stores/{id}/follow", Catalogue::follow);
        route("DELETE", "api/stores/{id}/follow", Catalogue::unfollow);
        route("GET", "api/stores/{id}/categories", Catalogue::storeCategories);
        route("GET", "api/_search/stores/{id}/products", Catalogue::searchInStore);
        route("POST", "api/recommended-stores", Catalogue::recommendStore);
        // identity
        route("POST", "oauth/token", Accounts::login);
        route("POST", "api/customers/social/google", Accounts::googleLogin);
        route("POST", "api/customers/social/facebook", Accounts::facebookLogin);
        route("POST", "api/customers/mobile-auth/init", Accounts::initMobileAuth);
        route("POST", "api/customers/mobile-auth", Accounts::authenticateUsingPhone);
        route("PUT", "api/customers/mobile", Accounts::updateMobile);
        route("PUT", "api/customers/complete-profile", Accounts::completeProfile);
        route("GET", "api/customers/email-exists", Accounts::emailExists);
        route("PUT", "api/customers/password", Accounts::changePassword);
        route("POST", "api/customers/password/reset", Accounts::resetPassword);
        route("POST", "api/customers/send-otp", Accounts::sendOtp);
        route("POST", "api/customers/activate-otp", Accounts::activateOtp);
        // customer
        route("GET", "api/customers", Accounts::profile);
        route("PUT", "api/customers", Accounts::editProfile);
        route("DELETE", "api/customers", Accounts::deleteCustomer);
        route("PUT", "api/customers/notification-token", Accounts::notificationToken);
        route("GET", "api/customers/all-addresses", Accounts::addresses);
        route("GET", "api/customers/cart-verified-addresses", Accounts::cartVerifiedAddresses);
        route("POST", "api/customers/addresses", Accounts::addAddress);
        route("PUT", "api/customers/addresses", Accounts::editAddress);
        route("DELETE", "api/customers/addresses/default", Accounts::undefaultAddress);
        route("DELETE", "api/customers/addresses/{id}", Accounts::deleteAddress);
        route("POST", "api/customers/addresses/{id}/default", Accounts::defaultAddress);
        route("GET", "api/cart/delivery-address-polygon", Accounts::deliveryAddressPolygon);
        route("GET", "api/customers/saved-cards", Accounts::savedCards);
        route("DELETE", "api/customers/saved-cards", Accounts::deleteCard);
        route("POST", "api/customers/saved-cards/default", Accounts::defaultCard);
        route("GET", "api/customers/favourite-products", Accounts::favourites);
        route("POST", "api/products/{id}/favorers", Accounts::favour);
        route("DELETE", "api/products/{id}/favorers", Accounts::unfavour);
        route("GET", "api/customers/wished-products", Accounts::wishedProducts);
        route("GET", "api/customers/wished-skus", Accounts::wishedSkus);
        route("POST", "api/skus/{id}/wishers", Accounts::wish);
        route("DELETE", "api/skus/{id}/wishers", Accounts::unwish);
        route("GET", "api/wallets/overview", Accounts::wallet);
        // cart, checkout, orders
        route("GET", "api/turbo/cart", Orders::cart);
        route("POST", "api/turbo/cart/order-items", Orders::addItem);
        route("PATCH", "api/turbo/cart/order-items", Orders::updateItem);
        route("DELETE", "api/turbo/cart/order-items", Orders::deleteItem);
        route("DELETE", "api/cart/store-orders/stores", Orders::deleteStores);
        route("POST", "api/turbo/cart/merge-cart", Orders::mergeCart);
        route("GET", "api/free-delivery-info", Orders::freeDeliveryInfo);
        route("GET", "api/turbo/cart/delivery-minutes", Orders::deliveryMinutes);
        route("POST", "api/customers/validate-address", Orders::validateAddress);
        route("POST", "api/location-change/validate", Orders::validateLocation);
        route("GET", "api/app-vouchers", Orders::vouchers);
        route("GET", "api/app-vouchers/{id}", Orders::voucher);
        route("PUT", "api/turbo/cart/coupon", Orders::applyCoupon);
        route("PUT", "api/cart/coupon", Orders::applyCouponToCart);
        route("DELETE", "api/cart/coupon", Orders::removeCoupon);
        route("GET", "api/cart/applicable-payment-methods", Orders::paymentMethods);
        route("POST", "api/turbo/cart/consolidated-checkout", Orders::checkout);
        route("POST", "api/turbo/cart/place-order", Orders::placeOrder);
        route("GET", "payments/{id}", Orders::paymentPage);
        route("POST", "api/orders/tracking/search", Orders::searchOrders);
        route("GET", "api/orders/tracking/store-order/{id}", Orders::orderDetails);
        route("GET", "api/orders/ratings/unrated/next", Orders::unratedNext);
        route("GET", "api/orders/ratings/{count}/reasons", Orders::ratingReasons);
        route("POST", "api/orders/ratings/{id}", Orders::rate);
        route("POST", "api/orders/ratings/{id}/skip", Orders::skipRating);
    }

    private static void exchange(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out = new byte[0];
        String type = "application/json";
        Req r = null;
        try {
            r = new Req(ex);
            Object result = dispatch(r);
            if (result == NO_CONTENT) code = 204;
            else if (result instanceof Html html) {
                out = html.text().getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (result instanceof Png png) {
                out = png.bytes();
                type = "image/png";
            } else if (result != EMPTY) out = toJson(result).getBytes(StandardCharsets.UTF_8);
        } catch (ApiError e) {
            code = e.code;
            out = toJson(e.body).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = toJson(obj("status", 500, "title", "Server error", "details", String.valueOf(e)))
                    .getBytes(StandardCharsets.UTF_8);
        }
        if (r != null) r.responseHeaders.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, code == 204 || out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Object dispatch(Req r) throws Exception {
        String path = r.ex.getRequestURI().getRawPath();
        if (!path.startsWith(BASE)) throw ApiError.of(404, "Not found", path);
        String[] parts = path.substring(BASE.length()).split("/");
        boolean pathKnown = false;
        for (Route route : ROUTES) {
            if (!matches(route.parts(), parts, r)) continue;
            pathKnown = true;
            if (!route.method().equals(r.method)) continue;
            synchronized (Backend.class) {
                return route.handler().handle(r);
            }
        }
        if (pathKnown) throw ApiError.of(405, "Method not allowed", r.method + " " + path);
        throw ApiError.of(404, "Not found", path);
    }

    private static boolean matches(String[] pattern, String[] parts, Req r) {
        if (pattern.length != parts.length) return false;
        Map<String, String> found = new LinkedHashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{")) found.put(pattern[i].substring(1, pattern[i].length() - 1), decode(parts[i]));
            else if (!pattern[i].equals(parts[i])) return false;
        }
        r.path.clear();
        r.path.putAll(found);
        return true;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---- JSON ----

    static Object parseJson(String text) {
        try {
            return JsonReader.of(new Buffer().writeUtf8(text)).readJsonValue();
        } catch (IOException e) {
            throw ApiError.of(400, "Bad request", "The body is not valid JSON");
        }
    }

    static String toJson(Object value) {
        try {
            Buffer buffer = new Buffer();
            JsonWriter.of(buffer).jsonValue(whole(value)).flush();
            return buffer.readUtf8();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes whole numbers read from seed.json (Moshi reads every number as a Double) without a ".0". */
    private static Object whole(Object value) {
        if (value instanceof Double d && d == Math.rint(d) && Math.abs(d) < 1e15) return d.longValue();
        if (value instanceof Map<?, ?> m) {
            Map<Object, Object> out = new LinkedHashMap<>();
            m.forEach((k, v) -> out.put(k, whole(v)));
            return out;
        }
        if (value instanceof List<?> l) return l.stream().map(Backend::whole).toList();
        return value;
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object value) {
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object value) {
        return value == null ? new ArrayList<>() : (List<Object>) value;
    }

    static List<Map<String, Object>> maps(Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list(value)) out.add(map(o));
        return out;
    }

    static String str(Map<String, ?> m, String key) {
        Object v = m == null ? null : m.get(key);
        if (v instanceof Double d && d == Math.rint(d)) return String.valueOf(d.longValue());
        return v == null ? null : v.toString();
    }

    static double num(Map<String, ?> m, String key) {
        Object v = m == null ? null : m.get(key);
        if (v instanceof Number n) return n.doubleValue();
        if (v instanceof String s && !s.isBlank()) return Double.parseDouble(s.trim());
        return 0;
    }

    static boolean bool(Map<String, ?> m, String key) {
        Object v = m == null ? null : m.get(key);
        return Boolean.TRUE.equals(v) || "true".equals(v);
    }

    /** A page of a list in the app's Envelope (page is zero-based; pages past the end are empty). */
    static Map<String, Object> page(List<?> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, page) * size);
        int to = Math.min(all.size(), from + size);
        int totalPages = size == 0 ? 0 : (all.size() + size - 1) / size;
        return obj("status", 200, "content", new ArrayList<>(all.subList(from, to)), "totalElements", all.size(),
                "totalPages", totalPages, "last", to >= all.size());
    }

    /** One request: path parameters, query, body, headers, and the caller (user or guest). */
    static final class Req {
        final HttpExchange ex;
        final String method;
        final Map<String, String> path = new LinkedHashMap<>();
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, String> responseHeaders = new LinkedHashMap<>();
        final String body;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            addParams(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) addParams(body);
        }

        private void addParams(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }

        String q(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        String required(String name) {
            String value = q(name);
            if (value == null || value.isBlank()) throw ApiError.of(400, "Missing parameter", name + " is required");
            return value;
        }

        int qi(String name, int fallback) {
            String value = q(name);
            return value == null || value.isBlank() ? fallback : Integer.parseInt(value.trim());
        }

        Double qd(String name) {
            String value = q(name);
            return value == null || value.isBlank() ? null : Double.valueOf(value.trim());
        }

        Map<String, Object> json() {
            if (body.isBlank()) throw ApiError.of(400, "Bad request", "A JSON body is required");
            Object value = parseJson(body);
            if (!(value instanceof Map)) throw ApiError.of(400, "Bad request", "A JSON object is required");
            return map(value);
        }

        String header(String name) {
            String value = ex.getRequestHeaders().getFirst(name);
            return value == null || value.isBlank() ? null : value.trim();
        }

        /** The tokens of every "Authorization: Bearer" header (the app may send a temp and a session token). */
        List<String> bearers() {
            List<String> out = new ArrayList<>();
            for (String value : ex.getRequestHeaders().getOrDefault("Authorization", List.of())) {
                for (String one : value.split(",")) {
                    String v = one.trim();
                    if (v.regionMatches(true, 0, "Bearer ", 0, 7) && !v.substring(7).isBlank()) out.add(v.substring(7).trim());
                }
            }
            return out;
        }

        /** The calling user, or null for a guest; an unknown token answers 401 (the app logs out on it). */
        State.User user() {
            List<String> tokens = bearers();
            for (String token : tokens) {
                State.User user = state.users.get(state.tokens.get(token));
                if (user != null) return user;
            }
            if (!tokens.isEmpty()) throw ApiError.of(401, "Session expired", "Please log in again");
            return null;
        }

        State.User requireUser() {
            State.User user = user();
            if (user == null) throw ApiError.of(401, "Login required", "Please log in to continue");
            return user;
        }

        /** The token the caller sent for its user. */
        String token() {
            for (String token : bearers()) if (state.tokens.containsKey(token)) return token;
            return null;
        }

        /** scheme://host:port of this server as the caller reached it, for asset and payment URLs. */
        String origin() {
            String host = header("Host");
            return "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        }

        String assetUrl(String name) {
            return name == null ? null : origin() + BASE + "assets/" + name + ".png";
        }

        Map<String, Object> asset(String name) {
            return name == null ? null : obj("url", assetUrl(name));
        }

        /** The caller's location from the location-lat/location-long headers, or null. */
        double[] location() {
            try {
                String lat = header("location-lat"), lng = header("location-long");
                if (lat == null || lng == null) return null;
                double la = Double.parseDouble(lat), lo = Double.parseDouble(lng);
                return la == 0 && lo == 0 ? null : new double[] {la, lo};
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }
}
