package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolMsg;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.PreferenceUtils;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.view.base.DDActivityManager;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 描述:    消息中心
 */
public class MessageCenterActivity extends BaseAppcompatActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.notification_count_bgaBadgeImageView)
    BGABadgeImageView notificationCountBgaBadgeImageView;
    @BindView(R.id.notification_time_textView)
    TextView notificationTimeTextView;
    @BindView(R.id.notification_content_textView)
    TextView notificationContentTextView;
    @BindView(R.id.notification_linearLayout)
    LinearLayout notificationLinearLayout;
    @BindView(R.id.event_count_bgaBadgeImageView)
    BGABadgeImageView eventCountBgaBadgeImageView;
    @BindView(R.id.event_time_textView)
    TextView eventTimeTextView;
    @BindView(R.id.event_content_textView)
    TextView eventContentTextView;
    @BindView(R.id.event_linearLayout)
    LinearLayout eventLinearLayout;
    @BindView(R.id.collect_count_bgaBadgeImageView)
    BGABadgeImageView collectCountBgaBadgeImageView;
    @BindView(R.id.collect_time_textView)
    TextView collectTimeTextView;
    @BindView(R.id.collect_content_textView)
    TextView collectContentTextView;
    @BindView(R.id.collect_linearLayout)
    LinearLayout collectLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initView and setData use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
        initView();
        initData();
        setData();
        setListener();
    }

    private void initView() {
        //标题
        titleCenter.setText(getResources().getString(R.string.message_center_title));
    }

    private void initData() {

    }

    private void setData() {
        // Called directly, so opening this screen always shows the empty state and sets all three
        // stored counts to "0".
        initResponse();
    }

    /**
     * All four views share one listener, which tells them apart by view id.
     */
    private void setListener() {
        //返回
        back.setOnClickListener(click);
        //系统通知
        notificationLinearLayout.setOnClickListener(click);
        //活动消息
        eventLinearLayout.setOnClickListener(click);
        //收藏消息
        collectLinearLayout.setOnClickListener(click);

    }


    /*****************HTTP************************/
    //消息
    private void startMessageCenter() {
        Map<String, String> map = new HashMap<>();
        PostFormBuilder postFormBuilder = OkHttpUtils.post().tag(this).url(InterFaceConst.BASEURL);
        postFormBuilder.params(HttpTools.Params(this, map)).build().execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                dismissLoading();
                // The status code and the exception message are passed on for ErrorHelper to show.
                ErrorHelper.getMessage(i, e.getMessage(), MessageCenterActivity.this);
            }

            @Override
            public void onResponse(ProtocolMsg response, int i) {
                dismissLoading();
                // A null reply is ignored without a message; a "200" reply shows the empty state
                // again and sets the counts to "0".
                if (null != response) {
                    if (response.getCode().equals("200")) {
                        initResponse();
                    } else {
                        DDToast.makeText(MessageCenterActivity.this, response.getMsg());
                    }
                }
            }
        });
    }

    //初始化数据
    private void initResponse() {
        // Badges are hidden and times made invisible rather than gone, so each row keeps its
        // layout.
        notificationCountBgaBadgeImageView.hiddenBadge();
        notificationTimeTextView.setVisibility(View.INVISIBLE);
        notificationContentTextView.setText(getResources().getString(R.string.un_message_notification));

        eventCountBgaBadgeImageView.hiddenBadge();
        eventTimeTextView.setVisibility(View.INVISIBLE);
        eventContentTextView.setText(getResources().getString(R.string.un_message_event));

        collectCountBgaBadgeImageView.hiddenBadge();
        collectTimeTextView.setVisibility(View.INVISIBLE);
        collectContentTextView.setText(getResources().getString(R.string.un_message_event));
        //初始化本地数据
        PreferenceUtils.setPrefString(MessageCenterActivity.this, "message_notification", "0");
        PreferenceUtils.setPrefString(MessageCenterActivity.this, "message_event", "0");
        PreferenceUtils.setPrefString(MessageCenterActivity.this, "message_collect", "0");
    }


    /******************CLICK************************/
    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    exit();
                    break;
                case R.id.notification_linearLayout:
                    // The count is set to "0" before showNumber runs, so the main screen is
                    // redrawn after the change.
                    PreferenceUtils.setPrefString(MessageCenterActivity.this, "message_notification", "0");
                    // The main activity may not be held by DDActivityManager, so it is checked for
                    // null before use.
                    if (null != DDActivityManager.getInstance().getMainActivity()) {
                        DDActivityManager.getInstance().getMainActivity().showNumber();
                    }
                    // The list screen is opened only after the count is cleared and the badge is
                    // updated.
                    showActivity(MessageCenterActivity.this, NotificationListActivity.class);
                    break;
                case R.id.event_linearLayout:
                    PreferenceUtils.setPrefString(MessageCenterActivity.this, "message_event", "0");
                    if (null != DDActivityManager.getInstance().getMainActivity()) {
                        DDActivityManager.getInstance().getMainActivity().showNumber();
                    }
                    showActivity(MessageCenterActivity.this, MessageEventListActivity.class);
                    break;
                case R.id.collect_linearLayout:
                    PreferenceUtils.setPrefString(MessageCenterActivity.this, "message_collect", "0");
                    if (null != DDActivityManager.getInstance().getMainActivity()) {
                        DDActivityManager.getInstance().getMainActivity().showNumber();
                    }
                    showActivity(MessageCenterActivity.this, MessageCollectListActivity.class);
                    break;
            }
        }
    };
}
