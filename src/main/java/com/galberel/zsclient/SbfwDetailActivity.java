/*
 * Shows one article fetched by the id in the intent, with its title, date and HTML body placed in
 * two text views and a WebView. Before loading, the body is rewritten so img tags lose fixed width
 * and height attributes and gain an onClick that calls mWebViewImageListener.onImageClick with the
 * image source. Zoom buttons keep a counter so zooming out stops at the starting level. A
 * GestureDetector fed from dispatchTouchEvent toggles full screen on a double tap.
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

public class SbfwDetailActivity extends BaseActivity {
	private WebView mWebView;
	private TextView jlzx_detail_title;
	private TextView jlzx_detail_date;

	private ZoomControls zoomControls1;
	private GestureDetector gd;
	private boolean isFullScreen;
	/**
	 * Counts zoom-ins not yet undone. It rises only when zoomIn reports that the zoom changed, so
	 * at maximum zoom it stays put.
	 */
	int zoomCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jlzx_detailactivity);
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
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		mWebView.getSettings().setSupportZoom(true); // 能够缩放
		// JavaScript must be on for the onClick handlers added to the img tags to run.
		mWebView.getSettings().setJavaScriptEnabled(true);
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
				// With no zoom-ins left to undo, zoom-out does nothing, so the page never shrinks
				// below its opening scale.
				if (zoomCount == 0) {
					return;
				} else {
					mWebView.zoomOut();
					zoomCount--;
				}
			}
		});

	}

	private void initData() {
		final String jlzxid = getIntent().getStringExtra("jlzxid");
		new ProgressLoading(this, true) {
			private JlzxInfo jlzxinfo;

			@Override
			protected void working() {
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice.getArticleDetail(jlzxid);
				jlzxinfo = JsonParser.getInstance().getJlzxDetailList(result);
				this.sendMessage(jlzxservice.isFlag());
			}

			@Override
			protected void workSucessed() {
				jlzx_detail_title.setText(jlzxinfo.getTitle());
				jlzx_detail_date.setText(jlzxinfo.getPubtime());
				String contentString = jlzxinfo.getContent();
				// For example, <img width="300" src="a.png"> becomes <img src="a.png">; the height
				// pass below works the same way.
				contentString = contentString.replaceAll(
						"(<img[^>]*?)\\s+width\\s*=\\s*[^\\s>]+", "$1");
				contentString = contentString.replaceAll(
						"(<img[^>]*?)\\s+height\\s*=\\s*[^\\s>]+", "$1");
				// For example, <img src="p/x.jpg"> becomes <img src="p/x.jpg"
				// onClick="javascript:mWebViewImageListener.onImageClick('p/x.jpg')">, which
				// passes the source to the click handler.
				contentString = contentString
						.replaceAll(
								"(<img[^>]+src=\")(\\S+)\"",
								"$1$2\" onClick=\"javascript:mWebViewImageListener.onImageClick('$2')\"");
				mWebView.loadDataWithBaseURL(null, contentString, "text/html",
						"utf-8", null);
			}
		}.show();
	}

	private void regOnDoubleEvent() {
		gd = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDoubleTap(MotionEvent e) {
						// The flag is flipped before branching, so the first double tap enters
						// full screen.
						isFullScreen = !isFullScreen;

						if (!isFullScreen) {
							WindowManager.LayoutParams params = getWindow()
									.getAttributes();
							// Leaving full screen clears both window flags and shows the title bar
							// again.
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
		// Every touch goes through the detector first and is then dispatched as usual, so the
		// WebView still gets scrolling and zooming. gd is used without a null check, and onCreate
		// creates it.
		gd.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}
}
