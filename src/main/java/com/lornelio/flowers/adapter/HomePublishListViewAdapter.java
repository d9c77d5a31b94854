/*
 * Builds the home list rows of loan requests: each entry's name, time, amount, term, purpose and
 * conditions are turned into text through helper methods, and tags and sections are shown or
 * hidden by flag fields. Rows reuse recycled views through a holder bound with ButterKnife. Two
 * adapter settings change every row: whether the top line view is managed, and the onlineLoan
 * mode, which hides the work years row and can hide the house and car row.
 */
package com.lornelio.flowers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolCreditionInfoList;
import com.lornelio.flowers.tools.AppConstant;
import com.lornelio.flowers.tools.StringTools;
import com.lornelio.flowers.utils.DateTimeUtil;
import com.lornelio.flowers.utils.StringCheck;

import java.util.List;

/**
 * 首页发布列表
 */
public class HomePublishListViewAdapter extends BaseAdapter {

    private Context context;
    private List<ProtocolCreditionInfoList.Data> mList;
    /**
     * Off by default; while off, getView leaves the top line's visibility alone.
     */
    private boolean isShowTopLineView = false;

    public boolean isShowTopLineView() {
        return isShowTopLineView;
    }

    public void setShowTopLineView(boolean showTopLineView) {
        isShowTopLineView = showTopLineView;
    }

    /**
     * Compared to "1" in getView; any other value, the empty default included, counts as not
     * online loan.
     */
    private String onlineLoan = "";
    public void setOnlineLoan(String loan) {
        this.onlineLoan = loan;
    }

    public HomePublishListViewAdapter(Context context, List<ProtocolCreditionInfoList.Data> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // Null or empty lists give zero rows.
        return mList != null && mList.size() != 0 ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            // Inflated against the parent without attaching it, so the row gets the list's layout
            // params.
            convertView = LayoutInflater.from(context).inflate(R.layout.home_list_item, parent, false);

            /**
             * 查找视图
             */
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // getItem returns the list entry itself, so the cast always matches.
        ProtocolCreditionInfoList.Data data = (ProtocolCreditionInfoList.Data) getItem(position);

        //姓名
        viewHolder.publishNameTextView.setText(data.name);
        //时间
        viewHolder.publishTimeTextView.setText(DateTimeUtil.testPassedTime(data.updateTime));
        //借款额度
        viewHolder.borrowMoneyTextView.setText(StringTools.executeMiriadePrice(data.loanStartLimit));
        //借款期限
        viewHolder.borrowTimeTextView.setText(StringTools.executeLoanTerm(data.loanTerm));
        //借款用途
        viewHolder.useTextView.setText(StringTools.getLoanPurposeTextText(data.loanPurpose));
        //居住城市
        viewHolder.conditionCityTextView.setText(StringTools.getCityText(data.city));
        //职业情况
        viewHolder.conditionProfessionTextView.setText(StringTools.getProfessionText(data.identityType));
        //芝麻分
        viewHolder.conditionSesameTextView.setText(StringTools.getSesameText(data.sesameCredit, data.endSesameCredit));
        //收入情况：职业类型为2时给开始和结束额度
        if ("2".equals(data.identityType)) {
            viewHolder.conditionIncomeTextView.setText(StringTools.getAmountPlacesPrice(data.amount, data.endAmount));
        } else if (!StringCheck.StringNull(data.identityType)) {
            viewHolder.conditionIncomeTextView.setText(StringTools.getIncomePlacesPrice(data.income));
        } else {
            viewHolder.conditionIncomeTextView.setText("收入未知");
        }
        //工作年限
        viewHolder.conditionWageTextView.setText(StringTools.getCreditBusinessLifeText(data.businessLife));
        //信用卡
        viewHolder.conditionCardTextView.setText(StringTools.getCreditCardText(data.isCreditCard));
        //汽车、房产
        if ("1".equals(onlineLoan) && StringTools.getCarProductionText(data.carProduction).contains("未知")
                && StringTools.getPropertyText(data.property).contains("未知")) {
            //当是线上消费贷且车产和房产都未知时，让它消失
            viewHolder.houseCarLinearLayout.setVisibility(View.GONE);
        } else {
            // Shown again here because a recycled row may have been hidden for an earlier entry;
            // the texts are only filled when shown.
            viewHolder.houseCarLinearLayout.setVisibility(View.VISIBLE);

            //汽车
            viewHolder.conditionCarTextView.setText(StringTools.getCarProductionText(data.carProduction));
            //房产
            viewHolder.conditionHouseTextView.setText(StringTools.getPropertyText(data.property));
        }

        //当为线上消费贷时，不显示工作年限
        if ("1".equals(onlineLoan)) {
            viewHolder.conditionWageLinearLayout.setVisibility(View.GONE);
        } else {
            viewHolder.conditionWageLinearLayout.setVisibility(View.VISIBLE);
        }

        //根据信用分数和信用卡情况给条件值设置颜色
        StringTools.setConditionTextColor(viewHolder.conditionSesameTextView, viewHolder.conditionCardTextView);

        /**
         * 显示topLineView时，只有第一条数据上面有轨迹线，下面都没有
         */
        if (isShowTopLineView()) {
            if (position == 0) {
                viewHolder.topLineView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.topLineView.setVisibility(View.GONE);
            }
        }

        /**
         * 是否已被抢单
         */
        if (AppConstant.UN_ROB.equals(data.status)) {
            viewHolder.homeListItemLinearLayout.setVisibility(View.GONE);
            viewHolder.orderAlreadyRobImageView.setVisibility(View.GONE);
        } else {
            viewHolder.homeListItemLinearLayout.setVisibility(View.VISIBLE);
            viewHolder.orderAlreadyRobImageView.setVisibility(View.VISIBLE);
        }

        /**
         * 各项标签的显示
         */
        if ("1".equals(data.isRealName)) {
            viewHolder.publishShiTextView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.publishShiTextView.setVisibility(View.GONE);
        }
        // The security and fund tags use StringTools checks instead of comparing to "1" directly.
        if (StringTools.getSecurityLabel(data.isSecurity)) {
            viewHolder.publishSheTextView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.publishSheTextView.setVisibility(View.GONE);
        }
        if (StringTools.getFundLabel(data.isFund)) {
            viewHolder.publishGongTextView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.publishGongTextView.setVisibility(View.GONE);
        }
        if ("1".equals(data.isWeiliD)) {
            viewHolder.publishWeiTextView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.publishWeiTextView.setVisibility(View.GONE);
        }

        /**
         * “推荐”如果isRecommend 是1的话，就显示
         */
        if ("1".equals(data.isRecommend)) {
            viewHolder.publishTuijianTextView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.publishTuijianTextView.setVisibility(View.GONE);
        }

        /**
         * “黑名单审核”如果blacklistReview 是1的话，就显示
         */
        if ("1".equals(data.blacklistReview)) {
            viewHolder.publishShenHeTextView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.publishShenHeTextView.setVisibility(View.GONE);
        }

        return  convertView;
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter.
     */
    class ViewHolder {

        @BindView(R.id.top_line_view)
        View topLineView;
        @BindView(R.id.publish_name_textView)
        TextView publishNameTextView;
        @BindView(R.id.publish_time_textView)
        TextView publishTimeTextView;
        @BindView(R.id.publish_shi_imageView)
        ImageView publishShiTextView;
        @BindView(R.id.publish_she_imageView)
        ImageView publishSheTextView;
        @BindView(R.id.publish_gong_imageView)
        ImageView publishGongTextView;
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
        @BindView(R.id.condition_wage_linearLayout)
        LinearLayout conditionWageLinearLayout;
        @BindView(R.id.condition_wage_textView)
        TextView conditionWageTextView;
        @BindView(R.id.condition_card_textView)
        TextView conditionCardTextView;
        @BindView(R.id.condition_house_textView)
        TextView conditionHouseTextView;
        @BindView(R.id.condition_car_textView)
        TextView conditionCarTextView;
        @BindView(R.id.house_car_linearLayout)
        LinearLayout houseCarLinearLayout;
        @BindView(R.id.home_list_item_linearLayout)
        LinearLayout homeListItemLinearLayout;
        @BindView(R.id.order_already_rob_imageView)
        ImageView orderAlreadyRobImageView;

        /**
         * 构造方法中拿到视图view绑定viewHolder、并初始化控件
         *
         * @param view 列表项视图
         */
        ViewHolder(View view) {
            // Fills each annotated field from the row view through the generated binding; a
            // missing id fails here, when the row is first inflated.
            ButterKnife.bind(this, view);
        }
    }
}
