/*
 * Shows a loading dialog with a rotating icon and an optional custom title. Touches outside the
 * dialog do not close it, and errors raised while dismissing it are hidden.
 */
package com.lornelio.flowers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.utils.StringCheck;

public class LoadingDialog extends Dialog {

    private Context context;
    private ImageView mAir;
    private TextView mPercentage;
    private RelativeLayout mLayout;
    boolean isStop = true;

    /**
     * @param context
     * @param content 自定义提示文字,传入""显示默认文字
     */
    public LoadingDialog(Context context, String content) {
        super(context, R.style.dialog);
        this.context = context;
        setContentView(R.layout.loading_dialog);
        setCanceledOnTouchOutside(false);
        // 获取控件
        mLayout = (RelativeLayout) findViewById(R.id.loading_dialog_layout);
        mAir = (ImageView) findViewById(R.id.loading_dialog_icon);
        mPercentage = (TextView) findViewById(R.id.loading_dialog_title);
        // Sets the background's alpha to 245 out of 255, leaving it nearly opaque.
        mLayout.getBackground().setAlpha(245);
        // The layout's default title stays in place when StringCheck.StringNull reports the
        // content as empty.
        if (!StringCheck.StringNull(content)) {
            mPercentage.setText(content);
        }

        Window windows = getWindow();
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();
        // 加载动画
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.loading_rotate);
        // The rotation starts at construction, before the dialog is shown.
        mAir.startAnimation(operatingAnim);
    }

    @Override
    public void dismiss() {
        // Exceptions raised while closing, such as the window no longer being attached, are
        // printed and swallowed, so callers never see them.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
