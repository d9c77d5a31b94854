// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: only the members this app calls.
package com.just.agentweb.download;

/**
 * 下载监听，默认什么也不做；子类按需覆盖
 */
public class DownloadListenerAdapter {

    /**
     * @return true 表示由监听者处理下载，false 交给 AgentWeb 下载
     */
    public boolean onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, AgentWebDownloader.Extra extra) {
        return false;
    }

    public void onBindService(String url, DownloadingService downloadingService) {
    }

    public void onUnbindService(String url, DownloadingService downloadingService) {
    }

    public void onProgress(String url, long loaded, long length, long usedTime) {
    }

    /**
     * @return true 表示监听者已处理结果
     */
    public boolean onResult(String url, String path, Throwable throwable) {
        return false;
    }
}
