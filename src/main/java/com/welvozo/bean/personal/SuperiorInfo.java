/*
 * A Serializable holder for three inviter strings. They are read and written only through plain
 * getters and setters with no checks, so each value may be null until it is set and stays null
 * through serialization.
 */
package com.welvozo.bean.personal;

import java.io.Serializable;

public class SuperiorInfo implements Serializable {
    private String inviter_nick_name;

    private String inviter_mobile;

    private String inviter_id;

    public String getInviter_nick_name() {
        return inviter_nick_name;
    }

    public void setInviter_nick_name(String inviter_nick_name) {
        this.inviter_nick_name = inviter_nick_name;
    }

    public String getInviter_mobile() {
        return inviter_mobile;
    }

    public void setInviter_mobile(String inviter_mobile) {
        this.inviter_mobile = inviter_mobile;
    }

    public String getInviter_id() {
        return inviter_id;
    }

    public void setInviter_id(String inviter_id) {
        this.inviter_id = inviter_id;
    }
}
