/*
 * Shows a pull-to-refresh, paged list of orders fetched from the server, and lets the user open an
 * order's detail or call its customer. Pull-down refresh and list-end load-more both lead to
 * startPublishList, which posts page, rows, sort and orderStatus and then either replaces or
 * appends to publishList depending on isRefresh. The refreshing flag stops a second request from
 * starting while one is pending. It is cleared in both callbacks and when the fragment is hidden.
 * MyHandler holds the fragment weakly and is handed to RadioView and CallDialog; its messages
 * trigger auto-refresh, sort changes and dialing.
 */
package com.lornelio.flowers.view.customerfragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.CustomerRobListViewAdapter;
import com.lornelio.flowers.bean.ProtocolCreditionInfoList;
import com.lornelio.flowers.cube.PtrDefaultHandler;
import com.lornelio.flowers.cube.PtrFrameLayout;
import com.lornelio.flowers.cube.PtrRefreshLayout;
import com.lornelio.flowers.dialog.CallDialog;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.LoadUtil;
import com.lornelio.flowers.utils.PhoneInfo;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.activity.OrderDetailActivity;
import com.lornelio.flowers.view.base.BaseSampleFragment;
import com.lornelio.flowers.view.base.DDActivityManager;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.widget.LoadMoreListView;
import com.lornelio.flowers.widget.RadioView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FastCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RobFragment extends BaseSampleFragment implements LoadMoreListView.OnLoadMoreListener,
		CustomerRobListViewAdapter.OnClickListener {

	@BindView(R.id.imageView)
	ImageView imageView;
	@BindView(R.id.hint_textView)
	TextView hintTextView;
	@BindView(R.id.text_view)
	TextView textView;
	@BindView(R.id.background_layout)
	LinearLayout backgroundLayout;
	@BindView(R.id.listview)
	LoadMoreListView listview;
	@BindView(R.id.frame_refresh_layout)
	PtrRefreshLayout frameRefreshLayout;
	/**
	 * True while a request is in flight; refresh and onLoadMore return early on it, so the same
	 * page is not requested twice.
	 */
	private boolean refreshing;
	/**
	 * Chooses between replacing the list with page 1 (true) and appending the next page (false)
	 * when a response arrives.
	 */
	private boolean isRefresh;
	/**
	 * This list instance is handed to the adapter in initData and is then mutated in place, each
	 * change followed by notifyDataSetChanged.
	 */
	private List<ProtocolCreditionInfoList.Data> publishList = new ArrayList<>();
	private CustomerRobListViewAdapter customerRobListViewAdapter;
	private LinearLayout customerTabLayout;
	private RadioView radioView;
	private boolean isClickRadioView = false;
	private MyHandler mHandler;
	/**
	 * Sent as the sort parameter. MyHandler sets it to "1" for messages 1111 and 2222222 and to
	 * "0" for 1111111.
	 */
	private String time_sort = "1";
	private String orderStatus = "2";
	private DDApplication ac;
	/**
	 * Page to request next. It starts at 1 and is incremented only after a successful response, so
	 * after page 1 loads, load-more asks for page 2.
	 */
	private int currentPage = 1;
	private int pages = 0;
	Unbinder unbinder;
	private View contentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is cached, so binding and setup run once even if the fragment's view
		// is requested again.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_already_rob, null);
			unbinder = ButterKnife.bind(this, contentView);
			initView();
			initData();
			setData();
			setListener();

		}
		// A cached view may still be attached to its old container, and a view can have only one
		// parent, so it is detached before being returned.
		ViewGroup viewGroup = (ViewGroup) contentView.getParent();
		if (viewGroup != null) {
			viewGroup.removeView(contentView);
		}
		return contentView;
	}

	private void initData() {
		ac = (DDApplication) getActivity().getApplication();
		customerRobListViewAdapter = new CustomerRobListViewAdapter(getActivity(), publishList);
	}

	private void initView() {
		// Pull-down is allowed only when the list itself can scroll no further up, and starting a
		// pull runs refresh.
		frameRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
				refresh();
			}
		});

		mHandler = new MyHandler(this);
		customerTabLayout = (LinearLayout) contentView.findViewById(R.id.customer_tab_layout);
		radioView = new RadioView(getActivity(), customerTabLayout, mHandler);

		textView.setText("马上去抢客户");
	}

	private void setData() {
		customerRobListViewAdapter.setShowTopLineView(true);

		listview.setAdapter(customerRobListViewAdapter);
	}

	private void setListener() {
		listview.setOnLoadMoreListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (isrepeatedlyclick()) {
					//订单详情
					Bundle bundle = new Bundle();
					bundle.putString("orderNo", publishList.get(position).orderNo);
					bundle.putString("shop_id", publishList.get(position).creditId);
					showActivity(getActivity(), OrderDetailActivity.class, bundle);

				}
			}
		});

		customerRobListViewAdapter.setmOnClickListener(this);

		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ((DDActivityManager.getInstance().getMainActivity() != null)) {
					DDActivityManager.getInstance().getMainActivity().showHome();
				}
			}
		});
	}

	/**
	 * Resets paging to page 1 and disables load-more until the new response decides whether more
	 * pages exist.
	 */
	public void refresh() {
		if (!isClickRadioView && refreshing) {
			return;
		}
		listview.CanLoadMore(false);
		refreshing = true;
		isRefresh = true;
		currentPage = 1;
		startPublishList();
	}

	@Override
	public void onLoadMore() {
		if (refreshing) {
			return;
		}
		// 加载
		isRefresh = false;
		refreshing = true;
		startPublishList();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			mHandler = new MyHandler(this);
			// The 200 ms delay posts message 0, which calls autoRefresh to show the header and
			// start a refresh.
			mHandler.sendEmptyMessageDelayed(0, 200);
		} else {
			// 切走时取消请求，被取消的请求不再回调，这里结束刷新状态
			OkHttpUtils.getInstance().cancelTag(this);
			refreshing = false;
			if (frameRefreshLayout != null) {
				frameRefreshLayout.refreshComplete();
			}
		}
	}

	private static class MyHandler extends Handler {

		private WeakReference<RobFragment> mWeakReference;

		public MyHandler(RobFragment robFragment) {
			super();
			mWeakReference = new WeakReference<RobFragment>(robFragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final RobFragment fragment = mWeakReference.get();
			// Message 0 only refreshes; the sort messages set time_sort first, so the refresh they
			// trigger requests the new order.
			switch (msg.what) {
				case 0://自动刷新用的
					fragment.autoRefresh();
					break;
				case 132:
					fragment.customerRobListViewAdapter.notifyDataSetChanged();
					break;
				case 1111:
					fragment.time_sort = "1";
					fragment.autoRefresh();
					break;
				case 2222222:
					//排序
					fragment.time_sort = "1";
					fragment.autoRefresh();
					break;
				case 1111111:
					//排序
					fragment.time_sort = "0";
					fragment.autoRefresh();
					break;
				case CallDialog.SHOWACTIVITY:
					//拨打电话
					Bundle data = msg.getData();
					// The bundle is expected to carry phone_number and position. The row at that
					// position is marked isClick before the dialer opens, so the adapter can
					// redraw it.
					if (data != null) {
						final String phone_number = data.getString("phone_number", "");
						if (!StringCheck.StringNull(phone_number)) {
							final int position = data.getInt("position");
							fragment.publishList.get(position).isClick = true;
							fragment.customerRobListViewAdapter.notifyDataSetChanged();
							PhoneInfo.diallPhone(fragment.getActivity(), phone_number);
						}
					}
					break;
			}
		}
	}

	private void startPublishList() {

		Map<String, String> map = new HashMap<>();
		map.put("page", String.valueOf(currentPage));
		// Ten rows per page. With currentPage 3 this asks for rows 21 to 30.
		map.put("rows", String.valueOf(10));
		map.put("sort", time_sort);
		map.put("orderStatus", orderStatus);
		PostFormBuilder post = OkHttpUtils.post();
		// Tagging with this fragment lets setUserVisibleHint cancel the request via cancelTag.
		post = post.tag(this);
		post = post.url(InterFaceConst.GET_ORDER_LIST);
		Map<String, String> mapRequest = HttpTools.Params(getActivity(), map, ac.getUser_id());
		post.params(mapRequest)
				.build()
				.execute(new FastCallback<ProtocolCreditionInfoList>(new FastJsonSerializator()) {
					@Override
					public void onError(Call call, Exception e, int id) {
						dismissLoading();
						refreshing = false;
						frameRefreshLayout.refreshComplete();
						if (publishList.size() > 0) {
							listview.LoadFaild();
						}
						LoadUtil.NetworkError(getActivity(), publishList, imageView, backgroundLayout);
						hintTextView.setVisibility(View.GONE);
						textView.setVisibility(View.GONE);
					}

					@Override
					public void onResponse(ProtocolCreditionInfoList response, int id) {
						dismissLoading();
						if (response != null) {
							// The code is compared as a string. Other codes show the server
							// message and leave the list unchanged.
							if ("200".equals(response.code)) {
								if (isRefresh) {
									publishList.clear();
									// Resetting here as well as in refresh means a refresh
									// response is always treated as page 1. The later increment
									// then makes load-more request page 2.
									currentPage = 1;
								}
								pages = response.pages;
								publishList.addAll(response.data);
								// LoadUtil.canLoad receives currentPage before the increment,
								// along with the server's page count and an empty-state icon.
								LoadUtil.canLoad(publishList, imageView, backgroundLayout, listview, currentPage,
										pages,
										getResources().getDrawable(R.mipmap.ren_icon));
								if (publishList.size() > 0) {
									hintTextView.setVisibility(View.GONE);
									textView.setVisibility(View.GONE);
								} else {
									hintTextView.setVisibility(View.VISIBLE);
									textView.setVisibility(View.VISIBLE);
								}
								currentPage++;
							} else {
								DDToast.makeText(getActivity(), response.msg);
							}
						}
						// These steps run after null and error responses too, so the refresh
						// header always closes and new requests are allowed again.
						customerRobListViewAdapter.notifyDataSetChanged();
						frameRefreshLayout.refreshComplete();
						refreshing = false;
					}
				});

	}

	@Override
	public void onClickPosition(int position) {
		//拨打电话
		if (!"2".equals(publishList.get(position).orderStatus)) {
			return;
		}
		if (getActivity().isFinishing()) {
			return;
		}
		if (StringCheck.StringNull(publishList.get(position).mobile)) {
			return;
		}
		CallDialog callDialog = new CallDialog(getActivity(), mHandler, publishList.get(position).mobile, position);
		callDialog.show();

	}

	/**
	 * The null check covers calls that arrive before the view is bound.
	 */
	public void autoRefresh() {
		if (frameRefreshLayout != null)
			frameRefreshLayout.autoRefresh(true);
	}

	long lastClickTime = 0;

	/**
	 * Returns true and records the time when more than 700 ms have passed since the last accepted
	 * click. With lastClickTime 1000, a click at 1500 returns false and one at 1800 returns true.
	 */
	public boolean isrepeatedlyclick() {
		// 700毫秒内重复点击返回false
		long currentTime = Calendar.getInstance().getTimeInMillis();
		if (currentTime - lastClickTime > 700) {
			lastClickTime = currentTime;
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
