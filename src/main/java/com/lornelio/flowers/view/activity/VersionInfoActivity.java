/*
 * Shows the app version and fetches contact details from the server, which the user can open in a
 * dialog. setData starts the request and shows a loading state. The response callback stores a
 * title, two message parts and an image URL in fields, and updates the contact text. Tapping that
 * text builds a WeiXinDialog from whatever those fields hold at that moment, so before a reply
 * arrives it gets empty strings. The back button exits.
 */
package com.lornelio.flowers.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.ProtocolWeiXinInfo;
import com.lornelio.flowers.dialog.WeiXinDialog;
import com.lornelio.flowers.http.FastJsonSerializator;
import com.lornelio.flowers.http.HttpTools;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.tools.StringTools;
import com.lornelio.flowers.utils.PhoneInfo;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.widget.MyOnClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FastCallback;

import java.util.HashMap;

import okhttp3.Call;

public class VersionInfoActivity extends BaseAppcompatActivity{
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_center)
    TextView titleCenter;

    @BindView(R.id.weixin_number_textView)
    TextView weixinNumberTextView;
    @BindView(R.id.version_textView)
    TextView versionTextView;
    /**
     * These start as empty strings so the dialog can still be built, with blank content, before a
     * successful reply or without one.
     */
    private String weChatProgramOneContent = "";
    private String weChatProgramTwoContent = "";
    private String weChaImageUrl = "";
    private String weChatTitle = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_info);
        ButterKnife.bind(this);
        initView();
        initData();
        setData();
        setListener();
    }

    private void initView() {
        titleCenter.setText(getResources().getString(R.string.about_version_info));

    }

    private void initData() {

    }
    private void setData(){

        // Loading is shown before the request starts and dismissed in both callbacks, error and
        // response, so it does not stay up after a failure.
        showLoading();
        startWeiXinInfo();
        // The request is asynchronous, so the version text is set right away without waiting for
        // it.
        versionTextView.setText(PhoneInfo.getAppVersionCode(this));
    }

    private void setListener() {
        back.setOnClickListener(click);
        weixinNumberTextView.setOnClickListener(click);
    }
    MyOnClickListener click = new MyOnClickListener() {

        @Override
        public void onMyClick(View view) {
            switch (view.getId()) {
                case R.id.weixin_number_textView:

                    // Skips the dialog once the activity is finishing, since attaching a dialog
                    // window to a finishing activity can fail.
                    if (!VersionInfoActivity.this.isFinishing()) {
                        WeiXinDialog weiXinDialog = new WeiXinDialog(VersionInfoActivity.this, weChatTitle, weChatProgramOneContent, weChatProgramTwoContent, weChaImageUrl);
                        weiXinDialog.show();
                    }
                    break;
                case R.id.back:
                    //返回
                    VersionInfoActivity.this.exit();
                    break;
            }
        }
    };
    private void startWeiXinInfo() {
        HashMap<String, Object> map = new HashMap<>();
        // The request is tagged with this activity and has no fields of its own. The empty map and
        // empty string go to HttpTools.Params, whose result becomes the posted parameters.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().tag(this).
                url(InterFaceConst.GET_WEI_XIN_INFO);
        postFormBuilder.params(HttpTools.Params(this, map, "")).
                build().
                execute(new FastCallback<ProtocolWeiXinInfo>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(ProtocolWeiXinInfo response, int i) {

                        dismissLoading();
                        // A null response only clears loading. A code other than "200" shows the
                        // server's msg as a toast and leaves the fields unchanged.
                        if (response != null) {
                            if ("200".equals(response.code)) {
                                weChatTitle = response.data.systemName;
                                // systemMsg is split on '#' into two parts; without a '#', both
                                // parts keep their previous values. For "a#b#c", part one is "a"
                                // and part two is "b". For "a#", the plain split gives ["a"], but
                                // the -1 limit keeps the trailing empty string, so index 1 exists
                                // and part two is "".
                                if (response.data.systemMsg.contains("#")) {
                                    weChatProgramOneContent = response.data.systemMsg.split("#")[0];
                                    weChatProgramTwoContent = response.data.systemMsg.split("#", -1)[1];
                                }
                                weChaImageUrl = response.data.systemImgUrl;
                                // The contact text is replaced only on a "200" reply. The helper
                                // receives the full sentence plus a substring of it.
                                weixinNumberTextView.setText(StringTools.weixinNumColor(VersionInfoActivity.this, "趣享花展业", "点击查看「趣享花展业」联系方式，了解更多惊喜"));
                            } else {
                                DDToast.makeText(VersionInfoActivity.this, response.msg);
                            }
                        }
                    }
                });
    }


}
