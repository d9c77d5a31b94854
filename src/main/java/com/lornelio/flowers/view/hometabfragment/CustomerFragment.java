/*
 * Shows a two-tab pager of order-list fragments beside a right-hand filter drawer whose options
 * come from the server. The drawer is locked against swipes, so only openDrawer opens it, and that
 * call fetches the options while the list is still empty. Taps on options come back through
 * getChoiceContent, which flips the isChecked and isSelected flags inside list, the same list the
 * drawer adapter renders. Closing the drawer or pressing confirm runs getSureParameter, which
 * turns those flags and the adapter's min/max text into the public filter strings. Reset clears
 * the flags and the strings, and a LoginEvent refreshes the visible tab.
 */
package com.lornelio.flowers.view.hometabfragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.CustomerSlideChoiceListViewAdapter;
import com.lornelio.flowers.bean.ClassifySon;
import com.lornelio.flowers.bean.ProtocolClassifyChoice;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.listener.ChoiceGridViewListener;
import com.lornelio.flowers.listener.LoginEvent;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.DipUtil;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.base.BaseFragment;
import com.lornelio.flowers.view.customerfragment.CollectFragment;
import com.lornelio.flowers.view.customerfragment.NewOrderFragment;
import com.lornelio.flowers.view.customerfragment.ProcessedOrderFragment;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.lornelio.flowers.widget.indicator.IndicatorViewPager;
import com.lornelio.flowers.widget.indicator.ScrollIndicatorView;
import com.lornelio.flowers.widget.indicator.slidebar.ColorBar;
import com.lornelio.flowers.widget.indicator.transition.OnTransitionTextListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的客户主页面(右划筛选)
 */
public class CustomerFragment extends BaseFragment implements ChoiceGridViewListener{

	/**
	 * Fields bound by ButterKnife in onCreateView; onDestroyView unbinds them, after which they
	 * are null.
	 */
	@BindView(R.id.customer_indicator)
	ScrollIndicatorView customerIndicator;
	@BindView(R.id.customer_viewPager)
	ViewPager customerViewPager;

	@BindView(R.id.drawer_layout)
	DrawerLayout mDrawerLayout;
	@BindView(R.id.listview)
	ListView listview;
	@BindView(R.id.bottom_linearLayout)
	LinearLayout bottomLinearLayout;
	@BindView(R.id.reset_textView)
	TextView resetTextView;
	@BindView(R.id.sure_textView)
	TextView sureTextView;
	/**
	 * Cached root view, inflated once and returned again on later onCreateView calls until
	 * onDestroyView sets it back to null.
	 */
	private View contentView;
	private IndicatorViewPager indicatorViewPager;
	Unbinder unbinder;

	/**
	 * Tab titles; MyAdapter takes its page count from this length, and each index pairs with the
	 * fragment at the same index of mFragment.
	 */
	private int[] tabName = {R.string.customer_tab_new_order,R.string.customer_tab_processed};
	/**各Tab页面的Fragment*/
	final Fragment[] mFragment = {new NewOrderFragment(), new ProcessedOrderFragment()};

	/**
	 * Renders the filter groups in list and reports taps back through getChoiceContent.
	 */
	private CustomerSlideChoiceListViewAdapter listViewAdapter;
	/**
	 * Server-supplied filter groups, held by reference by the adapter and mutated in place; it
	 * stays empty until the first successful fetch, and openDrawer uses that emptiness to decide
	 * whether to fetch.
	 */
	private List<ProtocolClassifyChoice.Data> list = new ArrayList<ProtocolClassifyChoice.Data>();

	/**客户情况*/
	public String customerStatus = "";
	/**贷款额度起始*/
	public String loanStartLimit = "";
	/**贷款额度结束*/
	public String loanEndLimit = "";
	/**
	 * Last text read from the adapter's min/max boxes; getSureParameter compares it against the
	 * checked loan preset.
	 */
	private String loanStartLimit_edit = "";
	private String loanEndLimit_edit = "";
	/**抵押方式*/
	public String mortgageType = "";
	/**身份类型*/
	public StringBuffer identityType = new StringBuffer();
	/**资质*/
	public StringBuffer qualification = new StringBuffer();
	/**芝麻分*/
	public String sesameCredit = "";
	/**信用卡*/
	public String isCreditCard = "";
	/**收入*/
	public String incomeCredit = "";

	/**
	 * 重置和确定按钮点击
	 */
	MyOnClickListener click = new MyOnClickListener() {
		@Override
		public void onMyClick(View v) {
			switch (v.getId()) {
				//重置
				case R.id.reset_textView:{
					// Unchecks every condition in every group, and in the QUALIFICATION group also
					// deselects the sub-options of the SESAME and CREDIT_CARD conditions.
					for (int i=0;i<list.size();i++){
						for (int j=0;j<list.get(i).tydClassifyCondition.size();j++){
							list.get(i).tydClassifyCondition.get(j).isChecked = false;
							if ("QUALIFICATION".equals(list.get(i).classifyCode)){
								for (ProtocolClassifyChoice.Data.ClassifyCondition condition : list.get(i).tydClassifyCondition){
									//芝麻
									if ("SESAME".equals(condition.claCode)){
										for (ClassifySon son : condition.tydClassifySon){
											son.isSelected = false;
										}
									}
									//信用卡
									if ("CREDIT_CARD".equals(condition.claCode)){
										for (ClassifySon son : condition.tydClassifySon){
											son.isSelected = false;
										}
									}
								}
							}
						}
					}
					listViewAdapter.notifyDataSetChanged();
					// Clears the adapter's min/max boxes so the next getSureParameter does not
					// read the old typed limits back.
					listViewAdapter.setRestEditText();
					// The strings are cleared directly here, without running getSureParameter.
					customerStatus = "";
					loanStartLimit = "";
					loanEndLimit = "";
					mortgageType = "";
					identityType = new StringBuffer();
					qualification = new StringBuffer();
					sesameCredit = "";
					isCreditCard = "";
					incomeCredit = "";
					if (mFragment.length > 3 && mFragment[3] != null){
						((CollectFragment) mFragment[3]).getParameterAndRefresh();
					}
				}break;
				//确定
				case R.id.sure_textView:{
					// closeDrawers then fires onDrawerClosed, which runs getSureParameter again
					// over the same state and gives the same values.
					getSureParameter();
					if (mFragment.length > 3 && mFragment[3] != null){
						((CollectFragment) mFragment[3]).getParameterAndRefresh();
					}
					mDrawerLayout.closeDrawers();
				}break;
			}
		}
	};


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflation, binding, EventBus registration and listener setup run only when no cached
		// view exists, so they pair one-to-one with onDestroyView.
		if (getActivity() != null && contentView == null){
			contentView = inflater.inflate(R.layout.fragment_customer, null);
			unbinder = ButterKnife.bind(this,contentView);
			initView();//初始化控件
			initData();//初始化数据
			setData();//加载数据
			setListener();//设置监听
		}
		// A cached view can still be attached to the container of an earlier call, and Android
		// throws when a view that already has a parent is added again, so it is detached first.
		ViewGroup p = (ViewGroup)contentView.getParent();
		if(p != null){
			p.removeView(contentView);
		}
		return contentView;
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		//禁止手势滑出抽屉
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		//设置indicator
		ColorBar colorBar = new ColorBar(getActivity(), 0xFF0062FF, DipUtil.dip2px(getActivity(),2.0F));
		colorBar.setWidth(DipUtil.dip2px(getActivity(),60.0F));
		customerIndicator.setScrollBar(colorBar);
		customerIndicator.setOnTransitionListener(new OnTransitionTextListener()
				.setColor(0xFF0062FF, getResources().getColor(R.color._222222)));

		// With two pages, a limit of 2 keeps both fragments alive when switching tabs.
		customerViewPager.setOffscreenPageLimit(2);
		indicatorViewPager = new IndicatorViewPager(customerIndicator, customerViewPager);
		indicatorViewPager.setAdapter(new MyAdapter(getChildFragmentManager()));
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Matched by unregister in onDestroyView; both run once per inflated view.
		EventBus.getDefault().register(this);
		// The adapter shares this list object, so addAll and flag changes show after
		// notifyDataSetChanged.
		listViewAdapter = new CustomerSlideChoiceListViewAdapter(getActivity(),list);
	}

	/**
	 * 加载数据
	 */
	private void setData() {
		listview.setAdapter(listViewAdapter);
	}

	/**
	 * 设置监听
	 */
	private void setListener() {

		listViewAdapter.setChoiceGridViewListener(this);
		resetTextView.setOnClickListener(click);
		sureTextView.setOnClickListener(click);
		// Only the close event matters: closing the drawer by any route recomputes the filter
		// parameters.
		mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

			}

			@Override
			public void onDrawerOpened(@NonNull View drawerView) {

			}

			@Override
			public void onDrawerClosed(@NonNull View drawerView) {
				getSureParameter();
				if (mFragment.length > 3 && mFragment[3] != null){
					((CollectFragment) mFragment[3]).getParameterAndRefresh();
				}
			}

			@Override
			public void onDrawerStateChanged(int newState) {

			}
		});
		//umeng点击统计
		indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
			@Override
			public void onIndicatorPageChange(int preItem, int currentItem) {
				// Sends an analytics event keyed by the newly selected page index.
				if (currentItem == 0) {
					MobclickAgent.onEvent(getActivity(),"management");
				} else if (currentItem == 1) {
					MobclickAgent.onEvent(getActivity(),"management-all");
				}  else if (currentItem == 2) {
					MobclickAgent.onEvent(getActivity(),"management-paid");
				} else if (currentItem == 3) {
					MobclickAgent.onEvent(getActivity(),"management-collect");
				}
			}
		});

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulling contentView makes the next onCreateView re-inflate, re-bind and re-register.
		unbinder.unbind();
		EventBus.getDefault().unregister(this);
		contentView = null;
	}

	/**
	 * 获取筛选条件列表
	 */
	private void startChoiceList(){
		HashMap map = new HashMap<>();
		// The request is tagged with this fragment and its JSON is parsed into
		// ProtocolClassifyChoice.
		OkHttpUtils.post().tag(this).url(InterFaceConst.GET_CHOICE_LIST).params(HttpTools.Params(getActivity(), map, "")).build().execute(new FastCallback<ProtocolClassifyChoice>(new FastJsonSerializator())
		{
			@Override
			public void onError(Call call,Exception e,int id) {
				// Both callbacks dismiss the loading indicator that openDrawer showed before the
				// fetch.
				dismissLoading();
				ErrorHelper.getMessage(id, e.getMessage(), getActivity());
			}

			@Override
			public void onResponse(ProtocolClassifyChoice protocol, int id) {
				dismissLoading();
				if (protocol != null){
					// On code "200" the groups are appended, and within QUALIFICATION the first
					// sub-option of each SESAME, CREDIT_CARD and INCOME condition is preselected;
					// each such condition must have at least one sub-option. The changes reach
					// list because it holds the same objects.
					if ("200".equals(protocol.code)){
						list.addAll(protocol.data);
						//资质中的芝麻分、信用卡、收入默认选中第一项
						for (int i=0;i<protocol.data.size();i++){
							if ("QUALIFICATION".equals(protocol.data.get(i).classifyCode)){
								for (int j=0;j<protocol.data.get(i).tydClassifyCondition.size();j++){
									if ("SESAME".equals(protocol.data.get(i).tydClassifyCondition.get(j).claCode) ||
											"CREDIT_CARD".equals(protocol.data.get(i).tydClassifyCondition.get(j).claCode) ||
											"INCOME".equals(protocol.data.get(i).tydClassifyCondition.get(j).claCode)){
										protocol.data.get(i).tydClassifyCondition.get(j).tydClassifySon.get(0).isSelected = true;
									}
								}
							}
						}
						listViewAdapter.notifyDataSetChanged();
					}else {
						// Any other code shows the server's message; a null body only dismisses
						// loading.
						DDToast.makeText(getActivity(),protocol.msg);
					}
				}
			}
		});
	}

	/**
	 * 打开筛选抽屉，首次打开时加载筛选条件
	 */
	public void openDrawer(){
		mDrawerLayout.openDrawer(Gravity.RIGHT);
		// A fetch runs on every open while the list is still empty, for example after a failed
		// request.
		if (list.size() <= 0){
			showLoading();
			startChoiceList();
		}
	}

	/**
	 * 点击回调
	 * @param group 父item 的position
	 * @param child 子item 的position
	 */
	@Override
	public void getChoiceContent(int group,int child) {
		// For the CUSTOMER_STATUS, LOAN_LIMIT and MORTGAGE_TYPE groups, at most one option is
		// checked at a time. With A, B, C and B checked, tapping C unchecks B and checks C, while
		// tapping B again leaves none checked. IDENTITY_TYPE and QUALIFICATION toggle only the
		// tapped option. Other groups just redraw.
		ProtocolClassifyChoice.Data parent = list.get(group);
		List<ProtocolClassifyChoice.Data.ClassifyCondition> childData = parent.tydClassifyCondition;
		if ("CUSTOMER_STATUS".equals(parent.classifyCode) || "LOAN_LIMIT".equals(parent.classifyCode) ||
				"MORTGAGE_TYPE".equals(parent.classifyCode)){
			for (int i=0;i<childData.size();i++){
				if (i != child){
					childData.get(i).isChecked = false;
				}else if (childData.get(i).isChecked){
					childData.get(i).isChecked = false;
					//如果贷款额度被再次点击取消选中,则重置min和max的默认值
					if ("LOAN_LIMIT".equals(parent.classifyCode)){
						// Unchecking the loan preset also empties the typed min/max boxes.
						listViewAdapter.setRestEditText();
					}
				}else {
					childData.get(i).isChecked = true;
				}
			}
			//获取贷款额度min和max的值
			if ("LOAN_LIMIT".equals(parent.classifyCode)){
				loanStartLimit = "";
				loanEndLimit = "";
				for (int i=0;i<childData.size();i++){
					if (childData.get(i).isChecked){
						loanStartLimit = childData.get(i).loanStartLimit;
						loanEndLimit = childData.get(i).loanEndLimit;
						break;
					}
				}
				listViewAdapter.setMinPriceEditValue(loanStartLimit);
				listViewAdapter.setMaxPriceEditValue(loanEndLimit);
			}
		}else if ("IDENTITY_TYPE".equals(parent.classifyCode) || "QUALIFICATION".equals(parent.classifyCode)){
			if (childData.get(child).isChecked){
				childData.get(child).isChecked = false;
			}else {
				childData.get(child).isChecked = true;
			}
		}
		listViewAdapter.notifyDataSetChanged();
	}

	/**
	 * 根据选中的筛选条件组装接口参数
	 */
	private void getSureParameter(){
		// Every field is reset first, so the result depends only on the current flags and box
		// text.
		customerStatus = "";
		loanStartLimit = "";
		loanEndLimit = "";
		mortgageType = "";
		identityType = new StringBuffer();
		qualification = new StringBuffer();
		sesameCredit = "";
		isCreditCard = "";
		incomeCredit = "";
		loanStartLimit_edit = listViewAdapter.getMinPriceEditValue();
		loanEndLimit_edit = listViewAdapter.getMaxPriceEditValue();
		// When both boxes hold text and min is greater than max, the two are swapped and written
		// back: "500" and "100" become min "100" and max "500".
		if (!StringCheck.StringNull(loanStartLimit_edit) && !StringCheck.StringNull(loanEndLimit_edit)){
			int min = Integer.valueOf(loanStartLimit_edit);
			int max = Integer.valueOf(loanEndLimit_edit);
			if (min > max){
				String change = loanEndLimit_edit;
				loanEndLimit_edit = loanStartLimit_edit;
				loanStartLimit_edit = change;
				listViewAdapter.setMinPriceEditValue(loanStartLimit_edit);
				listViewAdapter.setMaxPriceEditValue(loanEndLimit_edit);
			}
		}
		// The typed limits are the default; a checked loan preset replaces them only if it matches
		// them exactly.
		loanStartLimit = loanStartLimit_edit;
		loanEndLimit = loanEndLimit_edit;
		for (int i=0;i<list.size();i++){
			String classifyType = list.get(i).classifyCode;
			List<ProtocolClassifyChoice.Data.ClassifyCondition> child = list.get(i).tydClassifyCondition;
			//客户情况
			if ("CUSTOMER_STATUS".equals(classifyType)){
				for (int m=0;m<child.size();m++){
					if (child.get(m).isChecked){
						customerStatus = child.get(m).claCode;
						break;
					}
				}
			}else if ("LOAN_LIMIT".equals(classifyType)){
				// If the checked preset equals the boxes, for example 10/50 with 10/50 typed, the
				// preset stands. If the user typed 10/60, the typed values win and the preset is
				// unchecked and redrawn. A null preset end is read as "" so an open-ended preset
				// can match an empty max box.
				for (int m=0;m<child.size();m++){
					if (child.get(m).isChecked){
						loanStartLimit = child.get(m).loanStartLimit;
						loanEndLimit = child.get(m).loanEndLimit == null?"":child.get(m).loanEndLimit;
						if (loanStartLimit_edit.equals(loanStartLimit) && loanEndLimit_edit.equals(loanEndLimit)){
							break;
						}else {
							loanStartLimit = loanStartLimit_edit;
							loanEndLimit = loanEndLimit_edit;
							child.get(m).isChecked = false;
							listViewAdapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}else if ("MORTGAGE_TYPE".equals(classifyType)){
				for (int m=0;m<child.size();m++){
					if (child.get(m).isChecked){
						mortgageType = child.get(m).claCode;
						break;
					}
				}
			}else if ("IDENTITY_TYPE".equals(classifyType)){
				// Checked codes are joined with commas and the trailing comma is removed, so X and
				// Y give "X,Y" and none gives "".
				for (int m=0;m<child.size();m++){
					if (child.get(m).isChecked){
						identityType.append(child.get(m).claCode).append(",");
					}
				}
				if (identityType.length() > 0){
					identityType.deleteCharAt(identityType.length()-1);
				}
			}else if ("QUALIFICATION".equals(classifyType)){
				for (int m=0;m<child.size();m++){
					if (child.get(m).isChecked){
						qualification.append(child.get(m).claCode).append(",");
					}
					//芝麻分
					if ("SESAME".equals(child.get(m).claCode)){
						for (ClassifySon son : child.get(m).tydClassifySon){
							if (son.isSelected){
								sesameCredit = son.classifySonCode;
								break;
							}
						}
					}
					//信用卡情况
					if ("CREDIT_CARD".equals(child.get(m).claCode)){
						for (ClassifySon son : child.get(m).tydClassifySon){
							if (son.isSelected){
								isCreditCard = son.classifySonCode;
								break;
							}
						}
					}
					//收入情况
					if ("INCOME".equals(child.get(m).claCode)){
						for (ClassifySon son : child.get(m).tydClassifySon){
							if (son.isSelected){
								incomeCredit = son.classifySonCode;
								break;
							}
						}
					}
				}
				if (qualification.length() > 0){
					qualification.deleteCharAt(qualification.length()-1);
				}
			}
		}

	}


	/**接收登录事件，刷新当前页数据*/
	@Subscribe
	public void onEvent(LoginEvent loginEvent){
		// The null check covers an event that arrives while the views are unbound; only the
		// fragment of the page currently showing is refreshed.
		if (customerViewPager != null) {
			switch (customerViewPager.getCurrentItem()){
				case 0:{
					((NewOrderFragment) mFragment[0]).refresh();
				}break;//新订单数据刷新

				case 1:{
					((ProcessedOrderFragment) mFragment[1]).refresh();
				}break;//已处理数据刷新

			}
		}
	}

	/**
	 * Tab适配器
	 */
	private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

		/**
		 * Serves tab views and fragments by index from tabName and mFragment.
		 */
		public MyAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public int getCount() {
			return tabName.length;
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			// Reuses the recycled tab view when one is given; the tab layout's root must be a
			// TextView for the cast below.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.customer_top_tab, container, false);
			}
			TextView textView = (TextView) convertView;
			textView.setText(getResources().getString(tabName[position]));
			return convertView;
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			// Returns the same prebuilt instance each time, so the casts in onEvent reach the
			// fragment the pager shows.
			return mFragment[position];
		}
	}

}
