package com.lornelio.flowers.widget.indicator;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tab指示器
 */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener);

    void setCurrentItem(int item, boolean anim);

    int getCurrentItem();

    /**
     * 跟随ViewPager滑动
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void setScrollBar(ScrollBar scrollBar);

    void setOnTransitionListener(OnTransitionListener onTransitionListener);

    /**
     * 提供Tab的数量和View
     */
    abstract class IndicatorAdapter {

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);
    }

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /**
     * Tab选中程度变化（0 未选中 ~ 1 选中），用于文字颜色渐变
     */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }

    /**
     * Tab下方的滑块
     */
    interface ScrollBar {

        int getWidth(int tabWidth);

        int getHeight(int tabHeight);

        void draw(Canvas canvas, int left, int top, int right, int bottom);
    }
}
