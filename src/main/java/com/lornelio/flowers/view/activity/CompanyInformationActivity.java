/*
 * Lets the user edit a company's name, region and street address and hands them back to the
 * calling screen as an activity result. Earlier values arrive in a serializable map under keys "0"
 * (name), "1" (region) and "2" (address) and are shown in the fields. The region is chosen from a
 * picker dialog that is fed by a bundled JSON asset. Text watchers and the picker callback
 * recompute whether the submit button is enabled. The submit click then revalidates every field
 * before the map is rebuilt and returned through out().
 */
package com.lornelio.flowers.view.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.AddressBeanTwo;
import com.lornelio.flowers.dialog.CityChooseDialog;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.lornelio.flowers.widget.WithoutEmojiEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

public class CompanyInformationActivity extends BaseAppcompatActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.company_name_editText)
    WithoutEmojiEditText mCompanyNameEditText;
    @BindView(R.id.company_quyu_tv)
    TextView mCompanyQuyuTv;
    @BindView(R.id.company_address_editText)
    WithoutEmojiEditText mCompanyAddressEditText;
    @BindView(R.id.submit_audit_textView)
    TextView mSubmitAuditTextView;
    /**
     * Region tree parsed from region.json. The picker callback indexes into it by top level, then
     * the first child level, then the second.
     */
    private List<AddressBeanTwo> addressBeans;
    private CityChooseDialog cityChooseDialog;
    /**
     * Last picker selection, null until the user first picks. It is passed back to the dialog each
     * time the dialog is reopened.
     */
    private int[] selectedIndexes;
    /**
     * Shared between initData, which fills the fields from it, and the submit handler, which
     * clears it and refills it under keys "0", "1" and "2".
     */
    private HashMap<String, String> CompanyInformationMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_information);
        // Binding must come before initView, setListener and initData, because all three touch the
        // bound views.
        ButterKnife.bind(this);
        initView();
        setListener();
        // Runs after setListener, so setting prefilled text on the edit texts fires their watchers
        // and the submit button's state reflects the restored values.
        initData();
    }

    private void initView() {
        titleCenter.setText("公司信息");
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Unchecked cast: the caller must put a HashMap<String, String> under this key. A
            // missing entry falls back to an empty map, so the later containsKey and clear calls
            // always have a map.
            CompanyInformationMap = (HashMap<String, String>) bundle.getSerializable("CompanyInformationMap");
            if (CompanyInformationMap == null) {
                CompanyInformationMap = new HashMap<>();
            }
        } else {
            if (CompanyInformationMap == null) {
                CompanyInformationMap = new HashMap<>();
            }
        }
        if (CompanyInformationMap.containsKey("0")) {
            mCompanyNameEditText.setText(CompanyInformationMap.get("0"));
        }
        if (CompanyInformationMap.containsKey("1")) {
            mCompanyQuyuTv.setText(CompanyInformationMap.get("1"));
        }
        if (CompanyInformationMap.containsKey("2")) {
            mCompanyAddressEditText.setText(CompanyInformationMap.get("2"));
        }
        //解析省市区数据
        Gson gson = new Gson();
        // Parses the asset into a list of top-level regions, each holding nested children two
        // levels deep.
        addressBeans = gson.fromJson(getCityJson(), new TypeToken<List<AddressBeanTwo>>() {
        }.getType());
        cityChooseDialog = new CityChooseDialog(CompanyInformationActivity.this, R.style.Dialog, addressBeans);
        cityChooseDialog.setAreaPickerViewCallback(new CityChooseDialog.AreaPickerViewCallback() {
            @Override
            public void callback(int... selectedIndexes) {
                CompanyInformationActivity.this.selectedIndexes = selectedIndexes;
                if (selectedIndexes.length == 3)
                    mCompanyQuyuTv.setText(addressBeans.get(selectedIndexes[0]).getLabel() +
                            "," + addressBeans.get(selectedIndexes[0]).getChildren().get(selectedIndexes[1]).getLabel() +
                            "," + addressBeans.get(selectedIndexes[0]).getChildren().get(selectedIndexes[1]).getChildren().get(selectedIndexes[2]).getLabel());
                else
                    mCompanyQuyuTv.setText(addressBeans.get(selectedIndexes[0]).getLabel() +
                            "," + addressBeans.get(selectedIndexes[0]).getChildren().get(selectedIndexes[1]).getLabel());
                // The region text has just changed, and no text watcher is attached to this
                // TextView, so the button state is recomputed here.
                setUploadClickable();
            }
        });
    }

    private void setListener() {
        back.setOnClickListener(click);
        mCompanyQuyuTv.setOnClickListener(click);
        mSubmitAuditTextView.setOnClickListener(click);
        mCompanyNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the trimmed field text rather than s. Only names of two or more characters
                // trigger a recheck.
                String string = mCompanyNameEditText.getText().toString().trim();
                if (string.length() >= 2) {
                    setUploadClickable();
                }
            }
        });
        mCompanyAddressEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setUploadClickable();
            }
        });
    }

    /**
     * Enables the submit button and switches to the active red background only when none of the
     * three fields counts as empty by StringCheck.StringNull. Otherwise it disables the button and
     * uses the inactive background. Raw, untrimmed text is checked here, while the submit handler
     * trims.
     */
    private void setUploadClickable() {
        if (!StringCheck.StringNull(mCompanyNameEditText.getText().toString())
                && !StringCheck.StringNull(mCompanyAddressEditText.getText().toString())
                && !StringCheck.StringNull(mCompanyQuyuTv.getText().toString())) {
            mSubmitAuditTextView.setEnabled(true);
            mSubmitAuditTextView.setBackground(getResources().getDrawable(R.drawable.circle_red_button));
        } else {
            mSubmitAuditTextView.setEnabled(false);
            mSubmitAuditTextView.setBackground(getResources().getDrawable(R.drawable.circle_red_unclick_button));
        }
    }

    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    exit();
                    break;
                case R.id.company_quyu_tv:
                    cityChooseDialog.setSelect(selectedIndexes);
                    cityChooseDialog.show();
                    break;
                case R.id.submit_audit_textView://提交审核
                    String name = mCompanyNameEditText.getText().toString().trim();
                    String address = mCompanyAddressEditText.getText().toString().trim();
                    String quyu = mCompanyQuyuTv.getText().toString().trim();
                    // Checks run in a fixed order and stop at the first failure, each showing its
                    // own long toast: name non-empty, name at least two characters, region
                    // non-empty, address non-empty. For example, name "A" with an empty address
                    // reports only the name-length problem.
                    if (!"".equals(name)) {
                        if (name.length() >= 2) {
                            if (!"".equals(quyu)) {
                                if (!"".equals(address)) {
                                    // Cleared first so that no other key from the incoming map
                                    // survives. The result holds exactly the three entries.
                                    CompanyInformationMap.clear();
                                    CompanyInformationMap.put("0", name);
                                    CompanyInformationMap.put("1", quyu);
                                    CompanyInformationMap.put("2", address);
                                    out(CompanyInformationMap);
                                } else {
                                    Toast.makeText(CompanyInformationActivity.this, "街道，楼牌号不能为空", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(CompanyInformationActivity.this, "所在区域不能为空", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(CompanyInformationActivity.this, "公司名称不能小于两个字", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(CompanyInformationActivity.this, "公司名称不能为空", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };

    /**
     * Reads the region.json asset line by line and joins the lines without separators, which JSON
     * parsing tolerates. On IOException the trace is printed and whatever was read so far,
     * possibly nothing, is returned.
     */
    private String getCityJson() {
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager assetManager = getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("region.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    private void out(HashMap<String, String> CompanyInformationMap) {
        Intent intent = new Intent();
        // On the submit path the map always holds three entries, so the flag is true there. A
        // smaller map would mark the information as incomplete.
        if (CompanyInformationMap.size() >= 3) {
            intent.putExtra("is_company_information", true);
        } else {
            intent.putExtra("is_company_information", false);
        }

        Bundle bundle = new Bundle();
        // The map goes back under this key together with the flag, and the result is set to
        // RESULT_OK before exit().
        bundle.putSerializable("company_information_url", CompanyInformationMap);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        exit();
    }
}
