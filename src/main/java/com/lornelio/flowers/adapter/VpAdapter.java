/*
 * Pages through pairs of image resources, one page per index. Each page inflates item_vp and shows
 * imageViews[i] and imageViewszi[i] in its two ImageViews.
 */
package com.lornelio.flowers.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lornelio.flowers.R;

public class VpAdapter extends PagerAdapter {

    private int[] imageViews;
    private int[] imageViewszi;
    private Context context;

    public VpAdapter(int[] imageViews,int[] imageViewszi, Context context) {
        this.imageViews = imageViews;
        this.imageViewszi = imageViewszi;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The page count comes from imageViews alone. imageViewszi must be at least as long, or
        // instantiateItem throws ArrayIndexOutOfBoundsException on the extra pages.
        return imageViews.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vp, null);

        ImageView images=(ImageView) view.findViewById(R.id.yin_dao_ye_img);
        ImageView imageszi=(ImageView)view.findViewById(R.id.yin_dao_ye_img2);
        images.setImageResource(imageViews[position]);
        imageszi.setImageResource(imageViewszi[position]);
        // The page is added to the container and returned as its own key. That is why
        // isViewFromObject compares by identity and destroyItem can remove the object directly.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
