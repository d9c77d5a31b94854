// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout), which no registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * 交给头部/底部视图的布局内核
 */
public interface RefreshKernel {

    RefreshLayout getRefreshLayout();
}
