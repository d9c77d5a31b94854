package com.lornelio.flowers.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.ProvinceAdapter;
import com.lornelio.flowers.bean.AddressBeanTwo;
import com.lornelio.flowers.utils.ScreenUtil;
import com.lornelio.flowers.widget.MyOnClickListener;

import java.util.List;

/**
 * 省、市、区三级地址选择，选完后回调各级下标（市下面没有区时只回调两级）
 */
public class CityChooseDialog extends Dialog {
    private Context context;
    private List<AddressBeanTwo> addressBeans;
    private AreaPickerViewCallback areaPickerViewCallback;

    private TextView provinceTextView;
    private TextView cityTextView;
    private TextView districtTextView;
    private RecyclerView recyclerView;

    // 选中的省、市、区下标，-1为未选
    private int provinceSelected = -1;
    private int citySelected = -1;
    private int districtSelected = -1;

    public CityChooseDialog(Context context, int themeResId, List<AddressBeanTwo> addressBeans) {
        super(context, themeResId);
        this.context = context;
        this.addressBeans = addressBeans;
        View view = LayoutInflater.from(context).inflate(R.layout.city_choose_dialog, null);
        setContentView(view);
        initView(view);
        showLevel(0);
    }

    private void initView(View view) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = ScreenUtil.getHeight(context) * 3 / 5;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);

        ImageView closeImageView = (ImageView) view.findViewById(R.id.city_choose_close_imageView);
        provinceTextView = (TextView) view.findViewById(R.id.city_choose_province_textView);
        cityTextView = (TextView) view.findViewById(R.id.city_choose_city_textView);
        districtTextView = (TextView) view.findViewById(R.id.city_choose_district_textView);
        recyclerView = (RecyclerView) view.findViewById(R.id.city_choose_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        closeImageView.setOnClickListener(onClick);
        provinceTextView.setOnClickListener(onClick);
        cityTextView.setOnClickListener(onClick);
        districtTextView.setOnClickListener(onClick);
    }

    MyOnClickListener onClick = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.city_choose_close_imageView:
                    dismiss();
                    break;
                case R.id.city_choose_province_textView:
                    showLevel(0);
                    break;
                case R.id.city_choose_city_textView:
                    showLevel(1);
                    break;
                case R.id.city_choose_district_textView:
                    showLevel(2);
                    break;
            }
        }
    };

    public void setAreaPickerViewCallback(AreaPickerViewCallback areaPickerViewCallback) {
        this.areaPickerViewCallback = areaPickerViewCallback;
    }

    /**
     * 回显已选地址（上次callback的下标），null时从选省开始
     */
    public void setSelect(int[] selected) {
        clearStatus(addressBeans);
        provinceSelected = citySelected = districtSelected = -1;
        if (selected == null || selected.length < 2) {
            showLevel(0);
            return;
        }
        provinceSelected = selected[0];
        citySelected = selected[1];
        addressBeans.get(provinceSelected).setStatus(true);
        getCities().get(citySelected).setStatus(true);
        if (selected.length == 3) {
            districtSelected = selected[2];
            getDistricts().get(districtSelected).setStatus(true);
            showLevel(2);
        } else {
            showLevel(1);
        }
    }

    private List<AddressBeanTwo> getCities() {
        return addressBeans.get(provinceSelected).getChildren();
    }

    private List<AddressBeanTwo> getDistricts() {
        return getCities().get(citySelected).getChildren();
    }

    /**
     * 显示某一级的列表：0省 1市 2区
     */
    private void showLevel(int level) {
        // 上一级未选时显示上一级
        if (level == 2 && citySelected < 0) level = 1;
        if (level == 1 && provinceSelected < 0) level = 0;
        List<AddressBeanTwo> list = level == 0 ? addressBeans : level == 1 ? getCities() : getDistricts();
        int selected = level == 0 ? provinceSelected : level == 1 ? citySelected : districtSelected;
        final int showLevel = level;
        ProvinceAdapter adapter = new ProvinceAdapter(context, list);
        adapter.setOnItemCheckedListener(new ProvinceAdapter.OnItemChekedListener() {
            @Override
            public void onItemChecked(int position) {
                onSelected(showLevel, position);
            }
        });
        recyclerView.setAdapter(adapter);
        if (selected >= 0) {
            recyclerView.scrollToPosition(selected);
        }
        updateTabs(showLevel);
    }

    private void onSelected(int level, int position) {
        if (level == 0) {
            clearStatus(addressBeans);
            addressBeans.get(position).setStatus(true);
            provinceSelected = position;
            citySelected = districtSelected = -1;
            showLevel(1);
        } else if (level == 1) {
            clearStatus(getCities());
            getCities().get(position).setStatus(true);
            citySelected = position;
            districtSelected = -1;
            List<AddressBeanTwo> districts = getDistricts();
            if (districts == null || districts.isEmpty()) {
                finish(provinceSelected, citySelected);
            } else {
                showLevel(2);
            }
        } else {
            clearStatus(getDistricts());
            getDistricts().get(position).setStatus(true);
            districtSelected = position;
            finish(provinceSelected, citySelected, districtSelected);
        }
    }

    private void finish(int... selected) {
        if (areaPickerViewCallback != null) {
            areaPickerViewCallback.callback(selected);
        }
        dismiss();
    }

    /**
     * 标签栏：已选的显示名称，当前级为红色，未到的级隐藏
     */
    private void updateTabs(int level) {
        provinceTextView.setText(provinceSelected >= 0 ? addressBeans.get(provinceSelected).getLabel() : "请选择");
        cityTextView.setVisibility(provinceSelected >= 0 ? View.VISIBLE : View.GONE);
        if (provinceSelected >= 0) {
            cityTextView.setText(citySelected >= 0 ? getCities().get(citySelected).getLabel() : "请选择");
        }
        boolean hasDistricts = citySelected >= 0 && getDistricts() != null && !getDistricts().isEmpty();
        districtTextView.setVisibility(hasDistricts ? View.VISIBLE : View.GONE);
        if (hasDistricts) {
            districtTextView.setText(districtSelected >= 0 ? getDistricts().get(districtSelected).getLabel() : "请选择");
        }
        provinceTextView.setTextColor(Color.parseColor(level == 0 ? "#e63c3f" : "#444444"));
        cityTextView.setTextColor(Color.parseColor(level == 1 ? "#e63c3f" : "#444444"));
        districtTextView.setTextColor(Color.parseColor(level == 2 ? "#e63c3f" : "#444444"));
    }

    private void clearStatus(List<AddressBeanTwo> list) {
        if (list == null) {
            return;
        }
        for (AddressBeanTwo bean : list) {
            bean.setStatus(false);
            clearStatus(bean.getChildren());
        }
    }

    public interface AreaPickerViewCallback {
        void callback(int... value);
    }
}
