/*
 * Shows the recharge explanation screen. It sets the title, requests the explanation text from the
 * server with the user id, and puts the returned systemMsg into the text view. The loading
 * indicator is shown just before the request and dismissed by either callback. A non-200 code
 * shows the server message in a toast, while a network error only hides the indicator. The back
 * button closes the screen.
 */
package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolWeiXinInfo;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 充值说明
 */
public class RechargeExplainActivity extends BaseAppcompatActivity {
    @BindView(R.id.back)
    ImageView    back;         //返回
    @BindView(R.id.title_center)
    TextView     titleCenter;  //标题
    @BindView(R.id.explain_textView)
    TextView     explainTextView;  //说明内容
    private DDApplication        ac;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_explain);
        // Binding comes before initView and setListener, which both use the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
        setData();
        setListener();
    }


    /**
     * 初始化View
     */
    private void initView() {
        titleCenter.setText(getResources().getString(R.string.recharge_right));
    }

    /**
     * 初始化Data
     */
    private void initData() {
        // The application object must be set before startPayExplain, which reads the user id from
        // it.
        ac= (DDApplication) getApplication();
        showLoading();
        startPayExplain();
    }

    /**
     * 绑定数据
     */
    private void setData() {

    }
    /**
     * 添加监听
     */
    private void setListener() {
        back.setOnClickListener(click);
    }
    //充值说明请求
    private void startPayExplain() {
        final Map<String, String> params = new HashMap<>();

        // The user id is passed as the extra argument to HttpTools.Params, and the request sends
        // no other parameters.
        OkHttpUtils
                .post()
                .tag(this)
                .url(InterFaceConst.GET_PAY_DESC)
                .params(HttpTools.Params(this, params, ac.getUser_id()))
                .build()
                .execute(new FastCallback<ProtocolWeiXinInfo>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network failure only hides the loading indicator; no message is shown.
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(ProtocolWeiXinInfo response, int i) {
                        dismissLoading();
                        // A null response leaves the text view unchanged.
                        if (response != null) {
                            String code = response.code;

                            if ("200".equals(code)) {
                                //成功
                                explainTextView.setText(response.data.systemMsg);
                            } else {
                                //失败
                                DDToast.makeText(RechargeExplainActivity.this, response.msg);
                            }
                        }
                    }
                });

    }


    /**
     * Only the back button uses this listener; any other id falls through to the default case.
     */
    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    exit();
                    break;
                default:
                    break;
            }
        }
    };
}
