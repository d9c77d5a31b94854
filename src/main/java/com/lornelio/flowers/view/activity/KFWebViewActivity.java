package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.utils.ADIntentUtils;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyOnClickListener;

/**
 * 在线客服网页，extras：url 客服地址，webviewTitle 标题
 */
public class KFWebViewActivity extends BaseAppcompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.webView)
    WebView webView;

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kf_web_view);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra(titleKey());
        titleCenter.setText(title);
        initWebView();
        webView.loadUrl(getIntent().getStringExtra("url"));
        back.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onMyClick(View v) {
                goBack();
            }
        });
    }

    /**
     * 标题所在的 extra 名
     */
    protected String titleKey() {
        return "webviewTitle";
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // weixin://、alipays://、tel: 等交给对应应用
                return new ADIntentUtils(KFWebViewActivity.this).shouldOverrideUrlLoadingByApp(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (StringCheck.StringNull(title)) {
                    titleCenter.setText(pageTitle);
                }
            }
        });
    }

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
        webView.destroy();
        super.onDestroy();
    }
}
