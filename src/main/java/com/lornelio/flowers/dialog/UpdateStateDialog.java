/*
 * Shows a full-width dialog holding two TextViews and a GridView that it never fills itself.
 * Callers get those views through the getters and fill them in. Touching outside the dialog or
 * pressing back closes it. ButterKnife binds the views at the end of initView, so the getters
 * return on-screen views once the constructor returns.
 */
package com.lornelio.flowers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;

/**
 * 进度修改弹框
 */

public class UpdateStateDialog extends Dialog {
    @BindView(R.id.processed_textView)
    TextView processedTextView;
    @BindView(R.id.update_textView)
    TextView updateTextView;
    @BindView(R.id.gridview)
    GridView gridview;
    private Context context;
    private View view;

    public UpdateStateDialog(Context context) {
        super(context, R.style.dialog);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        view = layoutInflater.inflate(R.layout.dialog_update_state, null);
        setContentView(view);
        // context is assigned before initView because initView casts it to an Activity.
        this.context = context;
        initView();

    }

    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);// 触摸外部关闭弹框
        setCancelable(true);// 按返回键关闭弹框
        // Binding against the view installed as content makes the getters hand back the views the
        // user sees.
        ButterKnife.bind(this, view);
    }

    public TextView getProcessedTextView() {
        return processedTextView;
    }

    public TextView getUpdateTextView() {
        return updateTextView;
    }

    public GridView getGridview() {
        return gridview;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
