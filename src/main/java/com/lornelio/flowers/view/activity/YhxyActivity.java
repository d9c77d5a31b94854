package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.widget.MyOnClickListener;

/**
 * 用户注册服务协议
 * 已取得服务器地址时显示线上协议页面；启动页首次同意协议时还没有服务器地址，显示内置协议文本
 */
public class YhxyActivity extends BaseAppcompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.content_scrollView)
    ScrollView contentScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yhxy);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        titleCenter.setText(StringCheck.StringNull(title) ? "用户协议" : title);
        // InterFaceConst 在第一次访问时拼接服务器地址，地址未取得前不能访问
        if (!StringCheck.StringNull(DDApplication.url_h5)) {
            contentScrollView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(InterFaceConst.USER_PROTOCOL_H5);
        }
        back.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onMyClick(View v) {
                exit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
