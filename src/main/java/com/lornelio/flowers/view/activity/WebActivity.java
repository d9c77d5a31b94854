/*
 * Shows a web page in an AgentWeb-managed WebView under a toolbar, loading the "home_url" extra of
 * the launching intent. Page callbacks update the toolbar title and the close button through
 * executeTitle, and links with tel:, mailto: or app schemes are handed to outside activities.
 * Downloads are caught by a bottom confirm dialog that hands the URL to Downloader. File inputs on
 * the page open a PhotoDialog backed by TakePhoto, and its success, failure or cancel result goes
 * back through the stored ValueCallback. Page scripts reach the activity as "client" to trigger
 * reload, and lifecycle callbacks are forwarded to AgentWeb.
 */
package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.app.Notification;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornelio.flowers.R;
import com.lornelio.flowers.dialog.PhotoDialog;
import com.lornelio.flowers.download.Downloader;
import com.lornelio.flowers.takephoto.app.TakePhoto;
import com.lornelio.flowers.takephoto.app.TakePhotoImpl;
import com.lornelio.flowers.takephoto.model.InvokeParam;
import com.lornelio.flowers.takephoto.model.TContextWrap;
import com.lornelio.flowers.takephoto.model.TResult;
import com.lornelio.flowers.takephoto.permission.InvokeListener;
import com.lornelio.flowers.takephoto.permission.PermissionManager;
import com.lornelio.flowers.takephoto.permission.TakePhotoInvocationHandler;
import com.lornelio.flowers.tools.DDLog;
import com.lornelio.flowers.tools.WebBgChild;
import com.lornelio.flowers.utils.ADIntentUtils;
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

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as both the TakePhoto result listener and the permission invoke listener, so
 * TakePhotoImpl and its proxy call back into this activity.
 */
public class WebActivity extends BaseAppcompatActivity
        implements TakePhoto.TakeResultListener, InvokeListener {
    public static final String TAG = WebActivity.class.getSimpleName();
    protected AgentWeb mAgentWeb;
    private LinearLayout mLinearLayout;
    private ImageView mBackImageView;
    private TextView mFinishImageView;
    private ImageView mMoreImageView;
    private TextView mTitleTextView;
    private TextView right_control;

    private Bundle bundle;
    private String title;    // 启动参数传入的标题
    private String loadurl = "";
    private String Webtitle;      // 网页获取得到的标题

    private String home_url = "";
    private boolean needClearHistory = false;//是否需要清除历史记录

    private String interception_url="";
    private boolean isexcuteerror;//是否执行的是ERROR的方法

    /**
     * The script starts a no-op timeout only to learn the newest timer id, then clears every id
     * from up to 100 below it through that id; with end 250 it clears 150 to 250, and with end 40
     * it clears 0 to 40.
     */
    String js = "var end = setTimeout(function(){},1);var start = (end -100)>0?end-100:0;for(var i=start;i<=end;i++){ clearTimeout(i);}";

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private DownloadingService mDownloadingService;
    //通知栏
    private String notify_name = "apk正在下载..."; // 通知栏标题
    private Notification mNotification;
    private static final int NOTIFY_ID = 0;
    private DDApplication ac;
    /**
     * Host part of home_url, parsed in onCreate and passed to WebBgChild to pick the page
     * background.
     */
    private String hostName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the launching intent carries extras, because both title and getUrl read
        // from this bundle.
        bundle = getIntent().getExtras();
        // Lets TakePhoto restore its saved state before any picker result can arrive.
        getTakePhoto().onCreate(savedInstanceState);
        setContentView(R.layout.activity_agentweb);
        title = bundle.getString("title");
        // Views must exist before the listeners are attached and before the AgentWeb clients write
        // to them, and initData creates mHandler, which reload needs.
        initView();
        initData();
        setListener();
        // The settings from getSettings replace the download handling, and the layout params of
        // -1, -1 are MATCH_PARENT in both directions. go(getUrl()) also fills home_url, which the
        // host parsing below depends on, so that block has to come after this chain.
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                .useDefaultIndicator(0xffe63c3f,2)// 使用默认进度条
                .setAgentWebWebSettings(getSettings())//设置 AgentWebSettings
                .setWebViewClient(mWebViewClient)//WebViewClient
                .setWebChromeClient(mWebChromeClient) //WebChromeClient
                .setPermissionInterceptor(mPermissionInterceptor) //权限拦截

                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .setMainFrameErrorView(R.layout.agentweb_error_layout, -1)//参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//不允许打开其他应用

                .interceptUnkownUrl() //拦截找不到相关页面的Scheme

                .setWebLayout(new SmartRefreshWebLayout(this))
                .createAgentWeb()//创建AgentWeb。
                .ready()
                .go(getUrl());

        // For an http URL this is the host name alone, without scheme, port or path. A malformed
        // URL only prints the stack trace and leaves hostName null.
        try {
            hostName = new URL(home_url).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        WebBgChild.addBGChild(mAgentWeb.getWebCreator().getWebParentLayout(), hostName);    //匹配背景显示
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER); //除去滑动边沿蓝色阴影
        // Page scripts call this activity as window.client. Of the methods here, only reload
        // carries @JavascriptInterface, so it is the only one scripts can reach.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("client", this);//js交互
    }

    /**
     * 属性初始化
     */
    protected void initView() {
        mLinearLayout = this.findViewById(R.id.linearLayout);
        mBackImageView = this.findViewById(R.id.iv_back);
        mFinishImageView = this.findViewById(R.id.iv_finish);
        mTitleTextView = this.findViewById(R.id.toolbar_title);
        right_control = this.findViewById(R.id.right_control);
        mBackImageView.setOnClickListener(mOnClickListener);
        mFinishImageView.setOnClickListener(mOnClickListener);
        mMoreImageView = this.findViewById(R.id.iv_more);
    }

    /**
     * Registers this instance with DDActivityManager, which onDestroy undoes, and creates the
     * handler that reload posts to.
     */
    private void initData() {
        ac = (DDApplication) this.getApplication();
        DDActivityManager.getInstance().onWebActivityCreate(this);  //向管理器登记当前实例
        mHandler = new MyHandler(this);
    }

    private void setListener() {
        mMoreImageView.setOnClickListener(mOnClickListener);
        right_control.setOnClickListener(mOnClickListener);
    }

    /**
     * @return IAgentWebSettings
     */
    public IAgentWebSettings getSettings() {
        return new AbsAgentWebSettings() {
            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                // setDownloader reads this field to get the permission interceptor, so it relies
                // on this binding having run first.
                this.mAgentWeb = agentWeb;
            }

            /**
             * 使用自定义的下载监听替换默认的下载处理
             *
             * @param webView
             * @param downloadListener
             * @return WebListenerManager
             */
            @Override
            public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
                // The WebView's context is cast to Activity, so the WebView must belong to an
                // activity.
                return super.setDownloader(webView,
                        DefaultDownloadImpl
                                .create((Activity) webView.getContext(),
                                        webView,
                                        mDownloadListenerAdapter,
                                        mDownloadListenerAdapter,
                                        this.mAgentWeb.getPermissionInterceptor()));
            }
        };
    }

    /**
     * Always returns false, whatever the url, permissions or action.
     */
    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {

            return false;
        }
    };

    /**
     * Besides returning the URL, this stores it in home_url each time. Bundle.getString yields
     * null when the key is absent, so home_url can become null.
     */
    public String getUrl() {
        try {
            home_url = bundle.getString("home_url");
            DDLog.i("info", home_url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return home_url;
    }


    /**
     * Back steps through WebView history and closes the screen only when there is nothing to go
     * back to. The close button finishes at once.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    if (!mAgentWeb.back())
                        finish();
                    break;

                case R.id.iv_finish:
                    finish();
                    break;
            }
        }
    };

    /**
     * Starts at a random value from 0 to 49 and is bumped on every download, so repeated downloads
     * of the same file get different names.
     */
    private int index = new Random().nextInt(50);
    private String name;

    protected DownloadListenerAdapter mDownloadListenerAdapter = new DownloadListenerAdapter() {


        /**
         * @param url                下载链接
         * @param userAgent          UserAgent
         * @param contentDisposition ContentDisposition
         * @param mimetype           资源的媒体类型
         * @param contentLength      文件长度
         * @param extra              下载配置
         * @return true 表示用户处理了下载事件 ， false 交给 AgentWeb 下载
         */
        @Override
        public boolean onStart(final String url, String userAgent, String contentDisposition, String mimetype, final long contentLength, AgentWebDownloader.Extra extra) {
            // Name example: with index at 7 and a URL ending in "/dl/app.apk", index becomes 8 and
            // the name becomes "tyd8app.apk". A URL ending in "/" uses the previous segment,
            // because split drops trailing empty strings.
            LogUtils.i(TAG, "onStart:" + url);
            index++;
            String[] split = url.split("/");
            if (split.length > 0) {
                name ="tyd"+index+split[split.length-1];
                DDLog.i("faljfakl","名字===="+name);
            }
            // Builds a full-width confirm dialog docked at the bottom.
            AlertDialog dialog = new AlertDialog.Builder(WebActivity.this, R.style.Theme_Light_Dialog).create();
            View view = LayoutInflater.from(WebActivity.this).inflate(R.layout.xia_zai_dialog, null);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0); // 消除边距
            final WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.setView(view);
            dialog.show();
            // The layout params are applied after show(), once the dialog window exists.
            window.setAttributes(attributes);
            final boolean[] b = {true};
            RelativeLayout bei_jing_layout = (RelativeLayout) view.findViewById(R.id.bei_jing_layout);
            TextView qu_xiao_textview = (TextView) view.findViewById(R.id.qu_xiao_textview);
            TextView xia_zai_textView = (TextView) view.findViewById(R.id.xia_zai_textView);
                qu_xiao_textview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                xia_zai_textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The thread only posts back to the main looper, so creating the
                        // Downloader, showing the toast and dismissing the dialog all run on the
                        // UI thread.
                        new Thread() {
                            @Override
                            public void run() {
                                Handler handler=new Handler(getMainLooper());
                                handler.post(new Runnable(){
                                    public void run() {
                                        Downloader dow = new Downloader(WebActivity.this);
                                        Toast.makeText(WebActivity.this,"成功创建下载任务，正在后台下载",Toast.LENGTH_SHORT).show();
                                        dialog.dismiss();
                                        // Falls back to a fixed file name when the built name is
                                        // empty.
                                        if (name.length()>0){
                                            dow.downloadAPK(url,name);
                                        }else{
                                            dow.downloadAPK(url,"***.apk");
                                        }
                                    }
                                });
                            }
                        }.start();

                    }
                });
            //true 表示此事件被处理 ， false 交给AgentWeb 下载
            return true;

        }

        @Override
        public boolean onResult(final String url, final String path, final Throwable throwable) {
            // Returning false leaves result handling to AgentWeb.
            return false;
        }

        @Override
        public void onBindService(String url, DownloadingService downloadingService) {
            super.onBindService(url, downloadingService);
            // Keeps the service handed over for this download, and onUnbindService clears it.
            WebActivity.this.mDownloadingService = downloadingService;
            LogUtils.i(TAG, "onBindService:" + url + "  DownloadingService:" + mDownloadingService);
        }

        @Override
        public void onUnbindService(String url, DownloadingService downloadingService) {
            super.onUnbindService(url, downloadingService);
            mDownloadingService = null;
            LogUtils.i(TAG, "onUnbindService:" + url);
        }

        @Override
        public void onProgress(String url, long loaded, long length, long usedTime) {
            // Divides as float so small ratios don't truncate to 0; for example, 512 of 2048 bytes
            // gives 25.
            int mProgress = (int) ((loaded / Float.valueOf(length)) * 100);
            LogUtils.i(TAG, "onProgress:" + mProgress);
            super.onProgress(url, loaded, length, usedTime);
        }
    };

    private String filepath;

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        // An explicit title from the intent wins. Otherwise the page title is shown unless the
        // home URL contains it, which skips titles that are only the URL. executeTitle applies the
        // same rules again when the page finishes.
        @Override
        public void onReceivedTitle(WebView view, String title1) {
            super.onReceivedTitle(view, title1);
            if (title != null && !"".equals(title) && !"null".equals(title)) {
                mTitleTextView.setText(title);
            } else if (!getUrl().contains(title1)) {
                if (mTitleTextView != null)
                    mTitleTextView.setText(title1);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (!WebActivity.this.isFinishing()) {
                uploadMessageAboveL = filePathCallback;
                PhotoDialog photoDialog = new PhotoDialog(WebActivity.this, getTakePhoto(), 1);
                photoDialog.show();
            }
            return true;

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        }
    };

    protected WebViewClient mWebViewClient = new WebViewClient() {

        /**
         * 更新 WebHistory 会调用
         * @param view
         * @param url
         * @param isReload
         */
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // reload sets this flag. The history is cleared on the first history update
            // afterwards, and the flag is reset so only that one update clears it.
            if (needClearHistory) {
                needClearHistory = false;
                mAgentWeb.getWebCreator().getWebView().clearHistory();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            isexcuteerror = true;
            mAgentWeb.getWebCreator().getWebView().loadUrl("file:///android_asset/error.html");
            clearHistory();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webview, String url) {  //处理跨应用请求
            if (url != null) {
                // Matches by contains rather than by prefix, so any URL with "tel:" in it opens
                // the dialer instead of loading.
                if (url.contains("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    WebActivity.this.startActivity(intent);
                    return true;
                }
                // A missing mail app is only logged, and the URL is still reported as handled.
                if (url.contains("mailto:")) {
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                    sendIntent.setData(Uri.parse(url));
                    try {
                        startActivity(sendIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Other schemes go to ADIntentUtils, which decides whether another app takes the
                // URL.
                ADIntentUtils utils = new ADIntentUtils(WebActivity.this);
                if (utils.shouldOverrideUrlLoadingByApp(webview, url)) {  //处理跨应用请求
                    return true;
                }
            }
            // Returning false lets the WebView load the URL itself.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadurl = url;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Sets the title and close button once the page has loaded, before the base handling
            // runs.
            WebActivity.this.executeTitle(view.getTitle());
            super.onPageFinished(view, url);
        }
    };

    /**
     * Title priority is the intent title, then the page title, then the app name. The close button
     * shows only when there is back history and the last load was not the error page. The error
     * flag is used up by the first page that finishes after it is set.
     */
    public void executeTitle(String titleFromUrl) {
        if (title != null && !"".equals(title) && !"null".equals(title)) {
            mTitleTextView.setText(title);
        } else if (!StringCheck.StringNull(titleFromUrl)) {
            Webtitle = titleFromUrl;
            mTitleTextView.setText(titleFromUrl);
        } else {
            mTitleTextView.setText(getResources().getString(R.string.app_name));
        }

        if (!mAgentWeb.getWebCreator().getWebView().canGoBack()) {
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
     * Reports RESULT_OK with an empty intent before leaving through exit().
     */
    public void out() {
        setResult(Activity.RESULT_OK, new Intent());
        exit();
    }

    /**
     * Back is always consumed. It steps back in web history, and the activity finishes only when
     * no history is left.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!mAgentWeb.back()) {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Exceptions from TakePhoto are ignored so the base class still receives the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
        } catch (Exception ignored) {
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }


    /**
     * Created lazily on first use. The proxy wraps TakePhotoImpl so that calls pass through invoke
     * for a permission check before they run.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // A WAIT result means permissions were requested. The parameters are kept so the pending
        // call can resume in onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override//添加授权回调方法
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant results into a permission type, then resumes or drops the call stored by
        // invoke.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void takeSuccess(TResult result) {
        //选择图片
        Uri[] uris = new Uri[result.getImages().size()];
        for (int i = 0; i < result.getImages().size(); i++) {
            uris[i] = Uri.fromFile(new File(result.getImages().get(i).getCompressPath()));
        }
        if (Build.VERSION.SDK_INT >= 21) {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(uris);
                // The callback is cleared after use because a ValueCallback answers a single
                // chooser request.
                uploadMessageAboveL = null;
            }
        } else {
            if (uploadMessage != null) {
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
     * Answers any pending chooser with null so the page's file input is released with no
     * selection.
     */
    public void cancel_upload() {
        if (Build.VERSION.SDK_INT >= 21) {
            if (uploadMessageAboveL != null) {
                //回传null，相当于放弃选择
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        } else {
            if (uploadMessage != null) {
                //回传null，相当于放弃选择
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
        }
    }

    public void clearHistory() {
        // The WebView clears its history 100 ms after this call, on the WebView's own thread,
        // instead of right away.
        mAgentWeb.getWebCreator().getWebView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAgentWeb.getWebCreator().getWebView().clearHistory();
            }
        }, 100);
    }

    private ValueCallback<Uri> uploadMessage;
    /**
     * Holds the callback from onShowFileChooser until takeSuccess or cancel_upload answers it.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    @Override
    public void onResume() {
        super.onResume();
        // Errors are only logged, so a failed resume does not crash the screen.
        try {
            mAgentWeb.getWebLifeCycle().onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退到后台时暂停 WebView，并清除页面中的定时器
     */
    @Override
    public void onPause() {
        try {
            mAgentWeb.getWebLifeCycle().onPause();
            // The timer-clearing script runs after the WebView is paused. Failures are caught so
            // super.onPause always runs.
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:" + js);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // An exception in any of these steps skips the ones after it, but super.onDestroy still
        // runs.
        try {
            mAgentWeb.getWebLifeCycle().onDestroy();
            DDActivityManager.getInstance().onWebActivityDestroy(); //从管理器注销当前实例
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public void refreshWeb() {
        reload();
    }

    @JavascriptInterface
    public void reload() {
        try {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAgentWeb.getWebCreator().getWebView().loadUrl(getUrl());
                }
            }, 0L);
            needClearHistory = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用弱引用
     */
    private MyHandler mHandler;

    /**
     * Holds the activity only through a weak reference, so queued messages and runnables do not
     * keep a finished activity in memory.
     */
    private static class MyHandler extends Handler {
        private WeakReference<WebActivity> mWeakReference;

        public MyHandler(WebActivity activity) {
            mWeakReference = new WeakReference<WebActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WebActivity activity = mWeakReference.get();
            int what = msg.what;
        }
    }
}
