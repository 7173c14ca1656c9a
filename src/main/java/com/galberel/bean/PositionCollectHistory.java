/*
 * Carries one saved-position record with the same station, company and date fields as the
 * application record plus a collect date, all through plain accessors.
 */
package com.galberel.bean;

/**
 * 职位收藏记录
 */
public class PositionCollectHistory {
	private String id;
	/**
	 * collect_no and user_no are int and read 0 until set; every other field is a String that
	 * stays null until set.
	 */
	private int collect_no;
	private int user_no;
	private String station_no;
	private String collect_date;
	private String company_name;
	private String station;
	private String reg_date;
	/**
	 * apply_date and status sit beside collect_date, so one record can hold both the save date and
	 * an application date and status; none of them is parsed.
	 */
	private String apply_date;
	private String status;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getCollect_no() {
		return collect_no;
	}
	public void setCollect_no(int collect_no) {
		this.collect_no = collect_no;
	}
	public int getUser_no() {
		return user_no;
	}
	public void setUser_no(int user_no) {
		this.user_no = user_no;
	}
	public String getStation_no() {
		return station_no;
	}
	public void setStation_no(String station_no) {
		this.station_no = station_no;
	}
	public String getCollect_date() {
		return collect_date;
	}
	public void setCollect_date(String collect_date) {
		this.collect_date = collect_date;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getCompany_name() {
		return company_name;
	}
	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}
	public String getStation() {
		return station;
	}
	public void setStation(String station) {
		this.station = station;
	}
	public String getReg_date() {
		return reg_date;
	}
	public void setReg_date(String reg_date) {
		this.reg_date = reg_date;
	}
	public String getApply_date() {
		return apply_date;
	}
	public void setApply_date(String apply_date) {
		this.apply_date = apply_date;
	}
}
