package com.welvozo.personal;

import com.welvozo.api.db.LoadStore;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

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
            StringBuilder form = new StringBuilder("method=").append(method);
            String token = LoadStore.getInstances().getTokenValue();
            if (token != null && !token.isEmpty()) {
                form.append("&authorization=").append(URLEncoder.encode(token, "UTF-8"));
            }
            for (int i = 0; i < params.length; i += 2) {
                form.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection http = (HttpURLConnection) new URL(ShopServer.baseUrl() + "gateway").openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = http.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            JSONObject reply = new JSONObject(body.toString("UTF-8"));
            if (reply.getInt("code") != 200) {
                throw new AssertionError(method + ": " + reply);
            }
            return reply.opt("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
