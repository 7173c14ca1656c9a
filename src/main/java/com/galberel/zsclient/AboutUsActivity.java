/*
 * Shows one article from the server in a WebView and lets a double tap switch full screen on and
 * off. onCreate builds the title bar and the WebView, then calls refreshData, which fetches the
 * article list for one catalog and keeps only its first entry. The success callback rewrites that
 * entry's HTML and loads it. The gesture detector is built last in onCreate, and
 * dispatchTouchEvent passes every touch to it.
 */
package com.galberel.zsclient;

import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ViewSwitcher;

import com.galberel.bean.JlzxInfo;
import com.galberel.util.JsonParser;
import com.galberel.util.ProgressLoading;
import com.galberel.util.SystemWarn;
import com.galberel.webservice.JlzxService;

import java.util.List;

/**
 * 联系我们
 * 
 */
public class AboutUsActivity extends BaseActivity {
	private ViewSwitcher mViewSwitcher;
	private WebView mWebView;
	/**
	 * Stays null until a fetch returns at least one article, and while it is null the success
	 * callback leaves the screen unchanged.
	 */
	private JlzxInfo jlzxinfo = null;
	private GestureDetector gd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		initTitleBar();
		setTitleBackButton();
		setTitle("联系我们");
		initView();
		refreshData("52");
		regOnDoubleEvent();
	}

	private void initView() {
		mViewSwitcher = (ViewSwitcher) findViewById(R.id.logindialog_view_switcher);
		mWebView = (WebView) findViewById(R.id.abouus_detail_content);
		mWebView.setBackgroundColor(Color.TRANSPARENT); 
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setBuiltInZoomControls(true);  
		mWebView.getSettings().setDefaultFontSize(15);
		// The onClick handlers that refreshData adds to img tags are JavaScript, so they need this
		// setting to run.
		mWebView.getSettings().setJavaScriptEnabled(true);// 设置可以支持脚本
		mWebView.requestFocus();

		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);// webview中滚动条的样式
		SystemWarn.addWebImageShow(this, mWebView);
	}


	public void refreshData(final String curQuestionCatalog) {
		new ProgressLoading(this, true) {
			@Override
			protected void working() {
					JlzxService jlzxservice = new JlzxService();
					// The first two arguments are fixed at "1" and the catalog goes third.
					String result = jlzxservice.getArticleList("1", "1",curQuestionCatalog);
					List<JlzxInfo> tmpList = JsonParser.getInstance().getJlzxList(result);
					if(tmpList!=null && tmpList.size()>0){
						jlzxinfo = tmpList.get(0);
					}
					sendMessage(jlzxservice.isFlag());
			}

			@Override
			protected void workSucessed() {
				if(mViewSwitcher != null && jlzxinfo != null){
					 String contentString = jlzxinfo.getContent();
				          if (contentString != null)
				          {
				            // Child 1 is shown when the article has content and child 0 when its
				            // content is null.
				            mViewSwitcher.setDisplayedChild(1);
				          }
				          else{
				        	  mViewSwitcher.setDisplayedChild(0);
				          }
				          if (contentString != null) {
				          // This line and the next drop a width or height attribute from each img
				          // tag; for example <img src="a.png" width="300"> becomes <img
				          // src="a.png">.
				          contentString = contentString.replaceAll("(<img[^>]*?)\\s+width\\s*=\\s*[^\\s>]+", "$1");
	                      contentString = contentString.replaceAll("(<img[^>]*?)\\s+height\\s*=\\s*[^\\s>]+", "$1");
	                      // Adds a click handler that passes the src value along; <img
	                      // src="a.png"> becomes <img src="a.png"
	                      // onClick="javascript:mWebViewImageListener.onImageClick('a.png')">.
	                      contentString = contentString.replaceAll("(<img[^>]+src=\")(\\S+)\"", "$1$2\" onClick=\"javascript:mWebViewImageListener.onImageClick('$2')\"");

				          mWebView.loadDataWithBaseURL(null, contentString, "text/html","utf-8", null);
				          }
				}
			}
		}.show();
	}
	
	/**
	 * Starts false, so the first double tap enters full screen and hides the title bar, and the
	 * second tap restores both.
	 */
	private boolean isFullScreen;
	
	// 双击切换全屏
	private void regOnDoubleEvent()
	{
		gd = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onDoubleTap(MotionEvent e)
			{
				isFullScreen = !isFullScreen;
				if (!isFullScreen)
				{
					WindowManager.LayoutParams params = getWindow().getAttributes();
					params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
					getWindow().setAttributes(params);
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
					title_bar.setVisibility(View.VISIBLE);				
				} else
				{
					WindowManager.LayoutParams params = getWindow().getAttributes();
					params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
					getWindow().setAttributes(params);
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
					title_bar.setVisibility(View.GONE);				
				}

				return true;

			}
		});
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The detector's return value is ignored so that the touch still reaches the views below,
		// including the WebView's own scrolling and zoom.
		gd.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}
	

}
