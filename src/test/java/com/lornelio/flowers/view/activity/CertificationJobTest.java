package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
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

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.LeadSteps.flickUp;
import static com.lornelio.flowers.view.activity.UserSteps.dialog;
import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.tab;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static com.lornelio.flowers.view.activity.UserSteps.text;
import static com.lornelio.flowers.view.activity.UserSteps.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 实名/企业认证：从"我的"进认证页，拍身份证、读完使用必读、选区域、填公司、从相册选企业照片，提交后审核中
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationJobTest {

    /** 校验位正确的身份证号 */
    private static final String ID_CARD = "11010519491231002X";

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
    public void agentSubmitsCertificationAndItIsUnderReview() throws IOException {
        loggedInMain("13800000019");
        tab(3);
        assertTrue(tap(R.id.certification_tv) instanceof IdentityCertificationTwoActivity);

        // 个人信息：姓名、身份证号，三张身份证照片用相机拍
        tap(R.id.personal_information_authentication_layout);
        type(R.id.name_editText, "周杰");
        type(R.id.id_card_editText, ID_CARD);
        byte[] front = photo(1);
        camera(R.id.id_card_zheng_camera_imageView, front, R.id.id_card_zheng_alreadyload_frameLayout);
        camera(R.id.id_card_camera_imageView, photo(2), R.id.id_card_alreadyload_frameLayout);
        camera(R.id.hand_id_card_camera_imageView, photo(3), R.id.hand_id_card_alreadyload_frameLayout);
        tap(R.id.confirm_upload_textView);
        assertEquals("已完成", text(R.id.personal_information_authentication_tv));

        // 使用必读：四条都点"我遵守"
        tap(R.id.using_required_layout);
        tap(R.id.using_required_one_tv);
        tap(R.id.using_required_two_tv);
        tap(R.id.using_required_three_tv);
        tap(R.id.using_required_five_tv);
        tap(R.id.back);
        assertEquals("已完成", text(R.id.using_required_tv));

        // 中途离开，再进来时已做的还在
        tap(R.id.back);
        assertTrue(tap(dialog().findViewById(R.id.conner_sure)) instanceof MainActivity);
        tap(R.id.certification_tv);
        assertEquals("已完成", text(R.id.personal_information_authentication_tv));
        assertEquals("已完成", text(R.id.using_required_tv));

        // 所在区域：手动选
        tap(R.id.area_layout);
        // 先等定位有了结果（这里没有定位）
        waitUntil(() -> !Host.current().getString(R.string.cp_locating).equals(text(R.id.wei_zhi_tv)));
        tap(R.id.wei_zhi_tv);
        pick("上海市", "上海市", "浦东新区");
        tap(R.id.tijiao_textView);
        assertEquals("上海市,上海市,浦东新区", text(R.id.area_tv));

        // 公司信息
        tap(R.id.company_tv);
        type(R.id.company_name_editText, "上海安居金融信息服务有限公司");
        tap(R.id.company_quyu_tv);
        pick("上海市", "上海市", "徐汇区");
        type(R.id.company_address_editText, "漕溪北路88号");
        tap(R.id.submit_audit_textView);
        assertEquals("上海安居金融信息服务有限公司", text(R.id.company_tv));

        // 企业照片：五张从相册选
        tap(R.id.corporate_photos_layout);
        byte[] license = photo(8);
        gallery(R.id.business_card_imageView, photo(4));
        gallery(R.id.work_card_imageView, photo(5));
        gallery(R.id.contract_imageView, photo(6));
        gallery(R.id.logo_imageView, photo(7));
        gallery(R.id.business_license_imageView, license);
        tap(R.id.save_textView);
        assertEquals("已完成", text(R.id.corporate_photos_tv));

        // 提交：回到"我的"，显示认证中
        assertTrue(Host.current().findViewById(R.id.upload_textView).isEnabled());
        assertTrue(tap(R.id.upload_textView) instanceof MainActivity);
        assertEquals("认证中", text(R.id.mine_certification_status_textView));

        Map<String, String> record = Backend.lastAuthRecord("13800000019");
        assertEquals("2", record.get("status"));
        assertEquals("周杰", record.get("realName"));
        assertEquals(ID_CARD, record.get("idCard"));
        assertEquals("上海安居金融信息服务有限公司", record.get("enterpriseName"));
        assertEquals("上海市,上海市,徐汇区,漕溪北路88号", record.get("companyAddress"));
        assertEquals("上海市,上海市,浦东新区", record.get("userLocation"));
        assertArrayEquals(front, download(record.get("idCardFaceUrl")));
        assertArrayEquals(license, download(record.get("businessLicensePhoto")));

        // 再进认证页：审核中
        tap(R.id.certification_tv);
        assertTrue(Host.current().findViewById(R.id.layout_certification_ing).isShown());
    }

    @Test
    public void idCheckRefusesAWrongNumberAndConfirmWaitsForAllThreePhotos() throws IOException {
        toIdVerification("13800000021");
        type(R.id.name_editText, "郑伟");
        type(R.id.id_card_editText, ID_CARD);
        camera(R.id.id_card_zheng_camera_imageView, photo(1), R.id.id_card_zheng_alreadyload_frameLayout);
        camera(R.id.id_card_camera_imageView, photo(2), R.id.id_card_alreadyload_frameLayout);
        // 少一张手持照片：确认上传点不了
        assertFalse(Host.current().findViewById(R.id.confirm_upload_textView).isEnabled());
        camera(R.id.hand_id_card_camera_imageView, photo(3), R.id.hand_id_card_alreadyload_frameLayout);
        assertTrue(Host.current().findViewById(R.id.confirm_upload_textView).isEnabled());
        // 姓名删到只剩一个字：确认上传又点不了，补回后才行
        type(R.id.name_editText, "郑");
        assertFalse(Host.current().findViewById(R.id.confirm_upload_textView).isEnabled());
        type(R.id.name_editText, "郑伟");
        assertTrue(Host.current().findViewById(R.id.confirm_upload_textView).isEnabled());

        // 校验位不对的 18 位号码
        type(R.id.id_card_editText, "110105194912310021");
        Activity still = tap(R.id.confirm_upload_textView);

        assertTrue(still instanceof IdVerificationActivity);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoTooLargeForTheUploadServerIsRefused() throws IOException {
        toIdVerification("13800000021");
        type(R.id.name_editText, "郑伟");
        type(R.id.id_card_editText, ID_CARD);
        camera(R.id.id_card_zheng_camera_imageView, photo(1), R.id.id_card_zheng_alreadyload_frameLayout);
        camera(R.id.id_card_camera_imageView, photo(2), R.id.id_card_alreadyload_frameLayout);
        camera(R.id.hand_id_card_camera_imageView, largePhoto(), R.id.hand_id_card_alreadyload_frameLayout);

        Activity still = tap(R.id.confirm_upload_textView);

        assertTrue(still instanceof IdVerificationActivity);
        assertEquals("图片大小不能超过5M", ShadowToast.getTextOfLatestToast());
        tap(R.id.back);
        assertEquals("去上传", text(R.id.personal_information_authentication_tv));
    }

    @Test
    public void failedCertificationShowsTheServersReasonAndOffersToCertifyAgain() {
        loggedInMain("13800000020");
        tab(3);
        assertEquals("认证失败", text(R.id.mine_certification_status_textView));

        tap(R.id.certification_tv);

        assertTrue(Host.current().findViewById(R.id.layout_certification_fail).isShown());
        assertEquals("手持身份证照片不清晰，请重新拍摄上传", text(R.id.certification_fail_reason_textView));
        tap(R.id.again_certification_textView);
        assertTrue(Host.current().findViewById(R.id.layout_certification_info).isShown());
        assertEquals("去上传", text(R.id.personal_information_authentication_tv));
        // 各项都没做完：提交点不了
        assertFalse(Host.current().findViewById(R.id.upload_textView).isEnabled());
    }

    @Test
    public void certifiedAgentGoesFromCertificationToTheLeadsTab() {
        loggedInMain("13800000001");
        tab(3);
        tap(R.id.certification_tv);
        assertTrue(Host.current().findViewById(R.id.layout_certification_success).isShown());

        Activity main = tap(R.id.go_rob_order_textView);

        assertTrue(main instanceof MainActivity);
        assertEquals(1, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    /** 登录后从"我的"进认证页，再进个人信息认证 */
    private static void toIdVerification(String mobile) {
        loggedInMain(mobile);
        tab(3);
        tap(R.id.certification_tv);
        assertTrue(tap(R.id.personal_information_authentication_layout) instanceof IdVerificationActivity);
    }

    /** 一张照片（JPEG），n 不同则内容不同 */
    private static byte[] photo(int n) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(n * 30 % 256, 120, 200));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** 相机拍的大照片（细节多，JPEG 超过 5M） */
    private static byte[] largePhoto() throws IOException {
        BufferedImage image = new BufferedImage(3000, 2000, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(19);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, random.nextInt(0x1000000));
            }
        }
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionQuality(0.95f);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(ios);
            writer.write(null, new IIOImage(image, null, null), param);
        }
        writer.dispose();
        assertTrue(out.size() > 5 * 1024 * 1024);
        return out.toByteArray();
    }

    /** 点图片位、选"拍照"，相机应用把照片写到应用给的位置并答复，等照片显示出来 */
    private static void camera(int slot, byte[] jpeg, int shownWhenTaken) throws IOException {
        tap(slot);
        tap(dialog().findViewById(R.id.camera));
        Intent capture = Host.startedElsewhere();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
            out.write(jpeg);
        }
        Host.answer(capture, Activity.RESULT_OK, null);
        waitUntil(() -> Host.current().findViewById(shownWhenTaken).isShown());
    }

    /** 点图片位、选"从相册选择"，相册应用答复手机相册里的一张照片，等照片显示出来 */
    private static void gallery(int slot, byte[] jpeg) throws IOException {
        ImageView view = Host.current().findViewById(slot);
        Drawable before = view.getDrawable();
        tap(slot);
        tap(dialog().findViewById(R.id.photo));
        Intent pick = Host.startedElsewhere();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Host.answer(pick, Activity.RESULT_OK, new Intent().setData(inGallery(jpeg)));
        waitUntil(() -> view.getDrawable() != before);
    }

    /** 手机相册（媒体库）里的一张照片 */
    private static Uri inGallery(byte[] jpeg) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.nanoTime() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            out.write(jpeg);
        }
        return uri;
    }

    /** 在地区选择框里依次点省、市、区，不在眼前的先向上划出来（最多划 40 次） */
    private static void pick(String... labels) {
        for (String label : labels) {
            RecyclerView list = dialog().findViewById(R.id.city_choose_recyclerView);
            View item = null;
            for (int tries = 0; tries < 40 && item == null; tries++) {
                for (int i = 0; i < list.getChildCount() && item == null; i++) {
                    TextView t = list.getChildAt(i).findViewById(R.id.textview);
                    if (label.equals(t.getText().toString()) && t.getGlobalVisibleRect(new Rect())) {
                        item = list.getChildAt(i);
                    }
                }
                if (item == null) {
                    flickUp(list);
                }
            }
            assertTrue("选项里没有 " + label, item != null);
            tap(item);
        }
    }

    /** 有些结果不是马上到（后台压缩的照片、定位），人等着它出现在页面上 */
    private static void waitUntil(BooleanSupplier shown) {
        for (int i = 0; i < 50 && !shown.getAsBoolean(); i++) {
            Host.run();
        }
        assertTrue(shown.getAsBoolean());
    }

    private static byte[] download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
