/*
 * Shows one withdrawal record passed in by the caller. The record is read from the intent's
 * "withdrawBean" extra into data. setData then picks an icon, description, title and time from
 * grantStatus. Without the extra, or with a status other than "0", "1" or "2", the views keep
 * their layout defaults.
 */
package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolWithdrawRecordList;
import com.lornelio.flowers.utils.DateTimeUtil;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyOnClickListener;

/**
 * 提现记录详情信息
 */
public class WithdrawRecordDetailActivity extends BaseAppcompatActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.withdraw_status_imageView)
    ImageView withdrawStatusImageView;
    @BindView(R.id.withdraw_status_title_textView)
    TextView withdrawStatusTitleTextView;
    @BindView(R.id.withdraw_status_description_textView)
    TextView withdrawStatusDescriptionTextView;
    @BindView(R.id.withdraw_time_textView)
    TextView withdrawTimeTextView;

    /**
     * Null when no extras exist or the extra is absent; setData checks for this.
     */
    private ProtocolWithdrawRecordList.Data data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record_detail);
        ButterKnife.bind(this);
        initView();
        initData();
        setData();
        setListener();
    }

    private void initView() {
        titleCenter.setText(getResources().getString(R.string.mine_withdraw_record));
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            // The cast requires the caller to put a ProtocolWithdrawRecordList.Data under exactly
            // this key.
            data = (ProtocolWithdrawRecordList.Data) bundle.getSerializable("withdrawBean");
        }

    }

    private void setData() {
        if(data!=null){
            // Statuses "2" and "1" show updateTime, while "0" shows createTime. Example: a record
            // with grantStatus "0" shows the time it was created.
            if("2".equals(data.grantStatus)){//0 待发放，1人工审核通过，2审核拒绝
                withdrawStatusImageView.setImageResource(R.mipmap.withdraw_fail);
                withdrawStatusDescriptionTextView.setText(getResources().getString(R.string.withdraw_fail));
                withdrawStatusTitleTextView.setText("\u63d0\u73b0\u5f02\u5e38");
                withdrawTimeTextView.setText(DateTimeUtil.getStampToyyyyMMddhhmmss(data.updateTime));
            }else if("0".equals(data.grantStatus)){
                withdrawStatusImageView.setImageResource(R.mipmap.withdraw_ing);
                withdrawStatusDescriptionTextView.setText(getResources().getString(R.string.withdraw_ing));
                withdrawStatusTitleTextView.setText("\u5ba1\u6838\u4e2d");
                withdrawTimeTextView.setText(DateTimeUtil.getStampToyyyyMMddhhmmss(data.createTime));
            }else if("1".equals(data.grantStatus)){
                withdrawStatusImageView.setImageResource(R.mipmap.withdraw_success);
                // The bank number is inserted into the success string's format placeholder.
                withdrawStatusDescriptionTextView.setText(String.format(getResources().getString(R.string.withdraw_success),data.bankNumber));
                withdrawStatusTitleTextView.setText("\u63d0\u73b0\u6210\u529f");
                withdrawTimeTextView.setText(DateTimeUtil.getStampToyyyyMMddhhmmss(data.updateTime));
            }
        }
    }

    private void setListener() {
        back.setOnClickListener(click);
    }

    /**
     * Only back is handled; it closes the screen without setting a result.
     */
    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()){
                case R.id.back:
                    exit();
                    break;
            }
        }
    };
}
