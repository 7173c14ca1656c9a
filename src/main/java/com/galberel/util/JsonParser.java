/*
 * Turns JSON reply text from the server into beans, lists and maps for the app's screens. Each
 * public method takes the raw reply string, parses it, steps into its "message" object and reads
 * one fixed set of keys into a freshly created result. The one shared instance from getInstance
 * holds no data, so calls do not affect each other and can come in any order. On null input each
 * method returns its empty starting result. A JSONException is printed and swallowed, so the
 * caller gets whatever was built before the failing key: an empty or partly filled bean, list, map
 * or string. Several methods also print the raw reply to standard output.
 */
package com.galberel.util;

import com.galberel.bean.AdvisoryInfo;
import com.galberel.bean.AdvisoryType;
import com.galberel.bean.Company;
import com.galberel.bean.HrclientusersubscribeInfo;
import com.galberel.bean.HrpartiersInfo;
import com.galberel.bean.HrpartiersqandaInfo;
import com.galberel.bean.JlzxInfo;
import com.galberel.bean.JobFair;
import com.galberel.bean.PositionApplyHistory;
import com.galberel.bean.PositionCollectHistory;
import com.galberel.bean.PositionDeliverHistory;
import com.galberel.bean.Resume;
import com.galberel.bean.Station;
import com.galberel.bean.StationDetail;
import com.galberel.bean.UpdateInfo;
import com.galberel.bean.User;
import com.galberel.bean.XcmsActivityInfo;
import com.galberel.bean.XcmsNoticeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
	/**
	 * Created once when the class loads. The class has no other fields, so every caller sharing
	 * this instance shares no state through it.
	 */
	private static JsonParser parser = new JsonParser();
	/**
	 * Hands back the same object on every call; each parse method builds its own result, so reuse
	 * across screens is harmless.
	 */
	public static JsonParser getInstance(){
		return parser;
	}
	
	//版本信息
	public ArrayList<UpdateInfo> getVersionInf(String result){
		// Collects one UpdateInfo per element of message.version. The list is created before
		// parsing so that every exit path returns it, empty when nothing could be read.
		ArrayList<UpdateInfo> list = new ArrayList<UpdateInfo>();
		try {
			if(result != null){
				// Malformed text throws JSONException here, and the catch below turns that into
				// the empty list.
				JSONObject  rootObject  =  new  JSONObject(result);
				if(rootObject != null){
					JSONObject messageObject = rootObject.getJSONObject("message");
					if(messageObject != null){
						// A reply without a version array throws here, so the result is an empty
						// list, not a partial one.
						JSONArray jsonArrary = messageObject.getJSONArray("version");
						for (int i = 0; i < jsonArrary.length(); i++) {
							// Elements are fetched with opt and cast to JSONObject, so the method
							// expects each array element to be an object.
							JSONObject  versionObject  = (JSONObject) jsonArrary.opt(i);
							UpdateInfo versionInf = new UpdateInfo();
							// The server's "name" key fills the version field; url and description
							// follow, and all three must be present.
							versionInf.setVersion(versionObject.getString("name"));
							versionInf.setUrl(versionObject.getString("url"));	
							versionInf.setDescription(versionObject.getString("description"));
							list.add(versionInf);
						}
						// Returning inside the loop's branch gives the same list as the final
						// return; the two differ only in which path reached them.
						return list;
					}
				}
			}
		}catch (JSONException e) {
			// If element three of five lacks "url", the catch is reached with elements one and two
			// already added, and that two-item list is returned.
			e.printStackTrace();
		}
		return list;
	}
	
	// 注册验证
	public Map getRegisterInfo(String result){
		// Writes the raw reply, followed by dashes, to standard output before parsing.
		System.out.println(result+"-------");
		// Keys "status", "msg" and "id" are filled in that order; a key missing from the reply
		// stops the filling at that point.
		Map<String,String> map = new HashMap<String, String>();
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if (root != null) {
					// A reply without a message object throws here and the caller receives an
					// empty map.
					JSONObject msgObject = root.getJSONObject("message");
					if (msgObject != null) {
						// status, msg and id (the new account's number) are read in turn. A reply
						// without id (a refused name) leaves status and msg in the map.
						map.put("status", msgObject.getString("status"));
						map.put("msg", msgObject.getString("msg"));
						map.put("id", msgObject.getString("id"));
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return map;
	}
	
	// 用户注册
	public String userRegister(String result){
		// Starts as an empty string, so a null reply, malformed text or a missing "msg" key all
		// yield "".
		String msg="";
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root!=null){
					// Only message.msg is read; any status the reply carries is ignored by this
					// method.
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject!=null){
						 msg= msgObject.getString("msg");
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return msg;
	}
	
	// 用户登录
	public Map login(String result){
		// Map keys are "status", optionally "user_no", and "msg".
		Map<String, String> map =new HashMap<String, String>();// 存放登陆返回信息
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root!=null){
					JSONObject msgObject = root.getJSONObject("message");					
					if(msgObject!=null){						
						// Status is stored first, so it is present even when the later "msg"
						// lookup fails.
						map.put("status", msgObject.getString("status"));// 用于判断用户登录是否成功
						// isNull is true both for an absent key and for an explicit JSON null, so
						// in either case the map has no "user_no" entry and callers must check for
						// the key.
						if (!msgObject.isNull("user_no")) {
							map.put("user_no", msgObject.getString("user_no"));// 获取用户号
						}
						// A missing "msg" throws after status (and possibly user_no) are stored,
						// leaving the map with those entries only.
						map.put("msg", msgObject.getString("msg"));
					}					
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return map;		
	}
	
	// 岗位搜索
	public Map searchStationList(String result){
		// The raw map holds three paging strings plus the station list under "list".
		Map map = new HashMap();
		ArrayList<Station> list = new ArrayList<Station>();		
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root!=null){
					JSONObject msgObject = root.getJSONObject("message");	
					if(msgObject!=null){
						// The array is read before the paging values, so a reply without
						// "stationlist" puts no paging keys at all.
						JSONArray listArray = msgObject.getJSONArray("stationlist");
						String totalcount = msgObject.getString("totalcount");// 总条数              
						String pagecount = msgObject.getString("pagecount"); // 每页显示多少                                                                 
						String totalPage = msgObject.getString("totalPage");// 总共多少页  
						// Paging values are stored as the server's strings; no number conversion
						// happens, so callers parse them if they need arithmetic.
						map.put("totalcount", totalcount);
						map.put("pagecount", pagecount);
						map.put("totalPage", totalPage);
						// An empty array skips the loop, leaving the list empty while the paging
						// keys stay filled.
						if(listArray != null && listArray.length() > 0){
							for (int i = 0; i < listArray.length(); i++) {
								JSONObject stationObject = listArray.getJSONObject(i);
								if(stationObject != null){
									Station station = new Station();
									// Keys mix upper case (RECRUIT_NO, STATION, REG_DATE) and
									// lower case (company_name, areaname) and must match the reply
									// exactly.
									station.setRecruit_no(stationObject.getString("RECRUIT_NO"));
									station.setStation(stationObject.getString("STATION"));
									station.setReg_date(stationObject.getString("REG_DATE"));
									station.setCompany_name(stationObject.getString("company_name"));
									station.setAreaName(stationObject.getString("areaname"));
									list.add(station);
								}
							}
						}
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		// Stored outside the try, so the map has a "list" entry in every case that returns: a null
		// reply gives a map whose only entry is an empty list.
		map.put("list", list);		
		return map;
	}
	
	/**
	 * 重组数据
	 */
	public Map shakeStationList(String result){
		// Same shape as searchStationList, with one more paging key, "regionno", and no area
		// names.
		Map map = new HashMap();
		ArrayList<Station> list = new ArrayList<Station>();		
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root!=null){
					JSONObject msgObject = root.getJSONObject("message");	
					if(msgObject!=null){
						JSONArray listArray = msgObject.getJSONArray("stationlist");
						String totalcount = msgObject.getString("totalcount");// 总条数              
						String pagecount = msgObject.getString("pagecount"); // 每页显示多少                                                                 
						String totalPage = msgObject.getString("totalPage");// 总共多少页  
						// All four paging strings are read before any is stored, so a reply
						// missing "regionno" adds none of them; only "list" ends up in the map.
						String regionno = msgObject.getString("regionno");							
						map.put("totalcount", totalcount);
						map.put("pagecount", pagecount);
						map.put("totalPage", totalPage);
						map.put("regionno", regionno);
						if(listArray != null && listArray.length() > 0){
							for (int i = 0; i < listArray.length(); i++) {
								JSONObject stationObject = listArray.getJSONObject(i);
								if(stationObject != null){
									Station station = new Station();
									station.setRecruit_no(stationObject.getString("RECRUIT_NO"));
									station.setStation(stationObject.getString("STATION"));
									station.setReg_date(stationObject.getString("REG_DATE"));
									station.setCompany_name(stationObject.getString("company_name"));
									// The area name is set to an empty string instead of being
									// read, so each station from this method carries "" there.
									station.setAreaName("");
									list.add(station);
								}
							}
						}
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		// As in searchStationList, "list" is added after the try, so it is present even for null
		// or malformed input.
		map.put("list", list);		
		return map;
	}
	
	// 岗位详情
	public Map stationDetail(String result){
		// The map holds "iscollect" and "station"; the station bean is created up front so it can
		// be returned even when parsing stops early.
		Map map = new HashMap();//保存岗位信息,收藏状态
        StationDetail station = new StationDetail();		
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root != null){
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject != null){
						// The detail object is read before "iscollect", so a reply lacking
						// "stationdetail" leaves the map with only an empty station bean.
						JSONObject detailObject = msgObject.getJSONObject("stationdetail");
						// The collected flag is stored as the server's string, unconverted.
						map.put("iscollect", msgObject.getString("iscollect"));//判断岗位是否已经收藏
						if(msgObject != null){							
							 // Fields are copied one by one; if, say, "SALARY" is absent, salary
							 // and every field after it stay unset while the earlier ones keep
							 // their values.
							 station.setRecruit_no(detailObject.getString("RECRUIT_NO")); // 招聘编号                                                           
							 station.setStation(detailObject.getString("STATION")); // 岗位名称                                                                
							 station.setReg_date(detailObject.getString("REG_DATE")); // 发布时间                                                               
							 // The server's COMPANYID fills the company number, and
							 // company_address fills the station's address.
							 station.setCompany_no(detailObject.getString("COMPANYID")); // 公司编号                                                             
							 station.setAddress(detailObject.getString("company_address")); // 岗位地址                                                                
							 station.setCompany_name(detailObject.getString("company_name")); // 公司名称                                                               
							 station.setWorkexp(detailObject.getString("workyear")); // 工作经验                                                                 
							 station.setDegree(detailObject.getString("degreename")); // 学历                                                                       
							 station.setRequirment(detailObject.getString("REQUIRMENT")); // 要求                                                                 
							 station.setHire_num(detailObject.getString("HIRE_NUM")); // 招聘人数                                                         
							 station.setSalary(detailObject.getString("SALARY")); // 工资                                                                       
							 station.setMin_age(detailObject.getString("MIN_AGE")); // 最小年龄                                                                   
							 station.setMax_age(detailObject.getString("MAX_AGE")); // 最大年龄                                                                 
							 station.setLinkman(detailObject.getString("linkman")); // 联系人                                                                 
							 station.setTel(detailObject.getString("TEL")); // 联系方式                                                                           
							 station.setEmail(detailObject.getString("EMAIL")); // 电子邮件
							
						}											
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
        // Always stored, whatever happened above, so callers can read "station" without a null
        // check on the key.
        map.put("station", station);		
		return map;
	}
	
	//单位详情
	public Company companyDetail(String result){
		// Returns a Company bean that stays empty when the reply is null, malformed or lacks
		// "companydetail".
		Company company = new Company();		
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root != null){
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject != null){
						// The single company record sits under message.companydetail.
						JSONObject detailObject = msgObject.getJSONObject("companydetail");
						if(detailObject!=null){	
							company.setId(detailObject.getString("id"));// 单位ID
							company.setCompany_no(detailObject.getString("company_no"));// 单位编号
							company.setCompany_name(detailObject.getString("company_name"));// 单位名称
							// Trade and size come from the "_name" keys, so the bean receives
							// display names, not codes.
							company.setCompany_trade(detailObject.getString("company_trade_name"));// 单位行业
							company.setCompany_size(detailObject.getString("company_size_name"));// 单位规模
							company.setCompany_address(detailObject.getString("company_address"));// 单位地址
							company.setCompany_remark(detailObject.getString("company_remark"));// 单位简介
							company.setCompany_url(detailObject.getString("company_url"));// 单位网址
							company.setLinkman(detailObject.getString("linkman"));// 联系人
							company.setTel(detailObject.getString("tel"));// 单位电话
							// Eleven keys are required; the first missing one ends the copy and
							// the bean keeps the fields set before it.
							company.setMail(detailObject.getString("mail"));// 电子邮件							
						}
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return company;
	}
	
	// 申请岗位
	public String applyStation(String result){
		// Returns message.msg, or "" when the reply is null, malformed or has no msg.
		String msg="";
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root!=null){
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject!=null){
						 msg= msgObject.getString("msg");
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return msg;
	}
	
	// 收藏岗位
	public String collectStation(String result){
		// Same reading as applyStation: only message.msg is returned, "" on any failure.
		String msg="";
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root!=null){
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject!=null){
						 msg= msgObject.getString("msg");
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return msg;
	}	
	
	// 招聘直播信息列表
	public List<XcmsActivityInfo> getXcmsActivityInfoList(String result){
		// Prints the raw reply, prefixed with dashes, to standard output.
		System.out.println("-----"+result);
		XcmsActivityInfo activityInfo;
		ArrayList<XcmsActivityInfo> list = new ArrayList<XcmsActivityInfo>();
		try {
			if(result != null){
				JSONObject  rootObject  =  new  JSONObject(result);
				if(rootObject != null){
					JSONObject msgObject = rootObject.getJSONObject("message");
					if(msgObject != null){
						// Items come from message.xcmsactivityinfolist; every one of the sixteen
						// keys read below must be present in each item.
						JSONArray listArray = msgObject.getJSONArray("xcmsactivityinfolist");
						if(listArray != null && listArray.length() > 0){
							for (int i = 0; i < listArray.length(); i++) {
								JSONObject stationObject = listArray.getJSONObject(i);
								if(stationObject != null){
									// A new bean per element, so list entries never share an
									// object.
									activityInfo=new XcmsActivityInfo();
									activityInfo.setId(stationObject.getString("id"));
									activityInfo.setEndtime(stationObject.getString("endtime"));
									activityInfo.setKeywords(stationObject.getString("keywords"));
									activityInfo.setStarttime(stationObject.getString("starttime"));
									activityInfo.setState(stationObject.getString("state"));
									activityInfo.setTotalnum(stationObject.getString("totalnum"));
									activityInfo.setType(stationObject.getString("type"));									 									
									activityInfo.setPubtime(stationObject.getString("pubtime"));
									activityInfo.setContent(stationObject.getString("content"));
									activityInfo.setTitle(stationObject.getString("title"));									
                                    activityInfo.setCrttime(stationObject.getString("crttime"));
                                    activityInfo.setKssj(stationObject.getString("kssj"));
                                    activityInfo.setCurnum(stationObject.getString("curnum"));
                                    activityInfo.setSynopsis(stationObject.getString("synopsis"));
                                    activityInfo.setCrtuser(stationObject.getString("crtuser"));
                                    // The list reader fills path; the detail reader below does
                                    // not.
                                    activityInfo.setPath(stationObject.getString("path"));
									list.add(activityInfo);
								}
							}
							// Reached only with a non-empty array; an empty array falls through to
							// the final return with an empty list.
							return list;
						}
					}
				}
			}
		}catch (JSONException e) {
			// The catch sits outside the loop, so a failing item ends the whole parse and returns
			// the items added before it.
			e.printStackTrace();
		}
		return list;
	}
	
	// 招聘直播信息详情
	public XcmsActivityInfo getXcmsActivityInfoDetailList(String result){
		System.out.println("-----"+result);
		// The bean is created first and returned even when message.xcmsactivityinfo is missing, in
		// which case all its fields stay at their defaults.
		XcmsActivityInfo activityInfo = new XcmsActivityInfo();
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root != null){
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject != null){
						// The single activity object is read from message.xcmsactivityinfo.
						JSONObject stationObject = msgObject.getJSONObject("xcmsactivityinfo");
						if(stationObject != null){							
							activityInfo.setId(stationObject.getString("id"));
							activityInfo.setEndtime(stationObject.getString("endtime"));
							activityInfo.setKeywords(stationObject.getString("keywords"));
							activityInfo.setStarttime(stationObject.getString("starttime"));
							activityInfo.setState(stationObject.getString("state"));
							activityInfo.setTotalnum(stationObject.getString("totalnum"));
							activityInfo.setType(stationObject.getString("type"));									 									
							activityInfo.setPubtime(stationObject.getString("pubtime"));
							activityInfo.setContent(stationObject.getString("content"));
							activityInfo.setTitle(stationObject.getString("title"));									
                            activityInfo.setCrttime(stationObject.getString("crttime"));
                            activityInfo.setKssj(stationObject.getString("kssj"));
                            activityInfo.setCurnum(stationObject.getString("curnum"));
                            activityInfo.setSynopsis(stationObject.getString("synopsis"));
                            // Fifteen keys are copied; unlike the list reader, "path" is not read
                            // here.
                            activityInfo.setCrtuser(stationObject.getString("crtuser"));
						}
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return activityInfo;
	}
	
	// 是否收藏招聘直播信息
	public Map IsXcmsActivityInfoDetail(String result){
		// Collects status and msg from the message object into a raw map.
		Map map = new HashMap();
		System.out.println("-----"+result);
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root != null){
					// If the reply has no message object, getJSONObject throws and the map is
					// returned empty.
					JSONObject msgObject = root.getJSONObject("message");
					map.put("status",msgObject.getString("status"));
					// Status is stored before msg, so a reply missing only msg still yields a map
					// with status.
					map.put("msg",msgObject.getString("msg"));					
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return map;
	}
	
	// 订阅岗位详情
	public Map getHrClientuserSubscribeStation(String result){
		// Copies the subscription object's seven fields into a raw map under their JSON key names.
		Map map = new HashMap();
		System.out.println("-----"+result);
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root != null){
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject != null){
						// A missing "hrclientusersubscribe" object leaves the map empty.
						JSONObject stationObject = msgObject.getJSONObject("hrclientusersubscribe");
						if(stationObject != null){							
							// The keys come out in this order; the first absent key stops the
							// copy, keeping the entries already stored.
							map.put("id",stationObject.getString("id"));//key
							map.put("hylb",stationObject.getString("hylb"));//zd_hy
							map.put("crttime",stationObject.getString("crttime"));//创建时间
							map.put("gzdd",stationObject.getString("gzdd"));//工作城市 zd_city
							map.put("user_no",stationObject.getString("user_no"));//用户编号
							map.put("zwlb",stationObject.getString("zwlb"));//职位类别 zd_zw
							map.put("salary",stationObject.getString("salary"));//工资
						}
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return map;
	}
	
	// 招聘会问与答列表
	public List<HrpartiersqandaInfo> getHrpartiersqandaInfoList(String result){
		// Prints the raw reply, then reads message.hrpartiersqandalist into question-and-answer
		// beans.
		System.out.println("-----"+result);
		HrpartiersqandaInfo hrpartiersqandainfo;
		ArrayList<HrpartiersqandaInfo> list = new ArrayList<HrpartiersqandaInfo>();
		if(result != null){
			try {
				JSONObject  rootObject  =  new  JSONObject(result);
				if(rootObject != null){
					JSONObject msgObject = rootObject.getJSONObject("message");
					if(msgObject != null){
						JSONArray listArray = msgObject.getJSONArray("hrpartiersqandalist");
						if(listArray != null && listArray.length() > 0){
							for (int i = 0; i < listArray.length(); i++) {
								JSONObject stationObject = listArray.getJSONObject(i);
								if(stationObject != null){
									hrpartiersqandainfo=new HrpartiersqandaInfo();
									// id, isanswer, targetid and status are read as ints and
									// turned into strings by appending "", so 7 becomes "7"; a
									// value that is not a number throws and ends the parse.
									hrpartiersqandainfo.setId(stationObject.getInt("id")+"");
									hrpartiersqandainfo.setContent(stationObject.getString("content"));
									hrpartiersqandainfo.setIsanswer(stationObject.getInt("isanswer")+"");
									hrpartiersqandainfo.setAcontent(stationObject.getString("acontent"));
									hrpartiersqandainfo.setJyyj(stationObject.getString("jyyj"));
									// The remaining fields are text read with getString; all
									// fifteen keys must exist in each item.
									hrpartiersqandainfo.setTargetname(stationObject.getString("targetname"));									
									hrpartiersqandainfo.setAdate(stationObject.getString("adate"));
									hrpartiersqandainfo.setAuser(stationObject.getString("auser"));
                                    hrpartiersqandainfo.setTargetid(stationObject.getInt("targetid")+"");
                                    hrpartiersqandainfo.setStatus(stationObject.getInt("status")+"");
                                    hrpartiersqandainfo.setQdate(stationObject.getString("qdate"));
                                    hrpartiersqandainfo.setQuser(stationObject.getString("quser"));
                                    hrpartiersqandainfo.setRemark(stationObject.getString("remark"));
                                    hrpartiersqandainfo.setQusername(stationObject.getString("qusername"));
                                    hrpartiersqandainfo.setBaseinfo(stationObject.getString("baseinfo"));
									list.add(hrpartiersqandainfo);
								}
							}
							// Only reached with a non-empty array; otherwise the empty list is
							// returned below.
							return list;
						}
					}
				}
			}catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	// 招聘会问与答详情
	public HrpartiersqandaInfo getHrpartiersqandaDetailList(String result){
		System.out.println("-----"+result);
		// The bean is returned unfilled when the reply is null, malformed or lacks the detail
		// object.
		HrpartiersqandaInfo hrpartiersqandainfo= new HrpartiersqandaInfo();
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root != null){
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject != null){
						// The detail reply carries a single object under the key
						// "hrpartiersqandalist", the same name the list reply uses for its array.
						JSONObject stationObject = msgObject.getJSONObject("hrpartiersqandalist");
						if(stationObject != null){							
							// The same four int keys are turned into strings here, for example 12
							// becomes "12".
							hrpartiersqandainfo.setId(stationObject.getInt("id")+"");
							hrpartiersqandainfo.setContent(stationObject.getString("content"));
							hrpartiersqandainfo.setIsanswer(stationObject.getInt("isanswer")+"");
							hrpartiersqandainfo.setAcontent(stationObject.getString("acontent"));
							hrpartiersqandainfo.setJyyj(stationObject.getString("jyyj"));
							hrpartiersqandainfo.setTargetname(stationObject.getString("targetname"));									
							hrpartiersqandainfo.setAdate(stationObject.getString("adate"));
							hrpartiersqandainfo.setAuser(stationObject.getString("auser"));
                            hrpartiersqandainfo.setTargetid(stationObject.getInt("targetid")+"");
                            hrpartiersqandainfo.setStatus(stationObject.getInt("status")+"");
                            hrpartiersqandainfo.setQdate(stationObject.getString("qdate"));
                            hrpartiersqandainfo.setQuser(stationObject.getString("quser"));
                            hrpartiersqandainfo.setRemark(stationObject.getString("remark"));
                            hrpartiersqandainfo.setQusername(stationObject.getString("qusername"));
                            hrpartiersqandainfo.setBaseinfo(stationObject.getString("baseinfo"));
						}
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return hrpartiersqandainfo;
	}
	
	// 招聘会信息列表
	public List<HrpartiersInfo> getHrpartiersInfoList(String result){
		// Prints the raw reply, then builds one HrpartiersInfo per element of
		// message.hrpartierslist.
		System.out.println("-----"+result);
		HrpartiersInfo hrpartiersinfo;
		ArrayList<HrpartiersInfo> list = new ArrayList<HrpartiersInfo>();
		if(result != null){
			try {
				JSONObject  rootObject  =  new  JSONObject(result);
				if(rootObject != null){
					JSONObject msgObject = rootObject.getJSONObject("message");
					if(msgObject != null){
						JSONArray listArray = msgObject.getJSONArray("hrpartierslist");
						if(listArray != null && listArray.length() > 0){
							for (int i = 0; i < listArray.length(); i++) {
								JSONObject stationObject = listArray.getJSONObject(i);
								if(stationObject != null){
									hrpartiersinfo=new HrpartiersInfo();
									// Nine text keys are read per item; a missing one ends the
									// parse and returns the items gathered so far.
									hrpartiersinfo.setId(stationObject.getString("id"));
									hrpartiersinfo.setZw(stationObject.getString("zw"));
									hrpartiersinfo.setPath(stationObject.getString("path"));
									hrpartiersinfo.setDbt(stationObject.getString("dbt"));									
									hrpartiersinfo.setStatus(stationObject.getString("status"));
									hrpartiersinfo.setRemark(stationObject.getString("remark"));
									hrpartiersinfo.setName(stationObject.getString("name"));
                                    hrpartiersinfo.setJfsj(stationObject.getString("jfsj"));
                                    hrpartiersinfo.setJj(stationObject.getString("jj"));                                   
									list.add(hrpartiersinfo);
								}
							}
							// An empty array skips the loop and reaches the final return with an
							// empty list.
							return list;
						}
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return list;
	}
	
	// 招聘会信息详情
	public HrpartiersInfo getHrpartiersDetailList(String result){
		System.out.println("-----"+result);
		// Returned empty when message.hrpartiersdetail cannot be read.
		HrpartiersInfo hrpartiersinfo = new HrpartiersInfo();
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root != null){
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject != null){
						// The detail record sits under "hrpartiersdetail" and uses the same nine
						// keys as each list item.
						JSONObject stationObject = msgObject.getJSONObject("hrpartiersdetail");
						if(stationObject!=null){							
							hrpartiersinfo.setId(stationObject.getString("id"));
							hrpartiersinfo.setZw(stationObject.getString("zw"));
							hrpartiersinfo.setPath(stationObject.getString("path"));
							hrpartiersinfo.setDbt(stationObject.getString("dbt"));									
							hrpartiersinfo.setStatus(stationObject.getString("status"));
							hrpartiersinfo.setRemark(stationObject.getString("remark"));
							hrpartiersinfo.setName(stationObject.getString("name"));
                            hrpartiersinfo.setJfsj(stationObject.getString("jfsj"));
                            hrpartiersinfo.setJj(stationObject.getString("jj"));
						}
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return hrpartiersinfo;
	}
	
	// 就业资讯列表
	public List<JlzxInfo> getJlzxList(String result){
		// Prints the raw reply, then reads message.articlelist into JlzxInfo beans.
		System.out.println("-----"+result);
		JlzxInfo jlzxinfo;
		ArrayList<JlzxInfo> list = new ArrayList<JlzxInfo>();
		try {
			if(result != null){
				JSONObject  rootObject  =  new  JSONObject(result);
				if(rootObject != null){
					JSONObject msgObject = rootObject.getJSONObject("message");
					if(msgObject != null){
						JSONArray listArray = msgObject.getJSONArray("articlelist");
						if(listArray != null && listArray.length() > 0){
							for (int i = 0; i < listArray.length(); i++) {
								JSONObject stationObject = listArray.getJSONObject(i);
								if(stationObject != null){
									jlzxinfo = new JlzxInfo();
									// Eight keys per item, all required; the try encloses the
									// loop, so a bad item stops the parse.
									jlzxinfo.setId(stationObject.getString("id"));                    
									jlzxinfo.setTitle(stationObject.getString("title"));               
									jlzxinfo.setPath(stationObject.getString("path"));                 
									jlzxinfo.setSynopsis(stationObject.getString("synopsis"));         
									jlzxinfo.setAssortid(stationObject.getString("assortid"));         
									jlzxinfo.setPageno(stationObject.getString("pageno"));             
									jlzxinfo.setPubtime(stationObject.getString("pubtime"));           
									jlzxinfo.setContent(stationObject.getString("content"));
									list.add(jlzxinfo);
								}
							}
							// Returned only for a non-empty array; the final return covers null
							// input, failures and an empty array.
							return list;
						}
					}
				}
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	// 消息列表
	public List<XcmsNoticeInfo> getXcmsNoticeInfoList(String result){
		// Prints the raw reply, then reads message.xcmsnoticeinfolist into notice beans.
		System.out.println("-----"+result);		
		ArrayList<XcmsNoticeInfo> list = new ArrayList<XcmsNoticeInfo>();
		if(result != null){
			try {
				JSONObject  rootObject  =  new  JSONObject(result);
				if(rootObject != null){
					JSONObject msgObject = rootObject.getJSONObject("message");
					if(msgObject != null){
						JSONArray listArray = msgObject.getJSONArray("xcmsnoticeinfolist");
						if(listArray != null && listArray.length() > 0){
							for (int i = 0; i < listArray.length(); i++) {
								JSONObject stationObject = listArray.getJSONObject(i);
								if(stationObject != null){
									// A fresh bean per item, filled from twelve required keys.
									XcmsNoticeInfo xcmsnoticeinfo = new XcmsNoticeInfo();
									xcmsnoticeinfo.setId(stationObject.getString("id"));                             
									xcmsnoticeinfo.setTitle(stationObject.getString("title"));                        
									xcmsnoticeinfo.setContent(stationObject.getString("content"));                    
									xcmsnoticeinfo.setCrtuser(stationObject.getString("crtuser"));                    
									xcmsnoticeinfo.setCrttime(stationObject.getString("crttime"));                       
									xcmsnoticeinfo.setState(stationObject.getString("state"));                       
									xcmsnoticeinfo.setRemark(stationObject.getString("remark"));                       
									xcmsnoticeinfo.setIsread(stationObject.getString("isread"));                      
									xcmsnoticeinfo.setReceiveuserno(stationObject.getString("receiveuserno"));       
									xcmsnoticeinfo.setReceiveusername(stationObject.getString("receiveusername")); 
									// The key is "deviceId" in camel case, unlike the
									// all-lower-case keys around it.
									xcmsnoticeinfo.setDeviceId(stationObject.getString("deviceId"));
									xcmsnoticeinfo.setType(stationObject.getString("type"));
									list.add(xcmsnoticeinfo);
								}
							}
							// Returns the filled list; an empty array falls through to the empty
							// list below.
							return list;
						}
					}
				}
			}catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}
	
	// 消息详情
	public XcmsNoticeInfo getXcmsNoticeDetailList(String result){
		System.out.println("-----"+result);
		// Returned with default fields when the reply lacks message.xcmsnoticeinfodetail.
		XcmsNoticeInfo xcmsnoticeinfo= new XcmsNoticeInfo();
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root != null){
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject!=null){
						// The detail record uses the same twelve keys as a list item.
						JSONObject stationObject = msgObject.getJSONObject("xcmsnoticeinfodetail");
						if(stationObject!=null){							
							xcmsnoticeinfo.setId(stationObject.getString("id"));                             
							xcmsnoticeinfo.setTitle(stationObject.getString("title"));                        
							xcmsnoticeinfo.setContent(stationObject.getString("content"));                    
							xcmsnoticeinfo.setCrtuser(stationObject.getString("crtuser"));                    
							xcmsnoticeinfo.setCrttime(stationObject.getString("crttime"));                       
							xcmsnoticeinfo.setState(stationObject.getString("state"));                       
							xcmsnoticeinfo.setRemark(stationObject.getString("remark"));                       
							xcmsnoticeinfo.setIsread(stationObject.getString("isread"));                      
							xcmsnoticeinfo.setReceiveuserno(stationObject.getString("receiveuserno"));       
							xcmsnoticeinfo.setReceiveusername(stationObject.getString("receiveusername")); 
							xcmsnoticeinfo.setDeviceId(stationObject.getString("deviceId"));
							xcmsnoticeinfo.setType(stationObject.getString("type"));
						}
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return xcmsnoticeinfo;
	}
	
	// 获取提交评价人数和平均分
	public Map getScoreAndNumCount(String result){
		System.out.println("-----"+result);
		// The map gets "status", "totalcount" and "avgscore", all as the server's strings.
		Map map = new HashMap();
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root != null){
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject!=null){
						// All three values are read before any is stored, so the map holds either
						// all three or none.
						String status = msgObject.getString("status");
						String totalcount = msgObject.getString("totalcount");
						String avgscore = msgObject.getString("avgscore");
						map.put("status", status);
						map.put("totalcount", totalcount);
						map.put("avgscore", avgscore);
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}		
		return map;
	}
	
	// 就业资讯详情
	public JlzxInfo getJlzxDetailList(String result){
		// Returned empty when message.articledetail is absent.
		System.out.println("-----"+result);
		JlzxInfo jlzxinfo = new JlzxInfo();
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root != null){
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject != null){
						// Seven keys are read; unlike the list reader, "synopsis" is not.
						JSONObject stationObject = msgObject.getJSONObject("articledetail");
						if(stationObject!=null){							
							jlzxinfo.setId(stationObject.getString("id"));
							jlzxinfo.setTitle(stationObject.getString("title"));
							jlzxinfo.setPath(stationObject.getString("path"));
							jlzxinfo.setAssortid(stationObject.getString("assortid"));
							jlzxinfo.setPageno(stationObject.getString("pageno"));
							jlzxinfo.setPubtime(stationObject.getString("pubtime"));
							jlzxinfo.setContent(stationObject.getString("content"));
						}
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return jlzxinfo;
	}
	
	//是否订阅培训班详情
	public Map getHrClientuserSubscribePxb(String result){
		// Reads the subscription object into a raw map with six entries.
		Map map = new HashMap();
		System.out.println("-----"+result);
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root != null){
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject != null){
						JSONObject stationObject = msgObject.getJSONObject("hrclientusersubscribe");
						if(stationObject != null){							
							// The JSON key is upper-case "ID", but the map stores it under
							// lower-case "id".
							map.put("id",stationObject.getString("ID"));                               
							map.put("user_no",stationObject.getString("user_no"));                     
							map.put("keyword",stationObject.getString("keyword"));                     
							map.put("starttime",stationObject.getString("starttime"));                 
							map.put("endtime",stationObject.getString("endtime"));                     
							// The first missing key of the six ends the copy, keeping the entries
							// stored before it.
							map.put("remark",stationObject.getString("remark"));  													
						}
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return map;
	}

	// 订阅培训班信息
	public HrclientusersubscribeInfo getHrclientusersubscribeInfo(String result) {
		System.out.println("-----"+result);
		// Returned with default fields when message.hrclientusersubscribe cannot be read.
		HrclientusersubscribeInfo hrclientusersubscribeinfo= new HrclientusersubscribeInfo();
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root != null){
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject != null){
						JSONObject stationObject = msgObject.getJSONObject("hrclientusersubscribe");
						if(stationObject!=null){							
							// ID and type are read as ints and converted to strings by appending
							// "", so 3 becomes "3".
							hrclientusersubscribeinfo.setID(stationObject.getInt("ID")+"");
							hrclientusersubscribeinfo.setUser_no(stationObject.getString("user_no"));
							hrclientusersubscribeinfo.setType(stationObject.getInt("type")+"");
							hrclientusersubscribeinfo.setKeyword(stationObject.getString("keyword"));									
							hrclientusersubscribeinfo.setCrttime(stationObject.getString("crttime"));
							hrclientusersubscribeinfo.setRemark(stationObject.getString("remark"));
						}
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return hrclientusersubscribeinfo;
	}
	
	// 招聘会（招聘会信息)列表
	public List getJobFairList(String result){
		System.out.println("-----"+result);
		// Prints the raw reply, then reads message.jobfairlist into JobFair beans.
		ArrayList<JobFair> list = new ArrayList<JobFair>();
		try{
			if(result != null){
				JSONObject root = new JSONObject(result);
				if(root != null){
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject != null){
						JSONArray listArray = msgObject.getJSONArray("jobfairlist");
						if(listArray != null && listArray.length() > 0){
							for (int i = 0; i < listArray.length(); i++) {
								JSONObject stationObject = listArray.getJSONObject(i);
								if(stationObject != null){
									JobFair jobFair = new JobFair();
									jobFair.setId(stationObject.getString("id"));
									// jobfair_no is read as text and parsed to an int, so "12"
									// becomes 12; the text must be a plain decimal integer.
									jobFair.setJobfair_no(Integer.parseInt(stationObject.getString("jobfair_no")));
									jobFair.setJobfair_name(stationObject.getString("jobfair_name"));
									jobFair.setSubject(stationObject.getString("subject"));
									jobFair.setJobfair_remark(stationObject.getString("jobfair_remark"));
									jobFair.setSponsor(stationObject.getString("sponsor"));
									// The city comes from the item's "name" key, whereas the
									// detail reader uses "city".
									jobFair.setCity(stationObject.getString("name"));
									jobFair.setSite(stationObject.getString("site"));
									jobFair.setStart_date(stationObject.getString("start_date"));
									jobFair.setEnd_date(stationObject.getString("end_date"));
									list.add(jobFair);
								}
							}
							// Returned only for a non-empty array; otherwise the empty list below
							// is returned.
							return list;
						}
					}
				}
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return list;
	}
	
	// 招聘会（招聘会信息)详情
	public JobFair getJobFairDetail(String result){
		// The detail bean gets no id or fair number, only the eight descriptive fields.
		JobFair jobFair = new JobFair();
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root != null){
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject != null){
						// A missing "jobfairdetail" leaves the bean empty.
						JSONObject detailObject = msgObject.getJSONObject("jobfairdetail");
						if(detailObject!=null){							
							jobFair.setJobfair_name(detailObject.getString("jobfair_name"));
							jobFair.setSubject(detailObject.getString("subject"));
							jobFair.setJobfair_remark(detailObject.getString("jobfair_remark"));
							jobFair.setSponsor(detailObject.getString("sponsor"));
							// Here the city comes from the "city" key.
							jobFair.setCity(detailObject.getString("city"));
							jobFair.setSite(detailObject.getString("site"));
							jobFair.setStart_date(detailObject.getString("start_date"));
							jobFair.setEnd_date(detailObject.getString("end_date"));
						}
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return jobFair;
	}
	
	/**
	 * 获取所有大类分类列表数据
	 */
	public List getAllArticleList(String result){
		// Returns a raw list of AdvisoryType entries, each carrying its own list of AdvisoryInfo
		// children.
		ArrayList list = new ArrayList();
		if(result != null){
			try {
				JSONObject root = new JSONObject(result);
				if(root != null){
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject != null){
						// Categories come from message.typelist; an empty array returns an empty
						// list.
						JSONArray listArray = msgObject.getJSONArray("typelist");
						if(listArray != null && listArray.length() > 0){
							for(int i=0;i<listArray.length();i++){
								JSONObject typeObject = listArray.getJSONObject(i);
								// A type bean and its child list are created per category before
								// the category object is inspected.
								AdvisoryType advisoryType = new AdvisoryType();
								ArrayList<AdvisoryInfo> advisory_list = new ArrayList<AdvisoryInfo>();
								if(typeObject != null){
									String article_type_name = typeObject.getString("article_type_name");
									// The category number is read as an int; its name and its
									// "articlelist" array must also be present.
									int article_type_no = typeObject.getInt("article_type_no");
									// A category without "articlelist" throws, ending the whole
									// parse; categories added before it are still returned.
									JSONArray articleListArray = typeObject.getJSONArray("articlelist");
									advisoryType.setType_no(article_type_no);
									advisoryType.setType_name(article_type_name);
									if(articleListArray != null && articleListArray.length() > 0){
										for(int j=0;j<articleListArray.length();j++){
											JSONObject articleObject = articleListArray.getJSONObject(j);
											if(articleObject != null){
												AdvisoryInfo advisoryInfo = new AdvisoryInfo();
												// Each child gets article_no as an int, plus its
												// title and id; other article fields are not read
												// here.
												advisoryInfo.setAdvisory_code(articleObject.getInt("article_no"));
												advisoryInfo.setTitle(articleObject.getString("article_title"));
												advisoryInfo.setPkid(articleObject.getString("id"));
												advisory_list.add(advisoryInfo);
											}
										}
									}
									// The child list is attached even when empty, so a category
									// with no articles has an empty, not null, child list.
									advisoryType.setChild(advisory_list);
								}
								// The category is added only after all its children are read, so a
								// failure inside one category drops that category entirely.
								list.add(advisoryType);
							}
							return list;
						}
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return list;
	}
	
	// 用户信息
	public Map getUserById(String result){
		// Prints the raw reply, then collects status, the two counts, an optional user and an
		// optional msg into a raw map.
		System.out.println(result+"---------");
		Map map = new HashMap();
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root != null){
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject != null){
						// status, delivercount and collectcount are required in that order; the
						// first missing one ends the parse with only the earlier keys stored.
						map.put("status", msgObject.getString("status"));
						map.put("delivercount", msgObject.getString("delivercount"));
						map.put("collectcount", msgObject.getString("collectcount"));
						// A missing or null "user" leaves the map without a "user" entry, so
						// callers must check the key before casting.
						if(!msgObject.isNull("user")){
							JSONObject mObject = msgObject.getJSONObject("user");
							User user= new User();
							user.setUser_no(mObject.getString("user_no"));
							user.setUser_name(mObject.getString("username"));
							user.setPath(mObject.getString("path"));
							// The reply's "mail" key fills the user's email.
							user.setEmail(mObject.getString("mail"));
							map.put("user", user);
						}
						// msg is optional; isNull skips it whether absent or null.
						if(!msgObject.isNull("msg")){
							map.put("msg",msgObject.getString("msg"));
						}
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		
		return map;
	}
	
	//收藏记录
	public List getCollectHistoryList(String result){
		System.out.println("----"+result);
		// Prints the raw reply, then reads message.collecthistorylist into collect-history beans.
		ArrayList<PositionCollectHistory> list= new ArrayList<PositionCollectHistory>();
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root != null){
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject != null){
						JSONArray listArray = msgObject.getJSONArray("collecthistorylist");
						if(listArray != null && listArray.length()>0){
							for(int i=0;i<listArray.length();i++){
								JSONObject mObject = listArray.getJSONObject(i);
								if(mObject != null){
									PositionCollectHistory positionCollectHistory = new PositionCollectHistory();
									positionCollectHistory.setId(mObject.getString("id"));
									// collect_no and user_no are read as ints; the other seven
									// fields are text.
									positionCollectHistory.setCollect_no(mObject.getInt("collect_no"));
									positionCollectHistory.setStation_no(mObject.getString("station_no"));
									positionCollectHistory.setUser_no(mObject.getInt("user_no"));
									positionCollectHistory.setCollect_date(mObject.getString("collect_date"));
									positionCollectHistory.setCompany_name(mObject.getString("company_name"));
									positionCollectHistory.setStation(mObject.getString("station"));
									positionCollectHistory.setReg_date(mObject.getString("reg_date"));
									positionCollectHistory.setApply_date(mObject.getString("apply_date"));
									list.add(positionCollectHistory);
								}
							}
							// Returned only for a non-empty array; the empty list below covers
							// every other case.
							return list;
						}
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		
		return list;
	}
	
	//应聘记录
	public List getDeliverHistoryList(String result){
		System.out.println("----"+result);
		// Prints the raw reply, then maps each item of message.deliverhistorylist onto a
		// PositionDeliverHistory bean.
		ArrayList<PositionDeliverHistory> list= new ArrayList<PositionDeliverHistory>();
		if(result != null){
			try {
				JSONObject root = new JSONObject(result);
				if(root != null){
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject != null){
						JSONArray listArray = msgObject.getJSONArray("deliverhistorylist");
						if (listArray!=null && listArray.length()>0) {
							for(int i=0;i<listArray.length();i++){
								JSONObject mObject = listArray.getJSONObject(i);
								if(mObject != null){
									PositionDeliverHistory positiondeliverhistory = new PositionDeliverHistory();
									// Forty-two keys are read per item, nearly all upper case; any
									// one missing ends the parse and returns the items finished
									// before it.
									positiondeliverhistory.setContactor(mObject.getString("CONTACTOR"));
									positiondeliverhistory.setUNIT_NAME(mObject.getString("UNIT_NAME"));
									positiondeliverhistory.setTALENT_TYPE(mObject.getString("TALENT_TYPE"));
									positiondeliverhistory.setHITCOUNT(mObject.getString("HITCOUNT"));
									positiondeliverhistory.setRECRUITNO_JT(mObject.getString("RECRUITNO_JT"));
									positiondeliverhistory.setRECRUITNO_ZH(mObject.getString("RECRUITNO_ZH"));
									positiondeliverhistory.setMAX_AGE(mObject.getString("MAX_AGE"));
									positiondeliverhistory.setSTATUS(mObject.getString("STATUS"));
									positiondeliverhistory.setRECRUIT_NO(mObject.getString("RECRUIT_NO"));
									positiondeliverhistory.setFIELD_2ND(mObject.getString("FIELD_2ND"));
									positiondeliverhistory.setMAJOR(mObject.getString("MAJOR"));
									positiondeliverhistory.setMIN_AGE(mObject.getString("MIN_AGE"));
									positiondeliverhistory.setSTATIONQUALITY(mObject.getString("STATIONQUALITY"));
									positiondeliverhistory.setSALARY(mObject.getString("SALARY"));
									positiondeliverhistory.setISTJ(mObject.getString("ISTJ"));
									positiondeliverhistory.setEXP_DATE(mObject.getString("EXP_DATE"));
									positiondeliverhistory.setREG_DATE(mObject.getString("REG_DATE"));
									positiondeliverhistory.setSTATION(mObject.getString("STATION"));
									positiondeliverhistory.setWORK_LOC_1ST(mObject.getString("WORK_LOC_1ST"));
									positiondeliverhistory.setTEL(mObject.getString("TEL"));
									positiondeliverhistory.setSEX(mObject.getString("SEX"));
									positiondeliverhistory.setFIELD_1ST(mObject.getString("FIELD_1ST"));
									positiondeliverhistory.setID(mObject.getString("ID"));
									positiondeliverhistory.setEMAIL(mObject.getString("EMAIL"));
									positiondeliverhistory.setDEGREE(mObject.getString("DEGREE"));
									// deliver_date and user_no are the lower-case keys in this
									// item.
									positiondeliverhistory.setDeliver_date(mObject.getString("deliver_date"));
									positiondeliverhistory.setREQUIRMENT(mObject.getString("REQUIRMENT"));
									positiondeliverhistory.setFIELD_3RD(mObject.getString("FIELD_3RD"));
									positiondeliverhistory.setCOUNTER(mObject.getString("COUNTER"));
									positiondeliverhistory.setJOBSOURCE(mObject.getString("JOBSOURCE"));
									positiondeliverhistory.setWORK_LOC_2ND(mObject.getString("WORK_LOC_2ND"));
									positiondeliverhistory.setTRADE(mObject.getString("TRADE"));
									positiondeliverhistory.setWORK_LOC_3RD(mObject.getString("WORK_LOC_3RD"));
									positiondeliverhistory.setUser_no(mObject.getString("user_no"));
									positiondeliverhistory.setNOTE(mObject.getString("NOTE"));
									positiondeliverhistory.setFUNC(mObject.getString("FUNC"));
									positiondeliverhistory.setHIRE_NUM(mObject.getString("HIRE_NUM"));
									positiondeliverhistory.setUNIT_NO(mObject.getString("UNIT_NO"));
									positiondeliverhistory.setWORKEXP(mObject.getString("WORKEXP"));
									positiondeliverhistory.setCREATE_DATE(mObject.getString("CREATE_DATE"));
									positiondeliverhistory.setCOMPANYID(mObject.getString("COMPANYID"));
									positiondeliverhistory.setDEGREE_UP(mObject.getString("DEGREE_UP"));
									list.add(positiondeliverhistory);
								}
							}
							// Returned only for a non-empty array; the final return handles the
							// rest.
							return list;
						}
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		
		return list;
	}
	
	// 应聘记录
    public List getApplyHistoryList(String result){
		System.out.println("----"+result);
		// Reads the same "deliverhistorylist" array as getDeliverHistoryList, but keeps only six
		// fields per item in a lighter bean.
		ArrayList<PositionApplyHistory> list = new ArrayList<PositionApplyHistory>();
		if(result != null){
			try {
				JSONObject root = new JSONObject(result);
				if(root != null){
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject != null){
						JSONArray listArray = msgObject.getJSONArray("deliverhistorylist");
						if (listArray != null && listArray.length() > 0) {
							for(int i = 0;i<listArray.length();i++){
								JSONObject mObject = listArray.getJSONObject(i);
								if(mObject != null){
									PositionApplyHistory positionApplyHistory = new PositionApplyHistory();
									// The record id comes from the upper-case "ID" key.
									positionApplyHistory.setId(mObject.getString("ID"));// 记录编号                                                                    

									// RECRUIT_NO must be present, since getString throws
									// otherwise; an empty value skips the setter, leaving the
									// station number at the bean's default.
									if(mObject.getString("RECRUIT_NO")!=null&&!mObject.getString("RECRUIT_NO").equals("")){
										positionApplyHistory.setStation_no(mObject.getString("RECRUIT_NO"));  //岗位编号  
									}                             
									// The apply date is taken from "deliver_date", and the company
									// name from lower-case "company_name".
									positionApplyHistory.setApply_date(mObject.getString("deliver_date"));//应聘时间                                                
									positionApplyHistory.setCompany_name(mObject.getString("company_name"));//公司名称                                                 
									positionApplyHistory.setStation(mObject.getString("STATION"));//岗位名称                                                         
									positionApplyHistory.setReg_date(mObject.getString("REG_DATE"));//发布时间                                                       
									list.add(positionApplyHistory);
								}
							}
							// Returned only for a non-empty array; otherwise the empty list below.
							return list;
						}
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}		
		return list;
	}	
	
	/**
	 * 根据文章编号获取文章详情
	 */
	public AdvisoryInfo getArticleDetail(String result){
		System.out.println("==="+result);
		// Returned with default fields when the article detail is missing or null.
		AdvisoryInfo advisoryInfo = new AdvisoryInfo();
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root != null){
					JSONObject msgObject = root.getJSONObject("message");
					// isNull covers both an absent key and a JSON null, so neither case throws;
					// the bean simply stays empty.
					if(msgObject != null && !msgObject.isNull("articledetail")){
						JSONObject articleObject = msgObject.getJSONObject("articledetail");
						// article_no and article_type_no are read as ints; the other five fields
						// are text.
						advisoryInfo.setAdvisory_code(articleObject.getInt("article_no"));
						advisoryInfo.setContent(articleObject.getString("article_content"));
						advisoryInfo.setType_code(articleObject.getInt("article_type_no"));
						advisoryInfo.setTitle(articleObject.getString("article_title"));
						advisoryInfo.setStatus(articleObject.getString("status"));
						advisoryInfo.setCreate_time(articleObject.getString("create_date"));
						advisoryInfo.setPkid(articleObject.getString("id"));
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return advisoryInfo;
	}
	
	/**
	 * 根据大类编号获取该大类下的文章列表
	 * 只获取编号和标题
	 */
	public List<AdvisoryInfo> getArticleList(String result){
		// Builds a list of article numbers, titles and ids from message.articlelist.
		ArrayList<AdvisoryInfo> advisory_list = new ArrayList<AdvisoryInfo>();
		try {
			if(result != null){
				JSONObject  root  =  new  JSONObject(result);
				if(root != null){
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject != null){
						JSONArray listArray = msgObject.getJSONArray("articlelist");
						if(listArray != null && listArray.length() > 0){
							for (int i = 0; i < listArray.length(); i++) {
								JSONObject articleObject = listArray.getJSONObject(i);
								if(articleObject != null){
									AdvisoryInfo advisoryInfo = new AdvisoryInfo();
									// Only three keys per item are read, matching the children
									// built in getAllArticleList.
									advisoryInfo.setAdvisory_code(articleObject.getInt("article_no"));
									advisoryInfo.setTitle(articleObject.getString("article_title"));
									advisoryInfo.setPkid(articleObject.getString("id"));
									advisory_list.add(advisoryInfo);
								}
							}
							// Returned only for a non-empty array; the final return covers null
							// input, failures and an empty array.
							return advisory_list;
						}
					}
				}
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return advisory_list;
	}
	
	/**
	 * 获取个人信息
	 */
	public Map getBriefInfo(String result){
		// The map can hold "message", "status" and "resume"; the Resume is filled only when a
		// brief object is present.
		Resume resume = new Resume();
		Map map = new HashMap();
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root != null){
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject != null){
						// The reply's msg is stored under the map key "message", not "msg", and
						// only when present and not null.
						if(!msgObject.isNull("msg")){
							map.put("message", msgObject.getString("msg"));
						}
						// status is required; when it is missing the brief is never read, and the
						// map keeps at most "message".
						map.put("status", msgObject.getString("status"));
						// A missing or null brief leaves the map without "resume".
						if(!msgObject.isNull("brief")){
							JSONObject briefObj = msgObject.getJSONObject("brief");
							resume.setName(briefObj.getString("name"));
							resume.setMail(briefObj.getString("mail"));
							
							// Only the first ten characters are kept, so a 19-character value with
							// a time part shrinks to its 10-character prefix; a shorter value,
							// such as an empty one, is kept whole.
							String birthday = briefObj.getString("birthday");
							resume.setBirthday(birthday.length() > 10 ? birthday.substring(0,10) : birthday);
							resume.setMobile(briefObj.getString("mobile"));
							resume.setSex(briefObj.getString("sex"));
							
							// The resume is added only after all five fields are read, so a
							// missing key leaves the map without it.
							map.put("resume", resume);
						}
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return map;
	}
	
	
	/**
	 * 更新个人信息
	 */
	public String updateBriefInfo(String result){
		// Returns message.msg, or "" when the reply is null, malformed or has no msg.
		String message="";
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root != null){
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject!=null){
						message=msgObject.getString("msg");
					}
					
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return message;
	}
	
	/**
	 * 获取单位所有在招职位
	 * */
	public List<Station> getCompnayStations(String result){
		// Reads every station in message.stationlist, this time including the requirement text.
		ArrayList<Station> station_list = new ArrayList<Station>();
		try {
			if(result != null){
				JSONObject  root  =  new  JSONObject(result);
				if(root != null){
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject != null){
						JSONArray listArray = msgObject.getJSONArray("stationlist");
						if(listArray != null && listArray.length() > 0){
							for (int i = 0; i < listArray.length(); i++) {
								JSONObject mObject = listArray.getJSONObject(i);
								if(mObject != null){
									Station station = new Station();
									// Six keys per item; a missing one stops the parse and returns
									// the stations read before it.
									station.setAreaName(mObject.getString("areaname"));
									station.setCompany_name(mObject.getString("company_name"));
									station.setRecruit_no(mObject.getString("RECRUIT_NO"));
									station.setReg_date(mObject.getString("REG_DATE"));
									station.setRequirment(mObject.getString("REQUIRMENT"));
									station.setStation(mObject.getString("STATION"));
									station_list.add(station);
								}
							}
							// Returned only for a non-empty array; otherwise the empty list below.
							return station_list;
						}
					}
				}
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return station_list;
	}
	
	/**
	 * 单位列表
	 * */
	public List<Company> getCompanyList(String result){
		// Prints the raw reply, then reads message.companylist into Company beans holding four
		// fields each.
		System.out.println("===result==="+result);
		ArrayList<Company> list = new ArrayList<Company>();
		if(result != null){
			try {
				JSONObject root = new JSONObject(result);
				if(root != null){
					JSONObject msgObject = root.getJSONObject("message");
					if (msgObject != null) {
						JSONArray listArray = msgObject.getJSONArray("companylist");
						if (listArray != null && listArray.length() > 0) {
							for (int i = 0; i < listArray.length(); i++) {
								JSONObject mObject = listArray.getJSONObject(i);		
								if(mObject != null){
									Company company = new Company();
									// Only id, number, name and address are read; the other
									// Company fields stay unset in list entries.
									company.setId(mObject.getString("id"));
									company.setCompany_no(mObject.getString("company_no"));
									company.setCompany_name(mObject.getString("company_name"));
									company.setCompany_address(mObject.getString("company_address"));
									list.add(company);
								}
							}
							// Returned only for a non-empty array; otherwise the empty list below.
							return list;
						}
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return list;
	}
	
	/**
	 * 简历保存
	 * */
	public String saveResume(String result){
		// Returns message.msg, or "" when it cannot be read.
		String message="";
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root != null){
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject!=null){
						message=msgObject.getString("msg");
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return message;
	}
	
	/**
	 * 获取在线简历信息
	 * */
	public Map getResumeDetail(String result){
		// Unlike the other readers, this one uses the opt family, so missing keys give empty
		// values rather than ending the parse.
		Resume resume = new Resume();
		Map map = new HashMap();
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root != null){
					// optJSONObject returns null for an absent or non-object "message", which
					// leaves the map empty without an exception.
					JSONObject msgObject = root.optJSONObject("message");
					if(msgObject != null){
						// A missing msg or status becomes an empty string here, so both keys are
						// present whenever message exists; msg is stored under "message".
						map.put("message", msgObject.optString("msg"));
						map.put("status", msgObject.optString("status"));
						// A missing or non-object "resume" leaves the map with only "message" and
						// "status".
						JSONObject resumeObj = msgObject.optJSONObject("resume");
						if(resumeObj!=null){
							// Each optString yields "" for an absent key, so a sparse resume still
							// produces a bean, with empty strings in place of the missing fields.
							String jl_no=resumeObj.optString("jl_no");
							String name=resumeObj.optString("name");
							String sex=resumeObj.optString("sex");
							String nation=resumeObj.optString("nation");
							String birthday=resumeObj.optString("birthday");
							String mobile=resumeObj.optString("mobile");
							String mail=resumeObj.optString("mail"); 
							String location=resumeObj.optString("location");
							String nativeplace=resumeObj.optString("nativeplace"); 
							String workplace=resumeObj.optString("workplace"); 
							String workstation=resumeObj.optString("workstation"); 
							String salary=resumeObj.optString("salary");
							String entryTime=resumeObj.optString("entrytime"); 
							String evaluation=resumeObj.optString("evaluation");
							String workexp=resumeObj.optString("workexp"); 
							String idcardtype=resumeObj.optString("idcardtype"); 
							// The reply's key is "idNumber" in camel case.
							String iDNumber=resumeObj.optString("idNumber");
							String education=resumeObj.optString("education");
							String pkid=resumeObj.optString("pkid"); 
							String crt_date=resumeObj.optString("crt_date");  
							String path=resumeObj.optString("path");
							String xldm=resumeObj.optString("xldm");
							
							resume.setNo(jl_no);
							resume.setName(name);
							resume.setSex(sex);
							resume.setNation(nation);
							resume.setBirthday(birthday);
							resume.setMobile(mobile);
							resume.setMail(mail);
							resume.setLocation(location);
							resume.setNativePlace(nativeplace);
							resume.setWorkPlace(workplace);
							resume.setWorkStation(workstation);
							// A salary of "00" is replaced by "99" before it is stored; every
							// other value, including "", passes through unchanged.
							if ("00".equals(salary)) {
								salary = "99";
							}
							resume.setSalary(salary);
							resume.setEntryTime(entryTime);
							resume.setEvaluation(evaluation);
							resume.setWorkExp(workexp);
							resume.setIDCardType(idcardtype);
							resume.setIDNumber(iDNumber);
							resume.setEducation(education);
							resume.setPkid(pkid);
							resume.setPath(path);
							resume.setXldm(xldm);
							// The creation date is set only when non-empty, and then cut to its
							// first ten characters, so a 19-character value keeps its 10-character
							// prefix.
							if (crt_date!=null&&!crt_date.equals("")) {
								resume.setCrt_date(resumeObj.getString("crt_date").substring(0,10));
							}
							
							// The resume is stored only after every field is set.
							map.put("resume", resume);
						}
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return map;
	}
	
	/**
	 * 简历更新
	 * */
	public String updateResume(String result){
		// Returns message.msg, or "" when the reply is null, malformed or has no msg.
		String message="";
		if (result != null) {
			try {
				JSONObject root = new JSONObject(result);
				if(root != null){
					JSONObject msgObject = root.getJSONObject("message");
					if(msgObject!=null){
						message=msgObject.getString("msg");
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		return message;
	}
}
