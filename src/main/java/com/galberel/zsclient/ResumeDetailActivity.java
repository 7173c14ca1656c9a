/*
 * Shows one stored resume read-only: the resume key from the launching intent selects a row
 * through ResumeDao, its fields fill the text views, and region and dictionary lookups then
 * overwrite coded fields with their display names. onCreate must run initView before initData,
 * because initData writes into the views that initView finds. The head image starts as the bundled
 * default and is then requested asynchronously through Universal Image Loader with the shared
 * display options.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberel.bean.ConstantDic;
import com.galberel.bean.EntryTime;
import com.galberel.bean.Region;
import com.galberel.bean.Resume;
import com.galberel.db.ConstantDicDao;
import com.galberel.db.EntryTimeDao;
import com.galberel.db.RegionDao;
import com.galberel.db.ResumeDao;
import com.galberel.util.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ResumeDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private ResumeDao resumeDao;
	private ConstantDicDao constantDicDao;

	private TextView tv_name;
	private TextView tv_Mobile;
	private TextView tv_Mail;
	private TextView tv_Location;
	private TextView tv_WorkPlace;
	private TextView tv_WorkStation;
	private TextView tv_Salary;
	private TextView tv_EntryTime;
	private TextView tv_Evaluation;
	private TextView tv_education;
	private TextView tv_workexp;

	private ImageView iv_headimg;
	private String resume_pkid = "";
	private String user_no = "";
	private Resume localResume = null;
	private ImageLoader mLoader;

	/**
	 * Shared image options: the default head drawable stands in while loading, for an empty URI
	 * and on failure, and results are cached in memory and on disk with EXIF orientation honoured.
	 */
	DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content and
		// throws otherwise, so this call cannot move below it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_resume_detail);
		mLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.head_img)
				.showImageForEmptyUri(R.drawable.head_img)
				.showImageOnFail(R.drawable.head_img).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();
		initView();
		initData();
	}

	private void initView() {
		initTitleBar();
		setTitle("简历预览");
		setTitleBackButton();
		tv_name = ((TextView) findViewById(R.id.tv_name));
		tv_Mobile = ((TextView) findViewById(R.id.tv_Mobile));
		tv_Mail = ((TextView) findViewById(R.id.tv_Mail));
		tv_Location = ((TextView) findViewById(R.id.tv_Location));
		tv_WorkPlace = ((TextView) findViewById(R.id.tv_WorkPlace));
		tv_WorkStation = ((TextView) findViewById(R.id.tv_WorkStation));
		tv_Salary = ((TextView) findViewById(R.id.tv_Salary));
		tv_EntryTime = ((TextView) findViewById(R.id.tv_EntryTime));
		tv_Evaluation = ((TextView) findViewById(R.id.tv_Evaluation));
		tv_education = (TextView)  findViewById(R.id.tv_education);
		tv_workexp = (TextView)  findViewById(R.id.tv_workexp);
		iv_headimg = ((ImageView) findViewById(R.id.iv_headimg));
	}

	private void initData() {
		Intent it = getIntent();
		user_no = it.getStringExtra("user_no");
		resume_pkid = it.getStringExtra("resume_pkid");
		constantDicDao = new ConstantDicDao(this);
		resumeDao = new ResumeDao(this);
		// When no row matches, the whole block is skipped and every view keeps its layout default.
		localResume = resumeDao.query(resume_pkid);
		if (localResume != null) {
			tv_name.setText(localResume.getName());
			tv_Mobile.setText(localResume.getMobile());
			tv_Mail.setText(localResume.getMail());
			tv_Location.setText(localResume.getLocation());
			// Work place and work station first show the raw stored values. The lookups below
			// replace them only when a matching entry exists, so an unknown code stays visible as
			// is.
			tv_WorkPlace.setText(localResume.getWorkPlace());
			tv_WorkStation.setText(localResume.getWorkStation());
			tv_Evaluation.setText(localResume.getEvaluation());
			tv_workexp.setText(localResume.getWorkExp());
			tv_education.setText(localResume.getEducation());
			Region regionModel = new RegionDao(this)
					.query(localResume.getWorkPlace());
			if (regionModel != null) {
				tv_WorkPlace.setText(regionModel.getCity_name());
			}

			ConstantDic positionModel = constantDicDao
					.queryPosition(localResume.getWorkStation());
			if (positionModel != null) {
				tv_WorkStation.setText(positionModel.getItem_name());
			}

			// Salary and entry time have no raw fallback: their views are written only when the
			// lookup finds a name.
			ConstantDic salaryModel = constantDicDao
					.querySalary(localResume.getSalary());
			if (salaryModel != null) {
				tv_Salary.setText(salaryModel.getItem_name());
			}

			EntryTime entryTimeModel = new EntryTimeDao(this)
					.queryById(localResume.getEntryTime());
			if (entryTimeModel != null) {
				tv_EntryTime.setText(entryTimeModel.getTimeName());
			}
			// The default image is set synchronously so that something shows before the
			// asynchronous load below completes or fails.
			iv_headimg.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.head_img));
			String m_url = "";
			// Backslash separators become forward slashes for the URL, so a path such as
			// upload\img\1.jpg becomes upload/img/1.jpg before it is appended to
			// Constant.HEADPATH.
			if (localResume.getPath() != null && !localResume.getPath().equals("")) {
				m_url = localResume.getPath().replace("\\", "/");
			}
			mLoader.displayImage(
					Constant.HEADPATH + m_url, iv_headimg, options);
		}
	}
}
