/*
 * Gives AgentWeb a layout whose WebView sits inside a SmartRefreshLayout set to pure scroll mode,
 * so the page bounces at its ends but never triggers refresh or load-more. The layout is inflated
 * with no parent, and getLayout returns the SmartRefreshLayout found inside it rather than the
 * inflated root.
 */
package com.lornelio.flowers.widget;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lornelio.flowers.R;
import com.just.agentweb.IWebLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartRefreshWebLayout implements IWebLayout {

    private final SmartRefreshLayout mSmartRefreshLayout;
    private final WebView mWebView;

    public SmartRefreshWebLayout(Activity activity) {
        // 初始化 SmartRefreshLayout
        View v = activity.getLayoutInflater().inflate(R.layout.fragment_srl_web,null);
         mSmartRefreshLayout =  (SmartRefreshLayout)v.findViewById(R.id.smarkLayout);
        //设置 纯滚动模式 不会有下拉和上拉效果，但是会有src拖动到尽头的回弹
        mSmartRefreshLayout.setEnablePureScrollMode(true);
        // The WebView is looked up within the refresh layout, so it must be a descendant of
        // smarkLayout in fragment_srl_web.
        mWebView = (WebView)  mSmartRefreshLayout.findViewById(R.id.webView);
    }
    @NonNull
    @Override
    public ViewGroup getLayout() {
        return mSmartRefreshLayout;
    }

    @Nullable
    @Override
    public WebView getWebView() {
        return mWebView;
    }
}
