/*
 * Sends requests to a set of web-service operations for articles, scores, activities, question
 * threads, notices and subscriptions. Every method follows one pattern. It builds a TreeMap of its
 * parameters under keys arg0, arg1 and so on in parameter order, and sends the map with the
 * operation name through a new RequestWebServiceTool. It then copies the tool's flag into this
 * object and returns the raw result string. No method checks or converts its arguments, so null
 * values go into the map unchanged.
 */
package com.galberel.webservice;

import com.galberel.util.RequestWebServiceTool;

import java.util.Map;
import java.util.TreeMap;

public class JlzxService {

	/**
	 * Holds the flag of the most recent call only, so calls on a shared instance overwrite each
	 * other's status.
	 */
	private boolean flag;

	/**
	 * 求职指南
	 * */
	public String getArticleList(String count,String pageNo,String articelTypeNo){
		// Sends getArticleList with pageNo as arg1, the slot where AdvisoryService sends a maxId.
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", count);
		map.put("arg1", pageNo);
		map.put("arg2", articelTypeNo);
		requestTool.request("getArticleList", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}

	/**
	 * 求职指南详情
	 * */
	public String getArticleDetail(String articleId){
		// The article id is the only argument, as arg0.
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", articleId);
		requestTool.request("getArticleDetail", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}

	/**
	 * 添加评分
	 * */
	public String addPxjgScore(String userno,String contentid,String score){
		// User number, content id and score go in as arg0 to arg2; the score is sent as text with
		// no range check.
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", userno);
		map.put("arg1", contentid);
		map.put("arg2", score);
		requestTool.request("addPxjgScore", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	/**
	 * 课程评估
	 * @param contentid
	 * 
	 */
	public String getScoreAndNumCount(String contentid){
		// Queries by content id alone, the same value addPxjgScore sends as arg1.
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", contentid);
		requestTool.request("getScoreAndNumCount", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	/**
	 * 活动列表
	 * @param pageCount
	 * @param pageNo
	 * @param type
	 * @param kssjEnd
	 * @param kssjStart
	 * @param keywords
	 * 
	 */
	public String getXcmsActivityInfoList(String pageCount,String pageNo,String type,String keywords,String kssjStart,String kssjEnd){
		// Maps pageCount, pageNo, type, keywords, kssjStart and kssjEnd to arg0 through arg5 in
		// that order, so the start bound comes before the end bound.
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", pageCount);
		map.put("arg1", pageNo);
		map.put("arg2", type);
		map.put("arg3", keywords);
		map.put("arg4", kssjStart);
		map.put("arg5", kssjEnd);
		requestTool.request("getXcmsActivityInfoList", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	/**
	 * 活动详情
	 * @param xcmsActivityInfoId
	 * 
	 */
	
	public String getXcmsActivityInfoDetail(String xcmsActivityInfoId){
		// Takes the same id that addXcmsActivityInfoSignup sends as arg0.
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", xcmsActivityInfoId);
		requestTool.request("getXcmsActivityInfoDetail", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	/**
	 * 活动报名
	 * @param xcmsActivityInfoId
	 * @param userno 
	 * @param cardno 
	 * @param tel 
	 * @param jg 
	 * @param iscard 
	 * 
	 */
	public String addXcmsActivityInfoSignup(String xcmsActivityInfoId,String userno,String cardno ,String tel, String jg,String iscard){
		// Six fields go in as arg0 to arg5 in parameter order, with the activity id first; the
		// TreeMap keeps this order because no key goes past arg9.
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", xcmsActivityInfoId);
		map.put("arg1", userno);
		map.put("arg2", cardno);
		map.put("arg3", tel);
		map.put("arg4", jg);
		map.put("arg5", iscard);
		requestTool.request("addXcmsActivityInfoSignup", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	/**
	 * 人才市场
	 * 
	 */

	public String getHrPartiersList(){
		// Sends an empty map rather than null, unlike AdvisoryService.getAllArticleList.
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		requestTool.request("getHrPartiersList", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	/**
	 * 人才市场详情
	 * 
	 */
	public String getHrPartiersDetail(String hrPartiersId){
		// The id is the only argument, as arg0.
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", hrPartiersId);
		requestTool.request("getHrPartiersDetail", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	/**
	 * 问答专家
	 * 
	 */
	public String getHrPartiersQAndA(String pageCount,String pageNo, String userno){
		// Paged as page size, page number, then user number, the same layout getxcmsNoticeInfoList
		// uses.
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", pageCount);
		map.put("arg1", pageNo);
		map.put("arg2", userno);
		requestTool.request("getHrPartiersQAndA", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	/**
	 * 问答专家详情
	 * 
	 */

	public String getHrPartiersQAndADetail(String hrPartiersQAndAId){
		// Looks up a single entry by the id in arg0.
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", hrPartiersQAndAId);
		requestTool.request("getHrPartiersQAndADetail", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	/**
	 * 咨询专家
	 * 
	 */

	public String addHrPartiersQAndA(String userno,String baseinfo,String content,String jyyj, String targetid){
		// Five fields in parameter order, with targetid last as arg4.
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", userno);
		map.put("arg1", baseinfo);
		map.put("arg2", content);
		map.put("arg3", jyyj);
		map.put("arg4", targetid);
		requestTool.request("addHrPartiersQAndA", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	/**
	 * 添加工作咨询订阅设置
	 * 
	 */

	public String addOrUpdateHrClientuserSubscribe(String userno,String keyword,String type){
		// type is arg2 here but arg1 in getHrClientuserSubscribe, because keyword sits between the
		// user number and type.
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", userno);
		map.put("arg1", keyword);
		map.put("arg2", type);
		requestTool.request("addOrUpdateHrClientuserSubscribe", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	/**
	 * 查询订阅设置
	 * 
	 */

	public String getHrClientuserSubscribe(String userno,String type){
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", userno);
		map.put("arg1", type);
		requestTool.request("getHrClientuserSubscribe", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}

	/**
	 * 通知公告列表
	 * */
	public String getxcmsNoticeInfoList(String pageCount,String pageNo,String userno){
		// Same argument layout as getHrPartiersQAndA: page size, page number, user number.
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", pageCount);
		map.put("arg1", pageNo);
		map.put("arg2", userno);
		requestTool.request("getxcmsNoticeInfoList", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	/**
	 * 通知公告详情
	 * */
	public String getxcmsNoticeInfoDetail(String xcmsNoticeInfoId){
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", xcmsNoticeInfoId);
		requestTool.request("getxcmsNoticeInfoDetail", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	/**
	 * 订阅信息
	 * */
	public String addOrUpdateHrClientuserSubscribePxb(String userno,String keyword,String startDate,String endDate){
		// Dates are passed on as the given strings with no format check, startDate as arg2 and
		// endDate as arg3.
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", userno);
		map.put("arg1", keyword);
		map.put("arg2", startDate);
		map.put("arg3", endDate);
		requestTool.request("addOrUpdateHrClientuserSubscribePxb", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	/**
	 * 查询订阅设置
	 * */
	public String getHrClientuserSubscribePxb(String userno){
		// The query and delete calls for this subscription need only the user number.
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", userno);
		requestTool.request("getHrClientuserSubscribePxb", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	/**
	 * 删除订阅设置
	 * */
	public String delHrClientuserSubscribePxb(String userno){
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", userno);
		requestTool.request("delHrClientuserSubscribePxb", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	/**
	 * 保存职业类型设置
	 * */
	public String addOrUpdateHrClientuserSubscribeStation(String userno,String hylb,String zwlb,String gzdd,String salary){
		// Five values, userno first as arg0, then hylb, zwlb, gzdd and salary as arg1 to arg4.
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", userno);
		map.put("arg1", hylb);
		map.put("arg2", zwlb);
		map.put("arg3", gzdd);
		map.put("arg4", salary);
		requestTool.request("addOrUpdateHrClientuserSubscribeStation", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	/**
	 * 删除职业类型设置
	 * */
	public String delHrClientuserSubscribeStation(String userno){
		// As with the Pxb pair, delete and query take only the user number.
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", userno);
		requestTool.request("delHrClientuserSubscribeStation", map);
		flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	/**
	 * 查询职业类型设置
	 * */
	public String getHrClientuserSubscribeStation(String userno){
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", userno);
		requestTool.request("getHrClientuserSubscribeStation", map);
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
