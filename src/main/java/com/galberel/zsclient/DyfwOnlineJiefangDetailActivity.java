/*
 * Shows one question and, when it has been answered, its reply, for the record named by the jlzxid
 * intent extra. onCreate sets the title from the headtitle extra, binds the seven TextViews, then
 * starts a ProgressLoading. Its working step fetches and parses the record, and its workSucessed
 * step copies the fields into the views.
 */
package com.galberel.zsclient;

import android.os.Bundle;
import android.widget.TextView;

import com.galberel.bean.HrpartiersqandaInfo;
import com.galberel.util.JsonParser;
import com.galberel.util.ProgressLoading;
import com.galberel.webservice.JlzxService;

public class DyfwOnlineJiefangDetailActivity extends BaseActivity
{
	private String jlzxid;
	private TextView dyfwonlinejiefang_listitem_baseinfo;
	private TextView dyfwonlinejiefang_listitem_content;
	private TextView dyfwonlinejiefang_listitem_jyyj;
	private TextView dyfwonlinejiefang_listitem_qdate;

	private TextView dyfwonlinejiefang_listitem_targetname;
	private TextView dyfwonlinejiefang_listitem_acontent;
	private TextView dyfwonlinejiefang_listitem_adate;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyfwonlinejiefang_detailactivity);
		String headtitle = getIntent().getStringExtra("headtitle");

		initTitleBar();
		setTitleBackButton();
		setTitle(headtitle);

		initView();
		initData();
	}

	private void initView()
	{
		dyfwonlinejiefang_listitem_baseinfo = (TextView) this.findViewById(R.id.dyfwonlinejiefang_listitem_baseinfo);
		dyfwonlinejiefang_listitem_content = (TextView) this.findViewById(R.id.dyfwonlinejiefang_listitem_content);
		dyfwonlinejiefang_listitem_jyyj = (TextView) this.findViewById(R.id.dyfwonlinejiefang_listitem_jyyj);
		dyfwonlinejiefang_listitem_qdate = (TextView) this.findViewById(R.id.dyfwonlinejiefang_listitem_qdate);
		dyfwonlinejiefang_listitem_targetname = (TextView) this.findViewById(R.id.dyfwonlinejiefang_listitem_targetname);

		dyfwonlinejiefang_listitem_acontent = (TextView) this.findViewById(R.id.dyfwonlinejiefang_listitem_acontent);
		dyfwonlinejiefang_listitem_adate = (TextView) this.findViewById(R.id.dyfwonlinejiefang_listitem_adate);
	}

	private void initData()
	{
		// Read before the load starts because working passes it to getHrPartiersQAndADetail.
		jlzxid = getIntent().getStringExtra("jlzxid");
		new ProgressLoading(DyfwOnlineJiefangDetailActivity.this, true)
		{
			private HrpartiersqandaInfo hrpartiersqandainfo;

			protected void working()
			{
				JlzxService jlzxservice = new JlzxService();
				String result = jlzxservice.getHrPartiersQAndADetail(jlzxid);
				hrpartiersqandainfo = JsonParser.getInstance().getHrpartiersqandaDetailList(result);
				// Hands the service's flag to ProgressLoading; the views are filled in
				// workSucessed, not here.
				sendMessage(jlzxservice.isFlag());
			}

			protected void workSucessed()
			{
				// A null parse result leaves all seven views as laid out.
				if (hrpartiersqandainfo != null)
				{
					dyfwonlinejiefang_listitem_baseinfo.setText(hrpartiersqandainfo.getBaseinfo());
					dyfwonlinejiefang_listitem_content.setText(hrpartiersqandainfo.getContent());
					dyfwonlinejiefang_listitem_jyyj.setText(hrpartiersqandainfo.getJyyj());
					dyfwonlinejiefang_listitem_qdate.setText(hrpartiersqandainfo.getQdate());

					// An isanswer of "0" leaves the target name, answer content and answer date as
					// laid out; any other value, e.g. "1", fills them from the record.
					if (!hrpartiersqandainfo.getIsanswer().equals("0"))
					{
						dyfwonlinejiefang_listitem_targetname.setText(hrpartiersqandainfo.getTargetname());
						dyfwonlinejiefang_listitem_acontent.setText(hrpartiersqandainfo.getAcontent());
						dyfwonlinejiefang_listitem_adate.setText(hrpartiersqandainfo.getAdate());
					}

				}
			}
		}.show();
	}
}
