/*
 * Lets the user set a location text and return it to the calling screen as an activity result. On
 * start it parses a region tree from the region.json asset into a three-level picker dialog. It
 * also starts a location request whose outcome arrives on MyHandler, which writes either
 * "province,city" or a failure text into the location view. Picking in the dialog overwrites that
 * view with the chosen labels and remembers the positions so the dialog can reopen on them.
 * Submit, the back button and the back key all finish through out(), which packs the text, or an
 * empty string, into the result.
 */
package com.lornelio.flowers.view.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.AddressBeanTwo;
import com.lornelio.flowers.bean.LocateState;
import com.lornelio.flowers.dialog.CityChooseDialog;
import com.lornelio.flowers.utils.AMapUtil;
import com.lornelio.flowers.utils.PermissionUtil;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class AreaActivity extends BaseAppcompatActivity {

    //标题
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.wei_zhi_tv)
    TextView mWeiZhiTv;
    @BindView(R.id.cxdw_tv)
    TextView cxdwtv;
    @BindView(R.id.kqdw_tv)
    TextView kqdwtv;
    @BindView(R.id.tijiao_textView)
    TextView mTijiaoTextView;

    /**
     * Built once in initData over addressBeans; its callback is the only place selectedPositions
     * is set.
     */
    private CityChooseDialog cityChooseDialog;
    private List<AddressBeanTwo> addressBeans;
    /**
     * Stays null until the first pick in the dialog, so the first setSelect call receives null.
     */
    private int[] selectedPositions;
    /**
     * Created before the location request starts, because the request reports back through it.
     */
    private MyHandler myHandler;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area);
        ButterKnife.bind(this);
        // Views must be bound before initView and the listeners touch them.
        initView();
        initData();
        setListener();
    }

    private void initView() {
        titleCenter.setText("地区选择");
    }

    private void initData() {
        myHandler = new MyHandler(this);
        // Parsed as a list of top-level entries whose children form the second level, and whose
        // children's children form the third, as the dialog callback indexes them.
        addressBeans = new Gson().fromJson(getCityJson(), new TypeToken<List<AddressBeanTwo>>() {
        }.getType());
        cityChooseDialog = new CityChooseDialog(this, R.style.Dialog, addressBeans);
        cityChooseDialog.setAreaPickerViewCallback(new CityChooseDialog.AreaPickerViewCallback() {
            @Override
            public void callback(int... areaPositions) {
                selectedPositions = areaPositions;
                // A three-position pick gives "first,second,third" labels; any other length is
                // read as two levels. Example: positions {2,0,5} read entry 2, its child 0, then
                // that child's child 5.
                if (areaPositions.length == 3)
                    mWeiZhiTv.setText(addressBeans.get(areaPositions[0]).getLabel() + "," +
                            addressBeans.get(areaPositions[0]).getChildren().get(areaPositions[1]).getLabel() + "," +
                            addressBeans.get(areaPositions[0]).getChildren().get(areaPositions[1]).getChildren().get(areaPositions[2]).getLabel()
                    );
                else mWeiZhiTv.setText(addressBeans.get(areaPositions[0]).getLabel() + "," + addressBeans.get(areaPositions[0]).getChildren().get(areaPositions[1]).getLabel());
            }
        });
        // The result arrives later as a message on myHandler, not as a return value.
        AMapUtil.initLocation(this,ac, myHandler);

    }

    private void setListener() {
        back.setOnClickListener(click);
        mTijiaoTextView.setOnClickListener(click);
        mWeiZhiTv.setOnClickListener(click);
        cxdwtv.setOnClickListener(click);
        kqdwtv.setOnClickListener(click);
    }

    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    // Back leaves with an empty area, which out() marks with is_area false.
                    out("");
                    break;
                case R.id.tijiao_textView:
                    String space = mWeiZhiTv.getText().toString().trim();
                    // The text must equal the locating or failure string exactly to be blocked, so
                    // the strings set in updateLocateState and this test have to change together.
                    if(space==null||getResources().getString(R.string.cp_locating).equals(space)||"获取定位失败".equals(space)){
                        Toast.makeText(AreaActivity.this,"定位不能为空",Toast.LENGTH_LONG).show();
                        return;
                    }
                    out(mWeiZhiTv.getText().toString().trim());
                    break;
                case R.id.wei_zhi_tv:
                    // Reopens the picker on the last chosen positions.
                    cityChooseDialog.setSelect(selectedPositions);
                    cityChooseDialog.show();
                    break;
                case R.id.cxdw_tv:
                    // Starts a fresh location request; the view is overwritten again when the
                    // handler gets its result.
                    AMapUtil.initLocation(AreaActivity.this,ac, myHandler);
                    break;
                case R.id.kqdw_tv:
                    PermissionUtil.gotoPermission(AreaActivity.this);
                    break;
            }
        }
    };

    /**
     * Picks the first suffix word found, in the listed order, removes every occurrence of it and
     * trims. For example, "广州市" gives "广州". A name with both "市" and "省" only loses "市", and
     * "维吾尔自治区" is tested before the shorter "自治区". str must not be null, since contains is called
     * on it.
     */
    public String StringFilter(String str) throws PatternSyntaxException {
        // 去掉行政区划后缀
        Pattern p;
        Matcher m;
        if (str.contains("市"))
            p = Pattern.compile("市");
        else if (str.contains("地区"))
            p = Pattern.compile("地区");
        else if (str.contains("州"))
            p = Pattern.compile("州");
        else if (str.contains("特别行政区"))
            p = Pattern.compile("特别行政区");
        else if (str.contains("省"))
            p = Pattern.compile("省");
        else if (str.contains("维吾尔自治区"))
            p = Pattern.compile("维吾尔自治区");
        else if (str.contains("自治区"))
            p = Pattern.compile("自治区");
        else p = null;
        if (p == null)
            return str.trim();
        m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Static with a weak reference, so a queued message does not keep the activity alive.
     */
    private static class MyHandler extends Handler {
        private WeakReference<AreaActivity> mWeakReference;

        public MyHandler(AreaActivity activity) {
            mWeakReference = new WeakReference<AreaActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AreaActivity activity = mWeakReference.get();
            switch (msg.what) {
                // 定位成功
                case AMapUtil.LOCATION_SUCCESS:
                    // On success obj carries the AMapLocation; only province and city feed the
                    // result.
                    AMapLocation aMapLocation = (AMapLocation) msg.obj;
                    String province = aMapLocation.getProvince();
                    // Only the city is stripped; the province keeps its suffix.
                    String city = activity.StringFilter(aMapLocation.getCity());
                    aMapLocation.getDistrict();
                    aMapLocation.getStreet();
                    aMapLocation.getAoiName();

                    // Both branches give the same result: ",city" is appended unless city is null
                    // or empty. Example: province "广东省", city "广州" gives "广东省,广州".
                    if (province.equals(city))
                        if(city==null||"".equals(city))
                            province += "";
                        else province += ","+city;
                    else {
                        if (city==null||"".equals(city))
                            province += "";
                        else province += ","+city;
                    }
                    // An empty city counts as a failure with code 12 even though the location call
                    // itself succeeded.
                    if (!StringCheck.StringNull(city)) {
                        activity.updateLocateState(LocateState.SUCCESS, 0, province);
                    } else {
                        activity.updateLocateState(LocateState.FAILED, 12, null);
                    }
                    break;
                // 定位失败
                case AMapUtil.LOCATION_FAILED:
                    // On failure obj holds the error code as a boxed int.
                    int errorCode = (int) msg.obj;
                    activity.updateLocateState(LocateState.FAILED, errorCode, null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 更新定位当前状态
     */
    private void updateLocateState(int state, int errorCode, String address) {
        // Only the view text changes; errorCode is not shown to the user.
        switch (state) {
            // 正在定位
            case LocateState.LOCATING:
                mWeiZhiTv.setText(getResources().getString(R.string.cp_locating));
                break;
            // 获取经纬度失败
            case LocateState.FAILED:
                mWeiZhiTv.setText("获取定位失败");
                break;
            // 定位成功
            case LocateState.SUCCESS:
                // This text becomes the value out() returns when the user submits.
                mWeiZhiTv.setText(address);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Home falls through to the default handling.
            case KeyEvent.KEYCODE_HOME:
                break;
            // Returning false skips super, so the back key is handled only by out(), which sets
            // RESULT_OK and calls exit().
            case KeyEvent.KEYCODE_BACK:
                out("");
                return false;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Lines are joined without separators, which does not matter for JSON. On an IOException the
     * trace is printed, and whatever was read so far, possibly an empty string, is returned.
     */
    private String getCityJson() {
        StringBuilder sb = new StringBuilder();
        AssetManager am = getAssets();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(am.open("region.json")));
            String next = "";
            while (null != (next = br.readLine())) {
                sb.append(next);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
    /**
     * Always reports RESULT_OK. Callers tell a real choice from a cancel by is_area, which is true
     * only for a non-null, non-empty area, while area_string holds the text itself.
     */
    private void out(String area){
        Intent intent  = new Intent();
        if(area!=null&&!"".equals(area))
            intent.putExtra("is_area",true);
        else intent.putExtra("is_area",false);
        Bundle b = new Bundle();
        b.putString("area_string",area);
        intent.putExtras(b);
        setResult(RESULT_OK,intent);
        this.exit();
    }
}
