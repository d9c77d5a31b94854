package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolNoticeList;
import com.lornelio.flowers.utils.DateTimeUtil;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyOnClickListener;

/**
 * 首页头条公告详情，extra notice 为 ProtocolNoticeList.Data
 */
public class NoticeDetailActivity extends BaseAppcompatActivity {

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
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);
        ProtocolNoticeList.Data notice = (ProtocolNoticeList.Data) getIntent().getSerializableExtra("notice");
        if (notice != null) {
            titleTextView.setText(notice.title);
            timeTextView.setText(DateTimeUtil.getStampToyyyyMMddhhmm(notice.createTime));
            contentTextView.setText(notice.content);
        }
        back.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onMyClick(View v) {
                exit();
            }
        });
    }
}
