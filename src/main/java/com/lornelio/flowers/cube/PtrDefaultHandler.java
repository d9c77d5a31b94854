package com.lornelio.flowers.cube;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

    /**
     * 内容不能再向上滚动（已在顶部）时才能下拉
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }
}
