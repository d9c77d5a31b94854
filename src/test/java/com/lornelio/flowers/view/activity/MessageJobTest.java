package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.LoadMoreListView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.UserSteps.firstStartToLogin;
import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.swipeUp;
import static com.lornelio.flowers.view.activity.UserSteps.tab;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 系统消息：首页铃铛（登录后）打开消息列表，新的在前，翻到底加载下一页；展开一条，有配图的显示配图
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobTest {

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

    private static int count(LoadMoreListView list) {
        ListAdapter adapter = list.getAdapter();
        return ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount();
    }

    private static View row(LoadMoreListView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.title_textView);
            if (t != null && title.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("not on screen: " + title);
    }

    @Test
    public void homeBellPagesTheMessagesAndEachExpandsWithItsPicture() {
        loggedInMain("13800000001");

        Activity messages = tap(R.id.xiaoxi_img);

        assertTrue(messages instanceof MessageActivity);
        LoadMoreListView list = messages.findViewById(R.id.listview);
        assertEquals(15, count(list));
        TextView newest = list.getChildAt(0).findViewById(R.id.title_textView);
        assertEquals("您的实名认证已通过", newest.getText().toString());
        View withPicture = row(list, "六月活动预告");
        tap(withPicture.findViewById(R.id.sq_zk_layout));
        assertTrue(withPicture.findViewById(R.id.message_img).isShown());
        assertTrue(withPicture.findViewById(R.id.shou_qi_tv).isShown());
        tap(withPicture.findViewById(R.id.sq_zk_layout));
        assertFalse(withPicture.findViewById(R.id.message_img).isShown());
        View plain = row(list, "七月活动预告");
        tap(plain.findViewById(R.id.sq_zk_layout));
        assertTrue(plain.findViewById(R.id.shou_qi_tv).isShown());
        assertFalse(plain.findViewById(R.id.message_img).isShown());

        for (int i = 0; i < 20 && count(list) < 17; i++) {
            swipeUp(list);
        }
        assertEquals(17, count(list));
    }

    @Test
    public void guestTappingTheBellsIsSentToLogin() {
        firstStartToLogin();
        tap(R.id.skip_textView);

        assertTrue(tap(R.id.xiaoxi_img) instanceof LoginActivity);
    }
}
