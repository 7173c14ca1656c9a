/*
 * Loads one notice by the "jlzxid" extra and shows its title, creation time and HTML content.
 * Before loading, the HTML is rewritten: width and height attributes are stripped from img tags.
 * Each double-quoted img src also gets an onClick that calls mWebViewImageListener.onImageClick
 * with that source. A gesture detector sees every touch, and a double tap switches between full
 * screen without the title bar and the normal window.
 */
package com.galberel.zsclient;

import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.galberel.bean.XcmsNoticeInfo;
import com.galberel.util.JsonParser;
import com.galberel.util.ProgressLoading;
import com.galberel.util.SystemWarn;
import com.galberel.webservice.JlzxService;

public class MyNoticeDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mynotice_detailactivity);
		initTitleBar();
		setTitleBackButton();
		setTitle("通知");
		initView();
		initData();
		regOnDoubleEvent();
	} 

	private TextView mynotice_detail_title;
	private TextView mynotice_detail_date;
	
	private WebView mWebView;
	private void initView() 
	{
		mynotice_detail_title = (TextView)findViewById(R.id.mynotice_detail_title);
		mynotice_detail_date = (TextView)findViewById(R.id.mynotice_detail_date);
		
		mWebView = (WebView) findViewById(R.id.mynotice_detail_webview);

		// A transparent WebView lets the layout background show behind the notice body.
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		WebSettings settings = mWebView.getSettings();
		settings.setBuiltInZoomControls(true);
		settings.setDefaultFontSize(15); //如果是部分文字比较小，可以重新设置一下默认字体大小 
		// JavaScript must be on for the injected image onClick handlers to run.
		mWebView.getSettings().setJavaScriptEnabled(true);  
		mWebView.requestFocus();
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		SystemWarn.addWebImageShow(this, mWebView);
		

	}
	
	private void initData() 
	{
		
		String jlzxid  = getIntent().getStringExtra("jlzxid");
		
		new ProgressLoading(MyNoticeDetailActivity.this,true) 
		{
			private XcmsNoticeInfo xcmsnoticeinfo;
			
			@Override
			protected void working() 
			{
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice.getxcmsNoticeInfoDetail(jlzxid);
				xcmsnoticeinfo = JsonParser.getInstance().getXcmsNoticeDetailList(result);
				sendMessage(jlzxservice.isFlag());
			}

			@Override
			protected void workSucessed()
			{
				  mynotice_detail_title.setText(xcmsnoticeinfo.getTitle());
				  mynotice_detail_date.setText(xcmsnoticeinfo.getCrttime());
		
				  String contentString = xcmsnoticeinfo.getContent();
				  // Example: <img src="a.png" width="300" height=200> loses width in this step and
				  // height in the next, leaving <img src="a.png">. The click step then adds
				  // onClick="javascript:mWebViewImageListener.onImageClick('a.png')".
				  contentString = contentString.replaceAll(
			                "(<img[^>]*?)\\s+width\\s*=\\s*[^\\s>]+", "$1");
				    contentString = contentString.replaceAll(
			                "(<img[^>]*?)\\s+height\\s*=\\s*[^\\s>]+", "$1");

			        // 添加点击图片放大支持
				    contentString = contentString
			                .replaceAll(
			                        "(<img[^>]+src=\")(\\S+)\"",
			                        "$1$2\" onClick=\"javascript:mWebViewImageListener.onImageClick('$2')\"");
						  
			        // A null base URL means relative links and image paths in the content have no
			        // base to resolve against.
			        mWebView.loadDataWithBaseURL(null, contentString, "text/html","utf-8", null);

				  
			}
			
		}.show();
	}
	
	private GestureDetector gd;
	private boolean isFullScreen;
	private void regOnDoubleEvent() {
		gd = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {
					//双击的第二下Touch down时触发
					@Override
					public boolean onDoubleTap(MotionEvent e) {
						// The flag is flipped first, so false here means leaving full screen: the
						// flags are cleared and the title bar is shown again.
						isFullScreen = !isFullScreen;
						if (!isFullScreen) {
							WindowManager.LayoutParams params = getWindow()
									.getAttributes();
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
						return true;
					}
				});
	}		

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// 将该Activity上的触碰事件交给GestureDetector处理
		gd.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}

}
