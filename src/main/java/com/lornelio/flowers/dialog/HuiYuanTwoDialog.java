/*
 * Shows a full-width dialog that lists seven numbered text items, each with a highlighted heading,
 * plus a close button. The constructor inflates and sets the view, sizes the window and binds the
 * eight views, fills the seven text views, then wires the close button. Each later step reads
 * fields that stay null until binding has run. textys splits every item at its ASCII colon,
 * colours the heading and appends the rest in the view's own colour.
 */
package com.lornelio.flowers.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.lornelio.flowers.widget.MyOnClickListener;
import com.umeng.analytics.MobclickAgent;

public class HuiYuanTwoDialog extends Dialog {
    private Context context;
    private View view;
    @BindView(R.id.close_imageView)
    ImageView closeImageView;
    @BindView(R.id.tv_one)
    TextView tvone;
    @BindView(R.id.tv_two)
    TextView tvtwo;
    @BindView(R.id.tv_three)
    TextView tvthree;
    @BindView(R.id.tv_four)
    TextView tvfour;
    @BindView(R.id.tv_five)
    TextView tvfive;
    @BindView(R.id.tv_six)
    TextView tvsix;
    @BindView(R.id.tv_seven)
    TextView tvseven;

    public HuiYuanTwoDialog(Context context) {
        super(context, R.style.dialog);

        // context must be an Activity, since initView reads its display metrics.
        this.context = context;

        view = LayoutInflater.from(context).inflate(R.layout.huiyuantwo_dialog, null);

        setContentView(view);
        initView();
        initData();
        setListener();
    }

    private void initView() {

        DisplayMetrics outMetrics = new DisplayMetrics();// 用来获取屏幕的高度和宽度
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width fills the parent and the height wraps the seven lines, so the metrics read
        // above do not set the size.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ButterKnife.bind(this, view);
    }

    private void initData() {
        // Each string carries one ASCII colon between heading and body. A text without one makes
        // textys throw ArrayIndexOutOfBoundsException, and any text after a second colon would be
        // dropped.
        textys(tvone, "1.购买会员:叠加购买会员卡，权益使用次数累计叠加。");
        textys(tvtwo, "2.退单无忧:购买会员等级不同享受退单次数权益不同，成为普通会员在会员有效期内可退6次，vip会员可退单9次，高级会员可以退单12次，至尊会员可退单15次。");
        textys(tvthree, "3.推广海报:海报任意使用，不限次数。当前若无使用权限，购买会员卡立即生效。");
        textys(tvfour, "4.自动抢单:系统依据累计开通会员次数和充值金币金额权重随机分配订单。");
        textys(tvfive, "5.推广贷款:普通用户最高返4%，会员最高可返5%（此功能正在开发，敬请期待）");
        textys(tvsix, "6.办卡佣金:普通用户最高208元/张，尊享会员最高260元/张（此功能正在开发，敬请期待）");
        textys(tvseven, "7.信用查询:免费使用信用查询。（此功能正在开发，敬请期待）");
    }

    private void setListener() {
        closeImageView.setOnClickListener(onClick);
    }

    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.close_imageView:
                    dismiss();
                    break;
            }
        }
    };

    @Override
    public void dismiss() {
        // Every dismissal, not only the close tap, logs this Umeng event.
        MobclickAgent.onEvent(context, "Detailspage-Chargeback-close");
        super.dismiss();
    }

    /**
     * Example: "1.购买会员:叠加购买会员卡，权益使用次数累计叠加。" splits into heading "1.购买会员" and its body. The heading
     * plus a full-width colon gives 7 characters, all coloured #333333, and the body is then
     * appended after them.
     */
    private void textys(TextView tv, String string) {
        String[] strings = string.split("\\:");
        SpannableString spannableString = new SpannableString(strings[0] + "：");
        // The exclusive end keeps text inserted at the end of the span, here the body added by
        // tv.append, out of the colour span.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
        tv.append(strings[1]);
    }
}
