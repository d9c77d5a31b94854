// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: only the members this app calls.
package com.just.agentweb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 包在应用 WebViewClient 外层：先交给应用处理，再处理其他应用的链接和主页面出错
 */
public class DefaultWebClient extends WebViewClient {

    /**
     * 网页要打开其他应用时的做法
     */
    public enum OpenOtherPageWays {
        /** 不允许打开其他应用 */
        DISALLOW
    }

    private final AgentWeb mAgentWeb;
    private final WebViewClient mDelegate;
    private final OpenOtherPageWays mOpenOtherPageWays;
    private final boolean mInterceptUnknownUrl;
    private String mFailingUrl;

    DefaultWebClient(AgentWeb agentWeb, WebViewClient delegate, OpenOtherPageWays openOtherPageWays, boolean interceptUnknownUrl) {
        mAgentWeb = agentWeb;
        mDelegate = delegate != null ? delegate : new WebViewClient();
        mOpenOtherPageWays = openOtherPageWays;
        mInterceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (mDelegate.shouldOverrideUrlLoading(view, url)) {
            return true;
        }
        if (url == null || URLUtil.isNetworkUrl(url) || URLUtil.isFileUrl(url) || URLUtil.isAssetUrl(url)
                || URLUtil.isAboutUrl(url) || URLUtil.isDataUrl(url) || URLUtil.isJavaScriptUrl(url)) {
            return false;
        }
        // 其他 scheme：有应用能打开的按 OpenOtherPageWays 处理，没有的按 interceptUnkownUrl 拦截
        boolean hasApp;
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            hasApp = intent.resolveActivity(view.getContext().getPackageManager()) != null;
        } catch (Exception e) {
            hasApp = false;
        }
        return hasApp ? mOpenOtherPageWays == OpenOtherPageWays.DISALLOW : mInterceptUnknownUrl;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mDelegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (mFailingUrl == null || !mFailingUrl.equals(url)) {
            mFailingUrl = null;
            mAgentWeb.hideErrorView();
        }
        mDelegate.onPageFinished(view, url);
    }

    /**
     * 主页面出错（新版回调默认只为主页面转到这里）
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        mFailingUrl = failingUrl;
        mAgentWeb.showErrorView();
        mDelegate.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        mDelegate.doUpdateVisitedHistory(view, url, isReload);
    }
}
