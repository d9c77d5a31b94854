package com.lornelio.flowers.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolMsg;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 消息设置：是否接收新订单推送，以及只推送符合条件的订单（城市、借款期限、借款金额、房/车/社保/公积金/微粒贷/芝麻分）
 */
public class MessageSettingActivity extends BaseAppcompatActivity {

    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.title_center)
    public TextView titleCenter;
    @BindView(R.id.message_switch)
    public Switch messageSwitch;
    @BindView(R.id.selection_condition_linearLayout)
    public LinearLayout selectiononditioninearLayout;
    @BindView(R.id.message_setting_city_textView)
    public TextView messageSettingCityTextView;
    @BindView(R.id.message_setting_city_imageView)
    public ImageView messageSettingCityImageView;
    @BindView(R.id.message_setting_city_relativeLayout)
    public RelativeLayout messageSettingCityLinearLayout;
    @BindView(R.id.message_setting_time_textView)
    public TextView messageSettingTimeTextView;
    @BindView(R.id.message_setting_time_imageView)
    public ImageView messageSettingTimeImageView;
    @BindView(R.id.message_setting_time_linearLayout)
    public LinearLayout messageSettingTimeLinearLayout;
    @BindView(R.id.message_setting_money_textView)
    public TextView messageSettingMoneyTextView;
    @BindView(R.id.message_setting_money_imageView)
    public ImageView messageSettingMoneyImageView;
    @BindView(R.id.message_setting_money_linearLayout)
    public LinearLayout messageSettingMoneyLinearLayout;
    @BindView(R.id.message_setting_house_textView)
    public TextView messageSettingHouseTextView;
    @BindView(R.id.message_setting_house_imageView)
    public ImageView messageSettingHouseImageView;
    @BindView(R.id.message_setting_house_linearLayout)
    public LinearLayout messageSettingHouseLinearLayout;
    @BindView(R.id.message_setting_car_textView)
    public TextView messageSettingCarTextView;
    @BindView(R.id.message_setting_car_imageView)
    public ImageView messageSettingCarImageView;
    @BindView(R.id.message_setting_car_linearLayout)
    public LinearLayout messageSettingCarLinearLayout;
    @BindView(R.id.message_setting_social_textView)
    public TextView messageSettingSocialTextView;
    @BindView(R.id.message_setting_social_imageView)
    public ImageView messageSettingSocialImageView;
    @BindView(R.id.message_setting_social_linearLayout)
    public LinearLayout messageSettingSocialLinearLayout;
    @BindView(R.id.message_setting_fund_textView)
    public TextView messageSettingFundTextView;
    @BindView(R.id.message_setting_fund_imageView)
    public ImageView messageSettingFundImageView;
    @BindView(R.id.message_setting_fund_linearLayout)
    public LinearLayout messageSettingFundLinearLayout;
    @BindView(R.id.message_setting_weili_textView)
    public TextView messageSettingWeiliTextView;
    @BindView(R.id.message_setting_weili_imageView)
    public ImageView messageSettingWeiliImageView;
    @BindView(R.id.message_setting_weili_linearLayout)
    public LinearLayout messageSettingWeiliLinearLayout;
    @BindView(R.id.message_setting_zhima_textView)
    public TextView messageSettingZhimaTextView;
    @BindView(R.id.message_setting_zhima_imageView)
    public ImageView messageSettingZhimaImageView;
    @BindView(R.id.message_setting_zhima_linearLayout)
    public LinearLayout messageSettingZhimaLinearLayout;
    @BindView(R.id.sure_textView)
    public TextView sureTextView;
    @BindView(R.id.content_layout)
    public ScrollView contentLayout;

    private static final int REQUEST_CITY = 12;
    private static final String[] TIME_ITEMS = {"不限", "6个月以内", "6-12个月", "12个月以上"};
    private static final String[] MONEY_ITEMS = {"不限", "1万-20万", "20万以上"};
    private static final String[][] MONEY_VALUES = {{"", ""}, {"10000", "200000"}, {"200000", ""}};
    private static final String[] HAVE_ITEMS = {"不限", "有"};
    // 房产、车产、社保、公积金、微粒贷、芝麻分的参数名，值 "1"有 "0"不限
    private static final String[] HAVE_KEYS = {"property", "carProduction", "isSecurity", "isFund", "isWeiliD", "sesameCredit"};

    private String isPush;
    private String city = "";
    private String loanTerm = "";
    private String loanStartLimit = "";
    private String loanEndLimit = "";
    private String[] haveValues = {"0", "0", "0", "0", "0", "0"};
    private TextView[] haveTextViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_setting);
        ButterKnife.bind(this);
        initView();
        setListener();
        showLoading();
        startUserSetting();
    }

    private void initView() {
        titleCenter.setText("消息设置");
        haveTextViews = new TextView[]{messageSettingHouseTextView, messageSettingCarTextView, messageSettingSocialTextView,
                messageSettingFundTextView, messageSettingWeiliTextView, messageSettingZhimaTextView};
        isPush = "1".equals(ac.getIsPush()) ? "1" : "0";
        showSetting();
    }

    private void setListener() {
        back.setOnClickListener(click);
        sureTextView.setOnClickListener(click);
        messageSettingCityLinearLayout.setOnClickListener(click);
        messageSettingTimeLinearLayout.setOnClickListener(click);
        messageSettingMoneyLinearLayout.setOnClickListener(click);
        messageSettingHouseLinearLayout.setOnClickListener(click);
        messageSettingCarLinearLayout.setOnClickListener(click);
        messageSettingSocialLinearLayout.setOnClickListener(click);
        messageSettingFundLinearLayout.setOnClickListener(click);
        messageSettingWeiliLinearLayout.setOnClickListener(click);
        messageSettingZhimaLinearLayout.setOnClickListener(click);
        messageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPush = isChecked ? "1" : "0";
                selectiononditioninearLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    exit();
                    break;
                case R.id.sure_textView:
                    showLoading();
                    startSaveSetting();
                    break;
                case R.id.message_setting_city_relativeLayout:
                    showActivityForResult(MessageSettingActivity.this, CityListSelectActivity.class, REQUEST_CITY);
                    break;
                case R.id.message_setting_time_linearLayout:
                    new AlertDialog.Builder(MessageSettingActivity.this)
                            .setTitle("借款期限")
                            .setItems(TIME_ITEMS, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    loanTerm = which == 0 ? "" : TIME_ITEMS[which];
                                    showSetting();
                                }
                            }).show();
                    break;
                case R.id.message_setting_money_linearLayout:
                    new AlertDialog.Builder(MessageSettingActivity.this)
                            .setTitle("借款金额")
                            .setItems(MONEY_ITEMS, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    loanStartLimit = MONEY_VALUES[which][0];
                                    loanEndLimit = MONEY_VALUES[which][1];
                                    showSetting();
                                }
                            }).show();
                    break;
                case R.id.message_setting_house_linearLayout:
                    chooseHave(0, "房产");
                    break;
                case R.id.message_setting_car_linearLayout:
                    chooseHave(1, "车产");
                    break;
                case R.id.message_setting_social_linearLayout:
                    chooseHave(2, "社保");
                    break;
                case R.id.message_setting_fund_linearLayout:
                    chooseHave(3, "公积金");
                    break;
                case R.id.message_setting_weili_linearLayout:
                    chooseHave(4, "微粒贷");
                    break;
                case R.id.message_setting_zhima_linearLayout:
                    chooseHave(5, "芝麻分");
                    break;
            }
        }
    };

    private void chooseHave(final int index, String title) {
        new AlertDialog.Builder(MessageSettingActivity.this)
                .setTitle(title)
                .setItems(HAVE_ITEMS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        haveValues[index] = String.valueOf(which);
                        showSetting();
                    }
                }).show();
    }

    /**
     * 把当前设置显示到界面
     */
    private void showSetting() {
        messageSwitch.setChecked("1".equals(isPush));
        selectiononditioninearLayout.setVisibility("1".equals(isPush) ? View.VISIBLE : View.GONE);
        showValue(messageSettingCityTextView, city);
        showValue(messageSettingTimeTextView, loanTerm);
        String money = "";
        for (int i = 1; i < MONEY_VALUES.length; i++) {
            if (MONEY_VALUES[i][0].equals(loanStartLimit) && MONEY_VALUES[i][1].equals(loanEndLimit)) {
                money = MONEY_ITEMS[i];
            }
        }
        showValue(messageSettingMoneyTextView, money);
        for (int i = 0; i < HAVE_KEYS.length; i++) {
            showValue(haveTextViews[i], "1".equals(haveValues[i]) ? HAVE_ITEMS[1] : "");
        }
    }

    private void showValue(TextView textView, String value) {
        boolean isSet = !StringCheck.StringNull(value);
        textView.setText(isSet ? value : "不限");
        textView.setTextColor(getResources().getColor(isSet ? R.color._e63c3f : R.color._999999));
    }

    /**
     * 获取推送设置
     */
    private void startUserSetting() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", ac.getUser_id());
        OkHttpUtils.post().tag(this).url(InterFaceConst.PUSH_GET_USER_SETTING).params(HttpTools.Params(this, map, ac.getUser_id())).build().execute(new FastCallback<PushSetting>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ErrorHelper.getMessage(id, e.getMessage(), MessageSettingActivity.this);
            }

            @Override
            public void onResponse(PushSetting response, int id) {
                dismissLoading();
                if (response != null) {
                    if ("200".equals(response.code)) {
                        if (response.data == null) {
                            return;
                        }
                        isPush = StringCheck.StringNull(response.data.isPush) ? ac.getIsPush() : response.data.isPush;
                        city = value(response.data.city, "");
                        loanTerm = value(response.data.loanTerm, "");
                        loanStartLimit = value(response.data.loanStartLimit, "");
                        loanEndLimit = value(response.data.loanEndLimit, "");
                        String[] haves = {response.data.property, response.data.carProduction, response.data.isSecurity,
                                response.data.isFund, response.data.isWeiliD, response.data.sesameCredit};
                        for (int i = 0; i < haves.length; i++) {
                            haveValues[i] = value(haves[i], "0");
                        }
                        showSetting();
                    } else {
                        DDToast.makeText(MessageSettingActivity.this, response.msg);
                    }
                }
            }
        });
    }

    private String value(String value, String defValue) {
        return StringCheck.StringNull(value) ? defValue : value;
    }

    /**
     * 保存推送设置
     */
    private void startSaveSetting() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", ac.getUser_id());
        map.put("isPush", isPush);
        map.put("city", city);
        map.put("loanTerm", loanTerm);
        map.put("loanStartLimit", loanStartLimit);
        map.put("loanEndLimit", loanEndLimit);
        for (int i = 0; i < HAVE_KEYS.length; i++) {
            map.put(HAVE_KEYS[i], haveValues[i]);
        }
        OkHttpUtils.post().tag(this).url(InterFaceConst.PUSH_SET_USER_SETTING).params(HttpTools.Params(this, map, ac.getUser_id())).build().execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ErrorHelper.getMessage(id, e.getMessage(), MessageSettingActivity.this);
            }

            @Override
            public void onResponse(ProtocolMsg response, int id) {
                dismissLoading();
                if (response != null) {
                    DDToast.makeText(MessageSettingActivity.this, response.getMsg());
                    if ("200".equals(response.getCode())) {
                        ac.setIsPush(isPush);
                        exit();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CITY && resultCode == RESULT_OK && data != null) {
            city = value(data.getStringExtra("cityname"), "");
            showSetting();
        }
    }

    /**
     * 推送设置 /push/getUserSetting
     */
    public static class PushSetting {
        public String code;
        public String msg;
        public Data data;

        public static class Data {
            public String isPush;
            public String city;
            public String loanTerm;
            public String loanStartLimit;
            public String loanEndLimit;
            public String property;
            public String carProduction;
            public String isSecurity;
            public String isFund;
            public String isWeiliD;
            public String sesameCredit;
        }
    }
}
