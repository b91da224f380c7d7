// Part of the stand-in for the shop backend, which cannot be had here: the catalogue and the other
// starting data, read from data/shop.json.
package shopstub;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Goods, categories, brands, pages, areas, coupon activities, flash sales and adverts. */
final class Catalog {

    static final class Spu {
        String id;
        String name;
        String categoryId;
        String brandId;
        int imported;
        double weight;
        double fee;
        boolean hidden;
        String useCoupon;
        long createdAt;
        int views;
        List<String> images;
        List<String> details;
        List<String> tips;
        List<String> specNames;
        List<List<String>> attrs = new ArrayList<List<String>>();
        Map<String, Object> promotion;
        List<Sku> skus = new ArrayList<Sku>();
    }

    static final class Sku {
        String id;
        Spu spu;
        List<String> specs;
        String cover;
        double sale;
        double origin;
        double market;
        double commission;
        double onlyNew;
        int stock;
        int sold;

        boolean isGoodieBag() {
            return spu.promotion != null && Json.num(spu.promotion.get("type"), 0) == 1;
        }
    }

    static final class FlashSale {
        String id;
        String title;
        long start;
        long end;
        List<FlashItem> items = new ArrayList<FlashItem>();

        /** 1 not started, 2 running, 3 ended. */
        int status(long now) {
            return now < start ? 1 : now < end ? 2 : 3;
        }
    }

    static final class FlashItem {
        FlashSale sale;
        String skuId;
        double price;
        double commission;
        int origin;
        int residue;
    }

    static final class CouponActivity {
        String id;
        String name;
        String description;
        double minimumSpend;
        double reducedAmount;
        int reductionType;
        int vipOnly;
        int stock;
        int validDays;
        boolean claimable;
        String code;
        List<String> scopeCategories;
        List<String> scopeSkus;
        List<String> link;
    }

    final Map<String, Object> raw;
    final Map<String, Object> config;
    final long baseTime;
    final Map<String, Spu> spus = new LinkedHashMap<String, Spu>();
    final Map<String, Sku> skus = new LinkedHashMap<String, Sku>();
    final Map<String, String> categoryParent = new LinkedHashMap<String, String>();
    final Map<String, String> categoryName = new LinkedHashMap<String, String>();
    final Map<String, Map<String, Object>> brands = new LinkedHashMap<String, Map<String, Object>>();
    final Map<String, Map<String, Object>> specials = new LinkedHashMap<String, Map<String, Object>>();
    final Map<String, String[]> areas = new LinkedHashMap<String, String[]>();
    final Map<String, CouponActivity> coupons = new LinkedHashMap<String, CouponActivity>();
    final List<FlashSale> flashSales = new ArrayList<FlashSale>();

    private Catalog(Map<String, Object> raw, long now) {
        this.raw = raw;
        this.config = Json.map(raw.get("config"));
        this.baseTime = now - now % 3600;
        for (Object o : Json.arr(raw.get("goods"))) {
            readSpu(Json.map(o), now);
        }
        for (Object o : Json.arr(raw.get("categories"))) {
            Map<String, Object> top = Json.map(o);
            String id = Json.str(top.get("id"), "");
            categoryName.put(id, Json.str(top.get("name"), ""));
            for (Object c : Json.arr(top.get("child"))) {
                Map<String, Object> child = Json.map(c);
                categoryParent.put(Json.str(child.get("id"), ""), id);
                categoryName.put(Json.str(child.get("id"), ""), Json.str(child.get("name"), ""));
            }
        }
        for (Object g : Json.arr(raw.get("brand_groups"))) {
            for (Object b : Json.arr(Json.map(g).get("brands"))) {
                Map<String, Object> brand = Json.map(b);
                brand.put("groupId", Json.map(g).get("groupId"));
                brands.put(Json.str(brand.get("id"), ""), brand);
            }
        }
        for (Object o : Json.arr(raw.get("specials"))) {
            specials.put(Json.str(Json.map(o).get("id"), ""), Json.map(o));
        }
        for (Object o : Json.arr(raw.get("areas"))) {
            List<String> a = Json.strings(o);
            areas.put(a.get(0), new String[] {a.get(1), a.get(2)});
        }
        for (Object o : Json.arr(raw.get("coupons"))) {
            readCoupon(Json.map(o));
        }
        for (Object o : Json.arr(raw.get("flash_sales"))) {
            Map<String, Object> m = Json.map(o);
            FlashSale fs = new FlashSale();
            fs.id = Json.str(m.get("id"), "");
            fs.title = Json.str(m.get("title"), "");
            fs.start = minutes(m.get("start"));
            fs.end = fs.start + (long) Json.num(m.get("minutes"), 60) * 60;
            for (Object i : Json.arr(m.get("items"))) {
                Map<String, Object> im = Json.map(i);
                FlashItem item = new FlashItem();
                item.sale = fs;
                item.skuId = Json.str(im.get("sku"), "");
                item.price = Json.num(im.get("price"), 0);
                item.commission = Json.num(im.get("commission"), 0);
                item.origin = (int) Json.num(im.get("stock"), 0);
                item.residue = item.origin;
                if (skus.containsKey(item.skuId)) {
                    fs.items.add(item);
                }
            }
            flashSales.add(fs);
        }
    }

    /** Reads the data file from the data directory. */
    static Catalog load(File dataDir, long now) {
        File file = new File(dataDir, "shop.json");
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return new Catalog(Json.map(Json.parse(text)), now);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file.getAbsolutePath(), e);
        }
    }

    /** Epoch seconds of a time given in minutes relative to the starting hour. */
    long minutes(Object value) {
        return baseTime + (long) Json.num(value, 0) * 60;
    }

    private void readSpu(Map<String, Object> m, long now) {
        Spu spu = new Spu();
        spu.id = Json.str(m.get("spu"), "");
        spu.name = Json.str(m.get("name"), "");
        spu.categoryId = Json.str(m.get("category"), "");
        spu.brandId = Json.str(m.get("brand"), "");
        spu.imported = (int) Json.num(m.get("imported"), 0);
        spu.weight = Json.num(m.get("weight"), 0);
        spu.fee = Json.num(m.get("fee"), 0);
        spu.hidden = Json.bool(m.get("hidden"), false);
        spu.useCoupon = Json.str(m.get("use_coupon"), "yes");
        spu.createdAt = now - (long) Json.num(m.get("created"), 0) * 86400L;
        spu.views = (int) Json.num(m.get("views"), 0);
        spu.images = Json.strings(m.get("images"));
        spu.details = Json.strings(m.get("details"));
        spu.tips = Json.strings(m.get("tips"));
        spu.specNames = Json.strings(m.get("spec_names"));
        for (Object a : Json.arr(m.get("attrs"))) {
            spu.attrs.add(Json.strings(a));
        }
        spu.promotion = m.get("promotion") == null ? null : Json.map(m.get("promotion"));
        for (Object o : Json.arr(m.get("skus"))) {
            Map<String, Object> sm = Json.map(o);
            Sku sku = new Sku();
            sku.id = Json.str(sm.get("id"), "");
            sku.spu = spu;
            sku.specs = Json.strings(sm.get("specs"));
            sku.cover = Json.str(sm.get("cover"), spu.images.isEmpty() ? "" : spu.images.get(0));
            sku.sale = Json.num(sm.get("sale"), 0);
            sku.origin = Json.num(sm.get("origin"), sku.sale);
            sku.market = Json.num(sm.get("market"), sku.origin);
            sku.commission = Json.num(sm.get("commission"), 0);
            sku.onlyNew = Json.num(sm.get("only_new"), 0);
            sku.stock = (int) Json.num(sm.get("stock"), 0);
            sku.sold = (int) Json.num(sm.get("sold"), 0);
            spu.skus.add(sku);
            skus.put(sku.id, sku);
        }
        spus.put(spu.id, spu);
    }

    private void readCoupon(Map<String, Object> m) {
        CouponActivity c = new CouponActivity();
        c.id = Json.str(m.get("id"), "");
        c.name = Json.str(m.get("name"), "");
        c.description = Json.str(m.get("description"), "");
        c.minimumSpend = Json.num(m.get("minimum_spend"), 0);
        c.reducedAmount = Json.num(m.get("reduced_amount"), 0);
        c.reductionType = (int) Json.num(m.get("reduction_type"), 1);
        c.vipOnly = (int) Json.num(m.get("vip_only"), 0);
        c.stock = (int) Json.num(m.get("stock"), 0);
        c.validDays = (int) Json.num(m.get("valid_days"), 30);
        c.claimable = Json.bool(m.get("claimable"), true);
        c.code = Json.str(m.get("code"), null);
        Map<String, Object> scope = Json.map(m.get("scope"));
        c.scopeCategories = scope.containsKey("categories") ? Json.strings(scope.get("categories")) : null;
        c.scopeSkus = scope.containsKey("skus") ? Json.strings(scope.get("skus")) : null;
        c.link = Json.strings(m.get("link"));
        coupons.put(c.id, c);
    }

    // ------------------------------------------------------------------ look-ups

    double configNum(String key, double def) {
        return Json.num(config.get(key), def);
    }

    List<Object> list(String key) {
        return Json.arr(raw.get(key));
    }

    /** True when the category is the given one or one of its children. */
    boolean inCategory(Spu spu, String categoryId) {
        return categoryId.equals(spu.categoryId) || categoryId.equals(categoryParent.get(spu.categoryId));
    }

    /** The flash-sale item of a SKU in the running session, else the next upcoming one. */
    FlashItem flashItem(String skuId, long now) {
        FlashItem upcoming = null;
        for (FlashSale fs : flashSales) {
            for (FlashItem item : fs.items) {
                if (!item.skuId.equals(skuId)) {
                    continue;
                }
                int status = fs.status(now);
                if (status == 2) {
                    return item;
                }
                if (status == 1 && (upcoming == null || fs.start < upcoming.sale.start)) {
                    upcoming = item;
                }
            }
        }
        return upcoming;
    }

    FlashSale flashSale(String id) {
        for (FlashSale fs : flashSales) {
            if (fs.id.equals(id)) {
                return fs;
            }
        }
        return null;
    }

    boolean couponApplies(CouponActivity c, Sku sku) {
        if ("no".equals(sku.spu.useCoupon) || sku.isGoodieBag()) {
            return false;
        }
        if (c.scopeSkus != null && c.scopeSkus.contains(sku.id)) {
            return true;
        }
        if (c.scopeCategories != null) {
            for (String cat : c.scopeCategories) {
                if (inCategory(sku.spu, cat)) {
                    return true;
                }
            }
            return false;
        }
        return c.scopeSkus == null;
    }
}
