/*
 * Edits the work-experience text of one resume. onCreate reads user_no and resume_pkid from the
 * intent, initView sets up the title bar and save button, and initData fills the text box from the
 * locally stored resume. Saving sends the text to ResumeService through ProgressLoading and, once
 * that succeeds, updates the local copy too.
 */
package com.galberel.zsclient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galberel.bean.Resume;
import com.galberel.db.ResumeDao;
import com.galberel.util.JsonParser;
import com.galberel.util.ProgressLoading;
import com.galberel.util.SystemWarn;
import com.galberel.webservice.ResumeService;

public class WorkExpActivity extends BaseActivity implements View.OnClickListener {
	private EditText tv_workexp;
	private Resume localResume = null;
	private ResumeDao resumeDao;
	private String resume_pkid = "";
	private String user_no = "";
	private Button title_right_btn;
	/**
	 * Kept as a field so that the ProgressLoading subclass sends the same text that was checked.
	 */
	private String workexp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_workexp);
		Intent intent = getIntent();
		user_no = intent.getStringExtra("user_no");
		resume_pkid = intent.getStringExtra("resume_pkid");
		initView();
		initData();
	}

	// 初始化页面数据
	private void initData() {
		tv_workexp = (EditText) findViewById(R.id.tv_workexp);

		resumeDao = new ResumeDao(this);
		// Without a resume row for resume_pkid the field stays empty, and a save goes to the server
		// alone.
		localResume = resumeDao.query(resume_pkid);

		if (localResume != null) {
			tv_workexp.setText(localResume.getWorkExp());
		}
	}

	private void initView() {
		initTitleBar();
		setTitleBackButton();
		setTitle("工作经验");
		tv_workexp = (EditText) findViewById(R.id.tv_workexp);
		title_right_btn = (Button) findViewById(R.id.title_right_btn);
		title_right_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (title_right_btn != null && !"".equals(title_right_btn)) {
					updateResume();
				}

			}
		});
	}

	private void updateResume() {
		workexp = tv_workexp.getText().toString();
		// Empty text and text equal to the placeholder label both count as missing and get the
		// warning toast instead of a request.
		if (workexp != null && !workexp.equals("")
				&& !"添加工作经验".equals(workexp)) {
			new ProgressLoading(this, true) {
				private String msg;

				@Override
				protected void working() {
					ResumeService resumeService = new ResumeService();
					// Sends only the work-experience field for this resume and user, and the
					// parsed msg is kept for the toast.
					String result = resumeService.updateWorkExpResume(
							resume_pkid, user_no, workexp);
					msg = JsonParser.getInstance().updateResume(result);
					sendMessage(resumeService.isFlag());
				}

				@Override
				protected void workSucessed() {
					// The local cache changes only after the server call. The toast shows the
					// server's msg.
					if (localResume != null) {
						localResume.setWorkExp(workexp);
						resumeDao.update(localResume);
					}
					Toast.makeText(WorkExpActivity.this, msg,
							Toast.LENGTH_LONG).show();
				}
			}.show();
		} else {
			SystemWarn.SystemToastWarn(WorkExpActivity.this, "请输入工作经验！", null);
		}
	}
}
