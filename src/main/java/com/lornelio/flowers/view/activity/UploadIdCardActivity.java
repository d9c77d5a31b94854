/*
 * Lets the user pick photos for three identity-card slots (front, reverse, hand-held), previews
 * them, uploads the newly picked ones in one multipart request and returns the resulting URLs to
 * the caller. The slots are keyed "1", "2" and "3" across three maps: filesUrl holds server URLs,
 * possibly passed in through the "filesUrl" extra, while linkedHashMap_file and
 * linkedHashMap_fileName hold the photos picked in this session. onCreate binds the views, fills
 * the slots from either the application's stored card URLs or the passed-in map, and wires the
 * clicks. takeSuccess records each picked photo and refreshes its preview. The upload button sends
 * only the new photos, statUpload maps the returned URLs back onto slots, and out hands the merged
 * map back through setResult.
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
import com.lornelio.flowers.dialog.UploadIdcardDialog;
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
import com.lornelio.flowers.utils.PhoneInfo;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.lornelio.flowers.widget.RoundImage.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

/****************************************
 * 功能说明:上传身份证界面
 * <p>
 ***************************************/
public class UploadIdCardActivity extends TakePhotoActivity implements TakePhoto.TakeResultListener, InvokeListener {

  @BindView(R.id.back)
  ImageView back;
  @BindView(R.id.title_center)
  TextView titleCenter;

  /**
   * Each slot has the same five views: a camera button, an empty-state frame, a preview image, a
   * retake button and a filled-state frame; the code switches a slot between empty and filled by
   * toggling the two frames' visibility.
   */
  @BindView(R.id.front_camera_imageView)
  ImageView frontCameraImageView;//前摄像
  @BindView(R.id.front_unload_frameLayout)
  FrameLayout frontUnloadFrameLayout;//前未上传
  @BindView(R.id.front_load_roundedImageView)
  RoundedImageView frontLoadRoundedImageView;//前
  @BindView(R.id.front_again_imageView)
  TextView frontAgainImageView;//前再次上传
  @BindView(R.id.front_alreadyload_frameLayout)
  FrameLayout frontAlreadyloadFrameLayout;//前已上传


  @BindView(R.id.reverse_camera_imageView)
  ImageView reverseCameraImageView;//反摄像
  @BindView(R.id.reverse_unload_frameLayout)
  FrameLayout reverseUnloadFrameLayout;//反未上传
  @BindView(R.id.reverse_load_roundedImageView)
  RoundedImageView reverseLoadRoundedImageView;//反
  @BindView(R.id.reverse_again_imageView)
  TextView reverseAgainImageView;//反再次上传
  @BindView(R.id.reverse_alreadyload_frameLayout)
  FrameLayout reverseAlreadyloadFrameLayout;//反已上传

  @BindView(R.id.group_camera_imageView)
  ImageView groupCameraImageView;//手持摄像
  @BindView(R.id.group_unload_frameLayout)
  FrameLayout groupUnloadFrameLayout;//手持未上传
  @BindView(R.id.group_load_roundedImageView)
  RoundedImageView groupLoadRoundedImageView;//手持
  @BindView(R.id.group_again_imageView)
  TextView groupAgainImageView;//手持再次上传
  @BindView(R.id.group_alreadyload_frameLayout)
  FrameLayout groupAlreadyloadFrameLayout;//手持已上传

  /**
   * Enabled only when every slot has an image: either all three server URLs are known or all three
   * new photos are picked (see initData and takeSuccess).
   */
  @BindView(R.id.upload_textView)
  TextView uploadTextView;//上传


  private DDApplication ac;
  /**
   * Created in initData on the main thread, so the delayed preview refresh posted in takeSuccess
   * runs on the UI thread.
   */
  private MyHandler mHandler;

  /**
   * Compressed local path of the latest pick for each slot; it stays empty until a photo is taken,
   * which the button check in takeSuccess tests.
   */
  private String front_image_path = "";//正面照
  private String reverse_image_path = "";//反面照
  private String group_image_path = "";//手持照

  /**
   * Server URLs by slot key; after a successful upload the new URLs overwrite matching keys while
   * untouched slots keep their passed-in value, and out returns the whole map.
   */
  private HashMap<String, String> filesUrl = new HashMap<>();//照片网络路径
  /**
   * Photos picked in this session, by slot key; a repeat pick for the same slot replaces its
   * entry, so it never holds more than three, and an empty map means nothing new to upload.
   */
  private LinkedHashMap<String, File> linkedHashMap_file = new LinkedHashMap<>();//照片
  /**
   * Upload file name per slot key: a value from PhoneInfo.getuuid(32) followed by the local path,
   * used as the file's key in the request map.
   */
  private LinkedHashMap<String, String> linkedHashMap_fileName = new LinkedHashMap<>();//照片名字
  private UploadImageDialog uploadImageDialog;
  private UploadIdcardDialog uploadIdcardDialog;

  /**
   * ButterKnife.bind must run before initView and initData touch the bound views, and setListener
   * needs them bound as well.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_upload_id_card);
    ButterKnife.bind(this);
    initView();
    initData();
    setListener();
  }

  private void initView() {
    titleCenter.setText(getResources().getString(R.string.identity_upload));
  }

  private void initData() {
    mHandler = new MyHandler();
    ac = (DDApplication) getApplication();
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // A missing "filesUrl" extra yields null, which is replaced by an empty map so the later
      // size and put calls still work.
      filesUrl = (HashMap<String, String>) bundle.getSerializable("filesUrl");
      if (filesUrl == null) {
        filesUrl = new HashMap<String, String>();
      }
    }

    // Verified account: show the three stored card images from the application object, hide the
    // retake buttons and disable upload, so nothing can be changed here.
    if ("1".equals(ac.getIsAuth())) {
      //已经上传
      Glide.with(this).load(ac.idCardFaceUrl)
          .placeholder(R.mipmap.default_banner_bg).dontAnimate()
          .into(frontLoadRoundedImageView);
      frontAlreadyloadFrameLayout.setVisibility(View.VISIBLE);
      frontUnloadFrameLayout.setVisibility(View.GONE);
      frontAgainImageView.setVisibility(View.GONE);

      Glide.with(this).load(ac.idCardBackUrl)
          .placeholder(R.mipmap.default_banner_bg).dontAnimate()
          .into(reverseLoadRoundedImageView);
      reverseAlreadyloadFrameLayout.setVisibility(View.VISIBLE);
      reverseUnloadFrameLayout.setVisibility(View.GONE);
      reverseAgainImageView.setVisibility(View.GONE);

      Glide.with(this).load(ac.idCardPhotoUrl)
          .placeholder(R.mipmap.default_banner_bg).dontAnimate()
          .into(groupLoadRoundedImageView);
      groupAlreadyloadFrameLayout.setVisibility(View.VISIBLE);
      groupUnloadFrameLayout.setVisibility(View.GONE);
      groupAgainImageView.setVisibility(View.GONE);

      uploadTextView.setEnabled(false);
      uploadTextView.setBackground(getResources().getDrawable(R.drawable.circle_red_unclick_button));
    } else {
      //未上传
      if (filesUrl.size() == 3) {
        Glide.with(this).load(filesUrl.get("1"))
            .placeholder(R.mipmap.default_banner_bg).dontAnimate()
            .into(frontLoadRoundedImageView);
        frontAlreadyloadFrameLayout.setVisibility(View.VISIBLE);
        frontUnloadFrameLayout.setVisibility(View.GONE);
        frontAgainImageView.setVisibility(View.VISIBLE);

        Glide.with(this).load(filesUrl.get("2"))
            .placeholder(R.mipmap.default_banner_bg).dontAnimate()
            .into(reverseLoadRoundedImageView);
        reverseAlreadyloadFrameLayout.setVisibility(View.VISIBLE);
        reverseUnloadFrameLayout.setVisibility(View.GONE);
        reverseAgainImageView.setVisibility(View.VISIBLE);


        Glide.with(this).load(filesUrl.get("3"))
            .placeholder(R.mipmap.default_banner_bg).dontAnimate()
            .into(groupLoadRoundedImageView);
        groupAlreadyloadFrameLayout.setVisibility(View.VISIBLE);
        groupUnloadFrameLayout.setVisibility(View.GONE);
        groupAgainImageView.setVisibility(View.VISIBLE);

        uploadTextView.setEnabled(true);
        uploadTextView.setBackground(getResources().getDrawable(R.drawable.circle_red_button));


      }
    }

    // Shown on every open, whichever branch above ran.
    uploadIdcardDialog = new UploadIdcardDialog(this);
    uploadIdcardDialog.show();

  }

  private void setListener() {
    back.setOnClickListener(click);
    frontCameraImageView.setOnClickListener(click);
    frontAgainImageView.setOnClickListener(click);
    reverseCameraImageView.setOnClickListener(click);
    reverseAgainImageView.setOnClickListener(click);
    groupCameraImageView.setOnClickListener(click);
    groupAgainImageView.setOnClickListener(click);
    uploadTextView.setOnClickListener(click);
  }

  /**
   * @Description: 点击
   */
  MyOnClickListener click = new MyOnClickListener() {
    @Override
    public void onMyClick(View v) {
      switch (v.getId()) {
        case R.id.back:
          finish();
          break;
        case R.id.front_camera_imageView://前摄像
        case R.id.front_again_imageView://前再次上传
          // The isFinishing check keeps a dialog from being shown on an activity that is closing.
          if (!isFinishing()) {
            uploadImageDialog = new UploadImageDialog(UploadIdCardActivity.this, getTakePhoto("1"), 1, false);
            uploadImageDialog.show();
          }
          break;
        case R.id.reverse_camera_imageView://反摄像
        case R.id.reverse_again_imageView://反再次上传
          if (!isFinishing()) {
            uploadImageDialog = new UploadImageDialog(UploadIdCardActivity.this, getTakePhoto("2"), 1, false);
            uploadImageDialog.show();
          }
          break;
        case R.id.group_camera_imageView://手持摄像
        case R.id.group_again_imageView://手持再次上传
          if (!isFinishing()) {
            uploadImageDialog = new UploadImageDialog(UploadIdCardActivity.this, getTakePhoto("3"), 1, false);
            uploadImageDialog.show();
          }
          break;
        case R.id.upload_textView://上传
          // With no newly picked photo nothing is sent, and the screen closes without setting a
          // result here.
          if (linkedHashMap_file.size() <= 0) {
            exit();
          } else {
            showLoading();
            // Built in slot order 1, 2, 3 whatever order the photos were taken in; statUpload
            // relies on this order to match the returned URLs, e.g. picking slot 3 and then slot 1
            // still sends slot 1 first.
            LinkedHashMap<String, File> files = new LinkedHashMap<>();

            if (linkedHashMap_file.containsKey("1")) {
              files.put(linkedHashMap_fileName.get("1"), linkedHashMap_file.get("1"));
            }
            if (linkedHashMap_file.containsKey("2")) {
              files.put(linkedHashMap_fileName.get("2"), linkedHashMap_file.get("2"));
            }
            if (linkedHashMap_file.containsKey("3")) {
              files.put(linkedHashMap_fileName.get("3"), linkedHashMap_file.get("3"));
            }
            statUpload(files);
          }
      }
    }
  };

  /**
   * 方法描述：上传图片提交
   *
   * @param files
   */
  private void statUpload(Map<String, File> files) {
    Map<String, String> params = new HashMap<>();
    OkHttpUtils.post().tag(this).params(HttpTools.Params(this, params)).filesUnkey("file", files).url(InterFaceConst.UPLOAD_MULT_IMAGE).build().execute(new FastCallback<ProtocolImage>(new FastJsonSerializator()) {

      @Override
      public void onError(Call call, Exception e, int id) {
        dismissLoading();
        // On failure the loading state is dismissed and ErrorHelper reports it; filesUrl is left
        // unchanged and the screen stays open.
        ErrorHelper.getMessage(id, e.getMessage(), UploadIdCardActivity.this);
      }

      @Override
      public void onResponse(ProtocolImage response, int id) {
        dismissLoading();
        if (response != null) {
          if ("200".equals(response.result)) {
            // One URL is assigned to the first slot, in order 1, 2, 3, that has a new photo, which
            // is the only photo that was sent.
            if (response.url.size() == 1) {

              if (linkedHashMap_file.containsKey("1")) {
                filesUrl.put("1", response.url.get(0));
              } else if (linkedHashMap_file.containsKey("2")) {
                filesUrl.put("2", response.url.get(0));
              } else if (linkedHashMap_file.containsKey("3")) {
                filesUrl.put("3", response.url.get(0));
              }
            } else if (response.url.size() == 2) {
              // Two URLs are matched to the two slots with new photos in ascending order, e.g. new
              // photos in slots 1 and 3 give url[0] to "1" and url[1] to "3".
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
            } else if (response.url.size() == 3) {
              filesUrl.put("1", response.url.get(0));
              filesUrl.put("2", response.url.get(1));
              filesUrl.put("3", response.url.get(2));
            }
            // Runs for any 200 response, so a URL count outside 1 to 3 returns filesUrl as it was.
            out(filesUrl);
          } else {
            // A non-200 result shows the server message and keeps the screen open; a null response
            // only dismisses the loading state.
            DDToast.makeText(UploadIdCardActivity.this, response.message);
          }
        }
      }
    });
  }

    /**
     * Stores the path, File and upload name of the first image's compressed path for the slot
     * named by result.tag, then after 200 ms on mHandler refreshes that slot's preview and the
     * upload button state.
     */
    @Override
    public void takeSuccess(final TResult result) {
      if (result.tag.equals("1")) {
        front_image_path = result.getImages().get(0).getCompressPath();
        linkedHashMap_file.put("1",new File(front_image_path));
        linkedHashMap_fileName.put("1", PhoneInfo.getuuid(32)+front_image_path);
      } else if (result.tag.equals("2")) {
        reverse_image_path = result.getImages().get(0).getCompressPath();
        linkedHashMap_file.put("2",new File(reverse_image_path));
        linkedHashMap_fileName.put("2",PhoneInfo.getuuid(32)+ reverse_image_path);
      } else if (result.tag.equals("3")) {
        group_image_path = result.getImages().get(0).getCompressPath();
        linkedHashMap_file.put("3",new File(group_image_path));
        linkedHashMap_fileName.put("3",PhoneInfo.getuuid(32)+ group_image_path);
      }

      mHandler.postDelayed(new Runnable() {
        @Override
        public void run() {

          //选择图片之后延迟处理
          if (result.tag.equals("1")) {
            // Glide loads only while the activity is not destroyed; the frame visibility switches
            // either way.
            if (!isDestroy(UploadIdCardActivity.this)) {
              Glide.with(UploadIdCardActivity.this).load(front_image_path).dontAnimate().into(frontLoadRoundedImageView);
            }

            frontAlreadyloadFrameLayout.setVisibility(View.VISIBLE);
            frontUnloadFrameLayout.setVisibility(View.GONE);
          } else if (result.tag.equals("2")) {
            if (!isDestroy(UploadIdCardActivity.this)) {
              Glide.with(UploadIdCardActivity.this).load(reverse_image_path).dontAnimate().into(reverseLoadRoundedImageView);
            }
            reverseAlreadyloadFrameLayout.setVisibility(View.VISIBLE);
            reverseUnloadFrameLayout.setVisibility(View.GONE);
          } else if (result.tag.equals("3")) {
            if (!isDestroy(UploadIdCardActivity.this)) {
              Glide.with(UploadIdCardActivity.this).load(group_image_path).dontAnimate().into(groupLoadRoundedImageView);
            }
            groupAlreadyloadFrameLayout.setVisibility(View.VISIBLE);
            groupUnloadFrameLayout.setVisibility(View.GONE);
          }


          DDLog.e("info", "image_type:" + result.tag + "=====filesUrl.size():" + filesUrl.size() + "======linkedHashMap_file.size:" + linkedHashMap_file.size() + "====" + front_image_path + "=====" + reverse_image_path + "====" + group_image_path);
          // Enabled when all three server URLs are known, or when three new photos with non-empty
          // paths exist; e.g. with no passed-in URLs, picking front and reverse leaves it disabled
          // until the hand-held photo arrives.
          if (filesUrl.size() == 3 ||
              (linkedHashMap_file.size() == 3 && !StringCheck.StringNull(front_image_path)
                  && !StringCheck.StringNull(reverse_image_path) && !StringCheck.StringNull(group_image_path))) {
            uploadTextView.setEnabled(true);
            uploadTextView.setBackground(getResources().getDrawable(R.drawable.circle_red_button));
          } else {
            uploadTextView.setEnabled(false);
            uploadTextView.setBackground(getResources().getDrawable(R.drawable.circle_red_unclick_button));
          }
        }
      }, 200);
  }

  /**
   * 返回上传结果并退出
   *
   * @param linkedHashMap_url
   */
  private void out(HashMap<String, String> linkedHashMap_url) {
    Intent intent = new Intent();
    intent.putExtra("is_upload_id_card", true);
    Bundle bundle = new Bundle();
    bundle.putSerializable("linkedHashMap_url", linkedHashMap_url);
    intent.putExtras(bundle);
    setResult(RESULT_OK, intent);
    exit();
  }

  /**
   * Adds no message handling of its own; it only serves to post the delayed Runnable in
   * takeSuccess.
   */
  private static class MyHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
    }
  }


}
