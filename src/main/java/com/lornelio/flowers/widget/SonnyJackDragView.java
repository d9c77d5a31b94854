package com.lornelio.flowers.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;

/**
 * 首页可拖动的悬浮球，松手后可自动吸附到左右边缘
 */
public class SonnyJackDragView implements View.OnTouchListener {

    // 位置：1 左边，2 右边
    private static final int LEFT = 1;
    private static final int RIGHT = 2;

    private Builder mBuilder;
    private int mStatusBarHeight;
    private int mScreenWidth;
    private int mScreenHeight;
    private int mStartX;
    private int mStartY;
    private int mLastX;
    private int mLastY;
    private boolean mTouchResult = false;
    private int weiZhi;

    private SonnyJackDragView(Builder builder) {
        mBuilder = builder;
        initDragView();
    }

    public View getDragView() {
        return mBuilder.view;
    }

    /**
     * 悬浮球当前在左边（1）还是右边（2）
     */
    public int getWeiZhi() {
        return weiZhi;
    }

    private void initDragView() {
        Activity activity = mBuilder.activity;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            mStatusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        mScreenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        weiZhi = mBuilder.defaultLeft + mBuilder.size / 2 <= mScreenWidth / 2 ? LEFT : RIGHT;
        FrameLayout rootLayout = (FrameLayout) activity.getWindow().getDecorView();
        rootLayout.addView(getDragView(), createLayoutParams(mBuilder.defaultLeft, mStatusBarHeight + mBuilder.defaultTop));
        getDragView().setOnTouchListener(this);
    }

    private FrameLayout.LayoutParams createLayoutParams(int left, int top) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mBuilder.size, mBuilder.size);
        layoutParams.setMargins(left, top, 0, 0);
        return layoutParams;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchResult = false;
                mStartX = mLastX = (int) event.getRawX();
                mStartY = mLastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX() - mLastX;
                int dy = (int) event.getRawY() - mLastY;
                int left = Math.max(0, Math.min(view.getLeft() + dx, mScreenWidth - view.getWidth()));
                int top = Math.max(mStatusBarHeight, Math.min(view.getTop() + dy, mScreenHeight - view.getHeight()));
                view.layout(left, top, left + view.getWidth(), top + view.getHeight());
                mLastX = (int) event.getRawX();
                mLastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // 移动超过5像素算拖动，否则当作点击
                if (Math.abs((int) event.getRawX() - mStartX) > 5 || Math.abs((int) event.getRawY() - mStartY) > 5) {
                    mTouchResult = true;
                }
                if (mTouchResult && mBuilder.needNearEdge) {
                    moveNearEdge();
                } else {
                    // 保存位置，避免重新布局后回到原处
                    view.setLayoutParams(createLayoutParams(view.getLeft(), view.getTop()));
                }
                break;
        }
        return mTouchResult;
    }

    private void moveNearEdge() {
        final View view = getDragView();
        int left = view.getLeft();
        int lastX;
        if (left + view.getWidth() / 2 <= mScreenWidth / 2) {
            lastX = 0;
            weiZhi = LEFT;
        } else {
            lastX = mScreenWidth - view.getWidth();
            weiZhi = RIGHT;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(left, lastX);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new BounceInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setLayoutParams(createLayoutParams((int) animation.getAnimatedValue(), view.getTop()));
            }
        });
        valueAnimator.start();
    }

    public static class Builder {
        private Activity activity;
        private int size;
        private int defaultLeft;
        private int defaultTop;
        private boolean needNearEdge;
        private View view;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setDefaultLeft(int defaultLeft) {
            this.defaultLeft = defaultLeft;
            return this;
        }

        public Builder setDefaultTop(int defaultTop) {
            this.defaultTop = defaultTop;
            return this;
        }

        public Builder setNeedNearEdge(boolean needNearEdge) {
            this.needNearEdge = needNearEdge;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public SonnyJackDragView build() {
            return new SonnyJackDragView(this);
        }
    }
}
