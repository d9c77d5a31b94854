/*
 * Shows a full-width dialog whose background drawable is chosen by the caller through setimgUrl,
 * with a close image. The constructor inflates the layout, sets it as content, configures the
 * window and binds the annotated fields with ButterKnife, then attaches the click listener.
 * Binding has to come before setListener, because closeImageView is only filled by the bind. Each
 * dismissal reports a MobclickAgent event before closing.
 */
package com.lornelio.flowers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.umeng.analytics.MobclickAgent;

/**
 *退款中的详情
 */

public class TupianDialog extends Dialog {
    @BindView(R.id.close_imageView)
    ImageView closeImageView;
    @BindView(R.id.tan_kuang_layout)
    RelativeLayout tankuanglayout;
    private Context context;
    private View view;

    public TupianDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        view = layoutInflater.inflate(R.layout.actomatic_dialog, null);
        setContentView(view);
        initView();
        setListener();
    }

    /**
     * Takes a drawable resource id, not a URL. It works only after construction, once
     * tankuanglayout has been bound.
     */
    public void setimgUrl(int imgurl) {
        tankuanglayout.setBackground(context.getResources().getDrawable(imgurl));
    }

    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        //关闭软键盘，不失去焦点
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Binds against the inflated view that was installed as content, so the annotated fields
        // point at the views on screen.
        ButterKnife.bind(this, view);
    }

    private void setListener() {
        closeImageView.setOnClickListener(onClick);
    }

    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {

                case R.id.close_imageView:
                    dismiss();
                    break;
            }
        }
    };

    @Override
    public void dismiss() {
        // The event is sent before super.dismiss on every dismissal, whether from the close image
        // or from the Dialog's own cancel path.
        MobclickAgent.onEvent(context, "Detailspage-Chargeback-close");
        super.dismiss();
    }
}
