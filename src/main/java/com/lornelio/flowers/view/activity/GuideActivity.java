/*
 * Shows the first-run guide: three pages in a ViewPager, a row of dots marking the current page,
 * and a button that appears only after the user swipes onto the last page. Tapping that button
 * stores the current app version code in preferences, opens the login screen and finishes. While
 * the guide is showing, a request started in initData sets isBefore from the server's reply. The
 * back, menu, volume, star and symbol keys that reach the activity are consumed.
 */
package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.adapter.VpAdapter;
import com.lornelio.flowers.bean.ProtocolBeforeAndAfter;
import com.lornelio.flowers.http.ErrorHelper;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.tools.AppConstant;
import com.lornelio.flowers.utils.PhoneInfo;
import com.lornelio.flowers.utils.PreferenceUtils;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import okhttp3.Call;

public class GuideActivity extends BaseAppcompatActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.dot_layout)
    LinearLayout dotLayout;
    @BindView(R.id.tiaozhuan_butten)
    TextView tiaozhuanButten;
    private VpAdapter vpAdapter;

    /**
     * Page images and their matching text images, paired by index. imgs.length also sets how many
     * dots are drawn.
     */
    private static int imgs[] = {R.mipmap.yin_dao_ye_1, R.mipmap.yin_dao_ye_2, R.mipmap.yin_dao_ye_3};
    private static int imgszi[] = {R.mipmap.yin_dao_ye_zi_1, R.mipmap.yin_dao_ye_zi_2, R.mipmap.yin_dao_ye_zi_3};
    private ImageView[] dotViews;// 圆点视图
    /**
     * True once the pager has gone idle or finished settling, and false while the user is
     * dragging. The settling case uses it to tell a drag that ends on the last page apart from
     * other moves.
     */
    private boolean flag = false;

    private String version;
    /**
     * Starts true and stays true unless a non-null response carries a value other than the one
     * tested in onResponse.
     */
    private boolean isBefore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        initData();
        setData();
        setListener();
    }

    /**
     * 初始化
     */
    private void initData() {

        startBeforeAndAfter();

    }

    private void setData() {
        YinDaoYe();
    }

    private void setListener() {
        tiaozhuanButten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //记下已看过引导页的版本，之后启动不再进引导页
                version = PhoneInfo.getAppVersionCode(GuideActivity.this);
                PreferenceUtils.setPrefString(GuideActivity.this, AppConstant.LOCAL_VERSION, version);
                //跳转到登录界面
                BaseAppcompatActivity.showActivity(GuideActivity.this, LoginActivity.class);
                // The transition override comes right after the start call, the point where the
                // platform applies it. finish removes the guide from the back stack, so back on
                // the login screen does not return here.
                overridePendingTransition(R.anim.splash_animation_in, R.anim.splash_animation_out);
                finish();

            }
        });
    }


    /**
     * 引导页的 点击进入按钮
     */

    private void YinDaoYe() {
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The dots must exist before the page listener below can index dotViews.
        initDots();
        vpAdapter = new VpAdapter(imgs, imgszi, GuideActivity.this);
        // With only three pages, a limit of 3 keeps every page in memory, so swiping back never
        // rebuilds one.
        viewPager.setOffscreenPageLimit(3);

        viewPager.setAdapter(vpAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageSelected(int position) {
                // Exactly one dot ends up selected: position 2 selects dotViews[2] and clears 0
                // and 1.
                for (int i = 0; i < dotViews.length; i++) {
                    if (position == i) {
                        dotViews[i].setSelected(true);
                    } else {
                        dotViews[i].setSelected(false);
                    }
                }
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // State values 0, 1 and 2 are ViewPager's idle, dragging and settling. The button
                // is decided only while settling. After a drag (flag false) that settles on index
                // getCount() - 1, which is 2 here, the button is shown; settling anywhere else
                // hides it. Setting flag to true afterwards means a later settle without a fresh
                // drag hides the button.
                switch (state) {
                    case 0:
                        flag = true;

                        break;

                    case 1:
                        flag = false;
                        break;

                    case 2:

                        if (viewPager.getCurrentItem() == (viewPager.getAdapter().getCount() - 1) && !flag) {
                            tiaozhuanButten.setVisibility(View.VISIBLE);

                        } else {
                            tiaozhuanButten.setVisibility(View.GONE);
                        }

                        flag = true;
                        break;
                }
            }
        });

    }

    /**
     * 初始化在引导页的导航小圆点
     */
    private void initDots() {
        // Each dot gets 10 px of margin on its left and right, and one layout params object is
        // shared by all the dots. The first dot starts selected to match page 0.
        int margin = 10;
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.setMargins(margin, 0, margin, 0);
        dotViews = new ImageView[imgs.length];

        for (int i = 0; i < imgs.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(llp);
            imageView.setImageResource(R.drawable.dot_selector);
            if (i == 0) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
            dotViews[i] = imageView;

            dotLayout.addView(imageView);
        }
    }

    /**
     * 连网看是否是引导页
     */
    private void startBeforeAndAfter() {

        // On error the failure goes to ErrorHelper and isBefore is reset to true. A null response
        // also yields true, so only a non-null reply can change it.
        OkHttpUtils.post().tag(this).url("http://guide.example/92176/99440e85d8_070a6f31").build().execute(new FastCallback<ProtocolBeforeAndAfter>(new FastJsonSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ErrorHelper.getMessage(id, e.getMessage(), GuideActivity.this);
                isBefore = true;
            }

            @Override
            public void onResponse(ProtocolBeforeAndAfter response, int id) {
                dismissLoading();

                if (response != null) {
                    if ("BBBC".equals(response.getTosttt())) {
                        isBefore = true;
                    } else {
                        isBefore = false;
                    }
                } else {
                    isBefore = true;
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes each listed key that reaches the activity, so back cannot close
        // the guide and the button is the way forward. All other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_STAR || keyCode == KeyEvent.KEYCODE_SYM) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
