/*
 * Shows one content item fetched by the ID passed in the intent: its title, a header image, an
 * HTML body in a WebView, the average score as stars, and how many people have scored it. A
 * logged-in user can also submit a 1–5 score. onCreate binds the views and calls initData, which
 * starts two ProgressLoading jobs, one for content and one for scores. Each job's working step
 * fills a field, and its workSucessed step then writes that field into the views. Submitting a
 * score runs addPxjgScore, which calls initData again to refresh both parts. A GestureDetector,
 * fed every touch through dispatchTouchEvent, toggles fullscreen and the title bar on double tap.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberel.bean.JlzxInfo;
import com.galberel.util.JsonParser;
import com.galberel.util.PreferencesHelper;
import com.galberel.util.ProgressLoading;
import com.galberel.util.SystemWarn;
import com.galberel.webservice.JlzxService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

public class JlzxgoInstitutionsContentActivity extends BaseActivity {
    
    /**
     * Renders the item's HTML body. JavaScript is enabled in initView so the onClick handlers that
     * initData adds to each img tag can run.
     */
    private WebView mWebView;
    // title
    private TextView jlzx_goinstitutions_listitem_name;
    // 图片
    private ImageView jlzx_goinstitutions_listitem_userface;
    DisplayImageOptions options;
    // 评分
    private TextView jlzx_goinstitutions_pingfen;
    
    /**
     * Read from the intent extra "jlzxid". It is sent with the detail request, the score request
     * and the score submission, so all three refer to the same item.
     */
    private String jlzxid;

    /**
     * The "hasLogin" value decides whether scoring is allowed, and "userId" is sent along with a
     * submitted score.
     */
    PreferencesHelper prefHelper;
    // 评分框
    private CheckBox comment_pub_zone1;
    private CheckBox comment_pub_zone2;
    private CheckBox comment_pub_zone3;
    private CheckBox comment_pub_zone4;
    private CheckBox comment_pub_zone5;
    
    /**
     * Display row for the server's average score. Only the score load's workSucessed writes these
     * boxes, and no listener is attached to them here; zone1–zone5 are the user's input row.
     */
    private CheckBox comment_pub_zone_ck1;
    private CheckBox comment_pub_zone_ck2;
    private CheckBox comment_pub_zone_ck3;
    private CheckBox comment_pub_zone_ck4;
    private CheckBox comment_pub_zone_ck5;
    
    //评分按钮
    private Button bt_pingfen;
    //图片缓存加载框架
    private ImageLoader mLoader;
    //双击事件
    private boolean isFullScreen;
    /**
     * Built in regOnDoubleEvent, which onCreate calls last. dispatchTouchEvent passes every touch
     * to it.
     */
    private GestureDetector gd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jlzx_goinstitutionsactivity);
        // Used only as the title bar text.
        final String headtitle = getIntent().getStringExtra("headtitle");
        // 取内容ID
        jlzxid = getIntent().getStringExtra("jlzxid");
        prefHelper = new PreferencesHelper(this);
        
        initTitleBar();
        setTitleBackButton();
        setTitle(headtitle);
        initView();
        initData();
        mLoader = ImageLoader.getInstance();
        // pic_auto is shown while loading, for an empty URI and on failure. Images are cached in
        // memory and on disk, so reopening the same item reuses the downloaded image.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pic_auto).showImageForEmptyUri(R.drawable.pic_auto)
		        .showImageOnFail(R.drawable.pic_auto).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
        //在布局中注册双击事件
        regOnDoubleEvent();
    }
    
    /**
     * 注册双击事件
     */
    private void regOnDoubleEvent(){
    	//实例化手势监听
        gd = new GestureDetector(this,new GestureDetector.SimpleOnGestureListener(){
    		//双击方法
            @Override
            public boolean onDoubleTap(MotionEvent e){
            	//双击时全屏与非全屏切换
                isFullScreen = !isFullScreen;
                // isFullScreen starts false, so the first double tap goes fullscreen and the
                // second one comes here to restore. AND-NOT clears only the FLAG_FULLSCREEN bit
                // and leaves the other window flags as they were.
                if (!isFullScreen)
                {
                    WindowManager.LayoutParams params =
                        getWindow().getAttributes();
                    params.flags &=(~ WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().setAttributes(params);
                       getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                      //显示Title
                      title_bar.setVisibility(View.VISIBLE);
                } 
                else
                {
                    WindowManager.LayoutParams params =
                        getWindow().getAttributes();
                    // OR sets the fullscreen bit. FLAG_LAYOUT_NO_LIMITS lets the window extend
                    // past the screen decorations, and hiding the title bar leaves the content the
                    // whole screen.
                    params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    getWindow().setAttributes(params);
                     getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    //隐藏Title
                     title_bar.setVisibility(View.GONE);
                }
                // Returning true tells the detector the double tap was handled.
                return true;
            }
        });
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
    	//将事件交付GestureDetector处理
        gd.onTouchEvent(event);
        // The detector only watches the event; the event is still dispatched normally. This way
        // double taps are seen anywhere in the window, including over the WebView and checkboxes,
        // and those views keep their own touch handling.
        return super.dispatchTouchEvent(event);
    }
    
    private void initView() {
	    jlzx_goinstitutions_listitem_name = (TextView) findViewById(R.id.jlzx_goinstitutions_listitem_name);
        jlzx_goinstitutions_listitem_userface = (ImageView) findViewById(R.id.jlzx_goinstitutions_listitem_userface);
        jlzx_goinstitutions_pingfen = (TextView) findViewById(R.id.jlzx_goinstitutions_pingfen);
        
        mWebView = (WebView) findViewById(R.id.jlzx_goinstitutions_webview);
        // A transparent WebView lets the layout background show behind the HTML.
        mWebView.setBackgroundColor(Color.TRANSPARENT); 
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setDefaultFontSize(15);
		mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.requestFocus();
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // The onClick code added in initData calls mWebViewImageListener.onImageClick. The page
        // can only run that call if an object with that name is exposed to this WebView.
        SystemWarn.addWebImageShow(this, mWebView);
        
        comment_pub_zone_ck1 = (CheckBox) findViewById(R.id.comment_pub_zone_ck1);
        comment_pub_zone_ck2 = (CheckBox) findViewById(R.id.comment_pub_zone_ck2);
        comment_pub_zone_ck3 = (CheckBox) findViewById(R.id.comment_pub_zone_ck3);
        comment_pub_zone_ck4 = (CheckBox) findViewById(R.id.comment_pub_zone_ck4);
        comment_pub_zone_ck5 = (CheckBox) findViewById(R.id.comment_pub_zone_ck5);
        
        comment_pub_zone1 = (CheckBox) findViewById(R.id.comment_pub_zone1);
        comment_pub_zone2 = (CheckBox) findViewById(R.id.comment_pub_zone2);
        comment_pub_zone3 = (CheckBox) findViewById(R.id.comment_pub_zone3);
        comment_pub_zone4 = (CheckBox) findViewById(R.id.comment_pub_zone4);
        comment_pub_zone5 = (CheckBox) findViewById(R.id.comment_pub_zone5);
        
        // All five input boxes share one listener class that switches on the view ID, so each box
        // gets a fresh instance of the same logic.
        comment_pub_zone1.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        comment_pub_zone2.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        comment_pub_zone3.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        comment_pub_zone4.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        comment_pub_zone5.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        
        bt_pingfen = (Button) findViewById(R.id.bt_pingfen);
        bt_pingfen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//进行评分提交
		        String tmpHasLogin = prefHelper.getValue("hasLogin");
	            //判断用户是否已经登陆,1为已登录，0为未登录
	            if (tmpHasLogin != null &&!tmpHasLogin.equals("")&&!tmpHasLogin.equals("0")) {
	            	//1,2,3,4,5 五星
	            	String score = "0";
	            	// The checks run in order from 1 to 5 and each overwrites score, so the
	            	// highest checked box wins. With boxes 1–3 checked, score ends as "3".
	            	if(comment_pub_zone1.isChecked()){
	            		score = "1";
	            	}
	            	if(comment_pub_zone2.isChecked()){
	            		score = "2";
	            	}
	            	if(comment_pub_zone3.isChecked()){
	            		score = "3";
	            	}
	            	if(comment_pub_zone4.isChecked()){
	            		score = "4";
	            	}
	            	if(comment_pub_zone5.isChecked()){
	            		score = "5";
	            	}
	            	// "0" means no box is checked, so a toast asks for a score and nothing is
	            	// sent.
	            	if(score.equals("0")){
                        Toast.makeText(JlzxgoInstitutionsContentActivity.this,
                            "请选择分数",
                            Toast.LENGTH_SHORT).show();
	            	}else{
		            	addPxjgScore(score);
	            	}
	            } else {
                    // The login screen is only started; this activity stays underneath, and the
                    // score is not submitted.
                    Intent intent=new Intent();
                    intent.setClass(JlzxgoInstitutionsContentActivity.this,LoginActivity.class);
                    startActivity(intent);
	            }
			}
		});
	}
    
    /**
     * 评分保存
     */
    private void addPxjgScore(final String score){
        // working sends userId, jlzxid and the chosen score, and parses the reply into a map whose
        // "msg" is shown in workSucessed. sendMessage passes on the service's isFlag result.
        new ProgressLoading(JlzxgoInstitutionsContentActivity.this, true){
		    private Map reply;
		    @Override
		    protected void working() {
		        JlzxService jlzxservice = new JlzxService();
                // userId comes from preferences, so a user marked logged in without a stored
                // userId sends whatever getValue returns for that key.
                String result=jlzxservice.addPxjgScore(prefHelper.getValue("userId"),jlzxid,score);
		        reply = JsonParser.getInstance().getRegisterInfo(result);
		        sendMessage(jlzxservice.isFlag());
		    }
		    
		    @Override
		    protected void workSucessed() {
		    	//接收系统返回，显示评分结果
		    	if(reply != null && !reply.get("msg").equals("")){
                    Toast.makeText(JlzxgoInstitutionsContentActivity.this,
                        reply.get("msg")+"",
                        Toast.LENGTH_SHORT).show();
		    	}
		    	//重新请求，刷新界面
		    	initData();
		    }
		}.show(); 
    }
    
    /**
     * 获取招转动态内容
     */
    private void initData() {
    	//加载内容
    	new ProgressLoading(JlzxgoInstitutionsContentActivity.this, true){
		    private JlzxInfo jlzxinfo;
		    @Override
		    protected void working() {
		        JlzxService jlzxservice = new JlzxService();
                // The content load runs independently of the score load started below, and the two
                // jobs do not share state.
                String result=jlzxservice.getArticleDetail(jlzxid);
		        jlzxinfo = JsonParser.getInstance().getJlzxDetailList(result);
		        sendMessage(jlzxservice.isFlag());
		    }
		    
		    @Override
		    protected void workSucessed() {
                jlzx_goinstitutions_listitem_name.setText(jlzxinfo.getTitle());
                //设置默认图片
                jlzx_goinstitutions_listitem_userface.setImageBitmap(
                		BitmapFactory.decodeResource(getResources(),R.drawable.pic_auto));
                // Stays "" when the item has no path, so the request then goes to the bare base
                // address, and options shows pic_auto while loading and on failure.
                String m_url = "";
                //去掉图片路径的反斜杠
                if (jlzxinfo.getPath() != null&&!jlzxinfo.getPath().equals("")) {
                	// Backslashes in a stored path become slashes, e.g. up\a.jpg → up/a.jpg, so
                	// the path joins the base address as URL segments.
                	m_url = jlzxinfo.getPath().replace("\\", "/");
                }
                mLoader.displayImage(
                    "http://portal.example/" + m_url,
                    jlzx_goinstitutions_listitem_userface,options);
                //去掉图片的尺寸，加载图片浏览插件
                String contentString = jlzxinfo.getContent();
                // Fixed sizes are removed from img tags, e.g. <img src="a.png" width="300"
                // height="200"> → <img src="a.png">, which lets images lay out at their natural
                // size in the WebView.
                contentString = contentString.replaceAll("(<img[^>]*?)\\s+width\\s*=\\s*[^\\s>]+", "$1");
                contentString = contentString.replaceAll("(<img[^>]*?)\\s+height\\s*=\\s*[^\\s>]+", "$1");
                //为每一张图片添加可以点击的JS属性
                contentString = contentString.replaceAll("(<img[^>]+src=\")(\\S+)\"", "$1$2\" onClick=\"javascript:mWebViewImageListener.onImageClick('$2')\"");
                // After the previous step, <img src="a.png"> has become <img src="a.png"
                // onClick="javascript:mWebViewImageListener.onImageClick('a.png')">. The captured
                // src is passed through unchanged.
                mWebView.loadDataWithBaseURL(null, contentString, "text/html", "utf-8", null);
		    }
		}.show(); 
    	
    	//加载评分
    	new ProgressLoading(JlzxgoInstitutionsContentActivity.this, true){
		    // Holds the parsed "avgscore" and "totalcount" values that workSucessed displays.
		    private Map scoreInfo;
		    @Override
		    protected void working() {
		        JlzxService jlzxservice = new JlzxService();
                String result=jlzxservice.getScoreAndNumCount(jlzxid);
		        scoreInfo = JsonParser.getInstance().getScoreAndNumCount(result);
		        sendMessage(jlzxservice.isFlag());
		    }
		    
		    @Override
		    protected void workSucessed() {
                //设置评分框
                int avgScore = 0;
                // A missing or empty average counts as 0. That leaves all five display stars
                // cleared, which is the same result an unscored item gets.
                if(scoreInfo.get("avgscore") == null || scoreInfo.get("avgscore").equals("")){
                	avgScore=0;
                }else{
                	// The value is concatenated to a string and parsed, so it must be a whole
                	// number; for example "4" gives four stars.
                	avgScore=Integer.parseInt(scoreInfo.get("avgscore")+"");
                }
                // 重新加载时先清掉上次的星，分数变低时多出的星不再显示
                comment_pub_zone_ck1.setChecked(false);
                comment_pub_zone_ck2.setChecked(false);
                comment_pub_zone_ck3.setChecked(false);
                comment_pub_zone_ck4.setChecked(false);
                comment_pub_zone_ck5.setChecked(false);
                // Each case checks stars 1 through n. Values outside 1–5, such as 0, match no
                // case, so the stars stay cleared from the step above.
                switch (avgScore)
				{
					case 1:
						comment_pub_zone_ck1.setChecked(true);
						break;
					case 2:
						comment_pub_zone_ck1.setChecked(true);
						comment_pub_zone_ck2.setChecked(true);
						break;
					case 3:
						comment_pub_zone_ck1.setChecked(true);
						comment_pub_zone_ck2.setChecked(true);
						comment_pub_zone_ck3.setChecked(true);
						break;
					case 4:
						comment_pub_zone_ck1.setChecked(true);
						comment_pub_zone_ck2.setChecked(true);
						comment_pub_zone_ck3.setChecked(true);
						comment_pub_zone_ck4.setChecked(true);
						break;
					case 5:
						comment_pub_zone_ck1.setChecked(true);
						comment_pub_zone_ck2.setChecked(true);
						comment_pub_zone_ck3.setChecked(true);
						comment_pub_zone_ck4.setChecked(true);
						comment_pub_zone_ck5.setChecked(true);
						break;
				}
                // totalcount is shown as given, in front of the label.
                jlzx_goinstitutions_pingfen.setText(scoreInfo.get("totalcount")+"已评分");
		    }
		}.show(); 
    	

    }
    
    
    /**
     * Keeps the input row cumulative, like a star rating: checking box n writes boxes 1..n as
     * checked and the rest as unchecked, and unchecking a box writes all five as unchecked.
     */
    class MyOnCheckedChangeListener implements CheckBox.OnCheckedChangeListener{
		@Override
		public void onCheckedChanged(CompoundButton view,
		        boolean isChecked) {
			// setChecked calls this same listener whenever a box actually changes state, so the
			// writes in each case re-enter onCheckedChanged for the other boxes. Keep that in mind
			// when changing the order of these calls.
			switch (view.getId())
				{
					case R.id.comment_pub_zone1:
						// Box 1 only reacts when it is unchecked. Checking it changes no other
						// box.
						if(isChecked==false){
							comment_pub_zone1.setChecked(false);
							comment_pub_zone2.setChecked(false);
							comment_pub_zone3.setChecked(false);
							comment_pub_zone4.setChecked(false);
							comment_pub_zone5.setChecked(false);
						}
						break;
					case R.id.comment_pub_zone2:
						if(isChecked==true){
							comment_pub_zone1.setChecked(true);
							comment_pub_zone2.setChecked(true);
							comment_pub_zone3.setChecked(false);
							comment_pub_zone4.setChecked(false);
							comment_pub_zone5.setChecked(false);
						}else{
							comment_pub_zone1.setChecked(false);
							comment_pub_zone2.setChecked(false);
							comment_pub_zone3.setChecked(false);
							comment_pub_zone4.setChecked(false);
							comment_pub_zone5.setChecked(false);
						}
						break;
					case R.id.comment_pub_zone3:
						if(isChecked==true){
							comment_pub_zone1.setChecked(true);
							comment_pub_zone2.setChecked(true);
							comment_pub_zone3.setChecked(true);
							comment_pub_zone4.setChecked(false);
							comment_pub_zone5.setChecked(false);
						}else{
							comment_pub_zone1.setChecked(false);
							comment_pub_zone2.setChecked(false);
							comment_pub_zone3.setChecked(false);
							comment_pub_zone4.setChecked(false);
							comment_pub_zone5.setChecked(false);
						}
						break;
					case R.id.comment_pub_zone4:
						if(isChecked==true){
							comment_pub_zone1.setChecked(true);
							comment_pub_zone2.setChecked(true);
							comment_pub_zone3.setChecked(true);
							comment_pub_zone4.setChecked(true);
							comment_pub_zone5.setChecked(false);
						}else{
							comment_pub_zone1.setChecked(false);
							comment_pub_zone2.setChecked(false);
							comment_pub_zone3.setChecked(false);
							comment_pub_zone4.setChecked(false);
							comment_pub_zone5.setChecked(false);
						}
						break;
					case R.id.comment_pub_zone5:
						if(isChecked==true){
							comment_pub_zone1.setChecked(true);
							comment_pub_zone2.setChecked(true);
							comment_pub_zone3.setChecked(true);
							comment_pub_zone4.setChecked(true);
							comment_pub_zone5.setChecked(true);
						}else{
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
