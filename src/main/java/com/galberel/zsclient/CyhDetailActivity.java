/*
 * Shows one article in a WebView, fetched by the jlzxid extra and titled by the headtitle extra,
 * with zoom buttons and double-tap full screen. onCreate sets up the views before the fetch
 * starts, because the fetch's result handler writes into them, and builds the gesture detector
 * that dispatchTouchEvent feeds.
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
import android.widget.ZoomControls;

import com.galberel.bean.JlzxInfo;
import com.galberel.util.JsonParser;
import com.galberel.util.ProgressLoading;
import com.galberel.util.SystemWarn;
import com.galberel.webservice.JlzxService;

public class CyhDetailActivity extends BaseActivity {
	
	private TextView jlzx_detail_title; // 详情标题

	private TextView jlzx_detail_date; // 详情时间

	private WebView mWebView; // 内容填充区域

	/**
	 * Net count of accepted zoom-ins. Zoom-out is refused at 0, so after two accepted zoom-ins,
	 * three zoom-out clicks call zoomOut only twice.
	 */
	int zoomCount = 0;// 记录放大缩小次数

	private ZoomControls zoomControls1; // 放大缩小按钮

	/**
	 * Starts false and is flipped by each double tap.
	 */
	private boolean isFullScreen; // 全屏判断

	// 双击检测器
	private GestureDetector gd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jlzx_detailactivity);

		// 跳转标题栏
		String headtitle = getIntent().getStringExtra("headtitle");
		
		initTitleBar();
		setTitleBackButton();
		setTitle(headtitle);
		
		initView();
		initData();

		regOnDoubleEvent();
	}

	private void initView() {
		jlzx_detail_title = (TextView) findViewById(R.id.jlzx_detail_title);
		jlzx_detail_date = (TextView) findViewById(R.id.jlzx_detail_date);
		mWebView = (WebView) findViewById(R.id.news_detail_webview);
		// 设置WebView透明
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		WebSettings settings = mWebView.getSettings();
		// 支持缩放
		settings.setSupportZoom(true);
		// 支持javascript
		settings.setJavaScriptEnabled(true);
		// 添加图片点击浏览功能
		SystemWarn.addWebImageShow(this, mWebView);

		zoomControls1 = (ZoomControls) findViewById(R.id.zoomControls1);
		zoomControls1.setOnZoomInClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mWebView.zoomIn())
					zoomCount++;
			}
		});
		zoomControls1.setOnZoomOutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (zoomCount == 0)
					return;
				mWebView.zoomOut();
				zoomCount--;

			}
		});
	}

	/**
	 * 获取文章详情
	 */
	private void initData() {
		final String jlzxid = getIntent().getStringExtra("jlzxid");
		new ProgressLoading(this, true) {
			private JlzxInfo jlzxinfo;

			@Override
			protected void working() {
				// 完成耗时操作
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice.getArticleDetail(jlzxid);
				jlzxinfo = JsonParser.getInstance().getJlzxDetailList(result);
				sendMessage(jlzxservice.isFlag());
			}

			@Override
			protected void workSucessed() {
				jlzx_detail_title.setText(jlzxinfo.getTitle());
				jlzx_detail_date.setText(jlzxinfo.getPubtime());
				String contentString = jlzxinfo.getContent();
				// Width and height attributes are removed from img tags, so <img src="a.png"
				// width="300" height="200"> becomes <img src="a.png">.
				contentString = contentString
						.replaceAll("(<img[^>]*?)\\s+width\\s*=\\s*[^\\s>]+", "$1");
				contentString = contentString
						.replaceAll("(<img[^>]*?)\\s+height\\s*=\\s*[^\\s>]+", "$1");
				// Adds a click handler to every img whose src is in double quotes with no
				// whitespace. The handler calls mWebViewImageListener by name, so it needs the
				// JavaScript support enabled in initView.
				contentString = contentString
						.replaceAll("(<img[^>]+src=\")(\\S+)\"",
								"$1$2\" onClick=\"javascript:mWebViewImageListener.onImageClick('$2')\"");
				mWebView.loadDataWithBaseURL(null, contentString, "text/html",
						"utf-8", null);
			}
		}.show();
	}

	// 注册双击函数
	private void regOnDoubleEvent() {
		gd = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Each double tap flips the flag. Entering full screen sets FLAG_FULLSCREEN and
				// FLAG_LAYOUT_NO_LIMITS and hides the inherited title_bar; the next double tap
				// undoes all three. Returning true consumes the double tap.
				isFullScreen = !isFullScreen;

				if (!isFullScreen) {
					final WindowManager.LayoutParams attrs = getWindow()
							.getAttributes();
					attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
					getWindow().setAttributes(attrs);
					getWindow().clearFlags(
							WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
					title_bar.setVisibility(View.VISIBLE);
				} else {
					final WindowManager.LayoutParams attrs = getWindow()
							.getAttributes();
					attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
					getWindow().setAttributes(attrs);
					getWindow().addFlags(
							WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
					title_bar.setVisibility(View.GONE);
				}
				return true;
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every touch goes to the detector first and then through normal dispatch, so double taps
		// are caught anywhere while the WebView and buttons still get their events; gd must exist
		// before the first touch, which onCreate ensures.
		gd.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}
}
