/*
 * Checks a real name and an ID number and, if the server accepts them, opens the pay-password
 * screen with both values. A text checker enables the confirm button only while both fields are
 * complete. Tapping it runs local checks, shows a loading indicator and posts the data. The
 * activity registers itself with DDActivityManager on create and deregisters on destroy, where it
 * also cancels its tagged requests.
 */
package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolMsg;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.IDCardUtils;
import com.lornelio.flowers.utils.TextCheckUtils;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.view.base.DDActivityManager;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 实名鉴权，通过后设置支付密码
 */
public class AuthenticationActivity extends BaseAppcompatActivity {

    /**
     * Bound to the view with id new_password_editText even though it holds the real name; the next
     * field likewise holds the ID number.
     */
    @BindView(R.id.new_password_editText)
    EditText realNameEditText;
    @BindView(R.id.again_password_editText)
    EditText idCardEditText;
    @BindView(R.id.confirm_textView)
    TextView confirmTextView;
    /**
     * Application object, cast in initData and used for the user id sent with the request.
     */
    private DDApplication ac;
    @BindView(R.id.back)
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);
        // initData runs before setListener, so ac is set before any request can start.
        initData();
        initView();
        setListener();
    }

    private void initView() {

    }


    private void initData() {
        ac = (DDApplication) getApplication();
        DDActivityManager.getInstance().onAuthenticationActivityCreate(this);
    }


    private void setListener() {
        new TextCheckUtils(realNameEditText, idCardEditText).setOnCompleteListener(new TextCheckUtils.OnCompleteListener() {
            @Override
            public void isComplete(boolean complete) {
                if (complete) {
                    confirmTextView.setEnabled(true);
                    // Background and enabled state switch together, so the button looks disabled
                    // whenever it cannot be tapped.
                    confirmTextView.setBackground(getResources().getDrawable(R.drawable.circle_red_button));
                } else {
                    confirmTextView.setEnabled(false);
                    confirmTextView.setBackground(getResources().getDrawable(R.drawable.circle_red_unclick_button));
                }
            }
        });
        confirmTextView.setOnClickListener(click);
        back.setOnClickListener(click);
    }

    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    exit();
                    break;
                case R.id.confirm_textView:
                    String realName = realNameEditText.getText().toString();
                    String idCard = idCardEditText.getText().toString();
                    // Checks run in order and stop at the first failure. They reject a name
                    // shorter than two characters, then an ID length other than 15 or 18 (a
                    // 17-digit entry fails here), then anything IDCardUtils.isRealIDCard refuses,
                    // with no message from this method.
                    if (realName.length() < 2) {
                        DDToast.makeText(AuthenticationActivity.this, getResources().getString(R.string.realname_input_error_hint));
                        return;
                    }
                    if (idCard.length() != 15 && idCard.length() != 18) {
                        DDToast.makeText(AuthenticationActivity.this, "请输入正确的身份证号");
                        return;
                    }
                    if (!IDCardUtils.isRealIDCard(AuthenticationActivity.this, idCard))
                        return;
                    // Loading is dismissed in both onError and onResponse.
                    showLoading();
                    startSettingPwd(realName, idCard);
                    break;

            }
        }
    };


    private void startSettingPwd(final String realName, final String idCard) {
        Map<String, String> params = new HashMap<>();
        params.put("name", realName);
        params.put("idCard", idCard);
        params.put("type", "1");
        // Tagged with this activity so onDestroy can cancel it; the params pass through
        // HttpTools.Params together with the user id.
        OkHttpUtils.post().tag(this).url(InterFaceConst.SET_PAY_PWD)
                .params(HttpTools.Params(this, params, ac.getUser_id())).build().execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ErrorHelper.getMessage(id, e.getMessage(), AuthenticationActivity.this);
            }

            @Override
            public void onResponse(ProtocolMsg response, int id) {
                dismissLoading();
                // Code "200" moves on with name and idCard in the bundle, and any other code shows
                // the server message. A null response only hides the loading indicator.
                if (response != null) {
                    if (response.getCode().equals("200")) {
                        Bundle b = new Bundle();
                        b.putString("name", realName);
                        b.putString("idCard", idCard);
                        showActivity(AuthenticationActivity.this, SettingPayPasswordActivity.class, b);
                    } else {
                        DDToast.makeText(AuthenticationActivity.this, response.msg);
                    }
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still tagged with this activity before deregistering it.
        OkHttpUtils.getInstance().cancelTag(this);
        DDActivityManager.getInstance().onAuthenticationActivityDestroy();
    }
}
