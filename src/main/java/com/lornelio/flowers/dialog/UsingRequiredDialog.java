/*
 * Builds a non-cancellable message dialog sized from the screen, with a confirm and a cancel
 * button. The constructor sets the message text, sizes the window and installs its own inflated
 * view. Confirm only closes the dialog. Cancel first calls the OnCancelClickListener and then
 * closes, so setOnCancelClickListener must be called before the user can tap cancel.
 */
package com.lornelio.flowers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.MyOnClickListener;

/**
 * 使用权限申请的dialog
 */


public class UsingRequiredDialog extends Dialog {
    private Context context;
    private TextView conner_cancel, conner_sure;
    public final static int SHOWACTIVITY = 1234;

    public UsingRequiredDialog(Context context, String intermsage) {
        super(context, R.style.dialog);
        //自定义一个布局文件
        setContentView(R.layout.using_required_dialog);
        this.context = context;

        // The context is cast to Activity to read the display metrics, so any other Context type
        // throws ClassCastException here.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Lookups run on this separate inflation, which replaces the earlier content when it is
        // installed as the window content below.
        View view = LayoutInflater.from(context).inflate(R.layout.using_required_dialog, null);
        conner_sure = (TextView) view.findViewById(R.id.conner_sure);
        //设置显示内容
        TextView intermsgs = (TextView) view.findViewById(R.id.dialog_msg);
        conner_cancel = (TextView) view.findViewById(R.id.conner_cancel);
        //设置显示内容
        intermsgs.setText(intermsage);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Example: on a 1080×1920 screen the height is (int)(1920 / 4.5) = 426 and the width is
        // (int)(1080 × 0.75) = 810.
        lp.height = (int) (height / 4.5);//高度设置为屏幕的1/4.5
        lp.width = (int) (width * 0.75);//宽度设置为屏幕的0.75
        //设置点击返回键不可取消
        setCancelable(false);
        //设置触摸对话框意外的地方不可取消
        setCanceledOnTouchOutside(false);
        // Back key and outside touches are both disabled above, so only the two buttons can close
        // the dialog.
        getWindow().setAttributes(lp);
        getWindow().setContentView(view);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        conner_sure.setOnClickListener(onClick);
        conner_cancel.setOnClickListener(onClick);
    }


    /**
     * click监听
     */
    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                // The listener runs before dismiss, while the dialog is still showing; it is
                // called without a null check.
                case R.id.conner_cancel:
                    //只关闭弹窗,其他事件自己实现
                    onCancelClickListener.onCancelClick();
                    dismiss();

                    break;
                case R.id.conner_sure:
                    dismiss();
                    break;

            }
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Callback for the cancel button. It is the only hook callers get, because confirm just
     * dismisses.
     */
    public interface OnCancelClickListener {

        public abstract void onCancelClick();
    }

    //取消按钮被单击触发的事件
    public OnCancelClickListener onCancelClickListener;

    /**
     * 定义关闭监听
     *
     * @param onCancelClickListener
     */
    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

}
