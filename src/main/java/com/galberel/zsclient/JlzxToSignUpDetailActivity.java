/*
 * Shows one activity's details and lets the user sign up for it. onCreate sets the title from the
 * "headtitle" extra and configures an image loader. The loader caches in memory and on disk, and
 * shows pic_auto while loading, for an empty URI and on failure. initData fetches the record
 * through JlzxService, parses it into an XcmsActivityInfo and, on success, fills the name, sign-up
 * count, times, cover image and HTML body. The sign-up button checks the login state kept in
 * PreferencesHelper and opens either LoginActivity or ToSignUpActivity with the same record id.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberel.bean.XcmsActivityInfo;
import com.galberel.util.JsonParser;
import com.galberel.util.PreferencesHelper;
import com.galberel.util.ProgressLoading;
import com.galberel.util.SystemWarn;
import com.galberel.webservice.JlzxService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class JlzxToSignUpDetailActivity extends BaseActivity {
    private GestureDetector gd;
    private boolean isFullScreen;
    private TextView jlzxtosignup_detail_name, jlzxtosignup_detail_jianjie1,
            jlzxtosignup_detail_jianjie2, jlzxtosignup_detail_jianjie3;

    private ImageView jlzxtosignup_detail_userface;

    private WebView mWebView;
    private Button jlzxtosignup_detail_bt;
    /**
     * Source of the "hasLogin" flag checked by the sign-up button and the "userId" forwarded by
     * IwantToSignUp.
     */
    PreferencesHelper prefHelper;
    DisplayImageOptions options;
    private ImageLoader mLoader;
    /**
     * Set in initData, which onCreate runs before any click can arrive, so IwantToSignUp forwards
     * the same id that was used to fetch the record.
     */
    private String jlzxid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jlzxtosignup_detailactivity);
        String headtitle = this.getIntent().getStringExtra("headtitle");
        initTitleBar();
        setTitleBackButton();
        setTitle(headtitle);

        // 初始化imageloader
        prefHelper = new PreferencesHelper(this);
        mLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.pic_auto)
                // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.pic_auto)
                // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.pic_auto)
                // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)
                // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)
                // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)
                // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .build();
        initView();
        initData();
        regOnDoubleEvent();
    }

    private void initView() {
        jlzxtosignup_detail_name = (TextView) findViewById(R.id.jlzxtosignup_detail_name);
        jlzxtosignup_detail_userface = (ImageView) findViewById(R.id.jlzxtosignup_detail_userface);
        jlzxtosignup_detail_jianjie1 = (TextView) findViewById(R.id.jlzxtosignup_detail_jianjie1);
        jlzxtosignup_detail_jianjie2 = (TextView) findViewById(R.id.jlzxtosignup_detail_jianjie2);
        jlzxtosignup_detail_jianjie3 = (TextView) findViewById(R.id.jlzxtosignup_detail_jianjie3);
        mWebView = (WebView) findViewById(R.id.jlzxtosignup_detail_webview);
        mWebView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        mWebView.getSettings().setSupportZoom(true);
        // Unlike a separate ZoomControls widget, the WebView's built-in controls handle zoom
        // limits themselves, so no counter is kept here.
        mWebView.getSettings().setBuiltInZoomControls(true); // 显示放大缩小 controler
        mWebView.getSettings().setDefaultFontSize(15); // 设置默认为15
        mWebView.getSettings().setJavaScriptEnabled(true); // 设置支持javascript脚本
        mWebView.requestFocus();
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        SystemWarn.addWebImageShow(JlzxToSignUpDetailActivity.this, mWebView);

        jlzxtosignup_detail_bt = (Button) findViewById(R.id.jlzxtosignup_detail_baoming_bt);
        jlzxtosignup_detail_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Any value other than null, empty or "0" counts as logged in, so "1" goes
                // straight to the sign-up screen. The login branch only starts LoginActivity, so
                // after logging in the user has to press the button again.
                String tmpHasLogin = prefHelper.getValue("hasLogin");
                // 判断是否登陆，如果没有登陆，则跳转登陆页面
                if (tmpHasLogin == null || tmpHasLogin.equals("")
                        || tmpHasLogin.equals("0")) {
                    Intent intent = new Intent();
                    intent.setClass(JlzxToSignUpDetailActivity.this,
                            LoginActivity.class);
                    startActivity(intent);
                } else {
                    // 如果已登陆，则申请报名
                    IwantToSignUp();
                }

            }
        });
    }

    private void initData() {
        jlzxid = this.getIntent().getStringExtra("jlzxid");
        new ProgressLoading(this, true) {
            private XcmsActivityInfo xcmsactivityinfo;

            // Runs the service call and parse; the service's isFlag() result is passed to
            // sendMessage, and workSucessed reads the xcmsactivityinfo stored here.
            @Override
            protected void working() {
                JlzxService jlzxservice = new JlzxService();
                String result = jlzxservice
                        .getXcmsActivityInfoDetail(jlzxid);
                xcmsactivityinfo = JsonParser.getInstance()
                        .getXcmsActivityInfoDetailList(result);
                sendMessage(jlzxservice.isFlag());
            }

            @Override
            protected void workSucessed() {
                // A null parse result leaves every view with its layout content and loads nothing
                // into the WebView.
                if (xcmsactivityinfo != null) {
                    jlzxtosignup_detail_name.setText(xcmsactivityinfo.getTitle());
                    jlzxtosignup_detail_jianjie1
                            .setText("当前报名人数：" + xcmsactivityinfo.getCurnum());
                    jlzxtosignup_detail_jianjie2.setText("开始时间："
                            + xcmsactivityinfo.getStarttime());
                    jlzxtosignup_detail_jianjie3.setText("结束时间："
                            + xcmsactivityinfo.getEndtime());
                    // 先显示默认图片，然后再动态的加载活动图片
                    jlzxtosignup_detail_userface.setImageBitmap(BitmapFactory.decodeResource(
                            getResources(), R.drawable.pic_auto));
                    // Stored paths may use backslashes, so upload\img\a.jpg becomes
                    // upload/img/a.jpg before being appended to the fixed media address. A null or
                    // empty path leaves m_url empty, so the bare address is requested, and the
                    // options fall back to pic_auto if that load fails.
                    String m_url = "";
                    if (xcmsactivityinfo.getPath() != null
                            && !xcmsactivityinfo.getPath().equals("")) {
                        m_url = xcmsactivityinfo.getPath().replace("\\", "/");
                    }
                    // displayImage loads asynchronously, which is why the default bitmap is set
                    // first: the cover never shows a stale or blank image while the download runs.
                    mLoader.displayImage("http://media.sample-host.example/" + m_url,
                            jlzxtosignup_detail_userface, options);

                    // 如果活动内容不为空，则进行内容显示
                    if (xcmsactivityinfo.getContent() != null && !xcmsactivityinfo.getContent().equals("")) {
                        // With the same chain, <img width="50%" src="b.jpg"> loses its width
                        // attribute to become <img src="b.jpg">, and then gains onClick calling
                        // onImageClick('b.jpg'). Empty content skips this and leaves the WebView
                        // unloaded.
                        String contentString = xcmsactivityinfo.getContent().replaceAll(
                                "(<img[^>]*?)\\s+width\\s*=\\s*[^\\s>]+", "$1")
                                .replaceAll("(<img[^>]*?)\\s+height\\s*=\\s*[^\\s>]+",
                                        "$1").replaceAll(
                                "(<img[^>]+src=\")(\\S+)\"",
                                "$1$2\" onClick=\"javascript:mWebViewImageListener.onImageClick('$2')\"");
                        // With a null base URL the page is treated as about:blank, so only
                        // absolute src values in the content can be fetched.
                        mWebView.loadDataWithBaseURL(null, contentString, "text/html",
                                "utf-8", null);
                    }
                }
            }
        }.show();

    }

    // 跳转我要报名的页面
    private void IwantToSignUp() {
        // Passes the record id, the stored "userId" and a fixed header title to ToSignUpActivity.
        Intent intent = new Intent();
        intent.setClass(JlzxToSignUpDetailActivity.this, ToSignUpActivity.class);
        intent.putExtra("jlzxid", jlzxid);
        intent.putExtra("userId", prefHelper.getValue("userId"));
        intent.putExtra("headtitle", "我的活动");
        startActivity(intent);

    }

    // 双击屏幕全屏或取消全屏操作
    private void regOnDoubleEvent() {
        // The first double tap makes the screen full and hides title_bar, because isFullScreen
        // starts false; each later tap flips back.
        gd = new GestureDetector(this,
                new GestureDetector.SimpleOnGestureListener() {
                    public boolean onDoubleTap(MotionEvent e) {
                        isFullScreen = !isFullScreen;
                        if (!isFullScreen) {
                            // 非全屏
                            // 下面这两句取消全屏标志
                            WindowManager.LayoutParams params = getWindow()
                                    .getAttributes();
                            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            getWindow().setAttributes(params);
                            getWindow().clearFlags(
                                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                            title_bar.setVisibility(View.VISIBLE);
                        } else {
                            // 全屏
                            // 下面这两句设置全屏标志
                            WindowManager.LayoutParams params = getWindow()
                                    .getAttributes();
                            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                            getWindow().setAttributes(params);
                            getWindow()
                                    .addFlags(
                                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                            title_bar.setVisibility(View.GONE);
                        }
                        return true;
                    }

                });
    }

    // 把触摸事件交给手势检测器以识别双击
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event reaches the detector before normal dispatch, so double taps over the WebView
        // or button are still recognised without consuming them.
        gd.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

}
