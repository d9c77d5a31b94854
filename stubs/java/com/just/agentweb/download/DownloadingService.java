// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: only the members this app calls.
package com.just.agentweb.download;

/**
 * 进行中的下载任务（交给监听者持有）
 */
public interface DownloadingService {
}
