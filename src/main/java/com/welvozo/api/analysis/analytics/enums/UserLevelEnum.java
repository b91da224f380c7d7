/*
 * Turns the signed-in user's numeric member level into a constant whose string is reported to
 * analytics.
 */
package com.welvozo.api.analysis.analytics.enums;

import com.welvozo.api.db.UserUtils;

public enum UserLevelEnum {

    //用户level
    LEVEL_NORMAL("Null"),
    LEVEL_0("0"),
    LEVEL_1("1"),
    LEVEL_2("2"),
    LEVEL_3("3");

    private String value;

    UserLevelEnum(String value){
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Reads the level from UserUtils on every call. Levels 1, 2 and 3 map directly, while 0 or any
     * other number gives LEVEL_0, so this method never returns LEVEL_NORMAL.
     */
    public static UserLevelEnum getUserLevel(){
        switch (UserUtils.getInstances().getMemberLevel()){
            case 1:
                return UserLevelEnum.LEVEL_1;
            case 2:
                return UserLevelEnum.LEVEL_2;
            case 3:
                return UserLevelEnum.LEVEL_3;
                default:
                    return LEVEL_0;
        }
    }
}
