/*
 * Carries one position listing: its ids, area, title, registration date, requirements and owning
 * company's number, name and address, through plain accessors.
 */
package com.galberel.bean;

/**
 * 职位
 */
public class Station {
	private String id;
	private String recruit_no;
	/**
	 * areaName is camelCase while the other fields use underscores, so its accessors are
	 * getAreaName and setAreaName rather than an underscore form.
	 */
	private String areaName;
	private String station;
	private String reg_date;
	private String requirment;
	/**
	 * company_no, company_name and company_address are kept flat on the listing, so two listings
	 * from one company each hold their own copies.
	 */
	private String company_no;
	private String company_name;
	private String company_address;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRecruit_no() {
		return recruit_no;
	}

	public void setRecruit_no(String recruit_no) {
		this.recruit_no = recruit_no;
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

	public String getRequirment() {
		return requirment;
	}

	public void setRequirment(String requirment) {
		this.requirment = requirment;
	}

	public String getCompany_no() {
		return company_no;
	}

	public void setCompany_no(String company_no) {
		this.company_no = company_no;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getCompany_address() {
		return company_address;
	}

	public void setCompany_address(String company_address) {
		this.company_address = company_address;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
}
