package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.lornelio.flowers.R;
import com.lornelio.flowers.view.base.DDApplication;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.UserSteps.back;
import static com.lornelio.flowers.view.activity.UserSteps.dialog;
import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.tab;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static com.lornelio.flowers.view.activity.UserSteps.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 个人信息：显示资料和业务城市；从相册换头像（服务器保存，回到"我的"显示新头像）；选城市改业务城市（服务器保存，再进来还是它）
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoJobTest {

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

    /** 一张小 PNG，相册里的照片 */
    private static byte[] photo() throws IOException {
        BufferedImage img = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 32; y++) {
                img.setRGB(x, y, 0xe63c3f);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** 设备的相册应用（应用请它选一张图片）：用户选了这张照片 */
    private static Activity galleryPicks(byte[] photo) {
        Activity app = Host.current();
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A77");
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photo));
        shadowOf(app).receiveResult(new Intent(Intent.ACTION_PICK).setType("image/*"), Activity.RESULT_OK, new Intent().setData(uri));
        return Host.run();
    }

    /** 等图片加载线程把图放上去 */
    private static Drawable loaded(ImageView view) {
        for (int i = 0; i < 50 && !(view.getDrawable() instanceof GlideDrawable); i++) {
            Host.run();
        }
        return view.getDrawable();
    }

    @Test
    public void agentChangesAvatarAndCityAndBothAreKept() throws IOException {
        loggedInMain("13800000001");
        tab(3);

        Activity info = tap(R.id.information_linearLayout);

        assertTrue(info instanceof PersonalInfoActivity);
        assertEquals("13800000001", text(R.id.mobile_textView));
        assertEquals("张伟", text(R.id.real_name_textView));
        assertEquals("已认证", text(R.id.certification_textView));
        assertEquals("北京安信金融服务有限公司", text(R.id.company_textView));
        assertEquals("会员（2099-12-31到期）", text(R.id.vip_textView));
        assertEquals("北京", text(R.id.city_textView));

        tap(R.id.head_layout);
        tap(dialog().findViewById(R.id.photo));
        byte[] photo = photo();
        galleryPicks(photo);
        for (int i = 0; i < 10 && ((DDApplication) RuntimeEnvironment.getApplication()).getUser_icon().isEmpty(); i++) {
            Host.run();
        }
        String avatar = ((DDApplication) RuntimeEnvironment.getApplication()).getUser_icon();
        try (InputStream served = new URL(avatar).openStream()) {
            assertArrayEquals(photo, served.readAllBytes());
        }

        Activity cities = tap(R.id.city_layout);
        assertTrue(cities instanceof CityListSelectActivity);
        GridView hot = cities.findViewById(R.id.header_hotcity_gridView);
        tap(hot.getChildAt(1).findViewById(R.id.tv_hot_city_name));
        assertTrue(tap(R.id.title_right) instanceof PersonalInfoActivity);
        assertEquals("上海", text(R.id.city_textView));

        Activity main = back();
        assertTrue(main instanceof MainActivity);
        assertTrue(loaded((ImageView) main.findViewById(R.id.mine_head_circleImageView)) instanceof GlideDrawable);
        tap(R.id.information_linearLayout);
        assertEquals("上海", text(R.id.city_textView));
    }
}
