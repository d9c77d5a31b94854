/*
 * Adds a load-more footer to an expandable list and asks a listener for more data when the user
 * stops scrolling at the very end. onScroll records when the last row's bottom meets the list's
 * bottom edge, and it passes scroll offsets to optional tab, alpha and top listeners. When
 * scrolling goes idle at the last position, with that mark set and loading not finished,
 * onScrollStateChanged shows the animation and posts message 1, and the handler then calls
 * onLoadMore. The caller reports back through CanLoadMore, LoadFaild, forbidLoadMore or
 * RefreshNoData, which switch the footer between the animation, a tip text and hidden.
 */
package com.lornelio.flowers.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.utils.GetScrollUtil;
import com.lornelio.flowers.utils.LoadAnimation;

import java.lang.ref.WeakReference;

public class LoadMoreExpandableListView extends ExpandableListView implements
        AbsListView.OnScrollListener {

    private View endingView;

    private ImageView mFooterAnim;

    private TextView mEndingTipsTextview;
    /**
     * Tip text that shows either the poor-network message or the all-loaded message; the code
     * paths that make it visible hide mContentLayout.
     */
    private TextView no_internet;

    /**
     * Layout holding the loading animation; it is shown while a load is requested.
     */
    private LinearLayout mContentLayout;

    private Context parentcontext;

    private LayoutInflater inflater;

    private LoadAnimation loadanim;

    /**
     * Inner container of endingView. It starts hidden, and setVisibleView, forbidLoadMore and
     * RefreshNoData toggle it while endingView stays attached.
     */
    private LinearLayout mFooter;

    private GetScrollUtil scroll;

    private MyHandler mHandler;

    /**
     * Static, and it holds only a weak reference, so delayed messages still in the queue do not
     * keep the list alive. Message 1 requests more data, 2 shows the failure tip and 3 shows the
     * finished tip.
     */
    private static class MyHandler extends Handler {

        private WeakReference<LoadMoreExpandableListView> mWeakReference;

        private LoadMoreExpandableListView loadMoreExpandableListView;

        public MyHandler(LoadMoreExpandableListView listview) {
            mWeakReference = new WeakReference<>(listview);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadMoreExpandableListView = mWeakReference.get();
            switch (msg.what) {
                case 1:
                    if (loadMoreExpandableListView.loadMoreListener != null) {
                        loadMoreExpandableListView.loadMoreListener.onLoadMore();
                    }
                    break;
                case 2:
                    try {
                        loadMoreExpandableListView.no_internet.setText(loadMoreExpandableListView.getResources().getString(R.string.
                                network_poor));
                        loadMoreExpandableListView.no_internet.setVisibility(View.VISIBLE);
                        loadMoreExpandableListView.mContentLayout.setVisibility(View.GONE);
                        loadMoreExpandableListView.loadanim.stop();
                        // Clearing the mark after a failure means a retry needs another onScroll
                        // that reaches the bottom edge before the next idle state can request
                        // data.
                        loadMoreExpandableListView.isfiling = false;
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                // Unlike case 2, this case leaves isfiling set; isloadfinish, which
                // CanLoadMore(true) already set, is what blocks further requests.
                case 3:
                    try {
                        loadMoreExpandableListView.no_internet.setText(loadMoreExpandableListView.getResources().getString(R.string.
                                load_data_finish));
                        loadMoreExpandableListView.no_internet.setVisibility(View.VISIBLE);
                        loadMoreExpandableListView.mContentLayout.setVisibility(View.GONE);
                        loadMoreExpandableListView.loadanim.stop();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Set in onScroll when the last row touches the bottom edge; the failure message is the only
     * place that clears it.
     */
    private boolean isfiling = false;

    /**
     * While true, reaching the end no longer posts a load-more request.
     */
    private boolean isloadfinish = false;

    /**
     * While true, CanLoadMore(false) does not bring back the loading layout.
     */
    private boolean refreshnodata = false;

    private OnLoadMoreListener loadMoreListener;

    private OnRefreshListener refreshListener;

    private OnTabListener tabListener;

    private OnScrollAphaListener scrollAphaListener;

    private OnScrollTopListener scrolltopListener;

    public interface OnScrollTopListener{
        void OnScrolltop(int top,int state);
    }

    public interface OnScrollAphaListener {
        void OnScrollApha(int top);
    }


    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnTabListener {
        void isShowTab(boolean isBoolean);
    }

    public LoadMoreExpandableListView(Context context) {
        super(context);
        this.parentcontext = context;
        scroll = new GetScrollUtil(parentcontext);
        // A Handler made with no looper argument binds to the looper of the thread that builds
        // this view, so messages run on that thread.
        mHandler = new MyHandler(this);
        init();
    }

    public void setScrollAphaListener(OnScrollAphaListener scrollAphaListener) {
        this.scrollAphaListener = scrollAphaListener;
    }

    public void setTabListener(OnTabListener tabListener) {
        this.tabListener = tabListener;
    }

    public LoadMoreExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.parentcontext = context;
        scroll = new GetScrollUtil(parentcontext);
        mHandler = new MyHandler(this);
        init();
    }

    private void init() {
        // Registering itself means the view argument in both callbacks is this widget, and the
        // casts to ListView hold because ExpandableListView extends ListView.
        setOnScrollListener(this);
        addendingView();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Example: with 20 items, first visible 15 and 5 visible, 15 + 5 = 20, so the last item is
        // on screen.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            View lastItemView = (View) view.getChildAt(view.getChildCount() - 1);
            // The last child must also be fully shown: its bottom of 1200 has to equal a list
            // height of 1200.
            if (lastItemView != null && view.getHeight() == lastItemView.getBottom()) {
                isfiling = true;
            }
        }
        if (tabListener != null) {
            if (scroll.getScrollY(firstVisibleItem, (ListView) view) >= scroll.getHeight(0, (ListView) view)) {
                tabListener.isShowTab(true);
            } else {
                tabListener.isShowTab(false);
            }
        }
        if (scrollAphaListener != null) {
            // The branch is taken when getTop() is positive. A top of 30 sends -30; a top of 0 or
            // less sends the offset from GetScrollUtil.
            if (-view.getTop() < 0) {
                scrollAphaListener.OnScrollApha(-view.getTop());
            } else {
                scrollAphaListener.OnScrollApha(scroll.getScrollY(firstVisibleItem, (ListView) view));
            }
        }
        if (scrolltopListener != null) {
            scrolltopListener.OnScrolltop(scroll.getScrollY(firstVisibleItem,(ListView)view),scroll.getScrollY2(firstVisibleItem,(ListView)view));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                // Runs only when scrolling stops with the last adapter position visible; footers
                // count toward getCount().
                if (view.getLastVisiblePosition() == (view.getCount() - 1)) {// 最后一页
                    // The animation starts here even when no request follows.
                    loadanim.start();
                    Message msg = new Message();
                    if (isfiling == true && isloadfinish == false) {
                        msg.what = 1;
                        no_internet.setVisibility(GONE);
                        mContentLayout.setVisibility(View.VISIBLE);
                        // A delay of 0 still queues the message, so onLoadMore runs after this
                        // callback returns, not inside it.
                        mHandler.sendMessageDelayed(msg, 0);
                    }
                }
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                loadanim.start();
                break;
        }
    }


    public void setScrolltopListener(OnScrollTopListener scrolltopListener) {
        this.scrolltopListener = scrolltopListener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setVisibleView(boolean isShow) {
        if (isShow) {
            mFooter.setVisibility(VISIBLE);
        } else {
            mFooter.setVisibility(GONE);
        }
    }

    /**
     * endingView is already attached by init, so true adds it again through the selectable
     * overload, and false detaches it completely.
     */
    public void isShowFooterView(boolean isshow) {
        if (isshow) {
            addFooterView(endingView);
        } else {
            removeFooterView(endingView);
        }
    }

    /**
     * 是否加载完成
     */
    public void CanLoadMore(boolean isfinish) {
        // true stores the finished state and, after 200 ms, shows the finished tip in place of the
        // animation. false shows the animation again unless RefreshNoData(true) is in effect.
        this.isloadfinish = isfinish;
        if (isfinish) {
            mHandler.sendEmptyMessageDelayed(3, 200);
        } else {
            if (!refreshnodata) {
                no_internet.setVisibility(GONE);
                mContentLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Blocks or allows requests and always hides the inner footer, whatever the argument.
     */
    public void forbidLoadMore(boolean isfinish) {
        this.isloadfinish = isfinish;
        mFooter.setVisibility(GONE);
    }

    /**
     * true hides the tip, the animation and the footer. false shows the animation and the footer
     * but leaves the tip's visibility as it was.
     */
    public void RefreshNoData(boolean isfinish) {
        this.refreshnodata = isfinish;
        if (isfinish) {
            no_internet.setVisibility(GONE);
            mContentLayout.setVisibility(GONE);
            mFooter.setVisibility(GONE);
        } else {
            mContentLayout.setVisibility(View.VISIBLE);
            mFooter.setVisibility(View.VISIBLE);
        }
    }

    public void LoadFaild() {
        // The 200 ms delay runs the failure message from the handler's queue rather than at once.
        mHandler.sendEmptyMessageDelayed(2, 200);
    }

    /**
     * 添加底部加载提示布局到listview
     */
    private void addendingView() {
        try {
            inflater = LayoutInflater.from(parentcontext);
            // Inflating with a null root leaves the footer without parent layout params until the
            // list adds it.
            endingView = inflater.inflate(R.layout.home_footer_two, null);
            mFooterAnim = (ImageView) endingView.findViewById(R.id.footer_anim);
            mEndingTipsTextview = (TextView) endingView.findViewById(R.id.load);
            no_internet = (TextView) endingView.findViewById(R.id.no_internet);
            mContentLayout = (LinearLayout) endingView.findViewById(R.id.anim_layout);
            loadanim = new LoadAnimation(parentcontext, mFooterAnim);
            // 更新UI
            endingView.invalidate();
            mFooter = (LinearLayout) endingView.findViewById(R.id.footer);
            // Null data and false keep the footer from being selected or clicked as a list item.
            this.addFooterView(endingView, null, false);
            // It stays hidden until setVisibleView(true) or RefreshNoData(false) shows it.
            mFooter.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
