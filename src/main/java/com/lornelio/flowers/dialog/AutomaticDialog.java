/*
 * Shows a confirm/cancel dialog sized from the screen that cannot be cancelled, and reports a
 * confirm tap to a listener supplied by the caller. The constructor measures the Activity's
 * display, inflates the layout, finds the two buttons and sizes the window. It then installs the
 * inflated view as the window content and attaches one shared click listener to both buttons.
 * Confirm calls the listener and then dismisses, while cancel only dismisses. Callers set the
 * listener through setOnCancelClickListener before the user can tap confirm.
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

public class AutomaticDialog extends Dialog {

    private Context context;

    public static final int SHOWACTIVITY = 1234;
    private TextView conner_sure,conner_cancel;

    public AutomaticDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.automatc_dialog);
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        // The cast requires an Activity context; any other context throws ClassCastException.
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        int mScreenHeight = dm.heightPixels;
        View view = LayoutInflater.from(context).inflate(R.layout.automatc_dialog, null);

        // These lookups search the freshly inflated tree, which is installed below as the window
        // content, so they are the views the user actually sees.
        conner_sure = (TextView) view.findViewById(R.id.conner_sure);
        TextView tvMsg = (TextView) view.findViewById(R.id.dialog_msg);
        conner_cancel = (TextView) view.findViewById(R.id.conner_cancel);

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Example: on a 1920×1080 screen, the height is 1920/4.5 = 426 px and the width is
        // 1080×0.75 = 810 px after truncation.
        params.height = (int) (mScreenHeight / 4.5);
        params.width = (int) (mScreenWidth * 0.75);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.getWindow().setAttributes(params);
        this.getWindow().setContentView(view);
        // The window does not resize for a soft keyboard, and clearing FLAG_ALT_FOCUSABLE_IM keeps
        // normal input-method behaviour.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        conner_sure.setOnClickListener(onClick);
        conner_cancel.setOnClickListener(onClick);

    }

    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                // Despite its name, the listener is fired by the confirm button, and it runs
                // before the dismiss.
                case R.id.conner_sure:
                    onCancelClickListener.onCancelClick();
                    dismiss();
                    break;
                case R.id.conner_cancel:
                    dismiss();
                    break;
            }
        }
    };

    /**
     * Invoked only from the confirm branch of onClick.
     */
    public OnCancelClickListener onCancelClickListener;

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
