/*
 * Collects a payment password twice and, once the entries match, posts its MD5.md5crypt value to
 * the SET_PAY_PWD endpoint with the real name and ID card number from the intent and a type of
 * "2". The request is keyed by the application's user id. The confirm button is enabled only while
 * both fields hold six or more characters. On a "200" reply it records "is_have_pay_pwd" = "1" in
 * preferences, closes the authentication, pay-password and setting screens tracked by
 * DDActivityManager, then closes itself. Other codes show the server message.
 */
package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.lornelio.flowers.http.MD5;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.PreferenceUtils;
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
 *
 * 设置支付密码
 */
public class SettingPayPasswordActivity extends BaseAppcompatActivity {

    @BindView(R.id.new_password_editText)
    EditText newPasswordEditText;
    @BindView(R.id.new_password_checkBox)
    CheckBox newPasswordCheckBox;
    @BindView(R.id.again_password_editText)
    EditText againPasswordEditText;
    @BindView(R.id.again_password_checkBox)
    CheckBox againPasswordCheckBox;
    @BindView(R.id.confirm_textView)
    TextView confirmTextView;
    @BindView(R.id.back)
    ImageView back;
    private DDApplication ac;
    /**
     * Both come from the "name" and "idCard" extras and stay "" when the extras or keys are
     * missing, in which case empty strings are sent.
     */
    private String realName = "";
    private String idCard = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pay_password);
        // Binding precedes setListener, which uses the bound views.
        ButterKnife.bind(this);
        initData();
        initView();
        setListener();
    }

    private void initData() {
        // Needed later for ac.getUser_id(), which keys the request parameters.
        ac = (DDApplication) getApplication();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            realName = bundle.getString("name","");
            idCard = bundle.getString("idCard","");
        }
    }

    private void initView() {
    }

    private void setListener() {
        new TextCheckUtils(newPasswordEditText, againPasswordEditText).setOnCompleteListener(new TextCheckUtils.OnCompleteListener() {
                        @Override
            public void isComplete(boolean isComplete) {
                // Both fields need at least six characters on top of the TextCheckUtils flag;
                // "12345" with "123456" leaves the button disabled and grey.
                if (isComplete && newPasswordEditText.getText().toString().length() >= 6 && againPasswordEditText.getText().toString().length() >= 6) {
                    confirmTextView.setEnabled(true);
                    confirmTextView.setBackground(getResources().getDrawable(R.drawable.circle_red_button));
                } else {
                    confirmTextView.setEnabled(false);
                    confirmTextView.setBackground(getResources().getDrawable(R.drawable.circle_red_unclick_button));
                }
            }
        });

        newPasswordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecked masks and checked reveals. Moving the selection to the text length
                // keeps the cursor at the end after the transformation switches.
                if (!isChecked) {
                    newPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newPasswordEditText.setSelection(newPasswordEditText.getText().length());
                } else {
                    newPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newPasswordEditText.setSelection(newPasswordEditText.getText().length());
                }
            }
        });

        // Same toggle, applied to the confirmation field.
        againPasswordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    againPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    againPasswordEditText.setSelection(againPasswordEditText.getText().length());
                } else {
                    againPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    againPasswordEditText.setSelection(againPasswordEditText.getText().length());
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
                    String newPassword = newPasswordEditText.getText().toString();
                    String againPassword = againPasswordEditText.getText().toString();
                    // Exact String comparison: "123456" against "123457" shows the mismatch toast
                    // and returns before showLoading, so no request is sent.
                    if (!newPassword.equals(againPassword)) {
                        DDToast.makeText(SettingPayPasswordActivity.this,"两次支付密码输入不一致");
                        return;
                    }
                    showLoading();
                    startSettingPwd(newPassword);
                    break;

            }
        }
    };

    /**
     * The argument is the raw entry; only its hash goes into the form.
     */
    private void startSettingPwd(final String password) {

        Map<String, String> map = new HashMap<>();
        map.put("name", realName);//姓名
        map.put("idCard", idCard);//身份证号
        map.put("payPwd", MD5.md5crypt(password));//支付密码
        // Sent as the string "2".
        map.put("type",2+"");

        // Tagged with this activity. HttpTools.Params receives the map together with the user id
        // from the application object.
        OkHttpUtils.post().tag(this).url(InterFaceConst.SET_PAY_PWD).params(HttpTools.Params(this, map, ac.getUser_id())).build().execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                // After the spinner is dismissed, network or parse failures go to ErrorHelper with
                // the callback id and exception message.
                ErrorHelper.getMessage(id, e.getMessage(), SettingPayPasswordActivity.this);
            }

            @Override
            public void onResponse(ProtocolMsg response, int id) {
                dismissLoading();
                if (response != null) {
                    if (response.getCode().equals("200")) {
                        //记录已设置支付密码
                        PreferenceUtils.setPrefString(SettingPayPasswordActivity.this, "is_have_pay_pwd", "1");
                        // Each tracked screen is checked for null first, since any of them may not
                        // be open.
                        if(DDActivityManager.getInstance().getAuthenticationActivity()!=null){
                            DDActivityManager.getInstance().getAuthenticationActivity().exit();
                        }
                        if(DDActivityManager.getInstance().getPayPasswordActivity()!=null){
                            DDActivityManager.getInstance().getPayPasswordActivity().exit();
                        }
                        if(DDActivityManager.getInstance().getSettingActivity()!=null){
                            DDActivityManager.getInstance().getSettingActivity().exit();
                        }
                        // This activity closes last, after the flag is saved and the earlier
                        // screens are told to exit.
                        exit();
                    } else {
                        // Non-"200" replies keep the form open and show the server's msg text.
                        DDToast.makeText(SettingPayPasswordActivity.this,response.msg);
                    }
                }
            }
        });
    }
}
