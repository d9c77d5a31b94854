package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.utils.SaveImgUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.UserSteps.dialog;
import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.tab;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 有礼邀请：奖励金币和邀请人数（服务端按用邀请码注册的用户计）、活动规则、好友明细、带邀请链接二维码的海报并保存到相册
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationJobTest {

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
    public void promoteAndEarnShowsRewardsInviteesAndSavesTheQrPoster() throws Exception {
        MainActivity main = loggedInMain("13800000001");

        Activity invite = tap(main.findViewById(R.id.tuiguang_zhuanqian));

        assertTrue(invite instanceof InvitationPoliteActivity);
        // QXH001 带来 3 人：1 人已认证（第 1 档 10 金币）、1 人未认证、1 人认证中
        assertEquals("累计奖励：10金币", text(invite, R.id.cumulative_rewards_textview));
        assertEquals("3", text(invite, R.id.registered_number_textview));
        assertEquals("1", text(invite, R.id.certified_number_textview));
        assertEquals("2", text(invite, R.id.unauthorized_number_textview));
        assertEquals("邀请第1位好友完成认证，奖励10金币", text(invite, R.id.invitation_one_sample_textview));

        tap(R.id.activity_rules_img);
        Dialog rules = dialog();
        assertTrue(text(rules.findViewById(R.id.dialog_invitation_one_rules_textview)).startsWith("1. 好友通过您的邀请链接或邀请码注册"));
        tap(rules.findViewById(R.id.dialog_close_imageView));
        assertNull(dialog());

        tap(R.id.view_details_textview);
        ListView phones = dialog().findViewById(R.id.record_listview);
        assertEquals(2, phones.getChildCount());
        assertRow(phones, 0, "138****0201", "138****0202");
        assertRow(phones, 1, "", "138****0203");
        tap(dialog().findViewById(R.id.dialog_close_imageView));

        tap(R.id.immediately_invited_img);
        Dialog posterDialog = dialog();
        ImageView poster = posterDialog.findViewById(R.id.tt_img);
        Bitmap merged = awaitPicture(poster);
        // 服务端的海报底图，底部居中画上 600×600 的邀请链接二维码（本宿主的位图只记下画了什么，不画出像素）
        assertEquals("Bitmap (600 x 600) at (281,1081) with height=187 and width=187", shadowOf(merged).getDescription());

        tap(posterDialog.findViewById(R.id.tpbc_tv));

        assertEquals("成功保存到相册！", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(SaveImgUtil.IMGDIR).listFiles((dir, name) -> name.endsWith(".png"));
        assertNotNull(saved);
        Arrays.sort(saved);
        assertEquals(merged.getWidth(), BitmapFactory.decodeFile(saved[saved.length - 1].getPath()).getWidth());
    }

    @Test
    public void aFriendWhoRegistersWithTheCodeCountsAsAnUncertifiedInvitee() throws Exception {
        // 好友在自己的手机上用 10201 的邀请码 QXH201 注册
        friendRegisters("13900000301", "QXH201");

        loggedInMain("13800000201");
        tab(3);
        Activity invite = tap(R.id.invite_reward_tv);

        assertTrue(invite instanceof InvitationPoliteActivity);
        assertEquals("累计奖励：0金币", text(invite, R.id.cumulative_rewards_textview));
        assertEquals("1", text(invite, R.id.registered_number_textview));
        assertEquals("0", text(invite, R.id.certified_number_textview));
        assertEquals("1", text(invite, R.id.unauthorized_number_textview));
        tap(R.id.view_details_textview);
        assertRow(dialog().findViewById(R.id.record_listview), 0, "", "139****0301");
    }

    /** 另一部手机上的注册：取短信验证码，带邀请码登录 */
    private static void friendRegisters(String mobile, String inviteCode) throws Exception {
        post("http://api.example/user/sendVerifyCode", "mobile=" + mobile);
        post("http://api.example/base/login", "mobile=" + mobile + "&loginMethod=1&securityCode="
                + Backend.lastSmsCode(mobile) + "&inviteCode=" + inviteCode);
    }

    private static void post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /** 海报图由 Glide 在后台线程取来，再合上二维码：等到它换下布局里的图 */
    private static Bitmap awaitPicture(ImageView view) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            Drawable d = view.getDrawable();
            if (d instanceof BitmapDrawable && !shadowOf(((BitmapDrawable) d).getBitmap()).getDescription().contains("for resource:")) {
                return ((BitmapDrawable) d).getBitmap();
            }
            Host.run();
        }
        throw new AssertionError("海报没有显示");
    }

    private static void assertRow(ListView list, int row, String certified, String uncertified) {
        assertEquals(certified, text(list.getChildAt(row).findViewById(R.id.certified_textView)));
        assertEquals(uncertified, text(list.getChildAt(row).findViewById(R.id.unauthorized_textView)));
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }
}
