/*
 * Shows one activity record whose id arrives in the launching Intent under "jlzxid". It fetches
 * and parses the record behind a ProgressLoading dialog, then fills the title, counts, times, a
 * picture and an HTML body shown in a WebView. The sign-up button reads the stored "hasLogin" flag
 * to decide between LoginActivity and ToSignUpActivity. A double tap anywhere toggles full screen
 * and hides or shows the title bar.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.graphics.Bitmap;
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

//动员服务_互动天地详细信息
public class DyfwATTtrainoDetailActivity extends BaseActivity
{
	private TextView dyfwatttraino_detail_name,dyfwatttraino_detail_jianjie1,dyfwatttraino_detail_jianjie2,dyfwatttraino_detail_jianjie3;
	private Button dyfwatttraino_detail_bt;
	private ImageView dyfwatttraino_detail_userface;
	private WebView mWebView;
	private ImageLoader mLoader;
	private String jlzxid;
	
	/**
	 * Created in regOnDoubleEvent; dispatchTouchEvent passes every touch to it, so it must exist
	 * before touches arrive.
	 */
	private GestureDetector gd;
	/**
	 * Starts false; each double tap flips it before the window flags are changed.
	 */
	private boolean isFullScreen;
	PreferencesHelper prefHelper;
	DisplayImageOptions options;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyfwatttraino_detailactivity);
		
		String headtitle = getIntent().getStringExtra("headtitle");
		initTitleBar();
		setTitleBackButton();
		setTitle(headtitle);
		prefHelper = new PreferencesHelper(DyfwATTtrainoDetailActivity.this);
		mLoader = ImageLoader.getInstance();
		// Uses the same placeholder while loading, for an empty URI and on failure, and caches in
		// memory and on disk; displayImage in workSucessed reads it.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.pic_auto) 
		.showImageForEmptyUri(R.drawable.pic_auto)
		.showImageOnFail(R.drawable.pic_auto) 
		.cacheInMemory(true) 
		.cacheOnDisk(true) 
		.considerExifParams(true)  
		.build();
		// initView must come first because the success callback writes into the views it looks up.
		initView();
		initData();
		regOnDoubleEvent();
	}
	
	private void initView() 
	{
		dyfwatttraino_detail_name = (TextView) findViewById(R.id.dyfwatttraino_detail_name);
		dyfwatttraino_detail_userface = (ImageView) findViewById(R.id.dyfwatttraino_detail_userface);
		dyfwatttraino_detail_jianjie1 = (TextView) findViewById(R.id.dyfwatttraino_detail_jianjie1);
		dyfwatttraino_detail_jianjie2 = (TextView) findViewById(R.id.dyfwatttraino_detail_jianjie2);
		dyfwatttraino_detail_jianjie3 = (TextView) findViewById(R.id.dyfwatttraino_detail_jianjie3);
		mWebView = (WebView) findViewById(R.id.dyfwatttraino_detail_webview);
		mWebView.setBackgroundColor(Color.TRANSPARENT); 
		mWebView.getSettings().setSupportZoom(true);  
		mWebView.getSettings().setBuiltInZoomControls(true); // 设置支持缩放
		mWebView.getSettings().setDefaultFontSize(15);
		// JavaScript must be on for the onClick handlers injected into img tags to run.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.requestFocus();
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		//添加打开图片及点击
		SystemWarn.addWebImageShow(DyfwATTtrainoDetailActivity.this, mWebView);
		
		dyfwatttraino_detail_bt = (Button)findViewById(R.id.dyfwatttraino_detail_baoming_bt);
		dyfwatttraino_detail_bt.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0) 
			{
				// A null, empty or "0" flag counts as logged out; any other value goes to sign-up.
				String tmpHasLogin=prefHelper.getValue("hasLogin");
				if(tmpHasLogin==null||tmpHasLogin.equals("")||tmpHasLogin.equals("0"))
				{
					Intent intent = new Intent();
					intent.setClass(DyfwATTtrainoDetailActivity.this, LoginActivity.class);
					DyfwATTtrainoDetailActivity.this.startActivity(intent);
				}
				else
				{
					IwantToSignUp();
				}
			}
		});
	}

	private void initData()
	{
		// Null if the extra is missing; it is also forwarded by IwantToSignUp.
		jlzxid = this.getIntent().getStringExtra("jlzxid");
		
		new ProgressLoading(DyfwATTtrainoDetailActivity.this, true)
		{
			// Written by working and read by workSucessed, which is how the parsed result crosses
			// between the two callbacks.
			private XcmsActivityInfo xcmsactivityinfo;

			@Override
			protected void working()
			{
				//调用活动详情数据接口
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice.getXcmsActivityInfoDetail(jlzxid);
				xcmsactivityinfo = JsonParser.getInstance().getXcmsActivityInfoDetailList(result);
				
				// Passes the service's own flag on rather than whether parsing produced a record.
				sendMessage(jlzxservice.isFlag());
			}

			@Override
			protected void workSucessed()
			{
				// A null parse result leaves every view as laid out.
				if(xcmsactivityinfo!=null)
				{
					dyfwatttraino_detail_name.setText(xcmsactivityinfo.getTitle());
					dyfwatttraino_detail_jianjie1.setText("当前报名人数："+xcmsactivityinfo.getCurnum());
					dyfwatttraino_detail_jianjie2.setText("开始时间："+xcmsactivityinfo.getStarttime());
					dyfwatttraino_detail_jianjie3.setText("结束时间："+xcmsactivityinfo.getEndtime());
					// The placeholder bitmap is shown first, and the loader then replaces it with
					// the remote image.
					Bitmap bmpDef = BitmapFactory.decodeResource(getResources(), R.drawable.pic_auto);
					dyfwatttraino_detail_userface.setImageBitmap(bmpDef);
					String m_url="";
					// Backslashes become slashes, so "img\a.jpg" gives "img/a.jpg"; a null or
					// empty path leaves m_url empty and only the base address is requested.
					if(xcmsactivityinfo.getPath()!=null&&!xcmsactivityinfo.getPath().equals(""))
					{
						m_url=xcmsactivityinfo.getPath().replace("\\", "/");
					}
					mLoader.displayImage("http://jobs.example/"+m_url, dyfwatttraino_detail_userface,options);
					if(xcmsactivityinfo.getContent() != null && !xcmsactivityinfo.getContent().equals(""))
					{
						// Removes width from img tags, so <img width="600" src="a.png"> becomes
						// <img src="a.png">; the next line does the same for height.
						String contentString=xcmsactivityinfo.getContent().replaceAll("(<img[^>]*?)\\s+width\\s*=\\s*[^\\s>]+", "$1");//将所有的width
						contentString=contentString.replaceAll("(<img[^>]*?)\\s+height\\s*=\\s*[^\\s>]+", "$1");//将所有的height	
						// Appends a click handler that passes the src value, so <img src="a.png">
						// gains onClick="javascript:mWebViewImageListener.onImageClick('a.png')".
						contentString = contentString.replaceAll("(<img[^>]+src=\")(\\S+)\"",
						"$1$2\" onClick=\"javascript:mWebViewImageListener.onImageClick('$2')\"");
						// A null base URL is passed, so relative links in the content have no base
						// to resolve against.
						mWebView.loadDataWithBaseURL(null, contentString, "text/html","utf-8",null);
					}
				}
			}
		}.show(); 
	}
	
	//我要报名
	private void IwantToSignUp() 
	{
		Intent intent = new Intent();
		intent.setClass(this, ToSignUpActivity.class);
		intent.putExtra("jlzxid", jlzxid);
		// Taken straight from preferences and may be null.
		intent.putExtra("userId", prefHelper.getValue("userId"));//传入用户Id
		intent.putExtra("headtitle", "活动直通车");
		startActivity(intent);
	}
	
	private void regOnDoubleEvent() {
		gd = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() { 
					public boolean onDoubleTap(MotionEvent e) {
						isFullScreen = !isFullScreen;
						if (!isFullScreen) {
							WindowManager.LayoutParams params = getWindow()
									.getAttributes();
							// Leaving full screen clears both flags and shows the title bar again;
							// entering sets them and hides it.
							params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
							getWindow().setAttributes(params);
							getWindow().clearFlags(
									WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
							title_bar.setVisibility(View.VISIBLE);
						} else {
							WindowManager.LayoutParams params = getWindow()
									.getAttributes();
							params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
							getWindow().setAttributes(params);
							getWindow()
									.addFlags(
											WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
							title_bar.setVisibility(View.GONE);
						}
						// Returning true marks the double tap as handled by the detector.
						return true;
					}
				});
	}
	
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The detector sees every event first, but its result is ignored and normal dispatch
		// always continues, so child views still get their touches.
		gd.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}
}
