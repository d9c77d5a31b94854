/*
 * Lets the user choose or shoot two qualification images, keyed "1" for the practising certificate
 * and "2" for the business card, preview them, and upload them together. onCreate binds the views,
 * then initData fills the preview slots from one of two sources: the application's stored URLs
 * when the user is already authorised, or a "filesUrl" map passed in the launching Intent.
 * takeSuccess records each chosen image's compressed file under its key. The upload button sends
 * those files as one multipart request, merges the returned URLs into filesUrl, and hands them
 * back through setResult. The strings "1" and "2" tie together the photo tag, the three maps and
 * the returned URL map.
 */
package com.lornelio.flowers.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.lornelio.flowers.view.base.DDApplication;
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

//上传资质
public class UploadProfessionActivity extends TakePhotoActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.work_card_camera_imageView)
    ImageView workCardCameraImageView;
    @BindView(R.id.work_card_unload_frameLayout)
    FrameLayout workCardUnloadFrameLayout;
    @BindView(R.id.work_card_load_roundedImageView)
    ImageView workCardLoadRoundedImageView;
    @BindView(R.id.work_card_again_imageView)
    TextView workCardAgainImageView;
    @BindView(R.id.work_card_alreadyload_frameLayout)
    FrameLayout workCardAlreadyloadFrameLayout;
    @BindView(R.id.visiting_card_camera_imageView)
    ImageView visitingCardCameraImageView;
    @BindView(R.id.visiting_card_unload_frameLayout)
    FrameLayout visitingCardUnloadFrameLayout;
    @BindView(R.id.visiting_card_load_roundedImageView)
    RoundedImageView visitingCardLoadRoundedImageView;
    @BindView(R.id.visiting_card_again_imageView)
    TextView visitingCardAgainImageView;
    @BindView(R.id.visiting_card_alreadyload_frameLayout)
    FrameLayout visitingCardAlreadyloadFrameLayout;
    @BindView(R.id.upload_textView)
    TextView uploadTextView;

    /**
     * Application object; initData reads its auth flag and its stored certificate and card URLs
     * from it.
     */
    private DDApplication ac;
    /**
     * Used only to post the delayed preview refresh in takeSuccess; it never receives messages.
     */
    private MyHandler mHandler;

    private UploadImageDialog uploadImageDialog;

    /**
     * Compressed local path of the latest chosen certificate image, empty until one is taken; the
     * delayed preview and the button-enable check both read it.
     */
    private String work_card_image_path = "";
    private String visiting_card_image_path = "";

    /**
     * URLs already on the server, by key; replaced by the Intent's map when one is passed, merged
     * with upload results, and returned to the caller by out.
     */
    private HashMap<String, String> filesUrl = new HashMap<>();//图片链接，接口：1执业证，2名片

    /**
     * Files chosen in this session that still need uploading; a non-empty map makes the upload
     * button send a request instead of just closing.
     */
    private LinkedHashMap<String, File> linkedHashMap_file = new LinkedHashMap<>();//图片文件，接口：1执业证，2名片
    /**
     * Part name for each file, built in takeSuccess as PhoneInfo.getuuid(32) followed by the local
     * path; used as the key of the multipart file map.
     */
    private LinkedHashMap<String, String> linkedHashMap_fileName = new LinkedHashMap<>();//图片名字，接口：1执业证，2名片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_profession);
        // Binding must run before initView, initData and setListener, because all three
        // dereference the bound view fields.
        ButterKnife.bind(this);
        initView();
        initData();
        setListener();
    }

    private void initView() {
        titleCenter.setText(getResources().getString(R.string.profession_upload));
    }

    private void initData() {
        mHandler = new MyHandler();
        ac = (DDApplication) getApplication();

        // The extras, or the "filesUrl" entry in them, may be absent, so the map falls back to
        // empty and the size() checks below never see null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            filesUrl = (HashMap<String, String>) bundle.getSerializable("filesUrl");
            if (filesUrl == null) {
                filesUrl = new HashMap<>();
            }
        }

        // Already authorised: show the stored URLs, hide both retake buttons and disable upload,
        // so nothing can be changed.
        if ("1".equals(ac.getIsAuth())) {//判断是否认证
            Glide.with(this).load(ac.workCardUrl).placeholder(R.mipmap.default_banner_bg).into(workCardLoadRoundedImageView);
            workCardAlreadyloadFrameLayout.setVisibility(View.VISIBLE);
            workCardUnloadFrameLayout.setVisibility(View.GONE);
            workCardAgainImageView.setVisibility(View.GONE);

            Glide.with(this).load(ac.businessCardUrl).placeholder(R.mipmap.default_banner_bg).dontAnimate().into(visitingCardLoadRoundedImageView);
            visitingCardAlreadyloadFrameLayout.setVisibility(View.VISIBLE);
            visitingCardUnloadFrameLayout.setVisibility(View.GONE);
            visitingCardAgainImageView.setVisibility(View.GONE);

            uploadTextView.setEnabled(false);
            uploadTextView.setBackground(getResources().getDrawable(R.drawable.circle_red_unclick_button));

        } else {//未认证
            // Any prior URL enables the button; pressing it without new picks only calls exit(),
            // which leaves the caller's URLs as they were.
            if (filesUrl.size() > 0) {//判断是否有图片链接
                uploadTextView.setEnabled(true);
                uploadTextView.setBackground(getResources().getDrawable(R.drawable.circle_red_button));

                // Example: {"1": a, "2": b} shows both slots, {"2": b} shows only the card slot,
                // and an empty map leaves both slots and the button as the layout set them.
                if (filesUrl.size() == 2) {
                    Glide.with(this).load(filesUrl.get("1")).placeholder(R.mipmap.default_banner_bg).into(workCardLoadRoundedImageView);
                    workCardAlreadyloadFrameLayout.setVisibility(View.VISIBLE);
                    workCardUnloadFrameLayout.setVisibility(View.GONE);
                    workCardAgainImageView.setVisibility(View.VISIBLE);

                    Glide.with(this).load(filesUrl.get("2")).placeholder(R.mipmap.default_banner_bg).dontAnimate().into(visitingCardLoadRoundedImageView);
                    visitingCardAlreadyloadFrameLayout.setVisibility(View.VISIBLE);
                    visitingCardUnloadFrameLayout.setVisibility(View.GONE);
                    visitingCardAgainImageView.setVisibility(View.VISIBLE);

                } else if (filesUrl.size() == 1) {
                    if (filesUrl.containsKey("1")) {
                        Glide.with(this).load(filesUrl.get("1")).placeholder(R.mipmap.default_banner_bg).into(workCardLoadRoundedImageView);
                        workCardAlreadyloadFrameLayout.setVisibility(View.VISIBLE);
                        workCardUnloadFrameLayout.setVisibility(View.GONE);
                        workCardAgainImageView.setVisibility(View.VISIBLE);

                    } else if (filesUrl.containsKey("2")) {
                        Glide.with(this).load(filesUrl.get("2")).placeholder(R.mipmap.default_banner_bg).dontAnimate().into(visitingCardLoadRoundedImageView);
                        visitingCardAlreadyloadFrameLayout.setVisibility(View.VISIBLE);
                        visitingCardUnloadFrameLayout.setVisibility(View.GONE);
                        visitingCardAgainImageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    private void setListener() {
        back.setOnClickListener(click);
        workCardCameraImageView.setOnClickListener(click);
        workCardAgainImageView.setOnClickListener(click);
        visitingCardCameraImageView.setOnClickListener(click);
        visitingCardAgainImageView.setOnClickListener(click);
        uploadTextView.setOnClickListener(click);
    }

    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;

                case R.id.upload_textView:
                    // Certificate goes in before card, because onResponse reads index 0 as the
                    // certificate and index 1 as the card when two URLs come back.
                    if (linkedHashMap_file.size() > 0) {
                        showLoading();

                        Map<String, File> files = new LinkedHashMap<>();

                        if (linkedHashMap_file.containsKey("1")) {//执业证
                            files.put(linkedHashMap_fileName.get("1"), linkedHashMap_file.get("1"));
                        }

                        if (linkedHashMap_file.containsKey("2")) {//名片
                            files.put(linkedHashMap_fileName.get("2"), linkedHashMap_file.get("2"));
                        }
                        statUpload(files);
                    } else {
                        // Nothing new was picked, so the screen closes without setting a result.
                        exit();
                    }
                    break;

                case R.id.work_card_camera_imageView://执业证
                case R.id.work_card_again_imageView:
                    if (!isFinishing()) {
                        // The tag "1" given to getTakePhoto returns as result.tag in takeSuccess,
                        // and that tag picks the slot the image fills.
                        uploadImageDialog = new UploadImageDialog(UploadProfessionActivity.this, getTakePhoto("1"), 1, false);
                        uploadImageDialog.show();
                    }
                    break;

                case R.id.visiting_card_camera_imageView://名片
                case R.id.visiting_card_again_imageView:
                    if (!isFinishing()) {
                        uploadImageDialog = new UploadImageDialog(UploadProfessionActivity.this, getTakePhoto("2"), 1, false);
                        uploadImageDialog.show();
                    }
                    break;
            }
        }
    };

    //上传图片
    private void statUpload(Map<String, File> files) {
        Map<String, String> map = new HashMap<>();
        PostFormBuilder postFormBuilder = OkHttpUtils.post().tag(this);
        String url = InterFaceConst.UPLOAD_MULT_IMAGE;
        PostFormBuilder postFormFile = postFormBuilder.params(HttpTools.Params(this, map)).filesUnkey("file", files);
        postFormFile.url(url).build().execute(new FastCallback<ProtocolImage>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The loading indicator is dismissed on either path before the error or the result
                // is handled.
                dismissLoading();
                ErrorHelper.getMessage(id, e.getMessage(), UploadProfessionActivity.this);
            }

            @Override
            public void onResponse(ProtocolImage response, int id) {
                dismissLoading();
                if (response != null) {
                    // Only result "200" counts as success; any other result shows the server
                    // message and keeps the screen open, and a null response does nothing more.
                    if ("200".equals(response.result)) {
                        // With one URL, the key is taken from what was picked, certificate checked
                        // first. Example: only the card was picked, so the map holds just "2", and
                        // filesUrl gets "2" = url[0], while an existing "1" URL is kept.
                        if (response.url.size() == 1) {//判断传了几张图片
                            if (linkedHashMap_file.containsKey("1")) {//执业证
                                filesUrl.put("1", response.url.get(0));
                            } else if (linkedHashMap_file.containsKey("2")) {//名片
                                filesUrl.put("2", response.url.get(0));
                            }
                        } else if (response.url.size() == 2) {//两张都传了
                            filesUrl.put("1", response.url.get(0));//执业证
                            filesUrl.put("2", response.url.get(1));//名片
                        }

                        // The returned map also carries URLs from before this session for any key
                        // that was not re-uploaded.
                        out(filesUrl);

                    } else {
                        DDToast.makeText(UploadProfessionActivity.this, response.message);
                    }
                }
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        if (result.tag.equals("1")) {//执业证
            work_card_image_path = result.getImages().get(0).getCompressPath();
            linkedHashMap_file.put("1", new File(work_card_image_path));
            linkedHashMap_fileName.put("1", PhoneInfo.getuuid(32) + work_card_image_path);
        } else if (result.tag.equals("2")) {//名片
            visiting_card_image_path = result.getImages().get(0).getCompressPath();
            linkedHashMap_file.put("2", new File(visiting_card_image_path));
            linkedHashMap_fileName.put("2", PhoneInfo.getuuid(32) + visiting_card_image_path);
        }

        // The preview update runs 200 ms later on mHandler; the Glide load is skipped once the
        // activity is destroyed, but the visibility toggles still run.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (result.tag.equals("1")) {//执业证
                    if (!isDestroy(UploadProfessionActivity.this)) {
                        Glide.with(UploadProfessionActivity.this).load(work_card_image_path).placeholder(R.mipmap.default_banner_bg).into(workCardLoadRoundedImageView);
                    }
                    workCardAlreadyloadFrameLayout.setVisibility(View.VISIBLE);
                    workCardUnloadFrameLayout.setVisibility(View.GONE);
                } else if (result.tag.equals("2")) {//名片
                    if (!isDestroy(UploadProfessionActivity.this)) {
                        Glide.with(UploadProfessionActivity.this).load(visiting_card_image_path).placeholder(R.mipmap.default_banner_bg).dontAnimate().into(visitingCardLoadRoundedImageView);
                    }
                    visitingCardAlreadyloadFrameLayout.setVisibility(View.VISIBLE);
                    visitingCardUnloadFrameLayout.setVisibility(View.GONE);
                }

                // Upload is disabled only when there are no URLs, no picked files and both local
                // paths are empty; after a pick with tag "1" or "2" one file exists, so it ends
                // enabled.
                if (filesUrl.size() < 1 && linkedHashMap_file.size() < 1 && StringCheck.StringNull(work_card_image_path) && StringCheck.StringNull(visiting_card_image_path)) {//文件链接为null，文件本地路径为null，本地零时文件路径为null,才设置上传不可点击
                    uploadTextView.setEnabled(false);
                    uploadTextView.setBackground(getResources().getDrawable(R.drawable.circle_red_unclick_button));
                } else {
                    uploadTextView.setEnabled(true);
                    uploadTextView.setBackground(getResources().getDrawable(R.drawable.circle_red_button));
                }
            }
        }, 200);
    }

    /**
     * Static, so it holds no reference to the activity; handleMessage only passes on to the
     * superclass.
     */
    private static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    //返回参数
    private void out(HashMap<String, String> linkedHashMap_url) {
        Intent intent = new Intent();
        intent.putExtra("is_upload_profession", true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("linkedHashMap_url", linkedHashMap_url);
        intent.putExtras(bundle);
        setResult(-1, intent);
        exit();
    }
}
