/*
 * Supplies a ListView with two kinds of rows from one list of credit-info items: ordinary listing
 * rows and ad rows, chosen per item by its isAdvTYpe flag. getView inflates a row for its type or
 * reuses one, keeping a ButterKnife-bound holder in the row's tag. It then either fills a listing
 * row from the item's fields through StringTools formatters and visibility flags, or fills an ad
 * row with one, two or three Glide-loaded banner images plus an extra image shown when
 * isNoneResouce is set. Taps on the banner images go to one shared click listener, which reads
 * from activitiesList (the banner list bound most recently), logs an analytics event through
 * MobclickAgent and opens a page chosen by the banner's linkType. The context passed in must be an
 * Activity whose Application is a DDApplication, since the constructor casts to both.
 */
package com.lornelio.flowers.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolBanner;
import com.lornelio.flowers.bean.ProtocolCreditionInfoList;
import com.lornelio.flowers.tools.AppConstant;
import com.lornelio.flowers.tools.StringTools;
import com.lornelio.flowers.utils.DateTimeUtil;
import com.lornelio.flowers.utils.LNHSPUtils;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.activity.InvitationPoliteActivity;
import com.lornelio.flowers.view.activity.LoginActivity;
import com.lornelio.flowers.view.activity.RechargeRewardActivity;
import com.lornelio.flowers.view.activity.RechargeRewardOneActivity;
import com.lornelio.flowers.view.activity.WebActivity;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.gcssloop.widget.RCImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 首页 ListBaseAdapter
 */

public class HomePublishListViewAdvAdapter extends BaseAdapter {

    /**
     * Row view types returned by getItemViewType; ListView needs them to lie in 0 to TYPE_COUNT -
     * 1 so it can keep a separate pool of recycled rows for each type.
     */
    public static final int TYPE_TILE_LIST = 0;
    public static final int TYPE_TILE_ADV = 1;
    public static final int TYPE_COUNT = 2;

    /**
     * Queried for login state when a banner link leads to a page that needs a signed-in user.
     */
    private DDApplication application;
    /**
     * Backing items, stored as given rather than copied; getCount treats null as empty, while
     * getItem and getItemViewType index into it directly.
     */
    private List<ProtocolCreditionInfoList.Data> mList;
    private Context context;
    /**
     * When true, only the row at position 0 shows its top line view and all other rows hide it;
     * when false, getView leaves that view's visibility as the layout or an earlier bind set it.
     */
    private boolean isShowTopLineView = false;
    /**
     * Banner list of the ad row bound most recently by setActivitiesImage; the click listener
     * reads banners from it by index.
     */
    private List<ProtocolBanner> activitiesList;

    /**
     * The casts require context to be an Activity whose Application is a DDApplication; any other
     * context throws ClassCastException here.
     */
    public HomePublishListViewAdvAdapter(Context context, List<ProtocolCreditionInfoList.Data> mList) {
        this.context = context;
        this.mList = mList;
        application = ((DDApplication) ((Activity) context).getApplication());
    }

    public boolean isShowTopLineView() {
        return isShowTopLineView;
    }

    public void setShowTopLineView(boolean showTopLineView) {
        isShowTopLineView = showTopLineView;
    }

    @Override
    public int getItemViewType(int position) {
        // Throws if position is out of range; ListView only asks for positions below getCount,
        // which is 0 for a null list.
        ProtocolCreditionInfoList.Data item = mList.get(position);

        if (item.isAdvTYpe) {
            return TYPE_TILE_ADV;
        } else {
            return TYPE_TILE_LIST;
        }
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so ListView never calls the position-based methods on it.
        if (mList == null || mList.size() == 0) {
            return 0;
        } else {
            return mList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Layout and holder are picked per type; because ListView recycles rows separately for
        // each view type, a non-null convertView here carries a holder of the matching class in
        // its tag.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_TILE_LIST: {
                ViewHolder holder;
                // First use of this row view: inflate without attaching to parent (ListView
                // attaches it itself) and keep the bound holder in the tag so the lookups run only
                // once per row view.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.home_list_item, parent, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                ProtocolCreditionInfoList.Data data = (ProtocolCreditionInfoList.Data) getItem(position);
                holder.publishNameTextView.setText(data.name);
                holder.publishTimeTextView.setText(DateTimeUtil.testPassedTime(data.updateTime));
                holder.borrowMoneyTextView.setText(StringTools.executeMiriadePrice(data.loanStartLimit));
                holder.borrowTimeTextView.setText(StringTools.executeLoanTerm(data.loanTerm));
                holder.useTextView.setText(StringTools.getLoanPurposeTextText(data.loanPurpose));
                holder.conditionCityTextView.setText(StringTools.getCityText(data.city));
                holder.conditionProfessionTextView.setText(StringTools.getProfessionText(data.identityType));
                holder.conditionSesameTextView.setText(StringTools.getSesameText(data.sesameCredit, data.endSesameCredit));
                // Income text depends on identity type: type "2" shows a range built from amount
                // and endAmount; any other type that StringCheck.StringNull does not flag shows
                // the income field; a flagged type shows a fixed placeholder text.
                if ("2".equals(data.identityType)) {
                    holder.conditionIncomeTextView.setText(StringTools.getAmountPlacesPrice(data.amount, data.endAmount));
                } else {
                    if (!StringCheck.StringNull(data.identityType)) {
                        holder.conditionIncomeTextView.setText(StringTools.getIncomePlacesPrice(data.income));
                    } else {
                        holder.conditionIncomeTextView.setText("收入未知");
                    }
                }
                holder.conditionWageTextView.setText(StringTools.getCreditBusinessLifeText(data.businessLife));
                holder.conditionCardTextView.setText(StringTools.getCreditCardText(data.isCreditCard));
                holder.conditionCarTextView.setText(StringTools.getCarProductionText(data.carProduction));
                holder.conditionHouseTextView.setText(StringTools.getPropertyText(data.property));
                StringTools.setConditionTextColor(holder.conditionSesameTextView, holder.conditionCardTextView);

                if (isShowTopLineView()) {
                    if (position == 0) {
                        holder.topLineView.setVisibility(View.VISIBLE);
                    } else {
                        holder.topLineView.setVisibility(View.GONE);
                    }
                }

                // An item whose status equals AppConstant.UN_ROB hides both the item layout and
                // the already-robbed image; any other status, including null, shows both, since
                // equals on a constant returns false for null.
                if (AppConstant.UN_ROB.equals(data.status)) {
                    holder.homeListItemLinearLayout.setVisibility(View.GONE);
                    holder.orderAlreadyRobImageView.setVisibility(View.GONE);
                } else {
                    holder.homeListItemLinearLayout.setVisibility(View.VISIBLE);
                    holder.orderAlreadyRobImageView.setVisibility(View.VISIBLE);

                }

                // Each badge is set both ways on every bind, so a recycled row does not keep a
                // badge from its previous item; the plain flags show only for the exact string
                // "1", while the security and fund badges defer to StringTools helpers.
                if ("1".equals(data.isRealName)) {
                    holder.publishShiTextView.setVisibility(View.VISIBLE);
                } else {
                    holder.publishShiTextView.setVisibility(View.GONE);
                }
                if (StringTools.getSecurityLabel(data.isSecurity)) {
                    holder.publishSheTextView.setVisibility(View.VISIBLE);
                } else {
                    holder.publishSheTextView.setVisibility(View.GONE);
                }
                if (StringTools.getFundLabel(data.isFund)) {
                    holder.publishGongTextView.setVisibility(View.VISIBLE);
                } else {
                    holder.publishGongTextView.setVisibility(View.GONE);
                }
                if ("1".equals(data.isWeiliD)) {
                    holder.publishWeiTextView.setVisibility(View.VISIBLE);
                } else {
                    holder.publishWeiTextView.setVisibility(View.GONE);
                }
                if ("1".equals(data.isRecommend)) {
                    holder.publishTuijianTextView.setVisibility(View.VISIBLE);
                } else {
                    holder.publishTuijianTextView.setVisibility(View.GONE);
                }
                if ("1".equals(data.blacklistReview)) {
                    holder.publishShenHeTextView.setVisibility(View.VISIBLE);
                } else {
                    holder.publishShenHeTextView.setVisibility(View.GONE);
                }
                break;
            }
            case TYPE_TILE_ADV: {
                AdvViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.layout_home_middle_adv_none_resouce, parent, false);
                    holder = new AdvViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (AdvViewHolder) convertView.getTag();
                }

                // Both calls read the same item: its banner list first, then its isNoneResouce
                // flag.
                setActivitiesImage(holder, mList.get(position).bannerList);
                setUnCredition(holder, position);

                break;
            }
        }
        return convertView;
    }

    /**
     * The extra image's visibility follows the item's isNoneResouce flag, and it gets the same
     * shared listener as the banners.
     */
    private void setUnCredition(AdvViewHolder holder, int position) {
        if (mList.get(position).isNoneResouce) {
            holder.unCreditionImageView.setVisibility(View.VISIBLE);
        } else {
            holder.unCreditionImageView.setVisibility(View.GONE);
        }
        holder.unCreditionImageView.setOnClickListener(click);
    }

    /**
     * Chooses a sub-layout by banner count: 3 shows the three-image layout, 2 the two-image
     * layout, 1 the single image, each image with its own placeholder drawable; a null or empty
     * list hides the whole activities block.
     */
    private void setActivitiesImage(AdvViewHolder holder, List<ProtocolBanner> bannerList) {
        if (bannerList == null || bannerList.size() == 0) {
            holder.layoutHomeActivities.setVisibility(View.GONE);
        } else {
            holder.layoutHomeActivities.setVisibility(View.VISIBLE);
            // Stored for the click listener, which maps a tapped view's ID to an index in this
            // list; for example, tapping two_activities_two_roundedImageView reads index 1.
            activitiesList = bannerList;
            if (bannerList.size() == 3) {
                holder.threeActivitiesLinearLayout.setVisibility(View.VISIBLE);
                holder.twoActivitiesLinearLayout.setVisibility(View.GONE);
                holder.oneActivitiesOneImageView.setVisibility(View.GONE);
                // Glide loads each URL asynchronously into its view, showing the placeholder until
                // the image arrives.
                Glide.with(context)
                        .load(bannerList.get(0).bannerImgUrl)
                        .placeholder(R.mipmap.home_three_activities_default_fang)
                        .into(holder.threeActivitiesOneImageView);
                Glide.with(context)
                        .load(bannerList.get(1).bannerImgUrl)
                        .placeholder(R.mipmap.home_three_activities_default_chang)
                        .into(holder.threeActivitiesTwoImageView);
                Glide.with(context)
                        .load(bannerList.get(2).bannerImgUrl)
                        .placeholder(R.mipmap.home_three_activities_default_chang)
                        .into(holder.threeActivitiesThreeImageView);
            } else if (bannerList.size() == 2) {
                holder.threeActivitiesLinearLayout.setVisibility(View.GONE);
                holder.twoActivitiesLinearLayout.setVisibility(View.VISIBLE);
                holder.oneActivitiesOneImageView.setVisibility(View.GONE);
                Glide.with(context)
                        .load(bannerList.get(0).bannerImgUrl)
                        .placeholder(R.mipmap.home_two_activities_default_chang)
                        .into(holder.twoActivitiesOneImageView);
                Glide.with(context)
                        .load(bannerList.get(1).bannerImgUrl)
                        .placeholder(R.mipmap.home_two_activities_default_chang)
                        .into(holder.twoActivitiesTwoImageView);
            } else if (bannerList.size() == 1) {
                holder.threeActivitiesLinearLayout.setVisibility(View.GONE);
                holder.twoActivitiesLinearLayout.setVisibility(View.GONE);
                holder.oneActivitiesOneImageView.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(bannerList.get(0).bannerImgUrl)
                        .placeholder(R.mipmap.home_one_activities_default_chang)
                        .into(holder.oneActivitiesOneImageView);
            }

            // Listeners go on all six image views whatever the count; views set to GONE receive no
            // taps, so only the images of the visible layout respond.
            holder.threeActivitiesOneImageView.setOnClickListener(click);
            holder.threeActivitiesTwoImageView.setOnClickListener(click);
            holder.threeActivitiesThreeImageView.setOnClickListener(click);
            holder.twoActivitiesOneImageView.setOnClickListener(click);
            holder.twoActivitiesTwoImageView.setOnClickListener(click);
            holder.oneActivitiesOneImageView.setOnClickListener(click);
        }
    }

    /**
     * Shared tap handler for the banner images: each image ID listed below logs the "home-middle"
     * event and opens the page for the banner at the matching index of activitiesList.
     */
    MyOnClickListener click = new MyOnClickListener() {
        @Override
        public void onMyClick(View v) {
            switch (v.getId()) {
                case R.id.three_activities_one_roundedImageView:
                    MobclickAgent.onEvent(context, "home-middle");
                    // Indexes follow each image's slot in its layout: the three-image slots use 0,
                    // 1 and 2, the two-image slots use 0 and 1, and the single image uses 0.
                    setBannerJumpPage(activitiesList.get(0).linkType, activitiesList.get(0).url);
                    break;
                case R.id.three_activities_two_roundedImageView:
                    MobclickAgent.onEvent(context, "home-middle");
                    setBannerJumpPage(activitiesList.get(1).linkType, activitiesList.get(1).url);
                    break;
                case R.id.three_activities_three_roundedImageView:
                    MobclickAgent.onEvent(context, "home-middle");
                    setBannerJumpPage(activitiesList.get(2).linkType, activitiesList.get(2).url);
                    break;
                case R.id.two_activities_one_roundedImageView:
                    MobclickAgent.onEvent(context, "home-middle");
                    setBannerJumpPage(activitiesList.get(0).linkType, activitiesList.get(0).url);
                    break;
                case R.id.two_activities_two_roundedImageView:
                    MobclickAgent.onEvent(context, "home-middle");
                    setBannerJumpPage(activitiesList.get(1).linkType, activitiesList.get(1).url);
                    break;
                case R.id.one_activities_one_roundedImageView:
                    MobclickAgent.onEvent(context, "home-middle");
                    setBannerJumpPage(activitiesList.get(0).linkType, activitiesList.get(0).url);
                    break;
            }
        }
    };


    /**
     * Routes by linkType. "0" opens WebActivity with url under the "home_url" extra. "1", "2" and
     * "3" each open their own page only when the application reports a login and the stored
     * AUTO_LOGIN_CONTROL flag is true, and open LoginActivity otherwise. For example, "1" with
     * isLogin true but the flag never stored (default false) goes to LoginActivity. A null or
     * unlisted linkType opens nothing.
     */
    private void setBannerJumpPage(String linkType, String url) {
        // A switch on a null String throws NullPointerException, so null returns early.
        if (linkType == null) {
            return;
        }
        switch (linkType) {
            case "0"://外链
                Bundle bundle = new Bundle();
                bundle.putString("home_url", url);
                showActivity(context, WebActivity.class, bundle);
                break;
            case "1"://app内嵌
                // A missing AUTO_LOGIN_CONTROL key reads as false, the default passed here, which
                // sends the user to LoginActivity.
                boolean controlLoign = LNHSPUtils.getBoolean(context, "AUTO_LOGIN_CONTROL", false);
                if (application.isLogin() && controlLoign) {
                    showActivity(context, RechargeRewardActivity.class, null);
                } else {
                    showActivity(context, LoginActivity.class, null);
                }
                break;
            case "2"://邀请链接
                boolean controlLoign1 = LNHSPUtils.getBoolean(context, "AUTO_LOGIN_CONTROL", false);
                if (application.isLogin() && controlLoign1) {
                    showActivity(context, InvitationPoliteActivity.class, null);
                } else {
                    showActivity(context, LoginActivity.class, null);
                }
                break;
            case "3"://充值得奖励链接
                boolean controlLoign2 = LNHSPUtils.getBoolean(context, "AUTO_LOGIN_CONTROL", false);
                if (application.isLogin() && controlLoign2) {
                    showActivity(context, RechargeRewardOneActivity.class, null);
                } else {
                    showActivity(context, LoginActivity.class, null);
                }
                break;
        }
    }

    /**
     * 根据Class跳转Activity
     */
    private void showActivity(Context context, Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(context, clz);
        // NEW_TASK starts the page in a new task when needed, and EXCLUDE_FROM_RECENTS keeps a
        // task started this way out of the recent-apps list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // Only the web-link route passes a bundle; every other route passes null and starts the
        // page without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    static class ViewHolder {
        @BindView(R.id.home_list_item_linearLayout)
        LinearLayout homeListItemLinearLayout;
        @BindView(R.id.order_already_rob_imageView)
        ImageView orderAlreadyRobImageView;
        @BindView(R.id.top_line_view)
        View topLineView;
        @BindView(R.id.publish_time_textView)
        TextView publishTimeTextView;
        @BindView(R.id.publish_shi_imageView)
        ImageView publishShiTextView;
        @BindView(R.id.publish_she_imageView)
        ImageView publishSheTextView;
        @BindView(R.id.publish_gong_imageView)
        ImageView publishGongTextView;
        @BindView(R.id.publish_name_textView)
        TextView publishNameTextView;
        @BindView(R.id.publish_wei_imageView)
        ImageView publishWeiTextView;
        @BindView(R.id.publish_tuijian_imageView)
        ImageView publishTuijianTextView;
        @BindView(R.id.publish_shenhe_imageView)
        ImageView publishShenHeTextView;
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
        @BindView(R.id.condition_sesame_textView)
        TextView conditionSesameTextView;
        @BindView(R.id.condition_income_textView)
        TextView conditionIncomeTextView;
        @BindView(R.id.condition_wage_textView)
        TextView conditionWageTextView;
        @BindView(R.id.condition_card_textView)
        TextView conditionCardTextView;
        @BindView(R.id.condition_car_textView)
        TextView conditionCarTextView;
        @BindView(R.id.condition_house_textView)
        TextView conditionHouseTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Holder for ad rows; ButterKnife.bind finds the matching _ViewBinding class by this class's
     * name, and that class fills the fields. Being an inner (non-static) class, each holder keeps
     * a reference to its adapter.
     */
    class AdvViewHolder {
        @BindView(R.id.three_activities_one_roundedImageView)
        RCImageView threeActivitiesOneImageView;
        @BindView(R.id.three_activities_two_roundedImageView)
        RCImageView threeActivitiesTwoImageView;
        @BindView(R.id.three_activities_three_roundedImageView)
        RCImageView threeActivitiesThreeImageView;
        @BindView(R.id.three_activities_linearLayout)
        LinearLayout threeActivitiesLinearLayout;
        @BindView(R.id.two_activities_one_roundedImageView)
        RCImageView twoActivitiesOneImageView;
        @BindView(R.id.two_activities_two_roundedImageView)
        RCImageView twoActivitiesTwoImageView;
        @BindView(R.id.two_activities_linearLayout)
        LinearLayout twoActivitiesLinearLayout;
        @BindView(R.id.one_activities_one_roundedImageView)
        RCImageView oneActivitiesOneImageView;
        @BindView(R.id.un_credition_imageView)
        ImageView unCreditionImageView;
        @BindView(R.id.layout_home_activities)
        LinearLayout layoutHomeActivities;

        AdvViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

}
