/*
 * Shows a full-width message dialog that cannot be cancelled and closes only from its confirm
 * button. The constructor inflates the layout and sets it as content, then runs initView, initData
 * and setListener in that order. initView binds the annotated fields through ButterKnife, and the
 * two later steps read those fields, so calling them before the binding would hit null views. The
 * context must be an Activity, because initView casts it to one.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.MyOnClickListener;

public class AccountFreezeDialog extends Dialog {

    private View view;

    private Context context;

    /**
     * Both bound fields are null until ButterKnife.bind runs in initView, using the inflated view
     * as the search root.
     */
    @BindView(R.id.conner_sure)
    TextView connerSure;

    @BindView(R.id.dialog_msg)
    TextView dialogMsg;

    public AccountFreezeDialog(Context context, String msg) {
        super(context, R.style.dialog);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_account_freeze, null);
        setContentView(view);
        this.context = context;
        initView();
        initData(msg);
        setListener();
    }

    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full screen width with content height, so the layout itself decides how tall the dialog
        // is.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(lp);
        // Together these make the back key and taps outside do nothing, so the confirm button is
        // the only way to close.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        ButterKnife.bind(this, view);
    }


    private void initData(String msg) {
        dialogMsg.setText(msg);
    }

    private void setListener() {
        connerSure.setOnClickListener(onClick);
    }

    /**
     * Only the confirm button is registered, and its branch just dismisses the dialog.
     */
    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.conner_sure:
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
