/*
 * Shows a non-cancelable, full-width location failure message with sure and cancel buttons, and
 * the sure button's action depends on the error code passed in. The constructor inflates the
 * layout, sets it as content and stores the context and code. It then runs initView, initData and
 * setListener in that order, because the last two use views that are bound at the end of initView.
 * On sure, code 12 calls PhoneInfo.startPhoneInfo, code 13 opens the system location source
 * settings, and any other code only dismisses.
 */
package com.lornelio.flowers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.utils.PhoneInfo;
import com.lornelio.flowers.widget.MyOnClickListener;

public class Location_FaildDialog extends Dialog {
    @BindView(R.id.dialog_msg)
    TextView dialogMsg;
    @BindView(R.id.conner_sure)
    TextView connerSure;
    @BindView(R.id.conner_cancel)
    TextView connerCancel;
    private View view;
    private Context context;
    /**
     * Set once in the constructor; it decides both the sure button's label and what a click on
     * sure does.
     */
    private int errorCode;

    public Location_FaildDialog(Context context, String dialog_msg, int errorCode) {
        super(context, R.style.dialog);

        this.view = LayoutInflater.from(context).inflate(R.layout.dialog_location_faild, null);
        setContentView(view);

        //获取到了 Activity 对象 ，好获取到 window 了
        this.context = context;
        this.errorCode = errorCode;

        initView();
        initData(dialog_msg);
        setListener();

    }

    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        Activity activity = (Activity) context;
        activity.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(dm);

        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        //宽高可设置具体大小
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        //点击Dialog上空白区域Dialog不消失，界面上的内容可操作
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Binds the annotated TextView fields from the inflated view; initData and setListener
        // dereference them, so this must stay the last step before they run.
        ButterKnife.bind(this, view);
    }

    private void initData(String dialog_msg) {
        // Only code 13 relabels the sure button; every other code keeps the label from the layout.
        if (errorCode == 13) {
            connerSure.setText("去开启");
        }
        dialogMsg.setText(dialog_msg);
    }

    private void setListener() {
        connerSure.setOnClickListener(onClick);
        connerCancel.setOnClickListener(onClick);
    }

    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View view) {
            switch (view.getId()) {
                case R.id.conner_sure:
                    // Dismissing comes first, so the dialog is closed whichever branch runs,
                    // including codes with no follow-up action.
                    dismiss();
                    //检查定位服务是否启动
                    if (errorCode == 12) {
                        PhoneInfo.startPhoneInfo(context);
                    } else if (errorCode == 13) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        context.startActivity(intent);
                    }
                    break;
                case R.id.conner_cancel:
                    dismiss();
                    break;
            }
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
