// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: only the members this app calls.
package com.just.agentweb;

import android.webkit.WebView;

/**
 * 配置 WebView 的 WebSettings
 */
public interface IAgentWebSettings {

    IAgentWebSettings toSetting(WebView webView);
}
