/*
 * Loads one article by the jlzxid Intent extra and shows its title, date and HTML body in a
 * WebView. initData fetches the article through JlzxService. It then rewrites the HTML so images
 * fit the screen and call mWebViewImageListener.onImageClick when tapped. ZoomControls zoom the
 * page but never below its starting scale. A double tap anywhere toggles full screen and hides the
 * title bar. regOnDoubleEvent must run in onCreate, because dispatchTouchEvent uses the detector
 * on every touch.
 */
package com.galberel.zsclient;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.galberel.bean.JlzxInfo;
import com.galberel.util.JsonParser;
import com.galberel.util.ProgressLoading;
import com.galberel.util.SystemWarn;
import com.galberel.webservice.JlzxService;

public class JobTongDetailActivity extends BaseActivity{

	private WebView mWebView;
	private TextView jlzx_detail_title;
	private TextView jlzx_detail_date;
	private ZoomControls zoomControls1;
	private GestureDetector gd;
	private boolean isFullScreen;
	/**
	 * The net number of successful zoom-ins, which bounds how far zoom-out may go.
	 */
	int zoomCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jlzx_detailactivity);
		initTitleBar();
		setTitleBackButton();
		setTitle("就业通");
		initView();
		initData();
		//注册双击全屏事件
		regOnDoubleEvent();
	}
	
	/**
	 * 新闻详情界面xml赋值
	 */
	@SuppressLint("SetJavaScriptEnabled") 
	private void initView() {
		jlzx_detail_title = (TextView)findViewById(R.id.jlzx_detail_title);
		jlzx_detail_date = (TextView)findViewById(R.id.jlzx_detail_date);
		mWebView = (WebView) findViewById(R.id.news_detail_webview);
		 //设置Web视图 
		mWebView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色 
		mWebView.getSettings().setSupportZoom(true);
		// JavaScript is required because the rewritten HTML calls
		// mWebViewImageListener.onImageClick from image onClick handlers.
		mWebView.getSettings().setJavaScriptEnabled(true); //设置是否允许webview使用JavaScript脚本
		SystemWarn.addWebImageShow(this, mWebView);
		 
		//添加放大缩小的按钮
		zoomControls1 = (ZoomControls) findViewById(R.id.zoomControls1);
		 zoomControls1.setOnZoomInClickListener(new View.OnClickListener() {
			 @Override
			public void onClick(View v) {
				// The count only rises when zoomIn reports that it changed the scale, so taps at
				// the maximum are not counted.
				if (mWebView.zoomIn())
					zoomCount++;
			}
		 });
		
		 zoomControls1.setOnZoomOutClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Two zoom-ins followed by three zoom-out taps call zoomOut only twice, which
				// returns the page to its starting scale.
				if(zoomCount != 0 ){
					mWebView.zoomOut();		
					zoomCount--;
				}
			}
		});
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		Intent data = getIntent();
		final String jlzxid = data.getStringExtra("jlzxid");
		new ProgressLoading(this, true){
			private JlzxInfo jlzxinfo;
			@Override
			protected void working() {
				//开始任务
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice.getArticleDetail(jlzxid);
				jlzxinfo = JsonParser.getInstance().getJlzxDetailList(result);
				sendMessage(jlzxservice.isFlag());
			}
			@Override
			protected void workSucessed() {
				//工作完成，进行UI初始化
				jlzx_detail_title.setText(jlzxinfo.getTitle());
				jlzx_detail_date.setText(jlzxinfo.getPubtime());
				//去掉图片的宽高属性，使图片自适应屏幕
				String contentString = jlzxinfo.getContent().replaceAll("(<img[^>]*?)\\s+width\\s*=\\s*[^\\s>]+", "$1");
				contentString = contentString.replaceAll("(<img[^>]*?)\\s+height\\s*=\\s*[^\\s>]+", "$1");
				//为图片添加点击监听
				contentString = contentString.replaceAll("(<img[^>]+src=\")(\\S+)\"",
						"$1$2\" onClick=\"javascript:mWebViewImageListener.onImageClick('$2')\"");
				// A null base URL means relative links in the content have no base to resolve
				// against.
				mWebView.loadDataWithBaseURL(null,contentString, "text/html", "utf-8",null);
			}
		}.show();
		}
	
	/**
	 * 注册双击全屏
	 */
	private void regOnDoubleEvent(){
		gd=new GestureDetector(this, new GestureDetector.SimpleOnGestureListener(){
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// The flag flips first, so a true value here means the screen is entering full
				// screen.
				isFullScreen=!isFullScreen;
				if(!isFullScreen){
					WindowManager.LayoutParams params=getWindow().getAttributes();
					params.flags&=~WindowManager.LayoutParams.FLAG_FULLSCREEN;
					getWindow().setAttributes(params);
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
					title_bar.setVisibility(View.VISIBLE);
				}else{
					WindowManager.LayoutParams params=getWindow().getAttributes();
					params.flags|=WindowManager.LayoutParams.FLAG_FULLSCREEN;
					getWindow().setAttributes(params);
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
					title_bar.setVisibility(View.GONE);
				}

				return true;
			}
		});
	}
	
	
	
	/**
	 * 重写此方法，方便使用手势
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch goes to the detector before normal dispatch, so double taps register even
		// over the WebView; the event is still passed on.
		gd.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
	
}
