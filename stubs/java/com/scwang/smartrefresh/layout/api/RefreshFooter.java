// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout), which no registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * 上拉加载的底部视图
 */
public interface RefreshFooter extends RefreshInternal {

    /**
     * @return 是否已显示"没有更多数据"
     */
    boolean setNoMoreData(boolean noMoreData);
}
