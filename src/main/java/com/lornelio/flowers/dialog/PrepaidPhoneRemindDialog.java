/*
 * Shows a non-cancelable reminder dialog whose message is set through setTextViewConnent, with a
 * confirm button and a close image. The constructor inflates the layout into a standalone view,
 * installs it as the window content and routes both buttons to one click listener. The close image
 * only dismisses. Confirm calls the registered OnCancelClickListener and leaves closing to it, so
 * the listener must be set with setOnCancelClickListener before the dialog is shown.
 */
package com.lornelio.flowers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.MyOnClickListener;

/**
 *
 * 预充值，没有省内号码提醒dialog
 *
 */

public class PrepaidPhoneRemindDialog extends Dialog {

    private Context context;
    private TextView conner_sure,dialog_msg;
    private final ImageView close_img;

    //确定关闭接口
    public interface OnCancelClickListener {
        public abstract void onCancelClick();
    }

    public OnCancelClickListener onCancelClickListener;

    public PrepaidPhoneRemindDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.prepaid_phone_remind_dialog);
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        LayoutInflater inflater = LayoutInflater.from(context);
        // The fields below are looked up in this separately inflated view.
        // getWindow().setContentView further down makes it replace the content set by
        // setContentView above, so these are the views actually on screen.
        View view = inflater.inflate(R.layout.prepaid_phone_remind_dialog, null);
        conner_sure = (TextView) view.findViewById(R.id.conner_sure);
        dialog_msg = (TextView) view.findViewById(R.id.dialog_msg);
        close_img = (ImageView) view.findViewById(R.id.close_img);

        WindowManager.LayoutParams params = getWindow().getAttributes();

        // With both flags off, back presses and outside touches do not cancel the dialog. It
        // closes through the close image, the confirm callback or onKeyDown.
        setCancelable(false);//是否可以按“返回键”消失
        setCanceledOnTouchOutside(false);  // 点击加载框以外的区域

        getWindow().setAttributes(params);

        getWindow().setContentView(view);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        //关闭软键盘，不失去焦点
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        conner_sure.setOnClickListener(onClick);
        close_img.setOnClickListener(onClick);
    }

    public void setTextViewConnent(String content){
        dialog_msg.setText(content);
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key event that reaches the dialog dismisses it first, then the default key
        // handling still runs and its result is returned.
        dismiss();

        return super.onKeyDown(keyCode, event);
    }

    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()){
                case R.id.close_img:
                    dismiss();
                    break;
                case R.id.conner_sure:
                    onCancelClickListener.onCancelClick();
                    break;
            }

        }
    };
}
