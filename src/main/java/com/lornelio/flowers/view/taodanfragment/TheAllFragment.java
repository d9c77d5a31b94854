package com.lornelio.flowers.view.taodanfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.TaoDanPublishListViewAdapter;
import com.lornelio.flowers.bean.ProtocolCreditionInfoList;
import com.lornelio.flowers.cube.PtrDefaultHandler;
import com.lornelio.flowers.cube.PtrFrameLayout;
import com.lornelio.flowers.cube.PtrRefreshLayout;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.LoadUtil;
import com.lornelio.flowers.view.base.BaseFragment;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.view.hometabfragment.TaoDanFragment;
import com.lornelio.flowers.widget.LoadMoreListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 淘单的一个分类页（全部、可抢、公积金贷……），claCode即抵押类型
 */
public class TheAllFragment extends BaseFragment implements LoadMoreListView.OnLoadMoreListener {

    private static final String CLA_CODE = "claCode";

    private View contentView;
    private PtrRefreshLayout frameRefreshLayout;
    private LoadMoreListView listview;
    private LinearLayout backgroundLayout;
    private ImageView imageView;
    private TextView hintTextView;

    private DDApplication ac;
    private String claCode = "";
    private List<ProtocolCreditionInfoList.Data> publishList = new ArrayList<>();
    private TaoDanPublishListViewAdapter publishListViewAdapter;
    private boolean refreshing;
    private boolean isRefresh;
    private int currentPage = 1;
    private int pages = 0;

    public static TheAllFragment newInstance(String claCode) {
        TheAllFragment fragment = new TheAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CLA_CODE, claCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_the_all, null);
            initView();
            initData();
            setListener();
            if (getUserVisibleHint()) {
                autoRefresh();
            }
        }
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    private void initView() {
        frameRefreshLayout = contentView.findViewById(R.id.frame_refresh_layout);
        listview = contentView.findViewById(R.id.listview);
        backgroundLayout = contentView.findViewById(R.id.background_layout);
        imageView = contentView.findViewById(R.id.imageView);
        hintTextView = contentView.findViewById(R.id.hint_textView);
        frameRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
    }

    private void initData() {
        ac = (DDApplication) getActivity().getApplication();
        if (getArguments() != null) {
            claCode = getArguments().getString(CLA_CODE, "");
        }
        publishListViewAdapter = new TaoDanPublishListViewAdapter(getActivity(), publishList);
        listview.setAdapter(publishListViewAdapter);
    }

    private void setListener() {
        listview.setOnLoadMoreListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= publishList.size() || publishList.get(position).isAdvTYpe) {
                    return;
                }
                skipToPage.toShopDetail(publishList.get(position).creditinfoId, publishList.get(position).isDiscount, "");
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            autoRefresh();
        } else {
            // 切走时取消请求，被取消的请求不再回调，这里结束刷新状态
            OkHttpUtils.getInstance().cancelTag(this);
            refreshing = false;
            if (frameRefreshLayout != null) {
                frameRefreshLayout.refreshComplete();
            }
        }
    }

    /**
     * 自动下拉刷新（切换到本页、定位完成、筛选条件变化时由淘单页调用）
     */
    public void autoRefresh() {
        if (frameRefreshLayout != null) {
            frameRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    frameRefreshLayout.autoRefresh(true);
                }
            }, 150);
        }
    }

    private void refresh() {
        if (refreshing) {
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
        isRefresh = false;
        refreshing = true;
        startPublishList();
    }

    /**
     * 请求列表：分类 + 淘单页右侧筛选的条件
     */
    private void startPublishList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(currentPage));
        params.put("rows", String.valueOf(10));
        String city = ac.getCurrentCity();
        params.put("area", city == null || "全国".equals(city) ? "" : city);
        params.put("usrId", ac.user_id);
        params.put("mortgageType", claCode);
        params.put("latitude", ac.latitude);
        params.put("longitude", ac.longitude);
        if (getParentFragment() instanceof TaoDanFragment) {
            TaoDanFragment taoDanFragment = (TaoDanFragment) getParentFragment();
            params.put("customerStatus", taoDanFragment.customerStatus.toString());
            params.put("loanStartLimit", taoDanFragment.loanStartLimit);
            params.put("loanEndLimit", taoDanFragment.loanEndLimit);
            params.put("identityType", taoDanFragment.identityType.toString());
            params.put("qualification", taoDanFragment.qualification.toString());
            params.put("sesameCredit", taoDanFragment.sesameCredit);
            params.put("isCreditCard", taoDanFragment.isCreditCard);
            params.put("inCome", taoDanFragment.incomeCredit);
        }
        OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.HOME_CREDITIONINFO_LIST)
                .params(HttpTools.Params(getActivity(), params, ac.user_id))
                .build()
                .execute(new FastCallback<ProtocolCreditionInfoList>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshing = false;
                        if (getActivity() == null) {
                            return;
                        }
                        frameRefreshLayout.refreshComplete();
                        if (publishList.size() > 0) {
                            listview.LoadFaild();
                        }
                        hintTextView.setVisibility(View.GONE);
                        LoadUtil.NetworkError(getActivity(), publishList, imageView, backgroundLayout);
                    }

                    @Override
                    public void onResponse(ProtocolCreditionInfoList response, int id) {
                        refreshing = false;
                        if (getActivity() == null) {
                            return;
                        }
                        if (response != null) {
                            if ("200".equals(response.code)) {
                                if (isRefresh) {
                                    publishList.clear();
                                }
                                pages = response.pages;
                                if (response.data != null) {
                                    publishList.addAll(response.data);
                                }
                                if (publishList.size() <= 0) {
                                    hintTextView.setVisibility(View.VISIBLE);
                                    hintTextView.setText(getResources().getString(R.string.un_filter_hint));
                                } else {
                                    hintTextView.setVisibility(View.GONE);
                                }
                                LoadUtil.canLoad(publishList, imageView, backgroundLayout, listview, currentPage, pages,
                                        getResources().getDrawable(R.mipmap.ren_icon));
                                currentPage = currentPage + 1;
                            } else {
                                DDToast.makeText(getActivity(), response.msg);
                            }
                        }
                        publishListViewAdapter.notifyDataSetChanged();
                        frameRefreshLayout.refreshComplete();
                    }
                });
    }
}
