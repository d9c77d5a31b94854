/*
 * Shows the invite-reward rules dialog and fills its text views from an InvitationPoliteDialogBean
 * passed to the constructor. Construction inflates the layout, sizes the window and binds the
 * views. setData then writes each bean string through textviewcolor, which removes '#' markers and
 * tints the marked part, and the close icon is wired last. Closing through dismiss records an
 * analytics event before the dialog goes away.
 */
package com.lornelio.flowers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.InvitationPoliteDialogBean;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 邀请有礼  活动规则
 */

public class InvitationPoliteDialog extends Dialog {
    private View view;
    private Context context;

    @BindView(R.id.dialog_invitation_one_sample_textview)
    TextView dialogInvitationOneSampleTextview;

    @BindView(R.id.dialog_invitation_two_sample_textview)
    TextView dialogInvitationTwoSampleTextview;

    @BindView(R.id.dialog_invitation_three_sample_textview)
    TextView dialogInvitationThreeSampleTextview;

    @BindView(R.id.dialog_invitation_four_and_above_sample_textview)
    TextView dialogInvitationFourAndAboveSampleTextview;

    @BindView(R.id.dialog_invitation_sample_textview)
    TextView dialogInvitationSampleTextview;

    @BindView(R.id.dialog_invitation_one_rules_textview)
    TextView dialogInvitationOneRulesTextview;

    @BindView(R.id.dialog_close_imageView)
    ImageView dialogCloseImageView;

    /**
     * Supplies every text that setData shows, so it must be non-null when the constructor calls
     * setData.
     */
    private InvitationPoliteDialogBean invitationPoliteDialogBean;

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

    public InvitationPoliteDialog(Context context, InvitationPoliteDialogBean invitationPoliteDialogBean) {
        super(context, R.style.dialog);
        this.context = context;
        this.invitationPoliteDialogBean = invitationPoliteDialogBean;
        view = LayoutInflater.from(context).inflate(R.layout.invitation_polite_dialog, null);
        setContentView(view);
        initView();
        initData();
        setData();
        setListener();
    }

    @Override
    public void dismiss() {
        // Logged on every dismiss, whatever triggered it, under the same event name the details
        // dialog uses.
        MobclickAgent.onEvent(context, "home-pop-close");
        super.dismiss();
    }

    private void initData() {

    }

    /**
     * Each bean string goes through textviewcolor except InvitationSample, which is set as plain
     * text with any '#' left in place.
     */
    public void setData() {
        textviewcolor(invitationPoliteDialogBean.InvitationSampleOne, dialogInvitationOneSampleTextview);
        textviewcolor(invitationPoliteDialogBean.InvitationSampleTwo, dialogInvitationTwoSampleTextview);
        textviewcolor(invitationPoliteDialogBean.InvitationSampleThree, dialogInvitationThreeSampleTextview);
        textviewcolor(invitationPoliteDialogBean.InvitationSampleFour, dialogInvitationFourAndAboveSampleTextview);
        dialogInvitationSampleTextview.setText(invitationPoliteDialogBean.InvitationSample);
        textviewcolor(invitationPoliteDialogBean.InvitationRules, dialogInvitationOneRulesTextview);

    }

    /**
     * The cast requires an Activity context. The window is full-width with a wrapped height, and
     * the keyboard does not resize it.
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
        // Fills the @BindView fields. setData and setListener rely on this running first in the
        // constructor.
        ButterKnife.bind(this, view);
    }

    //次数#1次#减免30元
    public void textviewcolor(String money, TextView textView) {

        // money must be non-null. Strings that contain no '#' are shown unchanged.
        if (money.indexOf("#") != -1) {
            String[] split = money.split("#");
            // Example 次数#1次#减免30元: the parts 次数, 1次 and 减免30元 join to 次数1次减免30元. 1次 is found at
            // index 2, so characters 2 to 4 take the _ff9d00 colour. indexOf picks the first
            // match, so if the middle part also occurs inside the first part, that earlier copy is
            // the one tinted.
            if (split.length == 3) {
                String moneyTips = split[1];
                money = split[0] + split[1] + split[2];
                SpannableString spannableString = new SpannableString(money);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color._ff9d00));
                int i = money.indexOf(moneyTips);
                spannableString.setSpan(colorSpan, i, i + moneyTips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(new SpannableStringBuilder(spannableString));
            } else if (split.length == 2) {
                String moneyTips = split[1];
                money = split[0] + split[1];
                SpannableString spannableString = new SpannableString(money);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color._ff9d00));
                int i = money.indexOf(moneyTips);
                spannableString.setSpan(colorSpan, i, i + moneyTips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(new SpannableStringBuilder(spannableString));
            } else if (split.length > 2) {
                String realString = "";
                for (int i = 0; i < split.length; i++) {
                    realString += split[i];
                }
                textView.setText(new SpannableStringBuilder(realString));
            } else {
                textView.setText(money);
            }
        } else {
            textView.setText(money);
        }

    }


    private void setListener() {
        dialogCloseImageView.setOnClickListener(onClick);
    }
}
