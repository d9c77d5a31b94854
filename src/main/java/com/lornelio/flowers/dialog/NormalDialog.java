/*
 * Shows a confirm/cancel dialog sized relative to the screen and reports the choice to a Handler
 * as message code CONFIRM or CANCEL. The first constructor takes the message text and the handler.
 * The second takes neither, so the text stays as the layout has it and the handler is null, which
 * means clicks only dismiss. Both inflate the layout, then run initView (size, keyboard, cancel
 * behaviour, binding), the text step and setListener in that order. Getters expose the three bound
 * TextViews so callers can change labels or text after construction.
 */
package com.lornelio.flowers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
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

public class NormalDialog extends Dialog {
    /**
     * Values sent as Message.what to the handler: CONFIRM for the sure button and CANCEL for the
     * cancel button.
     */
    public static final int CONFIRM = 1;
    public static final int CANCEL = 2;

    @BindView(R.id.dialog_msg)
    TextView dialog_msg;
    @BindView(R.id.conner_cancel)
    TextView conner_cancel;
    @BindView(R.id.conner_sure)
    TextView conner_sure;

    private View view;
    /**
     * Null when the two-argument constructor is used; the click handlers check for that and then
     * only dismiss.
     */
    private Handler handler;
    private Context context;

    public TextView getConner_cancel() {
        return conner_cancel;
    }

    public TextView getConner_sure() {
        return conner_sure;
    }

    public TextView getDialog_msg() {
        return dialog_msg;
    }

    /**
     * isdismiss controls both back-key cancel and cancel by touching outside the dialog.
     */
    public NormalDialog(Context context, String dialog_msg, Handler handler, boolean isdismiss) {
        super(context, R.style.dialog);

        this.context = context;
        this.handler = handler;

        this.view = LayoutInflater.from(context).inflate(R.layout.dialog_sure_cancel, null);
        setContentView(view);

        initView(isdismiss);
        initData(dialog_msg);

        setListener();

    }

    public NormalDialog(Context context, boolean isdismiss) {
        super(context, R.style.dialog);

        this.context = context;

        this.view = LayoutInflater.from(context).inflate(R.layout.dialog_sure_cancel, null);
        setContentView(view);

        initView(isdismiss);
        initData();

        setListener();
    }
    private void initData() {

    }
    private void initView(boolean isdismiss) {
        DisplayMetrics dm = new DisplayMetrics();
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException.
        Activity activity = (Activity) context;
        activity.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(dm);

        // For a 1080×1920 screen the dialog is 756 px wide (1080 × 0.7) and 426 px tall (1920 /
        // 4.5 = 426.67, truncated by the int cast).
        int x = dm.widthPixels;
        int y = dm.heightPixels;

        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        //宽高可设置具体大小
        wl.height = (int) (y / 4.5);//自定义Dialog大小 y/4.5
        wl.width = (int) (x * 0.7);//自定义Dialog大小 x*0.7
        window.setAttributes(wl);

        //软键盘弹出时不调整窗口
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // 允许弹出输入法
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        //点击Dialog上空白区域Dialog是否消失
        setCanceledOnTouchOutside(isdismiss);
        setCancelable(isdismiss);
        // Binding is the last step here because initData and setListener, which run next,
        // dereference the bound fields.
        ButterKnife.bind(this, view);
    }

    private void initData(String dialog_msg) {

        this.dialog_msg.setText(dialog_msg);
    }

    private void setListener() {

        conner_sure.setOnClickListener(onClick);
        conner_cancel.setOnClickListener(onClick);
    }

    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View view) {
            switch (view.getId()) {
                case R.id.conner_sure:
                    dismiss();
                    // Sure builds a Message with what = CONFIRM, while cancel uses
                    // sendEmptyMessage(CANCEL), which delivers the same kind of what-only message;
                    // both dismiss before sending.
                    Message message = new Message();
                    message.what = CONFIRM;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                    break;
                case R.id.conner_cancel:
                    dismiss();
                    if (handler != null) {
                        handler.sendEmptyMessage(CANCEL);
                    }
                    break;
            }
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
