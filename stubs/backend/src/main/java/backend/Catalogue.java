/*
 * Builds the catalogue answers of the backend as nested maps from the shared seeded state. Each
 * handler reads path and query values from a Req, looks up verticals, categories, products,
 * stores, banners or promotions in state, and shapes them with the product, sku, store and
 * category builders and page. Product lists pass through productPage, which filters by store and
 * price, sorts, then pages them. Opening hours and delivery slots come from state.now in local
 * time, and userOrGuest treats an unknown token as a guest. Only follow, unfollow and
 * recommendStore change state.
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
import backend.Backend.Png;
import backend.Backend.Req;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

/** Settings, places, verticals, categories, products, search, sections, banners, promotions and stores. */
final class Catalogue {
    private Catalogue() {}

    // ---- settings and places ----

    /** 204 unless the app's version is below the one the server holds. */
    static Object updateRequired(Req r) {
        String version = r.required("app_version");
        if (compareVersions(version, str(state.settings, "minAppVersion")) >= 0) return NO_CONTENT;
        return new LinkedHashMap<>(map(state.settings.get("update")));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Long.parseLong(x[i].replaceAll("\\D", "0")) : 0;
            long q = i < y.length ? Long.parseLong(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    static Object settings(Req r) {
        Map<String, Object> vertical = state.verticals.get(str(state.settings, "defaultVerticalId"));
        return obj("launchOptions", obj("defaultVertical", vertical == null ? null : vertical(r, vertical),
                "launchMode", str(state.settings, "launchMode")), "gmapsAccountType", str(state.settings, "gmapsAccountType"));
    }

    static Object countries(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : maps(state.seed.get("countries"))) {
            List<Object> cities = new ArrayList<>();
            for (Map<String, Object> city : maps(c.get("cities"))) cities.add(city(city));
            Map<String, Object> country = obj("id", str(c, "id"), "name", str(c, "name"), "code", str(c, "code"),
                    "iso3Code", str(c, "iso3Code"), "customerSupportEmail", str(c, "customerSupportEmail"),
                    "customerSupportPhone", str(c, "customerSupportPhone"), "currency", c.get("currency"), "cities", cities,
                    "phoneCode", str(c, "phoneCode"), "supportInfo", c.get("supportInfo"), "coordinates", points(c.get("polygon")),
                    "otpSeconds", (long) num(state.settings, "otpSeconds"));
            out.add(country);
        }
        return out;
    }

    static Object cities(Req r) {
        for (Map<String, Object> c : maps(state.seed.get("countries"))) {
            if (!r.path.get("cid").equals(str(c, "id"))) continue;
            List<Object> cities = new ArrayList<>();
            for (Map<String, Object> city : maps(c.get("cities"))) cities.add(city(city));
            return cities;
        }
        throw ApiError.of(404, "Not found", "No country " + r.path.get("cid"));
    }

    static Map<String, Object> city(Map<String, Object> city) {
        List<Object> areas = new ArrayList<>();
        for (Object id : list(city.get("areaIds"))) areas.add(area(state.areas.get(String.valueOf(id))));
        return obj("id", str(city, "id"), "name", str(city, "name"), "areas", areas);
    }

    static Map<String, Object> area(Map<String, Object> area) {
        List<Map<String, Object>> polygon = points(area.get("polygon"));
        double lat = 0, lng = 0;
        for (Map<String, Object> p : polygon) {
            lat += num(p, "latitude") / polygon.size();
            lng += num(p, "longitude") / polygon.size();
        }
        return obj("id", str(area, "id"), "googleArea", str(area, "name"), "gpsInfo", gps(Math.round(lat * 1e6) / 1e6, Math.round(lng * 1e6) / 1e6),
                "name", str(area, "name"), "map", polygon);
    }

    static List<Map<String, Object>> points(Object polygon) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object p : list(polygon)) out.add(gps(((Number) list(p).get(0)).doubleValue(), ((Number) list(p).get(1)).doubleValue()));
        return out;
    }

    static Map<String, Object> gps(double lat, double lng) {
        return obj("latitude", lat, "longitude", lng);
    }

    static Object area(Req r) {
        Map<String, Object> area = state.areaAt(r.qd("latitude"), r.qd("longitude"));
        if (area == null) throw ApiError.of(404, "Not served", "We don't deliver to this location yet");
        return area(area);
    }

    /** Every area with its polygon, as the debug delivery-polygons map asks for them. */
    static Object areaMaps(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> area : state.areas.values()) out.add(area(area));
        return out;
    }

    /** Reverse geocoding in the shape of Google's geocode/json answer, from the seeded country and areas. */
    static Object geocode(Req r) {
        String[] latlng = r.required("latlng").split(",");
        double lat = Double.parseDouble(latlng[0].trim()), lng = Double.parseDouble(latlng[1].trim());
        Map<String, Object> country = state.country();
        // Outside the seeded country polygon this gives an empty result list with status
        // ZERO_RESULTS, as Google's geocoding service does when a point matches nothing.
        if (!State.inside(list(country.get("polygon")), lat, lng)) return obj("results", List.of(), "status", "ZERO_RESULTS");
        List<Object> components = new ArrayList<>();
        String text = str(country, "name");
        Map<String, Object> area = state.areaAt(lat, lng);
        if (area != null) {
            Map<String, Object> city = state.city(str(area, "cityId"));
            components.add(component(str(area, "name"), "sublocality", "sublocality_level_1", "political"));
            components.add(component(str(city, "name"), "locality", "political"));
            text = str(area, "name") + ", " + str(city, "name") + ", " + text;
        }
        components.add(component(str(country, "name"), "country", "political"));
        // Google's geocoding answers usually hold several results, from street level up to
        // country, each with a place_id and a geometry that also has location_type and viewport.
        // This stub gives at most one result, with no place_id and only a location in geometry. It
        // reads only latlng and ignores other parameters such as result_type or language, which
        // Google's service applies.
        Map<String, Object> result = obj("address_components", components, "formatted_address", text,
                "geometry", obj("location", obj("lat", lat, "lng", lng)), "types", List.of(area != null ? "sublocality" : "country"));
        return obj("results", List.of(result), "status", "OK");
    }

    private static Map<String, Object> component(String name, String... types) {
        return obj("long_name", name, "short_name", name, "types", List.of(types));
    }

    /** A plain square PNG for a seeded image name, coloured by the name. */
    static Object asset(Req r) throws IOException {
        String name = r.path.get("name");
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.4f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Png(out.toByteArray());
    }

    // ---- verticals ----

    static Object verticals(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> v : state.verticals.values()) out.add(vertical(r, v));
        return out;
    }

    static Map<String, Object> vertical(Req r, Map<String, Object> v) {
        double[] at = r.location();
        boolean valid = at == null;
        for (Map<String, Object> store : state.stores.values()) {
            if (str(v, "id").equals(str(store, "verticalId")) && at != null) valid |= state.storeDelivers(str(store, "id"), at[0], at[1]);
        }
        return obj("id", str(v, "id"), "name", str(v, "name"), "primaryAsset", r.asset(str(v, "image")), "type", str(v, "type"),
                "valid", valid, "featuredImage", r.asset(str(v, "image")), "caption", str(v, "caption"),
                "featuredIcon", r.asset(str(v, "image")), "displayOptions", v.get("displayOptions"), "openInfo", openInfo(v));
    }

    static Map<String, Object> openInfo(Map<String, Object> v) {
        int opens = minutes(str(v, "opens")), closes = minutes(str(v, "closes"));
        LocalTime time = state.local(state.now()).toLocalTime();
        int now = time.getHour() * 60 + time.getMinute();
        boolean open = opens <= closes ? now >= opens && now < closes : now >= opens || now < closes;
        return obj("open", open, "title", open ? null : str(v, "name") + " is closed",
                "description", open ? null : "Opens at " + str(v, "opens"));
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    static boolean isOpen(String verticalId) {
        Map<String, Object> v = state.verticals.get(verticalId);
        return v == null || bool(openInfo(v), "open");
    }

    static Object opening(Req r) {
        Map<String, Object> v = state.verticals.get(r.path.get("id"));
        if (v == null) throw ApiError.of(404, "Not found", "No vertical " + r.path.get("id"));
        return openInfo(v);
    }

    /** Minutes to deliver to a point: the area's time, else the current vertical's. */
    static Object eta(Req r) {
        double[] at = r.location();
        Map<String, Object> area = at == null ? null : state.areaAt(at[0], at[1]);
        Map<String, Object> v = state.verticals.getOrDefault(r.header("vertical-id"), state.verticals.get("1"));
        long minutes = (long) (area != null ? num(area, "etaMinutes") : num(v, "etaMinutes"));
        return obj("etaMinutes", String.valueOf(minutes));
    }

    static Object verticalCategories(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : state.categories.values()) {
            if (c.get("parentId") == null && r.path.get("id").equals(str(c, "verticalId"))) out.add(category(r, c, true));
        }
        return page(out, r.qi("page", 0), r.qi("size", 20));
    }

    static Object verticalStores(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : state.stores.values()) {
            if (r.path.get("id").equals(str(s, "verticalId"))) out.add(categoryStore(r, s));
        }
        return page(out, r.qi("page", 0), r.qi("size", 20));
    }

    // ---- products, skus, stores, categories ----

    static boolean inStock(Map<String, Object> product) {
        for (Map<String, Object> sku : maps(product.get("skus"))) if (num(sku, "stock") > 0) return true;
        return false;
    }

    static Map<String, Object> defaultSku(Map<String, Object> product) {
        for (Map<String, Object> sku : maps(product.get("skus"))) if (num(sku, "stock") > 0) return sku;
        return maps(product.get("skus")).get(0);
    }

    static String verticalOf(Map<String, Object> product) {
        return str(state.stores.get(str(product, "storeId")), "verticalId");
    }

    static Map<String, Object> product(Req r, Map<String, Object> p) {
        State.User user = userOrGuest(r);
        Map<String, Object> sku = defaultSku(p);
        Map<String, Object> store = state.stores.get(str(p, "storeId"));
        Map<String, Object> category = state.categories.get(str(p, "categoryId"));
        Double sale = sku.get("salePrice") == null ? null : num(sku, "salePrice");
        return obj("id", str(p, "id"), "name", str(p, "name"), "description", str(p, "description"),
                "priceDefault", num(sku, "price"), "salePrice", sale, "assets", List.of(r.asset(str(p, "image"))),
                "primaryAsset", r.asset(str(p, "image")), "favourite", user != null && user.favourites.contains(str(p, "id")),
                "defaultSku", sku(r, sku, false), "assetUrl", r.assetUrl(str(p, "image")),
                "category", category == null ? null : obj("id", str(category, "id"), "name", str(category, "name")),
                "stockAvailable", inStock(p),
                "store", obj("id", str(store, "id"), "logo", r.asset(str(store, "image")), "name", str(store, "name"), "nickName", str(store, "name")),
                "skusCount", maps(p.get("skus")).size(), "ageRestricted", bool(p, "ageRestricted"), "verticalId", verticalOf(p),
                "stockMode", "PER_SKU", "discountBadge", discountBadge(sku));
    }

    static String discountBadge(Map<String, Object> sku) {
        if (sku.get("salePrice") == null) return null;
        return "-" + Math.round((1 - num(sku, "salePrice") / num(sku, "price")) * 100) + "%";
    }

    static Map<String, Object> sku(Req r, Map<String, Object> sku, boolean withProduct) {
        Map<String, Object> p = state.skuProduct.get(str(sku, "id"));
        return obj("id", str(sku, "id"), "code", "SKU-" + str(sku, "id"), "name", str(sku, "name"), "description", str(p, "description"),
                "assets", List.of(r.asset(str(p, "image"))), "price", num(sku, "price"),
                "salePrice", sku.get("salePrice") == null ? null : num(sku, "salePrice"),
                "stockQuantity", (int) num(sku, "stock"), "skuReference", str(sku, "id"), "product", withProduct ? product(r, p) : null);
    }

    static Map<String, Object> store(Req r, Map<String, Object> s) {
        State.User user = userOrGuest(r);
        int count = 0, followers = 0;
        for (Map<String, Object> p : state.products.values()) if (str(s, "id").equals(str(p, "storeId"))) count++;
        for (State.User u : state.users.values()) if (u.follows.contains(str(s, "id"))) followers++;
        return obj("id", str(s, "id"), "name", str(s, "name"), "bio", str(s, "bio"), "productsCount", count,
                "followersCount", followers, "assets", List.of(r.asset(str(s, "image"))),
                "follow", user != null && user.follows.contains(str(s, "id")), "logo", r.asset(str(s, "image")),
                "deliveryTimeSlot", deliverySlot(s), "minCheckoutAmount", obj("on", true, "value", num(s, "minCheckout")),
                "deliveryFee", num(s, "deliveryFee"), "deliveredByCircle", true, "verticalId", str(s, "verticalId"));
    }

    static Map<String, Object> categoryStore(Req r, Map<String, Object> s) {
        return obj("id", str(s, "id"), "name", str(s, "name"), "logo", r.asset(str(s, "image")), "deliveryTimeSlot", deliverySlot(s),
                "minCheckoutAmount", obj("on", true, "value", num(s, "minCheckout")), "deliveredByCircle", true,
                "deliveryFee", num(s, "deliveryFee"), "coverImage", r.asset(str(s, "image")));
    }

    /** The next slot: now until now plus the vertical's delivery time. */
    static Map<String, Object> deliverySlot(Map<String, Object> store) {
        Map<String, Object> v = state.verticals.get(str(store, "verticalId"));
        var now = state.now();
        return obj("date", state.format(now, "dd/MM/yyyy"), "deliveryPeriod", obj("now", isOpen(str(v, "id")),
                "from", state.format(now, "HH:mm"), "to", state.format(now.plusSeconds((long) num(v, "etaMinutes") * 60), "HH:mm")));
    }

    static Map<String, Object> category(Req r, Map<String, Object> c, boolean withChildren) {
        List<Object> children = new ArrayList<>();
        if (withChildren) for (Map<String, Object> child : children(str(c, "id"))) children.add(category(r, child, true));
        String parent = str(c, "parentId");
        return obj("id", str(c, "id"), "name", str(c, "name"), "subCategories", children, "primaryAsset", r.asset(str(c, "image")),
                "path", parent == null ? str(c, "id") : parent + "/" + str(c, "id"), "isRoot", parent == null, "mirror", false);
    }

    static List<Map<String, Object>> children(String categoryId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : state.categories.values()) if (categoryId.equals(str(c, "parentId"))) out.add(c);
        return out;
    }

    /** The category and every category below it. */
    static Set<String> subtree(String categoryId) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(categoryId);
        for (Map<String, Object> child : children(categoryId)) ids.addAll(subtree(str(child, "id")));
        return ids;
    }

    static String root(String categoryId) {
        Map<String, Object> c = state.categories.get(categoryId);
        return c == null || c.get("parentId") == null ? categoryId : root(str(c, "parentId"));
    }

    static List<Map<String, Object>> productsIn(String categoryId) {
        Set<String> ids = subtree(categoryId);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : state.products.values()) if (ids.contains(str(p, "categoryId"))) out.add(p);
        return out;
    }

    static Map<String, Object> category(String id) {
        Map<String, Object> c = state.categories.get(id);
        if (c == null) throw ApiError.of(404, "Not found", "No category " + id);
        return c;
    }

    static Object categoryTree(Req r) {
        return category(r, category(r.path.get("id")), true);
    }

    static Object childrenWithProducts(Req r) {
        Map<String, Object> c = category(r.path.get("id"));
        List<Map<String, Object>> parts = children(str(c, "id"));
        if (parts.isEmpty()) parts = List.of(c);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> part : parts) {
            out.add(obj("id", str(part, "id"), "name", str(part, "name"), "products", products(r, productsIn(str(part, "id"))),
                    "primaryAsset", r.asset(str(part, "image"))));
        }
        return out;
    }

    static List<Object> products(Req r, List<Map<String, Object>> products) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : products) out.add(product(r, p));
        return out;
    }

    /** Filters (store-id, price-low, price-high) and order (sort-by) of the paged product lists. */
    static Map<String, Object> productPage(Req r, List<Map<String, Object>> products) {
        List<Map<String, Object>> list = new ArrayList<>();
        String store = r.q("store-id");
        Double low = r.qd("price-low"), high = r.qd("price-high");
        for (Map<String, Object> p : products) {
            double price = state.unitPrice(str(defaultSku(p), "id"));
            if (store != null && !store.equals(str(p, "storeId"))) continue;
            if ((low != null && price < low) || (high != null && price > high)) continue;
            list.add(p);
        }
        String sort = r.q("sort-by") == null ? "" : r.q("sort-by").toLowerCase(Locale.ROOT);
        Comparator<Map<String, Object>> byPrice = Comparator.comparingDouble(p -> state.unitPrice(str(defaultSku(p), "id")));
        if (sort.contains("name")) list.sort(Comparator.comparing(p -> str(p, "name")));
        else if (sort.contains("desc") || sort.contains("high")) list.sort(byPrice.reversed());
        else if (sort.contains("asc") || sort.contains("low") || sort.contains("price")) list.sort(byPrice);
        else if (sort.contains("new")) list.sort(Comparator.comparing((Map<String, Object> p) -> Long.parseLong(str(p, "id"))).reversed());
        Map<String, Object> page = page(products(r, list), r.qi("page", 0), r.qi("size", 10));
        for (Object p : list(page.get("content"))) map(p).put("totalElements", page.get("totalElements"));
        return page;
    }

    static Object categoryProducts(Req r) {
        return productPage(r, productsIn(str(category(r.path.get("id")), "id")));
    }

    static Object allRelatedProducts(Req r) {
        return productPage(r, productsIn(root(str(category(r.path.get("id")), "id"))));
    }

    static Map<String, Object> productById(String id) {
        Map<String, Object> p = state.products.get(id);
        if (p == null) throw ApiError.of(404, "Not found", "No product " + id);
        return p;
    }

    static Object productDetails(Req r) {
        Map<String, Object> p = productById(r.path.get("id"));
        Map<String, Object> base = product(r, p);
        Map<String, Object> chosen = null;
        for (Map<String, Object> sku : maps(p.get("skus"))) {
            if (str(sku, "id").equals(r.q("sku-id")) || ("SKU-" + str(sku, "id")).equals(r.q("itemCode"))
                    || str(sku, "name").equals(r.q("capacity"))) chosen = sku;
        }
        List<Object> skus = new ArrayList<>();
        for (Map<String, Object> sku : maps(p.get("skus"))) skus.add(sku(r, sku, false));
        Map<String, Object> category = state.categories.get(str(p, "categoryId"));
        return obj("id", base.get("id"), "code", "P-" + str(p, "id"), "name", base.get("name"), "description", str(p, "description"),
                "assets", base.get("assets"), "store", store(r, state.stores.get(str(p, "storeId"))), "priceDefault", base.get("priceDefault"),
                "favourite", base.get("favourite"), "skuList", skus, "primaryAsset", base.get("primaryAsset"),
                "category", category == null ? null : category(r, category, false), "shortLink", "https://shop.example/products/" + str(p, "id"),
                "ageRestricted", base.get("ageRestricted"), "stockAvailable", base.get("stockAvailable"), "discountBadge", base.get("discountBadge"),
                "defaultSku", chosen != null ? sku(r, chosen, false) : base.get("defaultSku"));
    }

    static Object relatedProducts(Req r) {
        Map<String, Object> p = productById(r.path.get("id"));
        List<Map<String, Object>> related = new ArrayList<>(productsIn(root(str(p, "categoryId"))));
        related.remove(p);
        return productPage(r, related);
    }

    static Object productSkus(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> sku : maps(productById(r.path.get("id")).get("skus"))) out.add(sku(r, sku, false));
        return page(out, 0, Math.max(1, out.size()));
    }

    /** Every word of the query in the product's name, description or category; filtered by category, store and vertical. */
    static Object search(Req r) {
        String[] words = r.required("query").toLowerCase(Locale.ROOT).trim().split("\\s+");
        Set<String> categories = r.q("category-id") == null ? null : subtree(r.q("category-id"));
        String vertical = r.q("vertical-id");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : state.products.values()) {
            if (categories != null && !categories.contains(str(p, "categoryId"))) continue;
            if (vertical != null && !vertical.equals(verticalOf(p))) continue;
            Map<String, Object> category = state.categories.get(str(p, "categoryId"));
            String text = (str(p, "name") + " " + str(p, "description") + " " + str(category, "name")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) all &= text.contains(word);
            if (all) found.add(p);
        }
        return productPage(r, found);
    }

    // ---- banners and sections ----

    static Map<String, Object> banner(Req r, Map<String, Object> b) {
        Map<String, Object> parameters = null;
        if ("STORE".equals(str(b, "targetEntityType"))) {
            Map<String, Object> s = state.stores.get(str(b, "targetEntityId"));
            parameters = obj("DELIVERY_FEE", num(s, "deliveryFee"), "MIN_CHECKOUT", obj("on", true, "value", num(s, "minCheckout")),
                    "DELIVERY_DATE", str(deliverySlot(s), "date"), "DELIVERED_BY_CIRCLE", true);
        }
        return obj("asset", r.asset(str(b, "image")), "targetEntityType", str(b, "targetEntityType"), "targetEntityId", str(b, "targetEntityId"),
                "subTitle", str(b, "subTitle"), "title", str(b, "title"), "tag", str(b, "tag"), "parameters", parameters,
                "mirror", false, "targetVerticalId", str(b, "targetVerticalId"));
    }

    static boolean onPage(Req r, Map<String, Object> m) {
        String entity = r.q("pageEntityId");
        return str(m, "pageType").equals(r.q("pageType")) && (m.get("pageEntityId") == null || str(m, "pageEntityId").equals(entity));
    }

    static Object banners(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : state.banners.values()) if (onPage(r, b)) out.add(banner(r, b));
        return page(out, r.qi("page", 0), r.qi("size", Math.max(1, out.size())));
    }

    static Object sections(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : maps(state.seed.get("sections"))) {
            if (!onPage(r, s)) continue;
            String type = str(s, "contentType");
            if ("BANNER".equals(type)) {
                List<Object> items = new ArrayList<>();
                for (Object id : list(s.get("bannerIds"))) items.add(banner(r, state.banners.get(String.valueOf(id))));
                out.add(obj("contentType", type, "presentation", s.get("presentation"), "content", obj("title", str(s, "title"), "data", items)));
            } else if ("PRODUCT_PROMOTION".equals(type)) {
                Map<String, Object> promotion = productPromotion(str(s, "promotionId"));
                out.add(obj("contentType", type, "presentation", s.get("presentation"), "content", obj("title", str(promotion, "name"),
                        "data", obj("id", str(promotion, "id"), "name", str(promotion, "name"), "items", products(r, promotionProducts(promotion))))));
            } else if ("RECENT_ITEMS".equals(type)) {
                List<Map<String, Object>> recent = recent(userOrGuest(r));
                if (!recent.isEmpty()) out.add(obj("contentType", type, "presentation", s.get("presentation"),
                        "content", obj("title", str(s, "title"), "items", products(r, recent))));
            }
        }
        return page(out, r.qi("page", 0), r.qi("size", 10));
    }

    // ---- promotions ----

    static Map<String, Object> productPromotion(String id) {
        for (Map<String, Object> p : maps(state.seed.get("productPromotions"))) if (id.equals(str(p, "id"))) return p;
        throw ApiError.of(404, "Not found", "No promotion " + id);
    }

    static List<Map<String, Object>> promotionProducts(Map<String, Object> promotion) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : list(promotion.get("productIds"))) out.add(state.products.get(String.valueOf(id)));
        return out;
    }

    static Object productPromotion(Req r) {
        Map<String, Object> p = productPromotion(r.path.get("id"));
        return obj("id", str(p, "id"), "name", str(p, "name"), "description", str(p, "description"));
    }

    static Object productPromotionItems(Req r) {
        return productPage(r, promotionProducts(productPromotion(r.path.get("id"))));
    }

    static Object promotionsSearch(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : maps(state.seed.get("productPromotions"))) {
            if (!str(p, "displayPage").equals(r.q("displayPage"))) continue;
            if (p.get("displayPageEntityId") != null && !str(p, "displayPageEntityId").equals(r.q("displayPageEntityId"))) continue;
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> product : promotionProducts(p)) {
                Map<String, Object> m = product(r, product);
                items.add(obj("assetUrl", m.get("assetUrl"), "id", m.get("id"), "name", m.get("name"), "description", m.get("description"),
                        "defaultSku", m.get("defaultSku"), "stockAvailable", m.get("stockAvailable"), "store", m.get("store"),
                        "skusCount", m.get("skusCount"), "mirror", false, "verticalId", m.get("verticalId")));
            }
            out.add(obj("description", str(p, "description"), "id", str(p, "id"), "items", items, "name", str(p, "name"),
                    "type", "PRODUCT_PROMOTION", "presentationStyle", "RECTANGLE"));
        }
        return page(out, r.qi("page", 0), r.qi("size", Math.max(1, out.size())));
    }

    static Object categoryPromotionItems(Req r) {
        for (Map<String, Object> p : maps(state.seed.get("categoryPromotions"))) {
            if (!r.path.get("id").equals(str(p, "id"))) continue;
            List<Object> out = new ArrayList<>();
            for (Object id : list(p.get("categoryIds"))) out.add(category(r, category(String.valueOf(id)), true));
            return page(out, r.qi("page", 0), r.qi("size", 20));
        }
        throw ApiError.of(404, "Not found", "No category promotion " + r.path.get("id"));
    }

    static Map<String, Object> storePromotion(String id) {
        for (Map<String, Object> p : maps(state.seed.get("storePromotions"))) if (id.equals(str(p, "id"))) return p;
        throw ApiError.of(404, "Not found", "No store promotion " + id);
    }

    static Object storePromotion(Req r) {
        Map<String, Object> p = storePromotion(r.path.get("id"));
        return obj("id", str(p, "id"), "code", "SP-" + str(p, "id"), "name", str(p, "name"), "description", str(p, "description"));
    }

    static Object storePromotionItems(Req r) {
        List<Object> out = new ArrayList<>();
        for (Object id : list(storePromotion(r.path.get("id")).get("storeIds"))) out.add(store(r, state.stores.get(String.valueOf(id))));
        return page(out, r.qi("page", 0), r.qi("size", 10));
    }

    /** Products the user ordered, most recent first (nothing for a guest). */
    static List<Map<String, Object>> recent(State.User user) {
        Set<Map<String, Object>> out = new LinkedHashSet<>();
        if (user == null) return new ArrayList<>();
        for (int i = state.purchases.size() - 1; i >= 0; i--) {
            State.Purchase purchase = state.purchases.get(i);
            if (!purchase.userId.equals(user.id) || purchase.cancelled) continue;
            for (State.StoreOrder order : purchase.orders) {
                for (Map<String, Object> line : order.lines) out.add(state.skuProduct.get(str(line, "skuId")));
            }
        }
        return new ArrayList<>(out);
    }

    static Object recentItems(Req r) {
        return productPage(r, recent(userOrGuest(r)));
    }

    // ---- stores ----

    static Map<String, Object> storeById(String id) {
        Map<String, Object> s = state.stores.get(id);
        if (s == null) throw ApiError.of(404, "Not found", "No store " + id);
        return s;
    }

    static Object storesWithProducts(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : state.stores.values()) {
            Map<String, Object> store = store(r, s);
            List<Map<String, Object>> products = new ArrayList<>();
            for (Map<String, Object> p : state.products.values()) if (str(s, "id").equals(str(p, "storeId"))) products.add(p);
            store.put("products", products(r, products));
            out.add(store);
        }
        return page(out, r.qi("page", 0), r.qi("size", 10));
    }

    static Object store(Req r) {
        return store(r, storeById(r.path.get("id")));
    }

    static Object follow(Req r) {
        r.requireUser().follows.add(str(storeById(r.path.get("id")), "id"));
        return store(r);
    }

    static Object unfollow(Req r) {
        r.requireUser().follows.remove(str(storeById(r.path.get("id")), "id"));
        return store(r);
    }

    static Object storeCategories(Req r) {
        String storeId = str(storeById(r.path.get("id")), "id");
        boolean sample = "true".equals(r.q("withProductsSample"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : state.categories.values()) {
            if (c.get("parentId") != null) continue;
            List<Map<String, Object>> products = new ArrayList<>();
            for (Map<String, Object> p : productsIn(str(c, "id"))) if (storeId.equals(str(p, "storeId"))) products.add(p);
            if (products.isEmpty()) continue;
            Map<String, Object> category = category(r, c, true);
            out.add(obj("id", str(c, "id"), "items", sample ? products(r, products.subList(0, Math.min(4, products.size()))) : null,
                    "name", str(c, "name"), "path", category.get("path"), "primaryAsset", category.get("primaryAsset"),
                    "subCategories", category.get("subCategories")));
        }
        return out;
    }

    static Object searchInStore(Req r) {
        String storeId = str(storeById(r.path.get("id")), "id");
        String query = r.required("query").toLowerCase(Locale.ROOT);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : state.products.values()) {
            if (storeId.equals(str(p, "storeId")) && (str(p, "name") + " " + str(p, "description")).toLowerCase(Locale.ROOT).contains(query)) found.add(p);
        }
        return products(r, found);
    }

    static Object recommendStore(Req r) {
        Map<String, Object> recommendation = new LinkedHashMap<>(r.json());
        State.User user = userOrGuest(r);
        if (user != null) recommendation.put("userId", user.id);
        state.recommendedStores.add(recommendation);
        return EMPTY;
    }

    /** The caller for catalogue answers: an unknown token there reads as a guest rather than 401. */
    static State.User userOrGuest(Req r) {
        for (String token : r.bearers()) {
            State.User user = state.users.get(state.tokens.get(token));
            if (user != null) return user;
        }
        return null;
    }
}
