package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.FindTopTabViewPagerAdapter;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyOnClickListener;

import java.util.Arrays;
import java.util.List;

/**
 * 展业工具：免费海报、会员海报两个分类，点海报进详情
 */
public class AcquisitionToolsActivity extends BaseAppcompatActivity {

    private ImageView back;
    private TextView titleCenter;
    private ViewPager viewPager;
    private PagerTabStrip pagerTabStrip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acquisition_tools);
        back = findViewById(R.id.back);
        titleCenter = findViewById(R.id.title_center);
        viewPager = findViewById(R.id.viewpager);
        pagerTabStrip = findViewById(R.id.pager_tab_strip);
        titleCenter.setText("展业工具");
        pagerTabStrip.setTabIndicatorColor(getResources().getColor(R.color._e63c3f));
        pagerTabStrip.setDrawFullUnderline(false);
        // 分类id即列表接口的isVip：0 免费，1 会员专享
        List<String> titles = Arrays.asList("免费海报", "会员海报");
        List<String> menuIds = Arrays.asList("0", "1");
        viewPager.setAdapter(new FindTopTabViewPagerAdapter(getSupportFragmentManager(), titles, menuIds));
        back.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onMyClick(View v) {
                exit();
            }
        });
    }
}
