/*
 * A ListView that pages its data through a footer row built into the list. When a scroll comes to
 * rest with the last row in view, and the list has earlier been scrolled to its exact bottom, it
 * posts a message to its own handler, and the handler calls the load-more listener. Callers then
 * report the outcome through CanLoadMore, LoadFaild, RefreshNoData and forbidLoadMore, which
 * switch the footer between a loading animation, a tip text and hidden. The flags isfiling,
 * isloadfinish, refreshnodata and isBottomAgainPull carry state between scroll callbacks, touch
 * dispatch and these calls. Scroll offsets also go to optional tab, alpha and scroll-top
 * listeners, and nested scrolling is handed to a NestedScrollingChildHelper.
 */
package com.lornelio.flowers.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.utils.GetScrollUtil;
import com.lornelio.flowers.utils.LoadAnimation;

import java.lang.ref.WeakReference;

/**
 * The list registers itself as its own AbsListView.OnScrollListener in init. AbsListView holds
 * only one such listener, so installing another through the inherited setter would stop the
 * load-more logic and all the listener callbacks below.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener, NestedScrollingChild {
	// 加载更多的监听接口
	public interface OnLoadMoreListener {
		/**
		 * Called from MyHandler on message 1, so it runs after the scroll callback that requested
		 * it has returned.
		 */
		public void onLoadMore();
	}

	// 刷新数据的监听接口
	public interface OnRefreshListener {
		public void onRefresh();
	}

	public interface OnScrollTopListener {
		/**
		 * listview回滚通知接口
		 *
		 * @param y
		 * @param oldy
		 */
		void OnScrolltop(int y, int oldy);
	}

	// 更多的跳转接口
	public interface OnLoadMoreSkipPageListener {
		/**
		 * 无模块加载更多跳转
		 *
		 * @param ev
		 */
		void onLoadMoreSkipPage(MotionEvent ev, int position);
	}

	/**
	 * 浮窗显示回调
	 */
	public interface OnFloatListener {
		void isShowFloat(MotionEvent ev, int position);
	}

	/**
	 * tab显示回调
	 */
	public interface OnTabListener {
		/**
		 * Receives true once the scroll offset reaches the height GetScrollUtil reports for item
		 * 1, and false below that.
		 */
		void isShowTab(boolean isShow);
	}

	/**
	 * alpha回调
	 */
	public interface OnScrollAphaListener {
		void OnScrollApha(int y);
	}

	/**
	 * 监听接口
	 */
	private OnLoadMoreListener loadMoreListener;
	private OnScrollTopListener scrolltopListener;
	private OnLoadMoreSkipPageListener loadMoreSkipPageListener;
	private OnScrollAphaListener scrollAphaListener;
	private OnTabListener tabListener;

	/**
	 * Set true when the list settles at its end after every page is loaded. While true, touches
	 * are forwarded to loadMoreSkipPageListener. It is cleared when the list settles away from the
	 * end or when CanLoadMore(false) runs.
	 */
	private boolean isBottomAgainPull = false;
	// 添加足部
	private LinearLayout mFooter;
	private int mSelectionPosition;
	/**
	 * Set in onScroll once the last child's bottom meets the list's bottom, and cleared only by
	 * message 2 (load failure). It must be true before a load request is sent.
	 */
	private boolean isfiling = false;
	private ImageView mFooterAnim;
	private TextView mEndingTipsTextview;
	private TextView no_internet;
	private LinearLayout mContentLayout;
	private Context parentcontext;
	/**
	 * endingView is the footer root, which isShowFooterView adds or removes. mFooter is a child
	 * found by id inside it, and most state changes toggle only mFooter's visibility.
	 */
	private View endingView;// 足部view

	private MyHandler mHandler;
	private LayoutInflater inflater;
	private LoadAnimation loadanim;
	private boolean isloadfinish = false;
	/**
	 * While true, CanLoadMore(false) leaves the footer untouched.
	 */
	private boolean refreshnodata = false;
	private ScrollListener scrollListener;
	private GetScrollUtil scroll;
	public static final int showfloat = 123;// 浮窗显示

	private final NestedScrollingChildHelper mScrollingChildHelper;

	/**
	 * Holds the list through a WeakReference, so pending delayed messages do not keep the view
	 * alive. The codes are 1 (load more), 2 (load failed) and 3 (all data loaded).
	 */
	private static class MyHandler extends Handler {
		private WeakReference<LoadMoreListView> mWeakReference;
		private LoadMoreListView loadMoreListView;

		public MyHandler(LoadMoreListView refrenceListView) {
			mWeakReference = new WeakReference<>(refrenceListView);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadMoreListView = mWeakReference.get();
			switch (msg.what) {
			case 1:
				if (loadMoreListView.loadMoreListener != null) {
					loadMoreListView.loadMoreListener.onLoadMore();
				}
				break;
			case 3:
				try {
					// Swaps the animation row for the finished text and stops the animation.
					loadMoreListView.no_internet.setText(loadMoreListView.getResources().getString(R.string.load_data_finish));
					loadMoreListView.no_internet.setVisibility(View.VISIBLE);
					loadMoreListView.mContentLayout.setVisibility(View.GONE);
					loadMoreListView.loadanim.stop();
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				try {
					// 加载过程中显示网络错误
					loadMoreListView.no_internet.setText(loadMoreListView.getResources().getString(R.string.network_poor));
					loadMoreListView.no_internet.setVisibility(View.VISIBLE);
					loadMoreListView.mContentLayout.setVisibility(View.GONE);
					loadMoreListView.loadanim.stop();
					// Clearing this means the next load needs the list to be scrolled to its exact
					// bottom again.
					loadMoreListView.isfiling = false;
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}

	/**
	 * 是否滚动监听
	 */
	public interface ScrollListener {
		void scroll(int position);
	}

	/**
	 * Uses the helper passed in and does not enable nested scrolling itself.
	 */
	public LoadMoreListView(Context context, NestedScrollingChildHelper scrollingChildHelper) {
		super(context);
		this.parentcontext = context;
		mScrollingChildHelper = scrollingChildHelper;
		this.scroll = new GetScrollUtil(this.parentcontext);
		mHandler = new MyHandler(this);
		init();
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The helper must be assigned before setNestedScrollingEnabled, because that override
		// hands the call to it.
		mScrollingChildHelper = new NestedScrollingChildHelper(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// 5.0以上的手机让它一直支持嵌套
			setNestedScrollingEnabled(true);
		}
		this.parentcontext = context;
		this.scroll = new GetScrollUtil(this.parentcontext);
		mHandler = new MyHandler(this);
		init();
	}

	public ScrollListener getScrollListener() {
		return this.scrollListener;
	}

	public void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public int getmSelectionPosition() {
		return this.mSelectionPosition;
	}

	public void setmSelectionPosition(int mSelectionPosition) {
		this.mSelectionPosition = mSelectionPosition;
	}

	private void init() {
		setOnScrollListener(this);
		addendingView();
	}

	/**
	 * 加载更多添加足部
	 */
	private void addendingView() {
		try {
			inflater = LayoutInflater.from(parentcontext);
			// 足部异常布局 含显示维更多数据文本和动画效果的点
			endingView = inflater.inflate(R.layout.home_footer_two, null);

			mFooterAnim = (ImageView) endingView.findViewById(R.id.footer_anim);
			mEndingTipsTextview = (TextView) endingView.findViewById(R.id.load);
			no_internet = (TextView) endingView.findViewById(R.id.no_internet);
			mContentLayout = (LinearLayout) endingView.findViewById(R.id.anim_layout);

			loadanim = new LoadAnimation(parentcontext, mFooterAnim);
			endingView.invalidate();

			mFooter = (LinearLayout) endingView.findViewById(R.id.footer);
			// The false argument makes the footer row non-selectable.
			addFooterView(endingView, null, false);
			// The footer starts hidden until RefreshNoData(false) shows it.
			mFooter.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The footer counts as an item. For example, with rows 10 to 14 visible out of 15 items,
		// 10 + 5 == 15, so the end is in view. The pixel check then decides whether the list
		// actually reached the bottom.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			// 判断是否滚动到底部
			View lastItemView = view.getChildAt(view.getChildCount() - 1);
			// Exact equality means the last child must sit flush with the list's bottom edge;
			// partly visible does not count.
			if (lastItemView != null && view.getHeight() == lastItemView.getBottom()) {
				this.isfiling = true;
			}
		}

		// 顶部头部title标题栏tab相关
		if (tabListener != null) {
			if (this.scroll.getScrollY(firstVisibleItem, (ListView) view) >= this.scroll.getHeight(1, (ListView) view)) {
				tabListener.isShowTab(true);
			} else {
				tabListener.isShowTab(false);
			}
		}

		if (scrollAphaListener != null) {
			// If the list itself sits below its parent's top (getTop() > 0), the negated top, a
			// negative number, is reported. Otherwise the item-based scroll offset is used.
			if (-view.getTop() < 0) {
				scrollAphaListener.OnScrollApha(-view.getTop());
			} else {
				scrollAphaListener.OnScrollApha(this.scroll.getScrollY(firstVisibleItem, (ListView) view));
			}
		}

		if (scrolltopListener != null) {
			// Passes GetScrollUtil's two offset measures as y and oldy.
			scrolltopListener.OnScrolltop(this.scroll.getScrollY(firstVisibleItem, (ListView) view), this.scroll.getScrollY2(firstVisibleItem, (ListView) view));
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.scroll(scrollState);
		}
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// Remembers where the list settled, for callers using getmSelectionPosition.
			mSelectionPosition = view.getFirstVisiblePosition();
			// getCount includes the footer, so this is true only when the footer row is visible.
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				// The animation starts whenever the list rests at its end, even when no load
				// message follows.
				loadanim.start();
				Message msg = new Message();
				if (isfiling) {
					if (!isloadfinish) {
						// 上拉开始加载 执行handleMessage()中loadMoreListener.onLoadMore()新数据
						msg.what = 1;
						no_internet.setVisibility(View.GONE);
						mContentLayout.setVisibility(View.VISIBLE);
						// A zero delay still queues the message, so onLoadMore runs after this
						// callback has finished.
						mHandler.sendMessageDelayed(msg, 0);
					} else {
						// 开始再次的上拉
						isBottomAgainPull = true;
					}
				}
			} else {
				isBottomAgainPull = false;
			}
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			try {
				loadanim.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			break;
		}
	}

	/**
	 * Forwards to loadMoreSkipPageListener before the list handles the event, passing the action
	 * code as the position argument. The event is still handed to super, and its result is
	 * returned.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (loadMoreSkipPageListener != null && isBottomAgainPull) {
				loadMoreSkipPageListener.onLoadMoreSkipPage(ev, MotionEvent.ACTION_DOWN);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (loadMoreSkipPageListener != null && isBottomAgainPull) {
				loadMoreSkipPageListener.onLoadMoreSkipPage(ev, MotionEvent.ACTION_MOVE);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (loadMoreSkipPageListener != null && isBottomAgainPull) {
				loadMoreSkipPageListener.onLoadMoreSkipPage(ev, MotionEvent.ACTION_UP);
			}
			break;
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * With true, message 3 shows the finished text after 200 ms. With false, the animation row is
	 * restored and the end-pull state is reset, unless a refresh returned no data.
	 */
	public void CanLoadMore(boolean isloadfinish) {
		this.isloadfinish = isloadfinish;
		if (this.isloadfinish) {
			mHandler.sendEmptyMessageDelayed(3, 200);
		} else {
			if (!refreshnodata) {
				this.loadanim.start();
				no_internet.setVisibility(View.GONE);
				mContentLayout.setVisibility(View.VISIBLE);

				isBottomAgainPull = false;
			}
		}
	}

	/**
	 * Hides mFooter whatever the argument is, and only records the flag for the scroll logic.
	 */
	public void forbidLoadMore(boolean isloadfinish) {
		this.isloadfinish = isloadfinish;
		mFooter.setVisibility(View.GONE);
	}

	/**
	 * With true, the whole footer is hidden, and later CanLoadMore(false) calls will not restore
	 * it. With false, the footer and its animation row are shown again.
	 */
	public void RefreshNoData(boolean refreshnodata) {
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
	 * Message 2 shows the network text after 200 ms and resets isfiling.
	 */
	public void LoadFaild() {
		mHandler.sendEmptyMessageDelayed(2, 200);
	}

	/**
	 * 是否显示FooterView
	 */
	public void isShowFooterView(boolean isShow) {
		if (isShow) {
			addFooterView(endingView);
		} else {
			removeFooterView(endingView);
		}
	}

	public void setOnScrollListener(OnScrollTopListener listener) {

	}

	public void setScrolltopListener(OnScrollTopListener listener) {
		this.scrolltopListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	public void setOnLoadMoreSkipPageListener(OnLoadMoreSkipPageListener loadMoreSkipPageListener) {
		this.loadMoreSkipPageListener = loadMoreSkipPageListener;
	}

	public void setScrollAphaListener(OnScrollAphaListener scrollAphaListener) {
		this.scrollAphaListener = scrollAphaListener;
	}

	public void setTabListener(OnTabListener tabListener) {
		this.tabListener = tabListener;
	}

	/**********************************************
	 * implements NestedScrollingChild
	 *************************************************************/

	@Override
	public void setNestedScrollingEnabled(boolean enable) {
		// Each NestedScrollingChild method hands the call straight to mScrollingChildHelper, which
		// keeps the enabled state and the current nested-scrolling parent.
		mScrollingChildHelper.setNestedScrollingEnabled(enable);
	}

	@Override
	public boolean isNestedScrollingEnabled() {
		return mScrollingChildHelper.isNestedScrollingEnabled();
	}

	@Override
	public boolean startNestedScroll(int axes) {
		return mScrollingChildHelper.startNestedScroll(axes);
	}

	@Override
	public void stopNestedScroll() {
		mScrollingChildHelper.stopNestedScroll();
	}

	@Override
	public boolean hasNestedScrollingParent() {
		return mScrollingChildHelper.hasNestedScrollingParent();
	}

	@Override
	public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
			int[] offsetInWindow) {
		return mScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
				offsetInWindow);
	}

	@Override
	public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
		return mScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
	}

	@Override
	public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
		return mScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
	}

	@Override
	public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
		return mScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
	}
}
