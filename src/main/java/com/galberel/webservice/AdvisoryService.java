/*
 * Wraps article web-service calls. Each method creates a new RequestWebServiceTool, passes it the
 * operation name and arguments, copies the tool's flag into this object and returns the tool's
 * result string.
 */
package com.galberel.webservice;

import com.galberel.util.RequestWebServiceTool;

import java.util.Map;
import java.util.TreeMap;

public class AdvisoryService {

	/**
	 * Overwritten by every call, so read isFlag right after the call it belongs to.
	 */
	private boolean flag;

	public String getAllArticleList(){
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = null;
		// The map stays null, so this operation is sent with no argument map at all.
		requestTool.request("getAllArticleList", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	public String getArticleList(String count,String maxId,String articelTypeNo){
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", count);
		map.put("arg1", maxId);
		map.put("arg2", articelTypeNo);
		requestTool.request("getArticleList", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}

	public String getArticleDetail(String article_no){
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", article_no);
		requestTool.request("getArticleDetail", map);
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
