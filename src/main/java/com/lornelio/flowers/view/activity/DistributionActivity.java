package com.lornelio.flowers.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.tools.JsBridge;
import com.lornelio.flowers.utils.PreferenceUtils;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyOnClickListener;

/**
 * 分销（推广赚钱）H5：首页、收入明细、订单列表、提现，页面经JsBridge保存/分享海报、复制链接、返回App
 */
public class DistributionActivity extends BaseAppcompatActivity {

    private ImageView back;
    private TextView titleCenter;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution);
        back = findViewById(R.id.back);
        titleCenter = findViewById(R.id.title_center);
        webView = findViewById(R.id.web_view);
        back.setOnClickListener(click);
        initWebView();
        Bundle bundle = getIntent().getExtras();
        String homeUrl = bundle == null ? null : bundle.getString("home_url");
        // 我的页、首页banner、单子列表进来前记下postFlag：页面要知道是哪位经纪人（同单子列表的?mobile=）
        if ("yes".equals(PreferenceUtils.getPrefString(this, "postFlag", ""))) {
            PreferenceUtils.setPrefString(this, "postFlag", "");
            if (homeUrl != null && !homeUrl.contains("mobile=")) {
                homeUrl += "?mobile=" + ac.getMobile();
            }
        }
        if (homeUrl != null) {
            webView.loadUrl(homeUrl);
        }
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.addJavascriptInterface(new JsBridge(this), "android");//js交互
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                // 电话、其它应用的链接交给系统处理
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleCenter.setText(title);
            }
        });
    }

    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            if (v.getId() == R.id.back) {
                goBack();
            }
        }
    };

    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            exit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        super.onDestroy();
    }
}
