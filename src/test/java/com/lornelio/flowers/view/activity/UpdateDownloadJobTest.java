package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lornelio.flowers.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.UserSteps.dialog;
import static com.lornelio.flowers.view.activity.UserSteps.firstStartToLogin;
import static com.lornelio.flowers.view.activity.UserSteps.smsLogin;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 应用内网页和更新下载（启动时的更新路径）：登录后的授权页和更新页都带 JS 对象 client；
 * 更新页提供的安装包经下载确认框交给系统 DownloadManager，下载完成后主界面的广播接收器打开安装界面
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadJobTest {

    private static final String APK = "application/vnd.android.package-archive";

    @BeforeClass
    public static void setUp() {
        Backend.start();
        Host.install();
    }

    @After
    public void closeApp() {
        Host.close();
    }

    @AfterClass
    public static void tearDown() {
        Backend.stop();
    }

    @Test
    public void newerVersionIsDownloadedFromTheUpdatePageAndOffersTheInstaller() throws IOException {
        Backend.set("config", "nowVersionName", "9.9.9");
        firstStartToLogin();
        Activity consent = smsLogin("13800000001");
        assertTrue(consent instanceof ControlManagementActivity);
        WebView consentPage = webView(consent);
        assertEquals("http://api.example/static/index.html", shadowOf(consentPage).getLastLoadedUrl());
        assertEquals(consent, shadowOf(consentPage).getJavascriptInterface("client"));
        tap(R.id.reading_check_box);
        assertTrue(tap(R.id.agree_textview) instanceof MainActivity);

        Activity web = tap(dialog().findViewById(R.id.update_dialog_ok));

        assertTrue(web instanceof WebActivity);
        WebView page = webView(web);
        String pageUrl = shadowOf(page).getLastLoadedUrl();
        assertEquals("http://h5.example/download.html", pageUrl);
        assertEquals(web, shadowOf(page).getJavascriptInterface("client"));

        // 手机的 WebView：页面上的下载链接指向安装包，WebView 把它交给下载监听
        String apkUrl = URI.create(pageUrl).resolve(link(new String(fetch(pageUrl), StandardCharsets.UTF_8))).toString();
        byte[] apk = fetch(apkUrl);
        shadowOf(page).getDownloadListener().onDownloadStart(apkUrl, "Mozilla/5.0", "", APK, apk.length);
        Host.run();
        tap(dialog().findViewById(R.id.xia_zai_textView));
        assertNull(dialog());

        // 手机的 DownloadManager：下载完成，发出 DOWNLOAD_COMPLETE
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = onlyDownload(manager);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
        assertEquals(apkUrl, request.getUri().toString());
        assertEquals(APK, request.getMimeType().toString());
        File file = new File(request.getDestination().getPath());
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), apk);
        request.setTotalSize(apk.length);
        request.setBytesSoFar(apk.length);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(APK, install.getType());
        assertEquals(manager.getUriForDownloadedFile(id), install.getData());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static long onlyDownload(DownloadManager manager) {
        try (Cursor c = manager.query(new DownloadManager.Query())) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            return c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
        }
    }

    private static WebView webView(Activity activity) {
        return find(activity.getWindow().getDecorView());
    }

    private static WebView find(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** 页面上第一个不是 javascript: 的链接 */
    private static String link(String html) {
        Matcher m = Pattern.compile("href=\"(?!javascript:)([^\"]+)\"").matcher(html);
        assertTrue(html, m.find());
        return m.group(1);
    }

    private static byte[] fetch(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            assertEquals(200, c.getResponseCode());
            return in.readAllBytes();
        } finally {
            c.disconnect();
        }
    }
}
