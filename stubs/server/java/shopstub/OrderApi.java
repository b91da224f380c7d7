// Part of the stand-in for the shop backend, which cannot be had here: checkout, payment, orders,
// logistics, gifts, refunds and reviews.
package shopstub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import shopstub.Catalog.FlashItem;
import shopstub.Catalog.Sku;
import shopstub.ShopState.Address;
import shopstub.ShopState.Member;
import shopstub.ShopState.MemberCoupon;
import shopstub.ShopState.Order;
import shopstub.ShopState.OrderLine;
import shopstub.ShopState.PayBatch;
import shopstub.ShopState.Prize;
import shopstub.ShopState.Refund;

final class OrderApi {

    private OrderApi() {
    }

    static void register(ShopServer.Registry r) {
        r.member("buy.prepare", OrderApi::prepare);
        r.member("buy.submit", OrderApi::submit);
        r.member("buy.pay.prepare", OrderApi::payPrepare);
        r.member("buy.pay.v2", OrderApi::pay);
        r.member("order.member.list", OrderApi::list);
        r.member("order.member.detail", OrderApi::detail);
        r.member("order.member.cancel", OrderApi::cancel);
        r.member("order.member.delete", OrderApi::delete);
        r.member("order.member.receive", OrderApi::receive);
        r.member("order.express.track", OrderApi::track);
        r.member("order.seller.order.detail", OrderApi::sellerDetail);
        r.member("order.award.member.list", OrderApi::prizeList);
        r.member("order.member.refund.prepare", OrderApi::refundPrepare);
        r.member("order.member.refund", OrderApi::refundApply);
        r.member("order.member.refund.list", c -> refundList(c, false));
        r.member("order.seller.refund.list", c -> refundList(c, true));
        r.member("order.member.refund.detail", c -> refundDetail(c, false));
        r.member("order.seller.refund.detail", c -> refundDetail(c, true));
        r.member("product.comment.add", OrderApi::commentAdd);
        r.pub("product.comment.list", OrderApi::commentList);
    }

    static final String[] STATE_DESC = {"Cancelled", "Awaiting payment", "Awaiting shipment", "Shipped", "Completed"};

    // ------------------------------------------------------------------ pricing an order

    /** The priced order a buy.prepare or buy.submit request describes. */
    static final class Quote {
        Map<Sku, Integer> goods;
        Map<Sku, Double> unit = new LinkedHashMap<Sku, Double>();
        Address address;
        MemberCoupon coupon;
        double couponAmount;
        Prize prize;
        int shippingType;
        double goodsAmount;
        double discount;
        double shippingFee;
        double tax;
        double commission;
        double orderAmount;
        int quantity;
        boolean goodieBag;
    }

    static Quote quote(Ctx c, Member m) {
        Quote q = new Quote();
        q.goods = GoodsApi.parseGoods(c, c.need("goods", "the goods to buy"));
        if (q.goods.isEmpty()) {
            throw Ctx.error(400, "Please choose the goods to buy");
        }
        double imported = 0;
        for (Map.Entry<Sku, Integer> e : q.goods.entrySet()) {
            Sku sku = e.getKey();
            int qty = e.getValue();
            if (sku.stock < qty) {
                throw Ctx.error(409, sku.stock <= 0 ? sku.spu.name + " is out of stock" : "Only " + sku.stock + " of " + sku.spu.name + " left");
            }
            double price = GoodsApi.unitPrice(c, sku, qty, m);
            q.unit.put(sku, price);
            double amount = price * qty;
            q.goodsAmount += amount;
            q.quantity += qty;
            q.commission += GoodsApi.unitCommission(c, sku, qty) * qty;
            if (sku.isGoodieBag()) {
                q.goodieBag = true;
                q.discount += amount * Json.num(sku.spu.promotion.get("value"), 0) / 100.0;
            }
            if (sku.spu.imported == 1) {
                imported += amount;
            }
        }
        q.goodsAmount = ShopState.money(q.goodsAmount);
        q.discount = ShopState.money(q.discount);
        List<Address> book = c.st.addressBook(m.id);
        String addressId = c.p("address_id");
        for (Address a : book) {
            if (addressId.isEmpty() ? a.isDefault : a.id.equals(addressId)) {
                q.address = a;
            }
        }
        if (q.address == null && !addressId.isEmpty()) {
            throw Ctx.error(404, "This address does not exist");
        }
        if (q.address == null && !book.isEmpty()) {
            q.address = book.get(0);
        }
        q.shippingType = c.i("shipping_type", 1);
        q.shippingType = (int) Json.num(GoodsApi.shippingType(c, q.shippingType).get("type"), 1);
        String key = c.p("coupon_key");
        if (!q.goodieBag && !"0".equals(c.p("use_coupon"))) {
            if (!key.isEmpty()) {
                MemberCoupon mc = c.st.memberCoupons.get(key);
                if (mc == null || !mc.memberId.equals(m.id) || mc.status != 1 || mc.end <= c.now) {
                    throw Ctx.error(409, "This coupon cannot be used");
                }
                double amount = GoodsApi.couponAmount(c, c.cat.coupons.get(mc.activityId), q.goods);
                if (amount <= 0) {
                    throw Ctx.error(409, "This coupon does not apply to these goods");
                }
                q.coupon = mc;
                q.couponAmount = amount;
            } else {
                for (MemberCoupon mc : GoodsApi.usableCoupons(c, m)) {
                    double amount = GoodsApi.couponAmount(c, c.cat.coupons.get(mc.activityId), q.goods);
                    if (amount > q.couponAmount) {
                        q.coupon = mc;
                        q.couponAmount = amount;
                    }
                }
            }
        }
        String awardId = c.p("award_id");
        if (!awardId.isEmpty()) {
            Prize p = c.st.prizes.get(awardId);
            if (p == null || !p.memberId.equals(m.id) || !p.orderId.isEmpty() || p.deadline <= c.now) {
                throw Ctx.error(409, "This gift cannot be used");
            }
            if (q.goodsAmount < p.condition) {
                throw Ctx.error(409, "Add goods worth Rs " + Json.str(p.condition, "") + " to get this gift");
            }
            q.prize = p;
        }
        if (q.address != null) {
            q.shippingFee = GoodsApi.shippingFee(c, new ArrayList<Sku>(q.goods.keySet()), q.goodsAmount - q.discount, q.shippingType);
        }
        q.tax = ShopState.money(imported * c.cat.configNum("import_tax_rate", 0.1));
        q.commission = ShopState.money(q.commission);
        q.orderAmount = ShopState.money(Math.max(0, q.goodsAmount - q.discount - q.couponAmount + q.shippingFee + q.tax));
        return q;
    }

    static Map<String, Object> prizeJson(Ctx c, Prize p, double amount) {
        Sku sku = c.cat.skus.get(p.skuId);
        return Json.obj("id", p.id, "sku_detail", GoodsApi.goodInfo(c, sku, false),
                "deadline", "Valid until " + ShopState.date(p.deadline, "yyyy-MM-dd"),
                "available", amount >= p.condition ? 1 : 0,
                "condition", Json.str(p.condition, ""));
    }

    static Object prepare(Ctx c) {
        Member m = c.me();
        Quote q = quote(c, m);
        List<Object> goods = new ArrayList<Object>();
        for (Map.Entry<Sku, Integer> e : q.goods.entrySet()) {
            Map<String, Object> g = GoodsApi.goodInfo(c, e.getKey(), false);
            g.put("quantity", e.getValue());
            Map<String, Object> price = GoodsApi.price(q.unit.get(e.getKey()), e.getKey().origin, e.getKey().market,
                    GoodsApi.unitCommission(c, e.getKey(), e.getValue()));
            g.put("price", price);
            goods.add(g);
        }
        Map<String, Object> coupon = null;
        if (q.coupon != null) {
            coupon = GoodsApi.memberCoupon(c, q.coupon, q.goods);
        }
        return Json.obj("goods_list", goods, "address_info", q.address == null ? null : AccountApi.addressJson(q.address),
                "coupon", coupon, "award", q.prize == null ? null : prizeJson(c, q.prize, q.goodsAmount),
                "shipping_fee", q.shippingFee, "shipping_type", q.shippingType, "goods_quantity", q.quantity,
                "goods_amount", q.goodsAmount, "discount", q.discount, "tax_amount", q.tax, "estimated_tax", q.tax,
                "order_amount", q.orderAmount, "commission", Json.str(q.commission, "0"), "coupon_amount", q.couponAmount);
    }

    /** The store an order is placed in: the one named if it exists, else the inviter's, else the shop's own. */
    static String[] storeFor(Ctx c, Member m) {
        Member owner = c.st.storeOwner(c.p("store_id"));
        if (owner == null) {
            Member inviter = c.st.members.get(m.inviterId);
            if (inviter != null && !inviter.storeId.isEmpty()) {
                owner = inviter;
            }
        }
        if (owner == null) {
            return new String[] {"1", Json.str(c.cat.config.get("store_name"), "Shop")};
        }
        return new String[] {owner.storeId, owner.storeName};
    }

    static Object submit(Ctx c) {
        Member m = c.me();
        Quote q = quote(c, m);
        if (q.address == null) {
            throw Ctx.error(400, "Please add a delivery address");
        }
        Order o = new Order();
        o.id = c.st.nextId();
        o.sn = c.st.serial("SO", c.now);
        o.paySn = c.st.serial("PS", c.now);
        o.memberId = m.id;
        String[] store = storeFor(c, m);
        o.storeId = store[0];
        o.storeName = store[1];
        o.addTime = c.now;
        o.goodsAmount = q.goodsAmount;
        o.discount = q.discount;
        o.shippingFee = q.shippingFee;
        o.tax = q.tax;
        o.commission = q.commission;
        o.orderAmount = q.orderAmount;
        o.shippingType = q.shippingType;
        o.message = c.p("order_message");
        o.fromCart = "1".equals(c.p("cart"));
        Address snap = new Address();
        snap.id = q.address.id;
        snap.trueName = q.address.trueName;
        snap.state = q.address.state;
        snap.city = q.address.city;
        snap.pin = q.address.pin;
        snap.address = q.address.address;
        snap.tel = q.address.tel;
        snap.mob = q.address.mob;
        o.address = snap;
        for (Map.Entry<Sku, Integer> e : q.goods.entrySet()) {
            Sku sku = e.getKey();
            OrderLine l = line(c, o, sku, e.getValue(), q.unit.get(sku));
            FlashItem f = c.cat.flashItem(sku.id, c.now);
            if (f != null && f.sale.status(c.now) == 2 && q.unit.get(sku) == f.price) {
                f.residue -= l.num;
                l.flash = true;
                l.flashId = f.sale.id;
            }
            sku.stock -= l.num;
            o.lines.add(l);
        }
        if (q.coupon != null) {
            q.coupon.status = 2;
            q.coupon.orderId = o.id;
            o.couponKey = q.coupon.key;
            o.couponAmount = q.couponAmount;
        }
        if (q.prize != null) {
            q.prize.orderId = o.id;
            o.prizeId = q.prize.id;
            Sku gift = c.cat.skus.get(q.prize.skuId);
            OrderLine l = line(c, o, gift, 1, 0);
            l.promotionType = 3;
            l.margin = 0;
            o.lines.add(l);
        }
        if (o.fromCart) {
            for (Sku sku : q.goods.keySet()) {
                c.st.cart(m.id).remove(sku.id);
            }
        }
        c.st.orders.put(o.id, o);
        PayBatch batch = new PayBatch();
        batch.paySn = o.paySn;
        batch.memberId = m.id;
        batch.orderIds.add(o.id);
        c.st.payBatches.put(batch.paySn, batch);
        return payBean(c, m, batch);
    }

    static OrderLine line(Ctx c, Order o, Sku sku, int num, double unit) {
        OrderLine l = new OrderLine();
        l.recId = c.st.nextId();
        l.skuId = sku.id;
        l.spuId = sku.spu.id;
        l.name = sku.spu.name;
        l.image = sku.cover;
        l.price = sku.origin;
        l.salePrice = unit;
        l.num = num;
        l.margin = ShopState.money(GoodsApi.unitCommission(c, sku, num) * num);
        l.promotionType = sku.isGoodieBag() ? 1 : 0;
        for (int k = 0; k < sku.specs.size() && k < sku.spu.specNames.size(); k++) {
            l.specs.add(new String[] {sku.spu.specNames.get(k), sku.specs.get(k)});
        }
        return l;
    }

    static Map<String, Object> payBean(Ctx c, Member m, PayBatch batch) {
        return Json.obj("pay_sn", batch.paySn, "pay_amount", c.st.batchAmount(batch), "member_balance", m.available,
                "payment_code", "paytm", "order_id", batch.orderIds.get(0),
                "payment_difference", Json.obj("COD", m.cod == 1 ? c.cat.configNum("cod_fee", 0) : 0));
    }

    static PayBatch batch(Ctx c, Member m) {
        String paySn = c.p("pay_sn");
        if (paySn.isEmpty() && !c.p("order_id").isEmpty()) {
            Order o = c.st.orders.get(c.p("order_id"));
            paySn = o == null ? "" : o.paySn;
        }
        PayBatch batch = c.st.payBatches.get(paySn);
        if (batch == null || !batch.memberId.equals(m.id)) {
            throw Ctx.error(404, "This order does not exist");
        }
        if (c.st.batchAmount(batch) <= 0) {
            boolean open = false;
            for (String id : batch.orderIds) {
                open |= c.st.orders.get(id).state == 10;
            }
            if (!open) {
                throw Ctx.error(409, "This order is not awaiting payment");
            }
        }
        return batch;
    }

    static Object payPrepare(Ctx c) {
        Member m = c.me();
        return payBean(c, m, batch(c, m));
    }

    static Object pay(Ctx c) {
        Member m = c.me();
        PayBatch batch = batch(c, m);
        double amount = c.st.batchAmount(batch);
        String code = c.p("payment_code");
        Map<String, Object> out = Json.obj("payment_code", code, "paid", "0", "pay_unique_id", batch.paySn,
                "online_pay_amount", Json.str(amount, "0"), "redirect_url", "", "paytm", "", "pay_sn", batch.paySn);
        if ("balance".equalsIgnoreCase(code)) {
            AccountApi.checkPayPassword(m, c.p("pay_password"));
            if (m.available < amount) {
                throw Ctx.error(409, "Your balance is not enough for this order");
            }
            c.st.addLog(m, "order_pay", -amount, 0, "Payment for " + batch.paySn, c.now);
            c.st.markPaid(batch, "balance", c.now);
            out.put("payment_code", "balance");
            out.put("paid", "1");
            out.put("online_pay_amount", "0");
        } else if ("COD".equalsIgnoreCase(code)) {
            if (m.cod != 1) {
                throw Ctx.error(403, "Cash on delivery is not available for your account");
            }
            double fee = c.cat.configNum("cod_fee", 0);
            for (String id : batch.orderIds) {
                Order o = c.st.orders.get(id);
                if (o.state == 10 && o.codFee == 0) {
                    o.codFee = fee;
                    o.orderAmount = ShopState.money(o.orderAmount + fee);
                }
            }
            out.put("online_pay_amount", Json.str(c.st.batchAmount(batch), "0"));
            c.st.markPaid(batch, "COD", c.now);
            out.put("payment_code", "COD");
            out.put("paid", "0");
        } else if ("paytm".equalsIgnoreCase(code)) {
            ShopState.WebPayment p = PayPage.create(c, m, batch.paySn, null, amount);
            out.put("payment_code", "paytm");
            out.put("pay_unique_id", p.id);
            out.put("redirect_url", c.base + "pay/page?id=" + p.id);
            out.put("paytm", PayPage.html(c.base, p, m));
        } else {
            throw Ctx.error(400, "Please choose a payment method");
        }
        return out;
    }

    // ------------------------------------------------------------------ orders

    static String paymentName(String code) {
        if ("balance".equals(code)) {
            return "Balance";
        }
        if ("COD".equals(code)) {
            return "Cash on delivery";
        }
        if ("paytm".equals(code)) {
            return "Paytm";
        }
        return "";
    }

    static boolean refundable(Ctx c, Order o) {
        if (o.state == 20 || o.state == 30) {
            return true;
        }
        return o.state == 40 && c.now <= o.finishedTime + 86400L * (long) c.cat.configNum("refund_days", 7);
    }

    static Order order(Ctx c, Member m, boolean asSeller) {
        Order o = c.st.orders.get(c.p("order_id"));
        boolean allowed = o != null && !o.deleted && (o.memberId.equals(m.id) || (asSeller && o.storeId.equals(m.storeId)));
        if (!allowed) {
            throw Ctx.error(404, "This order does not exist");
        }
        return o;
    }

    static Map<String, Object> orderJson(Ctx c, Order o) {
        Member buyer = c.st.members.get(o.memberId);
        boolean refund = refundable(c, o);
        int goodsCount = 0;
        List<Object> lines = new ArrayList<Object>();
        for (OrderLine l : o.lines) {
            goodsCount += l.num;
            List<Object> specs = new ArrayList<Object>();
            for (String[] s : l.specs) {
                specs.add(Json.obj("key", s[0], "value", s[1]));
            }
            Refund r = c.st.refunds.get(l.refundId);
            ShopState.Comment review = null;
            for (ShopState.Comment cm : c.st.comments) {
                if (o.id.equals(cm.orderId) && l.skuId.equals(cm.skuId)) {
                    review = cm;
                }
            }
            String img = c.img(l.image);
            // A line not reviewed yet has no score (null), so the app's review form keeps its own default.
            lines.add(Json.obj("rec_id", l.recId, "id", l.recId, "order_id", o.id, "goods_id", l.skuId, "spu_id", l.spuId,
                    "goods_name", l.name, "goods_price", l.price, "goods_margin", l.margin, "goods_num", l.num,
                    "goods_image", img, "goods_image_default", img, "goods_image_60", img, "goods_image_240", img,
                    "goods_pay_price", Json.str(ShopState.money(l.salePrice * l.num), "0"), "goods_sale_price", l.salePrice,
                    "goods_type", l.promotionType == 3 ? "3" : "1", "promotion_type", l.promotionType,
                    "promotions_id", l.flashId, "gc_id", c.cat.skus.get(l.skuId).spu.categoryId,
                    "goods_type_desc", l.promotionType == 3 ? "Gift" : l.promotionType == 1 ? "VIP goodie bag" : "",
                    "refund_state_desc", r == null ? "" : refundStateDesc(r.state),
                    "award_expired_desc", l.promotionType == 3 ? "Gift" : "",
                    "refund_state", l.refundState, "refund_id", l.refundId,
                    "if_buyer_refund", refund && l.refundState == 0 && l.promotionType != 3, "if_buyer_return", false,
                    "isanonymous", 0, "score", review == null ? null : review.score, "comment", review == null ? "" : review.message,
                    "image", "", "images", review == null ? new ArrayList<String>() : review.images, "goods_spec_name", specs));
        }
        Address a = o.address;
        String area = a == null ? "" : a.city + ", " + a.state;
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        json.put("order_id", o.id);
        json.put("id", o.id);
        json.put("order_sn", o.sn);
        json.put("pay_sn", o.paySn);
        json.put("store_id", o.storeId);
        json.put("store_name", o.storeName);
        json.put("buyer_id", o.memberId);
        json.put("buyer_name", buyer == null ? "" : (buyer.nickname.isEmpty() ? buyer.name : buyer.nickname));
        json.put("buyer_email", buyer == null ? "" : buyer.email);
        json.put("add_time", o.addTime);
        json.put("payment_code", o.paymentCode);
        json.put("payment_name", paymentName(o.paymentCode));
        json.put("payment_time", o.paymentTime);
        json.put("finnshed_time", o.finishedTime);
        json.put("goods_amount", o.goodsAmount);
        json.put("discount", o.discount);
        json.put("coupon_key", o.couponKey);
        json.put("coupon_amount", o.couponAmount);
        json.put("shipping_fee", o.shippingFee);
        json.put("tax_amount", o.tax);
        json.put("estimated_tax", o.tax);
        json.put("order_amount", o.orderAmount);
        json.put("amount", Json.str(o.orderAmount, "0"));
        json.put("commission", o.commission);
        json.put("payment_difference", o.codFee);
        json.put("order_state", o.state);
        json.put("status", o.state);
        json.put("state_desc", STATE_DESC[o.state / 10] + ("COD".equals(o.paymentCode) && o.state == 20 ? " (cash on delivery)" : ""));
        long deadline = o.addTime + (long) c.cat.configNum("cancel_unpaid_after_seconds", 86400);
        long left = Math.max(0, deadline - c.now);
        json.put("order_cancel_day", Json.str(c.cat.configNum("cancel_unpaid_after_seconds", 86400) / 86400.0, "1"));
        json.put("order_cancel_day_remain", o.state == 10 ? (left / 3600) + "h " + (left % 3600 / 60) + "m" : "");
        json.put("shipping_code", o.shippingCode);
        json.put("goods_count", goodsCount);
        json.put("type", o.fromCart ? "cart" : "buy_now");
        json.put("info", o.message);
        json.put("extend_order_common", Json.obj("order_id", o.id, "store_id", o.storeId, "shipping_time", o.shippingTime,
                "order_message", o.message, "reciver_name", a == null ? "" : a.trueName,
                "reciver_info", Json.obj("phone", a == null ? "" : a.mob, "tel_phone", a == null ? "" : a.tel,
                        "address", a == null ? "" : a.address, "pin_code", a == null ? "" : a.pin, "area", area)));
        json.put("extend_order_goods", lines);
        json.put("if_pay", o.state == 10);
        json.put("if_buyer_cancel", o.state == 10);
        json.put("if_delete", o.state == 0 || o.state == 40);
        json.put("if_receive", o.state == 30);
        json.put("if_evaluation", o.state == 40 && !o.evaluated);
        json.put("if_deliver", o.state == 30 || o.state == 40);
        json.put("if_buyer_refund", refund);
        json.put("if_buyer_return", false);
        json.put("if_refund_cancel", false);
        json.put("if_buyer_refund_cancel", false);
        json.put("if_buyer_return_cancel", false);
        json.put("if_confirm_later", false);
        return json;
    }

    static Object list(Ctx c) {
        Member m = c.me();
        String state = c.p("order_state");
        String key = c.p("search_key").toLowerCase(Locale.ROOT);
        List<Order> list = new ArrayList<Order>();
        for (Order o : c.st.orders.values()) {
            if (!o.memberId.equals(m.id) || o.deleted) {
                continue;
            }
            if (!state.isEmpty() && !"0".equals(state) && !state.equals(Integer.toString(o.state))) {
                continue;
            }
            if (!key.isEmpty()) {
                boolean match = o.sn.toLowerCase(Locale.ROOT).contains(key) || o.id.equals(key);
                for (OrderLine l : o.lines) {
                    match |= l.name.toLowerCase(Locale.ROOT).contains(key);
                }
                if (!match) {
                    continue;
                }
            }
            list.add(o);
        }
        Collections.reverse(list);
        return c.pageOf(list, c.page(), c.i("per_page", 10), o -> orderJson(c, o));
    }

    static Object detail(Ctx c) {
        return orderJson(c, order(c, c.me(), false));
    }

    static Object sellerDetail(Ctx c) {
        return orderJson(c, order(c, c.me(), true));
    }

    static Object cancel(Ctx c) {
        Order o = order(c, c.me(), false);
        if (o.state != 10) {
            throw Ctx.error(409, "Only orders awaiting payment can be cancelled");
        }
        c.st.cancelOrder(o, c.now);
        return true;
    }

    static Object delete(Ctx c) {
        Order o = order(c, c.me(), false);
        if (o.state != 0 && o.state != 40) {
            throw Ctx.error(409, "Only cancelled or completed orders can be deleted");
        }
        o.deleted = true;
        return true;
    }

    static Object receive(Ctx c) {
        Order o = order(c, c.me(), false);
        if (o.state != 30) {
            throw Ctx.error(409, o.state == 20 ? "This order has not been shipped yet" : "This order cannot be received");
        }
        o.state = 40;
        o.finishedTime = c.now;
        return true;
    }

    static Object track(Ctx c) {
        Member m = c.me();
        Order o = c.st.orders.get(c.p("order_id"));
        if (o == null || (!o.memberId.equals(m.id) && !o.storeId.equals(m.storeId))) {
            throw Ctx.error(404, "This order does not exist");
        }
        List<Object> parcels = new ArrayList<Object>();
        if (o.state < 30 || o.shippingTime == 0) {
            return parcels;
        }
        // Imported goods come from abroad in a parcel of their own: one parcel per origin, the first
        // with the order's tracking number, the second with that number and "-2".
        for (int imported = 0; imported <= 1; imported++) {
            List<Object> goods = new ArrayList<Object>();
            for (OrderLine l : o.lines) {
                if (c.cat.skus.get(l.skuId).spu.imported != imported) {
                    continue;
                }
                List<Object> specs = new ArrayList<Object>();
                for (String[] s : l.specs) {
                    specs.add(Json.obj("key", s[0], "value", s[1]));
                }
                goods.add(Json.obj("goods_id", l.skuId, "goods_name", l.name, "goods_num", l.num, "goods_sale_price", l.salePrice,
                        "goods_image", c.img(l.image), "goods_spec_name", specs));
            }
            if (goods.isEmpty()) {
                continue;
            }
            String code = o.shippingCode + (parcels.isEmpty() ? "" : "-2");
            String city = o.address == null ? "your city" : o.address.city;
            List<Object[]> events = new ArrayList<Object[]>();
            events.add(new Object[] {o.paymentTime, "Order packed at the warehouse"});
            events.add(new Object[] {o.shippingTime, "Handed to Shop Express, tracking number " + code});
            events.add(new Object[] {o.shippingTime + 1800, "Left the sorting centre"});
            events.add(new Object[] {o.shippingTime + 6 * 3600, "Arrived in " + city});
            if (o.state == 40) {
                events.add(new Object[] {o.finishedTime, "Delivered to " + (o.address == null ? "you" : o.address.trueName)});
            }
            Map<String, Object> grouped = new LinkedHashMap<String, Object>();
            for (int k = events.size() - 1; k >= 0; k--) {
                long t = (Long) events.get(k)[0];
                if (t > c.now) {
                    continue;
                }
                String day = ShopState.date(t, "yyyy-MM-dd");
                List<Object> list = Json.arr(grouped.get(day));
                list.add(Json.obj("time", ShopState.date(t, "HH:mm"), "msg", events.get(k)[1]));
                grouped.put(day, list);
            }
            parcels.add(Json.obj("order_id", o.id, "express_code", code, "provider_code", "SXP",
                    "provider_name", "Shop Express", "detail_grouped", grouped, "goods", goods));
        }
        return parcels;
    }

    static Object prizeList(Ctx c) {
        Member m = c.me();
        double amount = c.d("product_amount", 0);
        List<Prize> list = new ArrayList<Prize>();
        for (Prize p : c.st.prizes.values()) {
            if (p.memberId.equals(m.id) && p.orderId.isEmpty() && p.deadline > c.now) {
                list.add(p);
            }
        }
        return c.pageOf(list, c.page(), c.i("per_page", 10), p -> prizeJson(c, p, amount));
    }

    // ------------------------------------------------------------------ refunds

    static String refundStateDesc(int state) {
        switch (state) {
            case 1: return "Refund requested";
            case 2: return "Refund approved";
            case 3: return "Refunded";
            case 4: return "Refund declined";
            default: return "";
        }
    }

    static OrderLine orderLine(Ctx c, Order o) {
        String goodsId = c.p("goods_id");
        for (OrderLine l : o.lines) {
            if (l.skuId.equals(goodsId) || l.recId.equals(goodsId)) {
                return l;
            }
        }
        throw Ctx.error(404, "This product is not in the order");
    }

    /** What a line may get back: its share of what was paid (goods after discounts, plus fees before shipping). */
    static double maxRefund(Order o, OrderLine line) {
        double lines = 0;
        for (OrderLine l : o.lines) {
            lines += l.salePrice * l.num;
        }
        if (lines <= 0) {
            return 0;
        }
        double paid = o.orderAmount - o.codFee;
        if (o.state != 20) {
            paid -= o.shippingFee;
        }
        return ShopState.money(Math.max(0, paid) * line.salePrice * line.num / lines);
    }

    static OrderLine refundableLine(Ctx c, Order o) {
        if (!refundable(c, o)) {
            throw Ctx.error(409, "A refund can no longer be requested for this order");
        }
        OrderLine l = orderLine(c, o);
        if (l.promotionType == 3) {
            throw Ctx.error(409, "Gifts cannot be refunded");
        }
        if (l.refundState != 0) {
            throw Ctx.error(409, "A refund was already requested for this product");
        }
        return l;
    }

    static Object refundPrepare(Ctx c) {
        Order o = order(c, c.me(), false);
        OrderLine l = refundableLine(c, o);
        List<Object> specs = new ArrayList<Object>();
        for (String[] s : l.specs) {
            specs.add(Json.obj("key", s[0], "value", s[1]));
        }
        Map<String, Object> goods = Json.obj("goods_id", l.skuId, "rec_id", l.recId, "goods_name", l.name,
                "goods_image_240", c.img(l.image), "goods_sale_price", Json.str(l.salePrice, "0"),
                "goods_price", Json.str(l.price, "0"), "goods_num", l.num, "goods_spec_name", specs);
        return Json.obj("max_refund_amount", maxRefund(o, l), "refund_reason", c.cat.list("refund_reasons"),
                "order", Json.obj("order_id", o.id, "order_sn", o.sn, "extend_order_goods", Json.list(goods)));
    }

    static Object refundApply(Ctx c) {
        Member m = c.me();
        Order o = order(c, m, false);
        OrderLine l = refundableLine(c, o);
        String reasonInfo = null;
        for (Object r : c.cat.list("refund_reasons")) {
            if (c.p("reason_id").equals(Json.str(Json.map(r).get("reason_id"), ""))) {
                reasonInfo = Json.str(Json.map(r).get("reason_info"), "");
            }
        }
        if (reasonInfo == null) {
            throw Ctx.error(400, "Please choose a reason");
        }
        int num = c.i("goods_num", l.num);
        if (num < 1 || num > l.num) {
            throw Ctx.error(400, "Please enter a quantity from 1 to " + l.num);
        }
        double max = maxRefund(o, l);
        double amount = c.d("amount", -1);
        if (amount < 0 || amount > max) {
            throw Ctx.error(400, "The refund amount must be between 0 and " + Json.str(max, "0"));
        }
        Refund r = new Refund();
        r.id = c.st.nextId();
        r.sn = c.st.serial("RF", c.now);
        r.orderId = o.id;
        r.recId = l.recId;
        r.memberId = m.id;
        r.storeId = o.storeId;
        r.goodsNum = num;
        r.amount = ShopState.money(amount);
        r.reasonId = c.p("reason_id");
        r.reasonInfo = reasonInfo;
        r.message = c.p("message");
        for (String url : c.p("image").split(",")) {
            if (!url.trim().isEmpty()) {
                r.pics.add(url.trim());
            }
        }
        r.addTime = c.now;
        r.progress.add(new String[] {"Refund requested", "Waiting for the seller to review your request", Long.toString(c.now)});
        c.st.refunds.put(r.id, r);
        l.refundState = 1;
        l.refundId = r.id;
        return Json.obj("refund_id", r.id, "refund_sn", r.sn);
    }

    static Map<String, Object> refundRow(Ctx c, Refund r) {
        Order o = c.st.orders.get(r.orderId);
        OrderLine l = null;
        for (OrderLine x : o.lines) {
            if (x.recId.equals(r.recId)) {
                l = x;
            }
        }
        Member buyer = c.st.members.get(r.memberId);
        List<Object> specs = new ArrayList<Object>();
        for (String[] s : l.specs) {
            specs.add(Json.obj("key", s[0], "value", s[1]));
        }
        return Json.obj("refund_id", r.id, "refund_sn", r.sn, "order_id", o.id, "order_sn", o.sn,
                "buyer_name", buyer == null ? "" : (buyer.nickname.isEmpty() ? buyer.name : buyer.nickname),
                "store_name", o.storeName, "refund_type", 1, "refund_state", r.state,
                "refund_state_desc", refundStateDesc(r.state), "add_time", r.addTime,
                "goods_id", l.skuId, "goods_name", l.name, "goods_image", c.img(l.image), "goods_price", l.salePrice,
                "goods_num", r.goodsNum, "refund_end_date", r.endTime, "refund_amount", r.amount, "goods_spec_name", specs);
    }

    static Object refundList(Ctx c, boolean seller) {
        Member m = c.me();
        boolean finished = "2".equals(c.p("type"));
        List<Refund> list = new ArrayList<Refund>();
        for (Refund r : c.st.refunds.values()) {
            boolean mine = seller ? !m.storeId.isEmpty() && r.storeId.equals(m.storeId) : r.memberId.equals(m.id);
            if (mine && (r.state >= 3) == finished) {
                list.add(r);
            }
        }
        Collections.reverse(list);
        return c.pageOf(list, c.page(), c.i("per_page", 10), r -> refundRow(c, r));
    }

    static Object refundDetail(Ctx c, boolean seller) {
        Member m = c.me();
        Refund r = c.st.refunds.get(c.p("refund_id"));
        boolean allowed = r != null && (seller ? r.storeId.equals(m.storeId) : r.memberId.equals(m.id));
        if (!allowed) {
            throw Ctx.error(404, "This refund does not exist");
        }
        Map<String, Object> row = refundRow(c, r);
        Order o = c.st.orders.get(r.orderId);
        StringBuilder spec = new StringBuilder();
        for (Object s : Json.arr(row.get("goods_spec_name"))) {
            spec.append(spec.length() == 0 ? "" : "  ").append(Json.map(s).get("value"));
        }
        List<Object> progress = new ArrayList<Object>();
        for (int k = r.progress.size() - 1; k >= 0; k--) {
            String[] p = r.progress.get(k);
            progress.add(Json.obj("status", p[0], "info", p[1], "time", ShopState.date(Long.parseLong(p[2]), "yyyy-MM-dd HH:mm")));
        }
        row.put("payment_code_desc", paidFor(o) ? "Refund to shop balance" : "Cash on delivery, not yet paid");
        row.put("reason_id", r.reasonId);
        row.put("reason_info", r.reasonInfo);
        row.put("add_time_str", ShopState.date(r.addTime, "yyyy-MM-dd HH:mm"));
        row.put("buyer_message", r.message);
        row.put("pic_info", r.pics);
        row.put("spec_info", spec.toString());
        row.put("progress", progress);
        return row;
    }

    /** Whether money changed hands: online payments at once, cash on delivery once delivered. */
    static boolean paidFor(Order o) {
        return !"COD".equals(o.paymentCode) || o.state == 40;
    }

    /** Seller decision on a refund: approve pays it back (to the balance) at once; reject ends it. */
    static void decideRefund(ShopState st, Refund r, boolean approve, long now) {
        if (r.state != 1 && r.state != 2) {
            return;
        }
        Order o = st.orders.get(r.orderId);
        OrderLine line = null;
        for (OrderLine l : o.lines) {
            if (l.recId.equals(r.recId)) {
                line = l;
            }
        }
        r.endTime = now;
        if (!approve) {
            r.state = 4;
            line.refundState = 4;
            r.progress.add(new String[] {"Refund declined", "The seller declined the request; contact customer service for help", Long.toString(now)});
            return;
        }
        r.progress.add(new String[] {"Refund approved", "The seller approved your request", Long.toString(now)});
        Member m = st.members.get(r.memberId);
        boolean paid = paidFor(o);
        if (paid && m != null && r.amount > 0) {
            st.addLog(m, "order_refund", r.amount, 0, "Refund " + r.sn + " for order " + o.sn, now);
        }
        r.progress.add(new String[] {"Refunded", paid ? "Rs " + Json.str(r.amount, "0") + " returned to your shop balance"
                : "Nothing was charged yet for this cash-on-delivery order", Long.toString(now)});
        r.state = 3;
        line.refundState = 3;
        Sku sku = st.catalog.skus.get(line.skuId);
        if (sku != null && o.state == 20) {
            sku.stock += r.goodsNum;
        }
        boolean all = true;
        for (OrderLine l : o.lines) {
            all &= l.promotionType == 3 || l.refundState == 3;
        }
        if (all && o.state == 20) {
            o.state = 0;
            o.finishedTime = now;
        }
    }

    // ------------------------------------------------------------------ reviews

    static Object commentAdd(Ctx c) {
        Member m = c.me();
        Order o = order(c, m, false);
        if (o.state != 40) {
            throw Ctx.error(409, "Orders can be reviewed after they are received");
        }
        if (o.evaluated) {
            throw Ctx.error(409, "This order was already reviewed");
        }
        Object parsed = Json.tryParse(c.p("comment"));
        if (!(parsed instanceof List) || ((List<?>) parsed).isEmpty()) {
            throw Ctx.error(400, "Please write a review");
        }
        List<ShopState.Comment> added = new ArrayList<ShopState.Comment>();
        for (Object item : Json.arr(parsed)) {
            Map<String, Object> it = Json.map(item);
            String skuId = Json.str(it.get("sku_id"), "");
            boolean inOrder = false;
            for (OrderLine l : o.lines) {
                inOrder |= l.skuId.equals(skuId) || l.recId.equals(skuId);
                if (l.recId.equals(skuId)) {
                    skuId = l.skuId;
                }
            }
            if (!inOrder) {
                throw Ctx.error(400, "This product is not in the order");
            }
            ShopState.Comment cm = new ShopState.Comment();
            cm.skuId = skuId;
            cm.memberId = m.id;
            cm.score = (int) Math.max(-1, Math.min(1, Json.num(it.get("score"), 1)));
            cm.message = Json.str(it.get("message"), "");
            cm.images.addAll(Json.strings(it.get("images")));
            cm.anonymous = Json.num(it.get("isanonymous"), 0) == 1;
            cm.time = c.now;
            cm.orderId = o.id;
            added.add(cm);
        }
        c.st.comments.addAll(added);
        o.evaluated = true;
        return Json.obj("count", added.size());
    }

    static Object commentList(Ctx c) {
        Sku sku = GoodsApi.sku(c, c.p("sku_id"));
        List<ShopState.Comment> list = GoodsApi.comments(c, sku.spu, c.p("score", "default"), "1".equals(c.p("is_image")));
        Map<String, Object> page = c.pageOf(list, c.page(), c.i("per_page", 10), cm -> GoodsApi.comment(c, cm));
        page.put("praise_rate", GoodsApi.praiseRate(c, sku.spu));
        return page;
    }
}
