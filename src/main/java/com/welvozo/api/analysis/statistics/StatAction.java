/*
 * String action names used for push-message and share statistics.
 */
package com.welvozo.api.analysis.statistics;

public class StatAction {

    public static final String ACTION_PUSH_CLICK = "push_click";

    // 分享
    public static final String ACTION_SHARE_CLICK = "share_click";

    public static final String ACTION_PUSH_RECEIVE = "push_receive";
}
