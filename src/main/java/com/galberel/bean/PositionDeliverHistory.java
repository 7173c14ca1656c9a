/*
 * Carries one delivery record: a wide set of posting fields plus deliver_date, user_no and
 * contactor, each a String with a getter and setter and no logic of its own. Field names are
 * upper-case except those three, and their accessors keep the same spelling, so callers use
 * getUNIT_NAME, not getUnitName.
 */
package com.galberel.bean;

public class PositionDeliverHistory {
	/**
	 * contactor is declared ahead of the other fields but behaves like them: null until
	 * setContactor runs.
	 */
	private String contactor;
	
	public String getContactor() {
		return contactor;
	}
	public void setContactor(String contactor) {
		this.contactor = contactor;
	}
	private String UNIT_NAME;
	private String TALENT_TYPE;
	/**
	 * HITCOUNT, COUNTER and HIRE_NUM hold counts as text, so adding to one needs Integer.parseInt
	 * first, which throws NumberFormatException on null, empty or non-digit text.
	 */
	private String HITCOUNT;
	private String RECRUITNO_JT;
	private String RECRUITNO_ZH;
	/**
	 * MIN_AGE and MAX_AGE are strings, so compareTo orders them by character: "9" sorts after "30"
	 * because '9' is greater than '3'; parse both to int before checking a range.
	 */
	private String MAX_AGE;
	private String STATUS;
	private String RECRUIT_NO;
	private String FIELD_2ND;
	private String MAJOR;
	private String MIN_AGE;
	private String STATIONQUALITY;
	private String SALARY;
	private String ISTJ;
	/**
	 * EXP_DATE, REG_DATE and CREATE_DATE are kept unparsed, so their order under compareTo matches
	 * time order only when every value shares one fixed-width format.
	 */
	private String EXP_DATE;
	private String REG_DATE;
	private String STATION;
	/**
	 * Work locations and fields come in first, second and third slots, each an independent String
	 * that may be null while the others are set.
	 */
	private String WORK_LOC_1ST;
	private String TEL;
	private String SEX;
	private String FIELD_1ST;
	private String ID;
	private String EMAIL;
	private String DEGREE;
	private String REQUIRMENT;
	private String NOTE;
	private String FUNC;
	private String HIRE_NUM;
	private String UNIT_NO;
	private String WORKEXP;
	private String CREATE_DATE;
	/**
	 * COMPANYID and UNIT_NO are separate strings; nothing here ties one to the other.
	 */
	private String COMPANYID;
	private String DEGREE_UP;
	private String deliver_date;
	private String user_no;
	private String FIELD_3RD;
	private String COUNTER;
	private String JOBSOURCE;
	private String WORK_LOC_2ND;
	private String TRADE;
	private String WORK_LOC_3RD;
	
	public String getUNIT_NAME() {
		return UNIT_NAME;
	}
	public void setUNIT_NAME(String uNIT_NAME) {
		// Setters assign without this. because the parameter spelling, such as uNIT_NAME, differs
		// in case from the field, so the bare name already refers to the field.
		UNIT_NAME = uNIT_NAME;
	}
	public String getTALENT_TYPE() {
		return TALENT_TYPE;
	}
	public void setTALENT_TYPE(String tALENT_TYPE) {
		TALENT_TYPE = tALENT_TYPE;
	}
	public String getHITCOUNT() {
		return HITCOUNT;
	}
	public void setHITCOUNT(String hITCOUNT) {
		HITCOUNT = hITCOUNT;
	}
	public String getRECRUITNO_JT() {
		return RECRUITNO_JT;
	}
	public void setRECRUITNO_JT(String rECRUITNO_JT) {
		RECRUITNO_JT = rECRUITNO_JT;
	}
	public String getRECRUITNO_ZH() {
		return RECRUITNO_ZH;
	}
	public void setRECRUITNO_ZH(String rECRUITNO_ZH) {
		RECRUITNO_ZH = rECRUITNO_ZH;
	}
	public String getMAX_AGE() {
		return MAX_AGE;
	}
	public void setMAX_AGE(String mAX_AGE) {
		MAX_AGE = mAX_AGE;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	public String getRECRUIT_NO() {
		return RECRUIT_NO;
	}
	public void setRECRUIT_NO(String rECRUIT_NO) {
		RECRUIT_NO = rECRUIT_NO;
	}
	public String getFIELD_2ND() {
		return FIELD_2ND;
	}
	public void setFIELD_2ND(String fIELD_2ND) {
		FIELD_2ND = fIELD_2ND;
	}
	public String getMAJOR() {
		return MAJOR;
	}
	public void setMAJOR(String mAJOR) {
		MAJOR = mAJOR;
	}
	public String getMIN_AGE() {
		return MIN_AGE;
	}
	public void setMIN_AGE(String mIN_AGE) {
		MIN_AGE = mIN_AGE;
	}
	public String getSTATIONQUALITY() {
		return STATIONQUALITY;
	}
	public void setSTATIONQUALITY(String sTATIONQUALITY) {
		STATIONQUALITY = sTATIONQUALITY;
	}
	public String getSALARY() {
		return SALARY;
	}
	public void setSALARY(String sALARY) {
		SALARY = sALARY;
	}
	public String getISTJ() {
		return ISTJ;
	}
	public void setISTJ(String iSTJ) {
		ISTJ = iSTJ;
	}
	public String getEXP_DATE() {
		return EXP_DATE;
	}
	public void setEXP_DATE(String eXP_DATE) {
		EXP_DATE = eXP_DATE;
	}
	public String getREG_DATE() {
		return REG_DATE;
	}
	public void setREG_DATE(String rEG_DATE) {
		REG_DATE = rEG_DATE;
	}
	public String getSTATION() {
		return STATION;
	}
	public void setSTATION(String sTATION) {
		STATION = sTATION;
	}
	public String getWORK_LOC_1ST() {
		return WORK_LOC_1ST;
	}
	public void setWORK_LOC_1ST(String wORK_LOC_1ST) {
		WORK_LOC_1ST = wORK_LOC_1ST;
	}
	public String getTEL() {
		return TEL;
	}
	public void setTEL(String tEL) {
		TEL = tEL;
	}
	public String getSEX() {
		return SEX;
	}
	public void setSEX(String sEX) {
		SEX = sEX;
	}
	public String getFIELD_1ST() {
		return FIELD_1ST;
	}
	public void setFIELD_1ST(String fIELD_1ST) {
		FIELD_1ST = fIELD_1ST;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getEMAIL() {
		return EMAIL;
	}
	public void setEMAIL(String eMAIL) {
		EMAIL = eMAIL;
	}
	public String getDEGREE() {
		return DEGREE;
	}
	public void setDEGREE(String dEGREE) {
		DEGREE = dEGREE;
	}
	public String getDeliver_date() {
		return deliver_date;
	}
	public void setDeliver_date(String deliver_date) {
		// deliver_date and user_no use this. because their parameters share the field's exact
		// name; dropping it would assign the parameter to itself.
		this.deliver_date = deliver_date;
	}
	public String getREQUIRMENT() {
		return REQUIRMENT;
	}
	public void setREQUIRMENT(String rEQUIRMENT) {
		REQUIRMENT = rEQUIRMENT;
	}
	public String getFIELD_3RD() {
		return FIELD_3RD;
	}
	public void setFIELD_3RD(String fIELD_3RD) {
		FIELD_3RD = fIELD_3RD;
	}
	public String getCOUNTER() {
		return COUNTER;
	}
	public void setCOUNTER(String cOUNTER) {
		COUNTER = cOUNTER;
	}
	public String getJOBSOURCE() {
		return JOBSOURCE;
	}
	public void setJOBSOURCE(String jOBSOURCE) {
		JOBSOURCE = jOBSOURCE;
	}
	public String getWORK_LOC_2ND() {
		return WORK_LOC_2ND;
	}
	public void setWORK_LOC_2ND(String wORK_LOC_2ND) {
		WORK_LOC_2ND = wORK_LOC_2ND;
	}
	public String getTRADE() {
		return TRADE;
	}
	public void setTRADE(String tRADE) {
		TRADE = tRADE;
	}
	public String getWORK_LOC_3RD() {
		return WORK_LOC_3RD;
	}
	public void setWORK_LOC_3RD(String wORK_LOC_3RD) {
		WORK_LOC_3RD = wORK_LOC_3RD;
	}
	/**
	 * user_no is a String here, while the application and saved-position records store user_no as
	 * int, so matching across them needs a conversion.
	 */
	public String getUser_no() {
		return user_no;
	}
	public void setUser_no(String user_no) {
		this.user_no = user_no;
	}
	public String getNOTE() {
		return NOTE;
	}
	public void setNOTE(String nOTE) {
		NOTE = nOTE;
	}
	public String getFUNC() {
		return FUNC;
	}
	public void setFUNC(String fUNC) {
		FUNC = fUNC;
	}
	public String getHIRE_NUM() {
		return HIRE_NUM;
	}
	public void setHIRE_NUM(String hIRE_NUM) {
		HIRE_NUM = hIRE_NUM;
	}
	public String getUNIT_NO() {
		return UNIT_NO;
	}
	public void setUNIT_NO(String uNIT_NO) {
		UNIT_NO = uNIT_NO;
	}
	public String getWORKEXP() {
		return WORKEXP;
	}
	public void setWORKEXP(String wORKEXP) {
		WORKEXP = wORKEXP;
	}
	public String getCREATE_DATE() {
		return CREATE_DATE;
	}
	public void setCREATE_DATE(String cREATE_DATE) {
		CREATE_DATE = cREATE_DATE;
	}
	public String getCOMPANYID() {
		return COMPANYID;
	}
	public void setCOMPANYID(String cOMPANYID) {
		COMPANYID = cOMPANYID;
	}
	public String getDEGREE_UP() {
		return DEGREE_UP;
	}
	public void setDEGREE_UP(String dEGREE_UP) {
		DEGREE_UP = dEGREE_UP;
	}
}
