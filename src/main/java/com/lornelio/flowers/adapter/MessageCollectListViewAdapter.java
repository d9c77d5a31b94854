/*
 * Supplies the rows of an Android ListView for a message-collection screen. The list passed in
 * sets only how many rows appear, and each row's look is set by its position. A row layout is
 * inflated only when the ListView has no view to reuse. Its child views are cached in a ViewHolder
 * stored in the row's tag, and later calls for reused rows read that holder back.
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

import java.util.List;

public class MessageCollectListViewAdapter extends BaseAdapter {

    /**
     * Only the size of this list is read, to give the row count.
     */
    private List<String> mList;

    private Context context;

    public MessageCollectListViewAdapter(Context context, List<String> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so the ListView shows nothing.
        return mList == null || mList.size() == 0 ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;
        // A recycled row already carries the ViewHolder set at inflation, so its child views are
        // not looked up again. A new row is inflated with attachToRoot false, and the ListView
        // adds it itself.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.message_collect_list_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();

        // Every visual state is set again on each call because a reused row keeps what its last
        // position set. For example, a row first drawn at position 1 with the badge turns white
        // with the badge hidden when it is reused for position 3.
        viewHolder.publishTimeTextView.setText("");
        viewHolder.timeTextView.setText("20分钟前");
        // Only the first row shows the top line, so it appears once at the head of the list.
        if (position == 0)
            viewHolder.topLineView.setVisibility(View.VISIBLE);
        else
            viewHolder.topLineView.setVisibility(View.GONE);

        // Position 1 gets the grey background and the badge image, and all other positions get
        // white with the badge gone.
        if (position == 1) {
            viewHolder.homeListItemLinearLayout.setBackgroundResource(R.color._e5e5e5);
            viewHolder.lineiew.setBackgroundResource(R.color.dd_background);
            viewHolder.orderAlreadyRobImageView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.homeListItemLinearLayout.setBackgroundResource(R.color.white);
            viewHolder.lineiew.setBackgroundResource(R.color.dd_background);
            viewHolder.orderAlreadyRobImageView.setVisibility(View.GONE);
        }

        viewHolder.publishTuijianTextView.setVisibility(View.VISIBLE);

        return view;
    }

    /**
     * Holds one row's child views so they are found once per inflated layout.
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

        @BindView(R.id.borrow_money_textView)
        TextView borrowMoneyTextView;
        @BindView(R.id.borrow_time_textView)
        TextView borrowTimeTextView;
        @BindView(R.id.use_textView)
        TextView useTextView;

        @BindView(R.id.condition_profession_textView)
        TextView conditionProfessionTextView;
        @BindView(R.id.condition_income_textView)
        TextView conditionIncomeTextView;
        @BindView(R.id.condition_car_textView)
        TextView conditionCarTextView;
        @BindView(R.id.condition_house_textView)
        TextView conditionHouseTextView;
        @BindView(R.id.condition_card_textView)
        TextView conditionCardTextView;
        private TextView timeTextView;

        @BindView(R.id.home_list_item_linearLayout)
        LinearLayout homeListItemLinearLayout;

        @BindView(R.id.order_already_rob_imageView)
        ImageView orderAlreadyRobImageView;

        private ImageView publishIntoDetailImageView;
        private View lineiew;

        ViewHolder(View view) {

            ButterKnife.bind(this, view);
            // These two fields have no BindView annotation, so they are fetched directly after
            // ButterKnife fills the annotated ones; getView writes to both on every call.
            timeTextView = (TextView) view.findViewById(R.id.time_textView);
            lineiew = view.findViewById(R.id.line_view);
        }

    }
}
