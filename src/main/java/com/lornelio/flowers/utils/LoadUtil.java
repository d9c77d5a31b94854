/*
 * Static helpers that switch a list or grid screen between its empty placeholder and its content
 * after a page of data arrives, and tell the load-more widget whether paging goes on. Each canLoad
 * variant checks the list size: an empty list shows the placeholder image and layout, a full page
 * (10 items, or lenth) hides the placeholder and may re-enable loading more, and a short page
 * hides it and forbids loading more. The NetworkError methods fill the placeholder only when
 * nothing is loaded yet. Every method catches and prints any exception, so a null argument stops
 * the update without reaching the caller.
 */
package com.lornelio.flowers.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lornelio.flowers.R;
import com.lornelio.flowers.widget.LoadMoreExpandableListView;
import com.lornelio.flowers.widget.LoadMoreGridView;
import com.lornelio.flowers.widget.LoadMoreListView;

import java.util.List;

public class LoadUtil {

    /**
     * Paging is keyed by a start string, and a full page calls CanLoadMore(true) only when
     * pageStart equals "0". Example: 12 items with pageStart "0" hide the placeholder and call
     * RefreshNoData(false) and then CanLoadMore(true); 12 items with pageStart "10" skip
     * CanLoadMore.
     */
    public static void canLoad(List datas, ImageView ivEmpaty, LinearLayout llEmpaty, LoadMoreListView lvContent, String pageStart, Drawable drawable) {
        try {
            // datas must be non-null, or size() throws and the catch below ends the method with no
            // view changed.
            if (datas.size() == 0) {
                ivEmpaty.setImageDrawable(drawable);
                llEmpaty.setVisibility(View.VISIBLE);
                lvContent.RefreshNoData(true);
            } else {
                if (datas.size() >= 10) {
                    llEmpaty.setVisibility(View.GONE);
                    lvContent.RefreshNoData(false);
                    if (pageStart.equals("0")) {
                        //这里判断下是否可以上拉刷新
                        lvContent.CanLoadMore(true);
                    }
                } else {
                    // A short page of 1 to 9 items means no more data: for 7 items the placeholder
                    // hides and loading more is forbidden, and RefreshNoData is not called on this
                    // path.
                    llEmpaty.setVisibility(View.GONE);
                    lvContent.forbidLoadMore(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same decisions as the string variant, but a full page calls CanLoadMore(true) when page has
     * reached or passed pageCount; e.g. page 3 with pageCount 3 calls it, and page 2 does not.
     */
    public static void canLoad(List datas, ImageView ivEmpaty, LinearLayout llEmpaty, LoadMoreListView lvContent, int page, int pageCount, Drawable drawable) {
        try {
            if (datas.size() == 0) {
                ivEmpaty.setImageDrawable(drawable);
                llEmpaty.setVisibility(View.VISIBLE);
                lvContent.RefreshNoData(true);
            } else {
                if (datas.size() >= 10) {
                    llEmpaty.setVisibility(View.GONE);
                    lvContent.RefreshNoData(false);
                    if (page >= pageCount) {
                        //这里判断下是否可以上拉刷新
                        lvContent.CanLoadMore(true);
                    }
                } else {
                    llEmpaty.setVisibility(View.GONE);
                    lvContent.forbidLoadMore(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the full-page size from lenth in place of 10; with lenth 20, 15 items count as a short
     * page and forbid loading more.
     */
    public static void canLoad(List datas, ImageView ivEmpaty, LinearLayout llEmpaty, LoadMoreListView lvContent, int page, int pageCount, int lenth, Drawable drawable) {
        try {
            if (datas.size() == 0) {
                // A null drawable leaves the placeholder untouched, so the list is still marked as
                // having no data but the empty view is not shown.
                if (!(drawable == null)) {
                    ivEmpaty.setImageDrawable(drawable);
                    llEmpaty.setVisibility(View.VISIBLE);
                }
                lvContent.RefreshNoData(true);
            } else {
                // With lenth 0 or below, every non-empty result counts as a full page.
                if (datas.size() >= lenth) {
                    llEmpaty.setVisibility(View.GONE);
                    lvContent.RefreshNoData(false);
                    if (page >= pageCount) {
                        //这里判断下是否可以上拉刷新
                        lvContent.CanLoadMore(true);
                    }
                } else {
                    llEmpaty.setVisibility(View.GONE);
                    lvContent.forbidLoadMore(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rules as the first string-keyed variant, applied to the expandable list widget.
     */
    public static void canLoad(List datas, ImageView ivEmpaty, LinearLayout llEmpaty, LoadMoreExpandableListView lvContent, String pageStart, Drawable drawable) {
        try {
            if (datas.size() == 0) {
                ivEmpaty.setImageDrawable(drawable);
                llEmpaty.setVisibility(View.VISIBLE);
                lvContent.RefreshNoData(true);
            } else {
                if (datas.size() >= 10) {
                    llEmpaty.setVisibility(View.GONE);
                    lvContent.RefreshNoData(false);
                    if (pageStart.equals("0")) {
                        //这里判断下是否可以上拉刷新
                        lvContent.CanLoadMore(true);
                    }
                } else {
                    llEmpaty.setVisibility(View.GONE);
                    lvContent.forbidLoadMore(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the same decisions as the string-keyed list canLoad; only the order of RefreshNoData
     * and showing the placeholder differs in the empty case.
     */
    public static void uncanLoad(List datas, ImageView ivEmpaty, LinearLayout llEmpaty, LoadMoreListView lvContent, String pageStart, Drawable drawable) {
        try {
            if (datas.size() == 0) {
                ivEmpaty.setImageDrawable(drawable);
                lvContent.RefreshNoData(true);
                llEmpaty.setVisibility(View.VISIBLE);
            } else {
                if (datas.size() >= 10) {
                    llEmpaty.setVisibility(View.GONE);
                    lvContent.RefreshNoData(false);
                    if (pageStart.equals("0")) {
                        //这里判断下是否可以上拉刷新
                        lvContent.CanLoadMore(true);
                    }
                } else {
                    llEmpaty.setVisibility(View.GONE);
                    lvContent.forbidLoadMore(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grid form of the string-keyed variant: pageStart "0" plus at least 10 items calls
     * CanLoadMore(true).
     */
    public static void canLoad(List datas, ImageView ivEmpaty, LinearLayout llEmpaty, LoadMoreGridView gvContent, String pageStart, Drawable drawable) {
        try {
            if (datas.size() == 0) {
                ivEmpaty.setImageDrawable(drawable);
                llEmpaty.setVisibility(View.VISIBLE);
                gvContent.RefreshNoData(true);
            } else {
                if (datas.size() >= 10) {
                    llEmpaty.setVisibility(View.GONE);
                    gvContent.RefreshNoData(false);
                    if (pageStart.equals("0")) {
                        //这里判断下是否可以上拉刷新
                        gvContent.CanLoadMore(true);
                    }
                } else {
                    llEmpaty.setVisibility(View.GONE);
                    gvContent.forbidLoadMore(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grid form of the page-count variant, comparing Start with totalPage.
     */
    public static void canLoad(List datas, ImageView ivEmpaty, LinearLayout llEmpaty, LoadMoreGridView gvContent, int Start, int totalPage, Drawable drawable) {
        try {
            if (datas.size() == 0) {
                ivEmpaty.setImageDrawable(drawable);
                llEmpaty.setVisibility(View.VISIBLE);
                gvContent.RefreshNoData(true);
            } else {
                if (datas.size() >= 10) {
                    llEmpaty.setVisibility(View.GONE);
                    gvContent.RefreshNoData(false);
                    if (Start >= totalPage) {
                        //这里判断下是否可以上拉刷新
                        gvContent.CanLoadMore(true);
                    }
                } else {
                    llEmpaty.setVisibility(View.GONE);
                    gvContent.forbidLoadMore(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the bundled no-network image only when nothing is loaded, so items already on screen
     * stay visible; a null context skips everything.
     */
    public static void NetworkError(Context context, List datas, ImageView ivEmpaty, LinearLayout llEmpaty) {
        try {
            if (context != null) {
                if (datas.size() <= 0) {
                    ivEmpaty.setImageDrawable(context.getResources().getDrawable(R.mipmap.un_network));
                    llEmpaty.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as NetworkError, but the caller passes the drawable resource id res.
     */
    public static void NetworkErrorTwo(Context context, List datas, ImageView ivEmpaty, LinearLayout llEmpaty, int res) {
        try {
            if (context != null) {
                if (datas.size() <= 0) {
                    ivEmpaty.setImageDrawable(context.getResources().getDrawable(res));
                    llEmpaty.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
