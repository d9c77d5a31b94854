package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelio.flowers.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.LeadSteps.find;
import static com.lornelio.flowers.view.activity.LeadSteps.leads;
import static com.lornelio.flowers.view.activity.LeadSteps.names;
import static com.lornelio.flowers.view.activity.LeadSteps.scrollForMore;
import static com.lornelio.flowers.view.activity.LeadSteps.scrollTo;
import static com.lornelio.flowers.view.activity.LeadSteps.shownList;
import static com.lornelio.flowers.view.activity.LeadSteps.tapRow;
import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.tab;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static com.lornelio.flowers.view.activity.UserSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 淘单：今日统计、按分类标签的单子列表（上划加载更多）、右侧筛选（由服务端筛选）、定位说明、单子详情入口
 */
@RunWith(RobolectricTestRunner.class)
public class LeadListJobTest {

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

    private static void openTaoDan(String mobile) {
        loggedInMain(mobile);
        tab(1);
    }

    @Test
    public void listShowsTodaysFiguresAndTheLeadsOfEachTab() {
        openTaoDan("13800000001");
        assertEquals("4", find("4").getText().toString());
        assertEquals("510,000", ((TextView) Host.current().findViewById(R.id.zong_qian_shu_tv)).getText().toString());

        assertTrue(tap(R.id.dwsm_tv) instanceof PositioningInstructionsActivity);
        tap(R.id.back);

        ListView all = shownList();
        assertEquals(10, leads(all));
        scrollForMore(all);
        assertEquals(13, leads(all));

        tap(find("公积金贷"));
        ListView fund = shownList();
        assertEquals(List.of("李先生", "张先生", "刘先生", "黄女士", "周先生", "徐先生", "孙女士"), names(fund));

        scrollTo(fund, "周先生");
        Activity detail = tapRow(fund, "周先生");
        assertTrue(detail instanceof ShopDetailActivity);
        assertEquals("20009", detail.getIntent().getStringExtra("shop_id"));
    }

    @Test
    public void theServerAppliesEveryFilterOfTheDrawer() {
        openTaoDan("13800000001");
        tap(R.id.filter_linearLayout);
        ListView drawer = ((ViewGroup) Host.current().findViewById(R.id.drawer_layout)).getChildAt(1).findViewById(R.id.listview);
        choose(drawer, "可抢单");
        choose(drawer, "有房产");
        scrollTo(drawer, "5万以下");
        type(R.id.min_price_editText, "50000");
        type(R.id.max_price_editText, "300000");
        choose(drawer, "上班族");
        choose(drawer, "企业主");
        scrollTo(drawer, "已实名");
        pick(R.id.expand_zhima_listView, "650分以上");
        pick(R.id.expand_credit_listView, "有信用卡");
        pick(R.id.expand_income_listView, "1万以上");
        choose(drawer, "已实名");

        tap(R.id.sure_textView);

        assertEquals(List.of("李先生", "张先生"), names(shownList()));
    }

    @Test
    public void resetClearsTheIncomeChoice() {
        openTaoDan("13800000001");
        tap(R.id.filter_linearLayout);
        ListView drawer = ((ViewGroup) Host.current().findViewById(R.id.drawer_layout)).getChildAt(1).findViewById(R.id.listview);
        scrollTo(drawer, "已实名");
        pick(R.id.expand_income_listView, "2万以上");
        tap(R.id.sure_textView);
        assertEquals(List.of("张先生", "杨先生", "马先生"), names(shownList()));

        tap(R.id.filter_linearLayout);
        tap(R.id.reset_textView);
        tap(R.id.sure_textView);

        assertEquals(10, leads(shownList()));
    }

    @Test
    public void filterWorksWhenTheCategoryTabsFailedToLoad() {
        // 网络慢：分类标签（MORTGAGE_TYPE）的应答没能在超时前回来，筛选条件照常加载
        loggedInMain("13800000003");
        Backend.answerLate("/base/searchClassifyNew", 12_000);
        tab(1);
        tap(R.id.filter_linearLayout);
        ListView drawer = ((ViewGroup) Host.current().findViewById(R.id.drawer_layout)).getChildAt(1).findViewById(R.id.listview);
        choose(drawer, "可抢单");

        tap(R.id.sure_textView);
        Activity still = tap(R.id.filter_linearLayout);

        assertTrue(still instanceof MainActivity);
        assertTrue(drawer.isShown());
    }

    /** 在筛选栏里找到并点一个条件 */
    private static void choose(ListView drawer, String condition) {
        scrollTo(drawer, condition);
        tapRow(drawer, condition);
    }

    /** 展开下拉选择，点一项 */
    private static void pick(int id, String item) {
        ExpandableListView list = Host.current().findViewById(id);

        tapRow(list, "不限");
        tapRow(list, item);
    }
}
