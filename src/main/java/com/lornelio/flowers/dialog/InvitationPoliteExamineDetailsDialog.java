/*
 * Shows a list of detail records in a dialog, or a no-record message when the list is null or
 * empty. The constructor stores the list, inflates and sizes the dialog and binds the views. It
 * then fills them in setData through an InvitationPoliteExamineDetailsListAdapter and wires the
 * close icon. Every dismiss sends an analytics event before closing.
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.InvitationPoliteExamineDetailsListAdapter;
import com.lornelio.flowers.bean.ExamineDetailsDialogBean;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 邀请有礼  首页 查看明细
 */

public class InvitationPoliteExamineDetailsDialog extends Dialog {
    private View view;
    private Context context;

    @BindView(R.id.dialog_close_imageView)
    ImageView dialogCloseImageView;

    @BindView(R.id.record_listview)
    ListView recordListview;

    @BindView(R.id.no_record_textview)
    TextView noRecordTextview;

    /**
     * Records passed to the constructor. Null is accepted and treated like an empty list.
     */
    private List<ExamineDetailsDialogBean> mDateList;

    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_close_imageView:
                    dismiss();
                    break;

            }
        }
    };

    public InvitationPoliteExamineDetailsDialog(Context context, List<ExamineDetailsDialogBean> mDateList) {
        super(context, R.style.dialog);
        this.context = context;
        this.mDateList = mDateList;
        view = LayoutInflater.from(context).inflate(R.layout.invitation_polite_examine_details_dialog, null);
        setContentView(view);
        initView();
        initData();
        setData();
        setListener();
    }

    @Override
    public void dismiss() {
        // Uses the same event name as the rules dialog, so analytics receives one event name for
        // both dialogs.
        MobclickAgent.onEvent(context, "home-pop-close");
        super.dismiss();
    }

    private void initData() {

    }

    /**
     * Afterwards exactly one of the list and the no-record text is visible. Each call builds a new
     * adapter over the same list.
     */
    public void setData() {
        if (mDateList != null && mDateList.size() != 0) {
            recordListview.setVisibility(View.VISIBLE);
            noRecordTextview.setVisibility(View.GONE);
            InvitationPoliteExamineDetailsListAdapter invitationPoliteExamineDetailsListAdapter = new InvitationPoliteExamineDetailsListAdapter(context, mDateList);
            recordListview.setAdapter(invitationPoliteExamineDetailsListAdapter);
        } else {
            noRecordTextview.setVisibility(View.VISIBLE);
            recordListview.setVisibility(View.GONE);
        }
    }

    /**
     * The cast requires an Activity context. The window is full-width with a wrapped height.
     */
    private void initView() {
        //初始化屏幕宽度和高度
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics);
        WindowManager.LayoutParams layoutParams = this.getWindow()
                .getAttributes();  //获取对话框当前的参值
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Binding must come before setData and setListener, which read the bound fields.
        ButterKnife.bind(this, view);
    }

    private void setListener() {
        dialogCloseImageView.setOnClickListener(onClick);
    }
}
