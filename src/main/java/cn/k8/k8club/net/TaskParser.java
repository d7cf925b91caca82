package cn.k8.k8club.net;

import a.a.a.a.a_2;
import a.a.a.a.e;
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
	 * Task entries are stored in Wallet objects whose setters do not match the task keys. The
	 * mapping is DISTRICT_NAME to setAccountName, COMMISION to setBankName, _docid to setStatus,
	 * STATUS to setType, TASK_ID to setScore, END_DT to setCreateTime, CREATE_DT to setUpdateTime
	 * and TASK_NAME to setNote. A null content throws before the try; other failures are printed
	 * and return the partial list.
	 */
	public static List parseTaskResults(String content){
		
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
						Wallet fi = new Wallet();
						
						while (reader.e()) {
							String name2 = reader.g();
							if (name2.equals("DISTRICT_NAME")
									&& reader.f() != a_2.NULL) {
								fi.setAccountName(reader.h());
								continue;
							}
							// The commission value is read as text, not a number.
							if (name2.equals("COMMISION")
									&& reader.f() != a_2.NULL) {
								fi.setBankName(reader.h());
								continue;
							}
							if (name2.equals("_docid")
									&& reader.f() != a_2.NULL) {
								fi.setStatus(reader.j());
								continue;
							}
							if (name2.equals("STATUS") && reader.f() != a_2.NULL) {
								fi.setType(reader.j());
								continue;
							}
							
							if (name2.equals("TASK_ID")
									&& reader.f() != a_2.NULL) {
								fi.setScore(reader.j());
								continue;
							}
							
							if (name2.equals("END_DT") && reader.f() != a_2.NULL) {
								fi.setCreateTime(reader.i());
								continue;
							}
							if (name2.equals("CREATE_DT") && reader.f() != a_2.NULL) {
								fi.setUpdateTime(reader.i());
								continue;
							}
							if (name2.equals("TASK_NAME") && reader.f() != a_2.NULL) {
								fi.setNote(reader.h());
								continue;
							}
							
							// Unknown keys, and known keys with NULL values, fall through here;
							// the matching Wallet field stays at its default.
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
	 * Returns the first non-NULL top-level totalcount, or 0 when it is absent, always NULL, or
	 * parsing throws.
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
	 * Same Wallet mapping as parseTaskResults, over the "taskList" array with camelCase keys.
	 * _docid keeps its underscore form here.
	 */
	public static List parseTaskList(String content){
		
		List pagerList = new ArrayList();
		
		e reader = new e(new StringReader(content));
		
		try {
			
			reader.c();
			while (reader.e()) {
				String name = reader.g();
				if (name.equals("taskList") && reader.f() != a_2.NULL) {
					reader.a();
					while (reader.e()) {
						reader.c();
						Wallet fi = new Wallet();
						
						while (reader.e()) {
							String name2 = reader.g();
							if (name2.equals("areaName")
									&& reader.f() != a_2.NULL) {
								fi.setAccountName(reader.h());
								continue;
							}
							if (name2.equals("commision")
									&& reader.f() != a_2.NULL) {
								fi.setBankName(reader.h());
								continue;
							}
							if (name2.equals("_docid")
									&& reader.f() != a_2.NULL) {
								fi.setStatus(reader.j());
								continue;
							}
							if (name2.equals("status") && reader.f() != a_2.NULL) {
								fi.setType(reader.j());
								continue;
							}
							
							if (name2.equals("taskId")
									&& reader.f() != a_2.NULL) {
								fi.setScore(reader.j());
								continue;
							}
							
							if (name2.equals("endDt") && reader.f() != a_2.NULL) {
								fi.setCreateTime(reader.i());
								continue;
							}
							if (name2.equals("createDt") && reader.f() != a_2.NULL) {
								fi.setUpdateTime(reader.i());
								continue;
							}
							if (name2.equals("taskName") && reader.f() != a_2.NULL) {
								fi.setNote(reader.h());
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
	 * Fills one Topic from top-level keys: taskNo to setTitle, taskName to setContent, areaName to
	 * setPicUrl, endDt to setCreateTime, commision to setViewCount, taskDeposit to setReplyCount,
	 * ifSecurity to setSort, intro to setOwnerName and status to setTopicId. The list holds that
	 * Topic, or is empty if an exception occurs before the add.
	 */
	public static List parseTaskDetail(String content){
		
		List pagerList = new ArrayList();
		
		e reader = new e(new StringReader(content));
		
		try {
			
			reader.c();
			Topic fi = new Topic();
			while (reader.e()) {
					String name2 = reader.g();
					if (name2.equals("taskNo")
							&& reader.f() != a_2.NULL) {
						fi.setTitle(reader.h());
						continue;
					}
					if (name2.equals("taskName")
							&& reader.f() != a_2.NULL) {
						fi.setContent(reader.h());
						continue;
					}
					if (name2.equals("areaName")
							&& reader.f() != a_2.NULL) {
						fi.setPicUrl(reader.h());
						continue;
					}
					if (name2.equals("endDt") && reader.f() != a_2.NULL) {
						fi.setCreateTime(reader.i());
						continue;
					}
					if (name2.equals("commision") && reader.f() != a_2.NULL) {
						fi.setViewCount(reader.j());
						continue;
					}
					if (name2.equals("taskDeposit") && reader.f() != a_2.NULL) {
						fi.setReplyCount(reader.j());
						continue;
					}
					if (name2.equals("ifSecurity") && reader.f() != a_2.NULL) {
						fi.setSort(reader.j());
						continue;
					}
					if (name2.equals("intro") && reader.f() != a_2.NULL) {
						fi.setOwnerName(reader.h());
						continue;
					}
					
					if (name2.equals("status") && reader.f() != a_2.NULL) {
						fi.setTopicId(reader.j());
						continue;
					}
					
					reader.k();
				}
				pagerList.add(fi);
			reader.d();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return pagerList;
	}
}
