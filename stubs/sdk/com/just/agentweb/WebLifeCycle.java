/*
 * Stand-in for AgentWeb (com.just.agentweb), which no registry serves: only the members a web
 * page host of this app needs.
 */
package com.just.agentweb;

/** To be called from the host's onResume, onPause and onDestroy. */
public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
