package com.lornelio.flowers.view.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.HotCityGridAdapter;
import com.lornelio.flowers.bean.AddressBeanTwo;
import com.lornelio.flowers.bean.LocateState;
import com.lornelio.flowers.bean.SortModel;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.AMapUtil;
import com.lornelio.flowers.utils.PinYinUtils;
import com.lornelio.flowers.utils.PinyinComparator;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.ClearEditTextEmoji;
import com.lornelio.flowers.widget.MyGridView;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.lornelio.flowers.widget.SideBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 城市选择：定位城市、已选城市、热门城市，按拼音排序的城市列表 + A-Z索引 + 搜索，可多选，
 * 确定后返回 cityname（逗号分隔）和 locationCity
 */
public class CityListSelectActivity extends BaseAppcompatActivity {

    @BindView(R.id.header_view_linearLayout)
    public LinearLayout headerViewLinearLayout;
    @BindView(R.id.header_localcity_textView)
    public TextView headerLocalCityTextView;
    @BindView(R.id.header_localcity_linearLayout)
    public LinearLayout headerLocalCityLinearLayout;
    @BindView(R.id.header_selectcity_gridView)
    public MyGridView headerSelectcityGridView;
    @BindView(R.id.header_hotcity_gridView)
    public MyGridView headerHotCityGridView;
    @BindView(R.id.back)
    public ImageView imgBack;
    @BindView(R.id.title_center)
    public TextView titleCenter;
    @BindView(R.id.title_right)
    public TextView titleRight;
    @BindView(R.id.cityInputText)
    public ClearEditTextEmoji mCityTextSearch;
    @BindView(R.id.currentCity)
    public TextView currentCityTextView;
    @BindView(R.id.search_linearLayout)
    public LinearLayout searchLinearLayout;
    @BindView(R.id.top_currentCity)
    public TextView topCurrentCityTextView;
    @BindView(R.id.top_currentCity_linearLayout)
    public LinearLayout topCurrentCityLinearLayout;
    @BindView(R.id.layout_city_list_no_result)
    public LinearLayout layoutCityListNoResult;
    @BindView(R.id.dialog)
    public TextView mDialog;
    @BindView(R.id.sidrbar)
    public SideBar mSidrbar;

    private static final String[] HOT_CITIES = {"北京", "上海", "广州", "深圳", "杭州", "南京", "成都", "武汉", "重庆", "西安", "天津", "苏州"};

    private ListView cityListView;
    private CityAdapter cityAdapter;
    // 全部城市（已按拼音排序）和当前显示的城市
    private List<SortModel> allCities = new ArrayList<>();
    private List<SortModel> showCities = new ArrayList<>();
    private List<String> hotCities = new ArrayList<>(Arrays.asList(HOT_CITIES));
    private List<String> selectCities = new ArrayList<>();
    private HotCityGridAdapter selectCityAdapter;
    private PinYinUtils pinYinUtils = new PinYinUtils();
    private int locateState = LocateState.LOCATING;
    private String locationCity = "";
    private MyHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list_select);
        ButterKnife.bind(this);
        mHandler = new MyHandler(this);
        initView();
        initData();
        setListener();
    }

    private void initView() {
        cityListView = (ListView) findViewById(R.id.city_listView);
        titleCenter.setText("选择城市");
        titleRight.setText("确定");
        titleRight.setVisibility(View.VISIBLE);
        currentCityTextView.setText(ac.getCurrentCity());
        mSidrbar.setTextView(mDialog);
        layoutCityListNoResult.setVisibility(View.GONE);

        HotCityGridAdapter hotCityAdapter = new HotCityGridAdapter(this, hotCities);
        hotCityAdapter.setOnHotCityClickListener(new HotCityGridAdapter.OnHotCityClickListener() {
            @Override
            public void onClickHotCityListener(int position) {
                addSelectCity(hotCities.get(position));
            }
        });
        headerHotCityGridView.setAdapter(hotCityAdapter);

        // 点击已选城市取消选择
        selectCityAdapter = new HotCityGridAdapter(this, selectCities);
        selectCityAdapter.setOnHotCityClickListener(new HotCityGridAdapter.OnHotCityClickListener() {
            @Override
            public void onClickHotCityListener(int position) {
                selectCities.remove(position);
                selectCityAdapter.notifyDataSetChanged();
            }
        });
        headerSelectcityGridView.setAdapter(selectCityAdapter);

        cityAdapter = new CityAdapter();
        cityListView.setAdapter(cityAdapter);
    }

    private void initData() {
        // 省市区数据取第二级（地级市）
        List<AddressBeanTwo> provinces = new Gson().fromJson(getCityJson(), new TypeToken<List<AddressBeanTwo>>() {
        }.getType());
        List<String> names = new ArrayList<>();
        if (provinces != null) {
            for (AddressBeanTwo province : provinces) {
                if (province.getChildren() == null) {
                    continue;
                }
                for (AddressBeanTwo city : province.getChildren()) {
                    String label = city.getLabel();
                    // 直辖市的第二级是"市辖区"/"县"，取省级名称；省直辖县级行政区划不是城市
                    if ("市辖区".equals(label) || "县".equals(label)) {
                        label = province.getLabel();
                    } else if (label == null || label.contains("直辖")) {
                        continue;
                    }
                    String name = cityFilter(label);
                    if (!StringCheck.StringNull(name) && !names.contains(name)) {
                        names.add(name);
                        SortModel sortModel = new SortModel();
                        sortModel.setName(name);
                        sortModel.setSortLetters(getSortLetter(name));
                        allCities.add(sortModel);
                    }
                }
            }
        }
        Collections.sort(allCities, new PinyinComparator());
        showCities.addAll(allCities);
        cityAdapter.notifyDataSetChanged();
        updateTopLetter(0);

        updateLocateState(LocateState.LOCATING, null);
        AMapUtil.initLocation(this, ac, mHandler);
    }

    private void setListener() {
        imgBack.setOnClickListener(click);
        titleRight.setOnClickListener(click);
        headerLocalCityLinearLayout.setOnClickListener(click);

        mSidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = cityAdapter.getPositionForSection(s);
                if (position != -1) {
                    cityListView.setSelection(position);
                }
            }
        });

        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                addSelectCity(showCities.get(position).getName());
            }
        });

        // 列表顶部悬停当前字母
        cityListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateTopLetter(firstVisibleItem);
            }
        });

        mCityTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filterCity(s.toString().trim());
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
                case R.id.title_right:
                    if (selectCities.isEmpty()) {
                        DDToast.makeText(CityListSelectActivity.this, "请选择城市");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("cityname", TextUtils.join(",", selectCities));
                    intent.putExtra("locationCity", locationCity);
                    setResult(RESULT_OK, intent);
                    exit();
                    break;
                case R.id.header_localcity_linearLayout:
                    if (locateState == LocateState.SUCCESS) {
                        addSelectCity(locationCity);
                    } else if (locateState == LocateState.FAILED) {
                        updateLocateState(LocateState.LOCATING, null);
                        AMapUtil.initLocation(CityListSelectActivity.this, ac, mHandler);
                    }
                    break;
            }
        }
    };

    private void addSelectCity(String city) {
        if (!selectCities.contains(city)) {
            selectCities.add(city);
            selectCityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 按城市名或拼音搜索，搜索时隐藏头部
     */
    private void filterCity(String key) {
        showCities.clear();
        if (TextUtils.isEmpty(key)) {
            showCities.addAll(allCities);
            headerViewLinearLayout.setVisibility(View.VISIBLE);
        } else {
            String lowerKey = key.toLowerCase(Locale.getDefault());
            for (SortModel sortModel : allCities) {
                String name = sortModel.getName();
                if (name.contains(key) || pinYinUtils.getStringPinYin(name).startsWith(lowerKey)) {
                    showCities.add(sortModel);
                }
            }
            headerViewLinearLayout.setVisibility(View.GONE);
        }
        layoutCityListNoResult.setVisibility(showCities.isEmpty() ? View.VISIBLE : View.GONE);
        cityListView.setVisibility(showCities.isEmpty() ? View.GONE : View.VISIBLE);
        cityAdapter.notifyDataSetChanged();
        updateTopLetter(0);
    }

    private void updateTopLetter(int position) {
        if (position < showCities.size()) {
            topCurrentCityLinearLayout.setVisibility(View.VISIBLE);
            topCurrentCityTextView.setText(showCities.get(position).getSortLetters());
        } else {
            topCurrentCityLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 拼音首字母，非字母归到#
     */
    private String getSortLetter(String name) {
        String pinyin = pinYinUtils.getStringPinYin(name);
        String letter = pinyin.substring(0, 1).toUpperCase(Locale.getDefault());
        return letter.matches("[A-Z]") ? letter : "#";
    }

    /**
     * 去掉行政区划后缀
     */
    private String cityFilter(String city) {
        if (city == null) {
            return null;
        }
        String[] suffixes = {"特别行政区", "自治州", "地区", "盟", "市"};
        for (String suffix : suffixes) {
            if (city.endsWith(suffix) && city.length() > suffix.length() + 1) {
                return city.substring(0, city.length() - suffix.length());
            }
        }
        return city;
    }

    /**
     * 更新定位当前状态
     */
    private void updateLocateState(int state, String city) {
        locateState = state;
        switch (state) {
            case LocateState.LOCATING:
                headerLocalCityTextView.setText(getResources().getString(R.string.cp_locating));
                break;
            case LocateState.FAILED:
                headerLocalCityTextView.setText("定位失败，点击重试");
                break;
            case LocateState.SUCCESS:
                locationCity = city;
                headerLocalCityTextView.setText(city);
                break;
        }
    }

    private String getCityJson() {
        StringBuilder sb = new StringBuilder();
        AssetManager am = getAssets();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(am.open("region.json")));
            String next;
            while (null != (next = br.readLine())) {
                sb.append(next);
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    private static class MyHandler extends Handler {
        private WeakReference<CityListSelectActivity> mWeakReference;

        public MyHandler(CityListSelectActivity activity) {
            mWeakReference = new WeakReference<CityListSelectActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CityListSelectActivity activity = mWeakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case AMapUtil.LOCATION_SUCCESS:
                    String city = activity.cityFilter(((AMapLocation) msg.obj).getCity());
                    if (!StringCheck.StringNull(city)) {
                        activity.updateLocateState(LocateState.SUCCESS, city);
                    } else {
                        activity.updateLocateState(LocateState.FAILED, null);
                    }
                    break;
                case AMapUtil.LOCATION_FAILED:
                    activity.updateLocateState(LocateState.FAILED, null);
                    break;
            }
        }
    }

    /**
     * 城市列表，每个字母的第一项显示字母分组
     */
    private class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return showCities.size();
        }

        @Override
        public SortModel getItem(int position) {
            return showCities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        int getPositionForSection(String letter) {
            for (int i = 0; i < showCities.size(); i++) {
                if (showCities.get(i).getSortLetters().equals(letter)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(CityListSelectActivity.this).inflate(R.layout.item_city_list_select, parent, false);
            }
            TextView catalogTextView = (TextView) convertView.findViewById(R.id.catalog_textView);
            TextView nameTextView = (TextView) convertView.findViewById(R.id.city_name_textView);
            SortModel sortModel = getItem(position);
            if (position == getPositionForSection(sortModel.getSortLetters())) {
                catalogTextView.setVisibility(View.VISIBLE);
                catalogTextView.setText(sortModel.getSortLetters());
            } else {
                catalogTextView.setVisibility(View.GONE);
            }
            nameTextView.setText(sortModel.getName());
            return convertView;
        }
    }
}
