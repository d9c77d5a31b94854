// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: only the members this app calls.
package com.just.agentweb;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * 自定义网页布局：getLayout() 放入 AgentWeb 的父布局，getWebView() 为其中的 WebView
 */
public interface IWebLayout<T extends WebView, V extends ViewGroup> {

    @NonNull
    V getLayout();

    @Nullable
    T getWebView();
}
