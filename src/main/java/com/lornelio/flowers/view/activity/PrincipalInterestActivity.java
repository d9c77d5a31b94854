/*
 * Runs a loan repayment calculator whose mode comes from the launching intent's "ispage" extra.
 * The four modes are equal installment, equal principal, interest first then principal, and a lump
 * sum, and the mode sets the title and a caption. The term is picked from a bottom popup list,
 * whose item position becomes a month count in stagesNum. When calculate is tapped, the amount
 * (times 10000), the term and the percent rate are read, and up to four label/value rows are
 * filled by the same mode test. Reset clears the inputs and hides the rows.
 */
package com.lornelio.flowers.view.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.TimelimitAdapter;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.lornelio.flowers.widget.WithoutEmojiEditText;

import java.util.ArrayList;
import java.util.List;

public class PrincipalInterestActivity extends BaseAppcompatActivity {
    private PopupWindow mPopupWindow;
    private View mLayout;
    private ImageView mGuanBiImageView;
    private ListView mListView;
    /**
     * Term labels for the popup list. Their order must match the position-to-months chain in the
     * item click handler, because that handler maps the position, not the text, to stagesNum.
     */
    private List<String> mListViewData;
    private TimelimitAdapter timelimitAdapter;
    /**
     * Mode code compared against "1" to "4". It stays null without extras: the title and caption
     * are then left unchanged, and calculate checks the inputs but fills no rows.
     */
    private String ispage;
    /**
     * The window's own LayoutParams, fetched once in initView and changed for alpha in showDialog
     * and dismiss, so initView must run before either.
     */
    private WindowManager.LayoutParams params;
    private ImageView ivBg;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.layout_main)
    LinearLayout layoutmain;
    @BindView(R.id.daikuan_jine_editText)
    WithoutEmojiEditText daikuanjineeditText;
    @BindView(R.id.daikuan_qixian_Layout)
    LinearLayout daikuanqixianLayout;
    @BindView(R.id.daikuan_qixian_tv)
    TextView daikuanqixiantv;
    @BindView(R.id.daikuan_qixian_img)
    ImageView daikuanqixianimg;
    @BindView(R.id.zonghe_lilv_editText)
    WithoutEmojiEditText zonghelilveditText;
    @BindView(R.id.pz_tv)
    TextView pztv;
    @BindView(R.id.liji_jisuan_tv)
    TextView lijijisuantv;
    @BindView(R.id.chongxin_jisuan_tv)
    TextView chongxinjisuantv;

    @BindView(R.id.one_layout)
    LinearLayout onelayout;
    @BindView(R.id.one_tv1)
    TextView onetv1;
    @BindView(R.id.one_tv2)
    TextView onetv2;

    @BindView(R.id.two_layout)
    LinearLayout twolayout;
    @BindView(R.id.two_tv1)
    TextView twotv1;
    @BindView(R.id.two_tv2)
    TextView twotv2;

    @BindView(R.id.three_layout)
    LinearLayout threelayout;
    @BindView(R.id.three_tv1)
    TextView threetv1;
    @BindView(R.id.three_tv2)
    TextView threetv2;

    @BindView(R.id.four_layout)
    LinearLayout fourlayout;
    @BindView(R.id.four_tv1)
    TextView fourtv1;
    @BindView(R.id.four_tv2)
    TextView fourtv2;

    /**
     * Number of repayment periods used by all four formulas. It starts at 1 and changes only when
     * a popup item is picked, so a reset clears the term label but keeps the last picked count.
     */
    private int stagesNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal_interest);
        // Binding must come before initView, which writes titleCenter and pztv. initData must come
        // before setListener, which uses timelimitAdapter and mGuanBiImageView created there.
        ButterKnife.bind(this);
        initView();
        initData();
        setData();
        setListener();
    }

    private void initView() {
        params = this.getWindow().getAttributes();
        // With no extras, ispage stays null and no branch here or in the calculate handler
        // matches.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ispage = bundle.getString("ispage");
            if ("1".equals(ispage)) {
                titleCenter.setText("等额本息");
                pztv.setText("每月还款额度相同");
            } else if ("2".equals(ispage)) {
                titleCenter.setText("等额本金");
                pztv.setText("月还本金相同，月还总额逐渐递减");
            } else if ("3".equals(ispage)) {
                titleCenter.setText("先息后本");
                pztv.setText("先还利息，最后还本金");
            } else if ("4".equals(ispage)) {
                titleCenter.setText("一次性还款本息");
                pztv.setText("一次性把本金和利息全部还完");
            }
        }
    }

    private void initData() {
        mListViewData = new ArrayList<>();
        mListViewData.add("3期");
        mListViewData.add("6期");
        mListViewData.add("12期");
        mListViewData.add("18期");
        mListViewData.add("2年");
        mListViewData.add("3年");
        mListViewData.add("5年");
        mListViewData.add("10年");
        mListViewData.add("15年");
        mListViewData.add("20年");
        mListViewData.add("25年");
        mListViewData.add("30年");

        // Inflated with no parent; the popup window below supplies the match_parent size in both
        // directions.
        mLayout = LayoutInflater.from(this).inflate(R.layout.borrowing_books_zffs_layout, null);
        mPopupWindow = new PopupWindow(mLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Gives the popup a non-null but empty background. With outside touch off, taps outside do
        // not close it; the close image and a list pick close it through dismiss(), which also
        // restores the window alpha.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        mListView = (ListView) mLayout.findViewById(R.id.borrowing_books_zffs_listview);
        mGuanBiImageView = (ImageView) mLayout.findViewById(R.id.borrowing_books_guanbi_img);
        ivBg = (ImageView) mLayout.findViewById(R.id.dai_chao_bei_jing);

        // The adapter shares mListViewData, so the positions it reports index straight into this
        // list.
        timelimitAdapter = new TimelimitAdapter(this, mListViewData);
        mListView.setAdapter(timelimitAdapter);
    }

    private void setData() {

    }


    private void setListener() {

        back.setOnClickListener(click);
        daikuanqixianLayout.setOnClickListener(click);
        daikuanqixiantv.setOnClickListener(click);
        daikuanqixianimg.setOnClickListener(click);
        lijijisuantv.setOnClickListener(click);
        chongxinjisuantv.setOnClickListener(click);
        mGuanBiImageView.setOnClickListener(click);

        timelimitAdapter.setOnItemClickListener(new TimelimitAdapter.OnItemClickListener() {
            @Override
            public void OnClick(int id) {
                // id is the list position. Its text becomes the term label and is handed to the
                // adapter, which is then redrawn.
                String gonggaoTitle = mListViewData.get(id);
                daikuanqixiantv.setText(gonggaoTitle);
                timelimitAdapter.changeState(gonggaoTitle);
                timelimitAdapter.notifyDataSetChanged();
                // Positions 0 to 11 map to months. For example, position 4 is "2年" and gives 24,
                // and a year label is counted as years times 12. A position outside 0 to 11 leaves
                // stagesNum as it was, while the label still changes.
                if (id == 0) {
                    stagesNum = 3;
                } else if (id == 1) {
                    stagesNum = 6;
                } else if (id == 2) {
                    stagesNum = 12;
                } else if (id == 3) {
                    stagesNum = 18;
                } else if (id == 4) {
                    stagesNum = 24;
                } else if (id == 5) {
                    stagesNum = 36;
                } else if (id == 6) {
                    stagesNum = 60;
                } else if (id == 7) {
                    stagesNum = 120;
                } else if (id == 8) {
                    stagesNum = 180;
                } else if (id == 9) {
                    stagesNum = 240;
                } else if (id == 10) {
                    stagesNum = 300;
                } else if (id == 11) {
                    stagesNum = 360;
                }
                dismiss();
            }
        });

    }

    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            // One listener serves every view. The row, text and arrow of the term field all open
            // the same popup.
            switch (v.getId()) {
                case R.id.back:
                    exit();
                    break;
                case R.id.daikuan_qixian_Layout:
                case R.id.daikuan_qixian_img:
                case R.id.daikuan_qixian_tv:
                    String gonggaoTitle = daikuanqixiantv.getText().toString().trim();
                    // The adapter gets the label currently shown before the popup opens; after a
                    // reset that label is empty.
                    timelimitAdapter.changeState(gonggaoTitle);
                    showDialog();
                    break;
                case R.id.borrowing_books_guanbi_img:
                    dismiss();
                    break;
                case R.id.liji_jisuan_tv:
                    String dkje = daikuanjineeditText.getText().toString().trim();
                    String dkqx = daikuanqixiantv.getText().toString().trim();
                    String lilv = zonghelilveditText.getText().toString().trim();

                    // Amount, term label and rate are checked in that order, and the first empty
                    // one gets its own toast. Only when all three are non-empty after trimming
                    // does parsing run.
                    if (!"".equals(dkje)) {
                        if (!"".equals(dkqx)) {
                            if (!"".equals(lilv)) {
                                Float dkjefloat;
                                Float lilvfloat;
                                try {
                                    dkjefloat = Float.parseFloat(dkje);
                                    lilvfloat = Float.parseFloat(lilv);
                                } catch (NumberFormatException e) {
                                    DDToast.makeText(PrincipalInterestActivity.this, "贷款金额或利率格式不正确");
                                    // break leaves the switch, so a parse failure changes none of
                                    // the result rows.
                                    break;
                                }
                                // Every branch scales the amount by 10000 and divides the rate by
                                // 100, using the result as the per-period rate. The traces below
                                // use amount 1, rate 1 and 12 periods, which give principal 10000
                                // at 0.01.
                                if ("1".equals(ispage)) {
                                    //公式：
                                    //每期还款额=[贷款本金X月利率X(1+月利率)^还款期数]÷[(1+月利率)^还款期数-1]
                                    Float lilvfloat36 = lilvfloat / 100;
                                    // In the example, 1.01^12 is about 1.126825, so the payment is
                                    // 112.6825 / 0.126825, about 888.49.
                                    double meiqihuankuan = PrincipalInterest(10000 * dkjefloat, lilvfloat36, stagesNum);
                                    // Total repaid is payment times periods, about 10661.85 in the
                                    // example, so interest is about 661.85. benjinshuju is the
                                    // same product as lixishuju.
                                    double lixishuju = stagesNum * meiqihuankuan;
                                    double lixis = (lixishuju) - (10000 * dkjefloat);
                                    double benjinshuju = stagesNum * meiqihuankuan;

                                    onetv2.setText(String.format("%.2f", meiqihuankuan) + "");
                                    twotv2.setText(String.format("%.2f", lixis) + "");
                                    threetv2.setText(String.format("%.2f", benjinshuju) + "");
                                    onetv1.setText("每月还款");
                                    twotv1.setText("总支付利息");
                                    threetv1.setText("本息总和");
                                    onelayout.setVisibility(View.VISIBLE);
                                    twolayout.setVisibility(View.VISIBLE);
                                    threelayout.setVisibility(View.VISIBLE);
                                    // This mode fills only three rows, so the fourth is hidden in
                                    // case an earlier calculation in another state showed it.
                                    fourlayout.setVisibility(View.GONE);


                                } else if ("2".equals(ispage)) {
                                    //     ""等额本金"的计算公式：

                                    //    每月本金=贷款总额/还款期数

                                    //    每月利息=（贷款总额－已还本金累计额）*贷款月利率

                                    //首月还款额=10000.0*贷款总金额/还款期数+10000.0*贷款总金额*月利率
                                    double shouyuehuankuane = (10000 * dkjefloat) * (lilvfloat / 100) + ((10000 * dkjefloat) / stagesNum);
                                    // In the example, the first payment is 100 of interest plus
                                    // 10000 / 12 = 833.33 of principal, which is 933.33.
                                    onetv2.setText(String.format("%.2f", shouyuehuankuane) + "");

                                    //月递减=(贷款总金额/还款期数)*月利率
                                    double yuedijian = ((10000 * dkjefloat) / stagesNum) * (lilvfloat / 100);
                                    // Each later payment falls by one period's principal times the
                                    // rate: 833.33 * 0.01, about 8.33.
                                    twotv2.setText(String.format("%.2f", yuedijian) + "");

                                    //总支付利息=[(贷款总金额/还款月数+贷款总金额*月利率+贷款总金额/还款月数*(1+月利率)]*还款月数/2-贷款总金额
                                    float jx3 = ((10000 * dkjefloat) / stagesNum) + ((10000 * dkjefloat) * (lilvfloat / 100)) + (((10000 * dkjefloat) / stagesNum) * (1 + (lilvfloat / 100)));
                                    // jx3 is float arithmetic that adds the first payment to
                                    // principal/periods * (1 + rate). That is 933.33 + 841.67 =
                                    // 1775 in the example; half of it times 12 is 10650 repaid, so
                                    // the interest is 650.
                                    double zzfjine = jx3 / 2 * stagesNum - (10000 * dkjefloat);
                                    threetv2.setText(String.format("%.2f", zzfjine) + "");

                                    // The fourth row is principal plus that interest, 10650 in the
                                    // example.
                                    fourtv2.setText(String.format("%.2f", (10000 * dkjefloat) + zzfjine) + "");

                                    onetv1.setText("每月还款");
                                    twotv1.setText("每月递减");
                                    threetv1.setText("总支付利息");
                                    fourtv1.setText("本息总和");
                                    onelayout.setVisibility(View.VISIBLE);
                                    twolayout.setVisibility(View.VISIBLE);
                                    threelayout.setVisibility(View.VISIBLE);
                                    fourlayout.setVisibility(View.VISIBLE);
                                } else if ("3".equals(ispage)) {
                                    // Each period pays rate times principal, 100 in the example.
                                    // The last period adds the whole principal, giving 10100.
                                    Float yuehuanlixi = (lilvfloat / 100) * (10000 * dkjefloat);
                                    Float zuihouyuehuankuan = yuehuanlixi+( 10000 * dkjefloat);
                                    // Total interest is the per-period interest times periods,
                                    // 1200 in the example, and the grand total is 11200.
                                    Float zuihouyuehuankuanlixi = yuehuanlixi * stagesNum;
                                    Float zuihouyuehuankuanxiajisjine = zuihouyuehuankuanlixi + (10000 * dkjefloat);
                                    onetv2.setText(String.format("%.2f", yuehuanlixi) + "");
                                    twotv2.setText(String.format("%.2f", zuihouyuehuankuan) + "");
                                    threetv2.setText(String.format("%.2f", zuihouyuehuankuanlixi) + "");
                                    fourtv2.setText(String.format("%.2f", zuihouyuehuankuanxiajisjine) + "");

                                    onetv1.setText("每月还款");
                                    twotv1.setText("最后一月还款");
                                    threetv1.setText("总支付利息");
                                    fourtv1.setText("本息总和");
                                    onelayout.setVisibility(View.VISIBLE);
                                    twolayout.setVisibility(View.VISIBLE);
                                    threelayout.setVisibility(View.VISIBLE);
                                    fourlayout.setVisibility(View.VISIBLE);

                                } else if ("4".equals(ispage)) {
                                    // Simple interest over all periods: 0.01 * 10000 * 12 = 1200.
                                    // It is paid once with the principal as 11200, and the monthly
                                    // row is fixed at 0.00.
                                    Float zongjine = (lilvfloat / 100) * (10000 * dkjefloat) * stagesNum;
                                    Float yicixinghuankuanjisjine = (10000 * dkjefloat) + zongjine;

                                    onetv2.setText("0.00");
                                    twotv2.setText(String.format("%.2f", yicixinghuankuanjisjine) + "");
                                    threetv2.setText(String.format("%.2f", zongjine) + "");
                                    fourtv2.setText(String.format("%.2f", yicixinghuankuanjisjine) + "");

                                    onetv1.setText("每月还款");
                                    twotv1.setText("最后一月还款");
                                    threetv1.setText("总支付利息");
                                    fourtv1.setText("本息总和");
                                    onelayout.setVisibility(View.VISIBLE);
                                    twolayout.setVisibility(View.VISIBLE);
                                    threelayout.setVisibility(View.VISIBLE);
                                    fourlayout.setVisibility(View.VISIBLE);
                                }

                            } else {
                                DDToast.makeText(PrincipalInterestActivity.this, "贷款利率不能为空");
                            }
                        } else {
                            DDToast.makeText(PrincipalInterestActivity.this, "贷款期限不能为空");
                        }
                    } else {
                        DDToast.makeText(PrincipalInterestActivity.this, "贷款金额不能为空");
                    }
                    break;
                case R.id.chongxin_jisuan_tv:
                    // Clears the inputs and the term label and hides every result row; stagesNum
                    // is not touched.
                    daikuanjineeditText.setText("");
                    daikuanqixiantv.setText("");
                    zonghelilveditText.setText("");

                    onelayout.setVisibility(View.GONE);
                    twolayout.setVisibility(View.GONE);
                    threelayout.setVisibility(View.GONE);
                    fourlayout.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * 等额本息计算获取还款方式为等额本息的每月偿还金额
     * <p/>
     * 公式：每月偿还本息=
     * 　　　　　　　　　　[贷款本金*月利率*（1+月利率）＾还款月数]
     * 　　　　　　　　　　÷ [（1+月利率）＾还款月数－1]
     */
    public double PrincipalInterest(Float totalMoney, Float monthRate, int months) {
        // totalMoney * monthRate is a float product before it meets the double from Math.pow, and
        // monthRate + 1.0f is also added in float. A monthRate of 0 makes this 0 and the divisor
        // 0, so the result is NaN, which String.format prints as "NaN".
        double abg = totalMoney * monthRate * Math.pow(monthRate + 1.0f, months);
        double del = (Math.pow(monthRate + 1.0f, months) - 1);
        return abg / del;

    }


    /**
     * 显示Popupwindow
     */
    private void showDialog() {
        // Dims the whole activity window behind the popup to 0.3 alpha; dismiss() sets it back to
        // 1.
        params.alpha = 0.3f;
        this.getWindow().setAttributes(params);
        // Anchored at the bottom of the root layout with no offset.
        mPopupWindow.showAtLocation(layoutmain, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 隐藏
     */
    public void dismiss() {
        // The null check covers only the popup; params must already have been set by initView.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            params.alpha = 1f;
            this.getWindow().setAttributes(params);
        }
    }

}
