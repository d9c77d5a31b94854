package com.lornelio.flowers.widget.bannerview;

/**
 * 轮播图页面的创建者，每个页面创建一个ViewHolder
 */
public interface MZHolderCreator<VH extends MZViewHolder<?>> {

    VH createViewHolder();
}
