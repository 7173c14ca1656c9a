/*
 * Shows one article fetched by the "jlzxid" intent extra. onCreate builds the title bar and views,
 * then starts a ProgressLoading job. Its working step calls JlzxService and parses the JSON into a
 * JlzxInfo, and workSucessed fills the title, date and WebView. The zoom buttons share a counter,
 * and every touch passes through a GestureDetector so a double tap toggles full screen.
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

public class JlzxDetailActivity extends BaseActivity {
	private GestureDetector gd;
	private boolean isFullScreen;
	private TextView jlzx_detail_title, jlzx_detail_date;
	private ZoomControls zoomControls1;
	private WebView mWebView;

	/**
	 * Counts zoomIn calls that succeeded and are not yet undone; two accepted zoom-ins leave 2,
	 * which allows exactly two zoom-outs.
	 */
	int zoomCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jlzx_detailactivity);
		String headtitle = this.getIntent().getStringExtra("headtitle");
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
		mWebView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
		mWebView.getSettings().setSupportZoom(true); // 设置可以支持缩放
		mWebView.getSettings().setJavaScriptEnabled(true); // 设置使用够执行JS脚本
		SystemWarn.addWebImageShow(JlzxDetailActivity.this, mWebView);

		zoomControls1 = (ZoomControls) findViewById(R.id.zoomControls1);
		zoomControls1.setOnZoomInClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// zoomIn returns false when the WebView cannot enlarge further, and the counter
				// then stays unchanged, so it tracks only real scale steps.
				if (mWebView.zoomIn())
					zoomCount++;
			}
		});

		zoomControls1.setOnZoomOutClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// 只能缩小到之前放大过的程度
				if (zoomCount != 0) {
					mWebView.zoomOut();
					zoomCount--;
				}
			}
		});

	}

	private void initData() {
		String jlzxid = this.getIntent().getStringExtra("jlzxid");
		new ProgressLoading(this, true) {
			private JlzxInfo jlzxinfo;

			@Override
			protected void working() {
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice.getArticleDetail(jlzxid);
				jlzxinfo = JsonParser.getInstance().getJlzxDetailList(result);
				sendMessage(jlzxservice.isFlag());
			}

			// Fills the views from jlzxinfo, which working set. The replacement chain turns <img
			// src="a.png" width=300 height="200"> into <img src="a.png"
			// onClick="javascript:mWebViewImageListener.onImageClick('a.png')">: it strips width,
			// then height, then appends a handler that passes the src value. JavaScript was
			// enabled in initView so that handler can run.
			@Override
			protected void workSucessed() {
				jlzx_detail_title.setText(jlzxinfo.getTitle());
				jlzx_detail_date.setText(jlzxinfo.getPubtime());

				// 去掉图片的宽高属性，并给图片加上点击事件
				String contentString = jlzxinfo
						.getContent()
						.replaceAll("(<img[^>]*?)\\s+width\\s*=\\s*[^\\s>]+", "$1")
						.replaceAll("(<img[^>]*?)\\s+height\\s*=\\s*[^\\s>]+", "$1")
						.replaceAll(
								"(<img[^>]+src=\")(\\S+)\"",
								"$1$2\" onClick=\"javascript:mWebViewImageListener.onImageClick('$2')\"");
				// 加载到webview上
				mWebView.loadDataWithBaseURL(null, contentString, "text/html",
						"utf-8", null);

			}
		}.show();

	}

	// 双击屏幕全屏或取消全屏操作
	private void regOnDoubleEvent() {
		// isFullScreen starts false, so the first double tap takes the full-screen branch, which
		// sets both window flags and hides the inherited title_bar; the next double tap clears
		// them and shows it again.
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
		// Feeding every event to the detector first lets double taps over the WebView be seen, and
		// returning super's result leaves normal scrolling and clicks unchanged.
		gd.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}

}
