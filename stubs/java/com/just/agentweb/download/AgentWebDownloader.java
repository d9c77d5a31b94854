// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: only the members this app calls.
package com.just.agentweb.download;

/**
 * 网页下载
 */
public interface AgentWebDownloader {

    /**
     * 下载配置：监听者可在 onStart 里修改，未被接管时按它下载
     */
    class Extra {

        /** 保存的文件名 */
        public String fileName;

        Extra(String fileName) {
            this.fileName = fileName;
        }
    }
}
