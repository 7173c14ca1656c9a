/*
 * Plain data holder for an employer: every field is a String with a getter and setter pair and no
 * checks. CompanyItemAdapter reads only the name and the address.
 */
package com.galberel.bean;

/**
 * 单位
 */
public class Company {
	/**
	 * id and company_no are separate fields, and nothing here ties one to the other.
	 */
	private String id;
	private String company_no;
	private String company_name;
	private String company_trade;
	private String company_size;
	/**
	 * Null until set; CompanyItemAdapter passes it to setText as it is.
	 */
	private String company_address;
	private String company_remark;
	private String company_url;
	private String linkman;
	/**
	 * Contact fields are free text; nothing checks their format.
	 */
	private String tel;
	private String mail;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getCompany_trade() {
		return company_trade;
	}

	public void setCompany_trade(String company_trade) {
		this.company_trade = company_trade;
	}

	public String getCompany_size() {
		return company_size;
	}

	public void setCompany_size(String company_size) {
		this.company_size = company_size;
	}

	public String getCompany_address() {
		return company_address;
	}

	public void setCompany_address(String company_address) {
		this.company_address = company_address;
	}

	public String getCompany_remark() {
		return company_remark;
	}

	public void setCompany_remark(String company_remark) {
		this.company_remark = company_remark;
	}

	public String getCompany_url() {
		return company_url;
	}

	public void setCompany_url(String company_url) {
		this.company_url = company_url;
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

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}
}
