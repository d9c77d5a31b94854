/*
 * Lists the user's recharge records page by page, with pull-to-refresh and load-more, and opens
 * the detail screen for a tapped row. A pull or the automatic refresh scheduled in initData calls
 * refresh, and the list's load-more calls onLoadMore; both funnel into startTraRecordList, which
 * posts one page request. The refreshing flag allows only one request at a time, and isRefresh
 * decides whether the reply replaces or extends rechargeList. currentPage advances only after a
 * successful page, and the callbacks notify the adapter after changing the list.
 */
package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.RechargeListViewAdapter;
import com.lornelio.flowers.bean.ProtocolTraRecordList;
import com.lornelio.flowers.cube.PtrDefaultHandler;
import com.lornelio.flowers.cube.PtrFrameLayout;
import com.lornelio.flowers.cube.PtrRefreshLayout;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.LoadUtil;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.widget.LoadMoreListView;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.just.agentweb.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RechargeRecordListActivity extends BaseAppcompatActivity implements LoadMoreListView.OnLoadMoreListener {
	private DDApplication ac;
	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.title_center)
	TextView titleCenter;
	@BindView(R.id.image_view)
	ImageView imageView;
	@BindView(R.id.background_layout)
	LinearLayout backgroundLayout;
	@BindView(R.id.listview)
	LoadMoreListView listview;
	@BindView(R.id.frame_refresh_layout)
	PtrRefreshLayout frameRefreshLayout;

	/**
	 * Handed to the adapter at construction and read by the row click handler to map a tapped
	 * position to its record.
	 */
	private List<ProtocolTraRecordList.Data> rechargeList = new ArrayList<ProtocolTraRecordList.Data>();

	private RechargeListViewAdapter rechargeListViewAdapter;

	/**
	 * refreshing is true while a request is in flight; isRefresh records whether that request is
	 * the first page of a refresh.
	 */
	private boolean refreshing;
	private boolean isRefresh;
	private int currentPage = 1;
	private int pages = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sample_listview_line);
		ButterKnife.bind(this);
		initView();
		initData();
		setData();
		setListener();

	}

	private void initView() {
		titleCenter.setText(getResources().getString(R.string.account_recharge_title));
		frameRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Whether a pull may start is judged from listview rather than from the content
				// view passed in.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				refresh();
			}
		});
	}

	private void initData() {
		ac = (DDApplication) getApplication();
		// autoRefresh runs 150 ms later on the UI thread, after onCreate has returned, so the
		// adapter created below and attached in setData is in place before the first request
		// starts.
		frameRefreshLayout.postDelayed(new Runnable() {

			@Override
			public void run() {
				frameRefreshLayout.autoRefresh(true);
			}
		}, 150);
		// The "2" here matches the payType that startTraRecordList sends.
		rechargeListViewAdapter = new RechargeListViewAdapter(this,"2", rechargeList);

	}

	private void setData() {
		listview.setAdapter(rechargeListViewAdapter);

	}

	private void setListener() {
		back.setOnClickListener(click);
		listview.setOnLoadMoreListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle=new Bundle();
				// The extras carry the tapped row's id and payType under the keys "traId" and
				// "payType", which RechargeRecordDetailActivity reads.
				bundle.putString("traId", rechargeList.get(position).id);
				bundle.putString("payType", rechargeList.get(position).payType);

				showActivity(RechargeRecordListActivity.this, RechargeRecordDetailActivity.class, bundle);
			}
		});
	}

	MyOnClickListener click = new MyOnClickListener() {
		@Override
		public void onMyClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				exit();
				break;

			default:
				break;
			}
		}
	};

	private void refresh() {
		// Ignored while any request is running, including a load-more, so two page requests never
		// overlap.
		if (refreshing) {
			return;
		}
		// Load-more is switched off during the refresh. currentPage goes back to 1, but
		// rechargeList is only cleared once the reply succeeds, so a failed refresh keeps the old
		// rows.
		listview.CanLoadMore(false);
		refreshing = true;
		isRefresh = true;
		currentPage = 1;
		startTraRecordList();
	}

	@Override
	public void onLoadMore() {
		if (refreshing) {
			return;
		}
		// currentPage is not changed here; it already points at the next page because it is
		// incremented after each successful reply.
		isRefresh = false;
		refreshing = true;
		startTraRecordList();
	}

	private void startTraRecordList() {
		Map<String, String> map = new HashMap<String, String>();
		// Asks for 15 rows per page; the same 15 is passed to LoadUtil.canLoad below, so both must
		// change together.
		map.put("rows", "15");
		map.put("page", String.valueOf(currentPage));
		map.put("payType", "2");

		OkHttpUtils.post().tag(this).url(InterFaceConst.GET_TRA_RECORD_LIST).params(HttpTools.Params(RechargeRecordListActivity.this, map, ac.getUser_id())).build().execute(new FastCallback<ProtocolTraRecordList>(new FastJsonSerializator()) {

			@Override
			public void onError(Call call, Exception e, int id) {
				dismissLoading();
				refreshing =false;
				frameRefreshLayout.refreshComplete();
				// A failed load-more on a non-empty list marks the footer as failed; on an empty
				// list only the network-error state is shown.
				if (rechargeList.size() > 0) {
					listview.LoadFaild();
				}
				//无网络
				LoadUtil.NetworkError(RechargeRecordListActivity.this, rechargeList, imageView, backgroundLayout);
			}

			@Override
			public void onResponse(ProtocolTraRecordList response, int id) {
				LogUtils.i("eee", String.valueOf(response));
				dismissLoading();
				if (null != response) {
					if ("200".equals(response.code)) {
						// Clearing here, inside the success path, swaps the old rows for the new
						// first page in one step.
						if (isRefresh) {
							rechargeList.clear();
						}
						pages = response.pages;
						rechargeList.addAll(response.data);
                        LoadUtil.canLoad(rechargeList, imageView, backgroundLayout, listview, currentPage, pages, 15,getResources().getDrawable(R.mipmap.un_recharge_record));
						// Incremented after canLoad, so that call sees the number of the page just
						// loaded; after page 1 it becomes 2 for the next onLoadMore.
						currentPage++;
					} else {
						DDToast.makeText(RechargeRecordListActivity.this, response.msg);
					}
				}
				// These three steps run for every reply, including null and non-"200" ones, so the
				// flag is reset and the pull header closes; currentPage stays put in the failed
				// case, so the next load-more asks for the same page again.
				rechargeListViewAdapter.notifyDataSetChanged();
				frameRefreshLayout.refreshComplete();
				refreshing = false;

			}
		});

	}

}
