/*
 * Lets the user edit the name and mobile number on their card and save them to the server.
 * onCreate inflates the layout, binds the views through ButterKnife, sets the title and then runs
 * the other setup hooks, which currently do nothing. A tap on submit validates both fields, logs
 * an analytics event and posts them. Only a "200" reply closes the screen, setting RESULT_OK for
 * the caller. Back also returns RESULT_OK, with an empty Intent.
 */
package com.lornelio.flowers.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.Successful;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.WithoutEmojiEditText;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;

import okhttp3.Call;

public class EditCardActivity extends BaseAppcompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.submit_textView)
    TextView mSubmitTextView;
    @BindView(R.id.tianxei_xinxi_editText)
    WithoutEmojiEditText mTianxeiXinxiEditText;
    @BindView(R.id.tel_editText)
    WithoutEmojiEditText mTelEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_card);
        // Binding must come before initView, which writes to titleCenter; until then every bound
        // field is null.
        ButterKnife.bind(this);

        initView();
        initData();
        setData();
        setListener();
    }



    private void initView() {
        titleCenter.setText("编辑名片");
    }
    private void initData() {

    }
    private void setData() {

    }
    private void setListener() {

    }

    /**
     * Handles both bound clicks by view id. Back hands the caller RESULT_OK with an empty Intent
     * before exit(), so the result alone does not tell the caller whether anything was saved.
     */
    @OnClick({R.id.back, R.id.submit_textView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                exit();
                break;

            case R.id.submit_textView:
                // Both values are trimmed, so surrounding spaces never reach the checks or the
                // server.
                String name = mTianxeiXinxiEditText.getText().toString().trim();
                String mobile = mTelEditText.getText().toString().trim();

                // The checks run in order and only the first failure shows a toast: an empty name
                // is reported before the phone, and the phone must pass both StringCheck tests
                // before anything is sent.
                if (StringCheck.StringNull(name)) {
                    DDToast.makeText(this, "请输入信息");
                } else if (StringCheck.StringNull(mobile) || !StringCheck.isChinaPhoneLegal(mobile)) {
                    DDToast.makeText(this, "请输入正确的手机号");
                } else {
                    //umeng统计
                    MobclickAgent.onEvent(this, "editsave");
                    startPublishbaocuen(name,mobile);
                }
                break;
        }
    }

    /**
     * （保存名片信息）
     *  @param name
     *
     * @param mobile
     */
    private void startPublishbaocuen(String name, String mobile) {
        // Builds the form fields shareName, shareMobile and userId, then lets HttpTools.Params
        // wrap them. The user id is passed as a String through the + "" concatenation. The map is
        // posted to the save endpoint, and the request is tagged with this activity so it can be
        // found or cancelled by that tag.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("shareName", name);
        hashMap.put("shareMobile",mobile);
        hashMap.put("userId", ac.getUser_id());
        OkHttpUtils.post().tag(this).url(InterFaceConst.ACQUISITION_TOOLS_SAVE_SHARE_INFORMATION).params(HttpTools.Params(this, hashMap,
                ac.getUser_id() + "")).build().execute(new FastCallback<Successful>(new FastJsonSerializator()) {

            @Override
            public void onError(Call call, final Exception e, int id) {
                // A network failure only clears the loading state; the screen stays open and no
                // message is shown.
                dismissLoading();
            }

            @Override
            public void onResponse(Successful response, int id) {
                dismissLoading();
                if (response != null) {
                    // The constant-first equals treats a null code as a failure. On success the
                    // server's msg is shown, the caller gets RESULT_OK and the screen closes. Any
                    // other code shows msg and leaves the fields for another try. A null response
                    // does nothing beyond dismissing the loading state.
                    if ("200".equals(response.getCode())) {

                        DDToast.makeText(EditCardActivity.this, response.getMsg());
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        exit();
                    } else {
                        DDToast.makeText(EditCardActivity.this, response.getMsg());

                    }
                }
            }
        });
    }
}
