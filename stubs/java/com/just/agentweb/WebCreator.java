// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: only the members this app calls.
package com.just.agentweb;

import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * 取得 AgentWeb 创建的 WebView 及包住它的父布局
 */
public interface WebCreator {

    WebView getWebView();

    FrameLayout getWebParentLayout();
}
