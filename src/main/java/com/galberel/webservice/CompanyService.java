/*
 * Wraps company web-service calls in the same way. Each call uses a fresh RequestWebServiceTool
 * and positional arguments keyed arg0, arg1 and so on, copies the tool's flag into this object and
 * returns its result string.
 */
package com.galberel.webservice;

import com.galberel.util.RequestWebServiceTool;

import java.util.Map;
import java.util.TreeMap;

public class CompanyService {

	/**
	 * Reflects only the latest call made on this instance.
	 */
	private boolean flag;

	public String companyDetail(String company_no){
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		// A TreeMap keeps its keys sorted, so arg0 to arg5 stay in argument order; keys past arg9
		// would not, since arg10 sorts before arg2.
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", company_no);
		requestTool.request("companyDetail", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}

	public String getCompanyStations(String company_no){
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", company_no);
		// Sends the same operation name as getCompnayStations below, but with only the company
		// number as arg0.
		requestTool.request("getCompnayStations", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	public String getCompanyList(String count,String maxId, String company_area,String company_trade,String company_name,String oldid){
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", count);
		map.put("arg1", maxId);
		map.put("arg2", company_area);
		map.put("arg3", company_trade);
		map.put("arg4", company_name);
		map.put("arg5", oldid);
		requestTool.request("getCompanyList", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	public String getCompnayStations(String maxId, String count,String region_no,  String station, String company_name){
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		// Here maxId goes first and count second, the reverse of getCompanyList.
		map.put("arg0", maxId);
		map.put("arg1", count);
		map.put("arg2", region_no);
		map.put("arg3", station);
		map.put("arg4", company_name);
		requestTool.request("getCompnayStations", map);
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
