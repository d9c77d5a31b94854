// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout), which no registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * 下拉刷新的头部视图
 */
public interface RefreshHeader extends RefreshInternal {
}
