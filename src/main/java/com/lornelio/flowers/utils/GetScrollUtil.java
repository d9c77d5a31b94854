package com.lornelio.flowers.utils;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

/**
 * 计算列表（ListView/GridView）的滚动距离，用于标题栏渐隐、悬浮按钮等
 */
public class GetScrollUtil {
    // 已显示过的每个位置的item高度
    private SparseIntArray itemHeights = new SparseIntArray();
    // 上一次getScrollY2时的滚动距离
    private int lastScrollY;

    public GetScrollUtil(Context context) {
    }

    /**
     * 当前滚动距离：第一个可见项之前各行的高度加上第一个可见项滚出的部分
     */
    public int getScrollY(int firstVisibleItem, AbsListView view) {
        recordHeights(firstVisibleItem, view);
        View first = view.getChildAt(0);
        if (first == null) {
            return 0;
        }
        int columns = columns(view);
        int scrollY = -first.getTop();
        // GridView按行累加，每行取该行第一项的高度
        for (int i = firstVisibleItem - firstVisibleItem % columns - columns; i >= 0; i -= columns) {
            scrollY += itemHeights.get(i);
        }
        return scrollY;
    }

    /**
     * 上一次调用时的滚动距离（旧值），并记录本次的距离
     */
    public int getScrollY2(int firstVisibleItem, AbsListView view) {
        int oldScrollY = lastScrollY;
        lastScrollY = getScrollY(firstVisibleItem, view);
        return oldScrollY;
    }

    /**
     * 某一位置item（如列表头部）的高度，尚未显示过时为0
     */
    public int getHeight(int position, AbsListView view) {
        recordHeights(view.getFirstVisiblePosition(), view);
        return itemHeights.get(position);
    }

    private void recordHeights(int firstVisibleItem, AbsListView view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            itemHeights.put(firstVisibleItem + i, view.getChildAt(i).getHeight());
        }
    }

    private int columns(AbsListView view) {
        if (view instanceof GridView) {
            return Math.max(((GridView) view).getNumColumns(), 1);
        }
        return 1;
    }
}
