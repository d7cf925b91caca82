/*
 * Turns JSON response strings into model objects with Gson's streaming JsonReader. Each method
 * wraps its String in a fresh reader and walks one top-level object key by key. It reads a known
 * key only when the value is not null and passes everything else to skipValue. Two methods gather
 * FinancingItem rows from a named array, one returns the first totalcount, and one fills a single
 * FinancingDetail. A caught exception is printed and the method returns what it had built so far;
 * a null content throws NullPointerException from StringReader before any try.
 */
package cn.k8.k8club.net;

import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonReader;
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
	 * Reads {"results":[{...},...]} with uppercase keys and returns one FinancingItem per array
	 * element, in array order, skipping other top-level keys. Example:
	 * {"size":"2","results":[{"TITLE":"a","STATUS":1},{"TITLE":null}]} gives two items: the first
	 * has title a and status 1, the second has a null title and status 0. Empty or non-object
	 * input makes beginObject throw, which ends in an empty list.
	 */
	public static List parseFinancingResults(String content){
		
		List pagerList = new ArrayList();
		
		JsonReader reader = new JsonReader(new StringReader(content));
		
		try {
			
			reader.beginObject();
			while (reader.hasNext()) {
				String name = reader.nextName();
				// 解析results结果
				if (name.equals("results") && reader.peek() != JsonToken.NULL) {
					// A repeated results key enters here again and appends its rows to the same
					// list.
					reader.beginArray();
					while (reader.hasNext()) {
						reader.beginObject();
						FinancingItem fi = new FinancingItem();
						while (reader.hasNext()) {
							String name2 = reader.nextName();
							// A key whose value is NULL skips its setter and falls through to
							// reader.skipValue() like an unknown key, so the field keeps 0 or null. Each
							// branch ends in continue, so a repeated key overwrites the earlier
							// value.
							if (name2.equals("USE_LIMIT")
									&& reader.peek() != JsonToken.NULL) {
								fi.setUseLimit(reader.nextInt());
								continue;
							}
							if (name2.equals("FINANCING_ID")
									&& reader.peek() != JsonToken.NULL) {
								fi.setFinancingId(reader.nextInt());
								continue;
							}
							if (name2.equals("DISTRICT_NAME")
									&& reader.peek() != JsonToken.NULL) {
								fi.setDistrictName(reader.nextString());
								continue;
							}
							if (name2.equals("TITLE") && reader.peek() != JsonToken.NULL) {
								fi.setTitle(reader.nextString());
								continue;
							}
							
							if (name2.equals("BUILDING_TYPE")
									&& reader.peek() != JsonToken.NULL) {
								fi.setBuildingType(reader.nextInt());
								continue;
							}
							if (name2.equals("FINANCING_NO")
									&& reader.peek() != JsonToken.NULL) {
								fi.setFinancingNo(reader.nextString());
								continue;
							}
							if (name2.equals("STATUS") && reader.peek() != JsonToken.NULL) {
								fi.setStatus(reader.nextInt());
								continue;
							}
							if (name2.equals("END_DT") && reader.peek() != JsonToken.NULL) {
								fi.setEndDt(reader.nextLong());
								continue;
							}
							if (name2.equals("CREATE_DT") && reader.peek() != JsonToken.NULL) {
								fi.setCreateDt(reader.nextLong());
								continue;
							}
							if (name2.equals("FINANCING_CASH") && reader.peek() != JsonToken.NULL) {
								fi.setFinancingCash(reader.nextString());
								continue;
							}
							if (name2.equals("IF_ANONYMOUS") && reader.peek() != JsonToken.NULL) {
								fi.setIfAnonymous(reader.nextInt());
								continue;
							}
							reader.skipValue();
						}
						
						// An item is added only after its object has been read to the end, so an
						// exception partway through an object leaves that item out while earlier
						// items stay in the returned list.
						pagerList.add(fi);
						reader.endObject();
					}
					reader.endArray();
					continue;
				}
				// The size value is consumed and dropped; nextString accepts either a string or a
				// number token.
				if (name.equals("size") && reader.peek() != JsonToken.NULL) {
					reader.nextString();
					continue;
				}
				// Consumes the value of every other key, including a null results or size, so the
				// next nextName call lines up.
				reader.skipValue();
			}
			reader.endObject();
		} catch (Exception e2) {
			// The caller receives the items completed before the failure, and nothing besides this
			// printed trace signals the error.
			e2.printStackTrace();
		}

		
		return pagerList;
	}
	
	/**
	 * Same walk as parseFinancingResults, with the same null and repeated-key handling, over the
	 * array under finaningList with camelCase keys. BUILDING_TYPE stays uppercase, and areaid
	 * fills the district name.
	 */
	public static List parseFinancingListJson(String content){
		
		List pagerList = new ArrayList();
		
		JsonReader reader = new JsonReader(new StringReader(content));
		
		try {
			
			reader.beginObject();
			while (reader.hasNext()) {
				String name = reader.nextName();
				if (name.equals("finaningList") && reader.peek() != JsonToken.NULL) {
					reader.beginArray();
					while (reader.hasNext()) {
						reader.beginObject();
						FinancingItem fi = new FinancingItem();
						while (reader.hasNext()) {
							String name2 = reader.nextName();
							if (name2.equals("useLimit")
									&& reader.peek() != JsonToken.NULL) {
								fi.setUseLimit(reader.nextInt());
								continue;
							}
							if (name2.equals("financingId")
									&& reader.peek() != JsonToken.NULL) {
								fi.setFinancingId(reader.nextInt());
								continue;
							}
							if (name2.equals("areaid")
									&& reader.peek() != JsonToken.NULL) {
								fi.setDistrictName(reader.nextString());
								continue;
							}
							if (name2.equals("title") && reader.peek() != JsonToken.NULL) {
								fi.setTitle(reader.nextString());
								continue;
							}
							
							if (name2.equals("BUILDING_TYPE")
									&& reader.peek() != JsonToken.NULL) {
								fi.setBuildingType(reader.nextInt());
								continue;
							}
							if (name2.equals("financingNo")
									&& reader.peek() != JsonToken.NULL) {
								fi.setFinancingNo(reader.nextString());
								continue;
							}
							if (name2.equals("status") && reader.peek() != JsonToken.NULL) {
								fi.setStatus(reader.nextInt());
								continue;
							}
							if (name2.equals("endDt") && reader.peek() != JsonToken.NULL) {
								fi.setEndDt(reader.nextLong());
								continue;
							}
							if (name2.equals("createDt") && reader.peek() != JsonToken.NULL) {
								fi.setCreateDt(reader.nextLong());
								continue;
							}
							if (name2.equals("financingCash") && reader.peek() != JsonToken.NULL) {
								fi.setFinancingCash(reader.nextString());
								continue;
							}
							if (name2.equals("ifAnonymous") && reader.peek() != JsonToken.NULL) {
								fi.setIfAnonymous(reader.nextInt());
								continue;
							}
							reader.skipValue();
						}
						
						pagerList.add(fi);
						reader.endObject();
					}
					reader.endArray();
					continue;
				}
				if (name.equals("size") && reader.peek() != JsonToken.NULL) {
					reader.nextString();
					continue;
				}
				reader.skipValue();
			}
			reader.endObject();
		} catch (Exception e2) {
			e2.printStackTrace();
		}

		
		return pagerList;
	}
	
	/**
	 * Returns the first totalcount whose value is not null, or 0 otherwise. Example:
	 * {"totalcount":null,"totalcount":12} skips the null and returns 12. nextInt also parses a
	 * string such as "12", but 12.5 or "abc" throws NumberFormatException, which is caught and
	 * gives 0.
	 */
	public static int parseTotalCount(String content){
		int count = 0;
		JsonReader reader = new JsonReader(new StringReader(content));
		
		try {
			
			reader.beginObject();
			while (reader.hasNext()) {
				String name = reader.nextName();
				// 返回第一个非空的totalcount
				if (name.equals("totalcount") && reader.peek() != JsonToken.NULL) {
					// Returns before reader.endObject() runs, so the rest of the input is never read.
					return reader.nextInt();
				}
				reader.skipValue();
			}
			reader.endObject();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		
		return count;
		
	}
	/**
	 * Reads one flat object into a single FinancingDetail and returns a list of size one, or an
	 * empty list if an IOException stops the read. Only IOException is caught, so an
	 * IllegalStateException or NumberFormatException from nextInt or nextLong on a mismatched
	 * value reaches the caller.
	 */
	public static ArrayList parseFinancingDetail(String json) {
		ArrayList items = new ArrayList();
		JsonReader reader = new JsonReader(new StringReader(json));
		try {
			String name = "";

			FinancingDetail fd = new FinancingDetail();
			reader.beginObject();
			while (reader.hasNext()) {
				name = reader.nextName();
				if (name.equals("financingNo") && reader.peek() != JsonToken.NULL){
					fd.setFinancingNo(reader.nextString());
					continue;
				}
				if (name.equals("title") && reader.peek() != JsonToken.NULL){
					fd.setTitle(reader.nextString());
					continue;
				}
				if (name.equals("areaid") && reader.peek() != JsonToken.NULL){
					fd.setAreaDetail(reader.nextString());
					continue;
				}
				if (name.equals("endDt") && reader.peek() != JsonToken.NULL){
					fd.setEndDt(reader.nextLong());
					continue;
				}
				if (name.equals("financingCash") && reader.peek() != JsonToken.NULL){
					fd.setFinancingCash(reader.nextString());
					continue;
				}
				// commision, commisionDeposit and dealCommision are spelled as in the JSON and
				// read as ints, so a fractional amount throws.
				if (name.equals("commision") && reader.peek() != JsonToken.NULL){
					fd.setCommission(reader.nextInt());
					continue;
				}
				if (name.equals("commisionDeposit") && reader.peek() != JsonToken.NULL){
					fd.setCommissionDeposit(reader.nextInt());
					continue;
				}
				if (name.equals("dealCommision") && reader.peek() != JsonToken.NULL){
					fd.setDealCommission(reader.nextInt());
					continue;
				}
				if (name.equals("intro") && reader.peek() != JsonToken.NULL){
					fd.setIntro(reader.nextString());
					continue;
				}
				if (name.equals("ifSecurity") && reader.peek() != JsonToken.NULL){
					fd.setIfSecurity(reader.nextInt());
					continue;
				}
				if (name.equals("ifGuarentee") && reader.peek() != JsonToken.NULL){
					fd.setIfGuarantee(reader.nextInt());
					continue;
				}
				if (name.equals("ifAnonymous") && reader.peek() != JsonToken.NULL){
					fd.setIfAnonymous(reader.nextInt());
					continue;
				}
				if (name.equals("status") && reader.peek() != JsonToken.NULL){
					fd.setStatus(reader.nextInt());
					continue;
				}
				
				reader.skipValue();
				
			}
			// Runs only after the loop finishes, so a partly read object is never returned.
			items.add(fd);
			reader.endObject();
		} catch (IOException eo) {
			eo.printStackTrace();
		}
		
		return items;
	}
}
