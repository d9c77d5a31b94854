// Stand-in for AgentWeb (com.just.agentweb), which no registry serves: only the members this app calls.
package com.just.agentweb;

/**
 * 跟随 Activity 生命周期暂停、恢复、销毁 WebView
 */
public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
