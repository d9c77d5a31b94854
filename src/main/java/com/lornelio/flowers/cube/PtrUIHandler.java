package com.lornelio.flowers.cube;

import com.lornelio.flowers.cube.indicator.PtrIndicator;

/**
 * 头部UI回调
 */
public interface PtrUIHandler {

    /**
     * 回到初始位置，头部完全隐藏
     */
    void onUIReset(PtrFrameLayout frame);

    /**
     * 离开初始位置，准备刷新
     */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /**
     * 开始刷新
     */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /**
     * 刷新完成
     */
    void onUIRefreshComplete(PtrFrameLayout frame);

    /**
     * 下拉位置变化
     */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
