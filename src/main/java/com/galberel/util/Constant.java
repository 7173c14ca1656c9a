/*
 * Central string and number constants for the client: the service base address, the SOAP endpoint
 * and namespace, remote method names, broadcast action names, user-facing texts and local storage
 * names. Every address is built from URL_NAME when the class initializes, so the system property
 * must be set before this class is first touched. HttpUtil reads URL when it builds its ksoap2
 * transport.
 */
package com.galberel.util;

/**
 * Holds only static fields and is never instantiated by the shown code; every value is resolved
 * once, when the class loads.
 */
public class Constant {
	public static final String URL_NAME=System.getProperty("zsclient.url", "http://service.example/");
	/**
	 * HEADPATH and URL_UPLOAD end up with the same value, the service root under URL_NAME, but
	 * they are separate fields, so changing one does not change the other.
	 */
	public static final String HEADPATH=URL_NAME+"wjobservice";
	/**
	 * 文件上传的地址
	 */
	public static final String URL_UPLOAD=URL_NAME+"wjobservice";
	/**
	 * 广播搜索
	 */
	public static final String SEARCH_ACTION_NAME="com.galberel.search.boradcast";
	/**
	 * Broadcast action strings must match between sender and receiver character for character, or
	 * the intent is never delivered. This one differs from SEARCH_ACTION_NAME only by the
	 * searchspec segment.
	 */
	public static final String SEARCH_SPEC_ACTION_NAME="com.galberel.searchspec.boradcast";
	
	/**
	 * 精品推荐的action
	 */
	public static final String COMPANY_SEARCH_ACTION_NAME="com.galberel.company.search.boradcast";
	 /**
	  * This field is not final, so any code can reassign it, and every later reader sees the new
	  * text.
	  */
	 public static String NO_LOGIN_TIP="还未登录?";
	/**
	 * 服务连接地址
	 */
	 public static final String URL=URL_NAME+"wjobservice/wjservices/SyncService?wsdl";
	 /**
	  * Namespace of the web service's SOAP messages. It does not depend on URL_NAME, so the
	  * endpoint can move through the system property while the namespace stays fixed.
	  */
	 public static final String NAMESPACE="http://client.webservice.wjs.com/";
	/**
	 * 请求登录方法
	 */
	public static final String METHOD_LOGIN="userLogin";
	/**
	 * 获取用户信息
	 */
	public static final String METHOD_getUserById="getUserById";
	/**
	 * 获取业务健全数据的使用
	 */
	public static final String METHOD_getUserInfoGetById="getUserInfoGetById";
	/**
	 * 注册信息
	 */
	public static final String METHOD_userRegister="userRegister";
	/**
	 * 更改用户信息
	 */
	public static final String METHOD_modifyUserInfo="modifyUserInfo";
	/**
	 * 获取密码
	 */
	public static final String METHOD_getPwd="getPwd";
	/**
	 * 统计更新需要
	 */
	public static final String METHOD_getVerInfo="getVerInfo";
	/**
	 * 版本更改更新app版本
	 */
	public static final String METHOD_getVersionInfo="getVersionInfo";
	/**
	 *  获取专属设置信息
	 */
	public static final String METHOD_getHrClientuserSubscribe="getHrClientuserSubscribe";
	/**
	 *  获取专属设置信息
	 */
	public static final String METHOD_getHrClientuserSubscribePxb="getHrClientuserSubscribePxb";
	/**
	 * 修改密码
	 */
	public static final String METHOD_updatePwd="updatePwd";
	/**
	 * 获取通知列表
	 */
	public static final String METHOD_getxcmsNoticeInfoList="getxcmsNoticeInfoList";
	/**
	 * 获取通知详情
	 */
	public static final String METHOD_getxcmsNoticeInfoDetail="getxcmsNoticeInfoDetail";
	/**
	 * 获取活动列表
	 */
	public static final String METHOD_getXcmsActivityInfoList="getXcmsActivityInfoList";
	/**
	 * 获取活动详情
	 */
	public static final String METHOD_getXcmsActivityInfoDetail="getXcmsActivityInfoDetail";
	/**
	 * 申请职位
	 */
	public static final String METHOD_applyStation="applyStation";
	/**
	 * 搜索 
	 */
	public static final String METHOD_searchStation="searchStation";
	/**
	 * 搜索职位列表
	 */
	public static final String METHOD_searchStationList="searchStationList";
	
	/**
	 * 摇一摇
	 */
	public static final String METHOD_shakeStation="shakeStation";
	/**
	 * 收藏职位
	 */
	public static final String METHOD_collectStation="collectStation";
	/**
	 * 取消收藏
	 */
	public static final String METHOD_delcollectStation="delcollectStation";
	/**
	 * 职位详情
	 */
	public static final String METHOD_stationDetail="stationDetail";
	/**
	 * 企业简介
	 */
	public static final String METHOD_companyDetail="companyDetail";
	/**
	 * 精品推荐
	 */
	public static final String METHOD_getCompanyList="getCompanyList";
	/**
	 * 通过用户号获取简历
	 */
	public static final String METHOD_getResumeByuserno="getResumeByuserno";
	/**
	 * 获取简历详情
	 */
	public static final String METHOD_getResumeDetail="getResumeDetail";
	/**
	 * 简历投递历史
	 */
	public static final String METHOD_getDeliverHistoryList="getDeliverHistoryList";
	/**
	 * 收藏历史
	 */
	public static final String METHOD_getCollectHistoryList="getCollectHistoryList";
	/**
	 * 招聘会
	 */
	public static final String METHOD_getJobFairList="getJobFairList";
	/**
	 * 招聘详情
	 */
	public static final String METHOD_getJobFairDetail="getJobFairDetail";
	/**
	 * 提问
	 */
	public static final String METHOD_getHrPartiersList="getHrPartiersList";
	/**
	 * 公司简介
	 */
	public static final String METHOD_getBriefInfo="getBriefInfo";
	/**
	 * 修改公司简介
	 */
	public static final String METHOD_updateBriefInfo="updateBriefInfo";
	/**
	 * 获取招聘列表
	 */
	public static final String METHOD_getCompanyStations="getCompnayStations";
	/**
	 * 提问详情
	 */
	public static final String METHOD_getHrPartiersDetail="getHrPartiersDetail";
	/**
	 *  添加简历
	 */ 
	public static final String METHOD_updateResumeInfo="updateResumeInfo";
	/**
	 * 更改简历状态
	 */
	public static final String METHOD_updateBaseResume="updateBaseResume";
	/**
	 * 获取评分和人数
	 */
	public static final String METHOD_getScoreAndNumCount="getScoreAndNumCount";
	/**
	 * 学生获取文章列表
	 */
	public static final String METHOD_getArticleList="getArticleList";
	/**
	 * 全国自己区域列表
	 */
	public static final String METHOD_getAllArticleList="getAllArticleList";
	/**
	 * 获取文章详情
	 */
	public static final String METHOD_getArticleDetail="getArticleDetail";
	/**
	 * 活动报名列表
	 */
	public static final String METHOD_getXcmsActivityInfoSignupList="getXcmsActivityInfoSignupList";
	/**
	 * 加载数据失败提示
	 */
	public static final String LOADED_FAILED="加载数据失败,请稍后再试！";
	/**
	 * 获取问答
	 */
	public static final String METHOD_getHrPartiersQAndA="getHrPartiersQAndA";
	/**
	 * 提交问题的服务
	 */
	public static final String METHOD_addHrPartiersQAndA="addHrPartiersQAndA";
	/**
	 * 获取问题的详情
	 */
	public static final String METHOD_getHrPartiersQAndADetail="getHrPartiersQAndADetail";
	/**
	 *  更改专属设置信息
	 */
	public static final String METHOD_addOrUpdateHrClientuserSubscribe="addOrUpdateHrClientuserSubscribe";
	/**
	 *  添加兴趣职位
	 */
	public static final String METHOD_addOrUpdateHrClientuserSubscribePxb="addOrUpdateHrClientuserSubscribePxb";
	/**
	 *  移除兴趣职位
	 */
	public static final String METHOD_delHrClientuserSubscribePxb="delHrClientuserSubscribePxb";
	
	
	/**
	 * 删除专属设置的方法
	 */
	public static final String METHOD_delHrClientuserSubscribeStation="delHrClientuserSubscribeStation";
	/**
	 * 兴趣职位获取
	 */
	public static final String METHOD_getHrClientuserSubscribeStation="getHrClientuserSubscribeStation";
	/**
	 * 添加兴趣职位
	 */
	public static final String METHOD_addOrUpdateHrClientuserSubscribeStation="addOrUpdateHrClientuserSubscribeStation";
	/**
	 * 得分上传
	 */
	public static final String METHOD_addPxjgScore="addPxjgScore";
	/**
	 * 上传简历图片
	 */
	public static final String METHOD_addResumeImg="addResumeImg";
	/**
	 * 活动报名
	 */
	public static final String METHOD_addXcmsActivityInfoSignup="addXcmsActivityInfoSignup";
	/**
	 * 数据库文件地址
	 */
	public static final String DATABASE_PATH="/data/data/com.galberel.zsclient/databases";
	/**
	 * Name of the private preferences store; changing it points readers at a different store, and
	 * values saved under the old name are no longer found.
	 */
	public static final String MYPREFERENCES = "myPreferences";
	/**
	 * Database file name; together with DATABASE_PATH it locates the database in the app's private
	 * data directory.
	 */
	public static final String DB_NAME = "hbsunny_db";
	/**
	 * Schema version number, currently 1. It is an int, unlike the string fields around it.
	 */
	public static final int VERSION = 1;
}
