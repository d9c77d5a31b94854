/*
 * Lets the user type a new password twice and submit it. TextCheckUtils watches both fields and
 * reports through isComplete whether the confirm button should be enabled, which also switches the
 * button's background drawable. Each checkbox toggles whether its field shows masked or plain
 * text. Clicking confirm compares the two strings and shows a toast on mismatch; otherwise it
 * shows the loader and posts a request. A "200" reply opens MainActivity and closes this screen.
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
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.TextCheckUtils;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ResetPasswordActivity extends BaseAppcompatActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.confirm_textView)
    TextView confirmTextView;

    @BindView(R.id.new_password_checkBox)
    CheckBox newPasswordCheckBox;
    @BindView(R.id.new_password_editText)
    EditText newPasswordEditText;
    @BindView(R.id.again_password_checkBox)
    CheckBox againPasswordCheckBox;
    @BindView(R.id.again_password_editText)
    EditText againPasswordEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // Binding must come first, because setListener attaches listeners to the bound fields.
        ButterKnife.bind(this);
        setListener();
    }

    private void setListener() {

        // The rule deciding isEnable lives in TextCheckUtils. The enabled flag and the drawable
        // are always changed together, so the look matches whether clicks are delivered, since a
        // disabled view does not call its click listener.
        new TextCheckUtils(newPasswordEditText, againPasswordEditText).setOnCompleteListener(new TextCheckUtils.OnCompleteListener() {
            @Override
            public void isComplete(boolean isEnable) {
                if (isEnable) {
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
                if (!isChecked) {
                    //未选中，隐藏密码
                    newPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Changing the transformation method can move the cursor, so it is put back
                    // after the last character.
                    newPasswordEditText.setSelection(newPasswordEditText.getText().length());
                } else {
                    //选中，显示密码
                    newPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newPasswordEditText.setSelection(newPasswordEditText.getText().length());
                }
            }
        });

        againPasswordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    //未选中，隐藏密码
                    againPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Same cursor reset as the first field, applied to the confirmation field.
                    againPasswordEditText.setSelection(againPasswordEditText.getText().length());
                } else {
                    //选中，显示密码
                    againPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    againPasswordEditText.setSelection(againPasswordEditText.getText().length());
                }
            }
        });

        // Both views share one handler, which switches on the view id.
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
                    // The comparison is exact and case-sensitive. On a mismatch the break skips
                    // showLoading and the request, so only the toast appears.
                    if (!(newPasswordEditText.getText().toString().equals(againPasswordEditText.getText().toString()))) {
                        DDToast.makeText(ResetPasswordActivity.this, "两次密码输入不一致");
                        break;
                    }
                    // The loader is shown before the request so that both callbacks can dismiss
                    // it.
                    showLoading();
                    startSettingPwd();
                    break;
            }

        }
    };

    /**
     * 设置密码
     */
    private void startSettingPwd() {
        Map<String, String> map = new HashMap<>();
        // Tagged with this activity, and the form fields are whatever HttpTools.Params returns.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().tag(this).url(InterFaceConst.BASEURL);
        Map<String, String> params = HttpTools.Params(ResetPasswordActivity.this, map);
        postFormBuilder.params(params).build().execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ErrorHelper.getMessage(id, e.getMessage(), ResetPasswordActivity.this);
            }

            @Override
            public void onResponse(ProtocolMsg protocolMsg, int id) {
                // The loader is dismissed before any check, so it closes on every reply.
                dismissLoading();
                if (protocolMsg != null) {
                    // Only "200" navigates. Any other code, or a null reply, leaves the user on
                    // this screen with no message.
                    if (protocolMsg.getCode().equals("200")) {
                        // MainActivity is started first, then exit closes this screen.
                        showActivity(ResetPasswordActivity.this,MainActivity.class);
                        exit();
                    }
                }
            }
        });

    }
}
