/*
 * Shows the signed-in user's home screen. onCreate builds the shared avatar loader options, makes
 * this activity the click listener for the menu rows, and loads the user named by the intent's
 * user_no. The load runs through ProgressLoading: its working step fetches and parses the user,
 * and its workSucessed step writes the counts, name, email and avatar into the views. onResume
 * repeats the load. Each menu click opens another screen and passes along ids read from
 * PreferencesHelper where the target needs one.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberel.bean.User;
import com.galberel.util.Constant;
import com.galberel.util.JsonParser;
import com.galberel.util.PreferencesHelper;
import com.galberel.util.ProgressLoading;
import com.galberel.webservice.UserService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

public class UserCenterActivity extends BaseActivity {
	private PreferencesHelper helper;
	DisplayImageOptions options;
	private View ly_my_resume;
	private TextView tv_see_email,tv_apply_position,tv_collect_position,tv_resume_titleinfo;
	private ImageView iv_headimg;
	User user;
	private ImageLoader mLoader;
	private ImageView iv_register;
	private EditText et_userName, et_password, et_name, et_repword, et_phone,et_realname,
			et_address, et_sex;
	private TextView tv_select_sex;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_center);
		mLoader=ImageLoader.getInstance();
		options= new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.head_img)//设置图片加载过程中显示的图片
		.showImageForEmptyUri(R.drawable.head_img)//设置Uri为空时显示的图片
		.showImageOnFail(R.drawable.head_img)//设置加载失败时显示的图片
		.cacheInMemory(true)//在内存中缓存当前图片
		.cacheOnDisk(true)//在硬盘上缓存当前图片
		.considerExifParams(true)//加载图片时，考虑Exif参数
		.build();//创建DisplayImageOptions对象
		initView();
		initData();
	}
	private void initView() {
		initTitleBar();
		setTitle("我的地盘");
		setTitleBackButton();
		helper = new PreferencesHelper(this);
		tv_resume_titleinfo = (TextView) findViewById(R.id.tv_resume_titleinfo);
		tv_collect_position=(TextView) findViewById(R.id.tv_collect_position);
		tv_apply_position=(TextView) findViewById(R.id.tv_apply_position);
		iv_headimg = (ImageView) findViewById(R.id.iv_headimg);
		tv_see_email = (TextView) findViewById(R.id.tv_see_email);
		ly_my_resume = findViewById(R.id.ly_my_resume);
		// The listener for each row is the activity itself, and OnViewClick below matches these
		// view ids.
		ly_my_resume.setOnClickListener(this);
		View ll_my_custom=findViewById(R.id.ll_my_custom);
		ll_my_custom.setOnClickListener(this);
		View ll_custom_position=findViewById(R.id.ll_custom_position);
		ll_custom_position.setOnClickListener(this);
		View ll_party_jiefang=findViewById(R.id.ll_party_jiefang);
		ll_party_jiefang.setOnClickListener(this);
		View ll_i_notice=findViewById(R.id.ll_i_notice);
		ll_i_notice.setOnClickListener(this);
		View ly_collect_position=findViewById(R.id.ly_collect_position);
		ly_collect_position.setOnClickListener(this);
		View ly_apply_position=findViewById(R.id.ly_apply_position);
		ly_apply_position.setOnClickListener(this);
		View ll_remote_interview=findViewById(R.id.ll_remote_interview);
		ll_remote_interview.setOnClickListener(this);
		findViewById(R.id.bt_set_up_the).setOnClickListener(this);
	}

	private void initData() {
		// user_no comes from the launching intent, while the click handlers below read userId from
		// preferences instead.
		final String user_no = getIntent().getStringExtra("user_no");
		new ProgressLoading(this, false) {
			// Holds the parsed response between working and workSucessed, which reads the status,
			// the two counts and the user from it.
			private Map map;

			protected void working() {
				UserService userService = new UserService();
				String result = userService.getUserById(user_no);
				map = JsonParser.getInstance()
						.getUserById(result);
				// ProgressLoading receives the service's flag here, and map is already filled
				// before this call.
				sendMessage(userService.isFlag());
			}

			protected void workSucessed() {
				// Only status "1" updates the views; any other status leaves the previous text and
				// image in place.
				if("1".equals(map.get("status"))){
					tv_collect_position.setText(map.get("delivercount").toString());
					tv_apply_position.setText(map.get("collectcount").toString());
					user=(User)map.get("user");
					tv_resume_titleinfo.setText(user.getUser_name());
					tv_see_email.setText(user.getEmail());
					
					// Resets the avatar to the default before the image loader's asynchronous
					// load, so a previous image does not stay on screen while the new one loads.
					iv_headimg.setImageBitmap(BitmapFactory.decodeResource(getResources(),
							R.drawable.head_img));
					String m_url="";
					
					// Backslashes in the stored path become forward slashes for the URL, so a path
					// a\b.png is requested as HEADPATH plus a/b.png. A null or empty path leaves
					// m_url empty, the request is HEADPATH alone, and a failed load falls back to
					// head_img through options.
					if(user.getPath() != null && !user.getPath().equals(""))
					{
						m_url = user.getPath().replace("\\","/");
					}
					mLoader.displayImage(Constant.HEADPATH + m_url, iv_headimg,
							options);
					
				}
			}
		}.show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every return to the screen, including right after onCreate, so counts changed
		// in the screens opened from here show up when the user comes back.
		initData();
	}
    
	@Override
	protected void OnViewClick(View v) {
		super.OnViewClick(v);
		if (v.getId() == R.id.ly_my_resume) {
			Intent intent = new Intent(this, MyResumeActivity2.class);
			// The resume screen gets the id saved in preferences under userId, not the user_no
			// this screen was started with.
			intent.putExtra("user_no", helper.getValue("userId").toString());
			startActivity(intent);
			
		}else if(v.getId() ==  R.id.ly_collect_position){//申请过的职位
			Intent intent = new Intent(this, PositionApplyListActivity.class);
			startActivity(intent);
			
		}else if(v.getId() ==  R.id.ly_apply_position){//我的收藏职位
			Intent intent = new Intent(this, PositionCollectListActivity.class);
			startActivity(intent);
			
		}else if(v.getId() ==  R.id.ll_my_custom){
			Intent intent = new Intent(this, CustomPositionActivity.class);
			startActivity(intent);
		}else if(v.getId() ==  R.id.ll_custom_position){//我的专属顾问
			Intent intent = new Intent(this, MyCustomActivity.class);
			startActivity(intent);
		}else if(v.getId() ==  R.id.ll_party_jiefang){//党员解放
			Intent intent = new Intent(this, PartyJieFangActivity.class);
			startActivity(intent);
		}else if(v.getId() ==  R.id.ll_i_notice){//我关注的公告
			Intent intent = new Intent(this, MyNoticeActivity.class);
			startActivity(intent);
		}else if(v.getId() ==  R.id.ll_remote_interview){
			Intent intent = new Intent(this, RemoteInterviewActivity.class);
			intent.putExtra("user_no", helper.getValue("userId").toString());
			startActivity(intent);
		}else if(v.getId()==R.id.bt_set_up_the){//点击修改密码按钮
			Intent intent = new Intent(this, UpdatePassWordActivity.class);
			// The password screen is keyed by the saved userName.
			intent.putExtra("userName", helper.getValue("userName").toString());
			startActivity(intent);
		}
	}
}
