package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lornelio.flowers.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.tab;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static com.lornelio.flowers.view.activity.UserSteps.text;
import static com.lornelio.flowers.view.activity.UserSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 信贷工具：四种还款方式的贷款计算器。金额以万元计、利率为月利率(%)；算式用 float，故与手算值比到 2 分以内
 */
@RunWith(RobolectricTestRunner.class)
public class LoanCalculatorJobTest {

    private static final double CENTS = 0.02;

    @BeforeClass
    public static void setUp() {
        Backend.start();
        Host.install();
    }

    @After
    public void closeApp() {
        Host.close();
    }

    @AfterClass
    public static void tearDown() {
        Backend.stop();
    }

    @Test
    public void equalInstalmentsFromTheHomeCreditTools() {
        MainActivity main = loggedInMain("13800000001");

        Activity tools = tap(main.findViewById(R.id.xindai_gongju));
        assertTrue(tools instanceof CreditInstrumentsActivity);
        Activity calculator = tap(R.id.equal_principal_interest_layout);
        assertTrue(calculator instanceof PrincipalInterestActivity);
        assertEquals("等额本息", text(R.id.title_center));

        calculate("1", "12期", "1");

        // 1万元、12期、月利率1%：每月 10000×0.01×1.01^12 ÷ (1.01^12 − 1) = 888.49
        assertFigures("每月还款", 888.49, "总支付利息", 661.85, "本息总和", 10661.85);
        assertFalse(calculator.findViewById(R.id.four_layout).isShown());
    }

    @Test
    public void eachOtherRepaymentMethodGivesItsScheduleAndAnEmptyAmountIsRefused() {
        loggedInMain("13800000001");
        tab(3);
        Activity tools = tap(R.id.credit_tv);
        assertTrue(tools instanceof CreditInstrumentsActivity);

        // 等额本金：首月 10000/12 + 10000×1%，每月递减 10000/12×1%，利息 10000×1%×(12+1)/2
        tap(R.id.equal_principal_layout);
        calculate("1", "12期", "1");
        assertFigures("每月还款", 933.33, "每月递减", 8.33, "总支付利息", 650.00, "本息总和", 10650.00);
        tap(R.id.back);

        // 先息后本：每月利息 100，最后一月 100 + 10000，利息 100×12
        tap(R.id.interest_first_layout);
        calculate("1", "12期", "1");
        assertFigures("每月还款", 100.00, "最后一月还款", 10100.00, "总支付利息", 1200.00, "本息总和", 11200.00);
        tap(R.id.back);

        // 一次性还本付息：期间不还，到期 10000 + 10000×1%×12
        tap(R.id.one_time_repayment_layout);
        calculate("1", "12期", "1");
        assertFigures("每月还款", 0.00, "最后一月还款", 11200.00, "总支付利息", 1200.00, "本息总和", 11200.00);

        tap(R.id.chongxin_jisuan_tv);
        type(R.id.zonghe_lilv_editText, "1");
        tap(R.id.liji_jisuan_tv);
        assertEquals("贷款金额不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(Host.current().findViewById(R.id.one_layout).isShown());

        // 金额只填了一个小数点：提示格式不对，不出结果
        calculate(".", "12期", "1");
        assertEquals("贷款金额或利率格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(Host.current().findViewById(R.id.one_layout).isShown());
    }

    /** 填金额（万元）、在弹出的期限列表里点一项、填月利率(%)，点"立即计算" */
    private static void calculate(String amount, String term, String rate) {
        type(R.id.daikuan_jine_editText, amount);
        tap(R.id.daikuan_qixian_Layout);
        PopupWindow terms = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(terms.isShowing());
        ListView list = terms.getContentView().findViewById(R.id.borrowing_books_zffs_listview);
        View item = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (term.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv)).getText().toString())) {
                item = list.getChildAt(i);
            }
        }
        tap(item);
        assertFalse(terms.isShowing());
        assertEquals(term, text(R.id.daikuan_qixian_tv));
        type(R.id.zonghe_lilv_editText, rate);
        tap(R.id.liji_jisuan_tv);
    }

    /** 结果各行：标题与数值成对给出，依次为第一至第四行 */
    private static void assertFigures(Object... labelsAndValues) {
        int[][] rows = {{R.id.one_tv1, R.id.one_tv2}, {R.id.two_tv1, R.id.two_tv2},
                {R.id.three_tv1, R.id.three_tv2}, {R.id.four_tv1, R.id.four_tv2}};
        for (int i = 0; i < labelsAndValues.length / 2; i++) {
            assertTrue(Host.current().findViewById(rows[i][1]).isShown());
            assertEquals(labelsAndValues[2 * i], text(rows[i][0]));
            assertEquals((String) labelsAndValues[2 * i], (double) labelsAndValues[2 * i + 1],
                    Double.parseDouble(text(rows[i][1])), CENTS);
        }
    }
}
