/*
 * Stand-in for AgentWeb (com.just.agentweb), which no registry serves: only the members a web
 * page host of this app needs.
 */
package com.just.agentweb;

/** A built AgentWeb that has not loaded a page yet. */
public class PreAgentWeb {

    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        agentWeb.getUrlLoader().loadUrl(url);
        return agentWeb;
    }
}
