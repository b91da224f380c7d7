/*
 * Stand-in for AgentWeb (com.just.agentweb), which no registry serves: only the members a web
 * page host of this app needs.
 */
package com.just.agentweb;

/** Puts Java objects into the page's JavaScript. */
public interface JsInterfaceHolder {
    /** The object's @JavascriptInterface methods become window[name] in the page. */
    JsInterfaceHolder addJavaObject(String name, Object object);
}
