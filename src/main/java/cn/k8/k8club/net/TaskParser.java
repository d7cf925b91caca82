/*
 * Turns task JSON strings into model objects using the same pattern as FinancingParser. Each call
 * uses a fresh JsonReader, reads known keys only when not null, skips all others, and on a caught
 * exception prints it and returns what was built. Task rows are stored in Wallet objects and task
 * details in a Topic through their existing setters, so code reading those objects must follow the
 * key mapping given at each method.
 */
package cn.k8.k8club.net;

import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonReader;
import cn.k8.k8club.model.Topic;
import cn.k8.k8club.model.Wallet;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表解析类
 */
public final class TaskParser {
	
	/**
	 * Reads the results array with uppercase keys into one Wallet per element. DISTRICT_NAME goes
	 * to accountName, COMMISION to bankName, _docid to status, STATUS to type, TASK_ID to score,
	 * END_DT to createTime, CREATE_DT to updateTime and TASK_NAME to note.
	 */
	public static List parseTaskResults(String content){
		
		List pagerList = new ArrayList();
		
		JsonReader reader = new JsonReader(new StringReader(content));
		
		try {
			
			reader.beginObject();
			while (reader.hasNext()) {
				String name = reader.nextName();
				// 解析results结果
				if (name.equals("results") && reader.peek() != JsonToken.NULL) {
					reader.beginArray();
					while (reader.hasNext()) {
						reader.beginObject();
						Wallet fi = new Wallet();
						
						while (reader.hasNext()) {
							String name2 = reader.nextName();
							if (name2.equals("DISTRICT_NAME")
									&& reader.peek() != JsonToken.NULL) {
								fi.setAccountName(reader.nextString());
								continue;
							}
							// Read with nextString, so a numeric commission such as 15 is stored
							// as the text "15".
							if (name2.equals("COMMISION")
									&& reader.peek() != JsonToken.NULL) {
								fi.setBankName(reader.nextString());
								continue;
							}
							if (name2.equals("_docid")
									&& reader.peek() != JsonToken.NULL) {
								fi.setStatus(reader.nextInt());
								continue;
							}
							if (name2.equals("STATUS") && reader.peek() != JsonToken.NULL) {
								fi.setType(reader.nextInt());
								continue;
							}
							
							if (name2.equals("TASK_ID")
									&& reader.peek() != JsonToken.NULL) {
								fi.setScore(reader.nextInt());
								continue;
							}
							
							if (name2.equals("END_DT") && reader.peek() != JsonToken.NULL) {
								fi.setCreateTime(reader.nextLong());
								continue;
							}
							if (name2.equals("CREATE_DT") && reader.peek() != JsonToken.NULL) {
								fi.setUpdateTime(reader.nextLong());
								continue;
							}
							if (name2.equals("TASK_NAME") && reader.peek() != JsonToken.NULL) {
								fi.setNote(reader.nextString());
								continue;
							}
							
							// Consumes the value of unmatched or null-valued keys so the next
							// nextName call lines up.
							reader.skipValue();
						}
						
						// Added only after the object's last key, so an exception partway through
						// a row drops that row and keeps the earlier ones.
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
	 * Works the same as FinancingParser.parseTotalCount: it returns the first non-null totalcount,
	 * or 0 when that key is absent, null or unparseable.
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
	 * Same walk and Wallet mapping as parseTaskResults, over the taskList array with camelCase
	 * keys. areaName replaces DISTRICT_NAME, while _docid keeps its underscore.
	 */
	public static List parseTaskList(String content){
		
		List pagerList = new ArrayList();
		
		JsonReader reader = new JsonReader(new StringReader(content));
		
		try {
			
			reader.beginObject();
			while (reader.hasNext()) {
				String name = reader.nextName();
				if (name.equals("taskList") && reader.peek() != JsonToken.NULL) {
					reader.beginArray();
					while (reader.hasNext()) {
						reader.beginObject();
						Wallet fi = new Wallet();
						
						while (reader.hasNext()) {
							String name2 = reader.nextName();
							if (name2.equals("areaName")
									&& reader.peek() != JsonToken.NULL) {
								fi.setAccountName(reader.nextString());
								continue;
							}
							if (name2.equals("commision")
									&& reader.peek() != JsonToken.NULL) {
								fi.setBankName(reader.nextString());
								continue;
							}
							if (name2.equals("_docid")
									&& reader.peek() != JsonToken.NULL) {
								fi.setStatus(reader.nextInt());
								continue;
							}
							if (name2.equals("status") && reader.peek() != JsonToken.NULL) {
								fi.setType(reader.nextInt());
								continue;
							}
							
							if (name2.equals("taskId")
									&& reader.peek() != JsonToken.NULL) {
								fi.setScore(reader.nextInt());
								continue;
							}
							
							if (name2.equals("endDt") && reader.peek() != JsonToken.NULL) {
								fi.setCreateTime(reader.nextLong());
								continue;
							}
							if (name2.equals("createDt") && reader.peek() != JsonToken.NULL) {
								fi.setUpdateTime(reader.nextLong());
								continue;
							}
							if (name2.equals("taskName") && reader.peek() != JsonToken.NULL) {
								fi.setNote(reader.nextString());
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
	 * Reads one flat object into a Topic and returns it in a one-element list. taskNo goes to
	 * title, taskName to content, areaName to picUrl, endDt to createTime, commision to viewCount,
	 * taskDeposit to replyCount, ifSecurity to sort, intro to ownerName and status to topicId.
	 */
	public static List parseTaskDetail(String content){
		
		List pagerList = new ArrayList();
		
		JsonReader reader = new JsonReader(new StringReader(content));
		
		try {
			
			reader.beginObject();
			Topic fi = new Topic();
			while (reader.hasNext()) {
					String name2 = reader.nextName();
					if (name2.equals("taskNo")
							&& reader.peek() != JsonToken.NULL) {
						fi.setTitle(reader.nextString());
						continue;
					}
					if (name2.equals("taskName")
							&& reader.peek() != JsonToken.NULL) {
						fi.setContent(reader.nextString());
						continue;
					}
					if (name2.equals("areaName")
							&& reader.peek() != JsonToken.NULL) {
						fi.setPicUrl(reader.nextString());
						continue;
					}
					if (name2.equals("endDt") && reader.peek() != JsonToken.NULL) {
						fi.setCreateTime(reader.nextLong());
						continue;
					}
					// Unlike the list methods, this one reads commision with nextInt, so a value
					// like 15.5 throws NumberFormatException and the call returns an empty list.
					if (name2.equals("commision") && reader.peek() != JsonToken.NULL) {
						fi.setViewCount(reader.nextInt());
						continue;
					}
					if (name2.equals("taskDeposit") && reader.peek() != JsonToken.NULL) {
						fi.setReplyCount(reader.nextInt());
						continue;
					}
					if (name2.equals("ifSecurity") && reader.peek() != JsonToken.NULL) {
						fi.setSort(reader.nextInt());
						continue;
					}
					if (name2.equals("intro") && reader.peek() != JsonToken.NULL) {
						fi.setOwnerName(reader.nextString());
						continue;
					}
					
					if (name2.equals("status") && reader.peek() != JsonToken.NULL) {
						fi.setTopicId(reader.nextInt());
						continue;
					}
					
					reader.skipValue();
				}
				// Runs only after the loop ends, so any caught error leaves the returned list
				// empty.
				pagerList.add(fi);
			reader.endObject();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return pagerList;
	}
}
