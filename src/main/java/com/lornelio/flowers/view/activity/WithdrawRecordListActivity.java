/*
 * Shows the withdrawal records returned for the application's user id in a pull-to-refresh list
 * with load-more paging, and opens a detail screen when a record is tapped. A pull (through
 * refresh) and a load-more (through onLoadMore) both lead to startTraRecordList, which posts one
 * request. Its callback either replaces or appends to withdrawList, depending on isRefresh, then
 * notifies the adapter and ends the pull indicator. The refreshing flag is shared by all three
 * methods and stops a second request from starting while one is pending.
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
import com.lornelio.flowers.adapter.WithdrawRecordListAdapter;
import com.lornelio.flowers.bean.ProtocolWithdrawRecordList;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class WithdrawRecordListActivity extends BaseAppcompatActivity implements LoadMoreListView.OnLoadMoreListener{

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
	private DDApplication ac;
	private List<ProtocolWithdrawRecordList.Data> withdrawList = new ArrayList<>();
	private WithdrawRecordListAdapter withdrawListViewAdapter;
	/**
	 * refreshing is true from the moment a request is sent until its callback runs; isRefresh
	 * tells the callback whether to replace the list or append to it.
	 */
	private boolean refreshing,isRefresh;
	/**
	 * Page counter that refresh resets to 1 and each successful response advances; pages is set to
	 * 1 on every success.
	 */
	private int currentPage = 1;
	private int pages = 0;

	MyOnClickListener click= new MyOnClickListener() {
		@Override
		public void onMyClick(View v) {
			if(v.getId() == R.id.back){
				exit();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sample_listview_line);
		// ButterKnife.bind must run right after setContentView and before the init methods,
		// because all of them use the bound views.
		ButterKnife.bind(this);
		initView();
		initData();
		setData();
		setListener();
	}

	private void initView() {
		titleCenter.setText(getResources().getString(R.string.mine_withdraw_record));
		frameRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Decides whether a pull may start by checking the list view itself, not the
				// content view passed in, so a pull begins only when the list can be pulled down.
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
		// The first load is not started directly: after 150 ms, autoRefresh shows the header and
		// triggers onRefreshBegin, which calls refresh(). The adapter below is built and attached
		// in this same onCreate, before the delayed call runs.
		frameRefreshLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				frameRefreshLayout.autoRefresh(true);
			}
		}, 150);

		withdrawListViewAdapter = new WithdrawRecordListAdapter(WithdrawRecordListActivity.this,withdrawList);
	}

	private void setData() {
		listview.setAdapter(withdrawListViewAdapter);
	}

	private void setListener() {
		back.setOnClickListener(click);
		listview.setOnLoadMoreListener(WithdrawRecordListActivity.this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// The position indexes withdrawList directly; the record is cast to Serializable
				// and passed under the key "withdrawBean".
				bundle.putSerializable("withdrawBean",(Serializable) withdrawList.get(position));
				showActivity(WithdrawRecordListActivity.this,WithdrawRecordDetailActivity.class,bundle);
			}
		});
	}

	private void refresh() {
		// Ignored while a request is pending; otherwise load-more is disabled and paging restarts
		// at page 1 before the request is sent.
		if (refreshing) {
			return;
		}
		listview.CanLoadMore(false);
		refreshing = true;
		isRefresh = true;
		currentPage = 1;
		startTraRecordList();
	}

	@Override
	public void onLoadMore() {
		// Unlike refresh, this keeps currentPage and clears isRefresh, so the response is appended
		// to the list.
		if (refreshing) {
			return;
		}
		isRefresh = false;
		refreshing = true;
		startTraRecordList();
	}

	private void startTraRecordList() {

		Map<String, String> map = new HashMap<String, String>();
		// Page size; the same 15 is given to LoadUtil.canLoad.
		map.put("rows", "15");

		OkHttpUtils.post()
				.tag(this)
				.url(InterFaceConst.GET_WITHDRAW_LIST)
				.params(HttpTools.Params(this,map,ac.getUser_id()))
				.build()
				.execute(new FastCallback<ProtocolWithdrawRecordList>(new FastJsonSerializator()) {
					@Override
					public void onError(Call call, Exception e, int id) {
						// Every error clears the busy flag and ends the pull indicator; LoadFaild
						// is shown only when earlier records are already in the list.
						dismissLoading();
						refreshing = false;
						frameRefreshLayout.refreshComplete();
						if(withdrawList.size()>0){
							listview.LoadFaild();
						}
						LoadUtil.NetworkError(WithdrawRecordListActivity.this,withdrawList,imageView,backgroundLayout);
					}

					@Override
					public void onResponse(ProtocolWithdrawRecordList response, int id) {
						dismissLoading();
						// A null response or a non-200 code leaves the list unchanged, but the
						// adapter notify, refreshComplete and flag reset below still run.
						if(response != null){
							if("200".equals(response.code)){
								if (isRefresh) {
									withdrawList.clear();
								}
								pages = 1;
								withdrawList.addAll(response.data);
								LoadUtil.canLoad(withdrawList,imageView,backgroundLayout,listview,currentPage,pages,15,getResources().getDrawable(R.mipmap.un_withdraw_record));
								// Incremented after canLoad, so canLoad sees the page just loaded:
								// the first refresh passes 1 and leaves currentPage at 2.
								currentPage++;
							}else{
								DDToast.makeText(WithdrawRecordListActivity.this,response.msg);
							}
						}
						withdrawListViewAdapter.notifyDataSetChanged();
						frameRefreshLayout.refreshComplete();
						refreshing = false;
					}
				});

	}
}
