/*
 * Holds one financing list entry as a mutable, serializable value with getters and setters.
 * FinancingParser creates one per element of a JSON array and fills it only through the setters,
 * so a key that is absent or null leaves its field at 0 or null.
 */
package cn.k8.k8club.model;

import java.io.Serializable;

public final class FinancingItem implements java.io.Serializable{

	private int _docid;
	private String _doctype;
	private int USE_LIMIT;
	private int CLICK_COUNT;
	private int FINANCING_ID;
	private String DISTRICT_NAME;
	private String REAL_NAME;
	private long LAST_UPDATE_DT;
	private String TITLE;
	private int BUILDING_TYPE;
	private String FINANCING_NO;
	private int STATUS;
	private String DISTRICT_CODE; 
	private int USER_ID;
	/**
	 * Both timestamps are long because the parsers fill them with JsonReader.nextLong, and an int
	 * field could not hold values past 2147483647.
	 */
	private long END_DT;
	private long CREATE_DT;
	/**
	 * Kept as text because the parsers read it with nextString, which also accepts a JSON number
	 * and returns its textual form, so both 5000 and "5000" arrive as the String "5000" with no
	 * rounding.
	 */
	private String FINANCING_CASH; //借款金额
	private int IF_ANONYMOUS;
	
	
	public final int getUseLimit() {
		return USE_LIMIT;
	}
	public final void setUseLimit(int USE_LIMIT) {
		this.USE_LIMIT = USE_LIMIT;
	}
	public final void setEndDt(long END_DT) {
		this.END_DT = END_DT;
	}
	/**
	 * Filled from DISTRICT_NAME by parseFinancingResults but from areaid by
	 * parseFinancingListJson, so what it holds depends on which parser built the item.
	 */
	public final void setDistrictName(String DISTRICT_NAME) {
		this.DISTRICT_NAME = DISTRICT_NAME;
	}
	public final int getFinancingId() {
		return FINANCING_ID;
	}
	public final void setFinancingId(int FINANCING_ID) {
		this.FINANCING_ID = FINANCING_ID;
	}
	public final void setCreateDt(long CREATE_DT) {
		this.CREATE_DT = CREATE_DT;
	}
	public final void setTitle(String TITLE) {
		this.TITLE = TITLE;
	}
	public final String getDistrictName() {
		return DISTRICT_NAME;
	}
	public final void setBuildingType(int BUILDING_TYPE) {
		this.BUILDING_TYPE = BUILDING_TYPE;
	}
	public final void setFinancingNo(String FINANCING_NO) {
		this.FINANCING_NO = FINANCING_NO;
	}
	public final String getTitle() {
		return TITLE;
	}
	public final void setStatus(int STATUS) {
		this.STATUS = STATUS;
	}
	public final void setFinancingCash(String FINANCING_CASH) {
		this.FINANCING_CASH = FINANCING_CASH;
	}
	public final String getFinancingNo() {
		return FINANCING_NO;
	}
	public final void setIfAnonymous(int IF_ANONYMOUS) {
		this.IF_ANONYMOUS = IF_ANONYMOUS;
	}
	public final int getStatus() {
		return STATUS;
	}
	public final long getEndDt() {
		return END_DT;
	}
	public final long getCreateDt() {
		return CREATE_DT;
	}
	public final String getFinancingCash() {
		return FINANCING_CASH;
	}
	public final int getIfAnonymous() {
		return IF_ANONYMOUS;
	}
	
	
	/**
	 * Prints every field in declaration order inside "Financing_list [...]"; a null String field
	 * appears as the text null.
	 */
	@Override
	public final String toString() {
		return "Financing_list [_docid=" + _docid + ", _doctype=" + _doctype
				+ ", USE_LIMIT=" + USE_LIMIT + ", CLICK_COUNT=" + CLICK_COUNT
				+ ", FINANCING_ID=" + FINANCING_ID + ", DISTRICT_NAME="
				+ DISTRICT_NAME + ", REAL_NAME=" + REAL_NAME
				+ ", LAST_UPDATE_DT=" + LAST_UPDATE_DT + ", TITLE=" + TITLE
				+ ", BUILDING_TYPE=" + BUILDING_TYPE + ", FINANCING_NO="
				+ FINANCING_NO + ", STATUS=" + STATUS + ", DISTRICT_CODE="
				+ DISTRICT_CODE + ", USER_ID=" + USER_ID + ", END_DT="
				+ END_DT + ", CREATE_DT=" + CREATE_DT + ", FINANCING_CASH="
				+ FINANCING_CASH + ", IF_ANONYMOUS=" + IF_ANONYMOUS + "]";
	}
	
}
