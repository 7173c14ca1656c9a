/*
 * Shows one article's detail screen: a title, a picture and HTML content in a WebView, plus a
 * five-star rating row and a button that reports the score. onCreate sets up the views, starts the
 * download in initData and registers the double-tap detector, which dispatchTouchEvent feeds so
 * that a double tap toggles full screen. The fetched JlzxInfo fills the header and the WebView.
 * The star CheckBoxes share one listener that checks or clears them as a group, and the button
 * turns the highest checked star into the score.
 */
package com.galberel.zsclient;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberel.bean.JlzxInfo;
import com.galberel.util.JsonParser;
import com.galberel.util.ProgressLoading;
import com.galberel.util.SystemWarn;
import com.galberel.webservice.JlzxService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CyhgoExpertSupportActivity extends BaseActivity {
	private WebView mWebView;
	private ImageLoader mLoader;
	private TextView jlzx_goinstitutions_listitem_name;
	private ImageView jlzx_goinstitutions_listitem_userface;
	private TextView jlzx_goinstitutions_pingfen;
	/**
	 * Built in onCreate and passed to every displayImage call; the same placeholder drawable is
	 * used while loading, for an empty address and on failure, and results are cached in memory
	 * and on disk.
	 */
	DisplayImageOptions options;
	/**
	 * Created by regOnDoubleEvent, the last step of onCreate, and used by dispatchTouchEvent, so
	 * touches must not reach dispatchTouchEvent before onCreate finishes.
	 */
	private GestureDetector gd;// 响应双击手势
	/**
	 * Starts false, meaning the window is not full screen; each double tap flips it before the
	 * window flags are changed to match.
	 */
	private boolean isFullScreen;// 保存是否已经为全屏状态
	//评分的5颗星
	private CheckBox comment_pub_zone1;
	private CheckBox comment_pub_zone2;
	private CheckBox comment_pub_zone3;
	private CheckBox comment_pub_zone4;
	private CheckBox comment_pub_zone5;
	//评分
	private  Button bt_pingfen;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cyh_expertsupportactivity);
		String headtitle = this.getIntent().getStringExtra("headtitle");//标题头
		initTitleBar();
		setTitleBackButton();
		setTitle(headtitle);
		initView();
		initData();
		mLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.pic_auto) // resource or drawable
				.showImageForEmptyUri(R.drawable.pic_auto) // resource or drawable
				.showImageOnFail(R.drawable.pic_auto) // resource or drawable
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();
		regOnDoubleEvent();
	}
	private void initView() {
		jlzx_goinstitutions_listitem_name = (TextView) this
				.findViewById(R.id.jlzx_goinstitutions_listitem_name);
		jlzx_goinstitutions_listitem_userface = (ImageView) this
				.findViewById(R.id.jlzx_goinstitutions_listitem_userface);
		
		jlzx_goinstitutions_pingfen = (TextView) this.findViewById(R.id.jlzx_goinstitutions_pingfen);


		mWebView = (WebView) this.findViewById(R.id.cyh_goinstitutions_webview);
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setDefaultFontSize(15);

		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.requestFocus();
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// Must follow setJavaScriptEnabled(true), because the onClick handlers added to images in
		// initData run as JavaScript.
		SystemWarn.addWebImageShow(this, mWebView);
		//评分性星
		comment_pub_zone1 = (CheckBox) this.findViewById(R.id.comment_pub_zone1);
		comment_pub_zone2 = (CheckBox) this.findViewById(R.id.comment_pub_zone2);
		comment_pub_zone3 = (CheckBox) this.findViewById(R.id.comment_pub_zone3);
		comment_pub_zone4 = (CheckBox) this.findViewById(R.id.comment_pub_zone4);
		comment_pub_zone5 = (CheckBox) this.findViewById(R.id.comment_pub_zone5);
		// All five boxes get separate instances of the same listener class, which tells them apart
		// by view id.
		comment_pub_zone1.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
		comment_pub_zone2.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
		comment_pub_zone3.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
		comment_pub_zone4.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
		comment_pub_zone5.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
		//评分积分
		bt_pingfen =(Button) this.findViewById(R.id.bt_pingfen);
		bt_pingfen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Each later check overwrites the earlier one, so the score is the highest checked
				// star: with stars 1 to 3 checked it is 3, and with none checked it stays 0.
				int score = 0;
				if(comment_pub_zone1.isChecked()){
					score = 1;
				}
				if(comment_pub_zone2.isChecked()){
					score = 2;
				}
				if(comment_pub_zone3.isChecked()){
					score = 3;
				}
				if(comment_pub_zone4.isChecked()){
					score = 4;
				}
				if(comment_pub_zone5.isChecked()){
					score = 5;
				}
				Toast.makeText(CyhgoExpertSupportActivity.this, "积分："+score, Toast.LENGTH_SHORT).show();
			}
		});
	}
	private void initData() {
		// The article id comes from the launching Intent and is sent to JlzxService as is, without
		// a null check.
		final String jlzxid = getIntent().getStringExtra("jlzxid");
		new ProgressLoading(CyhgoExpertSupportActivity.this, true) {
			private JlzxInfo jlzxinfo;

			@Override
			protected void working() {
				// working fetches the article through JlzxService, parses it into jlzxinfo, and
				// passes the service's flag to sendMessage; workSucessed then reads jlzxinfo to
				// fill the views.
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice.getArticleDetail(jlzxid);
				jlzxinfo = JsonParser.getInstance().getJlzxDetailList(result);
				this.sendMessage(jlzxservice.isFlag());
			}

			@Override
			protected void workSucessed() {

				jlzx_goinstitutions_listitem_name.setText(jlzxinfo
						.getTitle());
				// The local placeholder is shown first, and the image loader replaces it once the
				// remote picture arrives.
				jlzx_goinstitutions_listitem_userface
						.setImageBitmap(BitmapFactory.decodeResource(
								getResources(), R.drawable.pic_auto));
				// A null or empty path leaves m_url empty, so the loader gets only the base
				// address; otherwise backslashes become slashes, for example upload\a.jpg becomes
				// upload/a.jpg.
				String m_url = "";
				if (jlzxinfo.getPath() != null
						&& !jlzxinfo.getPath().equals("")) {
					m_url = jlzxinfo.getPath().replace("\\", "/");
				}
				mLoader.displayImage("http://server.example/" + m_url, jlzx_goinstitutions_listitem_userface,
						options);

				// The first two passes strip a width and a height attribute from each img tag, and
				// the third adds an onClick that passes the src to
				// mWebViewImageListener.onImageClick; for example, <img src="a.png" width="300">
				// becomes <img src="a.png"
				// onClick="javascript:mWebViewImageListener.onImageClick('a.png')">.
				String contentString = jlzxinfo.getContent()
						.replaceAll("(<img[^>]*?)\\s+width\\s*=\\s*[^\\s>]+","$1")
						.replaceAll("(<img[^>]*?)\\s+height\\s*=\\s*[^\\s>]+","$1")
						.replaceAll("(<img[^>]+src=\")(\\S+)\"","$1$2\" onClick=\"javascript:mWebViewImageListener.onImageClick('$2')\"");
				mWebView.loadDataWithBaseURL(null, contentString, "text/html", "utf-8", null);
			}
		}.show();

	}
	/**
	 * 响应双击事件，隐藏或显示标题栏
	 */
	private void regOnDoubleEvent() {
		// 生成GestureDetector对象
		gd = new GestureDetector(CyhgoExpertSupportActivity.this,
		new GestureDetector.SimpleOnGestureListener() {
			// 添加双击事件监听
			public boolean onDoubleTap(MotionEvent e) {
				// Flip first, then apply: false restores the normal window and shows title_bar,
				// while true sets FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS and hides title_bar.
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
				// Returning true marks the double tap as handled by the detector.
				return true;
			}
		});
	}

	// 使onTouchEvent能够监听双击事件
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch goes to the detector before normal dispatch, so double taps are seen even
		// when a child such as the WebView consumes the event; the super call keeps the normal
		// touch behaviour.
		gd.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	class MyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton view, boolean isChecked) {
			// The checked star's case checks every star up to it and clears the rest, and
			// unchecking any star clears all five; checking star 1 changes nothing else.
			// setChecked calls this listener again for each box whose state changes, so the cases
			// run inside one another.
			switch (view.getId()) {
			case R.id.comment_pub_zone1:
				if (!isChecked) {
					comment_pub_zone1.setChecked(false);
					comment_pub_zone2.setChecked(false);
					comment_pub_zone3.setChecked(false);
					comment_pub_zone4.setChecked(false);
					comment_pub_zone5.setChecked(false);
				}
				break;
			case R.id.comment_pub_zone2:
				if (isChecked) {
					comment_pub_zone1.setChecked(true);
					comment_pub_zone2.setChecked(true);
					comment_pub_zone3.setChecked(false);
					comment_pub_zone4.setChecked(false);
					comment_pub_zone5.setChecked(false);
				} else {
					comment_pub_zone1.setChecked(false);
					comment_pub_zone2.setChecked(false);
					comment_pub_zone3.setChecked(false);
					comment_pub_zone4.setChecked(false);
					comment_pub_zone5.setChecked(false);
				}
				break;
			case R.id.comment_pub_zone3:
				if (isChecked) {
					comment_pub_zone1.setChecked(true);
					comment_pub_zone2.setChecked(true);
					comment_pub_zone3.setChecked(true);
					comment_pub_zone4.setChecked(false);
					comment_pub_zone5.setChecked(false);
				} else {
					comment_pub_zone1.setChecked(false);
					comment_pub_zone2.setChecked(false);
					comment_pub_zone3.setChecked(false);
					comment_pub_zone4.setChecked(false);
					comment_pub_zone5.setChecked(false);
				}
				break;
			case R.id.comment_pub_zone4:
				if (isChecked) {
					comment_pub_zone1.setChecked(true);
					comment_pub_zone2.setChecked(true);
					comment_pub_zone3.setChecked(true);
					comment_pub_zone4.setChecked(true);
					comment_pub_zone5.setChecked(false);
				} else {
					comment_pub_zone1.setChecked(false);
					comment_pub_zone2.setChecked(false);
					comment_pub_zone3.setChecked(false);
					comment_pub_zone4.setChecked(false);
					comment_pub_zone5.setChecked(false);
				}
				break;
			case R.id.comment_pub_zone5:
				if (isChecked) {
					comment_pub_zone1.setChecked(true);
					comment_pub_zone2.setChecked(true);
					comment_pub_zone3.setChecked(true);
					comment_pub_zone4.setChecked(true);
					comment_pub_zone5.setChecked(true);
				} else {
					comment_pub_zone1.setChecked(false);
					comment_pub_zone2.setChecked(false);
					comment_pub_zone3.setChecked(false);
					comment_pub_zone4.setChecked(false);
					comment_pub_zone5.setChecked(false);
				}
				break;
			}
		}
	}
}
