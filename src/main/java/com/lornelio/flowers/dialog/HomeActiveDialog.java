/*
 * Shows a full-width pop-up that loads one image from the string given to the constructor and
 * offers a close button. The constructor runs in a fixed order: inflate and set the view, size the
 * window and bind the two image views, start the image load, then attach the listeners. The bound
 * fields stay null until initView has run. Tapping the picture posts
 * AppConstant.SHOWDialog_home_active to the caller's Handler, and every dismissal records an
 * analytics event.
 */
package com.lornelio.flowers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lornelio.flowers.R;
import com.lornelio.flowers.tools.AppConstant;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.umeng.analytics.MobclickAgent;

public class HomeActiveDialog extends Dialog {
    private Context context;
    private Handler handler;
    private View view;
    @BindView(R.id.picture_imageView)
    ImageView pictureImageView;
    @BindView(R.id.close_imageView)
    ImageView closeImageView;

    /**
     * string goes straight to Glide as the image source; context must be an Activity for the
     * display-metrics read.
     */
    public HomeActiveDialog(Context context, Handler handler, String string) {
        super(context, R.style.dialog);

        this.context = context;
        this.handler = handler;

        view = LayoutInflater.from(context).inflate(R.layout.index_active_dialog, null);

        setContentView(view);
        initView();
        initData(string);
        setListener();
    }

    private void initView() {
        DisplayMetrics outMetrics = new DisplayMetrics();// 用来获取屏幕的高度和宽度

        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // The width fills the parent and the height follows the content, so the metrics read above
        // do not set the size.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Binds against the inflated view rather than the window decor, filling pictureImageView
        // and closeImageView.
        ButterKnife.bind(this, view);
    }

    private void initData(String string) {
        // Glide loads asynchronously and is tied to context's lifecycle, so the image may appear
        // after the dialog shows.
        Glide.with(context).load(string).into(pictureImageView);
    }

    private void setListener() {
        pictureImageView.setOnClickListener(onClick);
        closeImageView.setOnClickListener(onClick);
    }

    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.picture_imageView:
                    // The dialog stays open after this message is posted.
                    handler.sendEmptyMessage(AppConstant.SHOWDialog_home_active);
                    break;
                case R.id.close_imageView:
                    dismiss();
                    break;
            }
        }
    };

    @Override
    public void dismiss() {
        MobclickAgent.onEvent(context, "home-pop-close");
        super.dismiss();
    }
}
