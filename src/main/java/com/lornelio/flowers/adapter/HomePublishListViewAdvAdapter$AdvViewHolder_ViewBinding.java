/*
 * Fills an ad-row holder's ten view fields from an inflated row layout and clears them again. The
 * constructor looks up each field's view by resource ID under the given source view and casts it
 * to the field's type. It must run on the UI thread after the row layout has been inflated. unbind
 * reverses this exactly once: it drops the stored holder reference first and then nulls every
 * field it had set, so a second call throws instead of silently doing nothing.
 */
package com.lornelio.flowers.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.flowers.R;
import com.gcssloop.widget.RCImageView;

/**
 * HomePublishListViewAdvAdapter.AdvViewHolder_ViewBinding
 */

public class HomePublishListViewAdvAdapter$AdvViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here; it becomes null once unbind has run, which is how a
     * repeated unbind is detected.
     */
    private HomePublishListViewAdvAdapter.AdvViewHolder target;

    @UiThread
    public HomePublishListViewAdvAdapter$AdvViewHolder_ViewBinding(HomePublishListViewAdvAdapter.AdvViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the ID is absent under source
        // or the found view is not of the given class, so a layout missing any of these IDs stops
        // binding with that error rather than leaving a null field behind.
        target.threeActivitiesOneImageView = Utils.findRequiredViewAsType(source, R.id.three_activities_one_roundedImageView, "field 'threeActivitiesOneImageView'", RCImageView.class);
        target.threeActivitiesTwoImageView = Utils.findRequiredViewAsType(source, R.id.three_activities_two_roundedImageView, "field 'threeActivitiesTwoImageView'", RCImageView.class);
        target.threeActivitiesThreeImageView = Utils.findRequiredViewAsType(source, R.id.three_activities_three_roundedImageView, "field 'threeActivitiesThreeImageView'", RCImageView.class);
        target.threeActivitiesLinearLayout = Utils.findRequiredViewAsType(source, R.id.three_activities_linearLayout, "field 'threeActivitiesLinearLayout'", LinearLayout.class);
        target.twoActivitiesOneImageView = Utils.findRequiredViewAsType(source, R.id.two_activities_one_roundedImageView, "field 'twoActivitiesOneImageView'", RCImageView.class);
        target.twoActivitiesTwoImageView = Utils.findRequiredViewAsType(source, R.id.two_activities_two_roundedImageView, "field 'twoActivitiesTwoImageView'", RCImageView.class);
        target.twoActivitiesLinearLayout = Utils.findRequiredViewAsType(source, R.id.two_activities_linearLayout, "field 'twoActivitiesLinearLayout'", LinearLayout.class);
        target.oneActivitiesOneImageView = Utils.findRequiredViewAsType(source, R.id.one_activities_one_roundedImageView, "field 'oneActivitiesOneImageView'", RCImageView.class);
        target.unCreditionImageView = Utils.findRequiredViewAsType(source, R.id.un_credition_imageView, "field 'unCreditionImageView'", ImageView.class);
        target.layoutHomeActivities = Utils.findRequiredViewAsType(source, R.id.layout_home_activities, "field 'layoutHomeActivities'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePublishListViewAdvAdapter.AdvViewHolder target = this.target;
        // A second unbind reaches this check with target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding keeps no reference to the holder afterwards.
        this.target = null;

        target.threeActivitiesOneImageView = null;
        target.threeActivitiesTwoImageView = null;
        target.threeActivitiesThreeImageView = null;
        target.threeActivitiesLinearLayout = null;
        target.twoActivitiesOneImageView = null;
        target.twoActivitiesTwoImageView = null;
        target.twoActivitiesLinearLayout = null;
        target.oneActivitiesOneImageView = null;
        target.unCreditionImageView = null;
        target.layoutHomeActivities = null;
    }
}
