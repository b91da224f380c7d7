/*
 * Plain stand-in for the Zopim chat SDK v1 (com.zopim.android.sdk), which no registry serves:
 * only the members this app calls. It connects to no chat service and sends nothing; it lets the
 * app's code run.
 */
package com.zopim.android.sdk.model;

/** The visitor's name and phone number, as the app sets them. */
public class VisitorInfo {

    private final String name;
    private final String phoneNumber;

    private VisitorInfo(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    public static class Builder {
        private String name;
        private String phoneNumber;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public VisitorInfo build() {
            return new VisitorInfo(name, phoneNumber);
        }
    }
}
