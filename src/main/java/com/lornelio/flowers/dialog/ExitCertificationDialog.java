/*
 * Shows a fixed-size confirmation dialog with a message and two buttons, and reports a confirm tap
 * to the caller through its Handler. The constructor measures the screen, inflates the layout,
 * fills in the message, sizes the window and wires both buttons to one shared listener. Cancel
 * only closes the dialog. Confirm closes it and posts an empty message whose what is SHOWACTIVITY,
 * so the owner reacts in its Handler.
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
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.MyOnClickListener;

public class ExitCertificationDialog extends Dialog {
    private Context context;
    private Handler handler;
    private TextView conner_sure;
    private TextView conner_cancel;
    /**
     * Message code sent on confirm; the caller's Handler has to switch on this value to act on it.
     */
    public static final int SHOWACTIVITY = 1234;
    /**
     * context must be an Activity, because its window manager is read below; any other Context
     * throws ClassCastException.
     */
    public ExitCertificationDialog(Context context, Handler handler, String content)
    {
        super(context, R.style.dialog);

        setContentView(R.layout.dialog_exit_certification);

        this.context = context;
        this.handler = handler;

        DisplayMetrics outMetrics = new DisplayMetrics();// 用来获取屏幕的高度和宽度

        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int w = outMetrics.widthPixels;

        int h = outMetrics.heightPixels;

        // This separately inflated view becomes the window content further down, replacing the
        // layout set above, so the widgets found here are the ones shown and wired.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_exit_certification, null);

        conner_sure = (TextView)view.findViewById(R.id.conner_sure);
        TextView conner_msg = (TextView)view.findViewById(R.id.dialog_msg);
        conner_cancel = (TextView)view.findViewById(R.id.conner_cancel);
        conner_msg.setText(content);
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // For a 1080x1920 display, the height is (int)(1920/4.5)=426 and the width is
        // (int)(1080*0.75)=810.
        lp.height = (int) (h / 4.5);

        lp.width = (int) (w * 0.75);

        // Back and outside taps are ignored, so the two buttons are the only way to close the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setAttributes(lp);
        getWindow().setContentView(view);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        conner_sure.setOnClickListener(onClick);

        conner_cancel.setOnClickListener(onClick);
    }

    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.conner_cancel:
                    dismiss();
                    break;
                case R.id.conner_sure:
                    dismiss();
                    handler.sendEmptyMessage(SHOWACTIVITY);
                    break;
            }
        }
    };


    @Override
    public void dismiss() {

        super.dismiss();
    }
}
