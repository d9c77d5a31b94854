/*
 * Lets the user choose the conditions for automatic order grabbing and saves them to the server.
 * The choices are cities, occupation types, asset types and one loan-amount band. onCreate builds
 * four grids over in-memory CustomizedBean lists and starts a lookup of the user's city. When the
 * launching Intent's "brush" bundle carries non-empty isAuto, grabNum and orderAmxCoin, it also
 * fetches the saved conditions and rebuilds the lists from them. Grid clicks toggle each bean's
 * isChecked and copy the result into string fields, which the save click validates and posts
 * together. Every way out sets RESULT_OK with a "finish" extra: "finish" after a successful save,
 * "nofinish" on back.
 */
package com.lornelio.flowers.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.CustomizedGridViewAdapter;
import com.lornelio.flowers.bean.AutomaticGrabSingleBean;
import com.lornelio.flowers.bean.CustomizedBean;
import com.lornelio.flowers.bean.Successful;
import com.lornelio.flowers.bean.UserCityBean;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDLog;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.PreferenceUtils;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyGridView;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 文件描述：定制抢单条件区
 */
public class CustomizedGrabConditionsActivity extends BaseAppcompatActivity{

    /**
     * These views are bound by ButterKnife.bind in onCreate and are null before it, so initView
     * and the listener setup must run after that call.
     */
    @BindView(R.id.back_layout)
    RelativeLayout back;
    @BindView(R.id.city_gridView)//城市
    MyGridView mCityGridView;

    /**
     * The adapter keeps the list instance, so citylist is always cleared and refilled in place and
     * never reassigned; after every change the adapter is notified.
     */
    private CustomizedGridViewAdapter cityGridViewAdapter;
    /**
     * Every entry added to this list is marked checked. It is filled by startUserCity,
     * onActivityResult or startSystemInfo, and on save the titles are joined with commas to form
     * the city parameter.
     */
    private List<CustomizedBean> citylist = new ArrayList<CustomizedBean>();

    @BindView(R.id.professional_gridView)//职业
    MyGridView mProfessionalGridView;

    /**
     * The position of a bean in professionallist is also the code written into identityType: 0 to
     * 3 in the order the beans are added.
     */
    private CustomizedGridViewAdapter ProfessionalGridViewAdapter;
    private List<CustomizedBean> professionallist = new ArrayList<CustomizedBean>();
    /**
     * True while at least one occupation is checked. Together with islag it decides which save
     * image is shown.
     */
    private boolean ispg = false;

    @BindView(R.id.capital_mortgage_gridView)//资产抵押
    MyGridView mCapitalMortgageGridView;

    private CustomizedGridViewAdapter CapitalMortgageGridViewAdapter;
    /**
     * Holds five beans in a fixed order. Positions 0 to 4 match the string flags isFund,
     * carProduction, isSecurity, property and isWeiliD.
     */
    private List<CustomizedBean> capitalmortgagelist = new ArrayList<CustomizedBean>();

    @BindView(R.id.loan_amount_gridView)//贷款金额
    MyGridView mLoanAmountGridView;
    private CustomizedGridViewAdapter LoanAmountGridViewAdapter;
    /**
     * Holds two bands, and a tap leaves exactly one of them checked.
     */
    private List<CustomizedBean> loanamountlist = new ArrayList<CustomizedBean>();
    /**
     * Set true once a loan band has been chosen or loaded from the saved conditions.
     */
    private boolean islag = false;


    /**
     * Follows ispg && islag each time the save image is swapped. The save click checks
     * identityType and the loan amounts itself and does not read this flag.
     */
    private  boolean isbc=false;

    @BindView(R.id.bao_cuen_img)
    ImageView mBaoCuenImg;

    /**
     * Starts as the nationwide label. It is then replaced by the server city, the picker's names
     * joined with a trailing comma, or the saved city string. The save request rebuilds its city
     * value from citylist, not from this field.
     */
    private String currentCity="全国";
    /**
     * Holds the comma-separated indices of the checked occupations, e.g. "0,2" when the first and
     * third are checked. An empty string means none is checked and blocks saving.
     */
    private String identityType="";
    /**
     * Each asset type has a "1" or "0" flag, all starting at "0", and the flags are sent as they
     * are on save.
     */
    private String isFund="0";
    private String carProduction="0";
    private String isSecurity="0";
    private String property="0"; //房产贷
    private String isWeiliD="0";//微粒贷
    /**
     * Both stay null until a band is tapped or saved conditions load. Band 0 gives "10000" and
     * "200000"; band 1 gives "200000" and an empty end.
     */
    private String satrtLoanAmount;
    private String endLoanAmount;
    /**
     * These three values come from the "brush" bundle and are sent back unchanged in the save
     * request.
     */
    private String isAuto;//自动抢单开关
    private String grabNum;//定制抢单最大次数
    private String orderAmxCoin;//订单金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the calls matters: the views are bound first, initView then creates the
        // adapters, and only after that do setData and setListener install handlers that use those
        // adapters.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customized_grab_conditions);
        ButterKnife.bind(this);
        initView();
        initData();
        setData();
        setListener();
    }

    /**
     * Left empty; all setup happens in initView.
     */
    private void initData() {

    }

    private void initView() {

        // Only starts the asynchronous city lookup. Its result fills citylist only if the list is
        // still empty, so a city that is already chosen or loaded wins.
        startUserCity();
        cityGridViewAdapter=new CustomizedGridViewAdapter(CustomizedGrabConditionsActivity.this,citylist);
        mCityGridView.setAdapter(cityGridViewAdapter);


        // Clearing keeps the same list instance for the adapter. All four occupation beans start
        // unchecked.
        professionallist.clear();

        CustomizedBean professionalBean = new CustomizedBean();
        professionalBean.title = "上班族";
        professionalBean.isChecked = false;
        CustomizedBean professionalBean1 = new CustomizedBean();
        professionalBean1.title = "公务员";
        professionalBean1.isChecked = false;
        CustomizedBean professionalBean2 = new CustomizedBean();
        professionalBean2.title = "企业主";
        professionalBean2.isChecked = false;
        CustomizedBean professionalBean3 = new CustomizedBean();
        professionalBean3.title = "自由职业";
        professionalBean3.isChecked = false;


        professionallist.add(professionalBean);
        professionallist.add(professionalBean1);
        professionallist.add(professionalBean2);
        professionallist.add(professionalBean3);



        ProfessionalGridViewAdapter = new CustomizedGridViewAdapter(CustomizedGrabConditionsActivity.this,professionallist);
        mProfessionalGridView.setAdapter(ProfessionalGridViewAdapter);

        // Builds the five asset beans in the order that the click handler's position checks rely
        // on.
        capitalmortgagelist.clear();

        CustomizedBean capitalMortgageBean = new CustomizedBean();
        capitalMortgageBean.title = "公积金";
        capitalMortgageBean.isChecked = false;

        CustomizedBean capitalMortgageBean1 = new CustomizedBean();
        capitalMortgageBean1.title = "车产贷";
        capitalMortgageBean1.isChecked = false;

        CustomizedBean capitalMortgageBean2 = new CustomizedBean();
        capitalMortgageBean2.title = "社保贷";
        capitalMortgageBean2.isChecked = false;

        CustomizedBean capitalMortgageBean3 = new CustomizedBean();
        capitalMortgageBean3.title = "房产贷";
        capitalMortgageBean3.isChecked = false;

        CustomizedBean capitalMortgageBean4 = new CustomizedBean();
        capitalMortgageBean4.title = "微粒贷";
        capitalMortgageBean4.isChecked = false;

        capitalmortgagelist.add(capitalMortgageBean);
        capitalmortgagelist.add(capitalMortgageBean1);
        capitalmortgagelist.add(capitalMortgageBean2);
        capitalmortgagelist.add(capitalMortgageBean3);
        capitalmortgagelist.add(capitalMortgageBean4);

        CapitalMortgageGridViewAdapter = new CustomizedGridViewAdapter(CustomizedGrabConditionsActivity.this,capitalmortgagelist);
        mCapitalMortgageGridView.setAdapter(CapitalMortgageGridViewAdapter);

        // Builds the two loan bands; the titles are for display and the bounds are set in the
        // click handler.
        loanamountlist.clear();
        CustomizedBean loanDemandBean = new CustomizedBean();
        loanDemandBean.title = "1万-20万";
        loanDemandBean.isChecked = false;

        CustomizedBean loanDemandBean1 = new CustomizedBean();
        loanDemandBean1.title = "20万以上";
        loanDemandBean1.isChecked = false;

        loanamountlist.add(loanDemandBean);
        loanamountlist.add(loanDemandBean1);
        LoanAmountGridViewAdapter = new CustomizedGridViewAdapter(CustomizedGrabConditionsActivity.this,loanamountlist);
        mLoanAmountGridView.setAdapter(LoanAmountGridViewAdapter);

        //接收开关选项
        Bundle bundle=getIntent().getBundleExtra("brush");
        // This assumes the launching Intent carries a "brush" bundle: getBundleExtra returns null
        // without it, and these getString calls would then throw.
        isAuto=bundle.getString("isAuto");
        grabNum=bundle.getString("grabNum");
        orderAmxCoin=bundle.getString("orderAmxCoin");

        // The empty branches mean the saved conditions are fetched only when isAuto, grabNum and
        // orderAmxCoin are all non-null and non-empty. Otherwise every grid keeps its defaults.
        if(isAuto==null || "".equals(isAuto)){

        }else if(grabNum==null || "".equals(grabNum)){

        }else if(orderAmxCoin==null || "".equals(orderAmxCoin)){

        }else{

            startSystemInfo();//查询之前设置选项

        }


    }

    private void setData() {
        // Installs item-click handlers on the four grids. The occupation and loan handlers also
        // keep the save image in step.
        mCityGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A tap on any item, whatever its position, opens the city picker with request
                // code 12, and the result comes back in onActivityResult.
                showActivityForResult(CustomizedGrabConditionsActivity.this, CityListSelectActivity.class, 12);
            }
        });
        mProfessionalGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Reports an analytics event chosen by the tapped position before the toggle. A
                // position outside 0 to 3 sends no event.
                if(position == 0){
                    MobclickAgent.onEvent(CustomizedGrabConditionsActivity.this, "officeworker");
                }else if(position==1){
                    MobclickAgent.onEvent(CustomizedGrabConditionsActivity.this, "business");
                }else if(position==2){
                    MobclickAgent.onEvent(CustomizedGrabConditionsActivity.this, "civilservant");
                }else if(position==3){
                    MobclickAgent.onEvent(CustomizedGrabConditionsActivity.this, "liberalporfessions");
                }
                // Flips only the tapped bean. The loop visits every index but acts only where i
                // equals position, so several occupations can be checked together.
                for (int i = 0; i < professionallist.size(); i++) {
                    if (position == i) {
                        if (professionallist.get(i).isChecked) {
                            professionallist.get(i).isChecked = false;
                        } else {
                            professionallist.get(i).isChecked = true;
                        }
                    }
                }
                // Rebuilds identityType from nothing in index order. For example, with indices 1
                // and 3 checked, the first pass gives "1" and the second gives "1,3"; no comma is
                // put before the first value.
                identityType="";
                for(int i=0;i<professionallist.size();i++){
                    if(professionallist.get(i).isChecked){
                        if(identityType==null || "".equals(identityType)){
                            identityType=identityType+i;
                        }else{
                            identityType=identityType+","+i;
                        }
                    }

                }
                DDLog.i("identityType",identityType);

                // ispg follows the rebuilt string, so unchecking the last occupation turns it off
                // again.
                if(!"".equals(identityType)){
                    ispg=true;
                }else{
                    ispg=false;
                }

                // The save image shows the yes picture only when an occupation and a loan band are
                // both set. This is checked again after each occupation tap because unchecking can
                // switch it back.
                if(ispg && islag){
                    isbc=true;
                    Glide.with(CustomizedGrabConditionsActivity.this).load(R.mipmap.baocuen_yes).into(mBaoCuenImg);
                }else{
                    isbc=false;
                    Glide.with(CustomizedGrabConditionsActivity.this).load(R.mipmap.baocuen_no).into(mBaoCuenImg);
                }

                // Redraws the grid so the flipped checked state becomes visible.
                ProfessionalGridViewAdapter.notifyDataSetChanged();

            }
        });

        mCapitalMortgageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Toggles the tapped asset bean. Several can be checked, and the asset choices
                // never affect ispg, islag or the save image.
                for (int i = 0; i < capitalmortgagelist.size(); i++) {
                    if (position == i) {
                        if (capitalmortgagelist.get(i).isChecked) {
                            capitalmortgagelist.get(i).isChecked = false;
                        } else {
                            capitalmortgagelist.get(i).isChecked = true;
                        }

                    }
                }
                // The tapped bean's new state decides whether its flag becomes "1" or "0". For
                // example, tapping position 3 while it is unchecked sets property to "1", and a
                // second tap sets it back to "0". The analytics event fires in both directions.
                if(capitalmortgagelist.get(position).isChecked){
                    if (position == 0) {
                        isFund="1";
                        DDLog.i("identityType",isFund);
                        MobclickAgent.onEvent(CustomizedGrabConditionsActivity.this, "Accumulationfund");
                    }else if(position==1){
                        MobclickAgent.onEvent(CustomizedGrabConditionsActivity.this, "Vehicleproductionloan");
                        carProduction="1";
                        DDLog.i("identityType",carProduction);
                    }else if(position==2){
                        MobclickAgent.onEvent(CustomizedGrabConditionsActivity.this, "socialsecurity");
                        isSecurity="1";
                        DDLog.i("identityType",isSecurity);
                    }else if(position==3){
                        MobclickAgent.onEvent(CustomizedGrabConditionsActivity.this, "Realesteteloan");
                        property="1";
                        DDLog.i("identityType",property);
                    }else if(position==4){
                        MobclickAgent.onEvent(CustomizedGrabConditionsActivity.this, "Particulateloan");
                        isWeiliD="1";
                        DDLog.i("identityType",isWeiliD);
                    }
                }else{
                    if (position == 0) {
                        isFund="0";
                        DDLog.i("identityType",isFund);
                        MobclickAgent.onEvent(CustomizedGrabConditionsActivity.this, "Accumulationfund");
                    }else if(position==1){
                        MobclickAgent.onEvent(CustomizedGrabConditionsActivity.this, "Vehicleproductionloan");
                        carProduction="0";
                        DDLog.i("identityType",carProduction);
                    }else if(position==2){
                        MobclickAgent.onEvent(CustomizedGrabConditionsActivity.this, "socialsecurity");
                        isSecurity="0";
                        DDLog.i("identityType",isSecurity);
                    }else if(position==3){
                        MobclickAgent.onEvent(CustomizedGrabConditionsActivity.this, "Realesteteloan");
                        property="0";
                        DDLog.i("identityType",property);
                    }else if(position==4){
                        MobclickAgent.onEvent(CustomizedGrabConditionsActivity.this, "Particulateloan");
                        isWeiliD="0";
                        DDLog.i("identityType",isWeiliD);
                    }
                }

                // Redraws the asset grid to show the new checked state.
                CapitalMortgageGridViewAdapter.notifyDataSetChanged();

            }
        });

        mLoanAmountGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A single event name is used for every loan band tap.
                MobclickAgent.onEvent(CustomizedGrabConditionsActivity.this, "loanamount");
                // Single choice: the tapped band is checked and every other band is cleared, so
                // tapping the checked band again leaves it checked.
                for (int i = 0; i < loanamountlist.size(); i++) {
                    if (position == i) {
                        loanamountlist.get(i).isChecked=true;
                    } else {
                        loanamountlist.get(i).isChecked=false;
                    }
                }
                // After the loop the tapped band is always checked, so only the position picks the
                // bounds. Position 1 leaves endLoanAmount empty rather than null, which passes the
                // save check.
                if(loanamountlist.get(position).isChecked){
                    if(position==0){
                        satrtLoanAmount="10000";
                        endLoanAmount="200000";
                    }else if(position==1){
                        satrtLoanAmount="200000";
                        endLoanAmount="";
                    }else if(position==2){
                        satrtLoanAmount="200000";
                        endLoanAmount="";
                    }
                }

                // Both bands write a non-empty start amount, so islag becomes true after any tap
                // in this grid.
                if(!"".equals(satrtLoanAmount) ){
                    islag=true;
                }else{
                    islag=false;
                }

                if(ispg && islag){
                    isbc=true;
                    Glide.with(CustomizedGrabConditionsActivity.this).load(R.mipmap.baocuen_yes).into(mBaoCuenImg);
                }else{
                    isbc=false;
                    Glide.with(CustomizedGrabConditionsActivity.this).load(R.mipmap.baocuen_no).into(mBaoCuenImg);
                }

                // Redraws the loan grid so the single checked band is shown.
                LoanAmountGridViewAdapter.notifyDataSetChanged();

            }
        });

    }

    /**
     * Both clickable views share one MyOnClickListener, which tells them apart by view id.
     */
    private void setListener() {
        back.setOnClickListener(click);
        mBaoCuenImg.setOnClickListener(click);
        
    }

    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch(v.getId()) {
                case R.id.back_layout://返回
                    // Ends the screen with RESULT_OK and finish set to "nofinish", the same as the
                    // hardware back key in onKeyDown. The caller sees "finish" only after a
                    // successful save.
                    Intent intent = new Intent();
                    intent.putExtra("finish","nofinish");
                    setResult(RESULT_OK, intent);
                    exit();
                    break;
                case R.id.bao_cuen_img:

                    // Joins the city titles with a comma between each pair and no trailing comma.
                    // For example, [A, B] gives "A,B", and an empty list gives "".
                    String city="";
                    for(int i = 0 ;  i < citylist.size() ; i++) {
                        if(i==citylist.size()-1){
                            city = city + citylist.get(i).title;
                        }else{
                            city = city + citylist.get(i).title+",";
                        }

                    }
                    // Checks in order: an occupation, then a non-empty start amount, then an end
                    // amount that is not null. An empty end amount, as band 1 gives, is accepted.
                    if(identityType==null || "".equals(identityType)){
                        DDToast.makeText(CustomizedGrabConditionsActivity.this,"请选择职业类型");
                    }else if(satrtLoanAmount==null || "".equals(satrtLoanAmount)){
                        DDToast.makeText(CustomizedGrabConditionsActivity.this,"请选择贷款金额");
                    }else if(endLoanAmount==null){
                        DDToast.makeText(CustomizedGrabConditionsActivity.this,"请选择贷款金额");
                    }else{
                        // isAuto, grabNum and orderAmxCoin are passed exactly as they were read
                        // from the bundle; the other values are the current field values.
                        startSystemInfobc(isAuto,grabNum,orderAmxCoin,city,identityType,isFund,carProduction,isSecurity,property,isWeiliD,satrtLoanAmount,endLoanAmount);
                    }
                    break;
            }
        }
    };




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only handles the city picker's result (code 12 with RESULT_OK); any other result goes
        // straight to super.
        if (resultCode == RESULT_OK && requestCode == 12) // 所在城市
            try {
                String position = intent.getStringExtra("locationCity");
                String name = intent.getStringExtra("cityname");

                // "cityname" is split on commas, and each name becomes a checked bean that
                // replaces the previous cities. If the extra is missing, split throws before the
                // clear, the catch swallows it, and the old list stays.
                String[] names = name.split(",");
                citylist.clear();
                currentCity="";
                for(int i=0;i<names.length;i++){
                    CustomizedBean sexBean = new CustomizedBean();
                    sexBean.title = names[i];
                    sexBean.isChecked=true;
                    citylist.add(sexBean);
                    // currentCity ends with a trailing comma here, e.g. "A,B,"; the save request
                    // builds its city value from citylist instead.
                    currentCity=currentCity+names[i]+",";
                }
                cityGridViewAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }

        // Calls super for every result, including the one handled above.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    //定制抢单点击开关调用
    private void startSystemInfo(){
        // Fetches the saved conditions for this user and rebuilds the grids from them. initView
        // calls it only when the three bundle values are present.
        Map<String, String> map = new HashMap<String,String>();
        map.put("userId",ac.getUser_id());//用户ID
        map.put("mobile",ac.getMobile());
        PostFormBuilder builders = OkHttpUtils.post().tag(this).url(InterFaceConst.AUTOMATIC_GRAB_SINGLE_QUERY_INFORMATION);
        // The form sent is built by HttpTools.Params from the map and the user id joined to the
        // mobile number.
        builders.params(HttpTools.Params(this, map, ac.getUser_id()+ac.getMobile())).build()
                .execute(new FastCallback<AutomaticGrabSingleBean>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On a request error the loading state is dismissed and the grids keep
                        // their defaults.
                        dismissLoading();
                    }
                    @Override
                    public void onResponse(AutomaticGrabSingleBean item,int i) {

                        dismissLoading();
                        // If the response or its data is null, nothing is changed.
                        if(item!=null && item.getData()!=null){
                            AutomaticGrabSingleBean.DataBean bean =item.getData();
                            String city=bean.getCity();
                            // A non-null saved city replaces citylist: "A,B" becomes two checked
                            // entries, and a value without a comma becomes one. This part runs
                            // even when identityType is empty. A non-empty list also makes
                            // startUserCity ignore its result if that result arrives later.
                            if(city!=null){
                                currentCity=city;
                                citylist.clear();
                                if(city.indexOf(",")!=-1){
                                    String names[]=city.split(",");
                                    for(int j=0;j<names.length;j++){
                                        CustomizedBean sexBean = new CustomizedBean();
                                        sexBean.title = names[j];
                                        sexBean.isChecked=true;
                                        citylist.add(sexBean);
                                    }

                                }else{
                                    CustomizedBean sexBean = new CustomizedBean();
                                    sexBean.title = city;
                                    sexBean.isChecked=true;
                                    citylist.add(sexBean);
                                }

                            }
                            cityGridViewAdapter.notifyDataSetChanged();
                            // This local variable hides the field of the same name, so the field
                            // is written through the qualified
                            // CustomizedGrabConditionsActivity.this.
                            String identityType =bean.getIdentityType();
                            // Occupations, assets, loan bands and the save image are rebuilt only
                            // when the saved identityType is non-empty. Otherwise those grids keep
                            // their defaults.
                            if(identityType!=null && !"".equals(identityType)){
                                professionallist.clear();

                                CustomizedBean professionalBean = new CustomizedBean();
                                professionalBean.title = "上班族";
                                professionalBean.isChecked = false;
                                CustomizedBean professionalBean1 = new CustomizedBean();
                                professionalBean1.title = "公务员";
                                professionalBean1.isChecked = false;
                                CustomizedBean professionalBean2 = new CustomizedBean();
                                professionalBean2.title = "企业主";
                                professionalBean2.isChecked = false;
                                CustomizedBean professionalBean3 = new CustomizedBean();
                                professionalBean3.title = "自由职业";
                                professionalBean3.isChecked = false;
                                // Copies the saved code string into the field so that saving
                                // without touching the occupations sends it back unchanged.
                                CustomizedGrabConditionsActivity.this.identityType=""+identityType;
                                // For a comma-separated value, each known code from 0 to 3 checks
                                // the matching bean and unknown codes are skipped. For example,
                                // "1,3" checks the second and fourth beans.
                                if(identityType.indexOf(",")!=-1){
                                    String str[]=identityType.split(",");
                                    for(int k=0;k<str.length;k++){
                                        if("0".equals(str[k])){
                                            ispg=true;
                                            professionalBean.isChecked=true;


                                        }else if("1".equals(str[k])){
                                            ispg=true;
                                            professionalBean1.isChecked=true;


                                        }else if("2".equals(str[k])){
                                            ispg=true;
                                            professionalBean2.isChecked=true;
                                        }else  if("3".equals(str[k])){
                                            ispg=true;
                                            professionalBean3.isChecked=true;

                                        }

                                    }

                                    professionallist.add(professionalBean);
                                    professionallist.add(professionalBean1);
                                    professionallist.add(professionalBean2);
                                    professionallist.add(professionalBean3);

                                }else{

                                    // For a single code the same mapping applies. An unknown code
                                    // checks nothing and leaves ispg unchanged, although the field
                                    // already holds the code.
                                    if("0".equals(identityType)){
                                        ispg=true;
                                        CustomizedGrabConditionsActivity.this.identityType=""+identityType;
                                        professionalBean.isChecked=true;

                                    }else if("1".equals(identityType)){
                                        CustomizedGrabConditionsActivity.this.identityType=""+identityType;
                                        ispg=true;
                                        professionalBean1.isChecked=true;

                                    }else if("2".equals(identityType)){
                                        CustomizedGrabConditionsActivity.this.identityType=""+identityType;
                                        ispg=true;
                                        professionalBean2.isChecked=true;

                                    }else  if("3".equals(identityType)){
                                        CustomizedGrabConditionsActivity.this.identityType=""+identityType;
                                        ispg=true;
                                        professionalBean3.isChecked=true;

                                    }


                                    professionallist.add(professionalBean);
                                    professionallist.add(professionalBean1);
                                    professionallist.add(professionalBean2);
                                    professionallist.add(professionalBean3);

                                }




                                // Redraws the occupation grid with the rebuilt beans.
                                ProfessionalGridViewAdapter.notifyDataSetChanged();

                                // Each asset flag works the same way: a saved "1" checks the bean
                                // and sets the field to "1". Any other value unchecks the bean and
                                // leaves the field at its earlier value, which is "0" unless a tap
                                // changed it.
                                capitalmortgagelist.clear();

                                CustomizedBean capitalMortgageBean = new CustomizedBean();
                                capitalMortgageBean.title = "公积金";

                                String isFund=bean.getIsFund();
                                if("1".equals(isFund)){
                                    CustomizedGrabConditionsActivity.this.isFund="1";
                                    capitalMortgageBean.isChecked = true;
                                }else{
                                    capitalMortgageBean.isChecked = false;
                                }

                                CustomizedBean capitalMortgageBean1 = new CustomizedBean();
                                capitalMortgageBean1.title = "车产贷";
                                String carProduction=bean.getCarProduction();
                                if("1".equals(carProduction)){
                                    CustomizedGrabConditionsActivity.this.carProduction="1";
                                    capitalMortgageBean1.isChecked = true;
                                }else{
                                    capitalMortgageBean1.isChecked = false;
                                }

                                CustomizedBean capitalMortgageBean2 = new CustomizedBean();
                                capitalMortgageBean2.title = "社保贷";
                                String isSecurity=bean.getIsSecurity();
                                if("1".equals(isSecurity)){
                                    CustomizedGrabConditionsActivity.this.isSecurity="1";
                                    capitalMortgageBean2.isChecked = true;
                                }else{
                                    capitalMortgageBean2.isChecked = false;
                                }

                                CustomizedBean capitalMortgageBean3 = new CustomizedBean();
                                capitalMortgageBean3.title = "房产贷";
                                String property=bean.getProperty();
                                if("1".equals(property)){
                                    CustomizedGrabConditionsActivity.this.property="1";
                                    capitalMortgageBean3.isChecked = true;
                                }else{
                                    capitalMortgageBean3.isChecked = false;
                                }

                                CustomizedBean capitalMortgageBean4 = new CustomizedBean();
                                capitalMortgageBean4.title = "微粒贷";
                                String  isWeiliD=bean.getIsWeiliD();
                                if("1".equals(isWeiliD)){
                                    CustomizedGrabConditionsActivity.this.isWeiliD="1";
                                    capitalMortgageBean4.isChecked = true;
                                }else{
                                    capitalMortgageBean4.isChecked = false;
                                }

                                capitalmortgagelist.add(capitalMortgageBean);
                                capitalmortgagelist.add(capitalMortgageBean1);
                                capitalmortgagelist.add(capitalMortgageBean2);
                                capitalmortgagelist.add(capitalMortgageBean3);
                                capitalmortgagelist.add(capitalMortgageBean4);

                                // Redraws the asset grid with the five rebuilt beans.
                                CapitalMortgageGridViewAdapter.notifyDataSetChanged();

                                loanamountlist.clear();
                                CustomizedBean loanDemandBean = new CustomizedBean();
                                loanDemandBean.title = "1万-20万";

                                // Bands are matched by the text of the start amount: "10000"
                                // checks band 0 and "200000" checks band 1. Prefixing "" turns a
                                // null value into the text "null", which matches neither band.
                                if(("10000").equals(""+bean.getSatrtLoanAmount())){
                                    loanDemandBean.isChecked = true;
                                    islag=true;
                                }else{
                                    loanDemandBean.isChecked = false;
                                }

                                CustomizedBean loanDemandBean1 = new CustomizedBean();
                                loanDemandBean1.title = "20万以上";
                                if(("200000").equals(""+bean.getSatrtLoanAmount())){
                                    loanDemandBean1.isChecked = true;
                                    islag=true;
                                }else{
                                    loanDemandBean1.isChecked = false;
                                }
                                // Both bounds are stored as text whatever their type, so saving
                                // without tapping a band sends the loaded values back.
                                satrtLoanAmount=bean.getSatrtLoanAmount()+"";
                                endLoanAmount=bean.getEndLoanAmount()+"";

                                loanamountlist.add(loanDemandBean);
                                loanamountlist.add(loanDemandBean1);
                                LoanAmountGridViewAdapter.notifyDataSetChanged();

                                // This can only switch to the yes image. If the conditions do not
                                // hold, the image is left as it was.
                                if(ispg && islag){
                                    isbc=true;
                                    Glide.with(CustomizedGrabConditionsActivity.this).load(R.mipmap.baocuen_yes).into(mBaoCuenImg);
                                }
                            }
                        }

                    }
                });
    }
    //保存抢单开关
    private void startSystemInfobc(String isAuto,String grabNum,String orderAmxCoin,String city,String identityType,String isFund,String carProduction,String isSecurity,
                                   String property,String isWeiliD,String satrtLoanAmount,String endLoanAmount){
        // The form carries all twelve conditions plus userId and mobile.
        Map<String, String> map = new HashMap<String,String>();
        map.put("isAuto",isAuto);
        map.put("grabNum",grabNum);
        map.put("orderAmxCoin",orderAmxCoin);
        map.put("city",city);
        map.put("identityType",identityType);
        map.put("isFund",isFund);
        map.put("carProduction",carProduction);
        map.put("isSecurity",isSecurity);
        map.put("property",property);
        map.put("isWeiliD",isWeiliD);
        map.put("satrtLoanAmount",satrtLoanAmount);
        map.put("endLoanAmount",endLoanAmount);
        map.put("userId",ac.getUser_id());//用户ID
        map.put("mobile",ac.getMobile());
        PostFormBuilder builders = OkHttpUtils.post().tag(this).url(InterFaceConst.AUTOMATIC_GRAB_SINGLE_SAVE_INFORMATION);
        // Uses the same HttpTools.Params call, with the user id joined to the mobile number, as
        // the query in startSystemInfo.
        builders.params(HttpTools.Params(this, map, ac.getUser_id() + ac.getMobile())).build().execute(new FastCallback<Successful>(new FastJsonSerializator()) {
            // A failed request is ignored: no message is shown and the screen stays open.
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse( Successful send,int i) {
                // Code "200" counts as success: the server message is toasted, RESULT_OK is set
                // with finish set to "finish", and the screen closes. Any other code only toasts
                // the message and keeps the screen open for another try.
                if(send.getCode()!=null && "200".equals(send.getCode())){
                    DDToast.makeText(CustomizedGrabConditionsActivity.this, send.getMsg());
                    Intent intent = new Intent();
                    intent.putExtra("finish","finish");
                    setResult(RESULT_OK, intent);
                    exit();
                }else{
                    DDToast.makeText(CustomizedGrabConditionsActivity.this, send.getMsg());
                }

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Handles the back key itself so it gives the same "nofinish" result as the back button.
        // Returning true keeps super from running the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("finish","nofinish");
            setResult(RESULT_OK, intent);
            exit();
            return true; // not call super
        }

        // Any other key goes to the normal handling.
        return super.onKeyDown(keyCode, event);

    }
    /**
     * Asks the server for the user's city. The map carries the token and user id, and
     * HttpTools.Params receives the user id alone.
     */
    private  void  startUserCity(){
        Map<String, String> map = new HashMap<String,String>();
        map.put("token", ac.token);
        map.put("userId", ac.user_id);
        OkHttpUtils.post().tag(this).url(InterFaceConst.QUERY_CITY_ID).params(HttpTools.Params(this, map, ac.user_id)).build().execute(new FastCallback<UserCityBean>(new FastJsonSerializator()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Failure only dismisses loading; citylist stays as it is, which may be empty.
                dismissLoading();
            }

            @Override
            public void onResponse(UserCityBean city,int i) {
                dismissLoading();
                if(city!=null){
                    if("200".equals(city.code)){
                        String cityId = city.getData();
                        // The city is used only when it is non-null, non-empty, not the text
                        // "null", and citylist is still empty. A city already set by the picker or
                        // by saved conditions is therefore never overwritten. An accepted value is
                        // also stored in preferences under "current_city".
                        if(cityId!=null && !"".equals(cityId) && !"null".equals(cityId) && citylist.isEmpty()){
                            currentCity=cityId;
                            PreferenceUtils.setPrefString(CustomizedGrabConditionsActivity.this,"current_city",currentCity) ;
                            citylist.clear();
                            CustomizedBean bean = new CustomizedBean();
                            bean.title=currentCity;
                            bean.isChecked=true;
                            citylist.add(bean);
                            cityGridViewAdapter.notifyDataSetChanged();
                        }
                    }else{
                        // Any code other than "200" toasts the server's message, and a null
                        // response is ignored.
                        DDToast.makeText(CustomizedGrabConditionsActivity.this,city.msg);
                    }
                }
            }
        });
    }

}
