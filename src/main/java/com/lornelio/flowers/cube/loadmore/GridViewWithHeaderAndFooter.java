package com.lornelio.flowers.cube.loadmore;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可添加底部视图的GridView，底部视图占满一整行
 */
public class GridViewWithHeaderAndFooter extends GridView {

    private List<FixedViewInfo> mFooterViewInfos = new ArrayList<>();

    private static class FixedViewInfo {
        View view;
        ViewGroup viewContainer;
        Object data;
        boolean isSelectable;
    }

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ListAdapter adapter = getAdapter();
        if (adapter instanceof FooterViewGridAdapter) {
            ((FooterViewGridAdapter) adapter).setNumColumns(getNumColumns());
        }
    }

    public void addFooterView(View v) {
        addFooterView(v, null, true);
    }

    public void addFooterView(View v, Object data, boolean isSelectable) {
        FixedViewInfo info = new FixedViewInfo();
        FrameLayout fl = new FullWidthFixedViewLayout(getContext());
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null) {
            v.setLayoutParams(new FrameLayout.LayoutParams(lp.width, lp.height));
            fl.setLayoutParams(new LayoutParams(lp.width, lp.height));
        }
        fl.addView(v);
        info.view = v;
        info.viewContainer = fl;
        info.data = data;
        info.isSelectable = isSelectable;
        mFooterViewInfos.add(info);
        ListAdapter adapter = getAdapter();
        if (adapter instanceof FooterViewGridAdapter) {
            ((FooterViewGridAdapter) adapter).notifyDataSetChanged();
        }
    }

    public boolean removeFooterView(View v) {
        for (int i = 0; i < mFooterViewInfos.size(); i++) {
            if (mFooterViewInfos.get(i).view == v) {
                mFooterViewInfos.get(i).viewContainer.removeView(v);
                mFooterViewInfos.remove(i);
                ListAdapter adapter = getAdapter();
                if (adapter instanceof FooterViewGridAdapter) {
                    ((FooterViewGridAdapter) adapter).notifyDataSetChanged();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new FooterViewGridAdapter(adapter, Math.max(1, getNumColumns())));
    }

    /**
     * 底部视图的容器，宽度取整个GridView的宽度
     */
    private class FullWidthFixedViewLayout extends FrameLayout {

        FullWidthFixedViewLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int targetWidth = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                    - GridViewWithHeaderAndFooter.this.getPaddingRight();
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.getMode(widthMeasureSpec));
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 包装原Adapter：数据项补齐到整行，之后每个底部视图占一行（首格放视图，其余为占位）
     */
    private class FooterViewGridAdapter extends BaseAdapter implements WrapperListAdapter {

        private final ListAdapter mAdapter;
        private int mNumColumns;

        FooterViewGridAdapter(ListAdapter adapter, int numColumns) {
            mAdapter = adapter;
            mNumColumns = numColumns;
        }

        void setNumColumns(int numColumns) {
            if (numColumns >= 1 && mNumColumns != numColumns) {
                mNumColumns = numColumns;
                notifyDataSetChanged();
            }
        }

        private int getAdapterAndPlaceHolderCount() {
            return (mAdapter.getCount() + mNumColumns - 1) / mNumColumns * mNumColumns;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return getAdapterAndPlaceHolderCount() + mFooterViewInfos.size() * mNumColumns;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mFooterViewInfos.isEmpty() && mAdapter.areAllItemsEnabled()
                    && mAdapter.getCount() % mNumColumns == 0;
        }

        @Override
        public boolean isEnabled(int position) {
            int adapterCount = getAdapterAndPlaceHolderCount();
            if (position < adapterCount) {
                return position < mAdapter.getCount() && mAdapter.isEnabled(position);
            }
            int footerPosition = position - adapterCount;
            return footerPosition % mNumColumns == 0 && mFooterViewInfos.get(footerPosition / mNumColumns).isSelectable;
        }

        @Override
        public Object getItem(int position) {
            int adapterCount = getAdapterAndPlaceHolderCount();
            if (position < adapterCount) {
                return position < mAdapter.getCount() ? mAdapter.getItem(position) : null;
            }
            int footerPosition = position - adapterCount;
            return footerPosition % mNumColumns == 0 ? mFooterViewInfos.get(footerPosition / mNumColumns).data : null;
        }

        @Override
        public long getItemId(int position) {
            return position < mAdapter.getCount() ? mAdapter.getItemId(position) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int adapterCount = getAdapterAndPlaceHolderCount();
            if (position < mAdapter.getCount()) {
                return mAdapter.getView(position, convertView, parent);
            }
            View placeHolder = new View(parent.getContext());
            placeHolder.setVisibility(View.INVISIBLE);
            if (position >= adapterCount) {
                int footerPosition = position - adapterCount;
                ViewGroup container = mFooterViewInfos.get(footerPosition / mNumColumns).viewContainer;
                if (footerPosition % mNumColumns == 0) {
                    return container;
                }
                // 占位格与底部视图同高
                placeHolder.setMinimumHeight(container.getHeight());
            }
            return placeHolder;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mAdapter.getCount()) {
                return mAdapter.getItemViewType(position);
            }
            int adapterCount = getAdapterAndPlaceHolderCount();
            if (position >= adapterCount && (position - adapterCount) % mNumColumns == 0) {
                return AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
            }
            return AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }
    }
}
