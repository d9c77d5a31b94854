package com.lornelio.flowers.cube;

import android.view.View;

/**
 * 下拉刷新回调
 */
public interface PtrHandler {

    /**
     * 内容是否可以下拉（内容已在顶部时返回true）
     */
    boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

    /**
     * 开始刷新
     */
    void onRefreshBegin(final PtrFrameLayout frame);
}
