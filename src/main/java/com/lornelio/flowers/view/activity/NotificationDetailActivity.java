package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyOnClickListener;

/**
 * 消息通知详情，extras：title 标题，time 时间，content 内容
 */
public class NotificationDetailActivity extends BaseAppcompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_textView)
    TextView titleTextView;
    @BindView(R.id.time_textView)
    TextView timeTextView;
    @BindView(R.id.content_textView)
    TextView contentTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            titleTextView.setText(bundle.getString("title", ""));
            timeTextView.setText(bundle.getString("time", ""));
            contentTextView.setText(bundle.getString("content", ""));
        }
        back.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onMyClick(View v) {
                exit();
            }
        });
    }
}
