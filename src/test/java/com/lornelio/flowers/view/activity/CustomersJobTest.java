package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.dialog.CallDialog;
import com.lornelio.flowers.dialog.UpdateStateDialog;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.LeadSteps.closeDialogs;
import static com.lornelio.flowers.view.activity.LeadSteps.find;
import static com.lornelio.flowers.view.activity.LeadSteps.shownCustomerPage;
import static com.lornelio.flowers.view.activity.LeadSteps.tapRow;
import static com.lornelio.flowers.view.activity.UserSteps.dialog;
import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.tab;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static com.lornelio.flowers.view.activity.UserSteps.waitSeconds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的客户：新订单和已处理两个列表（服务端按 RadioView 的排序），更新跟进状态、标记为已处理，
 * 拨打已付款客户的电话、未付款的去支付，没有客户时去淘单
 */
@RunWith(RobolectricTestRunner.class)
public class CustomersJobTest {

    /** 钱经理（13800000301，会员）：新订单 冯女士（待支付）、钱先生、沈先生（未接通），已处理 韩女士（已签约）、蒋先生（有意向） */
    private static final String AGENT = "13800000301";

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
    public void myCustomersAreListedNewAndProcessedInTheChosenOrder() {
        loggedInMain(AGENT);
        closeDialogs();
        tab(2);
        assertEquals(List.of("冯女士", "钱先生", "沈先生"), names());
        assertEquals("139****0302", text(row("冯女士"), R.id.phone_textView));
        assertEquals("13900000301", text(row("钱先生"), R.id.phone_textView));

        tap(shownCustomerPage().findViewById(R.id.radio_layout2));
        assertEquals(List.of("沈先生", "钱先生", "冯女士"), names());
        assertEquals("未接通", text(row("沈先生"), R.id.update_state_textView));

        tap(find("已处理"));
        assertEquals(List.of("韩女士", "蒋先生"), names());
        assertEquals("有意向", text(row("蒋先生"), R.id.update_state_textView));
        assertFalse(row("蒋先生").findViewById(R.id.update_state_imageView).isShown());
    }

    @Test
    public void aNewStateIsKeptAndMarkingProcessedMovesTheCustomer() {
        loggedInMain(AGENT);
        closeDialogs();
        tab(2);
        tap(row("钱先生").findViewById(R.id.update_state_imageView));
        UpdateStateDialog states = (UpdateStateDialog) dialog();
        tapRow(states.getGridview(), "有意向");
        tap(states.getUpdateTextView());
        assertEquals("更新状态成功", confirmation());
        assertEquals("有意向", text(row("钱先生"), R.id.update_state_textView));
        assertEquals("有意向", Backend.order(AGENT, "20301").get("updateStatus"));

        tap(row("钱先生").findViewById(R.id.update_state_imageView));
        tap(((UpdateStateDialog) dialog()).getProcessedTextView());
        assertEquals("已标记为已处理", confirmation());
        assertEquals(List.of("冯女士", "沈先生"), names());
        assertEquals("2", Backend.order(AGENT, "20301").get("lastRecordId"));

        tap(find("已处理"));
        assertEquals(List.of("钱先生", "韩女士", "蒋先生"), names());
        assertEquals("有意向", text(row("钱先生"), R.id.update_state_textView));
    }

    @Test
    public void callingAPaidCustomerDialsAndAnUnpaidOneGoesToPayment() {
        loggedInMain(AGENT);
        closeDialogs();
        tab(2);
        tap(row("钱先生").findViewById(R.id.phone_linearLayout));
        CallDialog call = (CallDialog) dialog();
        assertEquals("13900000301", ((TextView) call.findViewById(R.id.dialog_msg)).getText().toString());
        tap(call.findViewById(R.id.conner_sure));
        Intent dial = Host.startedElsewhere();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000301", dial.getDataString());

        Activity pay = tap(row("冯女士").findViewById(R.id.phone_linearLayout));
        assertTrue(pay instanceof PayDetailActivity);
        assertEquals("D2024070100302", pay.getIntent().getStringExtra("orderNo"));
    }

    @Test
    public void aListLeftWhileLoadingLoadsWhenShownAgain() {
        // 13800000001：新订单 孙女士、徐先生
        loggedInMain("13800000001");
        closeDialogs();
        // 网络慢：新订单的应答要 2 秒，用户不等它回来就切到"已处理"，再切回来
        Backend.answerLate("/order/findOrderList", 2_000);
        // 点"客户"标签后只过 0.3 秒（列表的请求已发出、还没回来），不像 tab() 那样等网络安静
        ((TabWidget) Host.current().findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        tap(find("已处理"));

        tap(find("新订单"));
        assertEquals(List.of("孙女士", "徐先生"), names());
    }

    @Test
    public void withNoCustomersTheAgentIsSentToGrabSome() {
        MainActivity main = loggedInMain("13800000302");
        closeDialogs();
        tab(2);
        assertTrue(find(shownCustomerPage(), "一个客户都没有！").isShown());

        tap(find(shownCustomerPage(), "马上去抢客户"));
        assertEquals(1, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    /** 一闪而过的提示框上的字：用户看到它，等它自己消失（它一秒后从计时线程关掉自己） */
    private static String confirmation() {
        String shown = ((TextView) dialog().findViewById(R.id.multiple_status_textView)).getText().toString();
        waitSeconds(2);
        assertNull(dialog());
        return shown;
    }

    /** 正显示的列表里已载入的客户，自上而下 */
    private static List<String> names() {
        return LeadSteps.names(shownCustomerPage().findViewById(R.id.listview));
    }

    /** 正显示的列表里该客户的一行 */
    private static View row(String name) {
        View row = find(shownCustomerPage(), name);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
