/*
 * Lets a logged-in user send a question to a chosen delegate. initData loads the delegate list in
 * the background behind a progress dialog. If the intent carries "jlzxid", the matching delegate
 * is preselected and the picker is locked. The picker dialog writes the chosen id into targetid.
 * OnViewClick checks the login, the delegate and the two required fields, copies the field text
 * into instance fields, and refreshData posts them with the stored userId, closing the screen when
 * isFlag is true.
 */
package com.galberel.zsclient;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberel.bean.HrpartiersInfo;
import com.galberel.util.Constant;
import com.galberel.util.JsonParser;
import com.galberel.util.PreferencesHelper;
import com.galberel.webservice.JlzxService;

import java.util.ArrayList;
import java.util.List;

public class AskQuestionsActiity extends BaseActivity {
	private EditText et_basic_situation;// 基本情况
	private EditText et_content;// 内容
	private EditText et_suggestions_and_comments;// 建议和意见
	PreferencesHelper prefHelper;
	private LinearLayout ly_industry_category;
	/**
	 * Filled by the background load in initData and read on the UI thread by the picker and by the
	 * preselect step.
	 */
	private ArrayList<HrpartiersInfo> delegateList = new ArrayList<HrpartiersInfo>();
	private TextView tv_select_delegates;
	/**
	 * Stays null until a delegate is picked or preselected, and OnViewClick refuses to send while
	 * it is null.
	 */
	private String targetid = null;
	private String baseinfo;
	private String content;
	private String jyyj;
	private String hrpartiersid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyfw_ask_questions_activity);
		initTitleBar();
		setTitleBackButton();
		setTitleRightButton("提交");
		ShowTitleRightButton();
		setTitle("我要提问");
		prefHelper = new PreferencesHelper(this);
		initView();
		initData();
	}
	
	private void initView() {
		ly_industry_category = (LinearLayout) findViewById(R.id.ly_industry_category);
		tv_select_delegates = (TextView) findViewById(R.id.tv_select_delegates);
		et_basic_situation = (EditText) findViewById(R.id.et_basic_situation);
		et_content = (EditText) findViewById(R.id.et_content);
		et_suggestions_and_comments = (EditText) findViewById(R.id.et_suggestions_and_comments);

		ly_industry_category.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				List<String> delegateNames = new ArrayList<String>();
				for (HrpartiersInfo hrinfo : delegateList) {
					delegateNames.add(hrinfo.getName());
				}
				String[] result = delegateNames.toArray(new String[0]);
				AlertDialog dialog = new AlertDialog.Builder(AskQuestionsActiity.this)
						.setTitle("选择党代表")
						.setItems(result,new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// which is the row index in the names array, which was built in
								// delegateList order, so it picks the same delegate.
								HrpartiersInfo hrpartiersinfo = delegateList.get(which);
								tv_select_delegates.setText(hrpartiersinfo.getName());
								targetid = hrpartiersinfo.getId();
							}
						}).create();
				dialog.show();
			}
		});
	}
	
	public void initData() {
		// When present and non-empty, this extra is a delegate id that fixes the recipient.
		hrpartiersid = this.getIntent().getStringExtra("jlzxid");
        new AsyncTask<Void, Void, Void>() {
            private ProgressDialog progressDlg;
            private boolean isTips = true;
            
			@Override
			protected Void doInBackground(Void... params) {
					JlzxService jlzxservice = new JlzxService();
					String result = jlzxservice.getHrPartiersList();
					List<HrpartiersInfo> tmpList = JsonParser.getInstance().getHrpartiersInfoList(result);
					 if (tmpList != null && tmpList.size() > 0) {
						 // Inserted at the front; on the first load the list is empty, so the
						 // server order is kept.
						 delegateList.addAll(0,tmpList);
						 // Clearing tmpList does not affect delegateList, because addAll copied
						 // the elements.
						 tmpList.clear();
	            } 
				return null;
			}

            @Override
            protected void onPostExecute(Void result) {
                if (progressDlg != null) {
                    progressDlg.dismiss();
                }
                // If no delegate has this id, no name is shown, but targetid is still set to it
                // and the picker is still locked.
                if (hrpartiersid != null && !hrpartiersid.equals("")) {
                	for(HrpartiersInfo hrpartiersinfo : delegateList)
        			{
        				if(hrpartiersinfo.getId().equals(hrpartiersid))
        				{
        					tv_select_delegates.setText(hrpartiersinfo.getName());
        					break;
        				}
        			}
                	targetid = hrpartiersid;
                	ly_industry_category.setEnabled(false);
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (isTips) {
                    progressDlg = new ProgressDialog(AskQuestionsActiity.this);
                    progressDlg.setMessage(getResources().getString(
                            R.string.loading_message));
                    // Not cancelable, so it stays up until onPostExecute dismisses it; the same
                    // holds for the dialog in refreshData.
                    progressDlg.setCancelable(false);
                    progressDlg.show();
                }
            }
        }.execute();
	}

	
	@Override
	protected void OnViewClick(View v) {
		String tmpHasLogin = prefHelper.getValue("hasLogin");
		// A missing, empty or "0" hasLogin value counts as logged out and opens the login screen
		// instead of sending.
		if (tmpHasLogin == null || tmpHasLogin.equals("") || tmpHasLogin.equals("0")){
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
		}
		else{
				if(targetid == null){
					Toast.makeText(this, "你选择党代表", Toast.LENGTH_SHORT).show();
				}else{
					// The text is copied into fields here because refreshData's background task
					// reads baseinfo, content and jyyj from them, so this must happen before
					// refreshData runs.
					baseinfo = et_basic_situation.getText().toString();
					content = et_content.getText().toString();
					// Suggestions are optional; only the basic situation and the content are
					// checked for empty.
					jyyj = et_suggestions_and_comments.getText().toString();
					if(baseinfo==null || baseinfo.equals("")){
						Toast.makeText(getApplicationContext(), "基本情况不能为空！", Toast.LENGTH_SHORT).show();
					}else{
						if(content==null || content.equals("")){
							Toast.makeText(getApplicationContext(), "内容不能为空！", Toast.LENGTH_SHORT).show();
						}else{
							refreshData();
						}
					}
				}
		}
	}

	public void refreshData() {
        new AsyncTask<Void, Void, Void>() {
            private ProgressDialog progressDlg;
            private boolean isTips = true;
            private String msg;
            private boolean sent;
            
			@Override
			protected Void doInBackground(Void... params) {
					JlzxService jlzxservice = new JlzxService();
					// userId comes from preferences, while the login check in OnViewClick tests
					// only hasLogin.
					String result = jlzxservice.addHrPartiersQAndA(prefHelper.getValue("userId"), baseinfo, content, jyyj, targetid);
					sent = jlzxservice.isFlag();
					// The reply is parsed with userRegister, and the result is the message toasted
					// when sent is true.
					msg = JsonParser.getInstance().userRegister(result);
				return null;
			}

            @Override
            protected void onPostExecute(Void result) {
                if (progressDlg != null) {
                    progressDlg.dismiss();
                }
                Toast.makeText(AskQuestionsActiity.this, sent ? msg : Constant.LOADED_FAILED, Toast.LENGTH_SHORT).show();
                // Result code 222 is set and the screen closes after any response. When no
                // response came back the screen stays, with what was typed, to submit again.
                if (sent) {
                    setResult(222);
                    finish();
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (isTips) {
                    progressDlg = new ProgressDialog(AskQuestionsActiity.this);
                    progressDlg.setMessage(getResources().getString(
                            R.string.loading_message));
                    progressDlg.setCancelable(false);
                    progressDlg.show();
                }
            }
        }.execute();
	}
}
