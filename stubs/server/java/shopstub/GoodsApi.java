// Part of the stand-in for the shop backend, which cannot be had here: the market, search,
// goods, favourites, cart, coupon and flash-sale methods of the gateway.
package shopstub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import shopstub.Catalog.CouponActivity;
import shopstub.Catalog.FlashItem;
import shopstub.Catalog.FlashSale;
import shopstub.Catalog.Sku;
import shopstub.Catalog.Spu;
import shopstub.ShopState.CartLine;
import shopstub.ShopState.Member;
import shopstub.ShopState.MemberCoupon;

final class GoodsApi {

    private GoodsApi() {
    }

    static void register(ShopServer.Registry r) {
        r.pub("home.navigation", GoodsApi::navigation);
        r.pub("home.special.detail.v2", GoodsApi::specialDetail);
        r.pub("search.product.hotKeyword", GoodsApi::hotKeyword);
        r.pub("search.product", GoodsApi::search);
        r.pub("search.product.recommend", GoodsApi::recommend);
        r.pub("search.product.youMayLike", GoodsApi::youMayLike);
        r.pub("product.detail", GoodsApi::detail);
        r.pub("product.category.list.child", GoodsApi::categories);
        r.pub("product.brand.detail", GoodsApi::brands);
        r.pub("product.brand.sku.list", GoodsApi::brandSkus);
        r.pub("product.shipping.info", GoodsApi::shippingInfo);
        r.pub("shipping.list.for.spu", GoodsApi::shippingTips);
        r.pub("product.luckybag.customSkuList", GoodsApi::luckyBag);
        r.pub("product.activity.list", GoodsApi::activityList);
        r.pub("product.flashSale.get.one", GoodsApi::flashSaleOne);
        r.pub("product.flashSale.list", GoodsApi::flashSaleList);
        r.member("product.member.collect", GoodsApi::collect);
        r.member("product.member.collect.list", GoodsApi::collectList);
        r.member("product.member.collect.clear", GoodsApi::collectClear);
        r.member("product.member.statistic", GoodsApi::statistic);
        r.member("product.member.share.add", GoodsApi::shareAdd);
        r.member("product.cart.add", GoodsApi::cartAdd);
        r.member("product.cart.sku.count", GoodsApi::cartCount);
        r.member("product.cart.list", GoodsApi::cartList);
        r.member("product.cart.sku.update", GoodsApi::cartUpdate);
        r.member("product.cart.delete", GoodsApi::cartDelete);
        r.member("product.coupon.list", GoodsApi::couponList);
        r.member("product.activity.coupon.get", GoodsApi::couponGet);
        r.member("product.flashSale.remind", GoodsApi::flashSaleRemind);
    }

    // ------------------------------------------------------------------ rendering goods

    static Sku sku(Ctx c, String id) {
        Sku sku = c.cat.skus.get(id);
        if (sku == null) {
            throw Ctx.error(404, "This product does not exist");
        }
        return sku;
    }

    static Map<String, Object> price(double sale, double origin, double market, double commission) {
        double discount = origin > 0 ? Math.round((1 - sale / origin) * 100) : 0;
        return Json.obj("sale", ShopState.money(sale), "origin", origin, "market", market,
                "commission", commission, "discount", discount);
    }

    static List<Object> specPairs(Sku sku) {
        List<Object> pairs = new ArrayList<Object>();
        for (int k = 0; k < sku.specs.size() && k < sku.spu.specNames.size(); k++) {
            pairs.add(Json.list(sku.spu.specNames.get(k), sku.specs.get(k)));
        }
        return pairs;
    }

    static String specText(Sku sku) {
        return String.join(" ", sku.specs);
    }

    static Map<String, Object> flashInfo(Ctx c, FlashItem item) {
        if (item == null) {
            return null;
        }
        Sku sku = c.cat.skus.get(item.skuId);
        FlashSale fs = item.sale;
        return Json.obj("id", fs.id, "status", fs.status(c.now), "start_time", fs.start, "end_time", fs.end,
                "cover", c.img(sku.cover), "name", sku.spu.name,
                "price", price(item.price, sku.origin, sku.market, item.commission),
                "stock", Json.obj("sale", Math.min(item.residue, sku.stock), "residue", item.residue, "origin", item.origin));
    }

    /** A GoodInfo object; full adds what only the detail page reads. */
    static Map<String, Object> goodInfo(Ctx c, Sku sku, boolean full) {
        Spu spu = sku.spu;
        Map<String, Object> g = new LinkedHashMap<String, Object>();
        g.put("id", sku.id);
        g.put("sku_id", sku.id);
        g.put("spu_id", spu.id);
        g.put("name", spu.name);
        g.put("cover", c.img(sku.cover));
        g.put("category_id", spu.categoryId);
        g.put("price", price(sku.sale, sku.origin, sku.market, sku.commission));
        g.put("shipping", Json.obj("fee", spu.fee, "is_imported", spu.imported, "weight", spu.weight,
                "message", spu.imported == 1 ? "Imported goods: customs tax applies" : "Ships from India"));
        g.put("stock", Json.obj("sale", sku.stock, "residue", sku.stock, "origin", sku.stock + sku.sold));
        boolean collected = c.member != null && ShopState.setOf(c.st.favourites, c.member.id).contains(sku.id);
        g.put("count", Json.obj("sale", sku.sold, "collect", collected ? 1 : 0));
        g.put("promotion", spu.promotion == null ? null : Json.obj("type", Json.num(spu.promotion.get("type"), 0),
                "status", Json.num(spu.promotion.get("status"), 0), "value", Json.str(spu.promotion.get("value"), "")));
        g.put("flash_sale", flashInfo(c, c.cat.flashItem(sku.id, c.now)));
        g.put("only_new", sku.onlyNew <= 0 ? null : Json.obj("id", sku.id, "name", spu.name, "only_id", "N" + sku.id,
                "only_price", sku.onlyNew, "sku_code", "SKU" + sku.id, "sku_id", sku.id, "spu_code", "SPU" + spu.id, "spu_id", spu.id));
        List<Object> images = new ArrayList<Object>();
        images.add(c.img(sku.cover));
        for (String name : spu.images) {
            if (!name.equals(sku.cover)) {
                images.add(c.img(name));
            }
        }
        g.put("images", images);
        g.put("banners", images.subList(0, Math.min(5, images.size())));
        g.put("use_coupon", spu.useCoupon);
        g.put("specs", specPairs(sku));
        g.put("praise_rate", praiseRate(c, spu));
        if (full) {
            List<Object> details = new ArrayList<Object>();
            for (String name : spu.details) {
                details.add(c.img(name));
            }
            g.put("details", details);
            g.put("attrs", spu.attrs);
            List<Object> options = new ArrayList<Object>();
            for (int k = 0; k < spu.specNames.size(); k++) {
                LinkedHashSet<String> values = new LinkedHashSet<String>();
                for (Sku s : spu.skus) {
                    if (k < s.specs.size()) {
                        values.add(s.specs.get(k));
                    }
                }
                List<Object> opts = new ArrayList<Object>();
                for (String v : values) {
                    opts.add(Json.obj("name", spu.specNames.get(k), "value", v));
                }
                options.add(Json.obj("name", spu.specNames.get(k), "options", opts));
            }
            g.put("spec_options", options);
            List<Object> maps = new ArrayList<Object>();
            for (Sku s : spu.skus) {
                maps.add(Json.list(String.join("|", s.specs), s.id));
            }
            g.put("speck_maps", maps);
            Map<String, Object> brand = c.cat.brands.get(spu.brandId);
            g.put("brand", brand == null ? null : Json.obj("id", spu.brandId, "name", brand.get("enName"), "cover", c.img(Json.str(brand.get("cover"), ""))));
            List<ShopState.Comment> list = comments(c, spu, "default", false);
            List<Object> latest = new ArrayList<Object>();
            for (int k = 0; k < Math.min(3, list.size()); k++) {
                latest.add(comment(c, list.get(k)));
            }
            g.put("comment", Json.obj("count", list.size(), "list", latest));
        }
        return g;
    }

    static String praiseRate(Ctx c, Spu spu) {
        List<ShopState.Comment> list = comments(c, spu, "default", false);
        if (list.isEmpty()) {
            return "100%";
        }
        int good = 0;
        for (ShopState.Comment cm : list) {
            if (cm.score > 0) {
                good++;
            }
        }
        return Math.round(good * 100.0 / list.size()) + "%";
    }

    static List<ShopState.Comment> comments(Ctx c, Spu spu, String score, boolean withImages) {
        List<ShopState.Comment> out = new ArrayList<ShopState.Comment>();
        for (int k = c.st.comments.size() - 1; k >= 0; k--) {
            ShopState.Comment cm = c.st.comments.get(k);
            Sku sku = c.cat.skus.get(cm.skuId);
            if (sku == null || sku.spu != spu) {
                continue;
            }
            if (!"default".equals(score) && !score.isEmpty() && !score.equals(Integer.toString(cm.score))) {
                continue;
            }
            if (withImages && cm.images.isEmpty()) {
                continue;
            }
            out.add(cm);
        }
        return out;
    }

    static Map<String, Object> comment(Ctx c, ShopState.Comment cm) {
        Member m = c.st.members.get(cm.memberId);
        String name = m == null ? "Shopper" : (m.nickname.isEmpty() ? m.name : m.nickname);
        if (cm.anonymous) {
            name = "Anonymous";
        } else if (name.length() > 2) {
            name = name.charAt(0) + "***" + name.charAt(name.length() - 1);
        }
        return Json.obj("member", Json.obj("name", name, "avatar", m == null || cm.anonymous ? "" : c.img(m.avatar)),
                "score", cm.score, "content", Json.obj("message", cm.message, "images", cm.images),
                "created_at", ShopState.date(cm.time, "yyyy-MM-dd"));
    }

    /** The SKU shown for an SPU in lists: the cheapest one in stock, else the first. */
    static Sku representative(Spu spu) {
        Sku best = null;
        for (Sku s : spu.skus) {
            if (s.stock > 0 && (best == null || s.sale < best.sale)) {
                best = s;
            }
        }
        return best != null ? best : spu.skus.get(0);
    }

    static List<Object> render(Ctx c, List<Sku> skus) {
        List<Object> out = new ArrayList<Object>();
        for (Sku s : skus) {
            out.add(goodInfo(c, s, false));
        }
        return out;
    }

    static List<Sku> skusOf(Ctx c, List<String> ids) {
        List<Sku> out = new ArrayList<Sku>();
        for (String id : ids) {
            Sku s = c.cat.skus.get(id);
            if (s != null) {
                out.add(s);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ search and recommendations

    /** One SKU per visible SPU that passes the request's filters, sorted by order_by. */
    static List<Sku> find(Ctx c, Map<String, String> q) {
        String keyword = val(q, "keyword").toLowerCase(Locale.ROOT);
        String categories = val(q, "category_id");
        String skuId = val(q, "sku_id");
        String spuId = val(q, "spu_id");
        String promotionType = val(q, "promotion_type");
        String promotionId = val(q, "promotion_id");
        double from = parse(val(q, "from_price"), -1);
        double to = parse(val(q, "to_price"), -1);
        String imported = val(q, "is_imported");
        String brand = val(q, "brand_id");
        List<Sku> out = new ArrayList<Sku>();
        for (Spu spu : c.cat.spus.values()) {
            Sku sku = representative(spu);
            if (!skuId.isEmpty()) {
                sku = null;
                for (String id : skuId.split(",")) {
                    Sku s = c.cat.skus.get(id.trim());
                    if (s != null && s.spu == spu) {
                        sku = s;
                        break;
                    }
                }
                if (sku == null) {
                    continue;
                }
            } else if (spu.hidden) {
                continue;
            }
            if (!spuId.isEmpty() && !("," + spuId + ",").contains("," + spu.id + ",")) {
                continue;
            }
            if (!categories.isEmpty()) {
                boolean match = false;
                for (String cat : categories.split(",")) {
                    match |= !cat.trim().isEmpty() && c.cat.inCategory(spu, cat.trim());
                }
                if (!match) {
                    continue;
                }
            } else if (sku.isGoodieBag() && skuId.isEmpty() && promotionType.isEmpty()) {
                continue;
            }
            if (!keyword.isEmpty() && !matches(c, spu, keyword)) {
                continue;
            }
            if ((from >= 0 && sku.sale < from) || (to > 0 && sku.sale > to)) {
                continue;
            }
            if (!imported.isEmpty() && !imported.equals(Integer.toString(spu.imported))) {
                continue;
            }
            if (!brand.isEmpty() && !brand.equals(spu.brandId)) {
                continue;
            }
            if (!promotionType.isEmpty() && !promotionMatches(c, sku, promotionType)) {
                continue;
            }
            if (!promotionId.isEmpty() && !promotionIdMatches(c, sku, promotionId)) {
                continue;
            }
            out.add(sku);
        }
        sort(out, val(q, "order_by"));
        return out;
    }

    private static String val(Map<String, String> q, String key) {
        String v = q.get(key);
        return v == null || "null".equals(v) ? "" : v.trim();
    }

    private static double parse(String s, double def) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static boolean matches(Ctx c, Spu spu, String keyword) {
        StringBuilder text = new StringBuilder(spu.name).append(' ');
        text.append(c.cat.categoryName.get(spu.categoryId)).append(' ');
        text.append(c.cat.categoryName.get(c.cat.categoryParent.get(spu.categoryId))).append(' ');
        Map<String, Object> brand = c.cat.brands.get(spu.brandId);
        if (brand != null) {
            text.append(brand.get("enName")).append(' ');
        }
        for (Sku s : spu.skus) {
            text.append(String.join(" ", s.specs)).append(' ');
        }
        String hay = text.toString().toLowerCase(Locale.ROOT).replace("-", " ");
        for (String word : keyword.replace("-", " ").split("\\s+")) {
            if (!word.isEmpty() && !hay.contains(word) && !hay.contains(stem(word))) {
                return false;
            }
        }
        return true;
    }

    private static String stem(String word) {
        return word.length() > 3 && word.endsWith("s") ? word.substring(0, word.length() - 1) : word;
    }

    /** promotion_type: VIP goods for "1"/"vip"; flash-sale goods for "flash"/"2"; new-user goods for "new"/"3". */
    private static boolean promotionMatches(Ctx c, Sku sku, String type) {
        String t = type.toLowerCase(Locale.ROOT);
        if (t.equals("1") || t.contains("vip") || t.contains("bag")) {
            return sku.isGoodieBag();
        }
        if (t.equals("2") || t.contains("flash")) {
            return c.cat.flashItem(sku.id, c.now) != null;
        }
        if (t.equals("3") || t.contains("new")) {
            return sku.onlyNew > 0;
        }
        return true;
    }

    /** promotion_id: a flash-sale session or a coupon activity the goods take part in. */
    private static boolean promotionIdMatches(Ctx c, Sku sku, String id) {
        FlashSale fs = c.cat.flashSale(id);
        if (fs != null) {
            for (FlashItem item : fs.items) {
                if (c.cat.skus.get(item.skuId).spu == sku.spu) {
                    return true;
                }
            }
        }
        CouponActivity ca = c.cat.coupons.get(id);
        return ca != null && c.cat.couponApplies(ca, sku);
    }

    /** Sorts by order_by: any value naming price (asc/desc), sale, view; else newest first. */
    static void sort(List<Sku> list, String orderBy) {
        final String o = orderBy.toLowerCase(Locale.ROOT);
        Comparator<Sku> cmp;
        if (o.contains("price")) {
            cmp = Comparator.comparingDouble(s -> s.sale);
            if (o.contains("desc") || o.contains("high")) {
                cmp = cmp.reversed();
            }
        } else if (o.contains("sale") || o.contains("sold")) {
            cmp = Comparator.comparingInt((Sku s) -> s.sold).reversed();
        } else if (o.contains("view") || o.contains("hot")) {
            cmp = Comparator.comparingInt((Sku s) -> s.spu.views).reversed();
        } else {
            cmp = Comparator.comparingLong((Sku s) -> s.spu.createdAt).reversed();
        }
        Collections.sort(list, cmp.thenComparing(s -> s.id));
    }

    static Object search(Ctx c) {
        if (!c.p("keyword").isEmpty() && c.page() == 1) {
            String k = c.p("keyword").toLowerCase(Locale.ROOT);
            Integer n = c.st.keywordCounts.get(k);
            c.st.keywordCounts.put(k, n == null ? 1 : n + 1);
        }
        return c.pageOf(find(c, c.params), c.page(), c.i("per_page", 20), s -> goodInfo(c, s, false));
    }

    /** Categories the member showed interest in: viewed, collected, in the cart, bought. */
    static List<String> interests(Ctx c) {
        List<String> cats = new ArrayList<String>();
        if (c.member == null) {
            return cats;
        }
        List<String> skuIds = new ArrayList<String>(ShopState.setOf(c.st.history, c.member.id));
        Collections.reverse(skuIds);
        skuIds.addAll(ShopState.setOf(c.st.favourites, c.member.id));
        skuIds.addAll(c.st.cart(c.member.id).keySet());
        for (ShopState.Order o : c.st.orders.values()) {
            if (o.memberId.equals(c.member.id)) {
                for (ShopState.OrderLine l : o.lines) {
                    skuIds.add(l.skuId);
                }
            }
        }
        for (String id : skuIds) {
            Sku s = c.cat.skus.get(id);
            if (s != null) {
                String top = c.cat.categoryParent.containsKey(s.spu.categoryId) ? c.cat.categoryParent.get(s.spu.categoryId) : s.spu.categoryId;
                if (!cats.contains(top)) {
                    cats.add(top);
                }
            }
        }
        return cats;
    }

    /** Goods ranked by the member's interests first, then by sales. */
    static List<Sku> ranked(Ctx c, String categoryId) {
        final List<String> cats = interests(c);
        if (!categoryId.isEmpty()) {
            String top = c.cat.categoryParent.containsKey(categoryId) ? c.cat.categoryParent.get(categoryId) : categoryId;
            cats.remove(top);
            cats.add(0, top);
        }
        Map<String, String> q = new LinkedHashMap<String, String>();
        q.put("order_by", "sale");
        List<Sku> all = find(c, q);
        List<Sku> out = new ArrayList<Sku>();
        for (String cat : cats) {
            for (Sku s : all) {
                if (c.cat.inCategory(s.spu, cat) && !out.contains(s)) {
                    out.add(s);
                }
            }
        }
        for (Sku s : all) {
            if (!out.contains(s)) {
                out.add(s);
            }
        }
        return out;
    }

    static Object recommend(Ctx c) {
        return c.pageOf(ranked(c, c.p("category_id")), c.page(), c.i("per_page", 20), s -> goodInfo(c, s, false));
    }

    static Object youMayLike(Ctx c) {
        List<Sku> list = ranked(c, "");
        if (c.member != null) {
            list.removeIf(s -> c.st.cart(c.member.id).containsKey(s.id));
        }
        return c.pageOf(list, c.page(), c.i("per_page", 20), s -> goodInfo(c, s, false));
    }

    // ------------------------------------------------------------------ market pages

    static Object navigation(Ctx c) {
        Map<String, Object> nav = Json.map(c.cat.raw.get("navigation"));
        List<Object> bars = new ArrayList<Object>();
        for (String id : Json.strings(nav.get("tabs"))) {
            Map<String, Object> sp = c.cat.specials.get(id);
            if (sp != null) {
                bars.add(Json.obj("id", id, "title", sp.get("title")));
            }
        }
        return Json.obj("is_hidden", Json.bool(nav.get("is_hidden"), false) || bars.size() < 2, "navigation_bar", bars);
    }

    static Object specialDetail(Ctx c) {
        Map<String, Object> sp = c.cat.specials.get(c.p("id"));
        if (sp == null) {
            throw Ctx.error(404, "This page does not exist");
        }
        List<Object> sections = new ArrayList<Object>();
        List<Object> raw = Json.arr(sp.get("sections"));
        for (int k = 0; k < raw.size(); k++) {
            Map<String, Object> s = section(c, c.p("id"), k, Json.map(raw.get(k)));
            if (s != null) {
                sections.add(s);
            }
        }
        int perPage = c.i("per_page", 10);
        Map<String, Object> page = c.pageOf(sections, c.page(), perPage, s -> s);
        page.put("title", sp.get("title"));
        page.put("id", c.p("id"));
        return page;
    }

    /** One section of a special page, its items computed now; null drops it. */
    static Map<String, Object> section(Ctx c, String specialId, int index, Map<String, Object> s) {
        String type = Json.str(s.get("type"), "");
        Map<String, Object> style = Json.map(s.get("style"));
        String categoryId = Json.str(Json.map(s.get("search")).get("category_id"), "");
        List<Object> items = new ArrayList<Object>();
        String method = Json.str(s.get("method"), "");
        if (type.equals("banner") || type.equals("category_fixed") || type.equals("special_fixed")) {
            for (Object o : Json.arr(s.get("items"))) {
                Map<String, Object> it = Json.map(o);
                items.add(Json.obj("name", it.get("name"), "cover", c.img(Json.str(it.get("cover"), "")), "link", Json.strings(it.get("link"))));
            }
        } else if (type.equals("product_fixed")) {
            items.addAll(render(c, skusOf(c, Json.strings(s.get("skus")))));
        } else if (type.equals("product_banner")) {
            for (Object o : Json.arr(s.get("groups"))) {
                Map<String, Object> gr = Json.map(o);
                items.add(Json.obj("group", gr.get("group"), "list", render(c, skusOf(c, Json.strings(gr.get("skus"))))));
            }
        } else if (type.equals("coupon_fixed")) {
            for (String id : Json.strings(s.get("coupons"))) {
                CouponActivity ca = c.cat.coupons.get(id);
                if (ca != null) {
                    items.add(activityCoupon(c, ca));
                }
            }
        } else if (type.equals("popular_product") || type.equals("new_arrived")) {
            Map<String, String> q = new LinkedHashMap<String, String>();
            q.put("order_by", type.equals("popular_product") ? "sale" : "create");
            List<Sku> list = find(c, q);
            items.addAll(render(c, list.subList(0, Math.min(list.size(), (int) Json.num(s.get("limit"), 4)))));
        } else if (type.equals("product_search") || type.equals("product_recommend")) {
            if (method.isEmpty()) {
                method = type.equals("product_search") ? "search.product" : "search.product.recommend";
            }
            Map<String, String> q = new LinkedHashMap<String, String>();
            q.put("category_id", categoryId);
            List<Sku> list = method.equals("search.product") ? find(c, q) : ranked(c, categoryId);
            items.addAll(render(c, list.subList(0, Math.min(10, list.size()))));
        } else if (type.equals("keyword")) {
            for (String k : hotKeywords(c, 10)) {
                items.add(Json.obj("value", k));
            }
        } else if (!type.equals("blank") && !type.equals("flash_sale") && !type.equals("flash_sale_list")) {
            return null;
        }
        if ((type.equals("banner") || type.equals("popular_product") || type.equals("new_arrived")) && items.isEmpty()) {
            return null;
        }
        List<String> more = Json.strings(s.get("more"));
        return Json.obj("id", specialId + "0" + index, "special_id", specialId, "title", Json.str(s.get("title"), ""),
                "hidden", (int) Json.num(s.get("hidden"), 0), "type", type, "cover", c.img(Json.str(s.get("cover"), "")),
                "method", method,
                "style", Json.obj("column", (int) Json.num(style.get("column"), 2), "scroll", (int) Json.num(style.get("scroll"), 0),
                        "height", (int) Json.num(style.get("height"), 0)),
                "more", more.isEmpty() ? null : Json.obj("link", more),
                "search", Json.obj("category_id", categoryId),
                "filter", (int) Json.num(s.get("filter"), 0), "item", items);
    }

    static List<String> hotKeywords(Ctx c, int max) {
        List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(c.st.keywordCounts.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        List<String> out = new ArrayList<String>();
        for (Map.Entry<String, Integer> e : entries) {
            if (out.size() < max) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    static Object hotKeyword(Ctx c) {
        List<Object> sections = new ArrayList<Object>();
        sections.add(section(c, "0", 0, Json.obj("type", "keyword", "title", "Popular searches")));
        List<Object> cats = new ArrayList<Object>();
        for (Object o : c.cat.list("categories")) {
            Map<String, Object> cat = Json.map(o);
            cats.add(Json.obj("name", cat.get("name"), "cover", cat.get("cover"), "link", Json.list("category", cat.get("id"))));
        }
        sections.add(section(c, "0", 1, Json.obj("type", "category_fixed", "title", "Categories", "items", cats, "style", Json.obj("column", 4))));
        return Json.obj("search_setting", sections);
    }

    static Object categories(Ctx c) {
        String parent = c.p("parent_id");
        List<Object> out = new ArrayList<Object>();
        for (Object o : c.cat.list("categories")) {
            Map<String, Object> cat = Json.map(o);
            String id = Json.str(cat.get("id"), "");
            List<Object> child = new ArrayList<Object>();
            for (Object ch : Json.arr(cat.get("child"))) {
                Map<String, Object> cm = Json.map(ch);
                child.add(Json.obj("id", Json.str(cm.get("id"), ""), "name", cm.get("name")));
                if (id.equals(parent)) {
                    out.add(Json.obj("id", Json.str(cm.get("id"), ""), "name", cm.get("name"), "simple_name", cm.get("name"),
                            "details", "", "cover", c.img(Json.str(cat.get("cover"), "")), "child", new ArrayList<Object>()));
                }
            }
            if (parent.isEmpty() || "0".equals(parent)) {
                out.add(Json.obj("id", id, "name", cat.get("name"), "simple_name", cat.get("simple_name"),
                        "details", cat.get("details"), "cover", c.img(Json.str(cat.get("cover"), "")), "child", child));
            }
        }
        return out;
    }

    static Object brands(Ctx c) {
        List<Object> groups = new ArrayList<Object>();
        for (Object o : c.cat.list("brand_groups")) {
            Map<String, Object> g = Json.map(o);
            List<Object> detail = new ArrayList<Object>();
            for (Object b : Json.arr(g.get("brands"))) {
                Map<String, Object> bm = Json.map(b);
                detail.add(Json.obj("id", Json.str(bm.get("id"), ""), "groupId", Json.str(g.get("groupId"), ""),
                        "cnName", bm.get("cnName"), "cnDescribe", bm.get("cnDescribe"), "enName", bm.get("enName"),
                        "enDescribe", bm.get("enDescribe"), "cover", c.img(Json.str(bm.get("cover"), "")), "website", bm.get("website")));
            }
            groups.add(Json.obj("groupId", Json.str(g.get("groupId"), ""), "groupName", g.get("groupName"), "detail", detail));
        }
        return Json.obj("page", 1, "perPage", groups.size(), "totalCount", groups.size(), "totalPage", 1, "list", groups);
    }

    static Object brandSkus(Ctx c) {
        String brandId = c.p("brandId", c.p("brand_id"));
        if (!c.cat.brands.containsKey(brandId)) {
            throw Ctx.error(404, "This brand does not exist");
        }
        Map<String, String> q = new LinkedHashMap<String, String>();
        q.put("brand_id", brandId);
        q.put("order_by", "sale");
        return c.pageOf(find(c, q), Math.max(1, c.i("pageNo", 1)), c.i("pageSize", 20), s -> goodInfo(c, s, false));
    }

    static Object detail(Ctx c) {
        Sku sku = sku(c, c.p("id", c.p("sku_id")));
        if (c.member != null) {
            LinkedHashSet<String> h = ShopState.setOf(c.st.history, c.member.id);
            h.remove(sku.id);
            h.add(sku.id);
        }
        sku.spu.views++;
        return goodInfo(c, sku, true);
    }

    static Object luckyBag(Ctx c) {
        Map<String, Object> lb = Json.map(c.cat.raw.get("luckybag"));
        List<Object> earn = new ArrayList<Object>();
        for (Object o : Json.arr(lb.get("earn"))) {
            Map<String, Object> e = Json.map(o);
            earn.add(Json.obj("cover", c.img(Json.str(e.get("cover"), "")), "description", e.get("description")));
        }
        return Json.obj(
                "goody_bag_list", Json.obj("item", render(c, skusOf(c, Json.strings(lb.get("goody_bags")))), "more", Json.list("category", "5")),
                "high_profit_list", Json.obj("item", render(c, skusOf(c, Json.strings(lb.get("high_profit"))))),
                "description", Json.obj("vip_privilege", Json.obj("cover", c.img(Json.str(lb.get("privilege_cover"), ""))),
                        "vip_detail", Json.obj("title", Json.obj("title", "How VIPs earn"), "list", earn)));
    }

    // ------------------------------------------------------------------ shipping

    /** The shipping fee of some goods for a delivery type (free standard delivery from a set amount). */
    static double shippingFee(Ctx c, List<Sku> skus, double goodsAmount, int type) {
        double fee = 0;
        boolean onlyBags = true;
        for (Sku s : skus) {
            fee = Math.max(fee, s.spu.fee);
            onlyBags &= s.isGoodieBag();
        }
        if (onlyBags || goodsAmount >= c.cat.configNum("free_shipping_from", 499)) {
            fee = 0;
        }
        Map<String, Object> t = shippingType(c, type);
        return fee + Json.num(t.get("extra_fee"), 0);
    }

    static Map<String, Object> shippingType(Ctx c, int type) {
        List<Object> types = c.cat.list("shipping_types");
        for (Object o : types) {
            if (Json.num(Json.map(o).get("type"), 0) == type) {
                return Json.map(o);
            }
        }
        return Json.map(types.get(0));
    }

    static Object shippingInfo(Ctx c) {
        List<Sku> skus = new ArrayList<Sku>();
        double amount = 0;
        double weight = 0;
        int imported = 0;
        for (Object o : Json.arr(Json.tryParse(c.p("sku")))) {
            Map<String, Object> m = Json.map(o);
            Sku s = c.cat.skus.get(Json.str(m.get("id"), ""));
            int qty = Math.max(1, (int) Json.num(m.get("quantity"), 1));
            if (s != null) {
                skus.add(s);
                amount += s.sale * qty;
                weight += s.spu.weight * qty;
                imported = Math.max(imported, s.spu.imported);
            }
        }
        if (skus.isEmpty()) {
            throw Ctx.error(400, "No goods given");
        }
        if (!c.p("amount").isEmpty()) {
            amount = c.d("amount", amount);
        }
        String pin = c.p("pin_code");
        List<Object> out = new ArrayList<Object>();
        for (Object o : c.cat.list("shipping_types")) {
            Map<String, Object> t = Json.map(o);
            int type = (int) Json.num(t.get("type"), 1);
            List<Object> errors = new ArrayList<Object>();
            if (!pin.isEmpty() && !c.cat.areas.containsKey(pin)) {
                errors.add("Delivery is not available for PIN code " + pin);
            }
            List<Object> extra = new ArrayList<Object>();
            extra.add(Json.str(t.get("body"), ""));
            if (imported == 1) {
                extra.add("Imported goods: customs tax is estimated at checkout");
            }
            out.add(Json.obj("type", type, "title", t.get("title"), "tittle", t.get("title"), "body", t.get("body"),
                    "is_imported", imported, "weight", Json.str(ShopState.money(weight), "0") + " kg",
                    "fee", Json.str(ShopState.money(shippingFee(c, skus, amount, type)), "0"), "extra", extra, "errors", errors));
        }
        return Json.obj("shipping", out);
    }

    static Object shippingTips(Ctx c) {
        Spu spu = c.cat.spus.get(c.p("spu_id"));
        if (spu == null) {
            throw Ctx.error(404, "This product does not exist");
        }
        List<Object> out = new ArrayList<Object>();
        for (String tip : spu.tips) {
            out.add(Json.obj("name", tip));
        }
        out.add(Json.obj("name", "Free standard delivery from Rs " + Json.str(c.cat.configNum("free_shipping_from", 499), "")));
        return out;
    }

    // ------------------------------------------------------------------ favourites and history

    static Object collect(Ctx c) {
        Member m = c.me();
        LinkedHashSet<String> fav = ShopState.setOf(c.st.favourites, m.id);
        if ("1".equals(c.p("type"))) {
            int removed = 0;
            for (String id : c.p("sku_id").split(",")) {
                removed += fav.remove(id.trim()) ? 1 : 0;
            }
            return removed;
        }
        Sku sku = sku(c, c.p("sku_id"));
        if (fav.remove(sku.id)) {
            return 0;
        }
        fav.add(sku.id);
        return 1;
    }

    static Object collectList(Ctx c) {
        Member m = c.me();
        boolean history = "2".equals(c.p("type"));
        List<String> ids = new ArrayList<String>(ShopState.setOf(history ? c.st.history : c.st.favourites, m.id));
        Collections.reverse(ids);
        return c.pageOf(skusOf(c, ids), c.page(), c.i("per_page", 20), s -> goodInfo(c, s, false));
    }

    static Object collectClear(Ctx c) {
        Member m = c.me();
        ShopState.setOf("1".equals(c.p("type")) ? c.st.favourites : c.st.history, m.id).clear();
        return true;
    }

    static Object statistic(Ctx c) {
        Member m = c.me();
        return Json.obj("collected", new ArrayList<String>(ShopState.setOf(c.st.favourites, m.id)),
                "viewed", new ArrayList<String>(ShopState.setOf(c.st.history, m.id)),
                "shared", new ArrayList<String>(ShopState.setOf(c.st.shared, m.id)));
    }

    static Object shareAdd(Ctx c) {
        Member m = c.me();
        Sku sku = sku(c, c.p("sku_id"));
        ShopState.setOf(c.st.shared, m.id).add(sku.id);
        String store = m.storeId.isEmpty() ? "" : "&store_id=" + m.storeId;
        return Json.obj("url", c.base + "share/product?goods_id=" + sku.id + store + "&inviter=" + m.inviteCode);
    }

    // ------------------------------------------------------------------ cart

    /**
     * Unit price for a member now: the lowest of the sale price, a running flash-sale price (while
     * its stock lasts) and, for one unit bought by a member without paid orders, the new-user price.
     */
    static double unitPrice(Ctx c, Sku sku, int qty, Member m) {
        double price = sku.sale;
        FlashItem f = c.cat.flashItem(sku.id, c.now);
        if (f != null && f.sale.status(c.now) == 2 && f.residue >= qty) {
            price = Math.min(price, f.price);
        }
        if (sku.onlyNew > 0 && qty == 1 && m != null && c.st.paidOrderCount(m.id) == 0) {
            price = Math.min(price, sku.onlyNew);
        }
        return price;
    }

    static double unitCommission(Ctx c, Sku sku, int qty) {
        FlashItem f = c.cat.flashItem(sku.id, c.now);
        if (f != null && f.sale.status(c.now) == 2 && f.residue >= qty) {
            return f.commission;
        }
        return sku.commission;
    }

    static Map<String, Object> cartItem(Ctx c, CartLine l, Member m) {
        Sku sku = c.cat.skus.get(l.skuId);
        Map<String, Object> g = goodInfo(c, sku, false);
        // the flash-sale part only while that sale is on: the cart takes its price whenever it has stock left
        FlashItem flash = c.cat.flashItem(sku.id, c.now);
        Object flashSale = flash != null && flash.sale.status(c.now) == 2 ? g.get("flash_sale") : null;
        return Json.obj("cart_id", l.cartId, "selected", l.selected ? 1 : 0, "cover", g.get("cover"), "name", sku.spu.name,
                "price", g.get("price"), "price_num", unitPrice(c, sku, l.quantity, m), "flash_sale", flashSale,
                "promotion", g.get("promotion"), "quantity", l.quantity, "shipping", g.get("shipping"), "sku_id", sku.id,
                "spu_id", sku.spu.id, "speck_map", specText(sku), "specs", g.get("specs"),
                "stock", Json.obj("sale", sku.stock, "residue", sku.stock, "origin", sku.stock + sku.sold));
    }

    static Map<String, Object> cartAmount(Ctx c, Member m) {
        double selected = 0;
        double total = 0;
        double commission = 0;
        int selectedCount = 0;
        int totalCount = 0;
        List<Sku> selectedSkus = new ArrayList<Sku>();
        for (CartLine l : c.st.cart(m.id).values()) {
            Sku sku = c.cat.skus.get(l.skuId);
            double amount = unitPrice(c, sku, l.quantity, m) * l.quantity;
            total += amount;
            totalCount += l.quantity;
            if (l.selected && sku.stock > 0) {
                selected += amount;
                selectedCount += l.quantity;
                commission += unitCommission(c, sku, l.quantity) * l.quantity;
                selectedSkus.add(sku);
            }
        }
        double coupon = 0;
        for (MemberCoupon mc : usableCoupons(c, m)) {
            coupon = Math.max(coupon, couponAmount(c, c.cat.coupons.get(mc.activityId), cartGoods(c, m)));
        }
        return Json.obj("select_sku_amount", ShopState.money(selected), "cart_count", c.st.cart(m.id).size(),
                "total_amount", ShopState.money(total), "commission_amount", ShopState.money(commission),
                "coupon_amount", ShopState.money(coupon), "select_sku_count", selectedCount, "total_count", totalCount);
    }

    static Map<Sku, Integer> cartGoods(Ctx c, Member m) {
        Map<Sku, Integer> goods = new LinkedHashMap<Sku, Integer>();
        for (CartLine l : c.st.cart(m.id).values()) {
            Sku sku = c.cat.skus.get(l.skuId);
            if (l.selected && sku.stock > 0) {
                goods.put(sku, l.quantity);
            }
        }
        return goods;
    }

    static Object cartAdd(Ctx c) {
        Member m = c.me();
        Sku sku = sku(c, c.p("sku_id"));
        int qty = c.i("quantity", 1);
        if (qty < 1) {
            throw Ctx.error(400, "Quantity must be at least 1");
        }
        LinkedHashMap<String, CartLine> cart = c.st.cart(m.id);
        CartLine line = cart.get(sku.id);
        int wanted = qty + (line == null ? 0 : line.quantity);
        if (sku.stock <= 0) {
            throw Ctx.error(409, "This product is out of stock");
        }
        if (wanted > sku.stock) {
            throw Ctx.error(409, "Only " + sku.stock + " left in stock");
        }
        if (line == null) {
            line = new CartLine();
            line.cartId = c.st.nextId();
            line.skuId = sku.id;
            cart.put(sku.id, line);
        }
        line.quantity = wanted;
        line.selected = true;
        return Json.obj("cart_id", line.cartId, "quantity", line.quantity, "cart_sku_count", cartCountOf(c, m));
    }

    static int cartCountOf(Ctx c, Member m) {
        int n = 0;
        for (CartLine l : c.st.cart(m.id).values()) {
            n += l.quantity;
        }
        return n;
    }

    static Object cartCount(Ctx c) {
        return Json.obj("cart_sku_count", cartCountOf(c, c.me()));
    }

    static Object cartList(Ctx c) {
        Member m = c.me();
        Map<String, Object> out = cartAmount(c, m);
        List<Object> list = new ArrayList<Object>();
        List<Object> outOfStock = new ArrayList<Object>();
        List<CartLine> lines = new ArrayList<CartLine>(c.st.cart(m.id).values());
        Collections.reverse(lines);
        for (CartLine l : lines) {
            Sku sku = c.cat.skus.get(l.skuId);
            (sku.stock > 0 ? list : outOfStock).add(cartItem(c, l, m));
        }
        out.put("list", list);
        out.put("out_of_stock_list", outOfStock);
        return out;
    }

    static Object cartUpdate(Ctx c) {
        Member m = c.me();
        LinkedHashMap<String, CartLine> cart = c.st.cart(m.id);
        String[] ids = c.need("sku_id", "the goods").split(",");
        if (!c.p("quantity").isEmpty()) {
            CartLine l = cart.get(ids[0].trim());
            if (l == null) {
                throw Ctx.error(404, "This product is not in your cart");
            }
            int qty = c.i("quantity", l.quantity);
            Sku sku = c.cat.skus.get(l.skuId);
            if (qty < 1) {
                throw Ctx.error(400, "Quantity must be at least 1");
            }
            if (qty > sku.stock) {
                throw Ctx.error(409, "Only " + sku.stock + " left in stock");
            }
            l.quantity = qty;
        }
        if (!c.p("is_select").isEmpty()) {
            boolean sel = "1".equals(c.p("is_select"));
            for (String id : ids) {
                CartLine l = cart.get(id.trim());
                if (l != null) {
                    l.selected = sel;
                }
            }
        }
        return cartAmount(c, m);
    }

    static Object cartDelete(Ctx c) {
        Member m = c.me();
        int removed = 0;
        for (String id : c.need("sku_id", "the goods").split(",")) {
            removed += c.st.cart(m.id).remove(id.trim()) != null ? 1 : 0;
        }
        return Json.obj("removed", removed, "cart_sku_count", cartCountOf(c, m));
    }

    // ------------------------------------------------------------------ coupons

    static boolean isVip(Member m) {
        return m != null && m.level > 0;
    }

    /** A member's coupons that can still be used, expiring ones marked expired first. */
    static List<MemberCoupon> usableCoupons(Ctx c, Member m) {
        List<MemberCoupon> out = new ArrayList<MemberCoupon>();
        for (MemberCoupon mc : c.st.memberCoupons.values()) {
            if (!mc.memberId.equals(m.id)) {
                continue;
            }
            if (mc.status == 1 && mc.end <= c.now) {
                mc.status = 3;
            }
            if (mc.status == 1) {
                out.add(mc);
            }
        }
        return out;
    }

    /** The discount a coupon gives on some goods; 0 when the in-scope amount misses the minimum spend. */
    static double couponAmount(Ctx c, CouponActivity ca, Map<Sku, Integer> goods) {
        double eligible = 0;
        for (Map.Entry<Sku, Integer> e : goods.entrySet()) {
            if (c.cat.couponApplies(ca, e.getKey())) {
                eligible += unitPrice(c, e.getKey(), e.getValue(), c.member) * e.getValue();
            }
        }
        if (eligible <= 0 || eligible < ca.minimumSpend) {
            return 0;
        }
        double amount = ca.reductionType == 2 ? eligible * ca.reducedAmount / 100.0 : ca.reducedAmount;
        return ShopState.money(Math.min(amount, eligible));
    }

    static Map<Sku, Integer> parseGoods(Ctx c, String goods) {
        Map<Sku, Integer> out = new LinkedHashMap<Sku, Integer>();
        for (String part : goods.split(",")) {
            if (part.trim().isEmpty()) {
                continue;
            }
            String[] kv = part.trim().split("\\|");
            Sku sku = sku(c, kv[0].trim());
            int qty;
            try {
                qty = kv.length > 1 ? Integer.parseInt(kv[1].trim()) : 1;
            } catch (NumberFormatException e) {
                throw Ctx.error(400, "Wrong quantity");
            }
            if (qty < 1) {
                throw Ctx.error(400, "Quantity must be at least 1");
            }
            Integer had = out.get(sku);
            out.put(sku, qty + (had == null ? 0 : had));
        }
        return out;
    }

    static Map<String, Object> activityCoupon(Ctx c, CouponActivity ca) {
        boolean received = false;
        if (c.member != null) {
            for (MemberCoupon mc : c.st.memberCoupons.values()) {
                received |= mc.memberId.equals(c.member.id) && mc.activityId.equals(ca.id);
            }
        }
        long start = c.cat.baseTime - 86400;
        long end = c.cat.baseTime + 86400L * 60;
        return couponJson(c, ca, "", start, end, received ? 1 : 0, 1, 0);
    }

    static Map<String, Object> couponJson(Ctx c, CouponActivity ca, String key, long start, long end, int receive, int available, double amount) {
        return Json.obj("id", ca.id, "activity_id", ca.id, "key", key, "name", ca.name, "description", ca.description,
                "start_time", ShopState.date(start, "yyyy-MM-dd"), "end_time", ShopState.date(end, "yyyy-MM-dd"),
                "start_timestamp", start, "end_timestamp", end, "minimum_spend", ca.minimumSpend,
                "reduced_amount", ca.reducedAmount, "reduction_type", ca.reductionType, "amount", amount,
                "link", ca.link, "is_available", available, "vip_only", ca.vipOnly, "receive", receive,
                "count", Json.obj("stock", Integer.toString(c.st.couponStock.get(ca.id))));
    }

    static Map<String, Object> memberCoupon(Ctx c, MemberCoupon mc, Map<Sku, Integer> goods) {
        CouponActivity ca = c.cat.coupons.get(mc.activityId);
        double amount = goods == null ? 0 : couponAmount(c, ca, goods);
        int available = goods == null ? (mc.status == 1 ? 1 : 0) : (mc.status == 1 && amount > 0 ? 1 : 0);
        Map<String, Object> json = couponJson(c, ca, mc.key, mc.start, mc.end, 1, available, amount);
        json.put("status", mc.status);
        return json;
    }

    static Object couponList(Ctx c) {
        Member m = c.me();
        usableCoupons(c, m);
        int status = c.i("status", 0);
        Map<Sku, Integer> goods = c.p("goods").isEmpty() ? null : parseGoods(c, c.p("goods"));
        List<Object> list = new ArrayList<Object>();
        for (MemberCoupon mc : c.st.memberCoupons.values()) {
            if (!mc.memberId.equals(m.id)) {
                continue;
            }
            if (status > 0 ? mc.status != status : mc.status != 1) {
                continue;
            }
            list.add(memberCoupon(c, mc, goods));
        }
        Collections.reverse(list);
        return Json.obj("list", list, "total_count", list.size());
    }

    static Object activityList(Ctx c) {
        Sku sku = sku(c, c.p("sku_id"));
        List<CouponActivity> list = new ArrayList<CouponActivity>();
        for (CouponActivity ca : c.cat.coupons.values()) {
            if (ca.claimable && c.cat.couponApplies(ca, sku) && (ca.vipOnly == 0 || isVip(c.member))) {
                list.add(ca);
            }
        }
        return c.pageOf(list, c.page(), c.i("per_page", 20), ca -> activityCoupon(c, ca));
    }

    /** Gives a member a coupon of an activity (claim, redeem code, registration). */
    static MemberCoupon grantCoupon(ShopState st, Member m, CouponActivity ca, long now) {
        Integer stock = st.couponStock.get(ca.id);
        if (stock == null || stock <= 0) {
            throw Ctx.error(409, "This coupon has run out");
        }
        st.couponStock.put(ca.id, stock - 1);
        MemberCoupon mc = new MemberCoupon();
        mc.key = "CK" + st.nextId() + (1000 + st.random.nextInt(9000));
        mc.activityId = ca.id;
        mc.memberId = m.id;
        mc.start = now;
        mc.end = now + 86400L * ca.validDays;
        st.memberCoupons.put(mc.key, mc);
        return mc;
    }

    static Object couponGet(Ctx c) {
        Member m = c.me();
        CouponActivity ca = null;
        String code = c.p("code");
        if (!code.isEmpty()) {
            for (CouponActivity a : c.cat.coupons.values()) {
                if (code.equalsIgnoreCase(a.code)) {
                    ca = a;
                }
            }
            if (ca == null) {
                throw Ctx.error(404, "This coupon code is not valid");
            }
        } else {
            ca = c.cat.coupons.get(c.p("activity_id"));
            if (ca == null || !ca.claimable) {
                throw Ctx.error(404, "This coupon does not exist");
            }
        }
        if (ca.vipOnly == 1 && !isVip(m)) {
            throw Ctx.error(403, "This coupon is for VIP members only");
        }
        for (MemberCoupon mc : c.st.memberCoupons.values()) {
            if (mc.memberId.equals(m.id) && mc.activityId.equals(ca.id)) {
                throw Ctx.error(409, "You already have this coupon");
            }
        }
        MemberCoupon mc = grantCoupon(c.st, m, ca, c.now);
        return memberCoupon(c, mc, null);
    }

    // ------------------------------------------------------------------ flash sales

    static Map<String, Object> saleBar(Ctx c, FlashSale fs) {
        return Json.obj("id", fs.id, "title", fs.title, "status", fs.status(c.now), "start_time", fs.start, "end_time", fs.end);
    }

    static FlashSale currentSale(Ctx c) {
        FlashSale next = null;
        for (FlashSale fs : c.cat.flashSales) {
            if (fs.status(c.now) == 2) {
                return fs;
            }
            if (fs.status(c.now) == 1 && (next == null || fs.start < next.start)) {
                next = fs;
            }
        }
        return next;
    }

    static Object flashSaleOne(Ctx c) {
        FlashSale fs = currentSale(c);
        if (fs == null) {
            return null;
        }
        Map<String, Object> out = saleBar(c, fs);
        List<Object> skus = new ArrayList<Object>();
        for (FlashItem item : fs.items) {
            Map<String, Object> f = flashInfo(c, item);
            f.put("id", item.skuId);
            f.put("sku_id", item.skuId);
            f.put("flash_sale_id", fs.id);
            skus.add(f);
        }
        out.put("skus", skus);
        return out;
    }

    static Object flashSaleList(Ctx c) {
        List<Object> bars = new ArrayList<Object>();
        List<FlashSale> sessions = new ArrayList<FlashSale>(c.cat.flashSales);
        sessions.sort(Comparator.comparingLong(fs -> fs.start));
        for (FlashSale fs : sessions) {
            bars.add(saleBar(c, fs));
        }
        String id = c.p("id");
        FlashSale fs = id.isEmpty() || "-1".equals(id) ? currentSale(c) : c.cat.flashSale(id);
        if (fs == null && !sessions.isEmpty()) {
            fs = sessions.get(sessions.size() - 1);
        }
        List<Object> detail = new ArrayList<Object>();
        if (fs != null) {
            for (FlashItem item : fs.items) {
                Sku sku = c.cat.skus.get(item.skuId);
                boolean remind = c.member != null && c.st.reminders.contains(c.member.id + "|" + fs.id + "|" + sku.id);
                detail.add(Json.obj("id", sku.id, "spu_id", sku.spu.id, "name", sku.spu.name, "cover", c.img(sku.cover),
                        "flash_sale", flashInfo(c, item),
                        "stock", Json.obj("sale", sku.stock, "residue", item.residue, "origin", item.origin),
                        "remind", remind ? 1 : 0));
            }
        }
        return Json.obj("id", fs == null ? "" : fs.id, "list", bars, "detail", detail);
    }

    static Object flashSaleRemind(Ctx c) {
        Member m = c.me();
        FlashSale fs = c.cat.flashSale(c.p("flash_sale_id"));
        if (fs == null) {
            throw Ctx.error(404, "This flash sale does not exist");
        }
        if (fs.status(c.now) == 3) {
            throw Ctx.error(409, "This flash sale has ended");
        }
        Sku sku = sku(c, c.p("sku_id"));
        String phone = c.p("phone", m.mobile);
        if (!phone.matches("\\d{10}")) {
            throw Ctx.error(400, "Please enter a 10-digit mobile number");
        }
        c.st.reminders.add(m.id + "|" + fs.id + "|" + sku.id);
        return Json.obj("remind", 1, "phone", phone, "start_time", fs.start);
    }
}
