/*
 * Collects a real name, an ID card number and three photos tagged "1", "2" and "3", uploads the
 * photos in one request, and passes the returned URLs and typed values on before closing. Each
 * photo click opens an UploadImageDialog with a TakePhoto tagged for its slot. takeSuccess stores
 * the compressed file and an upload name under that tag, then shows a preview after a short delay.
 * setUploadClickable enables confirm only once both text fields pass its checks and all three tags
 * are filled. Confirm validates the number, sends the stored files in tag order, maps the returned
 * URL list back onto tags, and out() publishes the result through EventBus.
 */
package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.MessageEvent;
import com.lornelio.flowers.bean.ProtocolImage;
import com.lornelio.flowers.dialog.UploadImageDialog;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.takephoto.app.TakePhoto;
import com.lornelio.flowers.takephoto.model.TResult;
import com.lornelio.flowers.takephoto.permission.InvokeListener;
import com.lornelio.flowers.tools.DDLog;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.IDCardUtils;
import com.lornelio.flowers.utils.IdentitySetAndGetValue;
import com.lornelio.flowers.utils.PhoneInfo;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.lornelio.flowers.widget.RoundImage.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FastCallback;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own take-photo result listener. The three tagged slots share the path fields and
 * maps declared below.
 */
public class IdVerificationActivity extends TakePhotoActivity implements TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.name_editText)
    EditText nameeditText;
    @BindView(R.id.id_card_editText)
    EditText idcardeditText;
    @BindView(R.id.id_card_zheng_camera_imageView)
    ImageView idcardzhengcameraimageView;
    @BindView(R.id.id_card_zheng_frameLayout)
    FrameLayout idcardzhengframeLayout;
    @BindView(R.id.id_card_zheng_load_roundedImageView)
    RoundedImageView idcardzhengloadroundedImageView;
    @BindView(R.id.id_card_zheng_again_imageView)
    TextView idcardzhengagainimageView;
    @BindView(R.id.id_card_zheng_alreadyload_frameLayout)
    FrameLayout idcardzhengalreadyload_frameLayout;
    @BindView(R.id.id_card_camera_imageView)
    ImageView idcardcameraimageView;
    @BindView(R.id.id_card_unload_frameLayout)
    FrameLayout idcardunloadframeLayout;
    @BindView(R.id.id_card_load_roundedImageView)
    RoundedImageView idcardloadroundedImageView;
    @BindView(R.id.id_card_again_imageView)
    TextView idcardagainimageView;
    @BindView(R.id.id_card_alreadyload_frameLayout)
    FrameLayout idcardalreadyloadframeLayout;
    @BindView(R.id.hand_id_card_camera_imageView)
    ImageView handidcardcameraimageView;
    @BindView(R.id.hand_id_card_frameLayout)
    FrameLayout handidcardframeLayout;
    @BindView(R.id.hand_id_card_roundedImageView)
    RoundedImageView handidcardroundedImageView;
    @BindView(R.id.hand_id_card_tv)
    TextView handidcardtv;
    @BindView(R.id.hand_id_card_alreadyload_frameLayout)
    FrameLayout handidcardalreadyloadframeLayout;
    @BindView(R.id.confirm_upload_textView)
    TextView confirmuploadtextView;

    /**
     * Compressed file path for each slot. It is empty until takeSuccess fills it, and the delayed
     * preview Runnable reads it.
     */
    private String id_card_zheng_image_path = "";
    private String id_card_fan_image_path = "";
    private String hand_id_card_image_path = "";
    private MyHandler mHandler;
    private IdentitySetAndGetValue identitySetAndGetValue;

    /**
     * Uploaded URLs keyed by tag "1" to "3", filled from a successful upload response and read by
     * out(). Entries are never removed, so a tag keeps its last URL across uploads.
     */
    private HashMap<String, String> filesUrl = new HashMap<>();
    /**
     * Captured file per tag. A retake replaces the entry for that tag, so the size is at most 3,
     * and size 3 means every slot has a photo.
     */
    private LinkedHashMap<String, File> linkedHashMap_file = new LinkedHashMap<>();
    /**
     * Upload name per tag: the value from PhoneInfo.getuuid(32) followed by the file path. It is
     * written alongside linkedHashMap_file for the same tag in takeSuccess.
     */
    private LinkedHashMap<String, String> linkedHashMap_fileName = new LinkedHashMap<>();
    private UploadImageDialog uploadImageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView and before initView and setListener,
        // because both of those use the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_verification);
        ButterKnife.bind(this);
        initView();
        initData();
        setListener();
    }

    private void initView() {
        titleCenter.setText("身份证验证");
    }

    private void initData() {
        // Used only for postDelayed in takeSuccess. A no-argument Handler uses the looper of the
        // thread that creates it, here the main thread, so the delayed preview runs there.
        mHandler = new MyHandler();
        identitySetAndGetValue = new IdentitySetAndGetValue(this);

    }

    private void setListener() {
        back.setOnClickListener(click);
        idcardzhengcameraimageView.setOnClickListener(click);
        idcardzhengagainimageView.setOnClickListener(click);
        idcardcameraimageView.setOnClickListener(click);
        idcardagainimageView.setOnClickListener(click);
        handidcardcameraimageView.setOnClickListener(click);
        handidcardtv.setOnClickListener(click);
        confirmuploadtextView.setOnClickListener(click);
        nameeditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the name re-checks whether confirm can be enabled.
                setUploadClickable();
            }
        });
        idcardeditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button state is refreshed only while the trimmed number has at least 2
                // characters. With 0 or 1 characters this listener leaves the button as it was.
                if (idcardeditText.getText().toString().trim().length() >= 2) {
                    setUploadClickable();
                }
            }
        });
    }

    /**
     * One shared listener routes by view id. The camera icon and the retake view of each slot open
     * the same dialog.
     */
    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.id_card_zheng_camera_imageView:
                case R.id.id_card_zheng_again_imageView://身份证正面上传
                    if (!IdVerificationActivity.this.isFinishing()) {
                        // getTakePhoto("1") ties the capture result to tag "1", which takeSuccess
                        // uses to pick the slot. Each click builds a new dialog and replaces the
                        // previous reference.
                        uploadImageDialog = new UploadImageDialog(IdVerificationActivity.this,
                                getTakePhoto("1"), 1, false);
                        uploadImageDialog.show();
                    }
                    break;
                case R.id.id_card_camera_imageView:
                case R.id.id_card_again_imageView://身份证反面上传
                    if (!IdVerificationActivity.this.isFinishing()) {
                        uploadImageDialog = new UploadImageDialog(IdVerificationActivity.this,
                                getTakePhoto("2"), 1, false);
                        uploadImageDialog.show();
                    }
                    break;
                case R.id.hand_id_card_camera_imageView:
                case R.id.hand_id_card_tv://手持身份证上传
                    if (!IdVerificationActivity.this.isFinishing()) {
                        uploadImageDialog = new UploadImageDialog(IdVerificationActivity.this,
                                getTakePhoto("3"), 1, false);
                        uploadImageDialog.show();
                    }
                    break;
                case R.id.confirm_upload_textView://点击确认上传
                    //验证数据
                    String idcard = idcardeditText.getText().toString();
                    // Two checks share one message. The length must be exactly 15 or 18 (a
                    // 17-character entry fails here), and then IDCardUtils.isRealIDCard must
                    // accept the number.
                    if (idcard.length() != 18 && idcard.length() != 15) {
                        DDToast.makeText(IdVerificationActivity.this, "请输入正确的身份证号");
                        return;
                    } else if (!IDCardUtils.isRealIDCard(IdVerificationActivity.this, idcard)) {
                        DDToast.makeText(IdVerificationActivity.this, "请输入正确的身份证号");
                        return;
                    } else {
                        // With no captured files nothing is uploaded, and out() runs with whatever
                        // URLs filesUrl already holds.
                        if (linkedHashMap_file.size() <= 0) {
                            out(filesUrl);
                        } else {
                            showLoading();
                            // Files are re-keyed by upload name and inserted in tag order 1, 2, 3,
                            // the order onResponse uses to assign returned URLs. If two names were
                            // equal, the later put would replace the earlier entry and fewer files
                            // would be sent.
                            LinkedHashMap<String, File> linkedHashMap = new LinkedHashMap<>();
                            if (linkedHashMap_file.containsKey("1")) {
                                linkedHashMap.put(linkedHashMap_fileName.get("1"), linkedHashMap_file.get("1"));
                            }
                            if (linkedHashMap_file.containsKey("2")) {
                                linkedHashMap.put(linkedHashMap_fileName.get("2"), linkedHashMap_file.get("2"));
                            }
                            if (linkedHashMap_file.containsKey("3")) {
                                linkedHashMap.put(linkedHashMap_fileName.get("3"), linkedHashMap_file.get("3"));
                            }
                            statUpload(linkedHashMap);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends all given files in one multipart POST to UPLOAD_MULT_IMAGE, with parameters built by
     * HttpTools.Params from an empty map. The loading indicator started by the caller is dismissed
     * on both the error path and the response path.
     */
    private void statUpload(Map<String, File> map) {
        Map<String, String> params = new HashMap<>();
        PostFormBuilder builder = OkHttpUtils.post().tag(this);
        builder.params(HttpTools.Params(IdVerificationActivity.this, params));
        builder
                .filesUnkey("file", map)
                .url(InterFaceConst.UPLOAD_MULT_IMAGE)
                .build()
                .execute(new FastCallback<ProtocolImage>(new FastJsonSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures go to ErrorHelper with the request id and the exception
                        // message. filesUrl is left unchanged and the screen stays open.
                        dismissLoading();
                        ErrorHelper.getMessage(id, e.getMessage(), IdVerificationActivity.this);
                    }

                    @Override
                    public void onResponse(ProtocolImage response, int id) {
                        dismissLoading();
                        // A null response does nothing further. A result other than the string
                        // "200" shows the server message, and only a "200" result stores URLs and
                        // continues to out().
                        if (response != null) {
                            if ("200".equals(response.result)) {
                                // URLs are matched by position to the captured tags, lowest tag
                                // first. For example, with tags "1" and "3" captured and two URLs
                                // returned, url[0] goes to "1" and url[1] to "3". A list size
                                // other than 1, 2 or 3 stores nothing, but out() still runs.
                                if (response.url.size() == 1) {
                                    if (linkedHashMap_file.containsKey("1")) {
                                        filesUrl.put("1", response.url.get(0));
                                    } else if (linkedHashMap_file.containsKey("2")) {
                                        filesUrl.put("2", response.url.get(0));
                                    } else if (linkedHashMap_file.containsKey("3")) {
                                        filesUrl.put("3", response.url.get(0));
                                    }
                                } else {
                                    if (response.url.size() == 2) {
                                        if (linkedHashMap_file.containsKey("1") && linkedHashMap_file.containsKey("2")) {
                                            filesUrl.put("1", response.url.get(0));
                                            filesUrl.put("2", response.url.get(1));
                                        } else if (linkedHashMap_file.containsKey("1") && linkedHashMap_file.containsKey("3")) {
                                            filesUrl.put("1", response.url.get(0));
                                            filesUrl.put("3", response.url.get(1));
                                        } else if (linkedHashMap_file.containsKey("2") && linkedHashMap_file.containsKey("3")) {
                                            filesUrl.put("2", response.url.get(0));
                                            filesUrl.put("3", response.url.get(1));
                                        }
                                    } else {
                                        // Three URLs are assigned straight to tags 1, 2 and 3,
                                        // without checking which tags are present.
                                        if (response.url.size() == 3) {
                                            filesUrl.put("1", response.url.get(0));
                                            filesUrl.put("2", response.url.get(1));
                                            filesUrl.put("3", response.url.get(2));
                                        }
                                    }
                                }
                                out(filesUrl);
                            } else {
                                DDToast.makeText(IdVerificationActivity.this, response.message);
                            }
                        }
                    }
                });
    }

    @Override
    public void takeSuccess(final TResult result) {
        // Only the first image in the result is used, through its compressed path. A retake for
        // the same tag overwrites the stored path, file and name.
        if (result.tag.equals("1")) {
            id_card_zheng_image_path = result.getImages().get(0).getCompressPath();
            linkedHashMap_file.put("1", new File(id_card_zheng_image_path));
            linkedHashMap_fileName.put("1", PhoneInfo.getuuid(32) + id_card_zheng_image_path);
        } else if (result.tag.equals("2")) {
            id_card_fan_image_path = result.getImages().get(0).getCompressPath();
            linkedHashMap_file.put("2", new File(id_card_fan_image_path));
            linkedHashMap_fileName.put("2", PhoneInfo.getuuid(32) + id_card_fan_image_path);
        } else if (result.tag.equals("3")) {
            hand_id_card_image_path = result.getImages().get(0).getCompressPath();
            linkedHashMap_file.put("3", new File(hand_id_card_image_path));
            linkedHashMap_fileName.put("3", PhoneInfo.getuuid(32) + hand_id_card_image_path);
        }
        // The preview and the visibility swap run 200 ms later through mHandler. The isDestroy
        // check guards only the Glide load; the visibility changes run regardless.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (result.tag.equals("1")) {
                    if (!isDestroy(IdVerificationActivity.this)) {
                        Glide.with(IdVerificationActivity.this).load(id_card_zheng_image_path).dontAnimate().into(idcardzhengloadroundedImageView);
                    }
                    // Showing the loaded frame and hiding the empty one switches the slot from the
                    // camera prompt to the preview with its retake view.
                    idcardzhengalreadyload_frameLayout.setVisibility(View.VISIBLE);
                    idcardzhengframeLayout.setVisibility(View.GONE);
                } else if (result.tag.equals("2")) {
                    if (!isDestroy(IdVerificationActivity.this)) {
                        Glide.with(IdVerificationActivity.this).load(id_card_fan_image_path).dontAnimate().into(idcardloadroundedImageView);
                    }
                    idcardalreadyloadframeLayout.setVisibility(View.VISIBLE);
                    idcardunloadframeLayout.setVisibility(View.GONE);
                } else if (result.tag.equals("3")) {
                    if (!isDestroy(IdVerificationActivity.this)) {
                        Glide.with(IdVerificationActivity.this).load(hand_id_card_image_path).dontAnimate().into(handidcardroundedImageView);
                    }
                    handidcardalreadyloadframeLayout.setVisibility(View.VISIBLE);
                    handidcardframeLayout.setVisibility(View.GONE);
                }
                DDLog.e("info", "image_type:" + result.tag + "=====filesUrl.size():" + filesUrl.size());
                // Re-checked here because this photo may be the third one needed to enable
                // confirm.
                setUploadClickable();
            }
        }, 200);
    }

    /**
     * Enables confirm only when the trimmed name has at least 2 characters, the untrimmed number
     * has exactly 15 or 18 characters, and both maps hold 3 entries. For example, the name "ab"
     * with an 18-character number and two photos stays disabled, and a third photo enables it. The
     * background drawable is swapped to match the enabled state.
     */
    private void setUploadClickable() {
        String name = nameeditText.getText().toString();
        String idcard = idcardeditText.getText().toString();
        if (name.trim().length() < 2 || (idcard.length() != 18 && idcard.length() != 15)||linkedHashMap_file.size() < 3 || linkedHashMap_fileName.size() < 3 || name == null || idcard == null || TextUtils.isEmpty
                (name) || TextUtils.isEmpty(idcard)) {
            confirmuploadtextView.setEnabled(false);
            confirmuploadtextView.setBackground(getResources().getDrawable(R.drawable.circle_red_unclick_button));
        } else {
            confirmuploadtextView.setEnabled(true);
            confirmuploadtextView.setBackground(getResources().getDrawable(R.drawable.circle_red_button));
        }
    }

    /**
     * Adds no message handling of its own. Being static, it holds no implicit reference to the
     * activity.
     */
    private static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Copies a URL onto ac only for each tag present in filesUrl, so a missing tag leaves that
     * field of ac as it was. The name and number are stored both through IdentitySetAndGetValue
     * and on ac. A MessageEvent carrying "IdentityCertificationTwoActivity" is then posted before
     * exit() is called.
     */
    private void out(HashMap<String, String> filesUrl) {
        //传值回去赋值刷新界面提交数据
        if (filesUrl.containsKey("1")) {
            ac.idCardFaceUrl = filesUrl.get("1");
        }
        if (filesUrl.containsKey("2")) {
            ac.idCardBackUrl = filesUrl.get("2");
        }
        if (filesUrl.containsKey("3")) {
            ac.faceVideoUrl = filesUrl.get("3");
        }
        String name = nameeditText.getText().toString();
        String idcard = idcardeditText.getText().toString();
        identitySetAndGetValue.setrealName(name);
        identitySetAndGetValue.setidCard(idcard);
        ac.realName = name;
        ac.idCard = idcard;
        EventBus.getDefault().post(new MessageEvent("IdentityCertificationTwoActivity"));
        exit();
    }
}
