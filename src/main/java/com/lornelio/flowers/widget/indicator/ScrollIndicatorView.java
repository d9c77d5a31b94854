package com.lornelio.flowers.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 可横向滚动的Tab栏，内容不足一屏时平分宽度
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private LinearLayout mTabLayout;
    private OnItemSelectedListener mOnItemSelectedListener;
    private OnTransitionListener mOnTransitionListener;
    private ScrollBar mScrollBar;
    private int mSelectedTabIndex = -1;
    // 滑块位置：所在Tab和向下一个Tab的偏移
    private int mPageScrollPosition = 0;
    private float mPageOffset = 0;

    public ScrollIndicatorView(Context context) {
        super(context);
        init();
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabLayout = new LinearLayout(getContext());
        mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        mTabLayout.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getView(i, null, mTabLayout);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int preSelect = mSelectedTabIndex;
                    setCurrentItem(position, true);
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(v, position, preSelect);
                    }
                }
            });
            // 宽度自适应，有剩余空间时按权重平分
            mTabLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        mSelectedTabIndex = -1;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        int count = mTabLayout.getChildCount();
        if (item < 0 || item >= count) {
            return;
        }
        mSelectedTabIndex = item;
        for (int i = 0; i < count; i++) {
            mTabLayout.getChildAt(i).setSelected(i == item);
        }
        if (!anim) {
            mPageScrollPosition = item;
            mPageOffset = 0;
            updateTransition();
            invalidate();
        }
        scrollToTab(item, 0, anim);
    }

    @Override
    public int getCurrentItem() {
        return mSelectedTabIndex;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPageScrollPosition = position;
        mPageOffset = positionOffset;
        updateTransition();
        scrollToTab(position, positionOffset, false);
        invalidate();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        mScrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener onTransitionListener) {
        mOnTransitionListener = onTransitionListener;
        updateTransition();
    }

    private void updateTransition() {
        if (mOnTransitionListener == null) {
            return;
        }
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            float percent = 0;
            if (i == mPageScrollPosition) {
                percent = 1 - mPageOffset;
            } else if (i == mPageScrollPosition + 1) {
                percent = mPageOffset;
            }
            mOnTransitionListener.onTransition(mTabLayout.getChildAt(i), i, percent);
        }
    }

    /**
     * 让当前Tab（随滑动偏移）尽量居中
     */
    private void scrollToTab(int position, float offset, boolean anim) {
        View tab = mTabLayout.getChildAt(position);
        if (tab == null || getWidth() == 0) {
            return;
        }
        View next = mTabLayout.getChildAt(position + 1);
        float center = tab.getLeft() + tab.getWidth() / 2f;
        if (next != null) {
            center += (next.getLeft() + next.getWidth() / 2f - center) * offset;
        }
        int scrollX = (int) (center - getWidth() / 2f);
        if (anim) {
            smoothScrollTo(scrollX, 0);
        } else {
            scrollTo(scrollX, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollToTab(mPageScrollPosition, mPageOffset, false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = mTabLayout.getChildAt(mPageScrollPosition);
        if (mScrollBar == null || tab == null) {
            return;
        }
        // 滑块在当前Tab和下一个Tab之间按偏移插值
        float tabLeft = tab.getLeft();
        float tabWidth = tab.getWidth();
        View next = mTabLayout.getChildAt(mPageScrollPosition + 1);
        if (next != null) {
            tabLeft += (next.getLeft() - tabLeft) * mPageOffset;
            tabWidth += (next.getWidth() - tabWidth) * mPageOffset;
        }
        int barWidth = mScrollBar.getWidth((int) tabWidth);
        int barHeight = mScrollBar.getHeight(tab.getHeight());
        int left = (int) (mTabLayout.getLeft() + tabLeft + (tabWidth - barWidth) / 2);
        int bottom = mTabLayout.getTop() + tab.getBottom();
        mScrollBar.draw(canvas, left, bottom - barHeight, left + barWidth, bottom);
    }
}
