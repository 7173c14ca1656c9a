/*
 * The stand-in of the app's SOAP server (stubs/server), run on the host for the app to talk to.
 */
package com.galberel.server;

import jakarta.jws.WebService;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The operations the app's webservice/*Service classes call. Every public method is an operation
 * named after it; its String parameters arrive as arg0, arg1, ... (null when the app left one
 * out) and it returns the JSON text {"message": {...}} that the matching JsonParser method reads.
 * An exception thrown (JSONException included) goes back as a SOAP Fault: the app's call fails.
 * The methods are synchronized: one call at a time reads or changes the Store.
 */
@WebService(targetNamespace = "http://client.webservice.wjs.com/", serviceName = "SyncService")
public class SyncService {

	/**
	 * The newest version first, for the update check (arguments: SIM operator, phone number,
	 * model, brand).
	 */
	public synchronized String getVerInfo(String simOperator, String phoneNumber, String phoneModel,
			String brand) throws JSONException {
		return versions();
	}

	/** The newest version first. */
	public synchronized String getVersionInfo() throws JSONException {
		return versions();
	}

	private static String versions() throws JSONException {
		JSONArray seed = Store.load("versions.json").getJSONArray("version");
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < seed.length(); i++) {
			JSONObject record = seed.getJSONObject(i);
			JSONObject version = new JSONObject();
			version.put("name", record.getString("name"));
			version.put("url", StandInServer.baseUrl() + record.getString("url"));
			version.put("description", record.getString("description"));
			list.add(version);
		}
		list.sort((x, y) -> compareVersions(y.optString("name"), x.optString("name")));
		return message(new JSONObject().put("version", new JSONArray(list)));
	}

	/** Dotted version numbers compared part by part as numbers: 1.10 is newer than 1.9. */
	private static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return Integer.compare(p, q);
			}
		}
		return 0;
	}

	// ---- job fairs and articles

	/**
	 * Job fairs (jobfairs.json) with jobfair_no above maxId (absent: 0): the lowest count (absent: 10)
	 * of them, listed newest first as the app's cache is, so the first row is the newest it then holds.
	 */
	public synchronized String getJobFairList(String count, String maxId) throws JSONException {
		JSONArray seed = Store.load("jobfairs.json").getJSONArray("jobfair");
		List<JSONObject> fairs = new ArrayList<JSONObject>();
		for (int i = 0; i < seed.length(); i++) {
			if (seed.getJSONObject(i).getInt("jobfair_no") > argInt(maxId, 0)) {
				fairs.add(seed.getJSONObject(i));
			}
		}
		fairs.sort((x, y) -> Integer.compare(x.optInt("jobfair_no"), y.optInt("jobfair_no")));
		JSONArray list = new JSONArray();
		List<JSONObject> page = new ArrayList<JSONObject>(fairs.subList(0, Math.max(0, Math.min(fairs.size(), argInt(count, 10)))));
		Collections.reverse(page);
		for (JSONObject fair : page) {
			list.put(jobFair(fair).put("id", fair.getString("id")).put("jobfair_no", fair.getInt("jobfair_no"))
					.put("name", fair.getString("city")));
		}
		return message(new JSONObject().put("jobfairlist", list));
	}

	/** The fair with that jobfair_no; an unknown one is a fault. */
	public synchronized String getJobFairDetail(String jobfairNo) throws JSONException {
		JSONArray seed = Store.load("jobfairs.json").getJSONArray("jobfair");
		for (int i = 0; i < seed.length(); i++) {
			JSONObject fair = seed.getJSONObject(i);
			if (String.valueOf(fair.getInt("jobfair_no")).equals(jobfairNo)) {
				return message(new JSONObject().put("jobfairdetail", jobFair(fair).put("city", fair.getString("city"))));
			}
		}
		throw new IllegalArgumentException("no job fair " + jobfairNo);
	}

	/** A fair's common keys; its dates are its days from today (start_in, end_in). */
	private static JSONObject jobFair(JSONObject fair) throws JSONException {
		LocalDate today = LocalDate.now();
		return new JSONObject().put("jobfair_name", fair.getString("jobfair_name"))
				.put("subject", fair.getString("subject"))
				.put("jobfair_remark", fair.getString("jobfair_remark"))
				.put("sponsor", fair.getString("sponsor")).put("site", fair.getString("site"))
				.put("start_date", today.plusDays(fair.getInt("start_in")) + " 09:00:00")
				.put("end_date", today.plusDays(fair.getInt("end_in")) + " 17:00:00");
	}

	/**
	 * Articles of one catalog (arg2; absent: every catalog). Two senders: AdvisoryService for the
	 * career-advice categories (catalogs 2000 and up) sends in arg1 the highest article_no it
	 * holds, and gets up to count articles above it, lowest first; JlzxService for the other
	 * catalogs sends in arg1 a page number from 1, and gets that page of count, newest first.
	 */
	public synchronized String getArticleList(String count, String from, String catalog) throws JSONException {
		int size = argInt(count, 10);
		boolean advice = argInt(catalog, 0) >= 2000;
		int page = advice ? 1 : Math.max(argInt(from, 1), 1);
		List<JSONObject> articles = catalogArticles(catalog == null || catalog.isEmpty() ? null : catalog);
		if (advice) {
			articles.removeIf(a -> a.optInt("id") <= argInt(from, 0));
			articles.sort((x, y) -> Integer.compare(x.optInt("id"), y.optInt("id")));
		}
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(articles.size(), page * size); i++) {
			JSONObject article = articles.get(i);
			list.put(article(article, page).put("synopsis", article.getString("synopsis")));
		}
		return message(new JSONObject().put("articlelist", list));
	}

	/** The article with that id (AdvisoryService's article_no is the same number); an unknown one is a fault. */
	public synchronized String getArticleDetail(String id) throws JSONException {
		JSONArray seed = Store.load("articles.json").getJSONArray("article");
		for (int i = 0; i < seed.length(); i++) {
			JSONObject article = seed.getJSONObject(i);
			if (article.getString("id").equals(id)) {
				int place = catalogArticles(article.getString("catalog")).indexOf(article);
				return message(new JSONObject().put("articledetail", article(article, place / 10 + 1)));
			}
		}
		throw new IllegalArgumentException("no article " + id);
	}

	/** The articles of a catalog (null: all), newest first (pubtime, then id). */
	private static List<JSONObject> catalogArticles(String catalog) throws JSONException {
		JSONArray seed = Store.load("articles.json").getJSONArray("article");
		List<JSONObject> articles = new ArrayList<JSONObject>();
		for (int i = 0; i < seed.length(); i++) {
			if (catalog == null || seed.getJSONObject(i).getString("catalog").equals(catalog)) {
				articles.add(seed.getJSONObject(i));
			}
		}
		articles.sort((x, y) -> x.optString("pubtime").equals(y.optString("pubtime"))
				? Integer.compare(y.optInt("id"), x.optInt("id"))
				: y.optString("pubtime").compareTo(x.optString("pubtime")));
		return articles;
	}

	/**
	 * An article under the keys of both readers: AdvisoryService's (article_no, article_title,
	 * article_content, article_type_no, status, create_date, id) and JlzxService's (id, title,
	 * path, assortid, pageno, pubtime, content); pageno is the page it is listed on.
	 */
	private static JSONObject article(JSONObject article, int page) throws JSONException {
		return new JSONObject().put("id", article.getString("id"))
				.put("article_no", article.getInt("id")).put("article_title", article.getString("title"))
				.put("article_content", article.getString("content"))
				.put("article_type_no", article.getString("catalog")).put("status", article.getString("status"))
				.put("create_date", article.getString("pubtime")).put("title", article.getString("title"))
				.put("path", article.getString("path")).put("assortid", article.getString("catalog"))
				.put("pageno", String.valueOf(page)).put("pubtime", article.getString("pubtime"))
				.put("content", article.getString("content"));
	}

	/** A number argument; absent, empty or not a number: absent. */
	private static int argInt(String value, int absent) {
		try {
			return Integer.parseInt(value.trim());
		} catch (RuntimeException e) {
			return absent;
		}
	}

	// ---- positions and companies

	/** Stations a page of the search and the shake lists holds. */
	private static final int STATION_PAGE = 20;

	/**
	 * Stations of that type ("0", null or "" all), whose name or company name holds the keyword, in
	 * the region (a city or district code, matched by prefix), of that position (an item id, a
	 * category's matching its positions by prefix) and industry (item ids; null or "" all); newest
	 * first, 20 a page (page from 1).
	 */
	public synchronized String searchStation(String positionType, String keyword, String regionNo,
			String positionItemId, String industryItemId, String page) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject station : seedList("stations")) {
			JSONObject company = company(station.getString("company_no"));
			if ((isAll(positionType) || positionType.equals("0")
					|| positionType.equals(station.getString("position_type")))
					&& (isAll(keyword) || station.getString("station").contains(keyword)
							|| company.getString("company_name").contains(keyword))
					&& (isAll(regionNo) || station.getString("city_id").startsWith(regionNo))
					&& (isAll(positionItemId) || station.getString("position_item_id").startsWith(positionItemId))
					&& (isAll(industryItemId) || industryItemId.equals(company.getString("company_trade")))) {
				found.add(station);
			}
		}
		found.sort((x, y) -> {
			int c = y.optString("reg_date").compareTo(x.optString("reg_date"));
			return c != 0 ? c : y.optString("recruit_no").compareTo(x.optString("recruit_no"));
		});
		return message(stationPage(found, page));
	}

	/**
	 * Stations within 50 km of the point (latitude, longitude), nearest first, 20 a page. The point
	 * decides the region: regionno answers the city of the nearest station (the one sent when none
	 * is near), and the app sends it back for the later pages.
	 */
	public synchronized String shakeStation(String latitude, String longitude, String regionNo,
			String page) throws JSONException {
		double lat = degrees(latitude);
		double lng = degrees(longitude);
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject station : seedList("stations")) {
			if (distance(lat, lng, station) <= 50) {
				found.add(station);
			}
		}
		found.sort((x, y) -> Double.compare(distance(lat, lng, x), distance(lat, lng, y)));
		JSONObject body = stationPage(found, page);
		body.put("regionno", found.isEmpty() ? (regionNo == null ? "" : regionNo)
				: found.get(0).getString("city_id").substring(0, 4));
		return message(body);
	}

	/** A station in full, and whether the user with that number (may be null) collected it. */
	public synchronized String stationDetail(String recruitNo, String userNo) throws JSONException {
		JSONObject station = station(recruitNo);
		JSONObject company = company(station.getString("company_no"));
		JSONObject detail = new JSONObject();
		detail.put("RECRUIT_NO", recruitNo);
		detail.put("STATION", station.getString("station"));
		detail.put("REG_DATE", station.getString("reg_date"));
		detail.put("COMPANYID", company.getString("company_no"));
		detail.put("company_address", company.getString("company_address"));
		detail.put("company_name", company.getString("company_name"));
		detail.put("workyear", station.getString("workyear"));
		detail.put("degreename", station.getString("degreename"));
		detail.put("REQUIRMENT", station.getString("requirment"));
		detail.put("HIRE_NUM", station.getString("hire_num"));
		detail.put("SALARY", station.getString("salary"));
		detail.put("MIN_AGE", station.getString("min_age"));
		detail.put("MAX_AGE", station.getString("max_age"));
		detail.put("linkman", company.getString("linkman"));
		detail.put("TEL", company.getString("tel"));
		detail.put("EMAIL", company.getString("mail"));
		boolean collected = userNo != null && recordAt("collect", userNo, recruitNo) >= 0;
		return message(new JSONObject().put("stationdetail", detail).put("iscollect", collected ? "1" : "0"));
	}

	/** Records an application of the account (name, password) for the station. */
	public synchronized String applyStation(String name, String password, String recruitNo)
			throws JSONException {
		return addRecord("apply", name, password, recruitNo, "申请成功", "您已申请过该职位");
	}

	/** Records the station among the account's favourites. */
	public synchronized String collectStation(String name, String password, String recruitNo)
			throws JSONException {
		return addRecord("collect", name, password, recruitNo, "收藏成功", "您已收藏过该职位");
	}

	/** Removes the station from the favourites of the account with that number. */
	public synchronized String delcollectStation(String userNo, String recruitNo) throws JSONException {
		if (accountByNo(userNo) == null) {
			throw new IllegalArgumentException("no account " + userNo);
		}
		int at = recordAt("collect", userNo, recruitNo);
		if (at >= 0) {
			Store.load("applications.json").getJSONArray("collect").remove(at);
		}
		return message(new JSONObject().put("msg", "已取消收藏"));
	}

	public synchronized String companyDetail(String companyNo) throws JSONException {
		JSONObject company = company(companyNo);
		JSONObject detail = new JSONObject();
		for (String key : new String[] { "id", "company_no", "company_name", "company_trade_name",
				"company_size_name", "company_address", "company_remark", "company_url", "linkman",
				"tel", "mail" }) {
			detail.put(key, company.getString(key));
		}
		return message(new JSONObject().put("companydetail", detail));
	}

	/**
	 * The next count companies after the company number maxId ("0" first) in company_no order, in
	 * the area (city_id prefix), of that trade (HYDM item id) and with the name holding companyName
	 * (each null or "" for all); oldid is not used.
	 */
	public synchronized String getCompanyList(String count, String maxId, String area, String trade,
			String companyName, String oldId) throws JSONException {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject company : seedList("companies")) {
			if (numberOf(company.getString("company_no")) > numberOf(maxId)
					&& (isAll(area) || company.getString("city_id").startsWith(area))
					&& (isAll(trade) || trade.equals(company.getString("company_trade")))
					&& (isAll(companyName) || company.getString("company_name").contains(companyName))) {
				found.add(company);
			}
		}
		found.sort((x, y) -> Long.compare(numberOf(x.optString("company_no")), numberOf(y.optString("company_no"))));
		JSONArray list = new JSONArray();
		for (JSONObject company : found.subList(0, Math.min(found.size(), (int) numberOf(count)))) {
			list.put(new JSONObject().put("id", company.getString("id"))
					.put("company_no", company.getString("company_no"))
					.put("company_name", company.getString("company_name"))
					.put("company_address", company.getString("company_address")));
		}
		return message(new JSONObject().put("companylist", list));
	}

	/**
	 * Two forms. With one argument: every station of the company numbered arg0. With five: the
	 * next count stations after the recruit number maxId ("0" first) in recruit_no order, in the
	 * region (prefix), whose name holds the position name and whose name or company name holds the
	 * keyword (each null or "" for all).
	 */
	public synchronized String getCompnayStations(String maxId, String count, String regionNo,
			String positionName, String keyword) throws JSONException {
		boolean ofCompany = count == null;
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject station : seedList("stations")) {
			JSONObject company = company(station.getString("company_no"));
			if (ofCompany ? company.getString("company_no").equals(maxId)
					: numberOf(station.getString("recruit_no")) > numberOf(maxId)
							&& (isAll(regionNo) || station.getString("city_id").startsWith(regionNo))
							&& (isAll(positionName) || station.getString("station").contains(positionName))
							&& (isAll(keyword) || station.getString("station").contains(keyword)
									|| company.getString("company_name").contains(keyword))) {
				found.add(station);
			}
		}
		found.sort((x, y) -> Long.compare(numberOf(x.optString("recruit_no")), numberOf(y.optString("recruit_no"))));
		if (!ofCompany) {
			found = found.subList(0, Math.min(found.size(), (int) numberOf(count)));
		}
		JSONArray list = new JSONArray();
		for (JSONObject station : found) {
			list.put(stationRow(station).put("REQUIRMENT", station.getString("requirment")));
		}
		return message(new JSONObject().put("stationlist", list));
	}

	/** One page (from 1; null or "" the first) of the stations, with the paging keys. */
	private static JSONObject stationPage(List<JSONObject> found, String page) throws JSONException {
		int from = (Math.max((int) numberOf(page), 1) - 1) * STATION_PAGE;
		JSONArray list = new JSONArray();
		for (int i = from; i < Math.min(found.size(), from + STATION_PAGE); i++) {
			list.put(stationRow(found.get(i)));
		}
		return new JSONObject().put("stationlist", list).put("totalcount", String.valueOf(found.size()))
				.put("pagecount", String.valueOf(list.length()))
				.put("totalPage", String.valueOf((found.size() + STATION_PAGE - 1) / STATION_PAGE));
	}

	/** A station as the lists show it. */
	private static JSONObject stationRow(JSONObject station) throws JSONException {
		return new JSONObject().put("RECRUIT_NO", station.getString("recruit_no"))
				.put("STATION", station.getString("station"))
				.put("REG_DATE", station.getString("reg_date"))
				.put("company_name", company(station.getString("company_no")).getString("company_name"))
				.put("areaname", Store.load("stations.json").getJSONObject("regions")
						.getString(station.getString("city_id")));
	}

	/**
	 * Adds an application or a favourite (list "apply" or "collect" of applications.json:
	 * {id, user_no, recruit_no, date}) for the account; a wrong name or password is refused.
	 */
	private static String addRecord(String list, String name, String password, String recruitNo,
			String done, String already) throws JSONException {
		JSONObject user = account(name, password);
		if (user == null) {
			throw new IllegalArgumentException("用户名或密码错误");
		}
		station(recruitNo);
		String userNo = user.getString("user_no");
		if (recordAt(list, userNo, recruitNo) >= 0) {
			return message(new JSONObject().put("msg", already));
		}
		JSONArray records = Store.load("applications.json").getJSONArray(list);
		long id = 0;
		for (int i = 0; i < records.length(); i++) {
			id = Math.max(id, records.getJSONObject(i).getLong("id"));
		}
		records.put(new JSONObject().put("id", id + 1).put("user_no", userNo).put("recruit_no", recruitNo)
				.put("date", nowText()));
		return message(new JSONObject().put("msg", done));
	}

	/** Where the user's record of that station is in the list "apply" or "collect", or -1. */
	private static int recordAt(String list, String userNo, String recruitNo) throws JSONException {
		JSONArray records = Store.load("applications.json").getJSONArray(list);
		for (int i = 0; i < records.length(); i++) {
			JSONObject record = records.getJSONObject(i);
			if (record.getString("user_no").equals(userNo) && record.getString("recruit_no").equals(recruitNo)) {
				return i;
			}
		}
		return -1;
	}

	/** The records of stations.json's list "stations" or "companies". */
	private static List<JSONObject> seedList(String list) throws JSONException {
		JSONArray seed = Store.load("stations.json").getJSONArray(list);
		List<JSONObject> records = new ArrayList<JSONObject>();
		for (int i = 0; i < seed.length(); i++) {
			records.add(seed.getJSONObject(i));
		}
		return records;
	}

	private static JSONObject station(String recruitNo) throws JSONException {
		for (JSONObject station : seedList("stations")) {
			if (station.getString("recruit_no").equals(recruitNo)) {
				return station;
			}
		}
		throw new IllegalArgumentException("no station " + recruitNo);
	}

	private static JSONObject company(String companyNo) throws JSONException {
		for (JSONObject company : seedList("companies")) {
			if (company.getString("company_no").equals(companyNo)) {
				return company;
			}
		}
		throw new IllegalArgumentException("no company " + companyNo);
	}

	/** Kilometres from the point to the station (haversine). */
	private static double distance(double lat, double lng, JSONObject station) {
		double p = Math.toRadians(station.optDouble("latitude") - lat);
		double q = Math.toRadians(station.optDouble("longitude") - lng);
		double a = Math.pow(Math.sin(p / 2), 2) + Math.cos(Math.toRadians(lat))
				* Math.cos(Math.toRadians(station.optDouble("latitude"))) * Math.pow(Math.sin(q / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}

	/** Degrees a text holds; NaN (near nothing) when it is null, empty or no number. */
	private static double degrees(String value) {
		try {
			return Double.parseDouble(value);
		} catch (RuntimeException e) {
			return Double.NaN;
		}
	}

	private static boolean isAll(String value) {
		return value == null || value.isEmpty();
	}

	/** The number a text holds, 0 when it is null, empty or no number. */
	private static long numberOf(String value) {
		try {
			return Long.parseLong(value.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	// ---- resume

	/**
	 * The resume of the account with that number and password: status "1" and resume, or status
	 * "0" and msg.
	 */
	public synchronized String getResumeByuserno(String userNo, String password) throws JSONException {
		JSONObject user = accountByNo(userNo);
		if (user == null || !user.getString("password").equals(password)) {
			return message(new JSONObject().put("status", "0").put("msg", "用户名或密码错误"));
		}
		return message(new JSONObject().put("status", "1").put("msg", "").put("resume", resumeOf(userNo)));
	}

	/**
	 * Saves the basic information; arg9 is nativeplace-idcardtype-idNumber-xldm. A part left out
	 * (null) stays as it was.
	 */
	public synchronized String updateBaseResume(String pkid, String userNo, String name, String sex,
			String nation, String birthday, String mobile, String mail, String location, String rest)
			throws JSONException {
		JSONObject resume = resumeOf(pkid, userNo);
		if (resume == null) {
			return message(new JSONObject().put("status", "0").put("msg", "简历不存在"));
		}
		String[] parts = rest == null ? new String[0] : rest.split("-", 4);
		String[] keys = { "name", "sex", "nation", "birthday", "mobile", "mail", "location",
				"nativeplace", "idcardtype", "idNumber", "xldm" };
		String[] values = { name, sex, nation, birthday, mobile, mail, location,
				part(parts, 0), part(parts, 1), part(parts, 2), part(parts, 3) };
		for (int i = 0; i < keys.length; i++) {
			if (values[i] != null) {
				resume.put(keys[i], values[i]);
			}
		}
		return message(new JSONObject().put("status", "1").put("msg", "更新简历成功！"));
	}

	private static String part(String[] parts, int i) {
		return i < parts.length ? parts[i] : null;
	}

	/**
	 * Saves the parts of the resume that are given: an empty or absent one stays as it was (each
	 * editor sends "" for the parts it does not own).
	 */
	public synchronized String updateResumeInfo(String pkid, String userNo, String workexp,
			String education, String workplace, String workstation, String salary, String entrytime,
			String evaluation) throws JSONException {
		JSONObject resume = resumeOf(pkid, userNo);
		if (resume == null) {
			return message(new JSONObject().put("status", "0").put("msg", "简历不存在"));
		}
		String[] keys = { "workexp", "education", "workplace", "workstation", "salary", "entrytime",
				"evaluation" };
		String[] values = { workexp, education, workplace, workstation, salary, entrytime, evaluation };
		for (int i = 0; i < keys.length; i++) {
			if (values[i] != null && !values[i].isEmpty()) {
				resume.put(keys[i], values[i]);
			}
		}
		return message(new JSONObject().put("status", "1").put("msg", "更新简历成功！"));
	}

	private static int photos;

	/**
	 * Keeps the head photo (Base64, with line breaks) of the resume with that jl_no, serves it
	 * under /wjobservice/files/ and sets the resume's and the account's path to it.
	 */
	public synchronized String addResumeImg(String jlNo, String image) throws JSONException {
		JSONObject resumes = Store.load("resumes.json").getJSONObject("resume");
		for (String userNo : resumes.keySet()) {
			JSONObject resume = resumes.getJSONObject(userNo);
			if (!resume.getString("jl_no").equals(jlNo)) {
				continue;
			}
			byte[] content;
			try {
				content = java.util.Base64.getMimeDecoder().decode(image == null ? "" : image);
			} catch (IllegalArgumentException e) {
				content = new byte[0];
			}
			if (content.length == 0) {
				return message(new JSONObject().put("status", "0").put("msg", "图像不存在，上传失败"));
			}
			boolean png = content.length > 3 && content[1] == 'P' && content[2] == 'N' && content[3] == 'G';
			String path = "/files/head_" + userNo + "_" + (++photos) + (png ? ".png" : ".jpg");
			StandInServer.addFile(path.substring(1), content);
			resume.put("path", path);
			JSONObject user = accountByNo(userNo);
			if (user != null) {
				user.put("path", path);
			}
			return message(new JSONObject().put("status", "1").put("msg", "头像上传成功"));
		}
		return message(new JSONObject().put("status", "0").put("msg", "简历不存在"));
	}

	/** The resume with that pkid if it is the account's, or null. */
	private static JSONObject resumeOf(String pkid, String userNo) throws JSONException {
		JSONObject resume = resumeOf(userNo);
		return resume != null && resume.getString("pkid").equals(pkid) ? resume : null;
	}

	/**
	 * The account's resume; an account that has none gets an empty one now. Null for a user_no no
	 * account has.
	 */
	private static JSONObject resumeOf(String userNo) throws JSONException {
		if (accountByNo(userNo) == null) {
			return null;
		}
		JSONObject resumes = Store.load("resumes.json").getJSONObject("resume");
		JSONObject resume = resumes.optJSONObject(userNo);
		if (resume == null) {
			resume = new JSONObject().put("pkid", "R" + userNo).put("jl_no", "JL" + userNo)
					.put("crt_date", nowText());
			for (String key : new String[] { "name", "sex", "nation", "birthday", "mobile", "mail",
					"location", "nativeplace", "idcardtype", "idNumber", "xldm", "workplace",
					"workstation", "salary", "entrytime", "evaluation", "workexp", "education", "path" }) {
				resume.put(key, "");
			}
			resumes.put(userNo, resume);
		}
		return resume;
	}

	// ---- accounts and the user centre

	/** Log in: status "1" with the account's user_no, or "0". */
	public synchronized String userLogin(String name, String password) throws JSONException {
		JSONObject user = account(name, password);
		if (user == null) {
			return status("0", "用户名或密码错误");
		}
		return message(new JSONObject().put("status", "1").put("user_no", user.getString("user_no"))
				.put("msg", "登录成功"));
	}

	/** Find the password: "1" when the e-mail is the named account's. */
	public synchronized String getPwd(String name, String mail) throws JSONException {
		JSONObject user = accountByName(name);
		if (user == null || mail == null || !mail.trim().equalsIgnoreCase(user.getString("mail"))) {
			return status("0", "用户名与邮箱不符");
		}
		return status("1", "密码已发送到邮箱" + user.getString("mail"));
	}

	/**
	 * Register: a new account with an empty resume (the next user_no, answered as "id"); a taken
	 * name is refused.
	 */
	public synchronized String userRegister(String name, String password, String mail) throws JSONException {
		if (name == null || name.trim().isEmpty() || password == null || password.isEmpty()) {
			return status("0", "用户名和密码不能为空");
		}
		if (accountByName(name.trim()) != null) {
			return status("0", "用户名已存在");
		}
		JSONArray users = Store.load("accounts.json").getJSONArray("user");
		int last = 1000;
		for (int i = 0; i < users.length(); i++) {
			last = Math.max(last, Integer.parseInt(users.getJSONObject(i).getString("user_no")));
		}
		String userNo = String.valueOf(last + 1);
		users.put(new JSONObject().put("user_no", userNo).put("username", name.trim()).put("password", password)
				.put("mail", mail == null ? "" : mail.trim()).put("path", ""));
		resumeOf(userNo);
		return message(new JSONObject().put("status", "1").put("msg", "注册成功").put("id", userNo));
	}

	/** Change the password: the old one must be right and the two new ones the same. */
	public synchronized String updatePwd(String name, String oldPassword, String newPassword, String again)
			throws JSONException {
		JSONObject user = account(name, oldPassword);
		if (user == null) {
			return status("0", "原密码错误");
		}
		if (newPassword == null || newPassword.isEmpty() || !newPassword.equals(again)) {
			return status("0", "新密码和确认密码不同");
		}
		user.put("password", newPassword);
		return status("1", "密码修改成功");
	}

	/** The user centre: the account, and how many positions it applied for and collected. */
	public synchronized String getUserById(String userNo) throws JSONException {
		JSONObject user = accountByNo(userNo);
		if (user == null) {
			return message(new JSONObject().put("status", "0").put("delivercount", "0").put("collectcount", "0")
					.put("msg", "用户不存在"));
		}
		JSONObject shown = new JSONObject().put("user_no", userNo).put("username", user.getString("username"))
				.put("path", user.getString("path")).put("mail", user.getString("mail"));
		return message(new JSONObject().put("status", "1")
				.put("delivercount", String.valueOf(recordsOf("apply", userNo).size()))
				.put("collectcount", String.valueOf(recordsOf("collect", userNo).size()))
				.put("user", shown).put("msg", ""));
	}

	/** A page (arg1, from 1; 0 or none is the first) of pageSize applications, newest first. */
	public synchronized String getDeliverHistoryList(String pageSize, String page, String userNo)
			throws JSONException {
		List<JSONObject> records = recordsOf("apply", userNo);
		records.sort((x, y) -> Long.compare(y.optLong("id"), x.optLong("id")));
		JSONArray list = new JSONArray();
		for (JSONObject record : page(records, pageSize, page)) {
			JSONObject station = station(record.getString("recruit_no"));
			list.put(new JSONObject().put("ID", record.get("id").toString())
					.put("RECRUIT_NO", record.getString("recruit_no")).put("deliver_date", record.getString("date"))
					.put("company_name", company(station.getString("company_no")).getString("company_name"))
					.put("STATION", station.getString("station")).put("REG_DATE", station.getString("reg_date")));
		}
		return message(new JSONObject().put("deliverhistorylist", list));
	}

	/** The account's next count favourites after the record id maxId ("0" first), in id order. */
	public synchronized String getCollectHistoryList(String name, String password, String count, String maxId)
			throws JSONException {
		JSONArray list = new JSONArray();
		JSONObject user = account(name, password);
		if (user != null) {
			String userNo = user.getString("user_no");
			List<JSONObject> records = recordsOf("collect", userNo);
			records.removeIf(record -> record.optLong("id") <= numberOf(maxId));
			records.sort((x, y) -> Long.compare(x.optLong("id"), y.optLong("id")));
			for (JSONObject record : records.subList(0, Math.min(records.size(), (int) numberOf(count)))) {
				String recruitNo = record.getString("recruit_no");
				JSONObject station = station(recruitNo);
				int applied = recordAt("apply", userNo, recruitNo);
				list.put(new JSONObject().put("id", record.get("id").toString()).put("collect_no", record.getLong("id"))
						.put("station_no", recruitNo).put("user_no", Long.parseLong(userNo))
						.put("collect_date", record.getString("date"))
						.put("company_name", company(station.getString("company_no")).getString("company_name"))
						.put("station", station.getString("station")).put("reg_date", station.getString("reg_date"))
						.put("apply_date", applied < 0 ? "" : Store.load("applications.json").getJSONArray("apply")
								.getJSONObject(applied).getString("date")));
			}
		}
		return message(new JSONObject().put("collecthistorylist", list));
	}

	/** The account's position subscription, absent when it has none. */
	public synchronized String getHrClientuserSubscribeStation(String userNo) throws JSONException {
		return subscription("station", userNo);
	}

	/** Saves the account's position subscription (industry, position, city, salary key). */
	public synchronized String addOrUpdateHrClientuserSubscribeStation(String userNo, String hylb, String zwlb,
			String gzdd, String salary) throws JSONException {
		if (accountByNo(userNo) == null) {
			return status("0", "用户不存在");
		}
		JSONObject record = subscribe("station", userNo, "id");
		record.put("hylb", text(hylb)).put("zwlb", text(zwlb)).put("gzdd", text(gzdd)).put("salary", text(salary));
		return status("1", "定制成功");
	}

	public synchronized String delHrClientuserSubscribeStation(String userNo) throws JSONException {
		return unsubscribe("station", userNo);
	}

	/** The account's training-class subscription, absent when it has none. */
	public synchronized String getHrClientuserSubscribePxb(String userNo) throws JSONException {
		return subscription("pxb", userNo);
	}

	/** Saves the account's training-class subscription: keyword, start and end (yyyy-MM-dd...). */
	public synchronized String addOrUpdateHrClientuserSubscribePxb(String userNo, String keyword, String start,
			String end) throws JSONException {
		if (accountByNo(userNo) == null) {
			return status("0", "用户不存在");
		}
		String from = dateTime(start);
		String to = dateTime(end);
		if (isAll(keyword) || from == null || to == null) {
			return status("0", "关键字和起止日期不能为空");
		}
		subscribe("pxb", userNo, "ID").put("keyword", keyword).put("starttime", from).put("endtime", to)
				.put("remark", "");
		return status("1", "定制成功");
	}

	public synchronized String delHrClientuserSubscribePxb(String userNo) throws JSONException {
		return unsubscribe("pxb", userNo);
	}

	/** Where the account's subscription is in subscriptions.json's list, or -1. */
	private static int subscriptionAt(String list, String userNo) throws JSONException {
		JSONArray records = Store.load("subscriptions.json").getJSONArray(list);
		for (int i = 0; i < records.length(); i++) {
			if (records.getJSONObject(i).getString("user_no").equals(userNo)) {
				return i;
			}
		}
		return -1;
	}

	private static String subscription(String list, String userNo) throws JSONException {
		int at = subscriptionAt(list, userNo);
		JSONObject body = new JSONObject();
		if (at >= 0) {
			body.put("hrclientusersubscribe", Store.load("subscriptions.json").getJSONArray(list).getJSONObject(at));
		}
		return message(body);
	}

	/** The account's subscription record, a new one (next id under idKey, crttime now) if none. */
	private static JSONObject subscribe(String list, String userNo, String idKey) throws JSONException {
		JSONArray records = Store.load("subscriptions.json").getJSONArray(list);
		int at = subscriptionAt(list, userNo);
		if (at >= 0) {
			return records.getJSONObject(at);
		}
		long id = 0;
		for (int i = 0; i < records.length(); i++) {
			id = Math.max(id, numberOf(records.getJSONObject(i).getString(idKey)));
		}
		JSONObject record = new JSONObject().put(idKey, String.valueOf(id + 1)).put("user_no", userNo)
				.put("crttime", nowText());
		records.put(record);
		return record;
	}

	private static String unsubscribe(String list, String userNo) throws JSONException {
		int at = subscriptionAt(list, userNo);
		if (at < 0) {
			return status("0", "没有定制信息");
		}
		Store.load("subscriptions.json").getJSONArray(list).remove(at);
		return status("1", "已取消定制");
	}

	/** "yyyy-MM-dd HH:mm:ss" of a text that starts with a date yyyy-MM-dd, or null. */
	private static String dateTime(String value) {
		try {
			java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
			day.setLenient(false);
			return day.format(day.parse(value.trim())) + " 00:00:00";
		} catch (java.text.ParseException | RuntimeException e) {
			return null;
		}
	}

	private static String text(String value) {
		return value == null ? "" : value;
	}

	/** A page of the account's notices, newest first. */
	public synchronized String getxcmsNoticeInfoList(String pageSize, String page, String userNo)
			throws JSONException {
		List<JSONObject> notices = new ArrayList<JSONObject>();
		JSONArray seed = Store.load("notices.json").getJSONArray("notice");
		for (int i = 0; i < seed.length(); i++) {
			if (seed.getJSONObject(i).getString("receiveuserno").equals(userNo)) {
				notices.add(seed.getJSONObject(i));
			}
		}
		notices.sort((x, y) -> y.optString("crttime").compareTo(x.optString("crttime")));
		return message(new JSONObject().put("xcmsnoticeinfolist", new JSONArray(page(notices, pageSize, page))));
	}

	/** One notice in full; none for an unknown id. */
	public synchronized String getxcmsNoticeInfoDetail(String id) throws JSONException {
		JSONObject body = new JSONObject();
		JSONArray seed = Store.load("notices.json").getJSONArray("notice");
		for (int i = 0; i < seed.length(); i++) {
			if (seed.getJSONObject(i).getString("id").equals(id)) {
				body.put("xcmsnoticeinfodetail", seed.getJSONObject(i));
			}
		}
		return message(body);
	}

	/** A page of the questions the account asked the party delegates, newest first. */
	public synchronized String getHrPartiersQAndA(String pageSize, String page, String userNo)
			throws JSONException {
		List<JSONObject> questions = new ArrayList<JSONObject>();
		JSONArray qanda = Store.load("partiers.json").getJSONArray("qanda");
		for (int i = 0; i < qanda.length(); i++) {
			if (qanda.getJSONObject(i).getString("quser").equals(userNo)) {
				questions.add(qanda.getJSONObject(i));
			}
		}
		questions.sort((x, y) -> Integer.compare(y.optInt("id"), x.optInt("id")));
		return message(new JSONObject().put("hrpartiersqandalist", new JSONArray(page(questions, pageSize, page))));
	}

	/** One question with its answer, under the list's key; none for an unknown id. */
	public synchronized String getHrPartiersQAndADetail(String id) throws JSONException {
		JSONObject body = new JSONObject();
		JSONArray qanda = Store.load("partiers.json").getJSONArray("qanda");
		for (int i = 0; i < qanda.length(); i++) {
			if (String.valueOf(qanda.getJSONObject(i).get("id")).equals(id)) {
				body.put("hrpartiersqandalist", qanda.getJSONObject(i));
			}
		}
		return message(body);
	}

	/** The account's records in applications.json's list "apply" or "collect". */
	private static List<JSONObject> recordsOf(String list, String userNo) throws JSONException {
		JSONArray records = Store.load("applications.json").getJSONArray(list);
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < records.length(); i++) {
			if (records.getJSONObject(i).getString("user_no").equals(userNo)) {
				found.add(records.getJSONObject(i));
			}
		}
		return found;
	}

	/**
	 * Page number page (from 1; 0, empty or none is the first) of pageSize records (none or 0: all).
	 */
	private static List<JSONObject> page(List<JSONObject> records, String pageSize, String page) {
		int size = (int) numberOf(pageSize);
		if (size <= 0) {
			return records;
		}
		int from = (int) Math.min(records.size(), (Math.max(1, numberOf(page)) - 1) * size);
		return records.subList(from, Math.min(records.size(), from + size));
	}

	/** The account with that name and password, or null. */
	private static JSONObject account(String name, String password) throws JSONException {
		JSONArray users = Store.load("accounts.json").getJSONArray("user");
		for (int i = 0; i < users.length(); i++) {
			JSONObject user = users.getJSONObject(i);
			if (user.getString("username").equals(name) && user.getString("password").equals(password)) {
				return user;
			}
		}
		return null;
	}

	/** The account with that number, or null. */
	private static JSONObject accountByNo(String userNo) throws JSONException {
		JSONArray users = Store.load("accounts.json").getJSONArray("user");
		for (int i = 0; i < users.length(); i++) {
			if (users.getJSONObject(i).getString("user_no").equals(userNo)) {
				return users.getJSONObject(i);
			}
		}
		return null;
	}

	/** The account with that name, or null. */
	private static JSONObject accountByName(String name) throws JSONException {
		JSONArray users = Store.load("accounts.json").getJSONArray("user");
		for (int i = 0; i < users.length(); i++) {
			if (users.getJSONObject(i).getString("username").equals(name)) {
				return users.getJSONObject(i);
			}
		}
		return null;
	}

	/** A reply of just status and msg. */
	private static String status(String status, String msg) throws JSONException {
		return message(new JSONObject().put("status", status).put("msg", msg));
	}

	// ---- service portals

	/**
	 * A page of the activities of one type ("1" training, "2" party), newest first: arg0 page
	 * size, arg1 page from 1, arg2 type, arg3 a keyword the title, keywords or synopsis holds (null
	 * or "" for all), arg4 and arg5 the earliest and latest start (kssj; null for no bound).
	 */
	public synchronized String getXcmsActivityInfoList(String pageCount, String pageNo, String type,
			String keywords, String kssjStart, String kssjEnd) throws JSONException {
		JSONArray activities = Store.load("activities.json").getJSONArray("activity");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < activities.length(); i++) {
			JSONObject activity = activities.getJSONObject(i);
			String kssj = activity.getString("kssj");
			if ((blank(type) || activity.getString("type").equals(type))
					&& (blank(keywords) || activity.getString("title").contains(keywords)
							|| activity.getString("keywords").contains(keywords)
							|| activity.getString("synopsis").contains(keywords))
					&& (blank(kssjStart) || kssj.compareTo(kssjStart) >= 0)
					&& (blank(kssjEnd) || kssj.compareTo(kssjEnd) <= 0)) {
				found.add(activity);
			}
		}
		found.sort((x, y) -> y.optString("pubtime").compareTo(x.optString("pubtime")));
		JSONArray list = new JSONArray();
		for (JSONObject activity : portalPage(found, pageCount, pageNo)) {
			list.put(activityInfo(activity));
		}
		return message(new JSONObject().put("xcmsactivityinfolist", list));
	}

	/** One activity (arg0 its id), curnum being its sign-ups so far. */
	public synchronized String getXcmsActivityInfoDetail(String id) throws JSONException {
		JSONObject activity = activity(id);
		JSONObject body = new JSONObject();
		if (activity != null) {
			body.put("xcmsactivityinfo", activityInfo(activity));
		}
		return message(body);
	}

	/**
	 * Signs an account up for an activity: arg0 activity id, arg1 user_no, arg2 ID number, arg3
	 * phone, arg4 household-registration place, arg5 citizen card "1"/"0". An account signs up
	 * once per activity.
	 */
	public synchronized String addXcmsActivityInfoSignup(String id, String userNo, String cardNo,
			String tel, String jg, String isCard) throws JSONException {
		JSONObject activity = activity(id);
		if (activity == null) {
			return status("0", "该活动不存在！");
		}
		if (blank(userNo) || accountByNo(userNo) == null) {
			return status("0", "请先登录！");
		}
		JSONArray signups = Store.load("activities.json").getJSONArray("signup");
		for (int i = 0; i < signups.length(); i++) {
			JSONObject signup = signups.getJSONObject(i);
			if (signup.getString("activity_id").equals(id) && signup.getString("user_no").equals(userNo)) {
				return status("0", "您已经报名过该活动！");
			}
		}
		signups.put(new JSONObject().put("activity_id", id).put("user_no", userNo)
				.put("cardno", text(cardNo)).put("tel", text(tel)).put("jg", text(jg))
				.put("iscard", "1".equals(isCard) ? "1" : "0").put("crttime", nowText()));
		return status("1", "报名成功！");
	}

	/** The raters and the rounded average score of a training institution (arg0 its article id). */
	public synchronized String getScoreAndNumCount(String articleId) throws JSONException {
		JSONArray scores = Store.load("scores.json").getJSONArray("score");
		int count = 0;
		int sum = 0;
		for (int i = 0; i < scores.length(); i++) {
			JSONObject score = scores.getJSONObject(i);
			if (score.getString("article_id").equals(articleId)) {
				count++;
				sum += Integer.parseInt(score.getString("score"));
			}
		}
		int avg = count == 0 ? 0 : Math.round((float) sum / count);
		return message(new JSONObject().put("status", "1").put("totalcount", String.valueOf(count))
				.put("avgscore", String.valueOf(avg)));
	}

	/**
	 * An account scores a training institution (an article of catalog 16): arg0 user_no, arg1 the
	 * article id, arg2 1..5; once per account and institution.
	 */
	public synchronized String addPxjgScore(String userNo, String articleId, String score)
			throws JSONException {
		if (blank(userNo) || accountByNo(userNo) == null) {
			return status("0", "请先登录！");
		}
		if (!("1".equals(score) || "2".equals(score) || "3".equals(score) || "4".equals(score)
				|| "5".equals(score))) {
			return status("0", "请选择分数");
		}
		if (!catalogArticles("16").stream().anyMatch(a -> a.optString("id").equals(articleId))) {
			return status("0", "该培训机构不存在！");
		}
		JSONArray scores = Store.load("scores.json").getJSONArray("score");
		for (int i = 0; i < scores.length(); i++) {
			JSONObject given = scores.getJSONObject(i);
			if (given.getString("article_id").equals(articleId) && given.getString("user_no").equals(userNo)) {
				return status("0", "您已经评过分了！");
			}
		}
		scores.put(new JSONObject().put("user_no", userNo).put("article_id", articleId)
				.put("score", score).put("crttime", nowText()));
		return status("1", "评分成功！");
	}

	/** All the party delegates. */
	public synchronized String getHrPartiersList() throws JSONException {
		JSONArray partiers = Store.load("partiers.json").getJSONArray("partiers");
		JSONArray list = new JSONArray();
		for (int i = 0; i < partiers.length(); i++) {
			list.put(partierInfo(partiers.getJSONObject(i)));
		}
		return message(new JSONObject().put("hrpartierslist", list));
	}

	/** One delegate (arg0 its id). */
	public synchronized String getHrPartiersDetail(String id) throws JSONException {
		JSONObject partier = partier(id);
		JSONObject body = new JSONObject();
		if (partier != null) {
			body.put("hrpartiersdetail", partierInfo(partier));
		}
		return message(body);
	}

	/**
	 * An account asks a delegate: arg0 user_no, arg1 basic situation, arg2 content, arg3
	 * suggestions, arg4 the delegate's id. The question waits unanswered in the account's list.
	 */
	public synchronized String addHrPartiersQAndA(String userNo, String baseinfo, String content,
			String jyyj, String targetId) throws JSONException {
		JSONObject user = blank(userNo) ? null : accountByNo(userNo);
		JSONObject partier = partier(targetId);
		if (user == null) {
			return message(new JSONObject().put("msg", "请先登录！"));
		}
		if (partier == null) {
			return message(new JSONObject().put("msg", "请选择党代表！"));
		}
		if (blank(baseinfo) || blank(content)) {
			return message(new JSONObject().put("msg", "基本情况和内容不能为空！"));
		}
		JSONArray qanda = Store.load("partiers.json").getJSONArray("qanda");
		int id = 0;
		for (int i = 0; i < qanda.length(); i++) {
			id = Math.max(id, qanda.getJSONObject(i).getInt("id"));
		}
		qanda.put(new JSONObject().put("id", id + 1).put("quser", userNo)
				.put("qusername", user.getString("username")).put("qdate", nowText())
				.put("baseinfo", baseinfo).put("content", content).put("jyyj", text(jyyj))
				.put("targetid", Integer.parseInt(partier.getString("id")))
				.put("targetname", partier.getString("name")).put("isanswer", 0).put("acontent", "")
				.put("adate", "").put("auser", "").put("status", 1).put("remark", ""));
		return message(new JSONObject().put("msg", "提问成功，请等待党代表回复！"));
	}

	private static JSONObject activity(String id) throws JSONException {
		JSONArray activities = Store.load("activities.json").getJSONArray("activity");
		for (int i = 0; i < activities.length(); i++) {
			if (activities.getJSONObject(i).getString("id").equals(id)) {
				return activities.getJSONObject(i);
			}
		}
		return null;
	}

	/** The activity as the app reads it, curnum counted from the sign-ups. */
	private static JSONObject activityInfo(JSONObject activity) throws JSONException {
		JSONObject info = new JSONObject(activity.toString());
		JSONArray signups = Store.load("activities.json").getJSONArray("signup");
		int curnum = 0;
		for (int i = 0; i < signups.length(); i++) {
			if (signups.getJSONObject(i).getString("activity_id").equals(activity.getString("id"))) {
				curnum++;
			}
		}
		return info.put("curnum", String.valueOf(curnum));
	}

	private static JSONObject partier(String id) throws JSONException {
		JSONArray partiers = Store.load("partiers.json").getJSONArray("partiers");
		for (int i = 0; i < partiers.length(); i++) {
			if (partiers.getJSONObject(i).getString("id").equals(id)) {
				return partiers.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject partierInfo(JSONObject partier) throws JSONException {
		JSONObject info = new JSONObject();
		for (String key : new String[] { "id", "zw", "path", "dbt", "status", "remark", "name", "jfsj", "jj" }) {
			info.put(key, partier.getString(key));
		}
		return info;
	}

	/** Page pageNo (from 1) of pageCount records; a missing or bad size or page means 10 and 1. */
	private static List<JSONObject> portalPage(List<JSONObject> all, String pageCount, String pageNo) {
		int size = Math.max(argInt(pageCount, 10), 1);
		int from = (Math.max(argInt(pageNo, 1), 1) - 1) * size;
		return from >= all.size() ? new ArrayList<JSONObject>()
				: all.subList(from, Math.min(all.size(), from + size));
	}

	private static boolean blank(String value) {
		return value == null || value.trim().isEmpty();
	}

	private static String nowText() {
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
	}

	/** The reply text: {"message": body}. */
	private static String message(JSONObject body) throws JSONException {
		return new JSONObject().put("message", body).toString();
	}
}
