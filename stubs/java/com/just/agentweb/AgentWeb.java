// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: only the members this app calls.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.just.agentweb.download.DefaultDownloadImpl;

import java.lang.reflect.Method;

/**
 * 在指定父布局里放一个带进度条的 WebView，并按构建链的配置装好 WebViewClient、WebChromeClient、设置与下载
 */
public class AgentWeb implements WebCreator, JsInterfaceHolder, WebLifeCycle {

    /**
     * 注入 JS 对象的安全检查方式
     */
    public enum SecurityType {
        /** 只注入带 @JavascriptInterface 方法的对象 */
        STRICT_CHECK
    }

    private final Activity mActivity;
    private final CommonBuilder mBuilder;
    private final FrameLayout mWebParentLayout;
    private final WebView mWebView;
    private final View mIndicator;
    private View mErrorView;

    private AgentWeb(CommonBuilder builder) {
        mBuilder = builder;
        mActivity = builder.mActivity;
        mWebParentLayout = new FrameLayout(mActivity);
        builder.mViewGroup.addView(mWebParentLayout, builder.mLayoutParams);
        if (builder.mWebLayout != null) {
            mWebParentLayout.addView(builder.mWebLayout.getLayout(), new FrameLayout.LayoutParams(-1, -1));
            mWebView = builder.mWebLayout.getWebView();
        } else {
            mWebView = new WebView(mActivity);
            mWebParentLayout.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        }
        mIndicator = new View(mActivity);
        mIndicator.setBackgroundColor(builder.mIndicatorColor);
        mIndicator.setPivotX(0);
        mIndicator.setScaleX(0);
        int height = (int) (builder.mIndicatorHeightDp * mActivity.getResources().getDisplayMetrics().density + 0.5f);
        mWebParentLayout.addView(mIndicator, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /**
     * 网页能后退就后退
     *
     * @return false 表示已没有可后退的页面
     */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public WebCreator getWebCreator() {
        return this;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return this;
    }

    public WebLifeCycle getWebLifeCycle() {
        return this;
    }

    public PermissionInterceptor getPermissionInterceptor() {
        return mBuilder.mPermissionInterceptor;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public FrameLayout getWebParentLayout() {
        return mWebParentLayout;
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    public JsInterfaceHolder addJavaObject(String name, Object object) {
        if (mBuilder.mSecurityType == SecurityType.STRICT_CHECK && !hasJavascriptInterface(object)) {
            throw new IllegalArgumentException(object.getClass().getName() + " has no @JavascriptInterface method");
        }
        mWebView.addJavascriptInterface(object, name);
        return this;
    }

    private static boolean hasJavascriptInterface(Object object) {
        for (Method method : object.getClass().getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        mWebView.onPause();
    }

    @Override
    public void onDestroy() {
        mWebView.stopLoading();
        if (mWebView.getParent() != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    void showErrorView() {
        if (mBuilder.mErrorLayout == 0) {
            return;
        }
        if (mErrorView == null) {
            mErrorView = LayoutInflater.from(mActivity).inflate(mBuilder.mErrorLayout, mWebParentLayout, false);
            mWebParentLayout.addView(mErrorView, new FrameLayout.LayoutParams(-1, -1));
            View reload = mBuilder.mReloadId == -1 ? mErrorView : mErrorView.findViewById(mBuilder.mReloadId);
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideErrorView();
                    mWebView.reload();
                }
            });
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    void hideErrorView() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * 装好设置、客户端和下载监听
     */
    private void ready() {
        IAgentWebSettings settings = mBuilder.mAgentWebSettings != null ? mBuilder.mAgentWebSettings : new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
            }
        };
        settings.toSetting(mWebView);
        if (settings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) settings).bindAgentWebSupport(this);
        }
        if (settings instanceof WebListenerManager) {
            ((WebListenerManager) settings).setDownloader(mWebView,
                    DefaultDownloadImpl.create(mActivity, mWebView, null, null, mBuilder.mPermissionInterceptor));
        }
        mWebView.setWebViewClient(new DefaultWebClient(this, mBuilder.mWebViewClient, mBuilder.mOpenOtherPageWays, mBuilder.mInterceptUnknownUrl));
        mWebView.setWebChromeClient(new IndicatorChromeClient(mBuilder.mWebChromeClient));
    }

    /**
     * 更新顶部进度条，其余交给应用的 WebChromeClient
     */
    private final class IndicatorChromeClient extends WebChromeClient {

        private final WebChromeClient mDelegate;

        IndicatorChromeClient(WebChromeClient delegate) {
            mDelegate = delegate != null ? delegate : new WebChromeClient();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mIndicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            mIndicator.setScaleX(newProgress / 100f);
            mDelegate.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            mDelegate.onReceivedTitle(view, title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return mDelegate.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }

    public static final class AgentBuilder {

        private final Activity mActivity;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup viewGroup, ViewGroup.LayoutParams layoutParams) {
            CommonBuilder builder = new CommonBuilder(mActivity);
            builder.mViewGroup = viewGroup;
            builder.mLayoutParams = layoutParams;
            return new IndicatorBuilder(builder);
        }
    }

    public static final class IndicatorBuilder {

        private final CommonBuilder mBuilder;

        IndicatorBuilder(CommonBuilder builder) {
            mBuilder = builder;
        }

        /**
         * @param color    进度条颜色
         * @param heightDp 进度条高度（dp）
         */
        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            mBuilder.mIndicatorColor = color;
            mBuilder.mIndicatorHeightDp = heightDp;
            return mBuilder;
        }
    }

    public static final class CommonBuilder {

        private final Activity mActivity;
        private ViewGroup mViewGroup;
        private ViewGroup.LayoutParams mLayoutParams;
        private int mIndicatorColor;
        private int mIndicatorHeightDp;
        private IAgentWebSettings mAgentWebSettings;
        private WebViewClient mWebViewClient;
        private WebChromeClient mWebChromeClient;
        private PermissionInterceptor mPermissionInterceptor;
        private SecurityType mSecurityType;
        private int mErrorLayout;
        private int mReloadId = -1;
        private DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays;
        private boolean mInterceptUnknownUrl;
        private IWebLayout mWebLayout;

        CommonBuilder(Activity activity) {
            mActivity = activity;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings agentWebSettings) {
            mAgentWebSettings = agentWebSettings;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            mWebChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            mPermissionInterceptor = permissionInterceptor;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType securityType) {
            mSecurityType = securityType;
            return this;
        }

        /**
         * @param errorLayout 主页面出错时显示的布局
         * @param reloadId    点击重新加载的控件 id，-1 表示整个布局
         */
        public CommonBuilder setMainFrameErrorView(@LayoutRes int errorLayout, int reloadId) {
            mErrorLayout = errorLayout;
            mReloadId = reloadId;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            mOpenOtherPageWays = openOtherPageWays;
            return this;
        }

        /**
         * 拦截没有应用能打开的 scheme，不让 WebView 加载
         */
        public CommonBuilder interceptUnkownUrl() {
            mInterceptUnknownUrl = true;
            return this;
        }

        public CommonBuilder setWebLayout(IWebLayout webLayout) {
            mWebLayout = webLayout;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {

        private final AgentWeb mAgentWeb;
        private boolean mReady;

        PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            if (!mReady) {
                mAgentWeb.ready();
                mReady = true;
            }
            return this;
        }

        public AgentWeb go(String url) {
            ready();
            mAgentWeb.mWebView.loadUrl(url);
            return mAgentWeb;
        }
    }
}
