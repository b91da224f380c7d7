/*
 * Holds the current User in memory, loading it lazily from the JSON that LoadStore keeps and
 * writing it back with Gson on every change. Each setter reads the cached user, changes one field
 * and calls setUser, which saves the whole object; the getters read single fields. Checks such as
 * isCOD, isNewUser and isVip first require the LoadStore login flag.
 */
package com.welvozo.api.db;

import android.text.TextUtils;

import com.frame.library.utils.Codec;
import com.google.gson.Gson;
import com.welvozo.api.analysis.analytics.enums.UserLevelNameEnum;
import com.welvozo.bean.User;

import java.net.URLEncoder;

import unnamed.AppConfig;
import unnamed.JsonUtils;
import unnamed.LogUtils2;

/**
 * 当前用户帮助类
 */

public class UserUtils {

    private static UserUtils userUtils;

    /**
     * Cache shared by all getters and setters. setUser replaces it, and getUser refills it when it
     * is null.
     */
    private User user;

    public static UserUtils getInstances() {
        if (null == userUtils) {
            userUtils = new UserUtils();
        }
        return userUtils;
    }

    public User getUser() {
        if (user == null) {
            // Reparses the stored JSON only when the cache is empty. If that gives null, a blank
            // User is cached but not saved, so getUser never returns null.
            user = JsonUtils.fromJson(LoadStore.getInstances().getUserValue(), User.class);

        }
        if(user == null) {
            user = new User();
        }
        return user;
    }

    public void setUser(User userInfo) {
        this.user = userInfo;
        if (userInfo != null) {
            try {
                Gson gson = new Gson();
                String userJson = gson.toJson(userInfo);
                LoadStore.getInstances().setUserData(userJson);
            } catch (Exception e) {
                LogUtils2.logException(e);
            }
        } else {
            // Stores an empty string and clears the cache. The next getUser reparses that value
            // and falls back to a blank User if it yields null.
            LoadStore.getInstances().setUserData("");
        }
    }

    public String getMemberId() {
        User user = getUser();
        if (user != null) {
            return user.member_id;
        }
        return "";
    }

    public int getMemberLevel() {
        User user = getUser();
        if (user != null) {
            return user.member_level;
        }
        return 0;
    }

    public String getStoreId() {
        User user = getUser();
        if (user != null) {
            return user.store_id;
        }
        return "";
    }

    public String getMobile() {
        User user = getUser();
        if (user != null) {
            return user.member_mobile;
        }
        return "";
    }

    public String getHideMobile() {
        String mobile = getMobile();
        // Keeps the first and last three characters when the number has more than six, so
        // 1234567890 becomes 123***890. Shorter values come back unchanged.
        if (!TextUtils.isEmpty(mobile) && mobile.length() > 6) {
            return mobile.substring(0, 3) + "***" + mobile.substring(mobile.length() - 3);
        }
        return mobile;
    }

    public String getStoreName() {
        User user = getUser();
        if (user != null) {
            return user.store_name;
        }
        return "";
    }

    public String getNickName() {
        User user = getUser();
        if (user != null) {
            return user.member_nickname;
        }
        return "";
    }

    public String getInviteNickName() {
        User user = getUser();
        if (user != null) {
            return user.invite_nick_name;
        }
        return "";
    }

    public String getInviteMobile() {
        User user = getUser();
        if (user != null) {
            return user.inviter_mobile;
        }
        return "";
    }

    public boolean isCOD() {
        if (!LoadStore.getInstances().isLogin()) {
            return false;
        }
        User user = getUser();
        if (user == null) {
            return false;
        }

        return user.cod == 1;
    }

    public boolean isNewUser() {
        if (!LoadStore.getInstances().isLogin()) {
            return false;
        }
        User user = getUser();
        if (user == null) {
            return false;
        }
        // A count of zero or below counts as new.
        return user.order_count <= 0;
    }

    public void reSetOrderCount(long orderCount) {
        User user = UserUtils.getInstances().getUser();
        if (user != null) {
            // Overwrites the count and saves the whole user.
            user.order_count = orderCount;
            setUser(user);
        }
    }

    public void addOrderCount(long orderCount) {
        User user = UserUtils.getInstances().getUser();
        if (user != null) {
            // A zero or negative count is replaced rather than added to: -1 plus 2 gives 2, while
            // 3 plus 2 gives 5.
            if (user.order_count <= 0) {
                user.order_count = orderCount;
            } else {
                user.order_count = user.order_count + orderCount;
            }
            setUser(user);
        }
    }

    public boolean isVip() {
        if (!LoadStore.getInstances().isLogin()) {
            return false;
        }
        User user = getUser();
        if (user == null) {
            return false;
        }

        String levelName = user.level_name;
        // An empty level name, or one equal to the LAYUVER value, means not VIP.
        return !TextUtils.isEmpty(levelName) && !UserLevelNameEnum.LAYUVER.getValue().equals(levelName);
    }

    public String getInviteCode() {
        User user = getUser();
        if (null != user) {
            return user.invite_code;
        }
        return "";
    }

    public String getEncodeInviteCode() {
        String code = getInviteCode();
        try {
            // URL-encodes as UTF-8, so a space becomes a plus sign. On any exception, including a
            // null code, the unencoded value is returned.
            code = URLEncoder.encode(code, "utf-8");
        } catch (Exception e) {
            LogUtils2.logException(e);
        }
        return code;
    }

    public String getLevelName() {
        User user = getUser();
        // Unlike the other getters, this one maps a null level name to an empty string.
        if (user != null && user.level_name != null) {
            return user.level_name;
        }
        return "";
    }

    public String getMemberAvatar() {
        User user = getUser();
        if (user != null) {
            return user.member_avatar;
        }
        return "";
    }

    public boolean isSetPayPassword() {
        User user = getUser();
        if (user != null) {
            return user.is_pay_password_set;
        }
        return false;
    }

    public void setPayPassword() {
        setPayPassword(true);
    }

    public void setPayPassword(boolean is_pay_password_set) {
        User user = getUser();
        if (user != null) {
            user.is_pay_password_set = is_pay_password_set;
            setUser(user);
        }
    }

    public void setLevelName(String levelName) {
        User user = UserUtils.getInstances().getUser();
        if (user != null) {
            user.level_name = levelName;
            setUser(user);
        }
    }

    public void setStoreId(String storeId) {
        User user = getUser();
        // Empty values are ignored, so these setters cannot clear a field; setUser saves the
        // change.
        if (null == user || TextUtils.isEmpty(storeId)) {
            return;
        }
        user.store_id = storeId;
        setUser(user);
    }

    public void setStoreName(String storeName) {
        User user = getUser();
        if (null == user || TextUtils.isEmpty(storeName)) {
            return;
        }
        user.store_name = storeName;
        setUser(user);
    }

    public void setMemberMobile(String mobile) {
        User user = getUser();
        if (null == user || TextUtils.isEmpty(mobile)) {
            return;
        }
        user.member_mobile = mobile;
        setUser(user);
    }

    public void setMemberNickName(String nick) {
        User user = getUser();
        if (null == user || TextUtils.isEmpty(nick)) {
            return;
        }
        user.member_nickname = nick;
        setUser(user);
    }

    public void setInviteCode(String inviteCode) {
        User user = UserUtils.getInstances().getUser();
        if (user != null && !TextUtils.isEmpty(inviteCode)) {
            user.invite_code = inviteCode;
            setUser(user);
        }
    }

    public void setMemberAvatarUrl(String avatarUrl) {
        User user = UserUtils.getInstances().getUser();
        if (user != null && !TextUtils.isEmpty(avatarUrl)) {
            user.member_avatar = avatarUrl;
            setUser(user);
        }
    }

    public void saveUserToken(String token) {
        User user = getUser();
        if(user != null) {
            // Puts the token on the user object and saves it, separately from the token string
            // LoadStore keeps.
            user.token = token;
            setUser(user);
        }
    }

    /**
     * 返回编码后的用户JSON数据
     */
    public String gesUserJsonData() {
        String userInfo = "";
        try {
            if (LoadStore.getInstances().isLogin()) {
                User user = getUser();
                // Copies the token from LoadStore into the cached user before serializing. The
                // copy stays in memory but is not saved here.
                user.token = LoadStore.getInstances().getTokenValue();
                userInfo = new Gson().toJson(user);
            }
            AppConfig.log("userInfo", "asyncAccountInfo: " + userInfo);
            // A logged-out user gives an empty string. A non-empty result that is not the literal
            // null is passed through Codec.Encoder, and an empty encoding is replaced by an empty
            // string.
            if (!TextUtils.isEmpty(userInfo) && !"null".equals(userInfo.toLowerCase())) {
                userInfo = Codec.Encoder.encode(userInfo);
                userInfo = TextUtils.isEmpty(userInfo) ? "" : userInfo;
            }
        } catch (Exception e) {
            LogUtils2.logException(e);
        }
        return userInfo;
    }

}
