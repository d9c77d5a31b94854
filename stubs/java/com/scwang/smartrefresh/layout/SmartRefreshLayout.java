// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout), which no registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 可拖动的内容容器：内容滚到尽头后继续拖动会带着内容平移，松手回弹。
 * 布局里的 RefreshHeader/RefreshFooter 子视图在上方/下方随之露出并收到状态回调；
 * 纯滚动模式下只有回弹。本应用没有注册刷新/加载监听，刷新和加载定位后即完成。
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int mHeaderHeight;
    private int mFooterHeight;
    private boolean mEnablePureScrollMode;
    private boolean mEnableAutoLoadMore = true;
    private RefreshState mState = RefreshState.None;
    private int mSpinner;              // 内容当前位移，下拉为正
    private int mDragStartSpinner;
    private float mTouchY;
    private boolean mDragging;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    // 内容滚到底部时自动加载
    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (mEnableAutoLoadMore && !mEnablePureScrollMode && mFooter != null && mState == RefreshState.None && !mDragging
                    && mContent != null && mContent.canScrollVertically(-1) && !mContent.canScrollVertically(1)) {
                startRefreshing(RefreshState.Loading);
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public RefreshLayout setEnablePureScrollMode(boolean enabled) {
        mEnablePureScrollMode = enabled;
        if (mHeader != null) {
            mHeader.getView().setVisibility(enabled ? GONE : VISIBLE);
        }
        if (mFooter != null) {
            mFooter.getView().setVisibility(enabled ? GONE : VISIBLE);
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter) {
                mFooter = (RefreshFooter) child;
            } else {
                mContent = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeightSpec;
            if (child == mContent) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else {
                int lpHeight = child.getLayoutParams().height;
                childHeightSpec = lpHeight > 0 ? MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        if (mContent != null) {
            mContent.layout(left, top, right, bottom);
        }
        if (mHeader != null) {
            int height = mHeader.getView().getMeasuredHeight();
            mHeader.getView().layout(left, top - height, right, top);
            if (height != mHeaderHeight) {
                mHeaderHeight = height;
                mHeader.onInitialized(mKernel, height, (int) (height * MAX_DRAG_RATE));
            }
        }
        if (mFooter != null) {
            int height = mFooter.getView().getMeasuredHeight();
            mFooter.getView().layout(left, bottom, right, bottom + height);
            if (height != mFooterHeight) {
                mFooterHeight = height;
                mFooter.onInitialized(mKernel, height, (int) (height * MAX_DRAG_RATE));
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (!mDragging && canDrag() && Math.abs(dy) > mTouchSlop && mContent != null
                        && !mContent.canScrollVertically(dy > 0 ? -1 : 1)) {
                    if (mAnimator != null) {
                        mAnimator.cancel();
                    }
                    mDragging = true;
                    mTouchY = ev.getY();
                    mDragStartSpinner = mSpinner;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {    // 没有子视图接收触摸时，在这里判断是否开始拖动
                    onInterceptTouchEvent(ev);
                    return true;
                }
                int spinner = mDragStartSpinner + (int) ((ev.getY() - mTouchY) * DRAG_RATE);
                int max = maxDrag(spinner);
                moveSpinner(Math.max(-max, Math.min(max, spinner)), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onReleased();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canDrag() {
        return mState == RefreshState.None || mState == RefreshState.PullDownToRefresh || mState == RefreshState.PullUpToLoad
                || mState == RefreshState.ReleaseToRefresh || mState == RefreshState.ReleaseToLoad;
    }

    private int maxDrag(int spinner) {
        if (!mEnablePureScrollMode && spinner > 0 && mHeader != null) {
            return (int) (mHeaderHeight * MAX_DRAG_RATE);
        }
        if (!mEnablePureScrollMode && spinner < 0 && mFooter != null) {
            return (int) (mFooterHeight * MAX_DRAG_RATE);
        }
        return getHeight() / 4;
    }

    private void moveSpinner(int spinner, boolean isDragging) {
        mSpinner = spinner;
        if (mContent != null) {
            mContent.setTranslationY(spinner);
        }
        if (mEnablePureScrollMode) {
            return;
        }
        if (mHeader != null && spinner >= 0) {
            mHeader.getView().setTranslationY(spinner);
            mHeader.onMoving(isDragging, mHeaderHeight == 0 ? 0 : spinner / (float) mHeaderHeight, spinner, mHeaderHeight, (int) (mHeaderHeight * MAX_DRAG_RATE));
        }
        if (mFooter != null && spinner <= 0) {
            mFooter.getView().setTranslationY(spinner);
            mFooter.onMoving(isDragging, mFooterHeight == 0 ? 0 : -spinner / (float) mFooterHeight, -spinner, mFooterHeight, (int) (mFooterHeight * MAX_DRAG_RATE));
        }
        if (isDragging) {
            if (spinner > 0 && mHeader != null) {
                setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            } else if (spinner < 0 && mFooter != null) {
                setState(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            } else {
                setState(RefreshState.None);
            }
        }
    }

    private void onReleased() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefreshing(RefreshState.Refreshing);
        } else if (mState == RefreshState.ReleaseToLoad) {
            startRefreshing(RefreshState.Loading);
        } else {
            animateSpinner(0, new Runnable() {
                @Override
                public void run() {
                    setState(RefreshState.None);
                }
            });
        }
    }

    /**
     * 进入刷新/加载：定位到头部/底部高度后即完成（没有要等待的监听），完成状态保持 onFinish 给出的时长后收回
     */
    private void startRefreshing(final RefreshState state) {
        final boolean refresh = state == RefreshState.Refreshing;
        final RefreshInternal internal = refresh ? mHeader : mFooter;
        final int height = refresh ? mHeaderHeight : mFooterHeight;
        final int maxDrag = (int) (height * MAX_DRAG_RATE);
        setState(state);
        internal.onReleased(this, height, maxDrag);
        animateSpinner(refresh ? height : -height, new Runnable() {
            @Override
            public void run() {
                internal.onStartAnimator(SmartRefreshLayout.this, height, maxDrag);
                setState(refresh ? RefreshState.RefreshFinish : RefreshState.LoadFinish);
                int delay = internal.onFinish(SmartRefreshLayout.this, true);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateSpinner(0, new Runnable() {
                            @Override
                            public void run() {
                                setState(RefreshState.None);
                            }
                        });
                    }
                }, Math.max(delay, 0));
            }
        });
    }

    private void animateSpinner(int target, final Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCanceled) {
                    end.run();
                }
            }
        });
        mAnimator.start();
    }

    private void setState(RefreshState state) {
        if (mState == state) {
            return;
        }
        RefreshState old = mState;
        mState = state;
        if (mEnablePureScrollMode) {
            return;
        }
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }
}
