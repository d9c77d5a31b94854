/*
 * Builds the right-hand advanced filter list, one row per ProtocolClassifyChoice.Data category.
 * Each row uses one of three layouts chosen by classifyCode: a plain grid of conditions; a grid
 * plus min and max amount inputs for "LOAN_LIMIT"; or, for "QUALIFICATION", three dropdown
 * ExpandableListViews for the "SESAME", "CREDIT_CARD" and "INCOME" conditions above a grid of the
 * remaining conditions. Grid taps are reported through ChoiceGridViewListener as a (row position,
 * condition index) pair. Dropdown picks change the ClassifySon isSelected flags directly. The
 * amount inputs are captured into fields when their row is inflated, so the owner can read, set or
 * clear them through the price accessors.
 */
package com.lornelio.flowers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ClassifySon;
import com.lornelio.flowers.bean.ProtocolClassifyChoice;
import com.lornelio.flowers.listener.ChoiceGridViewListener;
import com.lornelio.flowers.tools.DDLog;
import com.lornelio.flowers.widget.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 高级筛选右侧listView
 */

public class CustomerSlideChoiceListViewAdapter extends BaseAdapter{

    private Context context;
    private List<ProtocolClassifyChoice.Data> mList;
    private EditText minPriceEditText;  //最低价格输入框
    private EditText maxPriceEditText;  //最高价格输入框
    /**
     * The three QUALIFICATION dropdown adapters are replaced on each bind of that row, and their
     * click handlers read these fields rather than a local copy.
     */
    private ZhimaExtendableListViewAdapter zhimaExtendableListViewAdapter;
    private ZhimaExtendableListViewAdapter creditExtendableListViewAdapter;
    private ZhimaExtendableListViewAdapter incomeExtendableListViewAdapter;
    /**
     * Each bind creates a new grid adapter, so this field only refers to the grid bound most
     * recently.
     */
    private CustomerSlideChoiceGridViewAdapter gridViewAdapter;

    /**
     * The SESAME, CREDIT_CARD and INCOME conditions are picked out of the QUALIFICATION category
     * while that row is bound. This class only assigns them and never sets them back to null.
     */
    private ProtocolClassifyChoice.Data.ClassifyCondition zhima;
    private ProtocolClassifyChoice.Data.ClassifyCondition credit;
    private ProtocolClassifyChoice.Data.ClassifyCondition income;


    /**
     * Optional: grid taps are ignored while it is null.
     */
    private  ChoiceGridViewListener choiceGridViewListener;
    /**
     * Working copy of the QUALIFICATION conditions without the three dropdown codes. It backs that
     * row's grid, so grid cell index i refers to this list.
     */
    public List<ProtocolClassifyChoice.Data.ClassifyCondition> tydClassifyCondition;
    /**
     * The full QUALIFICATION condition list, the same reference as the data. It is used to turn a
     * cell of the filtered grid back into its index in the full list.
     */
    public List<ProtocolClassifyChoice.Data.ClassifyCondition> tydClassifyCondition2;



    //一般条件样式
    public  static final int TYPE_TILE_GRID = 0;
    //额度 输入框样式
    public  static final int TYPE_TILE_EDIT_GRID = 1;
    //上门资质样式
    public  static final int TYPE_TILE_EDIT_ZIZHI = 2;
    //一共三种样式
    public static final int TYPE_COUNT = 3;

    public CustomerSlideChoiceListViewAdapter(Context con, List<ProtocolClassifyChoice.Data> list) {
        // Both lists start empty, so the QUALIFICATION bind can clear and refill the working copy
        // without null checks.
        tydClassifyCondition = new ArrayList<>();
        tydClassifyCondition2 = new ArrayList<>();

        this.context = con;
        this.mList = list;
    }


    public ChoiceGridViewListener getChoiceGridViewListener() {
        return choiceGridViewListener;
    }

    public void setChoiceGridViewListener(ChoiceGridViewListener choiceGridViewListener) {
        this.choiceGridViewListener = choiceGridViewListener;
    }

    /**
     * Maps classifyCode to a layout type. Any other code, including null, gets the plain grid.
     * Every value returned must stay within 0..TYPE_COUNT-1 so that ListView recycling works.
     */
    @Override
    public int getItemViewType(int position) {
        //动态调整条目样式类型
        if ("LOAN_LIMIT".equals(mList.get(position).classifyCode)) {
            return TYPE_TILE_EDIT_GRID;
        } else if ("QUALIFICATION".equals(mList.get(position).classifyCode)) {
            return TYPE_TILE_EDIT_ZIZHI;
        } else {
            return TYPE_TILE_GRID;
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty and gives zero rows.
        if (null == mList || mList.size() == 0) {
            return 0;
        } else {
            return mList.size();
        }
    }

    @Override
    public ProtocolClassifyChoice.Data getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds one category row. ListView only passes back a convertView of the same view type, so
     * each case can safely cast the tag to its own holder class.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        int viewType = getItemViewType(position);

        switch (viewType){
            //一般条件样式
            case TYPE_TILE_GRID:
                final ViewHolder viewHolder;
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.item_customer_slide_screen, parent, false);
                    viewHolder.topLineView = convertView.findViewById(R.id.top_line_view);
                    viewHolder.titleTextView = (TextView) convertView.findViewById(R.id.title_textView);
                    viewHolder.conditionGridView = (MyGridView) convertView.findViewById(R.id.condition_gridView);

                    convertView.setTag(viewHolder);

                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                // The row position is stored on the grid itself. The tap handler reads the
                // position the grid is bound to now, and a recycled grid is re-tagged on every
                // bind.
                viewHolder.conditionGridView.setTag(position);

                // Only the first row shows the top divider.
                if (position == 0) {
                    viewHolder.topLineView.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.topLineView.setVisibility(View.GONE);
                }
                viewHolder.titleTextView.setText(mList.get(position).classifyName);

                // This grid adapter works on the category's own condition list, so the tapped cell
                // index i is the same as the index in that category's tydClassifyCondition.
                gridViewAdapter = new CustomerSlideChoiceGridViewAdapter(context, mList.get(position).tydClassifyCondition);
                viewHolder.conditionGridView.setAdapter(gridViewAdapter);
                viewHolder.conditionGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                        if (choiceGridViewListener != null) {
                            int parent_position = (int) viewHolder.conditionGridView.getTag();
                            DDLog.e("info", "parent_position:" + parent_position + " classifyCode:" + mList.get(parent_position).classifyCode + " i:" + i);
                            // Passes the category row and the tapped condition's index to the
                            // listener.
                            choiceGridViewListener.getChoiceContent(parent_position, i);
                        }
                    }
                });
                break;

            //额度 输入框样式
            case TYPE_TILE_EDIT_GRID:
                final EditViewHolder edtviewHolder;

                // Same inflate-or-reuse pattern as the plain row, with the two amount inputs
                // added.
                if (convertView == null) {
                    edtviewHolder = new EditViewHolder();
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.item_customer_slide_edit_screen, parent, false);
                    edtviewHolder.topLineView = convertView.findViewById(R.id.top_line_view);
                    edtviewHolder.titleTextView = (TextView) convertView.findViewById(R.id.title_textView);
                    edtviewHolder.minPriceEditText = (EditText) convertView.findViewById(R.id.min_price_editText);
                    edtviewHolder.maxPriceEditText = (EditText) convertView.findViewById(R.id.max_price_editText);
                    edtviewHolder.conditionGridView = (MyGridView) convertView.findViewById(R.id.condition_gridView);
                    // These are captured only when the row is inflated, not when a recycled view
                    // is reused. The price accessors act on the inputs captured last.
                    minPriceEditText = edtviewHolder.minPriceEditText;
                    maxPriceEditText = edtviewHolder.maxPriceEditText;
                    convertView.setTag(edtviewHolder);
                } else {
                    edtviewHolder = (EditViewHolder) convertView.getTag();
                }

                edtviewHolder.conditionGridView.setTag(position);

                if (position == 0) {
                    edtviewHolder.topLineView.setVisibility(View.VISIBLE);
                }else{
                    edtviewHolder.topLineView.setVisibility(View.GONE);
                }

                edtviewHolder.titleTextView.setText(mList.get(position).classifyName);

                // Same grid setup as the plain row: the cell index equals the index in this
                // category's condition list.
                gridViewAdapter = new CustomerSlideChoiceGridViewAdapter(context, mList.get(position).tydClassifyCondition);
                edtviewHolder.conditionGridView.setAdapter(gridViewAdapter);
                edtviewHolder.conditionGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                        if (choiceGridViewListener != null) {
                            int parent_position = (int) edtviewHolder.conditionGridView.getTag();
                            DDLog.e("info", "parent_position:" + parent_position + " classifyCode:" + mList.get(parent_position).classifyCode + " i:" + i);
                            choiceGridViewListener.getChoiceContent(parent_position, i);
                        }
                    }
                });
                break;

            //上门资质样式
            case TYPE_TILE_EDIT_ZIZHI:
                final SelectViewHolder selectViewHolder;

                // The QUALIFICATION row holds three dropdowns, each wrapped in a layout, plus a
                // grid for the rest.
                if (convertView == null) {
                    selectViewHolder = new SelectViewHolder();
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.item_customer_slide_select_screen, parent, false);
                    selectViewHolder.topLineView = convertView.findViewById(R.id.top_line_view);
                    selectViewHolder.titleTextView = (TextView) convertView.findViewById(R.id.title_textView);
                    selectViewHolder.expandableZhimaListView = (ExpandableListView) convertView.findViewById(R.id.expand_zhima_listView);
                    selectViewHolder.expandableCreditListView = (ExpandableListView) convertView.findViewById(R.id.expand_credit_listView);
                    selectViewHolder.expandableIncomeListView = (ExpandableListView) convertView.findViewById(R.id.expand_income_listView);
                    selectViewHolder.zhimaLayout = (RelativeLayout) convertView.findViewById(R.id.zhima_layout);
                    selectViewHolder.creditLayout = (RelativeLayout) convertView.findViewById(R.id.credit_layout);
                    selectViewHolder.incomeLayout = (RelativeLayout) convertView.findViewById(R.id.income_layout);
                    selectViewHolder.conditionGridView = (MyGridView) convertView.findViewById(R.id.condition_gridView);
                    convertView.setTag(selectViewHolder);
                } else {
                    selectViewHolder = (SelectViewHolder) convertView.getTag();
                }

                selectViewHolder.conditionGridView.setTag(position);

                if (position == 0) {
                    selectViewHolder.topLineView.setVisibility(View.VISIBLE);
                } else {
                    selectViewHolder.topLineView.setVisibility(View.GONE);
                }

                selectViewHolder.titleTextView.setText(mList.get(position).classifyName);


                // Scans every category, not only the one at position, for QUALIFICATION and picks
                // out the three dropdown conditions by claCode. If a code appears more than once,
                // the last match wins.
                for(ProtocolClassifyChoice.Data data : mList){
                    if("QUALIFICATION".equals(data.classifyCode)){
                        for(ProtocolClassifyChoice.Data.ClassifyCondition classifyCondition : data.tydClassifyCondition){
                            if("SESAME".equals(classifyCondition.claCode)){
                                zhima = classifyCondition;
                            }
                            if("CREDIT_CARD".equals(classifyCondition.claCode)){
                                credit = classifyCondition;
                            }
                            if("INCOME".equals(classifyCondition.claCode)){
                                income = classifyCondition;
                            }
                        }
                    }
                }


                // A dropdown is shown only if its condition was found. Its group title starts as
                // the placeholder and is replaced by the name of the first son marked isSelected,
                // so an earlier choice is still shown after rebinding.
                if(zhima != null){
                    selectViewHolder.zhimaLayout.setVisibility(View.VISIBLE);
                    zhimaExtendableListViewAdapter = new ZhimaExtendableListViewAdapter(context, zhima.tydClassifySon);
                    zhimaExtendableListViewAdapter.setGroupTitle("请选择");
                    for(ClassifySon classifySon : zhima.tydClassifySon){
                        if(classifySon.isSelected){
                            zhimaExtendableListViewAdapter.setGroupTitle(classifySon.classifySonName);
                            break;
                        }
                    }
                    selectViewHolder.expandableZhimaListView.setAdapter(zhimaExtendableListViewAdapter);
                    // On a pick, the child's name becomes the group title, that child becomes the
                    // only selected son, the list refreshes and collapses, and an analytics event
                    // is logged. Returning true marks the click as handled.
                    selectViewHolder.expandableZhimaListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                            zhimaExtendableListViewAdapter.setGroupTitle(zhima.tydClassifySon.get(childPosition).classifySonName);
                            // Clears the other sons so that exactly this one is marked selected.
                            setZhimaSelect(zhima.tydClassifySon, childPosition);

                            zhimaExtendableListViewAdapter.notifyDataSetChanged();
                            selectViewHolder.expandableZhimaListView.collapseGroup(groupPosition);

                            MobclickAgent.onEvent(context, "list-filter-sesame");

                            return true;
                        }
                    });

                }else{
                    selectViewHolder.zhimaLayout.setVisibility(View.GONE);
                }

                // Same pattern as the SESAME dropdown, with its own adapter and analytics event.
                if(credit != null){
                    selectViewHolder.creditLayout.setVisibility(View.VISIBLE);
                    creditExtendableListViewAdapter = new ZhimaExtendableListViewAdapter(context, credit.tydClassifySon);
                    creditExtendableListViewAdapter.setGroupTitle("请选择");
                    for(ClassifySon classifySon : credit.tydClassifySon){
                        if(classifySon.isSelected){
                            creditExtendableListViewAdapter.setGroupTitle(classifySon.classifySonName);
                            break;
                        }
                    }
                    selectViewHolder.expandableCreditListView.setAdapter(creditExtendableListViewAdapter);
                    selectViewHolder.expandableCreditListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                            creditExtendableListViewAdapter.setGroupTitle(credit.tydClassifySon.get(childPosition).classifySonName);
                            setZhimaSelect(credit.tydClassifySon, childPosition);

                            creditExtendableListViewAdapter.notifyDataSetChanged();
                            selectViewHolder.expandableCreditListView.collapseGroup(groupPosition);

                            MobclickAgent.onEvent(context, "list-filter-credit");

                            return true;
                        }
                    });

                }else{
                    selectViewHolder.creditLayout.setVisibility(View.GONE);
                }

                // Same pattern again; this handler logs no analytics event.
                if(income != null){
                    selectViewHolder.incomeLayout.setVisibility(View.VISIBLE);
                    incomeExtendableListViewAdapter = new ZhimaExtendableListViewAdapter(context, income.tydClassifySon);
                    incomeExtendableListViewAdapter.setGroupTitle("请选择");
                    for(ClassifySon classifySon : income.tydClassifySon){
                        if(classifySon.isSelected){
                            incomeExtendableListViewAdapter.setGroupTitle(classifySon.classifySonName);
                            break;
                        }
                    }
                    selectViewHolder.expandableIncomeListView.setAdapter(incomeExtendableListViewAdapter);
                    selectViewHolder.expandableIncomeListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                        @Override
                        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                            incomeExtendableListViewAdapter.setGroupTitle(income.tydClassifySon.get(childPosition).classifySonName);
                            setZhimaSelect(income.tydClassifySon, childPosition);

                            incomeExtendableListViewAdapter.notifyDataSetChanged();
                            selectViewHolder.expandableIncomeListView.collapseGroup(groupPosition);
                            return true;
                        }
                    });

                }else{
                    selectViewHolder.incomeLayout.setVisibility(View.GONE);
                }



                // Keeps the full list and rebuilds the working copy from it, so the three dropdown
                // codes can be removed without touching the data.
                tydClassifyCondition2 = mList.get(position).tydClassifyCondition;
                tydClassifyCondition.clear();
                tydClassifyCondition.addAll(mList.get(position).tydClassifyCondition);

                //其他一般条件
                for(int i = 0; i < tydClassifyCondition.size(); i++){
                    // Stepping i back after a removal rechecks the element that moved into slot i.
                    // Example: for [SESAME, CREDIT_CARD, X], SESAME is removed at 0 and i returns
                    // to 0, then CREDIT_CARD is removed at 0, leaving [X].
                    if("SESAME".equals(tydClassifyCondition.get(i).claCode) || "CREDIT_CARD".equals(tydClassifyCondition.get(i).claCode)
                            || "INCOME".equals(tydClassifyCondition.get(i).claCode)){
                        tydClassifyCondition.remove(i);
                        i--;
                    }
                }
                // The grid shows only the filtered working copy, so its cell indexes do not match
                // the full list.
                gridViewAdapter = new CustomerSlideChoiceGridViewAdapter(context, tydClassifyCondition);
                selectViewHolder.conditionGridView.setAdapter(gridViewAdapter);
                selectViewHolder.conditionGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                        if (choiceGridViewListener != null) {

                            // Reads back the row position set on this grid at bind time.
                            int parent_position = (int) selectViewHolder.conditionGridView.getTag();
                            DDLog.e("info", "parent_position:" + parent_position + " classifyCode:" + mList.get(parent_position).classifyCode + " i:" + i);

                            //其他一般条件: 映射回完整条件列表中的位置
                            for(int z = 0; z < tydClassifyCondition2.size(); z++){
                                // Grid index i refers to the filtered list, so the condition is
                                // matched by claCode against the full list to report its original
                                // index. Example: the full list [SESAME, CREDIT_CARD, INCOME, X,
                                // Y] filters to [X, Y]; tapping Y (i = 1) matches z = 4, so the
                                // listener gets 4. Only the first match is reported.
                                if(tydClassifyCondition.get(i).claCode.equals(tydClassifyCondition2.get(z).claCode)){
                                    choiceGridViewListener.getChoiceContent(parent_position, z);
                                    return;
                                }
                            }
                        }
                    }
                });
                break;
        }

        return convertView;
    }

    /**
     * Makes select_position the only selected son: that entry becomes true and every other entry
     * false. A position outside the list leaves all of them false.
     */
    private void setZhimaSelect(List<ClassifySon> classifySons, int select_position) {
        for (int index = 0; index < classifySons.size(); index++) {
            if (index == select_position) {
                classifySons.get(select_position).isSelected = true;
            } else {
                classifySons.get(index).isSelected = false;
            }
        }
    }

    /**
     * Must match the number of distinct values getItemViewType returns, which is three.
     */
    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    /**
     * Holder for the plain grid row.
     */
    private static class ViewHolder {
        private View topLineView;
        private TextView titleTextView;
        private MyGridView conditionGridView;
    }

    /**
     * Holder for the LOAN_LIMIT row, which adds the two amount inputs.
     */
    private static class EditViewHolder {
        private View topLineView;
        private TextView titleTextView;
        private EditText minPriceEditText;
        private EditText maxPriceEditText;
        private MyGridView conditionGridView;
    }

    /**
     * Holder for the QUALIFICATION row. Each dropdown sits in a layout that is hidden when its
     * condition is absent.
     */
    private static class SelectViewHolder {
        private View topLineView;
        private TextView titleTextView;
        private ExpandableListView expandableZhimaListView;
        private ExpandableListView expandableCreditListView;
        private ExpandableListView expandableIncomeListView;
        private RelativeLayout zhimaLayout;
        private RelativeLayout creditLayout;
        private RelativeLayout incomeLayout;
        private MyGridView conditionGridView;
    }

    /**
     * Clears both amount inputs, but only after both have been captured from an inflated
     * LOAN_LIMIT row; before that it does nothing.
     */
    public void setRestEditText(){
        if(null != minPriceEditText && null != maxPriceEditText){
            minPriceEditText.setText("");
            maxPriceEditText.setText("");
            getMinPriceEditValue();
        }
    }

    /**
     * Returns the minimum amount text, or an empty string before any LOAN_LIMIT row has been
     * inflated.
     */
    public String getMinPriceEditValue() {
        if(null == minPriceEditText){
            return "";
        }else{
            return minPriceEditText.getText().toString();
        }
    }

    /**
     * Does nothing until an input has been captured.
     */
    public void setMinPriceEditValue(String str) {
        if(null != minPriceEditText){
            minPriceEditText.setText(str);
        }
    }

    /**
     * Returns the maximum amount text, or an empty string before the inputs are captured. Both
     * inputs are assigned together when the row is inflated.
     */
    public String getMaxPriceEditValue() {
        if(null == minPriceEditText){
            return "";
        }else{
            return maxPriceEditText.getText().toString();
        }
    }

    /**
     * Does nothing until the maximum input has been captured.
     */
    public void setMaxPriceEditValue(String str) {
        if(null != maxPriceEditText){
            maxPriceEditText.setText(str);
        }
    }


}
