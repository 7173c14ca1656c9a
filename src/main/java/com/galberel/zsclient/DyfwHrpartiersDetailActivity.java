/*
 * Shows the detail of one record named by the jlzxid intent extra. onCreate sets up the title bar
 * and binds the views. It then starts a ProgressLoading: its working step fetches and parses the
 * record, and its workSucessed step fills the labels, the portrait and a WebView with rewritten
 * HTML. The ask button forwards the same jlzxid to AskQuestionsActiity. A GestureDetector fed from
 * dispatchTouchEvent toggles full screen on each double tap, flipping the shared isFullScreen flag
 * and the title bar's visibility.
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

import com.galberel.bean.HrpartiersInfo;
import com.galberel.util.JsonParser;
import com.galberel.util.ProgressLoading;
import com.galberel.util.SystemWarn;
import com.galberel.webservice.JlzxService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DyfwHrpartiersDetailActivity extends BaseActivity
{
	/**
	 * Read from the intent in initData and reused by the ask button; it is null when the extra is
	 * absent.
	 */
	private String jlzxid;

	private TextView hrpartiers_listitem_name;
	private ImageView hrpartiers_listitem_userface;
	private TextView tv_hrpartiers_listitem_position;
	private TextView hrpartiers_listitem_delegation;
	private TextView hrpartiers_listitem_date;
	private WebView mWebView;
	private Button hrpartiers_tiwen_bt;

	private ImageLoader mLoader;
	DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyfwhrpartiers_detailactivity);
		String headtitle = getIntent().getStringExtra("headtitle");

		initTitleBar();
		setTitleBackButton();
		setTitle(headtitle);

		initView();
		initData();

		// Assigned after initData has started the load; workSucessed reads mLoader and options to
		// show the portrait, with pic_auto shown while loading, for an empty URI and on failure.
		mLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_auto).showImageForEmptyUri(R.drawable.pic_auto)
				.showImageOnFail(R.drawable.pic_auto).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

		regOnDoubleEvent();
	}

	/** 初始化view*/
	private void initView()
	{

		hrpartiers_listitem_name = (TextView) this.findViewById(R.id.hrpartiers_listitem_name);
		hrpartiers_listitem_userface = (ImageView) this.findViewById(R.id.hrpartiers_listitem_userface);
		tv_hrpartiers_listitem_position = (TextView) this.findViewById(R.id.tv_hrpartiers_listitem_position);
		hrpartiers_listitem_delegation = (TextView) this.findViewById(R.id.hrpartiers_listitem_delegation);
		hrpartiers_listitem_date = (TextView) this.findViewById(R.id.hrpartiers_listitem_date);

		mWebView = (WebView) this.findViewById(R.id.hrpartiers_listitem_webview);
		mWebView.setBackgroundColor(Color.TRANSPARENT); // 网页背景

		mWebView.getSettings().setSupportZoom(true);//可以缩放
		mWebView.getSettings().setBuiltInZoomControls(true);//显示放大缩小按钮

		mWebView.getSettings().setDefaultFontSize(15);
		// JavaScript must stay on for the onClick handlers that workSucessed injects into each img
		// tag.
		mWebView.getSettings().setJavaScriptEnabled(true);

		mWebView.requestFocus();
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);//滚动条
		SystemWarn.addWebImageShow(this, mWebView);

		hrpartiers_tiwen_bt = (Button) this.findViewById(R.id.hrpartiers_tiwen_bt);
		hrpartiers_tiwen_bt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(DyfwHrpartiersDetailActivity.this, AskQuestionsActiity.class);
				intent.putExtra("jlzxid", jlzxid);
				startActivity(intent);
			}
		});
	}

	/** 关联数据 */
	private void initData()
	{
		// Set before the load starts because working sends it to getHrPartiersDetail and the ask
		// button passes it on.
		jlzxid = getIntent().getStringExtra("jlzxid");
		new ProgressLoading(DyfwHrpartiersDetailActivity.this, true)
		{
			private HrpartiersInfo hrpartiersinfo;

			protected void working()
			{
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice.getHrPartiersDetail(jlzxid);
				hrpartiersinfo = JsonParser.getInstance().getHrpartiersDetailList(result);
				// Hands the service's flag to ProgressLoading; views are touched in workSucessed,
				// not here.
				sendMessage(jlzxservice.isFlag());
			}

			protected void workSucessed()
			{
				// A null parse result leaves every view as laid out.
				if (hrpartiersinfo != null)
				{
					hrpartiers_listitem_name.setText(hrpartiersinfo.getName());
					tv_hrpartiers_listitem_position.setText(hrpartiersinfo.getZw());
					hrpartiers_listitem_delegation.setText("代表团:" + hrpartiersinfo.getDbt());
					hrpartiers_listitem_date.setText("接访时间:" + hrpartiersinfo.getJfsj());

					// Shows pic_auto at once, before the remote portrait is requested.
					hrpartiers_listitem_userface.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pic_auto));
					String m_url = "";
					// Backslashes become slashes, e.g. upload\a.jpg becomes upload/a.jpg; a null
					// or empty path leaves m_url empty, so only the base address is requested.
					if (hrpartiersinfo.getPath() != null && !hrpartiersinfo.getPath().equals(""))
					{
						m_url = hrpartiersinfo.getPath().replace("\\", "/");
					}

					mLoader.displayImage("http://portal.example/" + m_url, hrpartiers_listitem_userface, options);

					// The three rewrites in turn: <img src="a.png" width="300" height="200"> loses
					// width, then height, giving <img src="a.png">, and then gains
					// onClick="javascript:mWebViewImageListener.onImageClick('a.png')", so images
					// size to the page and pass their src when tapped.
					String contentString = hrpartiersinfo.getRemark();
					// 解决webview不自适应屏幕问题
					contentString = contentString.replaceAll("(<img[^>]*?)\\s+width\\s*=\\s*[^\\s>]+", "$1");
					contentString = contentString.replaceAll("(<img[^>]*?)\\s+height\\s*\\=\\s*[^\\s>]+", "$1");
					contentString = contentString.replaceAll("(<img[^>]+src=\")(\\S+)\"", "$1$2\" onClick=\"javascript:mWebViewImageListener.onImageClick('$2')\"");

					// A null base URL means relative src values in the remark are not resolved
					// against any site.
					mWebView.loadDataWithBaseURL(null, contentString, "text/html", "utf-8", null);
				}
			}
		}.show();
	}

	private GestureDetector gd;
	private boolean isFullScreen;

	private void regOnDoubleEvent()
	{
		gd = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener()
		{
			// 双击的第二下Touch down时被触发
			@Override
			public boolean onDoubleTap(MotionEvent e)
			{
				// Starts false, so the first double tap enters full screen and the second leaves
				// it.
				isFullScreen = !isFullScreen;
				if (!isFullScreen)
				{
					WindowManager.LayoutParams params = getWindow().getAttributes();
					// Clearing FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS restores the status bar
					// and normal layout before the title bar is shown again.
					params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
					getWindow().setAttributes(params);
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

					title_bar.setVisibility(View.VISIBLE);
				}
				else
				{
					WindowManager.LayoutParams params = getWindow().getAttributes();
					// Full screen also lets the layout extend past the window limits and hides the
					// title bar.
					params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
					getWindow().setAttributes(params);
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

					title_bar.setVisibility(View.GONE);
				}
				// Returning true marks the double tap as handled by the detector.
				return true;
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// Every event passes through the detector first and its result is ignored, so the WebView
		// and buttons still get the same event; gd must already be set, which regOnDoubleEvent
		// does in onCreate.
		gd.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}
}
