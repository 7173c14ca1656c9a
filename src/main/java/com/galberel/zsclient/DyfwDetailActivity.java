/*
 * Shows one article. onCreate reads the "headtitle" and "jlzxid" extras, sets up the title bar,
 * the WebView and its zoom buttons, then fetches the article by id through JlzxService inside a
 * ProgressLoading and renders its HTML. Image tags in that HTML are rewritten so that clicks call
 * a JavaScript object named mWebViewImageListener. Zoom-out is limited by a counter of successful
 * zoom-ins. A double tap anywhere toggles full screen, because every touch is passed through a
 * GestureDetector.
 */
package com.galberel.zsclient;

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

public class DyfwDetailActivity extends BaseActivity {
	private GestureDetector gd;
	private TextView jlzx_detail_title,jlzx_detail_date;
	private WebView mWebView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jlzx_detailactivity);
		String headtitle = getIntent().getStringExtra("headtitle");
		initTitleBar();
		setTitleBackButton();
		setTitle(headtitle);
		// initView must run before initData, because workSucessed writes into the text views and
		// the WebView that initView looks up.
		initView();
		initData();
		regOnDoubleEvent();//双击全屏
    }

	private void initView() {
		jlzx_detail_title = (TextView)findViewById(R.id.jlzx_detail_title);
		jlzx_detail_date = (TextView)findViewById(R.id.jlzx_detail_date);
		mWebView = (WebView)findViewById(R.id.news_detail_webview);
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		mWebView.getSettings().setSupportZoom(true);
		// JavaScript must be on for the onClick handlers that initData adds to img tags to run.
		mWebView.getSettings().setJavaScriptEnabled(true);
		SystemWarn.addWebImageShow(DyfwDetailActivity.this, mWebView);
		zoomControls1 = (ZoomControls) findViewById(R.id.zoomControls1);                           
        zoomControls1.setOnZoomInClickListener(new View.OnClickListener() {                            
                @Override                                       
                public void onClick(View v) {                                               
                          // zoomCount counts net zoom-in steps that took effect, so zoom-out can never
                          // shrink the page below its initial scale.
                          if (mWebView.zoomIn())
                                  zoomCount++;
                }                                                       
        });                                                                                       
        //注册一个监听器点击缩小按钮                                                                         
        zoomControls1.setOnZoomOutClickListener(new View.OnClickListener() {                          
                @Override                                                         
                public void onClick(View v) {                          
                        // Example: two zoom-ins that took effect leave zoomCount at 2, so of three
                        // zoom-out clicks only the first two call zoomOut.
                        if(zoomCount!=0){
                        mWebView.zoomOut();        
                        zoomCount--;
                        }
                }                                          
        });
	}
	
	private ZoomControls zoomControls1;
	int zoomCount=0;
	private void initData(){
		final String jlzxid = getIntent().getStringExtra("jlzxid");
		new ProgressLoading(this,true){			
			private JlzxInfo jlzxinfo;
			@Override
			protected void working() {
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice.getArticleDetail(jlzxid );
				jlzxinfo = JsonParser.getInstance().getJlzxDetailList(result);
				sendMessage(jlzxservice.isFlag());			
			}
			@Override
			protected void workSucessed() {
				jlzx_detail_title.setText(jlzxinfo.getTitle());
				jlzx_detail_date.setText(jlzxinfo.getPubtime());
				// Width and height attributes are removed from img tags, then each img gets an
				// onClick that passes its src. Example: <img src="a.png" width="600" height="400">
				// becomes <img src="a.png">, then <img src="a.png"
				// onClick="javascript:mWebViewImageListener.onImageClick('a.png')">.
				String contentString = jlzxinfo.getContent().replaceAll("(<img[^>]*?)\\s+width\\s*=\\s*[^\\s>]+", "$1");
				contentString = contentString.replaceAll("(<img[^>]*?)\\s+height\\s*=\\s*[^\\s>]+", "$1");
				contentString = contentString.replaceAll("(<img[^>]+src=\")(\\S+)\"","$1$2\" onClick=\"javascript:mWebViewImageListener.onImageClick('$2')\"");
				mWebView.loadDataWithBaseURL(null,contentString, "text/html", "utf-8",null);
			}		
		}.show();
	}
	//注册双击全屏的监听
		private void regOnDoubleEvent() {
			gd = new GestureDetector(DyfwDetailActivity.this, new GestureDetector.SimpleOnGestureListener() {
				/**
				 * 双击的第二下Touch down时触发
				 */
				@Override
				public boolean onDoubleTap(MotionEvent e) {
					// isFullScreen starts false, so the first double tap enters full screen by
					// setting FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS and hiding the title bar.
					// The next double tap clears both flags and shows the title bar again.
					isFullScreen = !isFullScreen;		
					if(!isFullScreen){
						WindowManager.LayoutParams params =getWindow().getAttributes();  
						params.flags &=(~WindowManager.LayoutParams.FLAG_FULLSCREEN);  
						getWindow().setAttributes(params);   
						getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);  
						title_bar.setVisibility(View.VISIBLE);//显示标题栏
					}else{					
						WindowManager.LayoutParams params =getWindow().getAttributes();  
						params.flags |=WindowManager.LayoutParams.FLAG_FULLSCREEN;  
						getWindow().setAttributes(params);  
						getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
						title_bar.setVisibility(View.GONE);//全屏不显示标题栏
					}
					
					return true;
				}
			});
		}
		
		private boolean isFullScreen;
		@Override
		public boolean dispatchTouchEvent(MotionEvent event) {
			// Every touch reaches the GestureDetector first, so double taps are seen even over the
			// WebView. Normal dispatch still follows, because the detector's return value is
			// ignored.
			gd.onTouchEvent(event);
			return super.dispatchTouchEvent(event);
		}
}
