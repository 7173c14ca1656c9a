/*
 * Calls the job-fair operations of the web service and returns the raw reply text. After each
 * call, flag holds whether that most recent call got a reply, so the caller can read it.
 */
package com.galberel.webservice;

import com.galberel.util.RequestWebServiceTool;

import java.util.Map;
import java.util.TreeMap;

/**
 * 招聘会
 */
public class RecruitmentService {

	private boolean flag;

	public String getJobFairList(String count, String maxId) {
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		// A TreeMap sorts its keys as strings, so the arguments go out in the order arg0, arg1.
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", count);
		map.put("arg1", maxId);
		requestTool.request("getJobFairList", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}

	public String getJobFairDetail(String jobfair_no) {
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", jobfair_no);
		requestTool.request("getJobFairDetail", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
