package com.welvozo.personal;

import com.welvozo.TestBackend;
import com.welvozo.api.db.LoadStore;

import org.json.JSONException;
import org.json.JSONObject;

import shopstub.ShopServer;

/**
 * A member's own calls to the stand-in's gateway from elsewhere (another device), with the token
 * the app holds once logged in: what a member did in the shop before a screen is opened.
 */
final class Gateway {

    private Gateway() {
    }

    /** A new member, registered with the mobile's OTP, without a superior. */
    static void register(String mobile, String password) {
        call("user.sendOtpCode.register", "mobile", mobile);
        call("user.register.step3.v2", "member_mobile", mobile, "member_passwd", password, "otp_code", ShopServer.lastOtp(mobile));
    }

    /** Posts the method with the given name/value pairs; returns the reply's data, failing unless code 200. */
    static Object call(String method, String... params) {
        try {
            JSONObject reply = new JSONObject(TestBackend.gateway(LoadStore.getInstances().getTokenValue(), method, params));
            if (reply.getInt("code") != 200) {
                throw new AssertionError(method + ": " + reply);
            }
            return reply.opt("data");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }
}
