/*
 * Sends account operations such as registration, login, profile changes and password recovery to
 * the remote service through RequestWebServiceTool, one fresh tool per call. Each method maps its
 * arguments to arg0 onward in signature order, stores the tool's flag in this instance and returns
 * the raw result string, so isFlag reports only the latest call.
 */
package com.galberel.webservice;

import com.galberel.util.RequestWebServiceTool;

import java.util.Map;
import java.util.TreeMap;

public class UserService {
	@SuppressWarnings("unused")
	private boolean flag;

	public String userRegister(String userName, String password, String email) {
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", userName);
		map.put("arg1", password);
		map.put("arg2", email);
		requestTool.request("userRegister", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}

	public String login(String user_name, String password) {
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", user_name);
		map.put("arg1", password);
		// Same operation name and two-slot layout as the resume service's login method.
		requestTool.request("userLogin", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}

	public String getUserInfoGetById(String userId) {
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", userId);
		requestTool.request("getUserInfoGetById", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}

	// 修改用户信息
	public String modifyUserInfo(String userId, String userName, String oldPwd,
			String password, String phone, String address, String sex,
			String realname) {
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", userId);
		map.put("arg1", userName);
		// Both the old password and the new one are sent, in arg2 and arg3.
		map.put("arg2", oldPwd);
		map.put("arg3", password);
		map.put("arg4", phone);
		map.put("arg5", address);
		map.put("arg6", sex);
		map.put("arg7", realname);
		requestTool.request("modifyUserInfo", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}

	// 获取用户基本信息
	public String getUserById(String user_no) {
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", user_no);
		// Calls getUserById, a separate remote operation from getUserInfoGetById, though both send
		// a single arg0 slot.
		requestTool.request("getUserById", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}

	// 忘记密码
	public String getPwd(String userName, String email) {
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", userName);
		map.put("arg1", email);
		requestTool.request("getPwd", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}

	// 修改密码
	public String updatePwd(String userName, String pwd, String newpwd,
			String newpwd2) {
		RequestWebServiceTool requestTool = new RequestWebServiceTool();
		Map<String, String> map = new TreeMap<String, String>();
		map.put("arg0", userName);
		map.put("arg1", pwd);
		// The new password is sent twice, as arg2 and arg3, exactly as passed; the two are not
		// compared here.
		map.put("arg2", newpwd);
		map.put("arg3", newpwd2);
		requestTool.request("updatePwd", map);
		this.flag = requestTool.isFlag();
		return requestTool.getResult();
	}

	public boolean isFlag() {
		return flag;
	}

	/**
	 * A value set here is replaced by the next request method called on this instance.
	 */
	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
