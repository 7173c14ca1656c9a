/*
 * Edits the job-intention part of one resume and saves it to the server and to the local database.
 * onCreate reads user_no and resume_pkid from the launching Intent. initData then loads the stored
 * resume and turns each stored code into a label through the dictionary DAOs. Each row opens a
 * picker dialog that updates three things together: the label, the matching code field and
 * localResume. The title-bar button runs updateResume. It sends the current codes and the
 * evaluation text through ResumeService, and on success writes localResume back to the local
 * database and toasts the server's message.
 */
package com.galberel.zsclient;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberel.adapter.AdvisoryItemAdapter;
import com.galberel.bean.ConstantDic;
import com.galberel.bean.EntryTime;
import com.galberel.bean.Region;
import com.galberel.bean.Resume;
import com.galberel.db.AdvisoryInfoDao;
import com.galberel.db.ConstantDicDao;
import com.galberel.db.EntryTimeDao;
import com.galberel.db.RegionDao;
import com.galberel.db.ResumeDao;
import com.galberel.util.JsonParser;
import com.galberel.util.ProgressLoading;
import com.galberel.webservice.ResumeService;

import java.util.ArrayList;
import java.util.List;

public class JobIntentActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView tv_salary, tv_entrytime, tv_workplace, tv_workstation, tv_self_evaluation;
	private RelativeLayout rl_workplace, rl_workstation, rl_salary, rl_entrytime;
	/** 标题右侧按钮 */
	private Button title_right_btn;
	private ResumeDao resumeDao;
	/**
	 * workplace, workstation, salary and entrytime hold dictionary ids, not display names. They
	 * are filled first from the stored resume and then by each picker, and they are the values
	 * updateResume sends.
	 */
	private String resume_pkid = "", workplace, workstation, salary, entrytime,
		user_no = "", self_evaluation;
	/**
	 * After initData this is never null: it is either the stored row or a fresh Resume, so the
	 * picker callbacks and updateResume can always call its setters.
	 */
	private Resume localResume = null;
	protected AdvisoryItemAdapter adapter;
	AdvisoryInfoDao advisoryInfoDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_intention);
		Intent intent = getIntent();
		user_no = intent.getStringExtra("user_no");
		resume_pkid = intent.getStringExtra("resume_pkid");
		initView();
		initData();
	}
	
	private void initView() {
		initTitleBar();
		setTitleBackButton();
		setTitle("求职意向");
		rl_workplace = (RelativeLayout) findViewById(R.id.rl_workplace);
		rl_workstation = (RelativeLayout) findViewById(R.id.rl_workstation);
		rl_salary = (RelativeLayout) findViewById(R.id.rl_salary);
		rl_entrytime = (RelativeLayout) findViewById(R.id.rl_entrytime);
		title_right_btn = (Button) findViewById(R.id.title_right_btn);
		title_right_btn.setOnClickListener(this);
		
		tv_salary = (TextView) findViewById(R.id.tv_salary);
		tv_entrytime = (TextView) findViewById(R.id.tv_entrytime);
		rl_workplace.setOnClickListener(this);
		rl_workstation.setOnClickListener(this);
		rl_salary.setOnClickListener(this);
		rl_entrytime.setOnClickListener(this);

		tv_workplace = (TextView) findViewById(R.id.tv_workplace);
		tv_workstation = (TextView) findViewById(R.id.tv_workstation);
		tv_self_evaluation = (TextView) findViewById(R.id.tv_self_evaluation);
	}
	
	private void initData(){
		resumeDao = new ResumeDao(JobIntentActivity.this);
		// If no row matches resume_pkid, none of the labels are filled and the else branch
		// supplies an empty Resume.
		localResume = resumeDao.query(resume_pkid);
		if(localResume != null){
			self_evaluation = localResume.getEvaluation();
			tv_self_evaluation.setText(self_evaluation);
			salary = localResume.getSalary();
			ConstantDicDao constantDicDao=new ConstantDicDao(JobIntentActivity.this);
			// A stored code with no dictionary match leaves its label as the layout default, but
			// the code itself is still kept and later sent.
			ConstantDic constantDic = constantDicDao.querySalary(salary);
			if(constantDic != null){
				tv_salary.setText(constantDic.getItem_name());
			}
			entrytime =  localResume.getEntryTime();
			EntryTimeDao timeDao=new EntryTimeDao(JobIntentActivity.this);
			EntryTime entrytimeModel=timeDao.queryById(entrytime);
			if(entrytimeModel != null){
				tv_entrytime.setText(entrytimeModel.getTimeName());
			}
			workplace = localResume.getWorkPlace();
			RegionDao daoRegion=new RegionDao(this);
			Region regionModel = daoRegion.query(workplace);
			if(regionModel != null){
				tv_workplace.setText(regionModel.getCity_name());
			}
			workstation = localResume.getWorkStation();
			// The same ConstantDicDao answers both salary and position lookups, through different
			// query methods.
			ConstantDic stationModel = constantDicDao.queryPosition(workstation);
			if(stationModel != null){
				tv_workstation.setText(stationModel.getItem_name());
			}
		}else{
			localResume = new Resume();
		}
		
	}

	@Override
	public void onClick(View v) {
		// The base class sees every click first; the switch below then handles only this screen's
		// rows and the save button.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_right_btn:
			updateResume();
			break;
		case R.id.rl_entrytime:
			selectEntrytime();
			break;
		case R.id.rl_workplace:
			selectWorkplace();
			break;
		case R.id.rl_workstation:
			selectWorkstation();
			break;
		case R.id.rl_salary:
			selectSalary();
			break;
		default:
			break;
		}

	}

	private void selectWorkplace() {
		RegionDao dao=new RegionDao(this);
		final List<Region> regionlist=dao.queryAllCitys();
		List<String> nameList=new ArrayList<String>();
		for(Region region:regionlist){
			// nameList is built in regionlist order, so the dialog index maps straight back. For
			// example, picking the third row gives regionlist.get(2).
			nameList.add(region.getCity_name());
		}
		String [] regionarray=nameList.toArray(new String[0]);
		AlertDialog dialog=new AlertDialog.Builder(this).setTitle("选择工作地点").setItems(regionarray, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Region region=regionlist.get(which);
				String cityname=region.getCity_name();
				tv_workplace.setText(cityname);
				// The label shows the city name, while the code that is stored and sent is the
				// city id.
				workplace = region.getCity_id();
				localResume.setWorkPlace(workplace);
			}
		}).create();
		dialog.show();
	}

	private void selectWorkstation() {
		ConstantDicDao dao=new ConstantDicDao(this);
		final List<ConstantDic> stationlist=dao.queryAllPositionCategory();
		List<String> nameList=new ArrayList<String>();
		for(ConstantDic station:stationlist){
			nameList.add(station.getItem_name());
		}
		String [] array=nameList.toArray(new String[0]);
		AlertDialog dialog=new AlertDialog.Builder(this).setTitle("选择岗位").setItems(array, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ConstantDic station=stationlist.get(which);
				String stationName=station.getItem_name();
				tv_workstation.setText(stationName);
				workstation = station.getItem_id();
				localResume.setWorkStation(workstation);
			}
		}).create();
		dialog.show();
	}

	private void selectSalary() {
		ConstantDicDao constantDicDao=new ConstantDicDao(this);
		// Salary options are the dictionary rows in group FPay; item_name is shown and item_id is
		// stored.
		String sql="SELECT * FROM hr_constant_dic where group_id='FPay'";
		final List<ConstantDic> salarylist=constantDicDao.queryList(sql);
		List<String> nameList=new ArrayList<String>();
		for(ConstantDic salary:salarylist){
			nameList.add(salary.getItem_name());
		}
		String [] array=nameList.toArray(new String[0]);
		AlertDialog dialog=new AlertDialog.Builder(this).setTitle("选择待遇要求").setItems(array, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ConstantDic salaryDic=salarylist.get(which);
				tv_salary.setText(salaryDic.getItem_name());
				salary = salaryDic.getItem_id();
				localResume.setSalary(salary);
			}
		}).create();
		dialog.show();
		
	}

	private void selectEntrytime() {
		ConstantDicDao constantDicDao=new ConstantDicDao(this);
		final List<EntryTime> timelist=constantDicDao.queryEntryTime();
		List<String> nameList=new ArrayList<String>();
		for(EntryTime time:timelist){
			nameList.add(time.getTimeName());
		}
		String [] array=nameList.toArray(new String[0]);
		AlertDialog dialog=new AlertDialog.Builder(this).setTitle("选择待到岗时间").setItems(array, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				EntryTime time=timelist.get(which);
				// The id goes into both the field and localResume, so the upload and the later
				// local save agree.
				entrytime = time.getTimeId();
				tv_entrytime.setText(time.getTimeName());
				localResume.setEntryTime(time.getTimeId());				
			}
		}).create();
		dialog.show();
	}

	private void updateResume() {
		// The evaluation is read from its TextView only at save time, not kept in sync as it
		// changes.
		self_evaluation = tv_self_evaluation.getText().toString();
		localResume.setEvaluation(self_evaluation);
		new ProgressLoading(JobIntentActivity.this, true){
			// 声明任务结果
			private String msg;
			@Override
			protected void working() {
				//开始任务
				ResumeService service = new ResumeService();
				// Fields the user never picked keep the stored resume's values, or stay null when
				// there was no stored resume, and are passed as they stand.
				String result = service.updateJobResume(resume_pkid, user_no, workplace, 
						workstation, salary, entrytime, self_evaluation);
				// msg is the parsed reply text; it is shown in the toast once the work has
				// succeeded.
				msg = JsonParser.getInstance().updateResume(result);
				sendMessage(service.isFlag());
			}
			@Override
			protected void workSucessed() {
				//工作完成，进行UI初始化
				localResume.setEvaluation(self_evaluation);
				// The local row is only updated in workSucessed, after the service call, so the
				// local copy follows what was sent.
				resumeDao.update(localResume);
				Toast.makeText(JobIntentActivity.this, msg,
						Toast.LENGTH_LONG).show();
			}
		}.show();
	}
}
