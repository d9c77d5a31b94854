/*
 * Shows a full-screen dialog with a title, two text blocks and an image loaded by Glide, and helps
 * the user open WeChat. Setup runs in a fixed order: initView sizes the window and binds the
 * views, initData fills them, and setListener wires the go and close controls. initData takes the
 * account text between the first 「 and the first 」 of programOneContent and copies it to the
 * clipboard at once. The go control copies it again and launches WeChat. Every dismiss logs an
 * analytics event.
 */
package com.lornelio.flowers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lornelio.flowers.R;
import com.lornelio.flowers.tools.StringTools;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 微信公众号对话框
 */

public class WeiXinDialog extends Dialog {

    @BindView(R.id.title_name_textView)
    TextView titleNameTextView;
    @BindView(R.id.program_one_textView)
    TextView programOneTextView;
    @BindView(R.id.program_two_textView)
    TextView programTwoTextView;
    @BindView(R.id.guan_fang_gong_zhong_hao_iv)
    ImageView mWeiXinPicImageView;
    @BindView(R.id.qu_wei_xin_textview)
    TextView mGoWeiXinTextView;
    @BindView(R.id.guan_fang_gong_zhong_hao_cha)
    ImageView ivWeiXinCha;
    private Context context;
    private View view;
    private String titleName;
    private String programOneContent;
    private String programTwoContent;
    private String image_url;
    /**
     * Starts empty and stays empty unless programOneContent contains both bracket marks; an empty
     * value suppresses copying.
     */
    private String weixinNumber = "";

    private ClipboardManager copyManager; // 复制剪切板

    public WeiXinDialog(Context context, String titleName, String programOneContent, String programTwoContent, String image_url) {
        super(context, R.style.dialog);
        this.context = context;
        this.titleName = titleName;
        this.programOneContent = programOneContent;
        this.programTwoContent = programTwoContent;
        this.image_url = image_url;
        view = LayoutInflater.from(context).inflate(R.layout.index_wei_xian_tan_kuang_layout, null);
        setContentView(view);
        // initView must come first, because ButterKnife.bind there sets the view fields that
        // initData and setListener use.
        initView();
        initData();
        setListener();

    }

    private void initData() {
        copyManager = (ClipboardManager) context.getSystemService(Activity.CLIPBOARD_SERVICE);
        titleNameTextView.setText(titleName);
        programOneTextView.setText(StringTools.weixinDialogColor(context, programOneContent));
        programTwoTextView.setText(programTwoContent);
        // Example: for "Search 「abc」 to follow", indexOf gives the two bracket positions and the
        // substring is "abc". If 」 occurs before the first 「, the begin index exceeds the end
        // index and substring throws.
        if (programOneContent.contains("「") && programOneContent.contains("」")) {
            weixinNumber = programOneContent.substring(programOneContent.indexOf("「") + 1, programOneContent.indexOf("」"));
        }

        if (!TextUtils.isEmpty(weixinNumber)) {
            // The copy and the toast happen while the dialog is being constructed, even before
            // show() is called.
            copyManager.setText(weixinNumber);
            Toast.makeText(context, "微信公众号已复制到粘贴板", Toast.LENGTH_LONG).show();
        }
        // The placeholder image stays in place until the URL loads; dontAnimate skips the fade
        // from placeholder to image.
        Glide.with(context).load(image_url).dontAnimate().placeholder(R.mipmap.fang_tu).into(mWeiXinPicImageView);
    }


    private void initView() {
        // The context is cast to Activity for display metrics, so a non-Activity context throws
        // ClassCastException.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sizes the window to the full screen width and height in pixels.
        lp.height = height;//高度设置为屏幕的1.0
        lp.width = width;//宽度设置为屏幕的1.0
        getWindow().setAttributes(lp);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ButterKnife.bind(this, view);
    }

    private void setListener() {
        mGoWeiXinTextView.setOnClickListener(onClick);
        ivWeiXinCha.setOnClickListener(onClick);
    }

    /**
     * click监听
     */
    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.qu_wei_xin_textview:
                    // Passes the extracted account text, which may be empty; openWeiXin then skips
                    // the copy and only launches the app.
                    openWeiXin(weixinNumber);
                    break;
                case R.id.guan_fang_gong_zhong_hao_cha:
                    dismiss();
                    break;
            }

        }
    };

    /**
     * 打开微信
     *
     * @param number
     */
    private void openWeiXin(String number) {

        try {
            if (!TextUtils.isEmpty(number)) {
                copyManager.setText(number);
            }
            // Targets the WeChat launcher activity by explicit package and class name;
            // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void dismiss() {
        // The event is logged on every path that reaches dismiss, including the close icon, before
        // the window closes.
        MobclickAgent.onEvent(context,"my-WeChat-close");
        super.dismiss();
    }
}
