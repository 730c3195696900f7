package backend;

import static backend.Backend.EMPTY;
import static backend.Backend.NO_CONTENT;
import static backend.Backend.bool;
import static backend.Backend.map;
import static backend.Backend.num;
import static backend.Backend.obj;
import static backend.Backend.state;
import static backend.Backend.str;

import backend.Backend.ApiError;
import backend.Backend.Req;
import backend.State.User;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Sign-in (password, social, phone and OTP), tokens, profile, addresses, saved cards, favourites, wishes and wallet. */
final class Accounts {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Accounts() {}

    // ---- JSON of a user ----

    static Map<String, Object> mobile(String countryCode, String mobileNo) {
        return mobileNo == null ? null : obj("mobileNo", mobileNo, "countryCode", countryCode, "completeMobile", "+" + countryCode + mobileNo);
    }

    static Map<String, Object> customer(User u) {
        return u == null ? null : obj("id", u.id, "email", u.email, "fullName", u.fullName, "mobile", mobile(u.countryCode, u.mobileNo), "status", u.status);
    }

    static Map<String, Object> token(User u, String token) {
        return obj("id", u.id, "access_token", token, "email", u.email, "mobile", u.mobileNo, "fullName", u.fullName,
                "status", u.status, "wallet", obj("balance", balance(u)));
    }

    static Map<String, Object> profile(User u, String token) {
        Instant lastOrder = null;
        for (State.Purchase p : state.purchases) if (p.userId.equals(u.id)) lastOrder = p.submitted;
        return obj("id", u.id, "email", u.email, "birthDate", u.birthDate, "mobile", mobile(u.countryCode, u.mobileNo),
                "wallet", obj("balance", balance(u)), "fullName", u.fullName, "access_token", token, "status", u.status,
                "marketingAttributes", obj("lastOrderDate", epochSeconds(lastOrder), "lastLoginDate", epochSeconds(u.lastLogin)));
    }

    /** The app reads the marketing dates as epoch seconds. */
    static String epochSeconds(Instant at) {
        return at == null ? null : String.valueOf(at.getEpochSecond());
    }

    private static Map<String, Object> signIn(User u) {
        u.lastLogin = state.now();
        return token(u, state.newToken(u));
    }

    // ---- identity ----

    /** OAuth2 password grant: the email as user name. */
    static Object login(Req r) {
        if (!"password".equals(r.q("grant_type"))) {
            throw new ApiError(400, obj("error", "unsupported_grant_type", "error_description", "Only the password grant is supported"));
        }
        User u = state.userByEmail(r.required("username"));
        if (u == null || u.password == null || !u.password.equals(r.q("password"))) {
            throw new ApiError(400, obj("error", "invalid_grant", "error_description", "Wrong email or password"));
        }
        return signIn(u);
    }

    static Object googleLogin(Req r) {
        String token = r.required("token");
        Map<String, Object> claims = jwtClaims(token);
        return socialLogin("google:" + (claims.containsKey("sub") ? str(claims, "sub") : token), str(claims, "email"), str(claims, "name"));
    }

    static Object facebookLogin(Req r) {
        return socialLogin("facebook:" + r.required("token"), null, null);
    }

    /** The claims of a JWT (a Google ID token), or none when the token is not one. */
    private static Map<String, Object> jwtClaims(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) return Map.of();
        try {
            Object claims = Backend.parseJson(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            return claims instanceof Map ? map(claims) : Map.of();
        } catch (RuntimeException e) {
            return Map.of();
        }
    }

    /** A known social account signs in; a new one gets a user that must still verify a mobile number. */
    private static Object socialLogin(String socialId, String email, String name) {
        User u = null;
        for (User known : state.users.values()) if (socialId.equals(known.socialId)) u = known;
        if (u == null && email != null) u = state.userByEmail(email);
        if (u == null) {
            u = new User();
            u.id = state.nextId();
            u.email = email;
            u.fullName = name;
            u.status = "NOT_VERIFIED";
            state.users.put(u.id, u);
        }
        u.socialId = socialId;
        return signIn(u);
    }

    /** Sends a code to a phone (a number that belongs to someone else is refused when the code is checked: updateMobile). */
    static Object initMobileAuth(Req r) {
        String countryCode = r.required("countryCode"), number = r.required("cellNumber"), method = r.required("method");
        if (!method.equals("SMS") && !method.equals("WHATSAPP")) throw ApiError.of(400, "Bad request", "method must be SMS or WHATSAPP");
        return sendCode(r.user(), countryCode, number, method);
    }

    private static Map<String, Object> sendCode(User caller, String countryCode, String number, String channel) {
        long seconds = (long) num(state.settings, "otpSeconds");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        state.otps.put(State.phoneKey(countryCode, number), new State.Otp(code, state.now().plusSeconds(seconds), caller == null ? null : caller.id));
        System.out.println("backend: OTP for +" + countryCode + " " + number + " by " + channel + ": " + code);
        return obj("expirySeconds", seconds);
    }

    private static ApiError duplicatePhone() {
        return ApiError.of(409, "Number already used", "This mobile number belongs to another account");
    }

    private static void checkCode(String countryCode, String number, String code) {
        String key = State.phoneKey(countryCode, number);
        State.Otp otp = state.otps.get(key);
        if (otp == null) throw ApiError.of(400, "No code", "Request a verification code first");
        if (!state.now().isBefore(otp.expires())) {
            state.otps.remove(key);
            throw ApiError.of(400, "Code expired", "The code has expired, request a new one");
        }
        if (!otp.code().equals(code)) throw ApiError.of(400, "Wrong code", "The code you entered is not correct");
        state.otps.remove(key);
    }

    /** Phone sign-in: the owner of the number signs in; a new number makes an account that must complete its profile. */
    static Object authenticateUsingPhone(Req r) {
        String countryCode = r.required("countryCode"), number = r.required("cellNumber");
        checkCode(countryCode, number, r.required("otpCode"));
        User u = state.userByPhone(countryCode, number);
        if (u == null) {
            u = new User();
            u.id = state.nextId();
            u.countryCode = countryCode.replace("+", "");
            u.mobileNo = number;
            u.status = "INCOMPLETE";
            state.users.put(u.id, u);
        }
        return signIn(u);
    }

    /** Verifies a number for the signed-in (or temp-token) user; the caller keeps its token. */
    static Object updateMobile(Req r) {
        User u = r.requireUser();
        String countryCode = r.required("countryCode"), number = r.required("number");
        User owner = state.userByPhone(countryCode, number);
        if (owner != null && owner != u) throw duplicatePhone();
        checkCode(countryCode, number, r.required("otp"));
        setMobile(u, countryCode, number);
        return token(u, r.token());
    }

    private static void setMobile(User u, String countryCode, String number) {
        u.countryCode = countryCode.replace("+", "");
        u.mobileNo = number;
        if ("NOT_VERIFIED".equals(u.status)) u.status = u.email == null || u.fullName == null ? "INCOMPLETE" : null;
    }

    static Object completeProfile(Req r) {
        User u = r.requireUser();
        Map<String, Object> body = r.json();
        String email = str(body, "email"), fullName = str(body, "fullName");
        if (email != null) {
            User owner = state.userByEmail(email);
            if (owner != null && owner != u) throw ApiError.of(409, "Email already used", "This email belongs to another account");
            u.email = email.trim();
        }
        if (fullName != null && !fullName.isBlank()) u.fullName = fullName.trim();
        if (u.email == null || u.fullName == null) throw ApiError.of(400, "Missing details", "Email and full name are required");
        if ("INCOMPLETE".equals(u.status)) u.status = u.mobileNo == null ? "NOT_VERIFIED" : null;
        return obj("id", u.id, "email", u.email, "mobile", u.mobileNo, "status", u.status);
    }

    static Object emailExists(Req r) {
        return obj("exists", state.userByEmail(r.required("email")) != null);
    }

    static Object changePassword(Req r) {
        User u = r.requireUser();
        if (u.password != null && !u.password.equals(r.q("oldPassword"))) throw ApiError.of(400, "Wrong password", "The current password is not correct");
        String password = r.required("newPassword");
        if (password.length() < 6) throw ApiError.of(400, "Weak password", "Use at least 6 characters");
        u.password = password;
        return EMPTY;
    }

    static Object resetPassword(Req r) {
        User u = state.userByEmail(r.required("email"));
        if (u == null) throw ApiError.of(404, "Unknown email", "No account uses this email");
        System.out.println("backend: password reset mail for " + u.email);
        return EMPTY;
    }

    static Object sendOtp(Req r) {
        User u = r.requireUser();
        u.pendingPhone = r.required("countryCode") + " " + r.required("mobileNo");
        sendCode(u, r.q("countryCode"), r.q("mobileNo"), r.required("channel"));
        return EMPTY;
    }

    static Object activateOtp(Req r) {
        User u = r.requireUser();
        if (u.pendingPhone == null) throw ApiError.of(400, "No code", "Request a verification code first");
        String[] phone = u.pendingPhone.split(" ");
        checkCode(phone[0], phone[1], r.required("otp"));
        setMobile(u, phone[0], phone[1]);
        u.pendingPhone = null;
        return customer(u);
    }

    // ---- profile ----

    static Object profile(Req r) {
        return profile(r.requireUser(), r.token());
    }

    static Object editProfile(Req r) {
        User u = r.requireUser();
        Map<String, Object> body = r.json();
        if (str(body, "fullName") != null) u.fullName = str(body, "fullName").trim();
        if (str(body, "birthDate") != null) u.birthDate = str(body, "birthDate");
        return profile(u, r.token());
    }

    static Object deleteCustomer(Req r) {
        User u = r.requireUser();
        state.users.remove(u.id);
        state.tokens.values().removeIf(u.id::equals);
        state.carts.remove("u:" + u.id);
        return EMPTY;
    }

    static Object notificationToken(Req r) {
        r.requireUser().fcmToken = r.q("fcmNotificationToken");
        return EMPTY;
    }

    // ---- addresses ----

    /** The saved address as the app reads it; canDeliverTo means the point is in a served area (and, for the cart, every cart store delivers there). */
    static Map<String, Object> address(Req r, User u, Map<String, Object> a, boolean forCart) {
        double lat = num(a, "latitude"), lng = num(a, "longitude");
        Map<String, Object> area = state.areaAt(lat, lng);
        Map<String, Object> city = area == null ? null : state.city(str(area, "cityId"));
        boolean deliver = area != null;
        if (forCart) for (String storeId : Orders.cartStores(Orders.cartOf(r, false))) deliver &= state.storeDelivers(storeId, lat, lng);
        Map<String, Object> mobile = a.get("mobile") != null ? map(a.get("mobile")) : null;
        String simple = String.join(", ", List.of(str(a, "addressName"), "Block " + (a.get("block") == null ? "-" : str(a, "block")),
                a.get("street") == null ? "" : str(a, "street"), "Building " + str(a, "building")));
        return obj("area", area == null ? null : Catalogue.area(area), "id", str(a, "id"), "building", str(a, "building"),
                "extraDirections", str(a, "extraDirections"),
                "mobile", mobile != null ? mobile(str(mobile, "countryCode"), str(mobile, "mobileNo")) : mobile(u.countryCode, u.mobileNo),
                "addressName", str(a, "addressName"), "city", city == null ? null : obj("id", str(city, "id"), "name", str(city, "name")),
                "apartmentOffice", str(a, "apartmentOffice"), "isDefault", bool(a, "isDefault"), "gpsInfo", Catalogue.gps(lat, lng),
                "countryId", str(state.country(), "id"), "canDeliverTo", deliver, "gmapsAddress", str(a, "gmapsAddress"),
                "block", str(a, "block"), "street", str(a, "street"), "floor", str(a, "floor"), "simpleAddressFormatted", simple);
    }

    static List<Object> addresses(Req r, boolean forCart) {
        User u = r.requireUser();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : u.addresses) out.add(address(r, u, a, forCart));
        return out;
    }

    static Object addresses(Req r) {
        return addresses(r, false);
    }

    static Object cartVerifiedAddresses(Req r) {
        return addresses(r, true);
    }

    static Map<String, Object> savedAddress(User u, String id) {
        for (Map<String, Object> a : u.addresses) if (str(a, "id").equals(id)) return a;
        throw ApiError.of(404, "Not found", "No address " + id);
    }

    /** Copies the payload's fields; a default address makes every other one not default. */
    private static Object saveAddress(Req r, Map<String, Object> a, Map<String, Object> body) {
        User u = r.requireUser();
        Map<String, Object> gps = body.get("gpsInfo") == null ? null : map(body.get("gpsInfo"));
        if (gps == null || gps.get("latitude") == null || gps.get("longitude") == null) throw ApiError.of(400, "Missing location", "gpsInfo is required");
        for (String key : List.of("addressName", "apartmentOffice", "building", "extraDirections", "gmapsAddress", "block", "street", "floor", "mobile")) {
            if (body.containsKey(key)) a.put(key, body.get(key));
        }
        a.put("latitude", num(gps, "latitude"));
        a.put("longitude", num(gps, "longitude"));
        if (!u.addresses.contains(a)) u.addresses.add(a);
        if (bool(body, "isDefault") || u.addresses.size() == 1) makeDefault(u, a);
        else a.put("isDefault", false);
        return address(r, u, a, false);
    }

    private static void makeDefault(User u, Map<String, Object> a) {
        for (Map<String, Object> other : u.addresses) other.put("isDefault", other == a);
    }

    static Object addAddress(Req r) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", state.nextId());
        return saveAddress(r, a, r.json());
    }

    static Object editAddress(Req r) {
        Map<String, Object> body = r.json();
        if (str(body, "id") == null) throw ApiError.of(400, "Missing id", "The address id is required");
        return saveAddress(r, savedAddress(r.requireUser(), str(body, "id")), body);
    }

    static Object deleteAddress(Req r) {
        User u = r.requireUser();
        u.addresses.remove(savedAddress(u, r.path.get("id")));
        return NO_CONTENT;
    }

    static Object defaultAddress(Req r) {
        User u = r.requireUser();
        makeDefault(u, savedAddress(u, r.path.get("id")));
        return EMPTY;
    }

    static Object undefaultAddress(Req r) {
        for (Map<String, Object> a : r.requireUser().addresses) a.put("isDefault", false);
        return EMPTY;
    }

    static Object deliveryAddressPolygon(Req r) {
        for (Map<String, Object> a : r.requireUser().addresses) {
            Map<String, Object> area = bool(a, "isDefault") ? state.areaAt(num(a, "latitude"), num(a, "longitude")) : null;
            if (area != null) return Catalogue.points(area.get("polygon"));
        }
        return List.of();
    }

    // ---- saved cards ----

    static Map<String, Object> card(Req r, Map<String, Object> c) {
        YearMonth expiry = YearMonth.of(Integer.parseInt(str(c, "expYear")), Integer.parseInt(str(c, "expMonth")));
        return obj("id", str(c, "id"), "brand", str(c, "brand"), "last4", str(c, "last4"), "expMonth", str(c, "expMonth"),
                "expYear", str(c, "expYear"), "image", r.assetUrl(str(c, "brand").toLowerCase()),
                "expired", expiry.isBefore(YearMonth.from(state.local(state.now()))), "isDefault", bool(c, "isDefault"));
    }

    static List<Object> cards(Req r, User u) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : u.cards) out.add(card(r, c));
        return out;
    }

    static Object savedCards(Req r) {
        User u = r.requireUser();
        return obj("customer", obj("id", u.tapCustomerId), "cards", cards(r, u));
    }

    private static Map<String, Object> savedCard(User u, String id) {
        for (Map<String, Object> c : u.cards) if (str(c, "id").equals(id)) return c;
        throw ApiError.of(404, "Not found", "No saved card " + id);
    }

    static Object deleteCard(Req r) {
        User u = r.requireUser();
        u.cards.remove(savedCard(u, r.required("card-id")));
        return EMPTY;
    }

    static Object defaultCard(Req r) {
        User u = r.requireUser();
        Map<String, Object> card = savedCard(u, r.required("card-id"));
        for (Map<String, Object> c : u.cards) c.put("isDefault", c == card);
        return EMPTY;
    }

    // ---- favourites and wishes ----

    static Object favourites(Req r) {
        List<Map<String, Object>> products = new ArrayList<>();
        for (String id : r.requireUser().favourites) products.add(state.products.get(id));
        return Catalogue.products(r, products);
    }

    static Object favour(Req r) {
        r.requireUser().favourites.add(str(Catalogue.productById(r.path.get("id")), "id"));
        return EMPTY;
    }

    static Object unfavour(Req r) {
        r.requireUser().favourites.remove(r.path.get("id"));
        return EMPTY;
    }

    static Object wish(Req r) {
        String sku = r.path.get("id");
        if (!state.skus.containsKey(sku)) throw ApiError.of(404, "Not found", "No sku " + sku);
        r.requireUser().wishes.add(sku);
        return EMPTY;
    }

    static Object unwish(Req r) {
        r.requireUser().wishes.remove(r.path.get("id"));
        return EMPTY;
    }

    static Object wishedSkus(Req r) {
        List<Object> out = new ArrayList<>();
        for (String id : r.requireUser().wishes) out.add(Catalogue.sku(r, state.skus.get(id), true));
        return out;
    }

    static Object wishedProducts(Req r) {
        List<Map<String, Object>> products = new ArrayList<>();
        for (String id : r.requireUser().wishes) if (!products.contains(state.skuProduct.get(id))) products.add(state.skuProduct.get(id));
        return Catalogue.products(r, products);
    }

    // ---- wallet ----

    /**
     * Replays the wallet: each payment uses the credits that expire first; what is left of a credit after its expiry
     * date is expired. Fills "used", "expired" and "left" on each credit.
     */
    static double balance(User u) {
        List<Map<String, Object>> txns = new ArrayList<>(u.wallet);
        txns.sort(Comparator.comparing(t -> (Instant) t.get("at")));
        Instant now = state.now();
        List<Map<String, Object>> credits = new ArrayList<>();
        for (Map<String, Object> t : txns) {
            if (!"PAYMENT".equals(str(t, "operationType"))) {
                t.put("left", num(t, "amount"));
                t.put("used", 0.0);
                credits.add(t);
                continue;
            }
            Instant at = (Instant) t.get("at");
            double due = num(t, "amount");
            credits.sort(Comparator.comparing(c -> c.get("expires") == null ? Instant.MAX : (Instant) c.get("expires")));
            for (Map<String, Object> c : credits) {
                if (due <= 0 || (c.get("expires") != null && !at.isBefore((Instant) c.get("expires")))) continue;
                double take = Math.min(due, num(c, "left"));
                c.put("left", num(c, "left") - take);
                c.put("used", num(c, "used") + take);
                due -= take;
            }
        }
        double balance = 0;
        for (Map<String, Object> c : credits) {
            boolean expired = c.get("expires") != null && !now.isBefore((Instant) c.get("expires"));
            c.put("expired", expired ? num(c, "left") : 0.0);
            if (!expired) balance += num(c, "left");
        }
        return State.money(balance);
    }

    static Object wallet(Req r) {
        User u = r.requireUser();
        double balance = balance(u);
        Map<String, Object> soonest = null;
        List<Map<String, Object>> txns = new ArrayList<>(u.wallet);
        txns.sort(Comparator.comparing((Map<String, Object> t) -> (Instant) t.get("at")).reversed());
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> t : txns) {
            boolean payment = "PAYMENT".equals(str(t, "operationType"));
            String status = payment ? "USED" : num(t, "expired") > 0 ? "EXPIRED" : num(t, "left") <= 0 ? "USED" : "AVAILABLE";
            if ("AVAILABLE".equals(status) && t.get("expires") != null
                    && (soonest == null || ((Instant) t.get("expires")).isBefore((Instant) soonest.get("expires")))) soonest = t;
            groups.computeIfAbsent(state.format((Instant) t.get("at"), "dd/MM/yyyy"), k -> new ArrayList<>()).add(obj(
                    "amount", num(t, "amount"), "expirationDate", state.format((Instant) t.get("expires"), "dd/MM/yyyy"),
                    "expiredAmount", payment ? null : State.money(num(t, "expired")), "operationType", str(t, "operationType"),
                    "status", status, "transactionDate", state.format((Instant) t.get("at"), "dd/MM/yyyy HH:mm"),
                    "usedAmount", payment ? null : State.money(num(t, "used")), "orderNumber", str(t, "orderNumber")));
        }
        List<Object> transactionGroups = new ArrayList<>();
        groups.forEach((date, list) -> transactionGroups.add(obj("date", date, "transactions", list)));
        return obj("aboutToExpire", soonest == null ? null : obj("amount", State.money(num(soonest, "left")),
                "on", state.format((Instant) soonest.get("expires"), "dd/MM/yyyy hh:mm")), "balance", balance, "transactionGroups", transactionGroups);
    }
}
