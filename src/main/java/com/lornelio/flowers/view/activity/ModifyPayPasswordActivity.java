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
import com.lornelio.flowers.utils.TextCheckUtils;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 修改支付密码：原支付密码 + 两次新支付密码
 */
public class ModifyPayPasswordActivity extends BaseAppcompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.old_password_editText)
    EditText oldPasswordEditText;
    @BindView(R.id.old_password_checkBox)
    CheckBox oldPasswordCheckBox;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_password);
        ButterKnife.bind(this);
        setListener();
    }

    private void setListener() {
        new TextCheckUtils(oldPasswordEditText, newPasswordEditText, againPasswordEditText).setOnCompleteListener(new TextCheckUtils.OnCompleteListener() {
            @Override
            public void isComplete(boolean isComplete) {
                if (isComplete && oldPasswordEditText.getText().length() == 6
                        && newPasswordEditText.getText().length() == 6 && againPasswordEditText.getText().length() == 6) {
                    confirmTextView.setEnabled(true);
                    confirmTextView.setBackground(getResources().getDrawable(R.drawable.circle_red_button));
                } else {
                    confirmTextView.setEnabled(false);
                    confirmTextView.setBackground(getResources().getDrawable(R.drawable.circle_red_unclick_button));
                }
            }
        });
        showPassword(oldPasswordCheckBox, oldPasswordEditText);
        showPassword(newPasswordCheckBox, newPasswordEditText);
        showPassword(againPasswordCheckBox, againPasswordEditText);
        confirmTextView.setOnClickListener(click);
        back.setOnClickListener(click);
    }

    private void showPassword(CheckBox checkBox, final EditText editText) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                editText.setSelection(editText.getText().length());
            }
        });
    }

    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    exit();
                    break;
                case R.id.confirm_textView:
                    String oldPassword = oldPasswordEditText.getText().toString();
                    String newPassword = newPasswordEditText.getText().toString();
                    if (!newPassword.equals(againPasswordEditText.getText().toString())) {
                        DDToast.makeText(ModifyPayPasswordActivity.this, "两次支付密码输入不一致");
                        return;
                    }
                    if (newPassword.equals(oldPassword)) {
                        DDToast.makeText(ModifyPayPasswordActivity.this, "新支付密码不能与原支付密码相同");
                        return;
                    }
                    showLoading();
                    startModifyPwd(oldPassword, newPassword);
                    break;
            }
        }
    };

    private void startModifyPwd(String oldPassword, String newPassword) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", ac.getUser_id());
        map.put("oldPayPwd", MD5.md5crypt(oldPassword));//原支付密码
        map.put("payPwd", MD5.md5crypt(newPassword));//新支付密码

        OkHttpUtils.post().tag(this).url(InterFaceConst.UPDATE_PAY_PWD).params(HttpTools.Params(this, map, ac.getUser_id())).build().execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ErrorHelper.getMessage(id, e.getMessage(), ModifyPayPasswordActivity.this);
            }

            @Override
            public void onResponse(ProtocolMsg response, int id) {
                dismissLoading();
                if (response != null) {
                    if ("200".equals(response.getCode())) {
                        DDToast.makeText(ModifyPayPasswordActivity.this, "支付密码修改成功");
                        exit();
                    } else {
                        DDToast.makeText(ModifyPayPasswordActivity.this, response.getMsg());
                    }
                }
            }
        });
    }
}
