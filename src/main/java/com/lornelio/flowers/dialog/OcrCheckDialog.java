/*
 * Shows a full-width, non-cancelable message dialog with sure and cancel buttons, where the
 * message text comes from the constructor. The constructor inflates and sets the layout, stores
 * the context, then runs initView, initData and setListener in that order, with binding done at
 * the end of initView. Both buttons get the same internal listener, but it only handles cancel,
 * which dismisses the dialog. A click on sure does nothing through that listener. getConnerSure
 * exposes the button, so a caller can set another listener on it, which replaces this one.
 */
package com.lornelio.flowers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.MyOnClickListener;

public class OcrCheckDialog extends Dialog {
    @BindView(R.id.dialog_msg)
    TextView dialogMsg;
    @BindView(R.id.conner_cancel)
    TextView connerCancel;
    @BindView(R.id.conner_sure)
    TextView connerSure;

    private View view;
    private Context context;

    public OcrCheckDialog(Context context, String dialog_msg) {
        super(context, R.style.dialog);

        this.view = LayoutInflater.from(context).inflate(R.layout.dialog_ocr_check, null);
        setContentView(view);

        //获取到了 Activity 对象 ，好获取到 window 了
        this.context = context;

        initView();
        initData(dialog_msg);
        setListener();

    }

    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException.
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
        // initData and setListener dereference the bound fields, so binding has to stay before
        // them.
        ButterKnife.bind(this, view);
    }

    private void initData(String dialog_msg) {
        dialogMsg.setText(dialog_msg);
    }

    private void setListener() {
        connerSure.setOnClickListener(onClick);
        connerCancel.setOnClickListener(onClick);
    }


    /**
     * This is the only way for a caller to give the sure button an action.
     */
    public TextView getConnerSure() {
        return connerSure;
    }

    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View view) {
            switch (view.getId()) {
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
