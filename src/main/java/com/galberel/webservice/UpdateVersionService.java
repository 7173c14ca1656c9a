/*
 * Queries version information from the remote service, either with no arguments or with four phone
 * details, and catches any exception so callers get null instead of an error.
 */
package com.galberel.webservice;

import com.galberel.util.RequestWebServiceTool;

import java.util.Map;
import java.util.TreeMap;

public class UpdateVersionService {
	@SuppressWarnings("unused")
	private boolean flag;

	public String getVersionInfo() {
		String result = null;
		try {
			RequestWebServiceTool requestTool = new RequestWebServiceTool();
			// A null map is passed because getVersionInfo takes no arguments.
			requestTool.request("getVersionInfo", null);
			this.flag = requestTool.isFlag();
			result = requestTool.getResult();
		} catch (Exception e) {
		}
		// Null when the request threw; if the failure happened before the flag was copied, the
		// flag keeps its earlier value.
		return result;
	}

	// 获取更新信息 根据 Sim卡
	public String getVerInfo(String simoperator, String phonenumber,
			String phonemodel, String remark) {
		String result = null;
		try {
			RequestWebServiceTool requestTool = new RequestWebServiceTool();
			Map<String, String> map = new TreeMap<String, String>();
			map.put("arg0", simoperator);
			map.put("arg1", phonenumber);
			map.put("arg2", phonemodel);
			map.put("arg3", remark);
			requestTool.request("getVerInfo", map);
			this.flag = requestTool.isFlag();
			result = requestTool.getResult();
		} catch (Exception e) {
		}
		return result;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
