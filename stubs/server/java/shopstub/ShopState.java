// Part of the stand-in for the shop backend, which cannot be had here: the in-memory state
// (members, sessions, OTP codes, addresses, carts, orders, payments, refunds, coupons, balance
// logs, uploads) and the rules shared by several methods.
package shopstub;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Everything the server remembers; all access happens under the server's lock. */
final class ShopState {

    static final String[] LEVEL_NAMES = {"nonvip", "vip", "manager", "director"};

    static final class Member {
        String id;
        String name;
        String mobile;
        String password;
        String payPassword = "";
        String nickname = "";
        String truename = "";
        String avatar = "";
        String email = "";
        int level;
        String inviteCode;
        String inviterId = "";
        int cod = 1;
        boolean male;
        boolean systemInviter;
        double available;
        double freeze;
        String storeId = "";
        String storeName = "";
        String storeAvatar = "";
        String storeDescription = "";
        String storeWhatsapp = "";
        String storeFacebook = "";
        long createdAt;
        int loginNum;
        String fcmToken = "";
        Map<String, String> bank;

        String levelName() {
            return LEVEL_NAMES[Math.max(0, Math.min(3, level))];
        }
    }

    static final class Session {
        String memberId;
        long issued;
        long refreshAt;
        long expires;
    }

    static final class Otp {
        String code;
        long expires;
    }

    static final class Address {
        String id;
        String trueName;
        String state;
        String city;
        String pin;
        String address;
        String tel;
        String mob;
        boolean isDefault;
    }

    static final class CartLine {
        String cartId;
        String skuId;
        int quantity;
        boolean selected = true;
    }

    static final class OrderLine {
        String recId;
        String skuId;
        String spuId;
        String name;
        String image;
        double price;
        double salePrice;
        int num;
        double margin;
        int promotionType;
        List<String[]> specs = new ArrayList<String[]>();
        int refundState;
        String refundId = "";
        boolean flash;
        String flashId = "";
    }

    static final class Order {
        String id;
        String sn;
        String paySn;
        String memberId;
        String storeId;
        String storeName;
        int state = 10;
        long addTime;
        String paymentCode = "";
        long paymentTime;
        long shippingTime;
        long finishedTime;
        double goodsAmount;
        double discount;
        String couponKey = "";
        double couponAmount;
        double shippingFee;
        double tax;
        double orderAmount;
        double commission;
        double codFee;
        String message = "";
        int shippingType = 1;
        Address address;
        List<OrderLine> lines = new ArrayList<OrderLine>();
        boolean deleted;
        boolean evaluated;
        String shippingCode = "";
        String prizeId = "";
        boolean fromCart;
    }

    /** A pay batch: the orders one buy.submit created. */
    static final class PayBatch {
        String paySn;
        String memberId;
        List<String> orderIds = new ArrayList<String>();
    }

    /** A pending web payment (orders of a pay batch, or a top-up). */
    static final class WebPayment {
        String id;
        String memberId;
        String paySn;
        String rechargeSn;
        double amount;
        String status = "pending";
    }

    static final class Refund {
        String id;
        String sn;
        String orderId;
        String recId;
        String memberId;
        String storeId;
        int goodsNum;
        double amount;
        String reasonId;
        String reasonInfo;
        String message = "";
        List<String> pics = new ArrayList<String>();
        long addTime;
        int state = 1;
        long endTime;
        List<String[]> progress = new ArrayList<String[]>();
    }

    static final class MemberCoupon {
        String key;
        String activityId;
        String memberId;
        int status = 1;
        long start;
        long end;
        String orderId = "";
    }

    static final class BalanceLog {
        String id;
        String memberId;
        String type;
        double av;
        double freeze;
        long time;
        String desc;
        String status;
    }

    static final class Withdrawal {
        String id;
        String sn;
        String memberId;
        double amount;
        String bankNo;
        String state = "0";
        long addTime;
        long payTime;
    }

    static final class Prize {
        String id;
        String memberId;
        String skuId;
        double condition;
        long deadline;
        String orderId = "";
    }

    static final class Comment {
        String orderId = "";
        String skuId;
        String memberId;
        int score;
        String message;
        List<String> images = new ArrayList<String>();
        long time;
        boolean anonymous;
    }

    final Catalog catalog;
    final SecureRandom random = new SecureRandom();
    private final byte[] secret = new byte[32];
    private int seq = 100;

    final Map<String, Member> members = new LinkedHashMap<String, Member>();
    final Map<String, Session> sessions = new HashMap<String, Session>();
    final Map<String, Otp> otps = new HashMap<String, Otp>();
    final Map<String, String> lastOtp = new HashMap<String, String>();
    final Map<String, List<Address>> addresses = new HashMap<String, List<Address>>();
    final Map<String, LinkedHashMap<String, CartLine>> carts = new HashMap<String, LinkedHashMap<String, CartLine>>();
    final Map<String, LinkedHashSet<String>> favourites = new HashMap<String, LinkedHashSet<String>>();
    final Map<String, LinkedHashSet<String>> history = new HashMap<String, LinkedHashSet<String>>();
    final Map<String, LinkedHashSet<String>> shared = new HashMap<String, LinkedHashSet<String>>();
    final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    final Map<String, PayBatch> payBatches = new HashMap<String, PayBatch>();
    final Map<String, WebPayment> webPayments = new LinkedHashMap<String, WebPayment>();
    final Map<String, Refund> refunds = new LinkedHashMap<String, Refund>();
    final Map<String, MemberCoupon> memberCoupons = new LinkedHashMap<String, MemberCoupon>();
    final Map<String, Integer> couponStock = new HashMap<String, Integer>();
    final List<BalanceLog> balanceLogs = new ArrayList<BalanceLog>();
    final Map<String, Withdrawal> withdrawals = new LinkedHashMap<String, Withdrawal>();
    final Map<String, Prize> prizes = new LinkedHashMap<String, Prize>();
    final List<Comment> comments = new ArrayList<Comment>();
    final Set<String> reminders = new HashSet<String>();
    final Set<String> popupSeen = new HashSet<String>();
    final Map<String, Integer> keywordCounts = new LinkedHashMap<String, Integer>();
    final List<Map<String, Object>> feedback = new ArrayList<Map<String, Object>>();
    final List<Map<String, Object>> events = new ArrayList<Map<String, Object>>();
    final Set<String> uploadNames = new HashSet<String>();
    final Map<String, byte[]> uploads = new HashMap<String, byte[]>();

    ShopState(Catalog catalog, long now) {
        this.catalog = catalog;
        random.nextBytes(secret);
        for (Catalog.CouponActivity c : catalog.coupons.values()) {
            couponStock.put(c.id, c.stock);
        }
        for (Object o : catalog.list("hot_keywords")) {
            keywordCounts.put(Json.str(o, ""), 1);
        }
        for (Object o : catalog.list("members")) {
            Map<String, Object> m = Json.map(o);
            Member member = new Member();
            member.id = Json.str(m.get("id"), "");
            member.name = Json.str(m.get("name"), "");
            member.mobile = Json.str(m.get("mobile"), "");
            member.password = Json.str(m.get("password"), "");
            member.payPassword = Json.str(m.get("pay_password"), "");
            member.nickname = Json.str(m.get("nickname"), member.name);
            member.truename = member.nickname;
            member.avatar = Json.str(m.get("avatar"), "");
            member.level = (int) Json.num(m.get("level"), 0);
            member.inviteCode = Json.str(m.get("invite_code"), "");
            member.inviterId = Json.str(m.get("inviter"), "");
            member.male = Json.bool(m.get("male"), false);
            member.systemInviter = Json.bool(m.get("system_inviter"), false);
            member.cod = (int) catalog.configNum("cod", 1);
            member.createdAt = now - 86400L * 90;
            if (m.get("store") != null) {
                openStore(member, Json.str(m.get("store"), ""));
            }
            members.put(member.id, member);
            grantAwards(member, now);
            double balance = Json.num(m.get("balance"), 0);
            if (balance > 0) {
                addLog(member, "admin_cash_in", balance, 0, "Opening balance", member.createdAt);
            }
        }
    }

    // ------------------------------------------------------------------ ids and time

    synchronized String nextId() {
        return Integer.toString(++seq);
    }

    /** A serial number: prefix, date and a sequence. */
    String serial(String prefix, long now) {
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date(now * 1000)) + nextId();
    }

    static String date(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ------------------------------------------------------------------ members

    Member memberByMobileOrName(String login) {
        for (Member m : members.values()) {
            if (m.mobile.equals(login) || m.name.equalsIgnoreCase(login)) {
                return m;
            }
        }
        return null;
    }

    Member memberByInviteCode(String code) {
        for (Member m : members.values()) {
            if (m.inviteCode.equalsIgnoreCase(code)) {
                return m;
            }
        }
        return null;
    }

    String newInviteCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(letters.charAt(random.nextInt(letters.length())));
            }
            if (memberByInviteCode(sb.toString()) == null) {
                return sb.toString();
            }
        }
    }

    void openStore(Member m, String name) {
        if (m.storeId.isEmpty()) {
            m.storeId = "5" + m.id;
        }
        if (m.storeName.isEmpty()) {
            m.storeName = name;
        }
    }

    Member storeOwner(String storeId) {
        if (storeId == null || storeId.isEmpty()) {
            return null;
        }
        for (Member m : members.values()) {
            if (storeId.equals(m.storeId)) {
                return m;
            }
        }
        return null;
    }

    /** Paid orders of the member (state 20 and up), which decides "new user" prices. */
    int paidOrderCount(String memberId) {
        int n = 0;
        for (Order o : orders.values()) {
            if (o.memberId.equals(memberId) && o.state >= 20) {
                n++;
            }
        }
        return n;
    }

    List<Address> addressBook(String memberId) {
        List<Address> list = addresses.get(memberId);
        if (list == null) {
            list = new ArrayList<Address>();
            addresses.put(memberId, list);
        }
        return list;
    }

    LinkedHashMap<String, CartLine> cart(String memberId) {
        LinkedHashMap<String, CartLine> cart = carts.get(memberId);
        if (cart == null) {
            cart = new LinkedHashMap<String, CartLine>();
            carts.put(memberId, cart);
        }
        return cart;
    }

    static LinkedHashSet<String> setOf(Map<String, LinkedHashSet<String>> map, String memberId) {
        LinkedHashSet<String> set = map.get(memberId);
        if (set == null) {
            set = new LinkedHashSet<String>();
            map.put(memberId, set);
        }
        return set;
    }

    // ------------------------------------------------------------------ balance

    /** Gives a member the gifts of the data file's awards list. */
    void grantAwards(Member m, long now) {
        for (Object o : catalog.list("awards")) {
            Map<String, Object> a = Json.map(o);
            Prize p = new Prize();
            p.id = nextId();
            p.memberId = m.id;
            p.skuId = Json.str(a.get("sku"), "");
            p.condition = Json.num(a.get("condition"), 0);
            p.deadline = now + 86400L * (long) Json.num(a.get("valid_days"), 30);
            prizes.put(p.id, p);
        }
    }

    String logTypeName(String type) {
        for (Object o : catalog.list("log_types")) {
            Map<String, Object> m = Json.map(o);
            if (type.equals(m.get("id"))) {
                return Json.str(m.get("name"), type);
            }
        }
        return type;
    }

    BalanceLog addLog(Member m, String type, double av, double freeze, String desc, long now) {
        m.available = money(m.available + av);
        m.freeze = money(m.freeze + freeze);
        BalanceLog log = new BalanceLog();
        log.id = nextId();
        log.memberId = m.id;
        log.type = type;
        log.av = money(av);
        log.freeze = money(freeze);
        log.time = now;
        log.desc = desc;
        log.status = "cash_out_apply".equals(type) ? "Processing" : "Completed";
        balanceLogs.add(log);
        return log;
    }

    // ------------------------------------------------------------------ tokens

    /**
     * A JWT-shaped token: header.payload.signature. The payload JSON holds sub, rat (when the app
     * should ask for a fresh token) and exp, padded with spaces until its base64 uses letters and
     * digits only, so every decoder reads it the same.
     */
    String issueToken(Member m, long now, long lifetime) {
        Session s = new Session();
        s.memberId = m.id;
        s.issued = now;
        s.expires = now + Math.max(1, lifetime);
        s.refreshAt = now + Math.max(1, lifetime / 2);
        String header = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}");
        String payload = null;
        for (int attempt = 0; payload == null; attempt++) {
            String nonce = Long.toString(Math.abs(random.nextLong()) % 1000000000L);
            String json = "{\"sub\":\"" + m.id + "\",\"jti\":\"" + nonce + "\",\"rat\":" + s.refreshAt
                    + ",\"exp\":" + s.expires + ",\"iat\":" + now + "}";
            for (int pad = 0; pad < 3 && payload == null; pad++) {
                String candidate = b64(json + "   ".substring(0, pad));
                if (candidate.matches("[A-Za-z0-9]+")) {
                    payload = candidate;
                }
            }
        }
        String token = header + "." + payload + "." + sign(header + "." + payload);
        sessions.put(token, s);
        return token;
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            byte[] sig = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(sig);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The session of a token if it is known, correctly signed and not expired; else null. */
    Session session(String token, long now) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Session s = sessions.get(token);
        if (s == null) {
            return null;
        }
        int dot = token.lastIndexOf('.');
        if (dot < 0 || !sign(token.substring(0, dot)).equals(token.substring(dot + 1))) {
            return null;
        }
        if (s.expires <= now || !members.containsKey(s.memberId)) {
            sessions.remove(token);
            return null;
        }
        return s;
    }

    void dropSessions(String memberId) {
        List<String> drop = new ArrayList<String>();
        for (Map.Entry<String, Session> e : sessions.entrySet()) {
            if (e.getValue().memberId.equals(memberId)) {
                drop.add(e.getKey());
            }
        }
        for (String t : drop) {
            sessions.remove(t);
        }
    }

    // ------------------------------------------------------------------ OTP codes

    /** Makes a random 4-digit code (the length the pay-password screen checks) for mobile and purpose and prints it on the console. */
    String sendOtp(String mobile, String purpose, long now) {
        String code = String.format("%04d", random.nextInt(10000));
        Otp otp = new Otp();
        otp.code = code;
        otp.expires = now + (long) catalog.configNum("otp_seconds", 600);
        otps.put(mobile + "|" + purpose, otp);
        lastOtp.put(mobile, code);
        lastOtp.put(mobile + "|" + purpose, code);
        System.out.println("[shop backend] OTP for " + mobile + " (" + purpose + "): " + code);
        System.out.flush();
        return code;
    }

    /** Checks a code; a matching code is used up unless keep is set. */
    boolean checkOtp(String mobile, String purpose, String code, boolean keep, long now) {
        Otp otp = otps.get(mobile + "|" + purpose);
        if (otp == null || otp.expires < now || code == null || !otp.code.equals(code.trim())) {
            return false;
        }
        if (!keep) {
            otps.remove(mobile + "|" + purpose);
        }
        return true;
    }

    // ------------------------------------------------------------------ time-driven changes

    /**
     * Applies what time brings: expired sessions are dropped, unpaid orders past their deadline are
     * cancelled, and paid orders are shipped once ship_after_seconds have passed since payment.
     */
    void tick(long now) {
        sessions.values().removeIf(s -> s.expires <= now);
        long cancelAfter = (long) catalog.configNum("cancel_unpaid_after_seconds", 86400);
        long shipAfter = Long.getLong("shopstub.shipSeconds", (long) catalog.configNum("ship_after_seconds", 60));
        for (Order o : orders.values()) {
            if (o.state == 10 && cancelAfter >= 0 && now >= o.addTime + cancelAfter) {
                cancelOrder(o, now);
            } else if (o.state == 20 && shipAfter >= 0 && now >= o.paymentTime + shipAfter && !hasOpenRefund(o)) {
                shipOrder(o, now);
            }
        }
    }

    boolean hasOpenRefund(Order o) {
        for (OrderLine l : o.lines) {
            if (l.refundState == 1 || l.refundState == 2) {
                return true;
            }
        }
        return false;
    }

    void shipOrder(Order o, long now) {
        if (o.state != 20) {
            return;
        }
        o.state = 30;
        o.shippingTime = now;
        o.shippingCode = "SX" + (100000000L + Math.abs(random.nextLong()) % 900000000L);
    }

    void cancelOrder(Order o, long now) {
        o.state = 0;
        o.finishedTime = now;
        for (OrderLine l : o.lines) {
            Catalog.Sku sku = catalog.skus.get(l.skuId);
            if (sku != null) {
                sku.stock += l.num;
            }
            if (l.flash) {
                Catalog.FlashSale fs = catalog.flashSale(l.flashId);
                if (fs != null) {
                    for (Catalog.FlashItem item : fs.items) {
                        if (item.skuId.equals(l.skuId)) {
                            item.residue += l.num;
                        }
                    }
                }
            }
        }
        MemberCoupon c = memberCoupons.get(o.couponKey);
        if (c != null && o.id.equals(c.orderId)) {
            c.status = now < c.end ? 1 : 3;
            c.orderId = "";
        }
        Prize p = prizes.get(o.prizeId);
        if (p != null && o.id.equals(p.orderId)) {
            p.orderId = "";
        }
    }

    /** Marks the orders of a pay batch paid; upgrades buyers of goodie bags to VIP. */
    boolean markPaid(PayBatch batch, String paymentCode, long now) {
        boolean becameVip = false;
        for (String id : batch.orderIds) {
            Order o = orders.get(id);
            if (o == null || o.state != 10) {
                continue;
            }
            o.state = 20;
            o.paymentCode = paymentCode;
            o.paymentTime = now;
            for (OrderLine l : o.lines) {
                Catalog.Sku sku = catalog.skus.get(l.skuId);
                if (sku != null) {
                    sku.sold += l.num;
                }
                if (l.promotionType == 1) {
                    Member m = members.get(o.memberId);
                    if (m != null && m.level == 0) {
                        m.level = 1;
                        openStore(m, m.nickname.isEmpty() ? m.name + "'s store" : m.nickname + "'s store");
                        becameVip = true;
                    }
                }
            }
        }
        return becameVip;
    }

    double batchAmount(PayBatch batch) {
        double sum = 0;
        for (String id : batch.orderIds) {
            Order o = orders.get(id);
            if (o != null && o.state == 10) {
                sum += o.orderAmount;
            }
        }
        return money(sum);
    }

    /** Completes a web payment: pays the orders or credits the top-up. */
    boolean completeWebPayment(WebPayment p, boolean success, long now) {
        if (!"pending".equals(p.status)) {
            return "paid".equals(p.status);
        }
        if (!success) {
            p.status = "failed";
            return false;
        }
        Member m = members.get(p.memberId);
        if (p.paySn != null) {
            PayBatch batch = payBatches.get(p.paySn);
            if (batch == null || batchAmount(batch) <= 0) {
                p.status = "failed";
                return false;
            }
            markPaid(batch, "paytm", now);
        } else if (m != null) {
            addLog(m, "cash_in", p.amount, 0, "Top-up " + p.rechargeSn, now);
        }
        p.status = "paid";
        return true;
    }
}
