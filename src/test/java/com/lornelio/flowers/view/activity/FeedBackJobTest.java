package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lornelio.flowers.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.tab;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static com.lornelio.flowers.view.activity.UserSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 意见反馈（"我的"→ 反馈与帮助）和帮助中心（设置 → 帮助中心，可展开的常见问题）
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackJobTest {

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
    public void feedbackIsKeptAndTheFaqExpands() {
        MainActivity main = loggedInMain("13800000001");
        tab(3);
        assertTrue(tap(R.id.help_tv) instanceof FeedBackActivity);
        type(R.id.input_editText, "希望增加按城市筛选客户的功能");

        assertEquals(main, tap(R.id.confirm_textView));

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("希望增加按城市筛选客户的功能"), Backend.feedbacks("13800000001"));
        tap(R.id.setting_img);
        Activity help = tap(R.id.setting_feedback_linearLayout);
        assertTrue(help instanceof HelpActivity);
        ExpandableListView list = help.findViewById(R.id.expand_listView);
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());
        TextView first = list.getChildAt(0).findViewById(R.id.expand_group_textView);
        assertEquals("如何抢单？", first.getText().toString());
        // 手指点在列表第一行：列表把点按交给它的条目点击处理
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        Host.run();
        assertTrue(list.isGroupExpanded(0));
        TextView answer = list.getChildAt(1).findViewById(R.id.expand_child_textView);
        assertEquals("完成实名认证后，在淘单页选择客户，点击抢单并支付金币即可获得客户联系方式。", answer.getText().toString());
    }

    @Test
    public void emptyFeedbackCannotBeSent() {
        loggedInMain("13800000001");
        tab(3);
        Activity feedback = tap(R.id.help_tv);
        assertFalse(feedback.findViewById(R.id.confirm_textView).isEnabled());

        type(R.id.input_editText, "   ");

        assertFalse(feedback.findViewById(R.id.confirm_textView).isEnabled());
    }
}
