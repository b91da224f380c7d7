// Part of the stand-in for the shop backend, which cannot be had here: accounts, login and
// registration, passwords, profile, inviters and team, store, addresses, balance, bank card,
// top-up, withdrawal, feedback, statistics, uploads, popups, adverts and the version check.
package shopstub;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import shopstub.ShopState.Address;
import shopstub.ShopState.BalanceLog;
import shopstub.ShopState.Member;
import shopstub.ShopState.Order;
import shopstub.ShopState.OrderLine;
import shopstub.ShopState.Prize;
import shopstub.ShopState.Withdrawal;

final class AccountApi {

    private AccountApi() {
    }

    static void register(ShopServer.Registry r) {
        r.pub("user.login.v2", AccountApi::login);
        r.pub("user.register.step1", AccountApi::registerStep1);
        r.pub("user.register.check.code", AccountApi::checkCode);
        r.pub("user.system.inviteCode", AccountApi::systemInviters);
        r.pub("user.sendOtpCode.register", AccountApi::sendRegisterOtp);
        r.pub("user.register.step3.v2", AccountApi::registerStep3);
        r.pub("user.findPassword.notLogin", AccountApi::findPassword);
        r.pub("user.logout", AccountApi::logout);
        r.pub("user.share.id", AccountApi::share);
        r.pub("product.shipping.area", AccountApi::area);
        r.pub("popup.member.detail", AccountApi::popup);
        r.pub("popup.edit", AccountApi::popupEdit);
        r.pub("message.suspend.window.show", AccountApi::floating);
        r.pub("message.flash.screen.usable", AccountApi::splash);
        r.pub("android.version.check", AccountApi::versionCheck);
        r.member("user.password.otp.send", AccountApi::sendPasswordOtp);
        r.member("user.password.otp.auth", AccountApi::checkPasswordOtp);
        r.member("user.password.reset", AccountApi::resetPassword);
        r.member("user.password.pay.auth", AccountApi::payAuth);
        r.member("user.password.pay.change", AccountApi::payChange);
        r.member("user.password.pay.reset.step2", AccountApi::payReset);
        r.member("user.changePhoneNumber.step2", AccountApi::changePhone);
        r.member("user.info.v2", AccountApi::info);
        r.member("user.info.update", AccountApi::infoUpdate);
        r.member("user.inviter.find", AccountApi::inviterFind);
        r.member("user.inviter.update", AccountApi::inviterUpdate);
        r.member("user.fcm.token.update", AccountApi::fcmToken);
        r.member("user.feedback", AccountApi::feedback);
        r.member("user.visit.add", AccountApi::visit);
        r.member("user.team.statistics", AccountApi::team);
        r.member("store.info.v2", AccountApi::storeInfo);
        r.member("store.info.update", AccountApi::storeUpdate);
        r.member("user.address.list", AccountApi::addressList);
        r.member("user.address.add", c -> addressSave(c, true));
        r.member("user.address.edit", c -> addressSave(c, false));
        r.member("user.address.del", AccountApi::addressDelete);
        r.member("user.balance.info", AccountApi::balanceInfo);
        r.member("user.balance.log.type", AccountApi::logTypes);
        r.member("user.balance.log", AccountApi::balanceLog);
        r.member("user.balance.log.detail", AccountApi::balanceLogDetail);
        r.member("user.balance.withdraw.apply", AccountApi::withdrawApply);
        r.member("user.balance.withdraw.log", AccountApi::withdrawLog);
        r.member("user.balance.withdraw.info", AccountApi::withdrawInfo);
        r.member("user.bank.info", AccountApi::bankInfo);
        r.member("user.bank.type", AccountApi::bankTypes);
        r.member("user.bank.update", AccountApi::bankUpdate);
        r.member("user.recharge.pay", AccountApi::recharge);
        r.member("image.other.upload", AccountApi::upload);
    }

    // ------------------------------------------------------------------ members as JSON

    static String display(Member m) {
        return m.nickname.isEmpty() ? m.name : m.nickname;
    }

    static Map<String, Object> userJson(Ctx c, Member m, String token) {
        Member inviter = c.st.members.get(m.inviterId);
        int prizes = 0;
        for (Prize p : c.st.prizes.values()) {
            prizes += p.memberId.equals(m.id) && p.orderId.isEmpty() && p.deadline > c.now ? 1 : 0;
        }
        return Json.obj("member_id", m.id, "member_level", m.level, "member_name", m.name, "member_truename", m.truename,
                "member_nickname", m.nickname, "member_mobile", m.mobile, "member_avatar", c.img(m.avatar),
                "member_email", m.email, "email_bind", m.email.isEmpty() ? 0 : 1, "member_login_num", m.loginNum,
                "level_name", m.levelName(), "token", token == null ? "" : token, "award_num", prizes,
                "inviter_id", m.inviterId, "cod", m.cod, "invite_code", m.inviteCode,
                "invite_nick_name", inviter == null ? "" : display(inviter), "inviter_mobile", inviter == null ? "" : inviter.mobile,
                "is_pay_password_set", !m.payPassword.isEmpty(), "store_id", m.storeId, "store_name", m.storeName,
                "store_avatar", c.img(m.storeAvatar), "store_description", m.storeDescription,
                "store_index", m.storeId.isEmpty() ? "" : c.base + "share/store?store_id=" + m.storeId,
                "store_time", m.storeId.isEmpty() ? "" : ShopState.date(m.createdAt, "yyyy-MM-dd"),
                "order_count", c.st.paidOrderCount(m.id));
    }

    static String levelMsg(Ctx c, Member m) {
        return Json.str(Json.map(c.cat.config.get("level_msg")).get(m.levelName()), "");
    }

    /** Commission figures of a member's store: {estimated, real, today, vip, todayVip}. */
    static double[] income(Ctx c, Member m) {
        double[] out = new double[5];
        if (m.storeId.isEmpty()) {
            return out;
        }
        String today = ShopState.date(c.now, "yyyy-MM-dd");
        for (Order o : c.st.orders.values()) {
            if (!o.storeId.equals(m.storeId) || o.state < 20) {
                continue;
            }
            boolean isToday = today.equals(ShopState.date(o.paymentTime, "yyyy-MM-dd"));
            out[o.state == 40 ? 1 : 0] += o.commission;
            out[2] += isToday ? o.commission : 0;
            for (OrderLine l : o.lines) {
                if (l.promotionType == 1) {
                    double v = l.salePrice * l.num * 0.1;
                    out[3] += v;
                    out[4] += isToday ? v : 0;
                }
            }
        }
        for (int k = 0; k < out.length; k++) {
            out[k] = ShopState.money(out[k]);
        }
        return out;
    }

    static List<Member> invitees(Ctx c, Member m, boolean deep) {
        List<Member> out = new ArrayList<Member>();
        List<String> frontier = new ArrayList<String>();
        frontier.add(m.id);
        while (!frontier.isEmpty()) {
            List<String> next = new ArrayList<String>();
            for (Member x : c.st.members.values()) {
                if (frontier.contains(x.inviterId) && !out.contains(x) && x != m) {
                    out.add(x);
                    next.add(x.id);
                }
            }
            frontier = deep ? next : new ArrayList<String>();
        }
        return out;
    }

    // ------------------------------------------------------------------ login and registration

    static void checkMobile(String mobile) {
        if (!mobile.matches("\\d{10}")) {
            throw Ctx.error(400, "Please enter a 10-digit mobile number");
        }
    }

    static void checkPassword(String pwd) {
        if (pwd.length() < 6 || pwd.length() > 20) {
            throw Ctx.error(400, "The password must have 6 to 20 characters");
        }
    }

    static long tokenSeconds(Ctx c) {
        return ShopServer.tokenSeconds(c.cat);
    }

    static Object login(Ctx c) {
        String login = c.need("member_name", "your mobile number");
        String pwd = c.need("member_passwd", "your password");
        Member m = c.st.memberByMobileOrName(login);
        if (m == null) {
            throw Ctx.error(404, "No account with this mobile number");
        }
        if (!m.password.equals(pwd)) {
            throw Ctx.error(401, "Incorrect password");
        }
        m.loginNum++;
        c.member = m;
        c.newToken = c.st.issueToken(m, c.now, tokenSeconds(c));
        return userJson(c, m, c.newToken);
    }

    static Object logout(Ctx c) {
        if (c.token != null) {
            c.st.sessions.remove(c.token);
        }
        return true;
    }

    static Object registerStep1(Ctx c) {
        String mobile = c.need("member_mobile", "your mobile number");
        checkMobile(mobile);
        if (c.st.memberByMobileOrName(mobile) != null) {
            throw Ctx.error(409, "This mobile number is already registered");
        }
        return true;
    }

    static Map<String, Object> registerCode(Ctx c, String code) {
        for (Object o : c.cat.list("register_codes")) {
            if (code.equalsIgnoreCase(Json.str(Json.map(o).get("code"), ""))) {
                return Json.map(o);
            }
        }
        return null;
    }

    static Object checkCode(Ctx c) {
        String code = c.need("code", "the code");
        if ("2".equals(c.p("type"))) {
            Map<String, Object> rc = registerCode(c, code);
            if (rc == null) {
                throw Ctx.error(404, "This coupon code is not valid");
            }
            return Json.obj("exist", true, "owner", rc.get("owner"));
        }
        Member inviter = c.st.memberByInviteCode(code);
        return Json.obj("exist", inviter != null, "owner", inviter == null ? "" : display(inviter));
    }

    static Object systemInviters(Ctx c) {
        List<Object> out = new ArrayList<Object>();
        for (Member m : c.st.members.values()) {
            if (m.systemInviter) {
                out.add(Json.obj("code", m.inviteCode, "name", display(m), "avatar", c.img(m.avatar), "male", m.male));
            }
        }
        return out;
    }

    static Object sendRegisterOtp(Ctx c) {
        String mobile = c.need("mobile", "your mobile number");
        checkMobile(mobile);
        boolean reset = "3".equals(c.p("type"));
        Member m = c.st.memberByMobileOrName(mobile);
        if (reset && m == null) {
            throw Ctx.error(404, "No account with this mobile number");
        }
        if (!reset && m != null) {
            throw Ctx.error(409, "This mobile number is already registered");
        }
        c.st.sendOtp(mobile, reset ? "3" : "register", c.now);
        return true;
    }

    static Object registerStep3(Ctx c) {
        String mobile = c.need("member_mobile", "your mobile number");
        checkMobile(mobile);
        String pwd = c.need("member_passwd", "a password");
        checkPassword(pwd);
        if (c.st.memberByMobileOrName(mobile) != null) {
            throw Ctx.error(409, "This mobile number is already registered");
        }
        Member inviter = null;
        if (!c.p("invite_code").isEmpty()) {
            inviter = c.st.memberByInviteCode(c.p("invite_code"));
            if (inviter == null) {
                throw Ctx.error(404, "This invitation code is not valid");
            }
        }
        Map<String, Object> rc = null;
        if (!c.p("coupon_code").isEmpty()) {
            rc = registerCode(c, c.p("coupon_code"));
            if (rc == null) {
                throw Ctx.error(404, "This coupon code is not valid");
            }
        }
        if (!c.st.checkOtp(mobile, "register", c.need("otp_code", "the OTP code"), false, c.now)) {
            throw Ctx.error(410, "The OTP code is wrong or has expired");
        }
        Member m = new Member();
        m.id = Integer.toString(10100 + c.st.members.size());
        while (c.st.members.containsKey(m.id)) {
            m.id = Integer.toString(Integer.parseInt(m.id) + 1);
        }
        m.mobile = mobile;
        m.name = c.p("member_name", mobile);
        m.password = pwd;
        m.nickname = "Shopper " + mobile.substring(6);
        m.inviteCode = c.st.newInviteCode();
        m.inviterId = inviter == null ? "" : inviter.id;
        m.cod = (int) c.cat.configNum("cod", 1);
        m.createdAt = c.now;
        c.st.members.put(m.id, m);
        double welcome = c.cat.configNum("welcome_balance", 0);
        if (welcome > 0) {
            c.st.addLog(m, "admin_cash_in", welcome, 0, "Welcome credit", c.now);
        }
        c.st.grantAwards(m, c.now);
        if (rc != null) {
            Catalog.CouponActivity ca = c.cat.coupons.get(Json.str(rc.get("coupon"), ""));
            if (ca != null) {
                GoodsApi.grantCoupon(c.st, m, ca, c.now);
            }
        }
        c.member = m;
        c.newToken = c.st.issueToken(m, c.now, tokenSeconds(c));
        return userJson(c, m, c.newToken);
    }

    static Object findPassword(Ctx c) {
        String mobile = c.need("member_mobile", "your mobile number");
        Member m = c.st.memberByMobileOrName(mobile);
        if (m == null) {
            throw Ctx.error(404, "No account with this mobile number");
        }
        String pwd = c.need("member_passwd", "a new password");
        checkPassword(pwd);
        if (!c.st.checkOtp(m.mobile, "3", c.need("otp_code", "the OTP code"), false, c.now)) {
            throw Ctx.error(410, "The OTP code is wrong or has expired");
        }
        m.password = pwd;
        c.st.dropSessions(m.id);
        return true;
    }

    // ------------------------------------------------------------------ passwords and phone

    static String otpPurpose(String type) {
        if (!"3".equals(type) && !"4".equals(type) && !"5".equals(type)) {
            throw Ctx.error(400, "Unknown OTP type");
        }
        return type;
    }

    static Object sendPasswordOtp(Ctx c) {
        Member m = c.me();
        c.st.sendOtp(m.mobile, otpPurpose(c.p("type")), c.now);
        return true;
    }

    static Object checkPasswordOtp(Ctx c) {
        Member m = c.me();
        if (!c.st.checkOtp(m.mobile, otpPurpose(c.p("otp_type", "5")), c.need("otp_code", "the OTP code"), true, c.now)) {
            throw Ctx.error(410, "The OTP code is wrong or has expired");
        }
        return true;
    }

    static Object resetPassword(Ctx c) {
        Member m = c.me();
        if (!m.password.equals(c.p("old_pwd"))) {
            throw Ctx.error(401, "The current password is incorrect");
        }
        String pwd = c.need("new_pwd", "a new password");
        checkPassword(pwd);
        if (!pwd.equals(c.p("confirm_pwd", pwd))) {
            throw Ctx.error(400, "The two passwords differ");
        }
        if (!c.st.checkOtp(m.mobile, "3", c.need("otp_code", "the OTP code"), false, c.now)) {
            throw Ctx.error(410, "The OTP code is wrong or has expired");
        }
        m.password = pwd;
        return true;
    }

    static void checkPayPassword(Member m, String pwd) {
        if (m.payPassword.isEmpty()) {
            throw Ctx.error(412, "Please set a payment password first");
        }
        if (!m.payPassword.equals(pwd)) {
            throw Ctx.error(401, "Incorrect payment password");
        }
    }

    static void checkPayFormat(String pwd) {
        if (!pwd.matches("\\d{6}")) {
            throw Ctx.error(400, "The payment password must be 6 digits");
        }
    }

    static Object payAuth(Ctx c) {
        checkPayPassword(c.me(), c.p("pay_password"));
        return true;
    }

    static Object payChange(Ctx c) {
        Member m = c.me();
        checkPayPassword(m, c.p("pay_password_old"));
        checkPayFormat(c.p("pay_password"));
        m.payPassword = c.p("pay_password");
        return true;
    }

    static Object payReset(Ctx c) {
        Member m = c.me();
        checkPayFormat(c.p("pay_password"));
        if (!c.st.checkOtp(m.mobile, "5", c.need("otp_code", "the OTP code"), false, c.now)) {
            throw Ctx.error(410, "The OTP code is wrong or has expired");
        }
        m.payPassword = c.p("pay_password");
        return true;
    }

    static Object changePhone(Ctx c) {
        Member m = c.me();
        if (!c.p("old_phone", m.mobile).equals(m.mobile)) {
            throw Ctx.error(400, "The current mobile number is not yours");
        }
        String phone = c.need("new_phone", "the new mobile number");
        checkMobile(phone);
        Member other = c.st.memberByMobileOrName(phone);
        if (other != null && other != m) {
            throw Ctx.error(409, "This mobile number is already registered");
        }
        if (!c.st.checkOtp(m.mobile, "4", c.need("otp_code", "the OTP code"), false, c.now)) {
            throw Ctx.error(410, "The OTP code is wrong or has expired");
        }
        m.mobile = phone;
        return true;
    }

    // ------------------------------------------------------------------ profile, inviter, team, store

    static Object info(Ctx c) {
        Member m = c.me();
        Member inviter = c.st.members.get(m.inviterId);
        double[] inc = income(c, m);
        List<Member> direct = invitees(c, m, false);
        int vips = 0;
        for (Member x : direct) {
            vips += x.level > 0 ? 1 : 0;
        }
        return Json.obj("member_id", m.id, "member_name", m.name, "member_nickname", m.nickname, "member_avatar", c.img(m.avatar),
                "member_email", m.email, "member_mobile", m.mobile, "level_name", m.levelName(), "level_msg", levelMsg(c, m),
                "my_code", m.inviteCode, "is_paywd_set", !m.payPassword.isEmpty(), "inviter_id", m.inviterId,
                "inviter_member_name", inviter == null ? "" : inviter.name, "inviter_nick_name", inviter == null ? "" : display(inviter),
                "inviter_mobile", inviter == null ? "" : inviter.mobile, "total_predeposit", ShopState.money(m.available + m.freeze),
                "today_income", inc[2], "vip_income", inc[3], "real_total", inc[1], "layuvaers_count", direct.size(),
                "executive_count", vips, "estimated_total", inc[0], "today_cashback_income", inc[2], "today_vip_income", inc[4],
                "order_count", c.st.paidOrderCount(m.id));
    }

    static Object infoUpdate(Ctx c) {
        Member m = c.me();
        if (c.params.containsKey("nick_name")) {
            String nick = c.need("nick_name", "a nickname");
            if (nick.length() > 30) {
                throw Ctx.error(400, "The nickname is too long");
            }
            m.nickname = nick;
        }
        if (c.params.containsKey("email")) {
            String email = c.need("email", "an e-mail address");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw Ctx.error(400, "Please enter a valid e-mail address");
            }
            m.email = email;
        }
        if (c.params.containsKey("avatar")) {
            m.avatar = c.need("avatar", "a picture");
        }
        return userJson(c, m, null);
    }

    static Map<String, Object> superior(Member m) {
        return Json.obj("inviter_id", m.id, "inviter_nick_name", display(m), "inviter_mobile", m.mobile);
    }

    static Object inviterFind(Ctx c) {
        Member found = null;
        if (!c.p("inviterMobile").isEmpty()) {
            found = c.st.memberByMobileOrName(c.p("inviterMobile"));
        } else if (!c.p("inviterCode").isEmpty()) {
            found = c.st.memberByInviteCode(c.p("inviterCode"));
        }
        if (found == null || found == c.me()) {
            throw Ctx.error(404, "Nonexistent mobile number or code");
        }
        return superior(found);
    }

    static Object inviterUpdate(Ctx c) {
        Member m = c.me();
        if (!m.inviterId.isEmpty() && !"0".equals(m.inviterId)) {
            throw Ctx.error(409, "You already have a superior");
        }
        Member inviter = c.st.members.get(c.p("inviter_id"));
        if (inviter == null || inviter == m) {
            throw Ctx.error(404, "Nonexistent mobile number or code");
        }
        if (invitees(c, m, true).contains(inviter)) {
            throw Ctx.error(409, "A member of your team cannot be your superior");
        }
        m.inviterId = inviter.id;
        return superior(inviter);
    }

    static Object team(Ctx c) {
        Member m = c.me();
        int[] total = new int[4];
        int[] today = new int[4];
        String day = ShopState.date(c.now, "yyyy-MM-dd");
        List<Member> all = invitees(c, m, true);
        for (Member x : all) {
            total[x.level]++;
            if (day.equals(ShopState.date(x.createdAt, "yyyy-MM-dd"))) {
                today[x.level]++;
            }
        }
        return Json.obj("total", Json.obj("total", all.size(), "manager", total[2], "layuver", total[0], "director", total[3], "vip", total[1]),
                "today", Json.obj("manager", today[2], "layuver", today[0], "vip", today[1]));
    }

    static Map<String, Object> storeJson(Ctx c, Member m) {
        double[] inc = income(c, m);
        List<Member> direct = invitees(c, m, false);
        int vips = 0;
        for (Member x : direct) {
            vips += x.level > 0 ? 1 : 0;
        }
        return Json.obj("store_id", m.storeId, "store_name", m.storeName, "grade_id", Integer.toString(m.level),
                "member_id", m.id, "member_name", m.name, "member_avatar", c.img(m.avatar), "seller_name", display(m),
                "store_avatar", c.img(m.storeAvatar), "store_description", m.storeDescription,
                "store_whatapp", m.storeWhatsapp, "store_facebook", m.storeFacebook, "store_zy", "0",
                "can_promotion", m.level > 0 && !m.storeId.isEmpty(), "level_name", m.levelName(), "level_msg", levelMsg(c, m),
                "my_code", m.inviteCode, "executive", Integer.toString(vips), "layuvaers", Integer.toString(direct.size()),
                "estimated_income", Json.str(inc[0], "0"), "today_income", Json.str(inc[2], "0"),
                "real_total", Json.str(inc[1], "0"), "shop_name", m.storeName);
    }

    static Object storeInfo(Ctx c) {
        return storeJson(c, c.me());
    }

    static Object storeUpdate(Ctx c) {
        Member m = c.me();
        if (m.storeId.isEmpty() || !m.storeId.equals(c.p("store_id", m.storeId))) {
            throw Ctx.error(403, "You do not own this store");
        }
        Map<String, Object> d = Json.map(Json.tryParse(c.p("data")));
        String name = Json.str(d.get("store_name"), m.storeName).trim();
        if (name.isEmpty() || name.length() > 40) {
            throw Ctx.error(400, "The store name must have 1 to 40 characters");
        }
        m.storeName = name;
        m.storeDescription = Json.str(d.get("store_description"), m.storeDescription);
        m.storeWhatsapp = Json.str(d.get("store_whatapp"), m.storeWhatsapp);
        m.storeFacebook = Json.str(d.get("store_facebook"), m.storeFacebook);
        m.storeAvatar = Json.str(d.get("store_avatar"), m.storeAvatar);
        return storeJson(c, m);
    }

    static Object fcmToken(Ctx c) {
        c.me().fcmToken = c.p("token");
        return true;
    }

    static Object feedback(Ctx c) {
        Member m = c.me();
        String content = c.need("content", "your feedback");
        int type = c.i("f_type", 3);
        if (type < 1 || type > 3) {
            throw Ctx.error(400, "Please choose a feedback type");
        }
        Map<String, Object> f = Json.obj("id", c.st.nextId(), "member_id", m.id, "type", type, "content", content,
                "images", c.p("image").isEmpty() ? new ArrayList<String>() : Arrays.asList(c.p("image").split(",")),
                "platform", c.p("platform"), "time", c.now);
        c.st.feedback.add(f);
        return Json.obj("id", f.get("id"));
    }

    static Object visit(Ctx c) {
        c.st.events.add(Json.obj("event", "visit", "member_id", c.me().id, "time", c.now));
        return true;
    }

    static Object share(Ctx c) {
        String who = c.member == null ? "visitor" : c.member.id;
        c.st.events.add(Json.obj("event", "share", "member_id", who, "type", c.p("type"), "value", c.p("share_value"), "time", c.now));
        int n = 0;
        for (Map<String, Object> e : c.st.events) {
            n += "share".equals(e.get("event")) && who.equals(e.get("member_id")) ? 1 : 0;
        }
        // the event code the app appends to the shared link (event_code)
        return (c.member == null ? "V" : "M" + c.member.id) + "-" + n;
    }

    // ------------------------------------------------------------------ addresses

    static Map<String, Object> addressJson(Address a) {
        return Json.obj("address_id", a.id, "true_name", a.trueName, "area_federation", a.state, "area_region", a.city,
                "area_pincode", a.pin, "address", a.address, "tel_phone", a.tel, "mob_phone", a.mob, "is_default", a.isDefault ? "1" : "0");
    }

    static Object addressList(Ctx c) {
        List<Object> out = new ArrayList<Object>();
        for (Address a : c.st.addressBook(c.me().id)) {
            out.add(addressJson(a));
        }
        return out;
    }

    static Object addressSave(Ctx c, boolean add) {
        Member m = c.me();
        List<Address> book = c.st.addressBook(m.id);
        Address a = null;
        if (add) {
            a = new Address();
            a.id = c.st.nextId();
        } else {
            for (Address x : book) {
                if (x.id.equals(c.p("address_id"))) {
                    a = x;
                }
            }
            if (a == null) {
                throw Ctx.error(404, "This address does not exist");
            }
        }
        String name = c.p("true_name", add ? "" : a.trueName);
        String mob = c.p("mob_phone", add ? "" : a.mob);
        String pin = c.p("pin_code", add ? "" : a.pin);
        String street = c.p("address", add ? "" : a.address);
        if (name.isEmpty()) {
            throw Ctx.error(400, "Please enter the receiver's name");
        }
        checkMobile(mob);
        String[] area = c.cat.areas.get(pin);
        if (area == null) {
            throw Ctx.error(404, "We do not deliver to PIN code " + pin + " yet");
        }
        if (street.isEmpty()) {
            throw Ctx.error(400, "Please enter the address");
        }
        a.trueName = name;
        a.mob = mob;
        a.tel = c.p("tel_phone", add ? "" : a.tel);
        a.pin = pin;
        a.state = c.p("federation", area[0]);
        a.city = c.p("region", area[1]);
        a.address = street;
        boolean makeDefault = "1".equals(c.p("is_default")) || book.isEmpty() || (add ? false : a.isDefault && !"0".equals(c.p("is_default")));
        if (makeDefault) {
            for (Address x : book) {
                x.isDefault = false;
            }
        }
        a.isDefault = makeDefault;
        if (add) {
            book.add(a);
        }
        if (!book.isEmpty() && !hasDefault(book)) {
            book.get(0).isDefault = true;
        }
        return addressJson(a);
    }

    static boolean hasDefault(List<Address> book) {
        for (Address x : book) {
            if (x.isDefault) {
                return true;
            }
        }
        return false;
    }

    static Object addressDelete(Ctx c) {
        List<Address> book = c.st.addressBook(c.me().id);
        Address a = null;
        for (Address x : book) {
            if (x.id.equals(c.p("address_id"))) {
                a = x;
            }
        }
        if (a == null) {
            throw Ctx.error(404, "This address does not exist");
        }
        book.remove(a);
        if (!book.isEmpty() && !hasDefault(book)) {
            book.get(0).isDefault = true;
        }
        return true;
    }

    static Object area(Ctx c) {
        String pin = c.need("pin_code", "a PIN code");
        String[] area = c.cat.areas.get(pin);
        if (area == null) {
            return null;
        }
        return Json.obj("state", area[0], "city", area[1], "pin_code", pin);
    }

    // ------------------------------------------------------------------ balance and bank card

    static String maskCard(String card) {
        return card.length() <= 4 ? card : "**** **** " + card.substring(card.length() - 4);
    }

    static Object balanceInfo(Ctx c) {
        Member m = c.me();
        return Json.obj("total_predeposit", ShopState.money(m.available + m.freeze), "available_predeposit", m.available,
                "freeze_predeposit", m.freeze, "is_card_certificate", m.bank == null ? 0 : 1,
                "withdrawal_min", c.cat.configNum("withdrawal_min", 100),
                "bank_hidden_card", m.bank == null ? "" : maskCard(m.bank.get("bank_card")));
    }

    static Object logTypes(Ctx c) {
        return c.cat.list("log_types");
    }

    static long day(String date, TimeZone zone, boolean end) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(zone);
        try {
            return f.parse(date).getTime() / 1000 + (end ? 86399 : 0);
        } catch (ParseException e) {
            throw Ctx.error(400, "Wrong date " + date);
        }
    }

    static Map<String, Object> logJson(Ctx c, BalanceLog l) {
        return Json.obj("lg_id", l.id, "lg_type", l.type, "lg_type_name", c.st.logTypeName(l.type), "lg_add_time", l.time,
                "lg_av_amount", l.av, "lg_freeze_amount", l.freeze, "lg_desc", l.desc, "desc", l.desc, "status", l.status);
    }

    static Object balanceLog(Ctx c) {
        Member m = c.me();
        TimeZone zone = TimeZone.getTimeZone(c.p("time_zone", TimeZone.getDefault().getID()));
        long start = c.p("start_date").isEmpty() ? day(ShopState.date(m.createdAt, "yyyy-MM-dd"), zone, false) : day(c.p("start_date"), zone, false);
        long end = c.p("end_date").isEmpty() ? c.now : day(c.p("end_date"), zone, true);
        double from = c.d("start_amount", -1);
        double to = c.d("end_amount", -1);
        String type = c.p("lg_type");
        List<BalanceLog> list = new ArrayList<BalanceLog>();
        double income = 0;
        double expense = 0;
        for (BalanceLog l : c.st.balanceLogs) {
            double amount = Math.abs(l.av != 0 ? l.av : l.freeze);
            if (!l.memberId.equals(m.id) || l.time < start || l.time > end || (!type.isEmpty() && !type.equals(l.type))
                    || (from >= 0 && amount < from) || (to >= 0 && amount > to)) {
                continue;
            }
            list.add(l);
            if (l.av > 0) {
                income += l.av;
            } else {
                expense -= l.av;
            }
        }
        Collections.reverse(list);
        Map<String, Object> page = c.pageOf(list, c.page(), c.i("per_page", 20), l -> logJson(c, l));
        page.put("start_timestamp", start);
        page.put("end_timestamp", end);
        page.put("income", PayPage.amount(income));
        page.put("expense", PayPage.amount(expense));
        return page;
    }

    static Object balanceLogDetail(Ctx c) {
        Member m = c.me();
        for (BalanceLog l : c.st.balanceLogs) {
            if (l.id.equals(c.p("lg_id")) && l.memberId.equals(m.id)) {
                return logJson(c, l);
            }
        }
        throw Ctx.error(404, "This record does not exist");
    }

    static Map<String, Object> withdrawJson(Withdrawal w) {
        boolean paid = "1".equals(w.state);
        boolean declined = "2".equals(w.state);
        return Json.obj("pdc_id", w.id, "pdc_sn", w.sn, "pdc_amount", PayPage.amount(w.amount), "pdc_bank_no", w.bankNo,
                "pdc_payment_state", w.state, "pdc_payment_state_str", paid ? "Paid" : declined ? "Declined" : "Processing",
                "pdc_add_timestamp", w.addTime, "pdc_payment_timestamp", w.payTime);
    }

    static Object withdrawApply(Ctx c) {
        Member m = c.me();
        if (m.bank == null) {
            throw Ctx.error(412, "Please add a bank card first");
        }
        double amount = c.d("amount", -1);
        double min = c.cat.configNum("withdrawal_min", 100);
        if (amount < min) {
            throw Ctx.error(400, "The minimum withdrawal is Rs " + Json.str(min, ""));
        }
        if (amount > m.available) {
            throw Ctx.error(409, "The amount is more than your available balance");
        }
        Withdrawal w = new Withdrawal();
        w.id = c.st.nextId();
        w.sn = c.st.serial("WD", c.now);
        w.memberId = m.id;
        w.amount = ShopState.money(amount);
        w.bankNo = maskCard(m.bank.get("bank_card"));
        w.addTime = c.now;
        c.st.withdrawals.put(w.id, w);
        c.st.addLog(m, "cash_out_apply", -w.amount, w.amount, "Withdrawal " + w.sn + " to " + w.bankNo, c.now);
        return withdrawJson(w);
    }

    /** Pays (or declines) a pending withdrawal: the frozen amount leaves (or returns to) the balance. */
    static void settleWithdrawal(ShopState st, Withdrawal w, boolean pay, long now) {
        if (!"0".equals(w.state)) {
            return;
        }
        Member m = st.members.get(w.memberId);
        w.state = pay ? "1" : "2";
        w.payTime = now;
        if (pay) {
            st.addLog(m, "cash_out", 0, -w.amount, "Withdrawal " + w.sn + " paid to " + w.bankNo, now);
        } else {
            st.addLog(m, "admin_declined_cash_out_apply", w.amount, -w.amount, "Withdrawal " + w.sn + " declined", now);
        }
    }

    static Object withdrawLog(Ctx c) {
        Member m = c.me();
        List<Withdrawal> list = new ArrayList<Withdrawal>();
        for (Withdrawal w : c.st.withdrawals.values()) {
            if (w.memberId.equals(m.id)) {
                list.add(w);
            }
        }
        Collections.reverse(list);
        return c.pageOf(list, c.page(), c.i("per_page", 20), AccountApi::withdrawJson);
    }

    static Object withdrawInfo(Ctx c) {
        Withdrawal w = c.st.withdrawals.get(c.p("pdc_id"));
        if (w == null || !w.memberId.equals(c.me().id)) {
            throw Ctx.error(404, "This withdrawal does not exist");
        }
        return withdrawJson(w);
    }

    static Object bankInfo(Ctx c) {
        Map<String, String> b = c.me().bank;
        if (b == null) {
            return Json.obj("bank_name", "", "bank_truename", "", "bank_card", "", "bank_ifsc", "", "bank_account_type", "");
        }
        return Json.obj("bank_name", b.get("bank_name"), "bank_truename", b.get("bank_truename"), "bank_card", b.get("bank_card"),
                "bank_ifsc", b.get("bank_ifsc"), "bank_account_type", b.get("bank_account_type"));
    }

    static Object bankTypes(Ctx c) {
        List<Object> out = new ArrayList<Object>();
        for (String t : Json.strings(c.cat.raw.get("bank_types"))) {
            out.add(Json.obj("account_type", t));
        }
        return out;
    }

    static Object bankUpdate(Ctx c) {
        Member m = c.me();
        String name = c.need("true_name", "the account holder's name");
        String bank = c.need("bank_name", "the bank name");
        String ifsc = c.need("ifsc", "the IFSC code").toUpperCase(Locale.ROOT);
        String card = c.need("card_id", "the account number").replace(" ", "");
        if (!card.matches("\\d{9,18}")) {
            throw Ctx.error(400, "The account number must have 9 to 18 digits");
        }
        if (!card.equals(c.p("confirm_card_id").replace(" ", ""))) {
            throw Ctx.error(400, "The account numbers differ");
        }
        if (!ifsc.matches("[A-Z0-9]{11}")) {
            throw Ctx.error(400, "The IFSC code must have 11 letters or digits");
        }
        String type = c.p("account_type", "Savings");
        if (!Json.strings(c.cat.raw.get("bank_types")).contains(type)) {
            throw Ctx.error(400, "Please choose the account type");
        }
        Map<String, String> b = new LinkedHashMap<String, String>();
        b.put("bank_name", bank);
        b.put("bank_truename", name);
        b.put("bank_card", card);
        b.put("bank_ifsc", ifsc);
        b.put("bank_account_type", type);
        m.bank = b;
        return bankInfo(c);
    }

    static Object recharge(Ctx c) {
        Member m = c.me();
        double amount = c.d("amount", -1);
        if (amount < 1 || amount > 100000) {
            throw Ctx.error(400, "Please enter an amount from Rs 1 to Rs 100000");
        }
        ShopState.WebPayment p = PayPage.create(c, m, null, c.st.serial("RC", c.now), ShopState.money(amount));
        return Json.obj("payment_code", "paytm", "paid", "0", "pay_unique_id", p.id, "online_pay_amount", PayPage.amount(p.amount),
                "redirect_url", c.base + "pay/page?id=" + p.id, "paytm", PayPage.html(c.base, p, m));
    }

    // ------------------------------------------------------------------ uploads

    static Object upload(Ctx c) {
        Member m = c.me();
        int count = 0;
        for (String s : c.p("id").split(",")) {
            count += s.trim().isEmpty() ? 0 : 1;
        }
        if (count < 1 || count > 9) {
            throw Ctx.error(400, "Choose 1 to 9 pictures");
        }
        String type = c.p("type", "other").replaceAll("[^A-Za-z0-9_]", "");
        String dir = "uploads/" + type + "/" + ShopState.date(c.now, "yyyyMMdd");
        List<Object> names = new ArrayList<Object>();
        for (int k = 1; k <= count; k++) {
            String name = "m" + m.id + "_" + c.st.nextId() + "_" + k;
            names.add(name);
            c.st.uploadNames.add(dir + "/" + name);
        }
        long expire = c.now + 1800;
        String policy = Base64.getEncoder().encodeToString(Json.write(Json.obj("expiration", expire, "dir", dir))
                .getBytes(StandardCharsets.UTF_8));
        String callback = Base64.getEncoder().encodeToString(("{\"callbackUrl\":\"" + c.base + "upload\"}")
                .getBytes(StandardCharsets.UTF_8));
        return Json.obj("oss", Json.obj("accessid", "stand-in", "accesskey", "", "host", c.base + "upload", "end_point", c.base,
                        "policy", policy, "signature", Integer.toHexString(policy.hashCode()), "expire", expire, "callback", callback,
                        "bucket", "shop", "dir", dir),
                "layuva", Json.obj("host", c.base, "image_name", names));
    }

    // ------------------------------------------------------------------ popup, floating button, splash, version

    static Object popup(Ctx c) {
        Map<String, Object> p = Json.map(c.cat.raw.get("popup"));
        String id = Json.str(p.get("id"), "");
        if (id.isEmpty() || (c.member != null && c.st.popupSeen.contains(c.member.id + "|" + id))) {
            return null;
        }
        return Json.obj("popup_id", id, "popup_name", p.get("name"), "popup_url", c.img(Json.str(p.get("image"), "")),
                "link_type", Json.str(p.get("link_type"), "1"), "link_url", Json.str(p.get("link_url"), ""));
    }

    static Object popupEdit(Ctx c) {
        String who = c.member != null ? c.member.id : c.p("pushed");
        if (who.isEmpty()) {
            throw Ctx.error(400, "Unknown member");
        }
        c.st.popupSeen.add(who + "|" + c.need("popup_id", "the popup"));
        return true;
    }

    static Object floating(Ctx c) {
        Map<String, Object> f = Json.map(c.cat.raw.get("floating"));
        if (f.isEmpty()) {
            return null;
        }
        List<Object> channels = new ArrayList<Object>();
        channels.add(c.p("channel", "android"));
        return Json.obj("type", f.get("type"), "channel", channels, "start_time", c.cat.minutes(f.get("start")),
                "end_time", c.cat.minutes(f.get("end")), "cover", c.img(Json.str(f.get("cover"), "")),
                "link", Json.strings(f.get("link")));
    }

    static Object splash(Ctx c) {
        List<Object> out = new ArrayList<Object>();
        for (Object o : c.cat.list("splash")) {
            Map<String, Object> s = Json.map(o);
            long start = c.cat.minutes(s.get("start"));
            long end = c.cat.minutes(s.get("end"));
            if (c.now < start || c.now > end) {
                continue;
            }
            out.add(Json.obj("id", Json.str(s.get("id"), ""), "title", s.get("title"), "cover", c.img(Json.str(s.get("cover"), "")),
                    "link", Json.strings(s.get("link")), "duration", Math.min(5, (int) Json.num(s.get("duration"), 3)), "show", 0,
                    "start_time", start, "end_time", end, "status", 1, "updated_at", ShopState.date(c.cat.baseTime, "yyyy-MM-dd HH:mm:ss")));
        }
        return out;
    }

    static Object versionCheck(Ctx c) {
        Map<String, Object> v = Json.map(c.cat.config.get("version"));
        int latest = Integer.getInteger("shopstub.latestVersionCode", (int) Json.num(v.get("versionCode"), 1));
        String name = System.getProperty("shopstub.latestVersionName", Json.str(v.get("versionName"), "1.0.0"));
        int installed = c.i("versionCode", 0);
        int need = latest > installed ? 1 : 0;
        int force = Integer.getInteger("shopstub.forceUpdate", (int) Json.num(v.get("forceUpdate"), 0));
        return Json.obj("needUpdate", need, "forceUpdate", need == 1 ? force : 0,
                "versionCode", latest, "versionName", name, "apkSize", ShopServer.apk(name).length,
                "downloadUrl", c.base + "download/shop-" + name + ".apk", "updateContent", Json.str(v.get("updateContent"), ""),
                "goAppStore", Integer.getInteger("shopstub.goAppStore", (int) Json.num(v.get("goAppStore"), 0)), "has_store", (int) Json.num(v.get("has_store"), 0),
                "switch", Json.obj("evaluation", (int) Json.num(v.get("evaluation"), 0)),
                "url", Json.obj("mall", c.base + "mall/", "www", c.base + "www/"), "preload", new ArrayList<Object>());
    }
}
