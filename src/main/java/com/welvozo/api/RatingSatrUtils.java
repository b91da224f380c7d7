/*
 * Decides whether the app-rating prompt may be shown, from a config switch and counters kept in
 * preferences. show checks, in order, the switch, a "GP already shown" flag, the close count, the
 * negative-review count and a 48-hour window, and stops at the first that blocks. The close and
 * negative counters each block once they reach 3. The 48-hour check is last and writes a new
 * timestamp when the window has passed, so a true from show also restarts the window.
 */
package com.welvozo.api;

import com.welvozo.ShopApp;
import com.welvozo.api.db.ConfigStore;

import unnamed.PreferenceUtils;

public class RatingSatrUtils {
    private static int LimitedTimes = 3; // 只提示3次
    /**
     * 48 * 60 * 60 = 172800 seconds; it is compared against timestamps in seconds, not
     * milliseconds.
     */
    private static int timeLenth = 48 * 60 * 60;

    /**
     * Holds the current time in seconds from the latest hourLess48 call.
     */
    private static int mCurrentTime = 0;

    public static boolean hourLess48() {
        // 0 when nothing is stored yet, so the first check always finds more than 48 hours have
        // passed.
        long timestamp = PreferenceUtils.getInt(ShopApp.getInstance2(), "rating_timestamp", 0);
        long current = System.currentTimeMillis();
        mCurrentTime = (int) (current / 1000);

        // For example, stored 1000 and now 174000 gives 173000 > 172800: the new time is stored
        // and the method returns false, meaning the prompt is allowed.
        if (mCurrentTime - timestamp > timeLenth) {
            PreferenceUtils.putInt(ShopApp.getInstance2(), "rating_timestamp", mCurrentTime);
            return false;
        }
        return true;
    }

    // 是否已经提示过gp了
    public static boolean isHaveShowGp() {
        return PreferenceUtils.getBoolean(ShopApp.getInstance2(), "rating_is_show_gp", false);
    }

    // 负面评论是否到达3次
    public static boolean isMoreThenThreetimesNegative() {
        // Becomes true on the third recorded negative review, since the check is count >= 3.
        int count = PreferenceUtils.getInt(ShopApp.getInstance2(), "rating_negative_times", 0);
        if (count >= LimitedTimes) {
            return true;
        }
        return false;
    }

    public static void saveNegativeTimes() {
        // Read, add one, write back; each call raises the stored count by exactly one.
        int count = PreferenceUtils.getInt(ShopApp.getInstance2(), "rating_negative_times", 0);
        count++;
        PreferenceUtils.putInt(ShopApp.getInstance2(), "rating_negative_times", count);
    }

    // 关闭评论是否到达3次
    public static boolean isMoreThenThreetimesClose() {
        int count = PreferenceUtils.getInt(ShopApp.getInstance2(), "rating_close_times", 0);
        if (count >= LimitedTimes) {
            return true;
        }
        return false;
    }

    public static void saveCloseTimes() {
        int count = PreferenceUtils.getInt(ShopApp.getInstance2(), "rating_close_times", 0);
        count++;
        PreferenceUtils.putInt(ShopApp.getInstance2(), "rating_close_times", count);
    }

    public static boolean show() {
        // When the switch is off, nothing else is checked and no timestamp is written.
        if (!ConfigStore.getInstances().isRatingSwitch()) {
            return false;
        }
        // 已经提示过gp
        if (isHaveShowGp()) {
            return false;
        }
        // 关闭3次
        if (isMoreThenThreetimesClose()) {
            return false;
        }
        // 负面评论3次
        if (isMoreThenThreetimesNegative()) {
            return false;
        }
        // 48 小时内是显示过
        if (hourLess48()) {
            return false;
        }
        return true;
    }


}
