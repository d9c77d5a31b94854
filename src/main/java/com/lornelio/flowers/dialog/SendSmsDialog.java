/*
 * Image-captcha dialog shown before an SMS code is sent to mobile. It opens with a captcha bitmap
 * supplied by the caller. The change link fetches a new image from USER_AUTHCODE, and confirm
 * posts mobile and the typed picCode to SEND_USER_AUTHCODE. On a "200" reply the dialog dismisses
 * and hands the typed code to the caller's Handler as a SHOWDialog_sms message. Every dismiss also
 * sends SHOWDialog_sms_dissmiss, so results reach the caller through that Handler. Confirm is
 * enabled or disabled as TextCheckUtils reports the input complete or not.
 */
package com.lornelio.flowers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolMsg;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.AppConstant;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.DipUtil;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.utils.TextCheckUtils;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 发送验证码提示弹框
 *
 */

public class SendSmsDialog extends Dialog {

    private Context context;
    private Handler handler;
    private String mobile;
    private EditText verification_code;
    private TextView conner_sure;
    private ImageView verification_code_img;
    private TextView error_msg_tv;
    private TextView change_tv;
    /**
     * context must be an Activity, because initView casts it to read display metrics. handler must
     * be non-null, because dismiss always sends to it. setContentView must come before initView,
     * whose findViewById calls search that layout.
     */
    public SendSmsDialog(Context context, Handler handler, String mobile, Bitmap vertificationCodeImg) {
        super(context, R.style.dialog);
        this.context = context;
        this.handler = handler;
        this.mobile = mobile;
        setContentView(R.layout.dialog_send_sms);
        initView();
        initData(vertificationCodeImg);
        setListener();
    }

    /**
     * Used both for the caller's initial bitmap and for each refreshed one. An exception from
     * setImageBitmap is printed and swallowed, leaving the dialog open with whatever image it had.
     */
    private void initData(Bitmap vertificationCodeImg) {

        try {
            verification_code_img.setImageBitmap(vertificationCodeImg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * init view
     */
    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        conner_sure = (TextView) findViewById(R.id.conner_sure);
        verification_code = (EditText) findViewById(R.id.verification_code);
        verification_code_img = (ImageView) findViewById(R.id.verification_code_img);
        error_msg_tv = (TextView) findViewById(R.id.error_msg_tv);
        change_tv = (TextView) findViewById(R.id.change_tv);
        change_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        change_tv.getPaint().setAntiAlias(true);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width comes from DipUtil.getwidthPx for 600 and height wraps the content. Both take
        // effect only through the setAttributes call that follows.
        params.width = DipUtil.getwidthPx(600, context);
        getWindow().setAttributes(params);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        //关闭软键盘，不失去焦点
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }


    /**
     * set listener
     */
    private void setListener() {
        conner_sure.setOnClickListener(onClick);
        change_tv.setOnClickListener(onClick);

        // TextCheckUtils watches the code field and reports completeness. Each report sets
        // confirm's enabled state together with its matching background, red when clickable and
        // the unclickable drawable otherwise.
        new TextCheckUtils(verification_code).setOnCompleteListener(new TextCheckUtils.OnCompleteListener() {
            @Override
            public void isComplete(boolean isComplete) {
                //是否输入完成
                if (isComplete) {
                    conner_sure.setEnabled(true);
                    conner_sure.setBackground(context.getResources().getDrawable(R.drawable.circle_red_button));
                } else {
                    conner_sure.setEnabled(false);
                    conner_sure.setBackground(context.getResources().getDrawable(R.drawable.circle_red_unclick_button));
                }
            }
        });
    }

    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()){
                case R.id.conner_sure:
                    //点击下一步 提交图片验证码 和 手机号，成功 关闭弹窗 发送消息 执行验证码获取操作
                    if (StringCheck.StringNull(verification_code.getText().toString())) {
                        DDToast.makeText(context,"请输入图形验证码");
                        return;
                    }
                    startCommitVertificationImg(mobile,verification_code.getText().toString());
                    break;
                case R.id.change_tv:
                    //点击 换一张，重新获取验证码图片
                    verification_code.setText("");//切换时将 输入的验证码清空
                    startVertificationImg(mobile);
                    break;
            }
        }
    };

    /**
     * 获取验证码图片
     * @param mobile
     */
    private void startVertificationImg(String mobile) {
        Map<String,String> map = new HashMap<>();
        map.put("mobile",mobile);
        // The request is tagged with this dialog instance so it can be identified by tag, and its
        // params pass through HttpTools.Params with the context. Only a non-null bitmap replaces
        // the image. Errors are ignored and keep the current image on screen.
        OkHttpUtils.post()
                .url(InterFaceConst.USER_AUTHCODE)
                .tag(this)
                .params(HttpTools.Params(context,map))
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onResponse(Bitmap bitmap, int i) {
                        if(bitmap !=null){
                            initData(bitmap);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }
                });
    }

    /**
     * 提交验证码
     * @param mobile
     * @param verificationCodeImg
     */
    private void startCommitVertificationImg(String mobile,String verificationCodeImg) {
        Map<String,String> map = new HashMap<>();
        map.put("mobile",mobile);
        map.put("picCode",verificationCodeImg);
        // Outcomes: a network error dismisses the dialog. A "200" code dismisses it and notifies
        // the Handler. Any other code toasts the server's msg and keeps the dialog open for a
        // retry. A null response does nothing.
        OkHttpUtils.post()
                .url(InterFaceConst.SEND_USER_AUTHCODE)
                .tag(this)
                .params(HttpTools.Params(context,map))
                .build().execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()){
            @Override
            public void onError(Call call, Exception e, int i) {
                dismiss();
            }

            @Override
            public void onResponse(ProtocolMsg response, int id) {
                if(response !=null){
                    if(response.getCode().equals("200")){
                        dismiss();
                        // dismiss runs before this message is sent to the same Handler, so the
                        // Handler receives SHOWDialog_sms_dissmiss first and SHOWDialog_sms
                        // second.
                        Message message = new Message();
                        message.what = AppConstant.SHOWDialog_sms;
                        Bundle bundle = new Bundle();
                        // The key "vertificationCodeImg" carries the typed text, not an image.
                        // Dismissing does not clear the EditText, so the text is still there to
                        // read here.
                        bundle.putString("vertificationCodeImg",verification_code.getText().toString());
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }else{
                        DDToast.makeText(context,response.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // Every close sends SHOWDialog_sms_dissmiss to the Handler, including the success path,
        // the network-error path and the default cancel handling.
        super.dismiss();
        handler.sendEmptyMessage(AppConstant.SHOWDialog_sms_dissmiss);
    }
}
