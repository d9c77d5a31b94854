package com.lornelio.flowers.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.Successful;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.SaveImgUtil;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 海报详情：海报图 + 名片上的姓名电话，可编辑名片、保存海报到相册
 */
public class PostersDetailsActivity extends BaseAppcompatActivity {

    private static final int REQUEST_EDIT_CARD = 1;

    private ImageView back;
    private TextView titleCenter;
    private FrameLayout posterLayout;
    private ImageView posterImageView;
    private TextView shareNameTextView;
    private TextView shareMobileTextView;
    private TextView editCardTextView;
    private TextView savePosterTextView;

    private String postersId = "";

    /**
     * 海报详情
     */
    public static class ProtocolPoster {
        public String code;
        public String msg;
        public Data data;

        public static class Data {
            public String id;
            public String posterName;
            public String posterImgUrl;
            public String shareName;
            public String shareMobile;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posters_details);
        initView();
        setListener();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            postersId = bundle.getString("postersId", "");
        }
        showLoading();
        startPosterDetail();
    }

    private void initView() {
        back = findViewById(R.id.back);
        titleCenter = findViewById(R.id.title_center);
        posterLayout = findViewById(R.id.poster_layout);
        posterImageView = findViewById(R.id.poster_imageView);
        shareNameTextView = findViewById(R.id.share_name_textView);
        shareMobileTextView = findViewById(R.id.share_mobile_textView);
        editCardTextView = findViewById(R.id.edit_card_textView);
        savePosterTextView = findViewById(R.id.save_poster_textView);
        titleCenter.setText("海报详情");
    }

    private void setListener() {
        back.setOnClickListener(click);
        editCardTextView.setOnClickListener(click);
        savePosterTextView.setOnClickListener(click);
    }

    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    exit();
                    break;
                case R.id.edit_card_textView:
                    showActivityForResult(PostersDetailsActivity.this, EditCardActivity.class, REQUEST_EDIT_CARD);
                    break;
                case R.id.save_poster_textView:
                    savePoster();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT_CARD && resultCode == RESULT_OK) {
            showLoading();
            startPosterDetail();
        }
    }

    private void startPosterDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", postersId);
        params.put("userId", ac.getUser_id());
        OkHttpUtils.post().tag(this).url(InterFaceConst.ACQUISITION_TOOLS_DETAILS)
                .params(HttpTools.Params(this, params, ac.getUser_id())).build()
                .execute(new FastCallback<ProtocolPoster>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ErrorHelper.getMessage(id, e.getMessage(), PostersDetailsActivity.this);
                    }

                    @Override
                    public void onResponse(ProtocolPoster response, int id) {
                        dismissLoading();
                        if (response == null) {
                            return;
                        }
                        if ("200".equals(response.code) && response.data != null) {
                            setPoster(response.data);
                        } else {
                            DDToast.makeText(PostersDetailsActivity.this, response.msg);
                        }
                    }
                });
    }

    private void setPoster(ProtocolPoster.Data data) {
        if (!StringCheck.StringNull(data.posterName)) {
            titleCenter.setText(data.posterName);
        }
        if (!isDestroy(this)) {
            Glide.with(this).load(data.posterImgUrl).placeholder(R.mipmap.default_banner_bg).dontAnimate().into(posterImageView);
        }
        shareNameTextView.setText(StringCheck.StringNull(data.shareName) ? "" : data.shareName);
        shareMobileTextView.setText(StringCheck.StringNull(data.shareMobile) ? ac.getMobile() : data.shareMobile);
    }

    /**
     * 把海报（图片和名片信息）画成图片存到相册，并记一次使用
     */
    private void savePoster() {
        if (posterLayout.getWidth() <= 0 || posterLayout.getHeight() <= 0) {
            return;
        }
        XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (!isAll) {
                            return;
                        }
                        Bitmap bitmap = Bitmap.createBitmap(posterLayout.getWidth(), posterLayout.getHeight(), Bitmap.Config.ARGB_8888);
                        posterLayout.draw(new Canvas(bitmap));
                        String path = SaveImgUtil.create(PostersDetailsActivity.this).saveFile(bitmap);
                        if (path == null) {
                            DDToast.makeText(PostersDetailsActivity.this, "保存文件失败，请检查SD卡是否已满！");
                        } else {
                            DDToast.makeText(PostersDetailsActivity.this, "成功保存到相册！");
                            startPosterNumStat();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        DDToast.makeText(PostersDetailsActivity.this, "保存文件失败，请打开存储权限！");
                    }
                });
    }

    /**
     * 海报使用次数统计
     */
    private void startPosterNumStat() {
        Map<String, String> params = new HashMap<>();
        params.put("id", postersId);
        params.put("userId", ac.getUser_id());
        OkHttpUtils.post().tag(this).url(InterFaceConst.ACQUISITION_TOOLS_NUMBER_STATISTICS)
                .params(HttpTools.Params(this, params, ac.getUser_id())).build()
                .execute(new FastCallback<Successful>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Successful response, int id) {
                    }
                });
    }
}
