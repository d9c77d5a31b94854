/*
 * Collects free-text feedback and posts it to the server together with the stored mobile number.
 * onCreate binds the views, sets the title, caches the application object and wires the listeners.
 * A text checker on the input turns the confirm button on or off. A "200" reply shows a success
 * toast and closes the screen.
 */
package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolMsg;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.TextCheckUtils;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;

import okhttp3.Call;

public class FeedBackActivity extends BaseAppcompatActivity {

    /**
     * Set in initData from getApplication(). startConfirm reads the mobile number and user id from
     * it, so it must be assigned before any submit.
     */
    private DDApplication ac;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.input_editText)
    EditText inputEditText;
    @BindView(R.id.autograph_input)
    RelativeLayout autographInput;
    @BindView(R.id.confirm_textView)
    TextView confirmTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding comes before initView and setListener, which both use the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
        setData();
        setListener();
    }

    private void initView() {
        titleCenter.setText(getResources().getString(R.string.setting_feedback));
    }

    private void initData() {
        ac = (DDApplication) getApplication();
    }

    private void setData() {

    }

    private void setListener() {
        back.setOnClickListener(click);
        confirmTextView.setOnClickListener(click);
        /**
         * 判断完成
         */
        TextCheckUtils textCheckUtils = new TextCheckUtils(inputEditText);
        textCheckUtils.setOnCompleteListener(new TextCheckUtils.OnCompleteListener() {
            @Override
            public void isComplete(boolean isComplete) {
                if (isComplete == true) {
                    confirmTextView.setEnabled(true);
                    confirmTextView.setBackground(getResources().getDrawable((R.drawable.circle_red_button)));
                } else {
                    confirmTextView.setEnabled(false);
                    confirmTextView.setBackground(getResources().getDrawable((R.drawable.circle_red_unclick_button)));
                }
            }
        });
    }

    /**
     * One listener serves both back and confirm, dispatching on the view id.
     */
    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {

                case R.id.back:
                    exit();
                    break;

                case R.id.confirm_textView:
                    // The text goes out exactly as typed, without trimming.
                    String text = inputEditText.getText().toString();
                    startConfirm(text);

                    break;
            }
        }
    };

    /**
     * 提交意见
     *
     * @param text
     */
    private void startConfirm(String text) {
        // Sends mobile and messages as form fields, with the user id passed to HttpTools.Params.
        // The request is tagged with this activity.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("mobile", ac.getMobile());
        hashMap.put("messages", text);

        OkHttpUtils.post().tag(this).url(InterFaceConst.INSERT_FEED_BACK).params(HttpTools.Params(this, hashMap, ac.getUser_id())).build().execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only the loading state is cleared; no message is shown and the typed
                // text stays for a retry.
                dismissLoading();
            }

            @Override
            public void onResponse(ProtocolMsg response, int id) {
                dismissLoading();
                if (null != response) {
                    // A "200" code shows a fixed success toast and closes the screen. Any other
                    // code shows the server's msg and keeps the screen open. A null response is
                    // ignored apart from dismissing the loading state.
                    if (response.getCode().equals("200")) {
                        DDToast.makeText(FeedBackActivity.this, "提交成功");
                        exit();

                    } else {
                        DDToast.makeText(FeedBackActivity.this, response.getMsg());
                    }
                }
            }
        });
    }
}
