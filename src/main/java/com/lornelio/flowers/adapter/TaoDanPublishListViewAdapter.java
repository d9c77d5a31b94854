/*
 * Supplies a ListView with two kinds of rows taken from one list of loan-order entries: order
 * tiles and advertisement banner rows, chosen per entry by its isAdvTYpe flag. getView inflates or
 * reuses a row and keeps its view holder in the row's tag. It then fills either the order fields
 * through formatting helpers or a banner carousel from the entry's bannerList. Tapping a banner
 * page routes by link type to a web page, the login screen or one of several activities. For the
 * distribution link it first asks the server whether that feature is open. The context passed in
 * must be an Activity, because its application object is read for login state.
 */
package com.lornelio.flowers.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolBanner;
import com.lornelio.flowers.bean.ProtocolCreditionInfoList;
import com.lornelio.flowers.bean.ProtocolMsg;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.AppConstant;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.tools.StringTools;
import com.lornelio.flowers.utils.DateTimeUtil;
import com.lornelio.flowers.utils.DipUtil;
import com.lornelio.flowers.utils.ImageUtil;
import com.lornelio.flowers.utils.LNHSPUtils;
import com.lornelio.flowers.utils.PreferenceUtils;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.activity.DistributionActivity;
import com.lornelio.flowers.view.activity.InvitationPoliteActivity;
import com.lornelio.flowers.view.activity.LoginActivity;
import com.lornelio.flowers.view.activity.RechargeRewardActivity;
import com.lornelio.flowers.view.activity.RechargeRewardOneActivity;
import com.lornelio.flowers.view.activity.WebActivity;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.widget.bannerview.MZBannerView;
import com.lornelio.flowers.widget.bannerview.MZHolderCreator;
import com.lornelio.flowers.widget.bannerview.MZViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TaoDanPublishListViewAdapter extends BaseAdapter{

	/**是否显示顶部分割线*/
	private boolean isShowTopLineView=false;

	/**
	 * ListView uses these values to index its pools of recycled rows, so they must stay within 0
	 * to TYPE_COUNT - 1.
	 */
	public final static int TYPE_TILE_LIST = 0;
	public final static int TYPE_TILE_ADV = 1;
	public static final int TYPE_COUNT = 2;

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}
	
	@Override
	public int getItemViewType(int position) {
		// getView depends on this split: a recycled row of one type always carries the matching
		// holder class in its tag, so the casts there hold.
		if (mList.get(position).isAdvTYpe){//是否是广告类型
			return TYPE_TILE_ADV;
		}else {
			return TYPE_TILE_LIST;
		}
	}

	/**
	 * Application object. Banner navigation reads the login state from it, and the distribution
	 * request reads the mobile number.
	 */
	private DDApplication ac;



	/**
	 * 获取是否显示顶部分割线
	 * @return
	 */
	public boolean isShowTopLineView() {
		return isShowTopLineView;
	}

	/**
	 * 设置是否显示顶部分割线
	 * @param showTopLineView
	 */
	public void setShowTopLineView(boolean showTopLineView) {
		isShowTopLineView = showTopLineView;
	}


	private Context context;
	private List<ProtocolCreditionInfoList.Data> mList;
	
	/**
	 * The cast throws ClassCastException unless the context is an Activity. The list reference is
	 * kept, so changes to it appear after notifyDataSetChanged.
	 */
	public TaoDanPublishListViewAdapter(Context cntext, List<ProtocolCreditionInfoList.Data> list) {
		this.context=cntext;
		this.mList=list;
		this.ac=(DDApplication) ((Activity)context).getApplication();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView and getItem are never reached for it.
		if (mList==null || mList.size()==0) {
			return 0;
		}
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Cached child views of one order tile. ButterKnife fills them once, when the row is inflated.
	 */
	class ViewHolder {
		@BindView(R.id.home_list_item_linearLayout)
		RelativeLayout homeListItemLinearLayout;
		@BindView(R.id.publish_name_textView)
		TextView publishNameTextView;
		@BindView(R.id.publish_time_textView)
		TextView publishTimeTextView;
		@BindView(R.id.borrow_money_textView)
		TextView borrowMoneyTextView;
		@BindView(R.id.borrow_time_textView)
		TextView borrowTimeTextView;
		@BindView(R.id.use_textView)
		TextView useTextView;
		@BindView(R.id.condition_city_textView)
		TextView conditionCityTextView;
		@BindView(R.id.condition_profession_textView)
		TextView conditionProfessionTextView;
		@BindView(R.id.condition_income_textView)
		TextView conditionIncomeTextView;
		@BindView(R.id.condition_sesame_textView)
		TextView conditionSesameTextView;
		@BindView(R.id.condition_wage_textView)
		TextView conditionWageTextView;
		@BindView(R.id.condition_card_textView)
		TextView conditionCardTextView;
		@BindView(R.id.condition_car_textView)
		TextView conditionCarTextView;
		@BindView(R.id.condition_house_textView)
		TextView conditionHouseTextView;
		@BindView(R.id.top_line_view)
		View topLineView;
		@BindView(R.id.order_already_rob_imageView)
		TextView orderAlreadyRobImageView;
		@BindView(R.id.publish_shi_imageView)
		ImageView publishShiTextView;
		@BindView(R.id.publish_she_imageView)
		ImageView publishSheTextView;
		@BindView(R.id.publish_zhe_imageView)
		ImageView publishzheTextView;
		@BindView(R.id.publish_gong_imageView)
		ImageView publishGongTextView;
		@BindView(R.id.publish_wei_imageView)
		ImageView publishWeiTextView;
		@BindView(R.id.publish_tuijian_imageView)
		ImageView publishTuijianTextView;//推荐
		@BindView(R.id.publish_shenhe_imageView)
		ImageView publishShenHeTextView;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}


	/**
	 * Cached views of a banner row. The generated ViewBinding class fills and clears them.
	 */
	class AdvViewHolder {
		@BindView(R.id.banner_linearLayout)
		LinearLayout bannerLinearLout;
		@BindView(R.id.banner)
		MZBannerView  mzBannerView;


		AdvViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		int type = getItemViewType(position);
		switch (type) {
			case TYPE_TILE_LIST: {
				ViewHolder viewHolder;
				// A null convertView means ListView has no recycled row of this type. The new
				// holder goes into the tag so that later reuse skips the view lookups.
				if (convertView == null) {
					view = LayoutInflater.from(context).inflate(R.layout.home_list_item, parent, false);
					viewHolder = new ViewHolder(view);
					view.setTag(viewHolder);
				}else{
					view=convertView;
					viewHolder = (ViewHolder)view.getTag();
				}
				ProtocolCreditionInfoList.Data data = (ProtocolCreditionInfoList.Data) getItem(position);
				// A null or empty name falls back to the generic salutation text.
				if (data.name == null || "".equals(data.name) || "".equals(data.name)) {
					viewHolder.publishNameTextView.setText("先生/女士");
				} else {
					viewHolder.publishNameTextView.setText(data.name);
				}
				viewHolder.publishTimeTextView.setText(DateTimeUtil.testPassedTime(data.updateTime));
				viewHolder.borrowMoneyTextView.setText(StringTools.Monthlyincome2(data.loanStartLimitF, data.loanEndLimit));
				viewHolder.borrowTimeTextView.setText(StringTools.executeLoanTerm(data.loanTerm));
				viewHolder.useTextView.setText(StringTools.getLoanPurposeTextText(data.loanPurpose));
				viewHolder.conditionCityTextView.setText(StringTools.getCityText(data.city));
				viewHolder.conditionProfessionTextView.setText(StringTools.getProfessionText(data.identityType));
				viewHolder.conditionSesameTextView.setText(StringTools.getSesameText(data.sesameCreditF, data.endSesameCredit));


				// identityType "2" shows an amount range. Any other type that
				// StringCheck.StringNull reports as not null shows the income range, built from
				// incomeF and endIncome turned into strings. Otherwise the row shows "无".
				if ("2".equals(data.identityType)) {
					viewHolder.conditionIncomeTextView.setText(StringTools.getAmountPlacesPrice(data.amountF, data.endAmount));
				} else if (!StringCheck.StringNull(data.identityType)) {
					viewHolder.conditionIncomeTextView.setText(StringTools.Monthlyincome(data.incomeF + "", data.endIncome + ""));
				} else {
					viewHolder.conditionIncomeTextView.setText("无");
				}
				viewHolder.conditionWageTextView.setText(StringTools.getCreditBusinessLifeText(data.businessLife));
				viewHolder.conditionCardTextView.setText(StringTools.getCreditCardText(data.isCreditCard));
				viewHolder.conditionCarTextView.setText(StringTools.getCarProductionText(data.carProduction));
				viewHolder.conditionHouseTextView.setText(StringTools.getPropertyText(data.property));

				StringTools.setConditionTextColor(viewHolder.conditionSesameTextView, viewHolder.conditionCardTextView);
				if (isShowTopLineView()) {
					if (position == 0) {
						viewHolder.topLineView.setVisibility(View.VISIBLE);
					} else {
						viewHolder.topLineView.setVisibility(View.GONE);
					}
				}
				// Only a status equal to AppConstant.UN_ROB gets the can-buy label on the blue
				// background. Every other status, including null, gets the closed label on the
				// grey background.
				if (AppConstant.UN_ROB.equals(data.status)) {
					viewHolder.orderAlreadyRobImageView.setText(context.getResources().getString(R.string.can_buy_order));
					viewHolder.orderAlreadyRobImageView.setBackgroundResource(R.drawable.bg_round_blue_dp15);
				} else {
					viewHolder.orderAlreadyRobImageView.setText(context.getResources().getString(R.string.has_order_over));
					viewHolder.orderAlreadyRobImageView.setBackgroundResource(R.drawable.bg_round_999999_dp15);
				}

				// Each badge is set to VISIBLE or GONE in both branches, so a recycled row never
				// keeps the previous entry's badge.
				if ("1".equals(data.isRealName)) {//实
					viewHolder.publishShiTextView.setVisibility(View.VISIBLE);
				} else {
					viewHolder.publishShiTextView.setVisibility(View.GONE);
				}
				if (StringTools.getSecurityLabel(data.isSecurity)) {
					viewHolder.publishSheTextView.setVisibility(View.VISIBLE);
				} else {
					viewHolder.publishSheTextView.setVisibility(View.GONE);
				}
				if (StringTools.getSecurityLabel(data.isDiscount)) {//折
					viewHolder.publishzheTextView.setVisibility(View.VISIBLE);
				} else {
					viewHolder.publishzheTextView.setVisibility(View.GONE);
				}
				if (StringTools.getFundLabel(data.isFund)) {//公
					viewHolder.publishGongTextView.setVisibility(View.VISIBLE);
				} else {
					viewHolder.publishGongTextView.setVisibility(View.GONE);
				}
				if ("1".equals(data.isWeiliD)) {//微
					viewHolder.publishWeiTextView.setVisibility(View.VISIBLE);
				} else {
					viewHolder.publishWeiTextView.setVisibility(View.GONE);
				}

				if ("1".equals(data.isRecommend)) {//推荐
					viewHolder.publishTuijianTextView.setVisibility(View.VISIBLE);
				} else {
					viewHolder.publishTuijianTextView.setVisibility(View.GONE);
				}

				if ("1".equals(data.blacklistReview)) {//审核
					viewHolder.publishShenHeTextView.setVisibility(View.VISIBLE);
				} else {
					viewHolder.publishShenHeTextView.setVisibility(View.GONE);
				}
			}

			break;
			case TYPE_TILE_ADV: {
				AdvViewHolder advViewHolder;
				if (convertView == null) {
					view = LayoutInflater.from(context).inflate(R.layout.layout_banner, parent, false);
					advViewHolder = new AdvViewHolder(view);

					view.setTag(advViewHolder);
				}else{
					view=convertView;
					advViewHolder = (AdvViewHolder)view.getTag();
				}




				// The indicator and the container layout are set again on every bind, for new and
				// recycled banner rows alike.
				advViewHolder.mzBannerView.setIndicatorRes(R.drawable.home_banner_dot_normal, R.drawable.home_banner_dot_selected);

				ImageUtil.setHomeViewPager(context, advViewHolder.bannerLinearLout);
				// The banner pages come from the same list entry that was marked as an
				// advertisement.
				setGalleryAdapter(advViewHolder, mList.get(position).bannerList);

			}
			break;
		}
		return view;

	}

	/**
	 * A null or empty bannerList leaves the banner untouched, with no listener, pages or start.
	 * The click listener captures this list, so the tapped page index is looked up in it. Any
	 * exception during setup is printed and swallowed.
	 */
	private void setGalleryAdapter(final AdvViewHolder advViewHolder, final List<ProtocolBanner> bannerList) {
		try {
			if (bannerList != null && bannerList.size() > 0) {
				advViewHolder.mzBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
					@Override
					public void onPageClick(View view, int position) {
						setBannerJumpPage(bannerList.get(position).linkType, bannerList.get(position).url);

					}
				});

				// The creator makes one BannerPaddingViewHolder per page. Each one shares
				// advViewHolder, so its close button can hide the whole banner container.
				advViewHolder.mzBannerView.setPages(bannerList, new MZHolderCreator<BannerPaddingViewHolder>() {
					@Override
					public BannerPaddingViewHolder createViewHolder() {
						return new BannerPaddingViewHolder(advViewHolder);
					}
				});
				if (advViewHolder.mzBannerView != null)
					advViewHolder.mzBannerView.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one carousel page: an image filling the page with 4dp side margins, and a 20dp close
	 * icon at the right edge with a 4dp right margin.
	 */
	public  class  BannerPaddingViewHolder implements MZViewHolder<ProtocolBanner> {
		private ImageView mImageView;
		private ImageView bannerCloseImageView;
		private AdvViewHolder advViewHolder;

		public BannerPaddingViewHolder(AdvViewHolder advViewHolder) {
			this.advViewHolder = advViewHolder;
		}

		@Override
		public View createView(Context context) {
			// 返回页面布局文件
			View view = LayoutInflater.from(context).inflate(R.layout.taodan_banner_item_padding, null);
			// The inflated view is not attached to a parent, so the layout params are set in code.
			mImageView = (ImageView) view.findViewById(R.id.banner_image);

			RelativeLayout.LayoutParams imageViewlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			imageViewlp.leftMargin = DipUtil.dip2px(context, 4);
			imageViewlp.rightMargin = DipUtil.dip2px(context, 4);
			mImageView.setLayoutParams(imageViewlp);
			bannerCloseImageView = (ImageView) view.findViewById(R.id.banner_close);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(DipUtil.dip2px(context, 20), DipUtil.dip2px(context, 20));
			lp.rightMargin = DipUtil.dip2px(context, 4);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			bannerCloseImageView.setLayoutParams(lp);

			bannerCloseImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Hides the whole banner container, not just this page.
					advViewHolder.bannerLinearLout.setVisibility(View.GONE);
				}
			});
			return view;
		}

		@Override
		public void onBind(Context context, int position, ProtocolBanner data) {
			// 数据绑定
			Glide.with(context).load(data.bannerImgUrl).placeholder(R.mipmap.home_default_banner).into(mImageView);
		}
	}

	/**
	 * A null linkType returns at once. The strings "0" to "3" map to types 0 to 3. Any other
	 * string keeps -1, matches no case, and the tap does nothing. Example: "2" with the user
	 * logged in and AUTO_LOGIN_CONTROL true opens InvitationPoliteActivity; otherwise it opens
	 * LoginActivity.
	 */
	private void setBannerJumpPage(String linkType,String link){
		int type=-1;
		if (linkType == null) {
			return;
		}
		switch(linkType){
			case "0":  ///0网页
				type=0;
				break;
			case "1":
				type=1;
				break;
			case "2":
				type=2;
				break;
			case "3":
				type=3;
				break;
		}
		switch (type) {

			case 0:
				// A web link with no URL is ignored.
				if (TextUtils.isEmpty(link)) {
					break;
				}
				// A link containing DDApplication.url_fenxiao needs login and then a server check.
				// Any other link opens in WebActivity, with the URL passed under "home_url".
				if(link.contains(DDApplication.url_fenxiao))
				{
					// Both ac.isLogin() and the stored AUTO_LOGIN_CONTROL flag must be true. The
					// flag defaults to false, so if it was never stored every such tap goes to
					// login.
					boolean isControl = LNHSPUtils.getBoolean(context, "AUTO_LOGIN_CONTROL", false);
					if (ac.isLogin() && isControl) {
						startSystetuiguangyouqian();
					} else {
						showActivity(context, LoginActivity.class, null);
					}

				}
				else {
					Bundle b9 = new Bundle();
					b9.putString("home_url",link);
					showActivity(context, WebActivity.class, b9);
				}
				break;
			case 1:
				// Types 1 to 3 use the same login gate as the distribution link, and each opens
				// its own activity.
				boolean isControl = LNHSPUtils.getBoolean(context, "AUTO_LOGIN_CONTROL", false);
				if (ac.isLogin() && isControl) {
					showActivity(context, RechargeRewardActivity.class, null);
				} else {
					showActivity(context, LoginActivity.class, null);
				}

				break;
			case 2:
				boolean isControl2 = LNHSPUtils.getBoolean(context, "AUTO_LOGIN_CONTROL", false);
				if (ac.isLogin() && isControl2) {
					showActivity(context, InvitationPoliteActivity.class, null);
				}else{
					showActivity(context, LoginActivity.class, null);
				}
				break;
			case 3:
				boolean isControl3 = LNHSPUtils.getBoolean(context, "AUTO_LOGIN_CONTROL", false);
				if (ac.isLogin() && isControl3) {
					showActivity(context, RechargeRewardOneActivity.class, null);
				} else {
					showActivity(context, LoginActivity.class, null);
				}
				break;
		}

	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the activity.
	 * FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps the new task out of the recent-apps list. The
	 * bundle is optional.
	 */
	private void showActivity(Context context, Class<?> clazz, Bundle bundle) {
		Intent intent = new Intent(context, clazz);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		if (bundle != null)
			intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * Posts system code DISTRIBUTION to GET_SYSTEM_INFO, with the request tagged with this
	 * adapter. Only a response whose data.isOpen is "0" opens DistributionActivity. A network
	 * error, a null response or data, or any other isOpen value shows the not-yet-available toast
	 * instead.
	 */
	private void startSystetuiguangyouqian(){
		Map<String, String> getSystemInfoParams = new HashMap<>();
		getSystemInfoParams.put("sysTemCode", "DISTRIBUTION");
		// The callback runs after the tap returns. The Activity may have changed state by then,
		// yet the callback still uses context to show toasts and start activities.
		OkHttpUtils.post().tag(this).url(InterFaceConst.GET_SYSTEM_INFO).params(HttpTools.Params(context,getSystemInfoParams,"")).build().execute(new FastCallback<ProtocolMsg>(new FastJsonSerializator()) {
			@Override
			public void onError(Call call, Exception e,int id) {
				DDToast.makeText(context, "此功能暂未上线，敬请期待。");
			}

			@Override
			public void onResponse(ProtocolMsg response,int id) {
				if (response != null && response.data != null) {
					if (!TextUtils.isEmpty(response.data.isOpen) && "0".equals(response.data.isOpen)) {
						// Stores postFlag "yes" before opening the page. The URL is
						// DISTRIBUTION_H5 with the application's mobile number appended as the
						// mobile query parameter.
						PreferenceUtils.setPrefString(context, "postFlag", "yes");
						Bundle b = new Bundle();
						b.putString("home_url", InterFaceConst.DISTRIBUTION_H5 + "?mobile=" + ac.getMobile());
						showActivity(context, DistributionActivity.class, b);
					} else {
						DDToast.makeText(context, "此功能暂未上线，敬请期待。");
					}
				} else {
					DDToast.makeText(context, "此功能暂未上线，敬请期待。");
				}
			}
		});
	}



}
