/*
 * Shows four required agreement items, records which ones the user accepts, and returns that
 * record to the calling screen as an activity result. The accepted set lives in zsUrl, which is
 * seeded from the incoming extra "zsUrl" and gains keys "0" to "3" as items are tapped. onCreate
 * must bind the views before initData reads the set, and initData must build the dialog before
 * setListener wires it. Leaving by the back key or the back button goes through one check: with
 * all four keys present, out returns at once; otherwise a confirmation dialog appears, and its
 * cancel action calls out with the partial set.
 */
package com.lornelio.flowers.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.dialog.UsingRequiredDialog;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyOnClickListener;

import java.util.HashMap;

public class UsingRequiredActivity extends BaseAppcompatActivity{
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;


    @BindView(R.id.using_required_one_tv)
    TextView mUsingrequiredonetv;
    @BindView(R.id.using_required_two_tv)
    TextView mUsingrequiredtwotv;
    @BindView(R.id.using_required_three_tv)
    TextView mUsingrequiredthreetv;
    @BindView(R.id.using_required_five_tv)
    TextView mUsingrequiredfivetv;
    @BindView(R.id.fei_yong_yv)
    TextView mFeiyong;

    /**
     * Keys "0" to "3" stand for the items shown as one, two, three and five; a key's presence
     * means accepted, and the Boolean value is never read in this class. The completeness checks
     * compare size() with 4, so they mean "all accepted" only while the map holds no other keys.
     */
    HashMap<String, Boolean> zsUrl;//0 按标题顺序编号  有则是已同意

    /**
     * Built once in initData, then reused for every attempt to leave early; setListener attaches
     * its cancel callback, so initData has to run first or that call would hit null.
     */
    private UsingRequiredDialog usingRequiredDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_using_required);
        // Binding has to follow setContentView so the views exist, and come before initView, which
        // writes to the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
        setListener();


    }

    private void initView() {
        titleCenter.setText("使用必读");
        mFeiyong.setText("不得收取非正当费用，不得以 \"畅易贷\"等名义\n" +
                "向借款用户收取任何费用。不得以\"畅易贷\"的工\n" +
                "资人员的身份与借款客户沟通。");

    }

    private void initData() {
        // Both branches leave zsUrl non-null, which onKeyDown, out and the click handler rely on.
        // A missing bundle or a missing "zsUrl" extra both give an empty map, so every item starts
        // unaccepted.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // The unchecked cast expects a HashMap<String, Boolean> from the caller; this map,
            // with any later taps added, is what out hands back.
            zsUrl = (HashMap<String, Boolean>) bundle.getSerializable("zsUrl");
            if(zsUrl == null){
                zsUrl = new HashMap<>();
            }
        }else{
            if(zsUrl == null){
                zsUrl = new HashMap<>();
            }
        }


        //已经同意协议
        if (zsUrl.containsKey("0")) {
            mUsingrequiredonetv.setText("我同意");
            mUsingrequiredonetv.setBackgroundResource(R.drawable.circle_bbbbbb_12_5);
        }

        if (zsUrl.containsKey("1")) {
            mUsingrequiredtwotv.setText("我同意");
            mUsingrequiredtwotv.setBackgroundResource(R.drawable.circle_bbbbbb_12_5);
        }

        if (zsUrl.containsKey("2")) {
            mUsingrequiredthreetv.setText("我同意");
            mUsingrequiredthreetv.setBackgroundResource(R.drawable.circle_bbbbbb_12_5);
        }

        if (zsUrl.containsKey("3")) {
            mUsingrequiredfivetv.setText("我同意");
            mUsingrequiredfivetv.setBackgroundResource(R.drawable.circle_bbbbbb_12_5);
        }


        usingRequiredDialog = new UsingRequiredDialog(this, "您提交实名认证信息，离开将不能享受抢单，您确认要离开吗？");

    }

    private void setListener() {
        back.setOnClickListener(click);

        mUsingrequiredonetv.setOnClickListener(click);
        mUsingrequiredtwotv.setOnClickListener(click);
        mUsingrequiredthreetv.setOnClickListener(click);
        mUsingrequiredfivetv.setOnClickListener(click);

        // Cancelling still leaves, returning whatever subset was accepted. For example, with only
        // "0" and "2" accepted, the result carries is_using_required false and a two-entry map.
        usingRequiredDialog.setOnCancelClickListener(new UsingRequiredDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                out(zsUrl);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the on-screen back button. For this key
        // super.onKeyDown is skipped, so the superclass handling of it does not run here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (zsUrl.size() == 4) {
                out(zsUrl);
            } else {
                usingRequiredDialog.show();

            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * is_using_required is true only when all four keys are present, and using_required_url
     * carries the map itself either way. RESULT_OK is set even for a partial set, so callers must
     * read the flag rather than the result code. setResult comes before exit so the result is in
     * place when the screen closes.
     */
    private void out(HashMap<String, Boolean> hashMap) {
        Intent intent = new Intent();
        //总协议4个是必须必须要定
        if (hashMap.size() == 4) {
            intent.putExtra("is_using_required", true);
        } else {
            intent.putExtra("is_using_required", false);
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("using_required_url", hashMap);
        intent.putExtras(bundle);
        this.setResult(RESULT_OK, intent);

        this.exit();
    }

    MyOnClickListener click = new MyOnClickListener() {

        @Override
        public void onMyClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    if (zsUrl.size() == 4) {
                        out(zsUrl);
                    } else {
                        usingRequiredDialog.show();
                    }

                    break;
                case R.id.using_required_one_tv:
                    // Only an item still labelled "我遵守" reacts. After the first tap its label
                    // changes, so later taps do nothing and an accepted item cannot be withdrawn
                    // here; the put raises the count toward 4.
                    if ("我遵守".equals(mUsingrequiredonetv.getText().toString().trim())) {
                        mUsingrequiredonetv.setText("我同意");
                        mUsingrequiredonetv.setBackgroundResource(R.drawable.circle_bbbbbb_12_5);
                        zsUrl.put("0", true);
                    }
                    break;

                case R.id.using_required_two_tv:
                    if ("我遵守".equals(mUsingrequiredtwotv.getText().toString().trim())) {
                        mUsingrequiredtwotv.setText("我同意");
                        mUsingrequiredtwotv.setBackgroundResource(R.drawable.circle_bbbbbb_12_5);
                        zsUrl.put("1", true);
                    }
                    break;

                case R.id.using_required_three_tv:
                    if ("我遵守".equals(mUsingrequiredthreetv.getText().toString().trim())) {
                        mUsingrequiredthreetv.setText("我同意");
                        mUsingrequiredthreetv.setBackgroundResource(R.drawable.circle_bbbbbb_12_5);
                        zsUrl.put("2", true);
                    }
                    break;

                // Key "3" belongs to the view named five. The count of 4 depends on the keys, not
                // on the view names.
                case R.id.using_required_five_tv:
                    if ("我遵守".equals(mUsingrequiredfivetv.getText().toString().trim())) {
                        mUsingrequiredfivetv.setText("我同意");
                        mUsingrequiredfivetv.setBackgroundResource(R.drawable.circle_bbbbbb_12_5);
                        zsUrl.put("3", true);
                    }
                    break;
            }

        }
    };

}
