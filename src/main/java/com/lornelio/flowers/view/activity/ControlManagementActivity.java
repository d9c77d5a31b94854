/*
 * Hosts an H5 management page in an AgentWeb WebView under a toolbar, with an agreement checkbox
 * and button that choose where the app goes next from the tab position and IsPwd flag in the
 * launching Intent's extras. onCreate reads the extras, binds the views, builds the web view and
 * registers the activity with DDActivityManager, and onDestroy removes that registration. The
 * WebViewClient and WebChromeClient pass page titles and errors to executeTitle, which shows or
 * hides the finish button depending on whether the WebView can go back. File inputs open
 * PhotoDialog, and TakePhoto results come back through takeSuccess, takeFail or takeCancel to the
 * stored upload callback, while permission waits pass through invoke and
 * onRequestPermissionsResult. Downloads are intercepted to show a confirm dialog that hands the
 * URL to Downloader.
 */
package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.flowers.R;
import com.lornelio.flowers.bean.MessageEvent;
import com.lornelio.flowers.dialog.PhotoDialog;
import com.lornelio.flowers.download.Downloader;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.jpush.JpushManagerUtil;
import com.lornelio.flowers.listener.LoginEvent;
import com.lornelio.flowers.takephoto.app.TakePhoto;
import com.lornelio.flowers.takephoto.app.TakePhotoImpl;
import com.lornelio.flowers.takephoto.model.InvokeParam;
import com.lornelio.flowers.takephoto.model.TContextWrap;
import com.lornelio.flowers.takephoto.model.TResult;
import com.lornelio.flowers.takephoto.permission.InvokeListener;
import com.lornelio.flowers.takephoto.permission.PermissionManager;
import com.lornelio.flowers.takephoto.permission.TakePhotoInvocationHandler;
import com.lornelio.flowers.tools.AppConstant;
import com.lornelio.flowers.tools.DDLog;
import com.lornelio.flowers.tools.DDToast;
import com.lornelio.flowers.utils.ADIntentUtils;
import com.lornelio.flowers.utils.LNHSPUtils;
import com.lornelio.flowers.utils.PreferenceUtils;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.base.BaseAppcompatActivity;
import com.lornelio.flowers.view.base.DDActivityManager;
import com.lornelio.flowers.view.base.DDApplication;
import com.lornelio.flowers.widget.SmartRefreshWebLayout;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.LogUtils;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.download.AgentWebDownloader;
import com.just.agentweb.download.DefaultDownloadImpl;
import com.just.agentweb.download.DownloadListenerAdapter;
import com.just.agentweb.download.DownloadingService;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * This instance is both the TakePhoto result listener and the InvokeListener passed to
 * TakePhotoImpl and TakePhotoInvocationHandler in getTakePhoto, so it receives picked images and
 * also resumes calls that paused for a permission prompt.
 */
public class ControlManagementActivity extends BaseAppcompatActivity implements TakePhoto.TakeResultListener, InvokeListener {

    public static final String TAG = "ControlManagementActivity";

    @BindView(R.id.reading_check_box)
    CheckBox readingCheckBox;
    @BindView(R.id.reading_textview)
    TextView readingTextview;
    @BindView(R.id.agree_textview)
    TextView agreeTextview;
    @BindView(R.id.LinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.toolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.iv_back)
    ImageView mBackImageView;
    @BindView(R.id.iv_finish)
    TextView mFinishImageView;
    @BindView(R.id.right_control)
    TextView right_control;
    @BindView(R.id.iv_more)
    ImageView mMoreImageView;

    private Bundle bundle;//获取传递过来的值
    /**
     * Tab index from the extras, 0 when the extras lack it; 4 makes every branch of usershuju exit
     * without starting MainActivity.
     */
    private int home_tab_position;
    /**
     * Stored LOCAL_VERSION preference, "0" when it is unset; usershuju treats "0" combined with
     * IsPwd "1" the same way as IsPwd "0".
     */
    private String oldVersion;
    private String home_url;
    private String Webtitle;
    /**
     * Set by onReceivedError and consumed once by executeTitle, so the finish button stays hidden
     * on the error page even though the WebView could go back.
     */
    private boolean isexcuteerror = false;
    /**
     * Raised by reload; doUpdateVisitedHistory lowers it again and wipes the WebView history on
     * the next history update.
     */
    private boolean needClearHistory = false;
    private AgentWeb mAgentWeb;
    private MyHandler mHandler;
    /**
     * Last URL reported to onPageStarted.
     */
    private String loadurl = "";
    private JpushManagerUtil jpushManagerUtil;
    /**
     * name holds the file name that onStart builds for the pending download; IsPwd comes from the
     * extras and is null without them, which sends usershuju to its last branch.
     */
    private String deviceId,name, IsPwd;
    private DDApplication ac;
    /**
     * Starts somewhere from 0 to 49 and goes up by one on each download start, so repeated
     * downloads of the same file get different names: with 7 before a download of x/app.apk, it
     * becomes 8 and the name becomes tyd8app.apk.
     */
    private int randomNumber = new Random().nextInt(50);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before initView, which takes the tab position and IsPwd from them.
        bundle = getIntent().getExtras();
        setContentView(R.layout.activity_control_management);
        // Views must be bound before initView hides the back and finish buttons.
        ButterKnife.bind(this);
        // Paired with onControlManagementActivityDestroy in onDestroy.
        DDActivityManager.getInstance().onControlManagementActivityCreate(ControlManagementActivity.this);
        initView();
        initData();
        setListener();
    }

    private void initView() {
        jpushManagerUtil = new JpushManagerUtil(this);
        ac = (DDApplication) getApplication();
        mBackImageView.setVisibility(View.INVISIBLE);
        mFinishImageView.setVisibility(View.INVISIBLE);
        mHandler = new MyHandler(this);
        oldVersion = PreferenceUtils.getPrefString(this, AppConstant.LOCAL_VERSION, "0");
        if (bundle != null) {
            home_tab_position = bundle.getInt("tab_position", 0);
            IsPwd = bundle.getString("IsPwd");
        }
    }

    private void initData() {
        // Builds the WebView inside mLinearLayout with this class's settings, clients and
        // permission interceptor, strict security checks, agentweb_error_layout for main-frame
        // errors, opening of other pages disallowed and unknown schemes intercepted, then loads
        // CONTROL_MANAGEMENT_H5.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(0xFFE63C3F, 1)
                .setAgentWebWebSettings(getSettings())
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(mWebChromeClient)
                .setPermissionInterceptor(mPermissionInterceptor)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_layout, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
//拦截找不到相关页面的Scheme
                .setWebLayout(new SmartRefreshWebLayout(this))
                .createAgentWeb()
                .ready()
                .go(InterFaceConst.CONTROL_MANAGEMENT_H5);
        // Exposes this activity to page scripts under the name client; reload is its only
        // @JavascriptInterface method, so on API 17 and above it is the only one that scripts can
        // call.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("client", this);
    }

    @OnClick({R.id.agree_textview, R.id.iv_back, R.id.iv_finish})
    public void onViewClicked(View view) {
        // Agree needs the checkbox ticked; back steps through web history and finishes only when
        // AgentWeb reports nothing to go back to; finish closes at once.
        switch (view.getId()) {
            case R.id.agree_textview:
                if (!readingCheckBox.isChecked()) {
                    DDToast.makeText(this, "请勾选同意用户使用协议");
                } else {
                    usershuju();
                }
                break;
            case R.id.iv_back:
                if (!mAgentWeb.back()) {
                    finish();
                }
                break;
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    /**
     * Records the agreement and sets AUTO_LOGIN_CONTROL, then routes. IsPwd "0", or IsPwd "1" with
     * oldVersion "0", starts MainActivity unless the tab is 4, then exits. Otherwise, tab 2 or 3
     * with MainActivity alive posts an event naming a fragment, a missing MainActivity is started,
     * and a LoginEvent is posted before exiting. Example: IsPwd "1", oldVersion "2.0" and tab 2
     * with MainActivity present posts only the CustomerFragment event and the LoginEvent.
     */
    private void usershuju() {
        MobclickAgent.onEvent(ControlManagementActivity.this, "Openingpage");
        LNHSPUtils.putBoolean(ControlManagementActivity.this, "AUTO_LOGIN_CONTROL", true);
        if ("0".equals(IsPwd)) {
            if (home_tab_position == 4) {
                this.exit();
            } else {
                showActivity(ControlManagementActivity.this, MainActivity.class);
                this.exit();
            }
        } else {
            if (oldVersion.equals("0") && "1".equals(IsPwd)) {
                if (home_tab_position == 4) {
                    this.exit();
                } else {
                    showActivity(ControlManagementActivity.this, MainActivity.class);
                    this.exit();
                }
            } else {
                if (home_tab_position == 2 && DDActivityManager.getInstance().getMainActivity() != null) {
                    EventBus.getDefault().post(new MessageEvent("CustomerFragment"));
                } else if (home_tab_position == 3 && DDActivityManager.getInstance().getMainActivity() != null) {
                    EventBus.getDefault().post(new MessageEvent("MineFragment"));
                } else if (home_tab_position == 4) {
                    this.exit();
                } else if (DDActivityManager.getInstance().getMainActivity() == null) {
                    showActivity(ControlManagementActivity.this, MainActivity.class);
                }
                EventBus.getDefault().post(new LoginEvent());
                this.exit();
            }
        }
    }


    /**
     * Subclasses the default settings only to swap in a downloader that reports to
     * mDownloadListenerAdapter.
     */
    public IAgentWebSettings getSettings() {
        return new AbsAgentWebSettings() {
            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb AgentWeb) {
                // Kept so that setDownloader can pass this AgentWeb's permission interceptor to
                // the download implementation.
                this.mAgentWeb = AgentWeb;
            }

            /**
             * 使用 DefaultDownloadImpl 并传入 DownloadListenerAdapter，以监听下载开始、进度和结果。
             * @param webView
             * @param downloadListener
             * @return WebListenerManager
             */
            @Override
            public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
                // The WebView's context is cast to Activity, which holds because initData builds
                // it with AgentWeb.with(this); the adapter is passed twice, once for each listener
                // slot.
                return super.setDownloader(webView,
                        DefaultDownloadImpl.create((Activity) webView.getContext(),
                                webView,
                                mDownloadListenerAdapter,
                                mDownloadListenerAdapter,
                                this.mAgentWeb.getPermissionInterceptor()));

            }
        };
    }

    /**
     * Delays the clear by 100 ms so that the error page load, which onReceivedError starts just
     * before this call, gets under way first.
     */
    public void clearHistory() {
        mAgentWeb.getWebCreator().getWebView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAgentWeb.getWebCreator().getWebView().clearHistory();
            }
        }, 100);

    }


    /**
     * Scripts call this on a WebView background thread, so the load is posted to mHandler, which
     * was created on the main thread where WebView calls must run. The flag makes the next history
     * update wipe earlier entries, so back cannot go past the reloaded page.
     */
    @JavascriptInterface
    public void reload() {
        try {
            mHandler.postDelayed(new Runnable() {
                                     @Override
                                     public void run() {
                                         mAgentWeb.getWebCreator().getWebView().loadUrl(InterFaceConst.CONTROL_MANAGEMENT_H5);
                                     }
                                 }
                    , 0);
            needClearHistory = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the toolbar only when StringCheck.StringNull returns false for the title. It then
     * shows the finish button only when the WebView has history to go back to and no error was
     * just shown; after an error the flag is reset, so the next page finish decides normally.
     */
    public void executeTitle(String title) {
        if (!StringCheck.StringNull(title)) {
            Webtitle = title;
            mTitleTextView.setText(title);
        }
        if (!(mAgentWeb.getWebCreator().getWebView().canGoBack())) {
            pageNavigator(View.GONE);
        } else if (isexcuteerror) {
            isexcuteerror = false;
            pageNavigator(View.GONE);
        } else {
            pageNavigator(View.VISIBLE);
        }
    }

    private void pageNavigator(int tag) {
        mFinishImageView.setVisibility(tag);
    }

    /**
     * Set while AgentWeb's download service is bound and cleared on unbind.
     */
    private DownloadingService mDownloadingService;

    /**
     * 下载监听，用于完成下载功能一些监听
     */
    protected DownloadListenerAdapter mDownloadListenerAdapter = new DownloadListenerAdapter() {

        @Override
        public boolean onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, AgentWebDownloader.Extra extra) {
            LogUtils.i(TAG, "onStart:" + url);
            randomNumber++;
            // The last '/' segment becomes the tail of the name, including any query string; an
            // empty split leaves the previous name in place.
            String[] split = url.split("/");
            if (split.length > 0) {
                name = "tyd" + randomNumber + split[split.length - 1];
                DDLog.i("faljfakl", "名字====" + name);
            }
            final AlertDialog dialog = new AlertDialog.Builder(ControlManagementActivity.this
                    , R.style.Theme_Light_Dialog).create();

            LayoutInflater inflater = LayoutInflater.from(ControlManagementActivity.this);
            View layout = inflater.inflate(R.layout.xia_zai_dialog, null);
            Window dialogWindow = dialog.getWindow();
            // Anchored to the bottom with no decor padding, so the layout spans edge to edge once
            // the full-width attributes are applied after show().
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取窗口参数
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.setView(layout);
            dialog.show();
            dialogWindow.setAttributes(p);  //设置生效
            final boolean[] open = {true};
            RelativeLayout bei_jing_layout = layout.findViewById(R.id.bei_jing_layout);
            TextView qu_xiao_textview = layout.findViewById(R.id.qu_xiao_textview);
            TextView xia_zai_textView = layout.findViewById(R.id.xia_zai_textView);
            qu_xiao_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            xia_zai_textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //启动子线程
                    new Thread() {
                        @Override
                        public void run() {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Downloader downloader = new Downloader(ControlManagementActivity.this);
                                    Toast.makeText(ControlManagementActivity.this, "成功创建下载任务，正在后台下载", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                    //调用下载器下载文件
                                    if (name.length() > 0) {
                                        downloader.downloadAPK(url, name);

                                    } else {
                                        downloader.downloadAPK(url, "***.apk");

                                    }

                                }
                            });
                        }
                    }.start();

                }
            });
            return true;
        }

        @Override
        public void onBindService(String url, DownloadingService downloadingService) {
            super.onBindService(url, downloadingService);
            mDownloadingService = downloadingService;
            LogUtils.i(TAG, "onBindService:" + url + "  DownloadingService:" + downloadingService);

        }

        @Override
        public void onUnbindService(String url, DownloadingService downloadingService) {
            super.onUnbindService(url, downloadingService);
            mDownloadingService = null;
            LogUtils.i(TAG, "onUnbindService:" + url);

        }


        @Override
        public void onProgress(String url, long loaded, long length, long usedTime) {
            // Float division gives a percentage: 512 of 2048 bytes gives 25. With length 0, a
            // nonzero loaded value becomes Integer.MAX_VALUE after the int cast, and a zero loaded
            // value becomes 0.
            int mProgress = (int) ((loaded) / Float.valueOf(length) * 100);
            LogUtils.i(TAG, "onProgress:" + mProgress);

            super.onProgress(url, loaded, length, usedTime);
        }

        /**
         *
         * @param path 文件的绝对路径
         * @param url  下载地址
         * @param throwable    如果异常，返回给你异常对象
         * @return true 表示你已经处理了下载完成后续的事件，false 表示默认交给AgentWeb 处理
         */
        @Override
        public boolean onResult(String path, String url, Throwable throwable) {

            return false;
        }
    };

    protected WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            if (needClearHistory) {
                needClearHistory = false;
                mAgentWeb.getWebCreator().getWebView().clearHistory();
            }
        }

        /**
         *  加载错误
         * @param view 容器
         * @param errorCode 错误码
         * @param description 描述
         * @param failingUrl 错误页面
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            isexcuteerror = true;
            mAgentWeb.getWebCreator().getWebView().loadUrl("file:///android_asset/error.html");
            clearHistory();
        }


        /**
         * 拦截 url
         * @param view
         * @param url
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
//拦截url
            if (url != null) {
                if (url.contains("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return true;
                } else if (url.contains("mailto:")) {
                    Intent intent_email = new Intent(Intent.ACTION_SENDTO);
                    intent_email.setData(Uri.parse(url));
                    try {
                        startActivity(intent_email);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (new ADIntentUtils(ControlManagementActivity.this).shouldOverrideUrlLoadingByApp(view, url)) {
                    return true;
                }
            }
            return false;
        }

        // 页面开始加载
        @Override
        public void onPageStarted(final WebView view, String url, Bitmap favicon) {
            loadurl = url;
        }

        // 页面加载完成
        @Override
        public void onPageFinished(WebView view, String url) {
            executeTitle(view.getTitle());
            super.onPageFinished(view, url);
        }

    };

    /**
     * 获取加载网页标题、上传文件
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!InterFaceConst.CONTROL_MANAGEMENT_H5.contains(title)) {
                if (mTitleTextView != null) {
                    mTitleTextView.setText(title);
                }
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            //5.0+调用这个方法
            if (!isFinishing()) {
                uploadMessageAboveL = filePathCallback;
                new PhotoDialog(ControlManagementActivity.this, getTakePhoto(), 1).show();
            }
            return true;
        }

    };

    /**
     * Callback for versions below API 21, used by takeSuccess and cancel_upload there.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Callback from onShowFileChooser on API 21 and above; it is nulled once answered, so each
     * chooser request gets one reply.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    @Override
    public void takeSuccess(TResult result) {
        Uri[] uris = new Uri[result.getImages().size()];
        for (int i = 0; i < result.getImages().size(); i++) {
            uris[i] = Uri.fromFile(new File(result.getImages().get(i).getCompressPath()));
        }
        if (Build.VERSION.SDK_INT >= 21) {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(uris);
                uploadMessageAboveL = null;
            }
        } else {
            if (null != uploadMessage) {
                uploadMessage.onReceiveValue(uris[0]);
                uploadMessage = null;
            }
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        cancel_upload();
    }

    @Override
    public void takeCancel() {
        cancel_upload();
    }

    /**
     * Answers the pending callback with null, which the WebView needs to end the chooser request
     * so the page can open it again; takeFail and takeCancel both call this.
     */
    public void cancel_upload() {
        if (Build.VERSION.SDK_INT >= 21) {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        } else {
            if (null != uploadMessage) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
        }
    }

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {

        /**
         * PermissionInterceptor 能达到 url1 允许授权， url2 拒绝授权的效果。
         * @param url
         * @param permissions
         * @param action
         * @return true 该Url对应页面请求权限进行拦截 ， false 表示不拦截。
         */
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            return false;
        }
    };

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Created lazily once: the TakePhotoImpl is wrapped by TakePhotoInvocationHandler with this
     * activity, and the wrapper is what PhotoDialog receives.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (oldVersion.equals("0")) {
                    exit();
                } else {
                    exit();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps only a weak reference, so the handler itself does not hold the activity strongly.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ControlManagementActivity> mWeakReference;

        public MyHandler(ControlManagementActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ControlManagementActivity activity = mWeakReference.get();
            int what = msg.what;
        }
    }

    private void setListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        DDActivityManager.getInstance().onControlManagementActivityDestroy();
    }
}
