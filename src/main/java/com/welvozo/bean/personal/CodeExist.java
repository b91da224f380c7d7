package com.welvozo.bean.personal;

/**
 * The answer to an invitation-code check: whether the code exists and whose it is.
 */
public class CodeExist {

    private boolean exist;
    private String owner;

    public boolean isExist() {
        return exist;
    }

    public String getOwner() {
        return owner;
    }
}
