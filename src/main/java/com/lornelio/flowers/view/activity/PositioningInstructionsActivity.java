package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.utils.PermissionUtil;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyOnClickListener;

/**
 * 定位说明：为什么需要定位、如何开启定位权限
 */
public class PositioningInstructionsActivity extends BaseAppcompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.kqdw_tv)
    TextView kqdwTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_positioning_instructions);
        ButterKnife.bind(this);
        back.setOnClickListener(click);
        kqdwTv.setOnClickListener(click);
    }

    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    exit();
                    break;
                case R.id.kqdw_tv:
                    // 去系统设置开启定位权限
                    PermissionUtil.gotoPermission(PositioningInstructionsActivity.this);
                    break;
            }
        }
    };
}
