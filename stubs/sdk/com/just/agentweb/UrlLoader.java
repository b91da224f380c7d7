/*
 * Stand-in for AgentWeb (com.just.agentweb), which no registry serves: only the members a web
 * page host of this app needs.
 */
package com.just.agentweb;

public interface UrlLoader {
    void loadUrl(String url);

    void reload();
}
