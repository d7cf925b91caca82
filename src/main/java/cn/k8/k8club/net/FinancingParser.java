package cn.k8.k8club.net;

import a.a.a.a.a_2;
import a.a.a.a.e;
import cn.k8.k8club.model.FinancingDetail;
import cn.k8.k8club.model.FinancingItem;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 融资列表解析类
 */
public final class FinancingParser {
	
	/**
	 * Collects each element of the top-level "results" array into a FinancingItem, matching
	 * upper-case keys case-sensitively. A null content throws NullPointerException from
	 * StringReader before the try. Any exception inside the try is printed, and the items built so
	 * far are returned, so a failure gives a partial or empty list instead of an error.
	 */
	public static List parseFinancingResults(String content){
		
		List pagerList = new ArrayList();
		
		e reader = new e(new StringReader(content));
		
		try {
			
			reader.c();
			while (reader.e()) {
				String name = reader.g();
				// 解析results结果
				if (name.equals("results") && reader.f() != a_2.NULL) {
					reader.a();
					while (reader.e()) {
						reader.c();
						FinancingItem fi = new FinancingItem();
						while (reader.e()) {
							String name2 = reader.g();
							// A key whose value is NULL skips its setter and falls through to
							// reader.k() like an unknown key, so the field keeps 0 or null. Each
							// branch ends in continue, so a repeated key overwrites the earlier
							// value.
							if (name2.equals("USE_LIMIT")
									&& reader.f() != a_2.NULL) {
								fi.setUseLimit(reader.j());
								continue;
							}
							if (name2.equals("FINANCING_ID")
									&& reader.f() != a_2.NULL) {
								fi.setFinancingId(reader.j());
								continue;
							}
							if (name2.equals("DISTRICT_NAME")
									&& reader.f() != a_2.NULL) {
								fi.setDistrictName(reader.h());
								continue;
							}
							if (name2.equals("TITLE") && reader.f() != a_2.NULL) {
								fi.setTitle(reader.h());
								continue;
							}
							
							if (name2.equals("BUILDING_TYPE")
									&& reader.f() != a_2.NULL) {
								fi.setBuildingType(reader.j());
								continue;
							}
							if (name2.equals("FINANCING_NO")
									&& reader.f() != a_2.NULL) {
								fi.setFinancingNo(reader.h());
								continue;
							}
							if (name2.equals("STATUS") && reader.f() != a_2.NULL) {
								fi.setStatus(reader.j());
								continue;
							}
							if (name2.equals("END_DT") && reader.f() != a_2.NULL) {
								fi.setEndDt(reader.i());
								continue;
							}
							if (name2.equals("CREATE_DT") && reader.f() != a_2.NULL) {
								fi.setCreateDt(reader.i());
								continue;
							}
							if (name2.equals("FINANCING_CASH") && reader.f() != a_2.NULL) {
								fi.setFinancingCash(reader.h());
								continue;
							}
							if (name2.equals("IF_ANONYMOUS") && reader.f() != a_2.NULL) {
								fi.setIfAnonymous(reader.j());
								continue;
							}
							reader.k();
						}
						
						// The item is added even when none of its keys matched, leaving every
						// field at its default.
						pagerList.add(fi);
						reader.d();
					}
					reader.b();
					continue;
				}
				// The size value is read and discarded; it does not limit how many items are
				// collected.
				if (name.equals("size") && reader.f() != a_2.NULL) {
					reader.h();
					continue;
				}
				reader.k();
			}
			reader.d();
		} catch (Exception e2) {
			e2.printStackTrace();
		}

		
		return pagerList;
	}
	
	/**
	 * Same walk as parseFinancingResults, but over the "finaningList" array with camelCase keys.
	 * The array key must stay spelled exactly as here to match the input.
	 */
	public static List parseFinancingListJson(String content){
		
		List pagerList = new ArrayList();
		
		e reader = new e(new StringReader(content));
		
		try {
			
			reader.c();
			while (reader.e()) {
				String name = reader.g();
				if (name.equals("finaningList") && reader.f() != a_2.NULL) {
					reader.a();
					while (reader.e()) {
						reader.c();
						FinancingItem fi = new FinancingItem();
						while (reader.e()) {
							String name2 = reader.g();
							if (name2.equals("useLimit")
									&& reader.f() != a_2.NULL) {
								fi.setUseLimit(reader.j());
								continue;
							}
							if (name2.equals("financingId")
									&& reader.f() != a_2.NULL) {
								fi.setFinancingId(reader.j());
								continue;
							}
							// The areaid value is stored as the district name.
							if (name2.equals("areaid")
									&& reader.f() != a_2.NULL) {
								fi.setDistrictName(reader.h());
								continue;
							}
							if (name2.equals("title") && reader.f() != a_2.NULL) {
								fi.setTitle(reader.h());
								continue;
							}
							
							// This key stays upper-case while the rest of this list uses
							// camelCase.
							if (name2.equals("BUILDING_TYPE")
									&& reader.f() != a_2.NULL) {
								fi.setBuildingType(reader.j());
								continue;
							}
							if (name2.equals("financingNo")
									&& reader.f() != a_2.NULL) {
								fi.setFinancingNo(reader.h());
								continue;
							}
							if (name2.equals("status") && reader.f() != a_2.NULL) {
								fi.setStatus(reader.j());
								continue;
							}
							if (name2.equals("endDt") && reader.f() != a_2.NULL) {
								fi.setEndDt(reader.i());
								continue;
							}
							if (name2.equals("createDt") && reader.f() != a_2.NULL) {
								fi.setCreateDt(reader.i());
								continue;
							}
							if (name2.equals("financingCash") && reader.f() != a_2.NULL) {
								fi.setFinancingCash(reader.h());
								continue;
							}
							if (name2.equals("ifAnonymous") && reader.f() != a_2.NULL) {
								fi.setIfAnonymous(reader.j());
								continue;
							}
							reader.k();
						}
						
						pagerList.add(fi);
						reader.d();
					}
					reader.b();
					continue;
				}
				if (name.equals("size") && reader.f() != a_2.NULL) {
					reader.h();
					continue;
				}
				reader.k();
			}
			reader.d();
		} catch (Exception e2) {
			e2.printStackTrace();
		}

		
		return pagerList;
	}
	
	/**
	 * Returns the first non-NULL top-level totalcount. Returns 0 when the key is absent, always
	 * NULL, or parsing throws.
	 */
	public static int parseTotalCount(String content){
		int count = 0;
		e reader = new e(new StringReader(content));
		
		try {
			
			reader.c();
			while (reader.e()) {
				String name = reader.g();
				// 返回第一个非空的totalcount
				if (name.equals("totalcount") && reader.f() != a_2.NULL) {
					// Returns before reader.d() runs, so the rest of the input is never read.
					return reader.j();
				}
				reader.k();
			}
			reader.d();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		
		return count;
		
	}
	/**
	 * Fills a single FinancingDetail from top-level keys. The list holds that one item, or is
	 * empty if parsing fails before the add.
	 */
	public static ArrayList parseFinancingDetail(String json) {
		ArrayList items = new ArrayList();
		e reader = new e(new StringReader(json));
		// Only IOException is caught here, so other exceptions from inside this block reach the
		// caller, unlike the other parsers.
		try {
			String name = "";

			FinancingDetail fd = new FinancingDetail();
			reader.c();
			while (reader.e()) {
				name = reader.g();
				if (name.equals("financingNo") && reader.f() != a_2.NULL){
					fd.setFinancingNo(reader.h());
					continue;
				}
				if (name.equals("title") && reader.f() != a_2.NULL){
					fd.setTitle(reader.h());
					continue;
				}
				if (name.equals("areaid") && reader.f() != a_2.NULL){
					fd.setAreaDetail(reader.h());
					continue;
				}
				if (name.equals("endDt") && reader.f() != a_2.NULL){
					fd.setEndDt(reader.i());
					continue;
				}
				if (name.equals("financingCash") && reader.f() != a_2.NULL){
					fd.setFinancingCash(reader.h());
					continue;
				}
				// Input keys are spelled commision, commisionDeposit, dealCommision and
				// ifGuarentee, and they must match exactly as written.
				if (name.equals("commision") && reader.f() != a_2.NULL){
					fd.setCommission(reader.j());
					continue;
				}
				if (name.equals("commisionDeposit") && reader.f() != a_2.NULL){
					fd.setCommissionDeposit(reader.j());
					continue;
				}
				if (name.equals("dealCommision") && reader.f() != a_2.NULL){
					fd.setDealCommission(reader.j());
					continue;
				}
				if (name.equals("intro") && reader.f() != a_2.NULL){
					fd.setIntro(reader.h());
					continue;
				}
				if (name.equals("ifSecurity") && reader.f() != a_2.NULL){
					fd.setIfSecurity(reader.j());
					continue;
				}
				if (name.equals("ifGuarentee") && reader.f() != a_2.NULL){
					fd.setIfGuarantee(reader.j());
					continue;
				}
				if (name.equals("ifAnonymous") && reader.f() != a_2.NULL){
					fd.setIfAnonymous(reader.j());
					continue;
				}
				if (name.equals("status") && reader.f() != a_2.NULL){
					fd.setStatus(reader.j());
					continue;
				}
				
				reader.k();
				
			}
			items.add(fd);
			reader.d();
		} catch (IOException eo) {
			eo.printStackTrace();
		}
		
		return items;
	}
}
