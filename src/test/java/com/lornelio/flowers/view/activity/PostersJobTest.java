package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lornelio.flowers.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.swipeLeft;
import static com.lornelio.flowers.view.activity.UserSteps.tab;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static com.lornelio.flowers.view.activity.UserSteps.text;
import static com.lornelio.flowers.view.activity.UserSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 展业工具：免费、会员海报两个分类，海报详情印着服务端保存的名片（可编辑），保存海报到相册；非会员用不了会员海报
 */
@RunWith(RobolectricTestRunner.class)
public class PostersJobTest {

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
    public void aVipAgentPutsHisEditedCardOnAMemberPosterAndSavesIt() {
        MainActivity main = loggedInMain("13800000001");

        Activity tools = tap(main.findViewById(R.id.zhanye_gongju));

        assertTrue(tools instanceof AcquisitionToolsActivity);
        AdapterView<?> free = posters(tools, 0);
        assertEquals("新春展业海报", name(free, 0));
        assertEquals("房贷专享海报", name(free, 1));
        assertEquals("车贷快批海报", name(free, 2));
        swipeLeft((ViewPager) tools.findViewById(R.id.viewpager));
        AdapterView<?> vip = posters(tools, 1);
        assertEquals("会员精选海报", name(vip, 0));
        assertTrue(vip.getChildAt(0).findViewById(R.id.poster_vip_imageView).isShown());

        Activity poster = tapItem(vip, 0);

        assertTrue(poster instanceof PostersDetailsActivity);
        assertEquals("会员精选海报", text(R.id.title_center));
        assertEquals("张伟", text(R.id.share_name_textView));
        assertEquals("13800000001", text(R.id.share_mobile_textView));

        assertTrue(tap(R.id.edit_card_textView) instanceof EditCardActivity);
        type(R.id.tianxei_xinxi_editText, "王经理");
        type(R.id.tel_editText, "13912345678");
        assertTrue(tap(R.id.submit_textView) instanceof PostersDetailsActivity);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("王经理", text(R.id.share_name_textView));
        assertEquals("13912345678", text(R.id.share_mobile_textView));

        tap(R.id.save_poster_textView);
        assertEquals("成功保存到相册！", ShadowToast.getTextOfLatestToast());

        // 服务端记着名片：再开另一张海报也印着它
        tap(R.id.back);
        assertTrue(tapItem(posters(tools, 1), 1) instanceof PostersDetailsActivity);
        assertEquals("王经理", text(R.id.share_name_textView));
    }

    @Test
    public void aMemberPosterRefusesAnAgentWhoIsNotVip() {
        loggedInMain("13800000201");
        tab(3);
        Activity tools = tap(R.id.acquisition_posters_tv);
        swipeLeft((ViewPager) tools.findViewById(R.id.viewpager));

        Activity still = tapItem(posters(tools, 1), 0);

        assertTrue(still instanceof AcquisitionToolsActivity);
        assertEquals("请开通会员使用", ShadowToast.getTextOfLatestToast());
    }

    /** 第 page 个分类页里的海报列表 */
    private static AdapterView<?> posters(Activity tools, int page) {
        View view = ((AppCompatActivity) tools).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page).getView();
        return view.findViewById(R.id.listview);
    }

    /** 手指点列表里的一项 */
    private static Activity tapItem(AdapterView<?> list, int position) {
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue(item.isShown());
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        return Host.run();
    }

    private static String name(AdapterView<?> list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.poster_name_textView)).getText().toString();
    }
}
