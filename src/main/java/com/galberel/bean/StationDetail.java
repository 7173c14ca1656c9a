/*
 * Mutable holder for one job posting's detail. It covers the post itself, the employer, the
 * requirements, the hiring terms and the contact details. Every field is a String, including
 * hire_num, salary and the two ages, so any arithmetic or comparison needs the caller to parse
 * them first.
 */
package com.galberel.bean;

/**
 * 职位详情
 */
public class StationDetail {
	/**
	 * recruit_no and company_no are text keys, so compare them with equals, not numerically.
	 */
	private String recruit_no;
	private String station;
	private String reg_date;
	private String company_no;
	private String company_name;
	private String address;
	private String workexp;
	private String degree;
	private String requirment;
	/**
	 * hire_num and salary are kept exactly as received; parse them before summing or sorting,
	 * since as Strings "9" sorts after "10".
	 */
	private String hire_num;
	private String salary;
	/**
	 * min_age and max_age are independent Strings; nothing here checks that min_age is not above
	 * max_age.
	 */
	private String min_age;
	private String max_age;
	private String linkman;
	/**
	 * tel and email are stored unvalidated, so callers should expect blank or malformed values.
	 */
	private String tel;
	private String email;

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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getWorkexp() {
		return workexp;
	}

	public void setWorkexp(String workexp) {
		this.workexp = workexp;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public String getRequirment() {
		return requirment;
	}

	public void setRequirment(String requirment) {
		this.requirment = requirment;
	}

	public String getHire_num() {
		return hire_num;
	}

	public void setHire_num(String hire_num) {
		this.hire_num = hire_num;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public void setMin_age(String min_age) {
		this.min_age = min_age;
	}

	public void setMax_age(String max_age) {
		this.max_age = max_age;
	}

	public String getLinkman() {
		return linkman;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
