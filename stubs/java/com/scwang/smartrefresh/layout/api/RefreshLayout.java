// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout), which no registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * 刷新布局
 */
public interface RefreshLayout {

    /**
     * 纯滚动模式：没有下拉刷新和上拉加载，只有拖到尽头的回弹
     */
    RefreshLayout setEnablePureScrollMode(boolean enabled);

    /**
     * 内容滚动到底部时是否自动加载
     */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);
}
