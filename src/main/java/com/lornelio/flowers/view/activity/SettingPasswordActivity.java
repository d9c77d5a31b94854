/*
 * Collects a new login password twice, checks that the two entries match, and posts its
 * MD5.md5crypt value to the USER_UPDATE_PWD endpoint together with the mobile and userId taken
 * from the launching intent. onCreate reads the intent extras first, then adjusts the layout for
 * entry type "3", then wires the listeners. The confirm button is enabled only while both fields
 * hold at least six characters. After a "200" reply, or when the user picks "set later", the
 * screen closes; if an IsPwd extra was supplied, it first opens ControlManagementActivity with the
 * forwarded extras. A loading indicator is shown before the request and dismissed in both
 * callbacks.
 */
package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lornelio.flowers.utils.DipUtil;
import com.lornelio.flowers.utils.TextCheckUtils;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 *
 * 设置密码
 */
public class SettingPasswordActivity extends BaseAppcompatActivity {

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
    @BindView(R.id.set_later_textView)
    TextView setLaterTextView;
    @BindView(R.id.back)
    ImageView back;
    private DDApplication ac;
    /**
     * Tab index from the "tab_position" extra, 0 when absent; it is only forwarded to
     * ControlManagementActivity.
     */
    private int home_tab_position;
    /**
     * Non-null only when the launching intent carried an "IsPwd" extra. Its presence, not its
     * value, decides whether ControlManagementActivity is opened when this screen closes.
     */
    private String IsPwd;
    /**
     * Starts as "", but initData replaces it with bundle.getString("mobile"), which yields null
     * when that key is missing from a non-null bundle.
     */
    private String mobile="";
    private String userId;
    @BindView(R.id.settingPwdTitle)
    TextView settingPwdTitle;
    @BindView(R.id.settingPwdHint)
    TextView settingPwdHint;
    private LinearLayout layoutTitleUnline;
    /**
     * Entry type from the "into_setting_pwd_into" extra. It defaults to "" so the stock layout is
     * kept; only "3" changes the layout in initView.
     */
    private String into_type="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_password);
        // Binding must follow setContentView so the views exist, and must precede initView and
        // setListener, which use the bound fields.
        ButterKnife.bind(this);
        initData();
        initView();
        setListener();
    }

    private void initData() {
        ac = (DDApplication) getApplication();

        Bundle bundle = getIntent().getExtras();
        // Without extras every field keeps its declared default: tab 0, into_type and mobile "",
        // IsPwd and userId null.
        if (bundle != null) {
            home_tab_position = bundle.getInt("tab_position",0);
            into_type = bundle.getString("into_setting_pwd_into","");
            IsPwd = bundle.getString("IsPwd");
            mobile = bundle.getString("mobile");
            userId = bundle.getString("userId");
        }
    }

    private void initView() {

        layoutTitleUnline = (LinearLayout) findViewById(R.id.layout_title_unline);
        // Fresh WRAP_CONTENT params replace whatever the layout file set, so only the margins
        // assigned below remain.
        LinearLayout.LayoutParams titleTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams hintTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // For entry type "3" this shows the layout_title_unline row, moves the title 30dp and the
        // hint 10dp down, blanks the hint and hides "set later", so the user cannot skip.
        if("3".equals(into_type)){
            layoutTitleUnline.setVisibility(View.VISIBLE);
            titleTextParams.topMargin = DipUtil.dip2px(this,30);
            settingPwdTitle.setLayoutParams(titleTextParams);
            hintTextParams.topMargin = DipUtil.dip2px(this,10);
            settingPwdHint.setText("");
            settingPwdHint.setLayoutParams(hintTextParams);
            setLaterTextView.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        new TextCheckUtils(newPasswordEditText, againPasswordEditText).setOnCompleteListener(new TextCheckUtils.OnCompleteListener() {
                        @Override
            public void isComplete(boolean isComplete) {
                // Besides the TextCheckUtils flag, each field needs at least six characters. For
                // example, "12345" plus "123456" keeps the button disabled with the greyed
                // drawable.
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
                // Unchecked masks the text and checked shows it. The selection is moved to the
                // text length so the cursor sits at the end after the transformation is swapped.
                if (!isChecked) {
                    newPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newPasswordEditText.setSelection(newPasswordEditText.getText().length());
                } else {
                    newPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newPasswordEditText.setSelection(newPasswordEditText.getText().length());
                }
            }
        });

        // Same show/hide toggle, applied to the confirmation field.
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
        setLaterTextView.setOnClickListener(click);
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
                    // Matching uses exact, case-sensitive String.equals. A mismatch shows a toast
                    // and returns before showLoading, so no spinner is left to dismiss.
                    if (!newPassword.equals(againPassword)) {
                        DDToast.makeText(SettingPasswordActivity.this,"两次密码输入不一致");
                        return;
                    }
                    showLoading();
                    startSettingPwd(mobile,userId,newPassword);
                    break;
                case R.id.set_later_textView:
                    // Skipping: when IsPwd is present, all four values including userId go to
                    // ControlManagementActivity. Either way this screen exits.
                    if(IsPwd!=null){
                        Bundle bundle = new Bundle();
                        bundle.putInt("tab_position", home_tab_position);
                        bundle.putString("IsPwd", IsPwd);
                        bundle.putString("mobile",mobile);
                        bundle.putString("userId", userId);
                        showActivity(SettingPasswordActivity.this, ControlManagementActivity.class, bundle);
                    }
                    exit();
                    break;

            }
        }
    };

    /**
     * Builds the form from the mobile, userId and hashed password, tags the call with this
     * activity, and handles the ProtocolMsg parsed by FastJsonSerializator.
     */
    private void startSettingPwd(final String mobile,String userId,String password) {

        Map<String, String> map = new HashMap<>();

        map.put("mobile", mobile);//电话
        map.put("userId", userId);
        map.put("password", MD5.md5crypt(password));//新密码

        // The params map passes through HttpTools.Params together with the mobile value before
        // posting.
        OkHttpUtils.post().tag(this).url(InterFaceConst.USER_UPDATE_PWD).params(HttpTools.Params(this, map, mobile)).build().execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                // Transport or parse failures are reported through ErrorHelper with the callback
                // id and exception message.
                ErrorHelper.getMessage(id, e.getMessage(), SettingPasswordActivity.this);
            }

            @Override
            public void onResponse(ProtocolMsg response, int id) {
                dismissLoading();
                // A null response, or any code other than "200", leaves the screen open with no
                // message shown.
                if (response != null) {
                    if (response.getCode().equals("200")) {

                        // Unlike the set-later path, this bundle carries no userId.
                        if(IsPwd!=null){
                            Bundle bundle = new Bundle();
                            bundle.putInt("tab_position", home_tab_position);
                            bundle.putString("IsPwd", IsPwd);
                            bundle.putString("mobile",mobile);
                            showActivity(SettingPasswordActivity.this, ControlManagementActivity.class, bundle);
                            exit();
                        } else {
                            exit();
                        }
                    }
                }
            }
        });
    }
}
