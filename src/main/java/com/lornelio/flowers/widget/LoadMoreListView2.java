/*
 * Extends a ListView with a footer that drives paging: scroll callbacks note when the list has
 * been flung flush to its bottom edge, and when scrolling goes idle on the last row a handler
 * message asks OnLoadMoreListener for the next page. The host reports back through CanLoadMore,
 * LoadFaild, RefreshNoData and the forbid methods, which post delayed handler messages that swap
 * the footer between the loading animation and a tip text. Once loading is finished, an upward
 * drag at the bottom stretches the bottom padding, and releasing walks it back in timed steps
 * before OnLoadMoreSkipPageListener is told. The same scroll callbacks feed the optional tab,
 * alpha and back-to-top listeners with offsets from GetScrollUtil.
 */
package com.lornelio.flowers.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.tools.DDLog;
import com.lornelio.flowers.utils.GetScrollUtil;
import com.lornelio.flowers.utils.LoadAnimation;

import java.lang.ref.WeakReference;

public class LoadMoreListView2 extends ListView implements AbsListView.OnScrollListener {
    /**
     * mDownY is taken on ACTION_DOWN and mLastY on each ACTION_MOVE; their difference divided by
     * 2.5 is the drag delta, and isPull records whether that delta was positive, i.e. the finger
     * moved down.
     */
    private float mLastY;
    private float mDownY;
    private boolean isPull;
    private MotionEvent event;
    /**
     * Set when an idle stop on the last row finds loading already finished, so the next
     * ACTION_DOWN reports state 0 to the skip-page listener; cleared when the list idles away from
     * the last row or CanLoadMore(false) resumes loading.
     */
    private boolean isBottomAgainPull = false;

    private OnLoadMoreListener loadMoreListener;
    private OnLoadMoreSkipPageListener loadMoreSkipPageListener;
    private ScrollListener scrollListener;
    private View endingView;
    private LinearLayout mContentLayout;//内容布局
    private LinearLayout mFooter;
    private TextView mEndingTipsTextview, no_internet;//正在加载文字
    private ImageView mFooterAnim;//动画视图
    private LayoutInflater inflater;
    private Context parentcontext;
    private GetScrollUtil scroll;//封装对象
    private Animation disappearAnimation;//渐隐动画
    private OnTabListener tabListener;//tab监听
    private OnScrollAphaListener scrollAphaListener;//透明度监听
    private OnScrollTopListener scrolltopListener;//返回顶部监听

    private boolean isForbidMore = false;//是否强制禁止加载更多
    /**
     * Set in onScroll once the last child's bottom lines up with the list's bottom; only the
     * network-error message clears it, and the idle handler needs it true before it asks for more
     * data.
     */
    private boolean isfiling = false;//是否正在滑动
    private boolean isTop;//是否是顶部
    private boolean isBottom;//是否是底部
    /**
     * When true, reaching the bottom no longer requests a page; an upward drag stretches the
     * bottom padding instead and the skip-page path is used.
     */
    private boolean isloadfinish = false;//是否加载完毕
    private boolean refreshnodata = false;//刷新无数据
    private boolean noNextPage = false;
    private MyHandler mHandler;
    private LoadAnimation loadanim;//动画
    private int mSelectionPosition;
    private int scrollState;
    private int speed = 20;//下拉或上划时padding恢复为原始值时的速度
    /**
     * Padding captured once in init; later setPadding calls restore left, top and right from here,
     * and paddingBottom is the resting value the stretch returns to.
     */
    private int paddingLeft, paddingRight, paddingBottom, paddingTop;
    public static final int showfloat = 123;

    /***
     * 返回用户选择的下标位置
     *
     * @return
     */
    public int getmSelectionPosition() {
        return mSelectionPosition;
    }

    public ScrollListener getScrollListener() {
        return scrollListener;
    }

    /**
     * 设置滑动的监听
     *
     * @param scrollListener
     */
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /***
     * 恢复序列所在的下标位置
     *
     * @param mSelectionPosition
     */
    public void setmSelectionPosition(int mSelectionPosition) {
        this.mSelectionPosition = mSelectionPosition;
    }

    /**
     * 设置返回顶部监听
     *
     * @param scrolltopListener ;
     */
    public void setScrolltopListener(OnScrollTopListener scrolltopListener) {
        this.scrolltopListener = scrolltopListener;
    }

    /**
     * 设置加载更多数据监听器
     *
     * @param loadMoreListener ;
     */
    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
    /**
     * 设置加载更多数据跳页监听器
     *
     * @param loadMoreSkipPageListener ;
     */
    public void setOnLoadMoreSkipPageListener(OnLoadMoreSkipPageListener loadMoreSkipPageListener) {
        this.loadMoreSkipPageListener = loadMoreSkipPageListener;
    }

    /**
     * 不做任何处理
     *
     * @param listener ;
     */
    public void setOnScrollListener(OnScrollTopListener listener) {
    }

    public LoadMoreListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init inflates the footer with parentcontext and later scroll callbacks use the scroll
        // helper and handler, so all three are set before init runs.
        parentcontext = context;
        scroll = new GetScrollUtil(parentcontext);
        mHandler = new MyHandler(this);
        init();
    }

    public LoadMoreListView2(Context context) {
        super(context);
        parentcontext = context;
        scroll = new GetScrollUtil(parentcontext);
        mHandler = new MyHandler(this);
        init();
    }

    //初始化加载更多视图
    private void init() {
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Resolves to the inherited AbsListView setter, because this class implements
        // AbsListView.OnScrollListener and not OnScrollTopListener; the empty overload above is
        // not the one called, so the list receives its own scroll callbacks.
        setOnScrollListener(this);
        addendingView();
    }

    /**
     * Runs footer updates on the looper of the thread that built the view and reaches the list
     * only through a WeakReference. Codes: 1 calls onLoadMore; 2 shows the poor-network tip and
     * clears isfiling; 3 shows the finished tip; 4 shows the jump tip. Codes 2 to 4 also hide the
     * animation layout and stop the animation.
     */
    private static class MyHandler extends Handler {
        private WeakReference<LoadMoreListView2> mWeakReference;
        private LoadMoreListView2 loadMoreListView;
        public MyHandler(LoadMoreListView2 loadMoreListView2) {
            mWeakReference = new WeakReference<>(loadMoreListView2);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadMoreListView = mWeakReference.get();
            switch (msg.what) {
                case 1: //加载更多
                    if (loadMoreListView.loadMoreListener != null) {
                        loadMoreListView.loadMoreListener.onLoadMore();
                    }
                    break;
                case 2: //网络错误
                    try {
                        loadMoreListView.no_internet.setText(loadMoreListView.getResources().getString(R.string.network_poor));
                        loadMoreListView.no_internet.setVisibility(View.VISIBLE);
                        loadMoreListView.mContentLayout.setVisibility(View.GONE);
                        loadMoreListView.loadanim.stop();
                        loadMoreListView.isfiling = false;
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3: //数据加载完毕
                    try {
                        loadMoreListView.no_internet.setText(loadMoreListView.getResources().getString(R.string.load_data_finish));
                        loadMoreListView.no_internet.setVisibility(View.VISIBLE);
                        loadMoreListView.mContentLayout.setVisibility(View.GONE);
                        loadMoreListView.loadanim.stop();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4: //马上跳页
                    try {
                        loadMoreListView.no_internet.setText(loadMoreListView.getResources().getString(R.string.load_data_pull_jump));
                        loadMoreListView.no_internet.setVisibility(View.VISIBLE);
                        loadMoreListView.mContentLayout.setVisibility(View.GONE);
                        loadMoreListView.loadanim.stop();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void addendingView() {
        try {
            inflater = LayoutInflater.from(parentcontext);
            // Inflated with no parent, then added as a non-selectable footer with no data; the
            // inner footer layout starts hidden until RefreshNoData(false) shows it.
            endingView = inflater.inflate(R.layout.home_footer_two, null);
            mFooterAnim = (ImageView) endingView.findViewById(R.id.footer_anim);
            mEndingTipsTextview = (TextView) endingView.findViewById(R.id.load);
            no_internet = (TextView) endingView.findViewById(R.id.no_internet);
            mContentLayout = (LinearLayout) endingView.findViewById(R.id.anim_layout);
            loadanim = new LoadAnimation(parentcontext, mFooterAnim);
            endingView.invalidate();
            mFooter = (LinearLayout) endingView.findViewById(R.id.footer);
            addFooterView(endingView, null, false);
            mFooter.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible 10, 5 visible and 15 in total means the last row is on screen;
        // the footer counts in the total.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {// 拉到最后一行
            View lastVisibleItemView = view.getChildAt(view.getChildCount() - 1);
            // Only a flush bottom edge counts, so a partly visible last row does not arm loading.
            if (lastVisibleItemView != null && view.getBottom() == lastVisibleItemView.getBottom()) {//判断ListView是否在底部
                isfiling = true;
            }
        }
        if (tabListener != null) {
            // Recomputed on every scroll callback: the tab shows once the helper's scroll offset
            // reaches the helper's height value for position 1.
            if (scroll.getScrollY(firstVisibleItem, (ListView) view) >= scroll.getHeight(1, (ListView) view)) {
                tabListener.isShowTab(true);
            } else {
                tabListener.isShowTab(false);
            }
        }
        if (scrollAphaListener != null) {
            // A list top below zero offset gives a negative scrollY, which is passed through as
            // is; otherwise the helper's content offset is sent.
            int scrollY = -view.getTop();
            if (scrollY < 0) {
                scrollAphaListener.OnScrollApha(-view.getTop());
            } else {
                scrollAphaListener.OnScrollApha(scroll.getScrollY(firstVisibleItem, (ListView) view));
            }
        }
        if (scrolltopListener != null) {
            // Sends the helper's getScrollY and getScrollY2 results as the two arguments.
            scrolltopListener.OnScrolltop(scroll.getScrollY(firstVisibleItem, (ListView) view), scroll.getScrollY2(firstVisibleItem, (ListView) view));
        }
        isTop = firstVisibleItem == 0;
        // isBottom is read on ACTION_MOVE to decide whether the padding stretch applies.
        isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Stored so ACTION_MOVE can skip the stretch while a fling is under way.
        this.scrollState = scrollState;
        if (scrollListener != null) {
            scrollListener.scroll(scrollState);
        }
        switch (scrollState) {
            case SCROLL_STATE_FLING: //当用户做了抛的动作时的用户 Touch 状态
                try {
                    loadanim.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case SCROLL_STATE_IDLE://停止滚动时
                // Recorded on every stop so callers can restore the position through
                // getmSelectionPosition.
                mSelectionPosition = view.getFirstVisiblePosition();
                // getCount includes the footer, so this holds only when the footer row is visible.
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    loadanim.start();
                    Message message = new Message();
                    if (isfiling) {
                        if (!isloadfinish) {//能加载更多
                            message.what = 1;
                            no_internet.setVisibility(View.GONE);
                            mContentLayout.setVisibility(View.VISIBLE);
                            // A zero delay still queues the message, so onLoadMore runs from the
                            // handler after this callback returns rather than inside it.
                            mHandler.sendMessageDelayed(message, 0);
                        } else {//不能加载更多
                            isBottomAgainPull = true;
                        }
                    }
                } else {
                    isBottomAgainPull = false;
                }
                break;
            case SCROLL_STATE_TOUCH_SCROLL://手指尚未离开屏幕
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        event = ev;
        // Shadows the field: this local holds the current, possibly stretched, bottom padding,
        // while this.paddingBottom stays the resting value.
        int paddingBottom = getPaddingBottom();//获取容易举例底部的空白区域高度
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP://手指抬起时
                DDLog.e("info", getHeight() + "=====height");
                if (!isForbidMore) {
                    if (isloadfinish && !isPull) {//加载完毕、非下拉状态
                        int delay = 0;
                        // Schedules one runnable per step of speed pixels, each 10 ms after the
                        // last. With rest 0 and current 90 the steps are 70, 50, 30, 10, -10 at 10
                        // to 50 ms; the last is below rest, so it snaps to 0 and calls
                        // onLoadMoreSkipPage with state 1. Starting at 80 ends exactly at 0, so
                        // the listener is not called.
                        while (paddingBottom > this.paddingBottom) {
                            paddingBottom -= speed;
                            delay += 10;
                            final int pb = paddingBottom;
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (pb < LoadMoreListView2.this.paddingBottom) {
                                        setPadding(paddingLeft, paddingTop, paddingRight, LoadMoreListView2.this.paddingBottom);
                                        DDLog.e("info", "恢复原始状态");
                                        if (loadMoreSkipPageListener != null) {
                                            loadMoreSkipPageListener.onLoadMoreSkipPage(ev,1);//手指抬起
                                        }
                                    } else {
                                        setPadding(paddingLeft, paddingTop, paddingRight, pb);
                                    }
                                }
                            }, delay);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE://手指在屏幕上移动时
                mHandler.removeMessages(0);
                mLastY = ev.getY();
                // Example: a finger moved up 100 px gives delta -40, isPull false, and a bottom
                // padding of the resting value plus 40; dividing by 2.5 makes the stretch lag the
                // finger.
                int delta = (int) ((mLastY - mDownY) / 2.5);
                isPull = delta > 0;
                if (isloadfinish && !isPull && isBottom && scrollState != SCROLL_STATE_FLING) {
                    setPadding(paddingLeft, paddingTop, paddingRight, -(delta - this.paddingBottom));
                    // Keeps the last row in view while the padding grows.
                    setSelection(getCount() - 1);
                }
                break;
            case MotionEvent.ACTION_DOWN://手指接触屏幕时
                mDownY = ev.getY();
                // Fires only after a bottom stop with loading finished, passing the raw down event
                // and state 0.
                if (loadMoreSkipPageListener != null&&isBottomAgainPull) {
                    loadMoreSkipPageListener.onLoadMoreSkipPage(ev,0);//手指点击屏幕
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 上层自定义是否允许加载更多
     *
     * @param isloadfinish false下一页是否能加载true不能加载  ;nodata [,nodata]没数据不显示加载loading or 显示加载字样
     */
    public void CanLoadMore(boolean isloadfinish, String... nodata) {
        // Only whether nodata has elements matters: no extra argument queues message 3 (finished
        // tip), any argument queues message 4 (jump tip), both after 200 ms; isForbidMore is
        // cleared, re-enabling the padding return on release.
        this.isloadfinish = isloadfinish;
        isForbidMore = false;
        if (this.isloadfinish) {
            //加载完毕
            if (nodata == null || nodata.length == 0) {
                mHandler.sendEmptyMessageDelayed(3, 200);
            } else {
                mHandler.sendEmptyMessageDelayed(4, 200);
            }
        } else {
            //继续加载
            if (!refreshnodata) {
                loadanim.start();
                no_internet.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.VISIBLE);
                isBottomAgainPull = false;
            }
        }
    }

    /**
     * 禁止上拉加载更多
     *
     * @param isloadfinish  true
     */
    public void forbidLoadMore(boolean isloadfinish) {
        // Sets only the finished flag and hides the inner footer; isForbidMore is left as it was,
        // unlike forbidLoadMore2.
        this.isloadfinish = isloadfinish;
        mFooter.setVisibility(View.GONE);
    }
    public void forbidLoadMore2(boolean isForbidMore){
        // isForbidMore gates only the padding return on ACTION_UP and stays set until the next
        // CanLoadMore call clears it.
        this.isForbidMore = isForbidMore;
        mFooter.setVisibility(View.GONE);
    }


    /**
     * 刷新无数据视图
     *
     * @param refreshnodata;
     */
    public void RefreshNoData(boolean refreshnodata) {
        // Passing false shows the animation layout and footer but leaves the tip text's visibility
        // as it was.
        this.refreshnodata = refreshnodata;
        if (refreshnodata) {
            no_internet.setVisibility(View.GONE);
            mContentLayout.setVisibility(View.GONE);
            mFooter.setVisibility(View.GONE);
        } else {
            mContentLayout.setVisibility(View.VISIBLE);
            mFooter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载数据失败发送标识
     */
    public void LoadFaild() {
        // Delayed 200 ms like the CanLoadMore messages; message 2 also clears isfiling, so another
        // flush scroll to the bottom is needed before the next load request.
        mHandler.sendEmptyMessageDelayed(2, 200);
    }

    public void isShowFooterView(boolean isshow) {
        if (isshow) {
            // The one-argument overload adds the view as a selectable footer, unlike the call in
            // addendingView.
            addFooterView(endingView);
        } else {
            removeFooterView(endingView);
        }
    }

    public void setScrollAphaListener(OnScrollAphaListener scrollAphaListener) {
        this.scrollAphaListener = scrollAphaListener;
    }

    /**
     * 自定义tan监听
     *
     * @param listener ;
     */
    public void setTabListener(OnTabListener listener) {
        this.tabListener = listener;
    }

    public interface ScrollListener {
        void scroll(int scrollState);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
    /**
     * state is 0 on ACTION_DOWN after a finished bottom stop, and 1 once the stretched padding has
     * stepped back below rest.
     */
    public interface OnLoadMoreSkipPageListener {
        void onLoadMoreSkipPage(MotionEvent event,int state);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnFloatListener {
        void OnScroll(int firstVisibleItem, int scrollY);
    }

    public interface OnScrollTopListener {
        void OnScrolltop(int firstVisibleItem, int scrollY);
    }

    public interface OnScrollAphaListener {
        void OnScrollApha(int finish);
    }

    public interface OnTabListener {
        void isShowTab(boolean isshow);
    }
}
