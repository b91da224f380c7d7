/*
 * Turns the user's stored level name into one of four identity constants for analytics. It falls
 * back to LAYUVER, reported as "nonvip", when the name is missing or unknown.
 */
package com.welvozo.api.analysis.analytics.enums;

import com.welvozo.api.db.UserUtils;

public enum UserLevelNameEnum {

    //用户身份
    LAYUVER("nonvip"),
    VIP("vip"),
    MANAGER("manager"),
    DIRECTOR("director");

    private String value;

    UserLevelNameEnum(String value){
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static UserLevelNameEnum getUserLevelName(){
        String levelName = UserUtils.getInstances().getLevelName();
        // This check is needed before the switch, which would throw NullPointerException on a null
        // String.
        if (levelName==null){
            return UserLevelNameEnum.LAYUVER;
        }
        switch (levelName) {
            case "nonvip":
                return UserLevelNameEnum.LAYUVER;
            case "vip":
                return UserLevelNameEnum.VIP;
            case "manager":
                return UserLevelNameEnum.MANAGER;
            case "director":
                return UserLevelNameEnum.DIRECTOR;
        }
        // Reached for unmatched names, e.g. "VIP" in upper case, since matching is case-sensitive.
        return UserLevelNameEnum.LAYUVER;
    }
}
