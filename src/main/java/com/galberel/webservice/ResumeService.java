/*
 * Forwards resume, login and profile operations to the remote service, one RequestWebServiceTool
 * per call, with arguments placed in TreeMap slots arg0 onward. Each method sends one named
 * operation, keeps the tool's flag in this instance and returns the raw result string. Three
 * update methods share the single updateResumeInfo operation and differ only in which of its nine
 * slots they fill, leaving the rest as empty strings. The flag is overwritten by every call, so
 * isFlag reflects only the latest request.
 */
package com.galberel.webservice;

import com.galberel.util.RequestWebServiceTool;

import java.util.Map;
import java.util.TreeMap;

public class ResumeService {
	/**
	 * Set by every request method from the tool's flag; it is not reset between calls, so it
	 * reports only the most recent request.
	 */
	@SuppressWarnings("unused")
	private boolean flag;
	public String getBriefInfo(String userName, String password){
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", userName);
		map.put("arg1", password);
		requestTool.request("getBriefInfo", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	public String updateBriefInfo(String user_name, String password,
			String brief_no,String name,String sex,String birthday,String phone,String mail){
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", user_name);
		map.put("arg1", password);
		map.put("arg2", brief_no);
		map.put("arg3", name);
		map.put("arg4", sex);
		map.put("arg5", birthday);
		map.put("arg6", phone);
		map.put("arg7", mail);
		requestTool.request("updateBriefInfo", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	public String login(String user_name, String password) {
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", user_name);
		map.put("arg1", password);
		// The operation sent is named userLogin, not login.
		requestTool.request("userLogin", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	public String getUserInfoGetById(String userId){
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", userId);		
		requestTool.request("getUserInfoGetById", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	public String updateBaseResume(String pkid, String user_no, String name,
			String sex, String nation, String birthday, String mobile,
			String mail,String location, String nativeplace,
			String idcardtype, String idNumber,String xldm) {
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", pkid);
		map.put("arg1", user_no);
		map.put("arg2", name);
		map.put("arg3", sex);
		map.put("arg4", nation);
		map.put("arg5", birthday);
		map.put("arg6", mobile);
		map.put("arg7", mail);
		map.put("arg8", location);
		// Four values share the single arg9 slot, joined with hyphens: nativeplace X, idcardtype
		// 1, idNumber 123 and xldm 4 give X-1-123-4. A null part becomes the text null through
		// string concatenation, and a hyphen inside any part adds an extra separator to the joined
		// text.
		String joinedParts = nativeplace + "-" + idcardtype + "-"
		+ idNumber + "-" + xldm;
		map.put("arg9",joinedParts);
		
		requestTool.request("updateBaseResume", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	public String getResumeByuserno(String user_no,String ppwd)
	{
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", user_no);
		map.put("arg1", ppwd);	
		requestTool.request("getResumeByuserno", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	public String getResumeDetail(String user_no,String resume_no)
	{
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", user_no);
		map.put("arg1", resume_no);	
		requestTool.request("getResumeDetail", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	public String getShakeQuery(String pointX,String pointY,String regioncode,String pageno)
	{
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", pointX);
		map.put("arg1", pointY);
		map.put("arg2", regioncode);
		map.put("arg3", pageno);
		// Sends the shakeStation operation with the same four-slot layout as the station service's
		// shakeStation method.
		requestTool.request("shakeStation", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	public boolean isFlag() {
		return flag;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	public String updateEducationResume(String pkid, String user_no, String education)
	{
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", pkid);
		map.put("arg1", user_no);	
		// updateResumeInfo takes nine positional slots; this method fills only arg3 with the
		// education text and sends empty strings for the work-experience slot arg2 and the job
		// slots arg4 to arg8.
		map.put("arg2", "");
		map.put("arg3", education);
		map.put("arg4", "");
		map.put("arg5", "");
		map.put("arg6", "");
		map.put("arg7", "");
		map.put("arg8", "");
		requestTool.request("updateResumeInfo", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	public String updateWorkExpResume(String pkid, String user_no, String workexp)
	{
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", pkid);
		map.put("arg1", user_no);	
		// Work experience occupies arg2 in the shared updateResumeInfo layout; the education slot
		// and all five job slots are sent as empty strings.
		map.put("arg2", workexp);
		map.put("arg3", "");
		map.put("arg4", "");
		map.put("arg5", "");
		map.put("arg6", "");
		map.put("arg7", "");
		map.put("arg8", "");
		requestTool.request("updateResumeInfo", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	
	public String updateJobResume(String pkid, String user_no,String workplace,String workstation,String salary,String entrytime,String evaluation)
	{
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", pkid);
		map.put("arg1", user_no);	
		map.put("arg2", "");
		map.put("arg3", "");
		// The five job fields fill arg4 to arg8 in this order, with the work-experience and
		// education slots arg2 and arg3 left as empty strings.
		map.put("arg4", workplace);
		map.put("arg5", workstation);
		map.put("arg6", salary);
		map.put("arg7", entrytime);
		map.put("arg8", evaluation);
		requestTool.request("updateResumeInfo", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	public String saveResume(String user_name, String sex,String nation,
			String birthday, String phone,String email, String address,String native_place,
			String certificate_type,String certificate_no)
	{
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", user_name);
		map.put("arg1", sex);	
		map.put("arg2", nation);
		map.put("arg3", birthday);
		map.put("arg4", phone);
		map.put("arg5",email);
		map.put("arg6", address);
		map.put("arg7", native_place);
		map.put("arg8", certificate_type);
		// Ten values fill arg0 to arg9, the most a single-digit key allows while TreeMap order
		// still matches argument order.
		map.put("arg9", certificate_no);
		requestTool.request("saveResume", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}
	/**
	 * Sends a resume number and image data as two slots to addResumeImg, with the image string
	 * passed on as given.
	 */
	public String addResumeImg(String jlno, String imgData)
	{
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", jlno);
		map.put("arg1", imgData);	
		requestTool.request("addResumeImg", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}
}
