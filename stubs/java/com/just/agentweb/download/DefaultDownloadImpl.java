// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: only the members this app calls.
package com.just.agentweb.download;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.just.agentweb.PermissionInterceptor;

/**
 * WebView 的下载监听：先问权限拦截器，再交给应用的监听，未被接管时用系统 DownloadManager 下载（进度在通知栏）
 */
public class DefaultDownloadImpl implements DownloadListener {

    private final Activity mActivity;
    private final DownloadListenerAdapter mDownloadListener;
    private final PermissionInterceptor mPermissionInterceptor;

    private DefaultDownloadImpl(Activity activity, DownloadListenerAdapter downloadListener, PermissionInterceptor permissionInterceptor) {
        mActivity = activity;
        mDownloadListener = downloadListener;
        mPermissionInterceptor = permissionInterceptor;
    }

    /**
     * @param downloadListener    下载开始时询问的监听
     * @param downloadingListener 下载中的监听（系统下载不回报进度，未用到）
     */
    public static DefaultDownloadImpl create(Activity activity, WebView webView, DownloadListenerAdapter downloadListener,
                                             DownloadListenerAdapter downloadingListener, PermissionInterceptor permissionInterceptor) {
        return new DefaultDownloadImpl(activity, downloadListener, permissionInterceptor);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (mPermissionInterceptor != null && mPermissionInterceptor.intercept(url,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, "download")) {
            return;
        }
        AgentWebDownloader.Extra extra = new AgentWebDownloader.Extra(URLUtil.guessFileName(url, contentDisposition, mimetype));
        if (mDownloadListener != null && mDownloadListener.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra)) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.addRequestHeader("User-Agent", userAgent);
        request.setMimeType(mimetype);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, extra.fileName);
        ((DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
