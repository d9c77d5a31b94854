/*
 * Shows a one-button notice dialog whose width comes from the _270p dimension resource. Confirm
 * dismisses the dialog and sends empty message 13430 to the caller's Handler, which is how the
 * caller learns the button was pressed. Other ways of closing send nothing. The constructor sets
 * the layout before initView and setListener, because both depend on views from it.
 */
package com.lornelio.flowers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.MyOnClickListener;

/**
 * 未设置支付密码弹框
 *
 */

public class UnSettingPayPasswordDialog extends Dialog {

    private Context context;
    private Handler handler;
    private TextView conner_sure;

    public UnSettingPayPasswordDialog(Context context, Handler handler) {
        super(context, R.style.dialog);
        this.context = context;
        this.handler = handler;
        setContentView(R.layout.dialog_un_setting_pay_password);
        initView();
        setListener();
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

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // getDimensionPixelSize turns the dimension into whole pixels for the current screen
        // density. Height wraps the content.
        params.width = context.getResources().getDimensionPixelSize(R.dimen._270p);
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
    }

    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()){
                case R.id.conner_sure:
                    dismiss();
                    // Dismissing first closes the dialog before the Handler reacts. The value
                    // 13430 must match what the caller's Handler checks for.
                    handler.sendEmptyMessage(13430);
                    break;
            }
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
