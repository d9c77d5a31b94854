package com.lornelio.flowers.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolImage;
import com.lornelio.flowers.dialog.UploadImageDialog;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.takephoto.model.TResult;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.PhoneInfo;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 企业照片：1名片，2工牌，3合同签约照，4公司logo照，5营业执照；上传后把图片链接返回认证页
 */
public class CorporatePhotosActivity extends TakePhotoActivity {

    private static final String[] KEYS = {"1", "2", "3", "4", "5"};
    private static final int[] IMAGE_IDS = {R.id.business_card_imageView, R.id.work_card_imageView,
            R.id.contract_imageView, R.id.logo_imageView, R.id.business_license_imageView};

    private ImageView back;
    private TextView titleCenter;
    private ImageView[] photoImageViews = new ImageView[KEYS.length];
    private TextView saveTextView;

    private HashMap<String, String> filesUrl = new HashMap<>();//图片链接
    private LinkedHashMap<String, File> linkedHashMap_file = new LinkedHashMap<>();//新选的图片文件
    private boolean isAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corporate_photos);
        initView();
        initData();
        setListener();
    }

    private void initView() {
        back = findViewById(R.id.back);
        titleCenter = findViewById(R.id.title_center);
        saveTextView = findViewById(R.id.save_textView);
        for (int i = 0; i < KEYS.length; i++) {
            photoImageViews[i] = findViewById(IMAGE_IDS[i]);
        }
        titleCenter.setText("企业照片");
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getSerializable("filesUrl") != null) {
            filesUrl = new HashMap<>((HashMap<String, String>) bundle.getSerializable("filesUrl"));
        }
        isAuth = "1".equals(ac.getIsAuth());
        if (isAuth) {//已认证，只能查看
            String[] urls = {ac.businessCardUrl, ac.workCardUrl, ac.contractsignatureUrl, ac.logophotoUrl, ac.businesslicenseUrl};
            for (int i = 0; i < KEYS.length; i++) {
                if (!StringCheck.StringNull(urls[i])) {
                    filesUrl.put(KEYS[i], urls[i]);
                }
            }
            saveTextView.setEnabled(false);
            saveTextView.setBackgroundResource(R.drawable.circle_red_unclick_button);
        }
        for (int i = 0; i < KEYS.length; i++) {
            if (filesUrl.containsKey(KEYS[i])) {
                Glide.with(this).load(filesUrl.get(KEYS[i])).placeholder(R.mipmap.default_banner_bg).dontAnimate().into(photoImageViews[i]);
            }
        }
    }

    private void setListener() {
        back.setOnClickListener(click);
        saveTextView.setOnClickListener(click);
        for (ImageView imageView : photoImageViews) {
            imageView.setOnClickListener(click);
        }
    }

    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            if (v.getId() == R.id.back) {
                exit();
            } else if (v.getId() == R.id.save_textView) {
                if (linkedHashMap_file.size() > 0) {
                    showLoading();
                    startUpload();
                } else if (filesUrl.size() > 0) {
                    out();
                } else {
                    DDToast.makeText(CorporatePhotosActivity.this, "请上传企业照片");
                }
            } else if (!isAuth && !isFinishing()) {
                for (int i = 0; i < KEYS.length; i++) {
                    if (v.getId() == IMAGE_IDS[i]) {
                        new UploadImageDialog(CorporatePhotosActivity.this, getTakePhoto(KEYS[i]), 1, true).show();
                        break;
                    }
                }
            }
        }
    };

    @Override
    public void takeSuccess(TResult result) {
        if (result.getImages() == null || result.getImages().size() == 0) {
            return;
        }
        String path = result.getImages().get(0).getCompressPath();
        for (int i = 0; i < KEYS.length; i++) {
            if (KEYS[i].equals(result.tag)) {
                linkedHashMap_file.put(KEYS[i], new File(path));
                if (!isDestroy(this)) {
                    Glide.with(this).load(path).placeholder(R.mipmap.default_banner_bg).dontAnimate().into(photoImageViews[i]);
                }
                break;
            }
        }
    }

    /**
     * 上传新选的照片，返回的链接与上传顺序一致
     */
    private void startUpload() {
        final List<String> keys = new ArrayList<>(linkedHashMap_file.keySet());
        Map<String, File> files = new LinkedHashMap<>();
        for (String key : keys) {
            File file = linkedHashMap_file.get(key);
            files.put(PhoneInfo.getuuid(32) + file.getAbsolutePath(), file);
        }
        OkHttpUtils.post().tag(this).params(HttpTools.Params(this, new HashMap<String, String>()))
                .filesUnkey("file", files).url(InterFaceConst.UPLOAD_MULT_IMAGE).build()
                .execute(new FastCallback<ProtocolImage>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ErrorHelper.getMessage(id, e.getMessage(), CorporatePhotosActivity.this);
                    }

                    @Override
                    public void onResponse(ProtocolImage response, int id) {
                        dismissLoading();
                        if (response == null) {
                            return;
                        }
                        if ("200".equals(response.result) && response.url != null && response.url.size() == keys.size()) {
                            for (int i = 0; i < keys.size(); i++) {
                                filesUrl.put(keys.get(i), response.url.get(i));
                            }
                            linkedHashMap_file.clear();
                            out();
                        } else {
                            DDToast.makeText(CorporatePhotosActivity.this, StringCheck.StringNull(response.message) ? "上传失败，请重试" : response.message);
                        }
                    }
                });
    }

    /**
     * 返回图片链接，五张齐全才算完成
     */
    private void out() {
        boolean complete = true;
        for (String key : KEYS) {
            if (StringCheck.StringNull(filesUrl.get(key))) {
                complete = false;
                break;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("is_corporate_photos", complete);
        Bundle bundle = new Bundle();
        bundle.putSerializable("linkedHashMap_url", filesUrl);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        exit();
    }
}
