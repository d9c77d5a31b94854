/*
 * Shows a list of help questions that expand to their answers, loaded once from the server.
 * initData creates the adapter over dataList, shows the loading indicator and starts the request,
 * and setData then attaches the adapter to the list view. When a "200" reply arrives, its rows are
 * appended to dataList and the adapter is notified. Expanding a question collapses every other
 * one.
 */
package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.HelpExtendableListViewAdapter;
import com.lornelio.flowers.bean.ProtocolHelpList;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class HelpActivity extends BaseAppcompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.expand_listView)
    ExpandableListView expandListView;
    @BindView(R.id.line_serve_textView)
    TextView lineServeTextView;

    private HelpExtendableListViewAdapter helpExtendableListViewAdapter;
    /**
     * Handed to the adapter in initData and filled only on startHelpList's success path. It starts
     * empty, so the list shows nothing until the reply arrives.
     */
    private List<ProtocolHelpList.Data> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        initView();
        initData();
        setData();
        setListener();
    }

    private void initView() {
        titleCenter.setText(getResources().getString(R.string.mine_help_text));
    }

    private void initData() {

        helpExtendableListViewAdapter = new HelpExtendableListViewAdapter(dataList);
        // The loading indicator stays until one of startHelpList's callbacks dismisses it.
        showLoading();
        startHelpList();
    }

    private void setData() {
        expandListView.setAdapter(helpExtendableListViewAdapter);
    }

    private void setListener() {
        back.setOnClickListener(click);
        lineServeTextView.setOnClickListener(click);
        expandListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                // 只保持一个分组展开
                int groupCount = helpExtendableListViewAdapter.getGroupCount();
                for (int j = 0; j < groupCount; j++) {
                    if (j != i) {
                        expandListView.collapseGroup(j);
                    }
                }
            }
        });
    }

    /**
     * Dispatches on the view id; back closes the screen.
     */
    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    exit();
                    break;
            }

        }
    };

    /**
     * （帮助列表）
     */
    private void startHelpList() {
        // Posts an empty parameter map with an empty user id string. It runs once, from initData;
        // calling it again would append the same rows a second time.
        HashMap<String, Object> hashMap = new HashMap<>();
        OkHttpUtils.post().tag(this).url(InterFaceConst.GET_PROBLEM_LIST).params(HttpTools.Params(this, hashMap, "")).build().execute(new FastCallback<ProtocolHelpList>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                // Failures go to ErrorHelper with the request id and the exception message.
                ErrorHelper.getMessage(id, e.getMessage(), HelpActivity.this);
            }

            @Override
            public void onResponse(ProtocolHelpList response, int id) {
                dismissLoading();
                if (null != response) {
                    // The constant-first equals treats a null code as a failure, which shows the
                    // server's msg instead of filling the list.
                    if ("200".equals(response.code)) {
                        dataList.addAll(response.data);
                        helpExtendableListViewAdapter.notifyDataSetChanged();
                    } else {
                        DDToast.makeText(HelpActivity.this, response.msg);
                    }
                }
            }
        });
    }


}
