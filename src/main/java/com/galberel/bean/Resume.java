/*
 * Carries one resume's personal, contact, identity, education, work and job-preference fields, all
 * Strings with plain accessors and no validation.
 */
package com.galberel.bean;

/**
 * 个人简历
 */
public class Resume {
	/**
	 * Most field names start with a capital letter while pkid, xldm and path do not; the accessors
	 * capitalize only the first letter, so Crt_date is read with getCrt_date.
	 */
	private String No;
	private String Name;
	private String Sex;
	private String Nation;
	/**
	 * Birthday and EntryTime are text, so any date arithmetic needs parsing first.
	 */
	private String Birthday;
	private String Mobile;
	private String Mail;
	private String Location;
	private String NativePlace;
	private String IDCardType;
	/**
	 * IDNumber and Mobile stay strings, which keeps leading zeros and any non-digit characters
	 * that an int or long would drop or reject.
	 */
	private String IDNumber;
	private String WorkExp;
	private String Education;
	private String Evaluation;
	private String WorkPlace;
	private String WorkStation;
	private String Salary;
	private String EntryTime;
	private String Crt_date;
	/**
	 * pkid and No are two separate identifiers; neither setter touches the other, so a resume can
	 * carry one while the other is null.
	 */
	private String pkid;
	private String xldm;
	private String path;
	
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getXldm() {
		return xldm;
	}

	public void setXldm(String xldm) {
		this.xldm = xldm;
	}

	public String getPkid() {
		return pkid;
	}

	public void setPkid(String pkid) {
		this.pkid = pkid;
	}

	public String getNo() {
		return No;
	}

	public void setNo(String no) {
		// Setters for capitalized fields assign without this. since the lower-case parameter, such
		// as no, cannot clash with the field No.
		No = no;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getSex() {
		return Sex;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public String getNation() {
		return Nation;
	}

	public void setNation(String nation) {
		Nation = nation;
	}

	public String getBirthday() {
		return Birthday;
	}

	public void setBirthday(String birthday) {
		Birthday = birthday;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getMail() {
		return Mail;
	}

	public void setMail(String mail) {
		Mail = mail;
	}

	public String getLocation() {
		return Location;
	}

	public void setLocation(String location) {
		Location = location;
	}

	public String getNativePlace() {
		return NativePlace;
	}

	public void setNativePlace(String nativePlace) {
		NativePlace = nativePlace;
	}

	public String getIDCardType() {
		return IDCardType;
	}

	public void setIDCardType(String iDCardType) {
		IDCardType = iDCardType;
	}

	public String getIDNumber() {
		return IDNumber;
	}

	public void setIDNumber(String iDNumber) {
		IDNumber = iDNumber;
	}

	public String getWorkExp() {
		return WorkExp;
	}

	public void setWorkExp(String workExp) {
		WorkExp = workExp;
	}

	public String getEducation() {
		return Education;
	}

	public void setEducation(String education) {
		Education = education;
	}

	public String getEvaluation() {
		return Evaluation;
	}

	public void setEvaluation(String evaluation) {
		Evaluation = evaluation;
	}

	public String getWorkPlace() {
		return WorkPlace;
	}

	public void setWorkPlace(String workPlace) {
		WorkPlace = workPlace;
	}

	public String getWorkStation() {
		return WorkStation;
	}

	public void setWorkStation(String workStation) {
		WorkStation = workStation;
	}

	public String getSalary() {
		return Salary;
	}

	public void setSalary(String salary) {
		Salary = salary;
	}

	public String getEntryTime() {
		return EntryTime;
	}

	public void setEntryTime(String entryTime) {
		EntryTime = entryTime;
	}

	/**
	 * setCrt_date stores date_str as given with no format enforced, and getCrt_date returns that
	 * same string.
	 */
	public void setCrt_date(String date_str) {
		this.Crt_date = date_str;
	}

	public String getCrt_date() {
		return Crt_date;
	}
}
