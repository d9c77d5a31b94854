/*
 * Shows a pull-to-refresh grid of poster items, loaded page by page from the acquisition tools
 * list endpoint, and opens a poster's details when an item is tapped. A pull or an automatic
 * refresh calls refresh(), and scrolling to the end calls onLoadMore(). Both go into
 * startPublishList(), which posts page, rows, userId and isVip and merges the reply into
 * publishList, the list the adapter draws. The refreshing flag keeps a single request in flight,
 * isRefresh tells the reply whether to replace or append, and currentPage advances only after a
 * good, non-empty page.
 */
package com.lornelio.flowers.view.customerfragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.AcquisitionToosListViewAdapter;
import com.lornelio.flowers.bean.AcquisitionToosBean;
import com.lornelio.flowers.cube.PtrDefaultHandler;
import com.lornelio.flowers.cube.PtrFrameLayout;
import com.lornelio.flowers.cube.PtrRefreshLayout;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.view.activity.PostersDetailsActivity;
import com.lornelio.flowers.view.base.BaseFragment;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.widget.LoadMoreGridView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AcquisitionToosFragment extends BaseFragment implements LoadMoreGridView.OnLoadMoreListener {

    private DDApplication ac;
    private View contentView;
    private Unbinder unbinder;
    @BindView(R.id.listview)
    LoadMoreGridView listview;
    /**
     * True while the next reply should replace publishList instead of appending to it; refresh()
     * sets it and onLoadMore() clears it.
     */
    private boolean isRefresh;
    /**
     * Stops requests from overlapping: it is set before each request and cleared in both onError
     * and onResponse, so a pull or scroll made while loading is ignored.
     */
    private boolean refreshing;
    /**
     * The next page to request, counting from 1; refresh resets it to 1, and it is incremented
     * only after a reply with data and code "200".
     */
    private int currentPage = 1;
    /**
     * Total page count from the last successful reply; compared with currentPage to set the
     * load-more state.
     */
    private int pages=0;
    private AcquisitionToosListViewAdapter adapter;
    @BindView(R.id.frame_refresh_layout)
    PtrRefreshLayout frameRefreshLayout;
    @BindView(R.id.background_layout)
    LinearLayout backgroundlayout;
    @BindView(R.id.image_view)
    ImageView imageview;

    /**
     * Backing list shared with the adapter; onResponse calls notifyDataSetChanged() at its end so
     * the grid follows each change.
     */
    private List<AcquisitionToosBean.DataBean> publishList = new ArrayList<>();


    /**
     * Read from the fragment arguments and sent as the isVip request parameter; null when there
     * are no arguments.
     */
    private String isVip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so a later onCreateView returns the same hierarchy and
        // bindings without running setup again or adding listeners twice.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_acquisition_toos, null);
            unbinder = ButterKnife.bind(this, contentView);
            initView();
            initData();
            setData();
            setListener();

        }
        return contentView;
    }

    private void initView() {
        Bundle bundle=getArguments();
        if (bundle!=null){
            // With no argument bundle or no such key this stays null, and startPublishList then
            // sends the text "null" because of the string concatenation.
            isVip=bundle.getString("isVip");
        }
        frameRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Only lets a pull start when the grid is at its top, so a downward drag inside
                // the list scrolls it instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
        // The application object supplies the user id for requests and the membership flag checked
        // on item clicks.
        ac = (DDApplication) getActivity().getApplication();
        adapter=new AcquisitionToosListViewAdapter(getActivity(),publishList);
        listview.setAdapter(adapter);
    }

    private void refresh(){
        // Returns without doing anything while a request is running, so repeated pulls do not send
        // duplicate page-1 requests.
        if (refreshing){
            return;
        }
        // Load-more is turned off during a refresh; onResponse sets it again from currentPage and
        // pages.
        listview.CanLoadMore(false);

        refreshing = true;
        isRefresh = true;
        currentPage = 1;
        startPublishList();
    }


    //上拉加载更多
    public void onLoadMore() {
        // Skipped while any request is running; unlike refresh() it keeps currentPage, so it asks
        // for the page after the last one loaded.
        if (refreshing){
            return;
        }
        isRefresh = false;
        refreshing = true;
        startPublishList();
    }

    private void initData() {

    }

    private void setData() {

    }

    private void setListener() {
        listview.setOnLoadMoreListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items flagged "1" are for members only: they open only when the application's
                // isVip is also "1", and otherwise a toast is shown. Other items open for
                // everyone. Each opening path logs its own analytics event before starting
                // PostersDetailsActivity.
                if ("1".equals(publishList.get(position).getIsVip())){
                    if ("1".equals(ac.isVip)){
                        MobclickAgent.onEvent(getActivity(),"Memberuse");
                        int postersId=publishList.get(position).getId();
                        Bundle bundle=new Bundle();
                        // The id is passed as text under "postersId"; for example, id 42 becomes
                        // "42".
                        bundle.putString("postersId",postersId+"");
                        showActivity(getActivity(),PostersDetailsActivity.class,bundle);
                    }else{
                        DDToast.makeText(getActivity(),"请开通会员使用");
                    }
                }else{
                    MobclickAgent.onEvent(getActivity(),"free");
                    int postersId=publishList.get(position).getId();
                    Bundle bundle=new Bundle();
                    bundle.putString("postersId",postersId+"");
                    showActivity(getActivity(),PostersDetailsActivity.class,bundle);
                }

            }
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After 150 ms, starts the layout's auto refresh; the handler set in initView turns this
        // into refresh(), which loads page 1.
        frameRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                frameRefreshLayout.autoRefresh(true);
            }
        }, 150);
    }
    /**
     * Lets other code reload the list; it does nothing before the views are bound, because
     * frameRefreshLayout is still null then.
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
    /**
     * Holds the fragment only weakly, so a queued message does not keep it alive; message 0 starts
     * an auto refresh.
     */
    private static class MyHandler extends Handler {
        private WeakReference<AcquisitionToosFragment> mWeakReference;

        public MyHandler(AcquisitionToosFragment rf) {
            mWeakReference = new WeakReference<>(rf);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AcquisitionToosFragment qf = mWeakReference.get();
            switch (msg.what) {
                case 0:
                    if (qf.frameRefreshLayout != null) {
                        qf.frameRefreshLayout.autoRefresh(true);
                    }
                    break;
            }
        }
    }


    private void startPublishList() {
        // Each request asks for a fixed page size of 10 rows, and the user id is read from the
        // application object at call time.
        Map<String, String> params = new HashMap<>();
        params.put("isVip", ""+isVip);
        params.put("userId", ""+ac.getUser_id());
        params.put("page", String.valueOf(currentPage));
        params.put("rows", String.valueOf(10));
        // The fragment is the tag, so OkHttpUtils.cancelTag(this) can cancel these requests.
        OkHttpUtils.post()
                .tag(this)
                .url(InterFaceConst.ACQUISITION_TOOLS_LIST)
                .params(HttpTools.Params(getActivity(), params, ""+ac.getUser_id()))
                .build()
                .execute(new FastCallback<AcquisitionToosBean>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e,int i) {
                        dismissLoading();
                        refreshing = false;
                        frameRefreshLayout.refreshComplete();
                        // If items are already shown, the grid gets its load-failed state; if the
                        // list is empty, the placeholder image is shown instead.
                        if (publishList.size() > 0) {
                            listview.LoadFaild();
                        }
                        if (publishList.size() <= 0) {
                            backgroundlayout.setVisibility(View.VISIBLE);
                            imageview.setImageDrawable(getResources().getDrawable(R.mipmap.ren_icon));
                        } else {
                            backgroundlayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onResponse(AcquisitionToosBean postAdsBeen, int i) {
                        dismissLoading();
                        // Any reply other than a non-null one with a non-empty data list goes to
                        // the final else branch. That branch shows the placeholder and the server
                        // message, leaves publishList unchanged and does not advance currentPage.
                        if (postAdsBeen != null && postAdsBeen.getData()!=null &&postAdsBeen.getData().size()>0) {
                            if ("200".equals(postAdsBeen.getCode())) {
                                if (isRefresh) {
                                    // The list is cleared only here, after a good reply, so a
                                    // failed refresh leaves the old items on screen.
                                    publishList.clear();
                                }
                                pages=postAdsBeen.getPages();
                                publishList.addAll(postAdsBeen.getData());
                                if (publishList.size() <= 0) {
                                    backgroundlayout.setVisibility(View.VISIBLE);
                                    imageview.setImageDrawable(getResources().getDrawable(R.mipmap.ren_icon));
                                } else {
                                    backgroundlayout.setVisibility(View.GONE);
                                }
                                // Example: with pages 3, loading page 3 makes currentPage 4 and
                                // CanLoadMore receives true; loading page 2 makes it 3 and
                                // CanLoadMore receives false.
                                currentPage++;
                                listview.CanLoadMore(currentPage > pages);
                            }else{
                                // A non-empty reply whose code is not "200" shows the placeholder
                                // and the server's message and leaves the list as it was.
                                backgroundlayout.setVisibility(View.VISIBLE);
                                imageview.setImageDrawable(getResources().getDrawable(R.mipmap.ren_icon));
                                DDToast.makeText(getActivity(), postAdsBeen.getMsg());
                            }
                        } else {
                            backgroundlayout.setVisibility(View.VISIBLE);
                            imageview.setImageDrawable(getResources().getDrawable(R.mipmap.ren_icon));
                            if (postAdsBeen != null) {
                                DDToast.makeText(getActivity(), postAdsBeen.getMsg());
                            }
                        }
                        // Runs after every reply, so the grid is redrawn, the refresh header
                        // closes and the flag is reset even when nothing was added.
                        adapter.notifyDataSetChanged();
                        frameRefreshLayout.refreshComplete();
                        refreshing = false;
                    }
                });

    }

}
