/*
 * Serves cart, coupon, checkout, order and rating requests by reading and changing the shared
 * in-memory state. cartOf keys a cart by the signed-in user or by the session-id header. totals
 * prices the cart from the quantity that stock allows, then applies a coupon, the delivery fee and
 * any wallet share. placeOrder checks the cart, has place split its lines into one store order per
 * store under a single purchase, takes the stock and gives the cart a new reference number. Online
 * payments then wait on paymentPage, where a decline cancels the order and gives back the stock
 * and the wallet amount. Order status moves forward with the minutes since progressFrom, and only
 * delivered purchases can be rated.
 */
package backend;

import static backend.Backend.EMPTY;
import static backend.Backend.NO_CONTENT;
import static backend.Backend.bool;
import static backend.Backend.list;
import static backend.Backend.map;
import static backend.Backend.maps;
import static backend.Backend.num;
import static backend.Backend.obj;
import static backend.Backend.page;
import static backend.Backend.state;
import static backend.Backend.str;

import backend.Backend.ApiError;
import backend.Backend.Html;
import backend.Backend.Req;
import backend.State.Cart;
import backend.State.Line;
import backend.State.Purchase;
import backend.State.StoreOrder;
import backend.State.User;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Carts (user and guest), coupons, checkout, place order and payment, order tracking and history, ratings. */
final class Orders {
    // The status values and phases the app's order screens read (history chips, details message and step bar).
    static final String[] STEPS = {"SUBMITTED", "PREPARING", "OUT_FOR_DELIVERY", "DELIVERED"};
    static final String[] PHASES = {"PLACED", "PREPARING", "OUT_FOR_DELIVERY", "DELIVERED"};
    static final String[] LABELS = {"Order placed", "Being prepared", "Out for delivery", "Delivered"};
    static final int LAST = STEPS.length - 1;

    private Orders() {}

    // ---- whose cart ----

    /**
     * The caller's cart: the user's when a valid Bearer comes, else the guest cart of the session-id header. A guest
     * without a session gets one on creation, returned in the session-id response header.
     */
    static Cart cartOf(Req r, boolean create) {
        User u = r.user();
        String key;
        if (u != null) key = "u:" + u.id;
        else {
            String session = r.header("session-id");
            if (session == null) {
                if (!create) return null;
                session = UUID.randomUUID().toString();
                r.responseHeaders.put("session-id", session);
            }
            key = "g:" + session;
        }
        Cart cart = state.carts.get(key);
        if (cart == null && create) {
            cart = new Cart();
            cart.referenceNumber = state.nextId();
            state.carts.put(key, cart);
        }
        return cart;
    }

    static Set<String> cartStores(Cart cart) {
        Set<String> stores = new LinkedHashSet<>();
        if (cart != null) for (Line line : cart.lines.values()) stores.add(str(state.skuProduct.get(line.skuId), "storeId"));
        return stores;
    }

    static int actual(Line line) {
        return Math.min(line.qty, state.stock(line.skuId));
    }

    // ---- totals ----

    record Totals(double subtotal, double saleDiscount, String coupon, double discount, double fee, boolean freeDelivery,
                  double grandTotal, double walletUsed, double thresholdRemaining) {}

    static Totals totals(Cart cart, User u) {
        double subtotal = 0, saleDiscount = 0;
        if (cart != null) {
            for (Line line : cart.lines.values()) {
                subtotal += actual(line) * state.unitPrice(line.skuId);
                saleDiscount += actual(line) * (num(state.skus.get(line.skuId), "price") - state.unitPrice(line.skuId));
            }
        }
        subtotal = State.money(subtotal);
        CouponCheck check = cart == null || cart.coupon == null ? null : check(cart, coupon(cart.coupon));
        double discount = check != null && check.success() ? check.discount() : 0;
        double threshold = num(state.settings, "freeDeliveryThreshold");
        boolean free = subtotal >= threshold;
        double fee = subtotal == 0 || free ? 0 : num(state.settings, "deliveryFee");
        double grand = State.money(Math.max(0, subtotal - discount) + fee);
        double wallet = cart != null && cart.useWallet && u != null ? Math.min(Accounts.balance(u), grand) : 0;
        return new Totals(subtotal, State.money(saleDiscount), discount > 0 ? cart.coupon : null, State.money(discount),
                fee, free, grand, State.money(wallet), State.money(Math.max(0, threshold - subtotal)));
    }

    static Map<String, Object> summary(Totals t) {
        return obj("discount", t.coupon() == null ? null : obj("code", t.coupon(), "value", t.discount()), "total", t.subtotal(),
                "grandTotal", t.grandTotal(), "deliveryFees", t.fee(), "freeDelivery", t.freeDelivery(), "walletUsedAmount", t.walletUsed(),
                "totalAfterWalletDeduction", State.money(t.grandTotal() - t.walletUsed()), "saleDiscount", t.saleDiscount());
    }

    static Map<String, Object> orderLine(Req r, String lineId, String skuId, int qty, int asked, double price, Double salePrice, String status) {
        Map<String, Object> sku = state.skus.get(skuId), p = state.skuProduct.get(skuId);
        double unit = salePrice != null ? salePrice : price;
        Map<String, Object> product = obj("id", str(p, "id"), "name", str(p, "name"), "primaryAsset", r.asset(str(p, "image")),
                "ageRestricted", bool(p, "ageRestricted"), "stockMode", "PER_SKU",
                "store", Catalogue.categoryStore(r, state.stores.get(str(p, "storeId"))));
        Map<String, Object> cartSku = obj("id", skuId, "price", price, "salePrice", salePrice, "stockQuantity", state.stock(skuId),
                "name", str(p, "name") + " " + str(sku, "name"), "product", product, "primaryAsset", r.asset(str(p, "image")));
        return obj("id", lineId, "sku", cartSku, "actualQty", qty, "qty", asked, "price", price, "salePrice", salePrice,
                "total", State.money(qty * unit), "savingRatio", salePrice == null ? null : State.money((1 - salePrice / price) * 100),
                "status", status);
    }

    static List<Object> cartLines(Req r, Cart cart) {
        List<Object> out = new ArrayList<>();
        if (cart == null) return out;
        for (Line line : cart.lines.values()) {
            Map<String, Object> sku = state.skus.get(line.skuId);
            out.add(orderLine(r, line.id, line.skuId, actual(line), line.qty, num(sku, "price"),
                    sku.get("salePrice") == null ? null : num(sku, "salePrice"), null));
        }
        return out;
    }

    static Map<String, Object> cartJson(Req r, Cart cart) {
        User u = r.user();
        Totals t = totals(cart, u);
        return obj("customer", Accounts.customer(u), "referenceNumber", cart == null ? null : cart.referenceNumber,
                "orderLines", cartLines(r, cart), "paymentSummary", summary(t), "minCheckoutAmount", num(state.settings, "minCheckoutAmount"),
                "freeDeliveryThresholdRemaining", t.thresholdRemaining());
    }

    // ---- cart ----

    static Object cart(Req r) {
        return cartJson(r, cartOf(r, r.user() != null));
    }

    static Map<String, Object> skuOf(Map<String, Object> body) {
        Map<String, Object> sku = body.get("sku") == null ? null : map(body.get("sku"));
        Map<String, Object> found = sku == null ? null : state.skus.get(str(sku, "id"));
        if (found == null) throw ApiError.of(404, "Not found", "No such item");
        return found;
    }

    /** Adds to the line of the sku (qty on top of what is there); an item out of stock cannot be added. */
    static Object addItem(Req r) {
        Map<String, Object> body = r.json();
        Map<String, Object> sku = skuOf(body);
        int qty = (int) num(body, "qty");
        if (qty <= 0) throw ApiError.of(400, "Bad quantity", "qty must be at least 1");
        Cart cart = cartOf(r, true);
        if (state.stock(str(sku, "id")) == 0) throw ApiError.of(400, "Out of stock", str(state.skuProduct.get(str(sku, "id")), "name") + " is out of stock");
        Line line = cart.lines.get(str(sku, "id"));
        if (line == null) {
            line = new Line();
            line.id = state.nextId();
            line.skuId = str(sku, "id");
            cart.lines.put(line.skuId, line);
        }
        line.qty += qty;
        return cartJson(r, cart);
    }

    /** Sets the line's quantity (0 removes it). */
    static Object updateItem(Req r) {
        Map<String, Object> body = r.json();
        Map<String, Object> sku = skuOf(body);
        int qty = (int) num(body, "qty");
        Cart cart = cartOf(r, true);
        if (qty <= 0) cart.lines.remove(str(sku, "id"));
        else {
            if (state.stock(str(sku, "id")) == 0) throw ApiError.of(400, "Out of stock", str(state.skuProduct.get(str(sku, "id")), "name") + " is out of stock");
            Line line = cart.lines.get(str(sku, "id"));
            if (line == null) {
                line = new Line();
                line.id = state.nextId();
                line.skuId = str(sku, "id");
                cart.lines.put(line.skuId, line);
            }
            line.qty = qty;
        }
        return cartJson(r, cart);
    }

    static Object deleteItem(Req r) {
        Map<String, Object> sku = skuOf(r.json());
        Cart cart = cartOf(r, true);
        cart.lines.remove(str(sku, "id"));
        return cartJson(r, cart);
    }

    static Object deleteStores(Req r) {
        Set<String> ids = new LinkedHashSet<>();
        for (Object id : list(r.json().get("ids"))) ids.add(str(Map.of("id", id), "id"));
        Cart cart = cartOf(r, true);
        cart.lines.values().removeIf(line -> ids.contains(str(state.skuProduct.get(line.skuId), "storeId")));
        return cartJson(r, cart);
    }

    /** Moves the guest cart of the session-id header into the signed-in user's cart. */
    static Object mergeCart(Req r) {
        User u = r.requireUser();
        String session = r.header("session-id");
        Cart guest = session == null ? null : state.carts.remove("g:" + session);
        if (guest == null) return EMPTY;
        Cart cart = cartOf(r, true);
        for (Line line : guest.lines.values()) {
            Line mine = cart.lines.get(line.skuId);
            if (mine == null) cart.lines.put(line.skuId, line);
            else mine.qty += line.qty;
        }
        System.out.println("backend: merged guest cart " + session + " into the cart of user " + u.id);
        return EMPTY;
    }

    static Object freeDeliveryInfo(Req r) {
        Totals t = totals(cartOf(r, false), r.user());
        double min = num(state.settings, "minCheckoutAmount");
        String saving = t.thresholdRemaining() > 0 ? "Add " + state.currency(t.thresholdRemaining()) + " more for free delivery" : "You get free delivery";
        return obj("cartMinimumMessage", obj("details", "The minimum order is " + state.currency(min), "title", "Minimum order"),
                "savingMessage", obj("details", saving, "title", "Free delivery"), "grandTotal", t.grandTotal(),
                "freeDeliveryThresholdRemaining", t.thresholdRemaining());
    }

    static Object deliveryMinutes(Req r) {
        Map<String, Object> area = state.areaAt(r.qd("latitude"), r.qd("longitude"));
        if (area == null) throw ApiError.of(400, "Not served", "We don't deliver to this location yet");
        return obj("minutes", String.valueOf((long) num(area, "etaMinutes")), "zoneId", str(area, "id"));
    }

    /** The cart's stores that cannot deliver to the point (empty when all can). */
    static List<String> undeliverable(Cart cart, double lat, double lng) {
        List<String> out = new ArrayList<>();
        for (String store : cartStores(cart)) if (!state.storeDelivers(store, lat, lng)) out.add(store);
        return out;
    }

    static Object validateAddress(Req r) {
        Map<String, Object> body = r.json();
        double lat = num(body, body.containsKey("lat") ? "lat" : "latitude"), lng = num(body, body.containsKey("lng") ? "lng" : "longitude");
        List<Object> out = new ArrayList<>();
        for (String store : undeliverable(cartOf(r, false), lat, lng)) out.add(Catalogue.store(r, state.stores.get(store)));
        return out;
    }

    static Object validateLocation(Req r) {
        return obj("safe", undeliverable(cartOf(r, false), r.qd("location-lat"), r.qd("location-long")).isEmpty());
    }

    // ---- coupons ----

    record CouponCheck(boolean success, double eligible, double remaining, double discount, String error,
                       List<Line> eligibleLines, List<Line> saleLines, Map<String, List<Line>> otherCategories) {}

    static Map<String, Object> coupon(String code) {
        for (Map<String, Object> c : maps(state.seed.get("coupons"))) if (str(c, "code").equalsIgnoreCase(code.trim())) return c;
        throw ApiError.of(404, "Invalid coupon", "There is no coupon " + code);
    }

    static boolean expired(Map<String, Object> coupon) {
        return LocalDate.parse(str(coupon, "validTill")).isBefore(state.local(state.now()).toLocalDate());
    }

    /** Which cart lines the coupon covers (its categories, and not sale items when it says so), and what it takes off. */
    static CouponCheck check(Cart cart, Map<String, Object> coupon) {
        List<Line> eligible = new ArrayList<>(), sale = new ArrayList<>();
        Map<String, List<Line>> other = new LinkedHashMap<>();
        List<Object> categories = coupon.get("categoryIds") == null ? null : list(coupon.get("categoryIds"));
        double amount = 0;
        for (Line line : cart.lines.values()) {
            if (actual(line) == 0) continue;
            Map<String, Object> p = state.skuProduct.get(line.skuId);
            String root = Catalogue.root(str(p, "categoryId"));
            if (categories != null && !categories.contains(root)) {
                other.computeIfAbsent(str(state.categories.get(root), "name"), k -> new ArrayList<>()).add(line);
            } else if (bool(coupon, "excludeSaleItems") && state.skus.get(line.skuId).get("salePrice") != null) sale.add(line);
            else {
                eligible.add(line);
                amount += actual(line) * state.unitPrice(line.skuId);
            }
        }
        amount = State.money(amount);
        double remaining = State.money(Math.max(0, num(coupon, "minPurchase") - amount));
        String error = expired(coupon) ? "This coupon expired on " + str(coupon, "validTill")
                : amount == 0 ? "None of the items in your cart can use this coupon"
                : remaining > 0 ? "Add " + state.currency(remaining) + " of eligible items to use this coupon" : null;
        double discount = coupon.get("percent") != null ? amount * num(coupon, "percent") / 100 : num(coupon, "amount");
        if (coupon.get("maxDiscount") != null) discount = Math.min(discount, num(coupon, "maxDiscount"));
        discount = State.money(Math.min(discount, amount));
        return new CouponCheck(error == null, amount, remaining, error == null ? discount : 0, error, eligible, sale, other);
    }

    static Map<String, Object> item(Req r, String skuId) {
        Map<String, Object> sku = state.skus.get(skuId), p = state.skuProduct.get(skuId);
        return obj("id", Integer.parseInt(str(p, "id")), "name", str(p, "name"), "price", num(sku, "price"),
                "salePrice", sku.get("salePrice") == null ? null : num(sku, "salePrice"), "onSale", sku.get("salePrice") != null,
                "assetDTO", obj("id", Integer.parseInt(str(p, "id")), "url", r.assetUrl(str(p, "image"))),
                "categoryName", str(state.categories.get(str(p, "categoryId")), "name"));
    }

    static List<Object> items(Req r, List<Line> lines) {
        List<Object> out = new ArrayList<>();
        for (Line line : lines) out.add(item(r, line.skuId));
        return out;
    }

    static Object vouchers(Req r) {
        r.requireUser();
        Cart cart = cartOf(r, false);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : maps(state.seed.get("coupons"))) {
            if (expired(c)) continue;
            out.add(obj("code", str(c, "code"), "description", str(c, "description"), "id", (int) num(c, "id"),
                    "isApplied", cart != null && str(c, "code").equalsIgnoreCase(String.valueOf(cart.coupon))));
        }
        return obj("vouchers", out);
    }

    static Object voucher(Req r) {
        r.requireUser();
        Map<String, Object> coupon = null;
        for (Map<String, Object> c : maps(state.seed.get("coupons"))) if (str(c, "id").equals(r.path.get("id"))) coupon = c;
        if (coupon == null) throw ApiError.of(404, "Not found", "No voucher " + r.path.get("id"));
        Cart cart = cartOf(r, false);
        List<Object> notValid = new ArrayList<>();
        if (cart != null) {
            CouponCheck check = check(cart, coupon);
            List<Line> excluded = new ArrayList<>(check.saleLines());
            check.otherCategories().values().forEach(excluded::addAll);
            for (Line line : excluded) {
                Map<String, Object> item = item(r, line.skuId);
                notValid.add(obj("assetDTO", item.get("assetDTO"), "categoryName", item.get("categoryName"), "id", item.get("id"),
                        "name", item.get("name"), "onSale", item.get("onSale"), "price", item.get("price")));
            }
        }
        return obj("code", str(coupon, "code"), "description", str(coupon, "description"), "id", (int) num(coupon, "id"),
                "maxDiscount", coupon.get("maxDiscount") == null ? null : num(coupon, "maxDiscount"), "minPurchase", num(coupon, "minPurchase"),
                "nonIllegibleCategories", notValid, "notValidOn", bool(coupon, "excludeSaleItems") ? "Items on sale" : null,
                "validTill", str(coupon, "validTill"));
    }

    /** Validates the code against the cart and, when it applies, attaches it to the cart. */
    static Object applyCoupon(Req r) {
        r.requireUser();
        Cart cart = cartOf(r, true);
        Map<String, Object> coupon = coupon(r.required("coupon"));
        CouponCheck check = check(cart, coupon);
        if (check.success()) cart.coupon = str(coupon, "code");
        List<Object> categories = new ArrayList<>();
        check.otherCategories().forEach((name, lines) -> categories.add(obj("categoryName", name, "nonEligibleItems", items(r, lines))));
        return obj("success", check.success(), "eligibleAmount", check.eligible(), "remainingAmount", check.remaining(),
                "errorDetails", check.error(), "eligibleItems", items(r, check.eligibleLines()),
                "nonEligibleItems", obj("discountedItems", items(r, check.saleLines()), "nonIllegibleCategoryItems", categories));
    }

    private static void attach(Cart cart, String code) {
        Map<String, Object> coupon = coupon(code);
        CouponCheck check = check(cart, coupon);
        if (!check.success()) throw ApiError.of(400, "Coupon not applied", check.error());
        cart.coupon = str(coupon, "code");
    }

    static Object applyCouponToCart(Req r) {
        r.requireUser();
        Cart cart = cartOf(r, true);
        attach(cart, r.required("coupon"));
        return cartJson(r, cart);
    }

    static Object removeCoupon(Req r) {
        r.requireUser();
        Cart cart = cartOf(r, true);
        cart.coupon = null;
        return cartJson(r, cart);
    }

    // ---- checkout ----

    static List<Object> paymentTypes(Req r, User u) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : maps(state.seed.get("paymentMethods"))) {
            boolean card = "TAP_CREDIT_CARD".equals(str(m, "paymentMethodType"));
            out.add(obj("paymentMethod", str(m, "paymentMethod"), "friendlyName", str(m, "friendlyName"),
                    "paymentMethodType", str(m, "paymentMethodType"), "icon", r.asset(str(m, "image")),
                    "customer", card ? obj("id", u.tapCustomerId) : null, "savedCards", card ? Accounts.cards(r, u) : null));
        }
        return out;
    }

    static Object paymentMethods(Req r) {
        return paymentTypes(r, r.requireUser());
    }

    /** Sets the wallet flag, attaches or removes a coupon, and answers the cart with its payment choices. */
    static Object checkout(Req r) {
        User u = r.requireUser();
        Map<String, Object> body = r.json();
        Cart cart = cartOf(r, true);
        cart.useWallet = bool(body, "useWallet");
        if (bool(body, "removeCoupon")) cart.coupon = null;
        else if (str(body, "coupon") != null && !str(body, "coupon").isBlank()) attach(cart, str(body, "coupon"));
        Totals t = totals(cart, u);
        boolean firstOrder = true;
        for (Purchase p : state.purchases) firstOrder &= !p.userId.equals(u.id);
        return obj("cart", obj("orderLines", cartLines(r, cart), "firstOrder", firstOrder, "referenceNumber", cart.referenceNumber,
                        "paymentSummary", summary(t), "customer", Accounts.customer(u), "freeDeliveryThresholdRemaining", t.thresholdRemaining()),
                "paymentMethods", paymentTypes(r, u), "wallet", obj("balance", Accounts.balance(u)), "walletUsed", t.walletUsed() > 0);
    }

    static Map<String, Object> paymentMethod(String type) {
        for (Map<String, Object> m : maps(state.seed.get("paymentMethods"))) if (str(m, "paymentMethodType").equals(type)) return m;
        return null;
    }

    /**
     * Turns the cart into an order found by the cart's reference number and empties the cart. Online payment answers
     * a redirect to the payment page; cash and a wallet that covers everything need none.
     */
    static Object placeOrder(Req r) {
        User u = r.requireUser();
        if ("NOT_VERIFIED".equals(u.status)) throw ApiError.of(403, "Verify your number", "Verify your mobile number before ordering");
        Map<String, Object> body = r.json();
        Cart cart = cartOf(r, true);
        Totals t = totals(cart, u);
        if (t.subtotal() == 0) throw ApiError.of(400, "Empty cart", "Your cart is empty");
        double min = num(state.settings, "minCheckoutAmount");
        if (t.subtotal() < min) throw ApiError.of(400, "Minimum order", "The minimum order is " + state.currency(min));
        for (String store : cartStores(cart)) {
            Map<String, Object> vertical = state.verticals.get(str(state.stores.get(store), "verticalId"));
            if (!Catalogue.isOpen(str(vertical, "id"))) throw ApiError.of(400, "Closed", str(Catalogue.openInfo(vertical), "title"));
        }
        Map<String, Object> address = body.get("address") == null ? null : map(body.get("address"));
        Map<String, Object> gps = address == null || address.get("gpsInfo") == null ? null : map(address.get("gpsInfo"));
        if (gps == null) throw ApiError.of(400, "Missing address", "Choose a delivery address");
        if (!undeliverable(cart, num(gps, "latitude"), num(gps, "longitude")).isEmpty()) {
            throw ApiError.of(400, "Can't deliver", "Some stores in your cart don't deliver to this address");
        }
        Map<String, Object> payment = body.get("paymentInformation") == null ? Map.of() : map(body.get("paymentInformation"));
        String method = str(payment, "method");
        boolean walletCovers = t.walletUsed() >= t.grandTotal();
        if (!walletCovers && (method == null || paymentMethod(method) == null)) throw ApiError.of(400, "Payment method", "Choose a payment method");
        Purchase p = place(u, cart, address, walletCovers ? "CUSTOMER_WALLET" : method, state.now(), t);
        for (StoreOrder o : p.orders) for (Map<String, Object> line : o.lines) state.addStock(str(line, "skuId"), -(int) num(line, "qty"));
        if (t.walletUsed() > 0) u.wallet.add(State.transaction("PAYMENT", t.walletUsed(), p.submitted, null, p.referenceNumber));
        cart.lines.clear();
        cart.coupon = null;
        cart.useWallet = false;
        cart.referenceNumber = state.nextId();
        String redirect = null;
        if (p.online) {
            State.Payment pay = new State.Payment();
            pay.id = p.paymentId;
            pay.method = p.method;
            pay.purchase = p;
            state.payments.put(pay.id, pay);
            redirect = r.origin() + Backend.BASE + "payments/" + pay.id;
        }
        return obj("customer", Accounts.customer(u), "effectivePayment", obj("paymentId", p.paymentId, "paymentMethodType", p.method,
                "redirectURL", redirect));
    }

    /** Makes the purchase (a store order per store) from the cart's lines as they stand. */
    static Purchase place(User u, Cart cart, Map<String, Object> address, String method, Instant at, Totals t) {
        Purchase p = new Purchase();
        p.id = state.nextId();
        p.referenceNumber = cart.referenceNumber;
        p.userId = u.id;
        p.method = method;
        p.paymentId = "pay_" + p.id;
        p.address = address;
        p.submitted = at;
        p.subtotal = t.subtotal();
        p.deliveryFee = t.fee();
        p.discount = t.discount();
        p.couponCode = t.coupon();
        p.walletUsed = t.walletUsed();
        p.grandTotal = t.grandTotal();
        Map<String, Object> m = paymentMethod(method);
        p.online = m != null && bool(m, "online");
        p.progressFrom = p.online ? null : at;
        Map<String, StoreOrder> byStore = new LinkedHashMap<>();
        for (Line line : cart.lines.values()) {
            if (actual(line) == 0) continue;
            String store = str(state.skuProduct.get(line.skuId), "storeId");
            StoreOrder o = byStore.computeIfAbsent(store, s -> new StoreOrder());
            o.storeId = store;
            o.purchase = p;
            Map<String, Object> sku = state.skus.get(line.skuId);
            o.lines.add(new LinkedHashMap<>(obj("lineId", line.id, "skuId", line.skuId, "qty", (double) actual(line), "price", num(sku, "price"),
                    "salePrice", sku.get("salePrice") == null ? null : num(sku, "salePrice"))));
        }
        int n = 0;
        for (StoreOrder o : byStore.values()) {
            o.id = state.nextId();
            o.referenceNumber = byStore.size() == 1 ? p.referenceNumber : p.referenceNumber + "-" + (++n);
            p.orders.add(o);
        }
        state.purchases.add(p);
        return p;
    }

    /** A seeded past order (seed.json users[].orders), placed daysAgo with cash. */
    static void seedOrder(State s, User u, Map<String, Object> o) {
        Cart cart = new Cart();
        cart.referenceNumber = s.nextId();
        for (Map<String, Object> l : maps(o.get("lines"))) {
            Line line = new Line();
            line.id = s.nextId();
            line.skuId = str(l, "skuId");
            line.qty = (int) num(l, "qty");
            cart.lines.put(line.skuId, line);
        }
        Map<String, Object> home = null;
        for (Map<String, Object> a : u.addresses) if (bool(a, "isDefault")) home = a;
        Instant at = s.now().minus(Duration.ofDays((long) num(o, "daysAgo")));
        Purchase p = place(u, cart, Accounts.address(null, u, home, false), str(o, "method"), at, totals(cart, u));
        p.cancelled = bool(o, "cancelled");
    }

    /**
     * The payment page the app opens: a test's own call with ?result=CAPTURED pays the order; anything else, and the
     * first visit without it, declines (the order is cancelled, stock and wallet given back).
     */
    static Object paymentPage(Req r) {
        State.Payment pay = state.payments.get(r.path.get("id"));
        if (pay == null) throw ApiError.of(404, "Not found", "No payment " + r.path.get("id"));
        if ("PENDING".equals(pay.state)) {
            Purchase p = pay.purchase;
            if ("CAPTURED".equals(r.q("result"))) {
                pay.state = "CAPTURED";
                p.progressFrom = state.now();
            } else {
                pay.state = "DECLINED";
                p.cancelled = true;
                for (StoreOrder o : p.orders) for (Map<String, Object> line : o.lines) state.addStock(str(line, "skuId"), (int) num(line, "qty"));
                User u = state.users.get(p.userId);
                if (u != null && p.walletUsed > 0) u.wallet.add(State.transaction("REFUND", p.walletUsed, state.now(), null, p.referenceNumber));
            }
        }
        String word = "CAPTURED".equals(pay.state) ? "captured" : "declined";
        return new Html("<html><body><h1>Payment " + word + "</h1><p>Order " + pay.purchase.referenceNumber + "</p></body></html>");
    }

    // ---- orders ----

    static int step(Purchase p) {
        if (p.progressFrom == null) return 0;
        long minutes = Duration.between(p.progressFrom, state.now()).toMinutes();
        return (int) Math.min(LAST, Math.max(0, minutes / (long) num(state.settings, "orderStepMinutes")));
    }

    static Instant estimatedDelivery(Purchase p) {
        Instant from = p.progressFrom != null ? p.progressFrom : p.submitted;
        return from.plus(Duration.ofMinutes(LAST * (long) num(state.settings, "orderStepMinutes")));
    }

    static Map<String, Object> status(Purchase p) {
        if (p.cancelled) return obj("localizedLabel", "Cancelled", "completed", true, "value", "CANCELLED");
        int step = step(p);
        return obj("localizedLabel", LABELS[step], "completed", step == LAST, "value", STEPS[step]);
    }

    static String phase(Purchase p) {
        return p.cancelled ? "CANCELLED" : PHASES[step(p)];
    }

    static String methodLabel(String type) {
        Map<String, Object> m = paymentMethod(type);
        return m != null ? str(m, "friendlyName") : "Wallet";
    }

    static Map<String, Object> deliveryInfo(Purchase p) {
        Instant due = estimatedDelivery(p);
        return obj("date", state.format(due, "dd/MM/yyyy"), "fromTime", state.format(p.submitted, "HH:mm"), "toTime", state.format(due, "HH:mm"));
    }

    /** A store order's own totals; the delivery fee, discount and wallet part sit on the purchase's first store order. */
    static double[] orderTotals(StoreOrder o) {
        double subtotal = 0;
        for (Map<String, Object> line : o.lines) {
            subtotal += num(line, "qty") * (line.get("salePrice") != null ? num(line, "salePrice") : num(line, "price"));
        }
        boolean first = o.purchase.orders.get(0) == o;
        double fee = first ? o.purchase.deliveryFee : 0, discount = first ? o.purchase.discount : 0;
        return new double[] {State.money(subtotal), fee, discount, State.money(subtotal + fee - discount)};
    }

    static Map<String, Object> storeOrder(Req r, StoreOrder o) {
        return obj("id", o.id, "total", orderTotals(o)[3], "store", Catalogue.store(r, state.stores.get(o.storeId)), "referenceNumber", o.referenceNumber,
                "estimatedDeliveryDate", state.format(estimatedDelivery(o.purchase), "dd/MM/yyyy HH:mm"), "status", status(o.purchase),
                "deliveryinfo", deliveryInfo(o.purchase), "verticalId", str(state.stores.get(o.storeId), "verticalId"));
    }

    static Map<String, Object> orderDetails(Req r, StoreOrder o) {
        Purchase p = o.purchase;
        double[] totals = orderTotals(o);
        List<Object> lines = new ArrayList<>();
        int count = 0;
        for (StoreOrder each : p.orders) for (Map<String, Object> line : each.lines) count += (int) num(line, "qty");
        for (Map<String, Object> line : o.lines) {
            lines.add(orderLine(r, str(line, "lineId"), str(line, "skuId"), (int) num(line, "qty"), (int) num(line, "qty"), num(line, "price"),
                    line.get("salePrice") == null ? null : num(line, "salePrice"), p.cancelled ? "CANCELLED" : null));
        }
        State.Payment pay = state.payments.get(p.paymentId);
        boolean paid = !p.online || pay != null && "CAPTURED".equals(pay.state);
        List<Object> summaries = new ArrayList<>();
        if (p.walletUsed > 0) summaries.add(obj("paymentMethodLocalizedLabel", "Wallet", "paymentMethod", "CUSTOMER_WALLET", "amount", p.walletUsed));
        if (p.grandTotal > p.walletUsed) {
            summaries.add(obj("paymentMethodLocalizedLabel", methodLabel(p.method), "paymentMethod", p.method,
                    "amount", State.money(p.grandTotal - p.walletUsed)));
        }
        Map<String, Object> purchase = obj("id", p.id, "submitDate", state.format(p.submitted, "dd/MM/yyyy hh:mm"), "total", p.grandTotal,
                "referenceNumber", p.referenceNumber, "shipment", obj("id", p.id, "deliveryAddress", p.address,
                        "deliveryDate", state.format(estimatedDelivery(p), "dd/MM/yyyy")),
                "customer", Accounts.customer(state.users.get(p.userId)), "shippingFees", p.deliveryFee, "totalItemsCount", count,
                "effectivePayment", obj("paymentId", p.paymentId, "paymentMethodType", p.method, "paymentMethodLocalizedLabel", methodLabel(p.method),
                        "isCOD", "CASH_ON_DELIVERY".equals(p.method)),
                "paymentMethodsLocalizedLabel", methodLabel(p.method), "paymentSummaries", summaries);
        return obj("id", o.id, "total", totals[0], "grandTotal", totals[3], "orderLines", lines,
                "store", Catalogue.store(r, state.stores.get(o.storeId)), "purchaseOrder", purchase, "referenceNumber", o.referenceNumber,
                "status", status(p), "estimatedDeliveryDate", state.format(estimatedDelivery(p), "dd/MM/yyyy HH:mm"), "shippingFees", totals[1],
                "refund", p.cancelled && paid ? totals[3] : 0.0,
                "discount", totals[2] > 0 ? obj("code", p.couponCode, "value", totals[2]) : null, "deliveryinfo", deliveryInfo(p),
                "freeDelivery", p.deliveryFee == 0, "statusPhase", phase(p));
    }

    /** The store order with this reference number, or the first store order of the purchase with it. */
    static StoreOrder findOrder(User u, String reference) {
        for (Purchase p : state.purchases) {
            if (!p.userId.equals(u.id)) continue;
            for (StoreOrder o : p.orders) if (o.referenceNumber.equals(reference)) return o;
            if (p.referenceNumber.equals(reference)) return p.orders.get(0);
        }
        throw ApiError.of(404, "Not found", "No order " + reference);
    }

    static Object orderDetails(Req r) {
        return orderDetails(r, findOrder(r.requireUser(), r.path.get("id")));
    }

    /** The user's store orders in the date range (and status group), newest first, paged. */
    static Object searchOrders(Req r) {
        User u = r.requireUser();
        Map<String, Object> body = r.body.isBlank() ? Map.of() : r.json();
        DateTimeFormatter dates = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        LocalDate from = body.get("fromDate") == null ? LocalDate.MIN : LocalDate.parse(str(body, "fromDate"), dates);
        LocalDate to = body.get("toDate") == null ? LocalDate.MAX : LocalDate.parse(str(body, "toDate"), dates);
        String group = str(body, "statusGroup");
        List<Object> out = new ArrayList<>();
        for (int i = state.purchases.size() - 1; i >= 0; i--) {
            Purchase p = state.purchases.get(i);
            LocalDate day = state.local(p.submitted).toLocalDate();
            if (!p.userId.equals(u.id) || day.isBefore(from) || day.isAfter(to)) continue;
            String phase = phase(p);
            if ("CUSTOMER_OPEN".equals(group) && (phase.equals("DELIVERED") || phase.equals("CANCELLED"))) continue;
            if ("CUSTOMER_COMPLETED".equals(group) && !phase.equals("DELIVERED")) continue;
            if ("CUSTOMER_CANCELED".equals(group) && !phase.equals("CANCELLED")) continue;
            for (StoreOrder o : p.orders) out.add(storeOrder(r, o));
        }
        return page(out, r.qi("page", 0), r.qi("size", 10));
    }

    // ---- ratings ----

    static Purchase purchase(User u, String reference) {
        return findOrder(u, reference).purchase;
    }

    /** The newest delivered order not rated or skipped; 204 when there is none. */
    static Object unratedNext(Req r) {
        User u = r.requireUser();
        for (int i = state.purchases.size() - 1; i >= 0; i--) {
            Purchase p = state.purchases.get(i);
            if (!p.userId.equals(u.id) || !"DELIVERED".equals(phase(p)) || p.rating != null || p.ratingSkipped) continue;
            return obj("actualDeliveryDate", state.format(estimatedDelivery(p), "dd/MM/yyyy HH:mm"), "referenceNumber", p.referenceNumber);
        }
        return NO_CONTENT;
    }

    static Object ratingReasons(Req r) {
        Object reasons = map(state.seed.get("ratingReasons")).get(r.path.get("count"));
        if (reasons == null) throw ApiError.of(404, "Not found", "Ratings go from 1 to 5");
        return reasons;
    }

    static Object rate(Req r) {
        Purchase p = purchase(r.requireUser(), r.path.get("id"));
        Map<String, Object> body = r.json();
        int rating = (int) num(body, "rating");
        if (rating < 1 || rating > 5) throw ApiError.of(400, "Bad rating", "Ratings go from 1 to 5");
        if (!"DELIVERED".equals(phase(p))) throw ApiError.of(400, "Not delivered", "Only delivered orders can be rated");
        if (p.rating != null) throw ApiError.of(409, "Already rated", "This order is rated already");
        p.rating = rating;
        p.ratingBody = body;
        return EMPTY;
    }

    static Object skipRating(Req r) {
        purchase(r.requireUser(), r.path.get("id")).ratingSkipped = true;
        return EMPTY;
    }
}
