/*
 * Shows the details of one transaction record whose id and pay type arrive as intent extras.
 * onCreate binds the views first, because initView and initData write to them. initData then picks
 * which of the two panels is visible from the extra pay type and sends a POST for the record. The
 * asynchronous callback hides the loading indicator and hands the record to initResponse, which
 * fills either the giving panel or the recharge panel. Both the panel choice and the filling step
 * test a pay type, but initResponse reads it from the server record rather than from the extra.
 */
package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolTraRecordDetail;
import com.lornelio.flowers.bean.ProtocolTraRecordList;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.DateTimeUtil;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class RechargeRecordDetailActivity extends BaseAppcompatActivity {
	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.title_center)
	TextView titleCenter;
	/** 充值 **/
	@BindView(R.id.content_linearLayout)
	LinearLayout contentLinearLayout;
	@BindView(R.id.recharge_get_coin_textView)
	TextView rechargeGetCoinTextView;
	@BindView(R.id.recharge_explain_textView)
	TextView rechargeExplainTextView;
	@BindView(R.id.pay_money_textView)
	TextView payMoneyTextView;
	@BindView(R.id.goods_denomination_textView)
	TextView goodsDenominationTextView;
	@BindView(R.id.recharge_discounts_linearLayout)
	LinearLayout rechargeDiscountsLinearLayout;
	@BindView(R.id.recharge_discounts_textView)
	TextView rechargeDiscountsTextView;
	@BindView(R.id.order_number_textView)
	TextView orderNumberTextView;
	@BindView(R.id.recharge_time_textView)
	TextView rechargeTimeTextView;

	/** 赠送 **/
	@BindView(R.id.giving_type_textView)
	TextView givingTitleTypeTextView;

	@BindView(R.id.giving_shuo_ming_textView)
	TextView givingshuomingtextView;

	@BindView(R.id.giving_get_coin_textView)
	TextView givingGetCoinTextView;

	@BindView(R.id.giving_instruction_textView)
	TextView givingInstructionTextView;

	@BindView(R.id.giving_order_number_textView)
	TextView givingOrderNumberTextView;
	@BindView(R.id.giving_time_textView)
	TextView givingTimeTextView;

	/**
	 * Panel made visible for pay types "3" and "4"; initResponse fills it for records of those two
	 * types.
	 */
	@BindView(R.id.giving_linearLayout)
	LinearLayout givingLinearLayout;

	/**
	 * traId defaults to "" so the request still carries a value when the extras are missing or
	 * lack the key; payType stays null in that case and no branch in initData matches.
	 */
	private String traId = "";
	private String payType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_detail);
		ButterKnife.bind(this);
		// initView sets the recharge title first and initData may overwrite it, so these calls
		// must keep this order for the pay-type title to win.
		initView();
		initData();
		setData();
		setListener();

	}

	private void initView() {
		titleCenter.setText(getResources().getString(R.string.recharge_detail_tile));
	}

	private void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			traId = bundle.getString("traId", "");
			payType = bundle.getString("payType");
		}
		// Only "2", "3", "4" and "6" change the panels; any other value leaves both panels with
		// their layout-defined visibility and keeps the title set in initView.
		if ("4".equals(payType)) {
			titleCenter.setText(getResources().getString(R.string.giving_detail_title));
			contentLinearLayout.setVisibility(View.GONE);
			givingLinearLayout.setVisibility(View.VISIBLE);
		} else if ("2".equals(payType)) {
			titleCenter.setText(getResources().getString(R.string.recharge_detail_tile));
			givingLinearLayout.setVisibility(View.GONE);
			contentLinearLayout.setVisibility(View.VISIBLE);
		} else if ("3".equals(payType)) {
			titleCenter.setText("退单明细");
			givingLinearLayout.setVisibility(View.VISIBLE);
			contentLinearLayout.setVisibility(View.GONE);
		}
       else if ("6".equals(payType)) {
			titleCenter.setText("vip充值");
			givingLinearLayout.setVisibility(View.GONE);
			contentLinearLayout.setVisibility(View.VISIBLE);
		}

		// Both callbacks of startRechargeDetail dismiss the loading indicator shown here.
		showLoading();
		startRechargeDetail();
	}

	private void setData() {

	}

	private void setListener() {
		back.setOnClickListener(click);
	}

	MyOnClickListener click = new MyOnClickListener() {
		@Override
		public void onMyClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				exit();
				break;

			default:
				break;
			}
		}
	};

	private void startRechargeDetail() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("traId", traId);
		// traId is both the only form parameter and the third argument to HttpTools.Params; the
		// tag ties the call to this activity so it can be cancelled by tag.
		OkHttpUtils.post().tag(this).url(InterFaceConst.GET_TRA_RECORD_BY_ID).params(HttpTools.Params(RechargeRecordDetailActivity.this, map, traId)).build().execute(new FastCallback<ProtocolTraRecordDetail>(new FastJsonSerializator()) {

			@Override
			public void onError(Call call, Exception e, int id) {
				// A failed request only hides the loading indicator; no message is shown and the
				// panels keep their initial text.
				dismissLoading();
			}

			@Override
			public void onResponse(ProtocolTraRecordDetail response, int id) {
				dismissLoading();
				// A null response is ignored silently; a code other than "200" shows the server
				// message as a toast and fills nothing.
				if (null != response) {
					if ("200".equals(response.code)) {
						initResponse(response.data);
					} else {
						DDToast.makeText(RechargeRecordDetailActivity.this, response.msg);
					}
				}
			}
		});
	}

	/**
	 * Fills the panels from the record, branching on the record's own payType: "4" fills the
	 * giving panel according to giftType, "3" fills it with refund wording, and every other value
	 * fills the recharge panel.
	 */
	private void initResponse(ProtocolTraRecordList.Data data) {
		String type = data.payType;
		if ("4".equals(type)) {
			// For giftType "0" and "1" the title view keeps its existing text, and a giftType
			// outside "0" to "5" sets no instruction or coin text; the order number and time below
			// are written in every case.
			if ("0".equals(data.giftType)) {
				givingInstructionTextView.setText("交易分歧补偿");
				givingGetCoinTextView.setText(data.coin + "");
			} else if ("1".equals(data.giftType)) {
				givingInstructionTextView.setText("系统bug补偿");
				givingGetCoinTextView.setText(data.coin + "");

			} else if ("2".equals(data.giftType)) {
				givingInstructionTextView.setText("邀请好友认证");
				givingTitleTypeTextView.setText("赠送所得金币");
				givingGetCoinTextView.setText(data.coin + "");

			} else if ("3".equals(data.giftType)) {
				givingInstructionTextView.setText("邀请好友首充");
				givingTitleTypeTextView.setText("赠送所得金币");
				givingGetCoinTextView.setText(data.coin + "");
			} else if ("4".equals(data.giftType) || "5".equals(data.giftType)) {
				givingInstructionTextView.setText("注册奖励");
				givingTitleTypeTextView.setText("赠送所得金币");
				givingGetCoinTextView.setText(data.coin + "");

			}
			givingOrderNumberTextView.setText(data.orderNo);
			givingTimeTextView.setText(DateTimeUtil.getStampToyyyyMMddhhmm(data.createTime));

		} else if ("3".equals(type)) {
			if ("0".equals(data.payMethod)) {
				givingInstructionTextView.setText("退单返还金币");
				givingTitleTypeTextView.setText("退单所得金币");
				givingshuomingtextView.setText("退单说明");
				givingGetCoinTextView.setText(data.coin + "");
			} else {
				givingInstructionTextView.setText("退单返还金币");
				givingTitleTypeTextView.setText("退单所得金币");
				givingshuomingtextView.setText("退单说明");
				givingGetCoinTextView.setText(data.coin + "");
			}
			givingOrderNumberTextView.setText(data.orderNo);
			givingTimeTextView.setText(DateTimeUtil.getStampToyyyyMMddhhmm(data.createTime));

		} else {
			// The total shown combines coin and giveCoin; with numeric values such as 100 and 20
			// the text is "120".
			rechargeGetCoinTextView.setText(String.valueOf(data.coin + data.giveCoin) );
			payMoneyTextView.setText(data.relMoney + "元");
			goodsDenominationTextView.setText(data.coin + "金币");
			// A gift of 20 shows the discount row with "获赠20金币"; zero or less hides the row with
			// INVISIBLE, which keeps its space in the layout, unlike GONE.
			if (data.giveCoin > 0) {
				rechargeDiscountsLinearLayout.setVisibility(View.VISIBLE);
				rechargeDiscountsTextView.setText("获赠" + data.giveCoin + "金币");
			} else {
				rechargeDiscountsLinearLayout.setVisibility(View.INVISIBLE);
			}
			orderNumberTextView.setText(data.orderNo);
			rechargeTimeTextView.setText(DateTimeUtil.getStampToyyyyMMddhhmm(data.createTime));
		}

	}

}
