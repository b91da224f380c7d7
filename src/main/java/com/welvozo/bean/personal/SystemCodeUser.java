package com.welvozo.bean.personal;

/**
 * A user whose invitation code the system offers at registration.
 */
public class SystemCodeUser {

    private String code;
    private String name;
    private String avatar;
    private boolean male;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isMale() {
        return male;
    }
}
