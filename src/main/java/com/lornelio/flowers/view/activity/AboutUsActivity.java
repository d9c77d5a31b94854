package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.utils.PhoneInfo;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyOnClickListener;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseAppcompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.version_textView)
    TextView versionTextView;
    @BindView(R.id.version_info_linearLayout)
    LinearLayout versionInfoLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        versionTextView.setText("当前版本 V" + PhoneInfo.getAppVersionCode(this));
        back.setOnClickListener(click);
        versionInfoLinearLayout.setOnClickListener(click);
    }

    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    exit();
                    break;
                case R.id.version_info_linearLayout:
                    showActivity(AboutUsActivity.this, VersionInfoActivity.class);
                    break;
            }
        }
    };
}
