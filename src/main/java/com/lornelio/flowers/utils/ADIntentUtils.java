package com.lornelio.flowers.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.webkit.WebView;

import java.net.URISyntaxException;

/**
 * 网页中的跨应用链接（weixin://、alipays://、intent://等）交给对应应用打开
 */
public class ADIntentUtils {
    private Activity activity;

    public ADIntentUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * @return true 链接已由其他应用处理（或不能在WebView中打开），WebView不再加载
     */
    public boolean shouldOverrideUrlLoadingByApp(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
            return false;
        }
        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            return false;
        }
        // 防止网页借intent://打开应用内未导出的页面
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 未安装对应应用时，intent://可带备用网址
            String fallbackUrl = intent.getStringExtra("browser_fallback_url");
            if (fallbackUrl != null && (fallbackUrl.startsWith("http://") || fallbackUrl.startsWith("https://"))) {
                view.loadUrl(fallbackUrl);
            }
        }
        return true;
    }
}
