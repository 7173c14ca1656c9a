/*
 * Wraps station-related remote operations, each as one method that turns its String arguments into
 * positional parameters and forwards them through RequestWebServiceTool. Every method creates a
 * fresh tool and fills a TreeMap keyed arg0, arg1 and so on in the order the operation expects. It
 * then calls request with the operation name, copies the tool's flag into this object's field and
 * returns the tool's result string. The flag is the only state shared between calls, so it
 * describes just the most recent request made through this instance.
 */
package com.galberel.webservice;

import com.galberel.util.RequestWebServiceTool;

import java.util.Map;
import java.util.TreeMap;

public class PositionService {
	/**
	 * Holds the flag the tool reported for the last request; every request method overwrites it,
	 * so read it through isFlag right after the call whose outcome you need.
	 */
	@SuppressWarnings("unused")
	private boolean flag;
	public String shakeStation(String pointX, String pointY, String regionno,
			String curpageno){
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		// A TreeMap iterates its keys in string order, which for arg0 to arg9 matches argument
		// position; a key such as arg10 would sort between arg1 and arg2.
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", pointX);
		map.put("arg1", pointY);
		map.put("arg2", regionno);
		map.put("arg3", curpageno);
		requestTool.request("shakeStation", map);
		// The flag is taken from the same tool instance whose result is returned, so the two
		// always describe one request.
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	public String searchStationList(String region_no,String datestr,String keywords,String constantCoditions,String count,String maxStationNo)
	{
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", region_no);
		map.put("arg1", datestr);
		map.put("arg2", keywords);
		map.put("arg3", constantCoditions);
		map.put("arg4", count);
		map.put("arg5", maxStationNo);
		requestTool.request("searchStationList", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	public String searchStation(String jobcontent,String keywords,String regionno,String tradeno,String jobtype,String curpageno){
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", jobcontent);
		map.put("arg1", keywords);
		map.put("arg2", regionno);
		map.put("arg3", tradeno);
		map.put("arg4", jobtype);
		map.put("arg5", curpageno);
		requestTool.request("searchStation", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	public String stationDetail(String station_no,String userno){
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", station_no);
		map.put("arg1", userno);
		requestTool.request("stationDetail", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	public String applyStation(String user_name,String pwd, String station_no_list){
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", user_name);
		map.put("arg1", pwd);
		map.put("arg2", station_no_list);
		requestTool.request("applyStation", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	public String collectStation(String user_name,String pwd, String station_no_list){
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", user_name);
		map.put("arg1", pwd);
		map.put("arg2", station_no_list);
		requestTool.request("collectStation", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	public String delcollectStation(String userno,String station_no){
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", userno);
		map.put("arg1", station_no);
		requestTool.request("delcollectStation", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	public String getDeliverHistoryList(String userno,String pageCount,String pageNo){
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		// Slot order differs from the parameter order: pageCount goes first as arg0, pageNo second
		// as arg1, and userno last as arg2.
		map.put("arg0", pageCount);
		map.put("arg1", pageNo);
		map.put("arg2", userno);
		requestTool.request("getDeliverHistoryList", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	public String getCollectHistoryList(String user_name, String pwd,String count,String maxId)
	{
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", user_name);
		map.put("arg1", pwd);
		map.put("arg2", count);
		map.put("arg3", maxId);
		requestTool.request("getCollectHistoryList", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	public boolean isFlag() {
		return flag;
	}
	/**
	 * A value set here lasts only until the next request method on this instance overwrites it.
	 */
	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
