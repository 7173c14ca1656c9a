/*
 * Edits the education section of one resume, named by the resume_pkid and user_no intent extras.
 * initData prefills the EditText from the local copy held by ResumeDao. The title bar's right
 * button runs updateResume, which checks the text and sends it through ResumeService inside a
 * ProgressLoading. On success it writes the text into the local copy and toasts the parsed reply.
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

public class EducationActivity extends BaseActivity implements View.OnClickListener
{
	private String education;
	private Button title_right_btn;
	private EditText tv_education;

	private ResumeDao resumeDao;
	private Resume localResume = null;
	private String resume_pkid = "";//简历id
	private String user_no = "";//用户id

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_education);
		Intent intent = getIntent();
		user_no = intent.getStringExtra("user_no");
		resume_pkid = intent.getStringExtra("resume_pkid");
		initView();
		initData();
	}

	private void initData()
	{
		tv_education = (EditText) findViewById(R.id.tv_education);
		resumeDao = new ResumeDao(this);
		// Null when no local copy exists; the text then stays as laid out and workSucessed skips
		// the local update.
		localResume = resumeDao.query(resume_pkid);
		if (localResume != null)
		{
			tv_education.setText(localResume.getEducation());
		}
	}

	private void initView()
	{
		initTitleBar();
		setTitleBackButton();
		setTitle("教育培训");
		tv_education = (EditText) findViewById(R.id.tv_education);

		//右上角按钮
		title_right_btn = (Button) findViewById(R.id.title_right_btn);
		title_right_btn.setOnClickListener(new View.OnClickListener()
		{//确认按钮
			public void onClick(View arg0)
			{
				if ((title_right_btn == null) || "".equals(title_right_btn))
					return;
				updateResume();
			}
		});

	}

	private void updateResume()
	{
		// Stored in the field before ProgressLoading starts, so working sends exactly the text
		// that was checked.
		education = tv_education.getText().toString();
		// Empty text or the placeholder "添加教育培训" counts as no input and only shows a warning
		// toast.
		if (education == null || education.equals("") || "添加教育培训".equals(education))
		{
			SystemWarn.SystemToastWarn(EducationActivity.this, "请输入教育培训！", null);

		}
		else
		{
			new ProgressLoading(EducationActivity.this, true)
			{
				private String msg;

				@Override
				protected void working()
				{
					ResumeService service = new ResumeService();
					String result = service.updateEducationResume(resume_pkid, user_no, education);
					msg = JsonParser.getInstance().updateResume(result);
					sendMessage(service.isFlag());
				}

				@Override
				protected void workSucessed()
				{
					// The server update has already run; the local copy is changed only when
					// initData found one.
					if (localResume != null)
					{
						localResume.setEducation(education);
						resumeDao.update(localResume);//修改本地简历
					}
					// msg is whatever JsonParser.updateResume extracted from the server reply.
					Toast.makeText(EducationActivity.this, msg, Toast.LENGTH_LONG).show();

				}
			}.show();
		}
	}

}
