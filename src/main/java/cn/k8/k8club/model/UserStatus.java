/*
 * Counter record for one user made of forty int fields, each set through its own setter. Only
 * myFans, blogCount, myFollow and blogFavorite have getters. The rest can be seen only through
 * toString, which lists all forty in declaration order. Every field reads 0 until set, so an unset
 * counter and a real zero look the same.
 */
package cn.k8.k8club.model;

import java.io.Serializable;

public final class UserStatus implements Serializable {

	/**
	 * An int, as in UserDetail, not a String as in BlogInfo.
	 */
	private int userId;
	private int groupNewNotice;
	private int myFans;
	private int blogCount;
	/**
	 * take and publish each have three numbered companions, amount 1 to 3. The class sets each one
	 * on its own and never sums or checks them against each other.
	 */
	private int take;
	private int takeAmount1;
	private int takeAmount2;
	private int takeAmount3;
	private int publish;
	private int publishAmount1;
	private int publishAmount2;
	private int publishAmount3;
	/**
	 * The new-prefixed counters, from newSystem to newComment, are separate fields; the class
	 * keeps no total of them.
	 */
	private int newSystem;
	private int newMessage;
	private int newFans;
	private int newAbout;
	private int newComment;
	private int myFollow;
	private int landCount;
	private int blogTrue;
	/**
	 * The financing, task and land counters are each stored as written; no field is computed from
	 * another.
	 */
	private int financingCount;
	private int financingTake;
	private int financingFavorite;
	private int groupJoin;
	private int taskCount;
	private int taskTake;
	private int taskFavorite;
	private int myComment;
	private int commentMe;
	private int blogFavorite;
	private int aboutMe;
	private int taskOperating;
	private int taskSuccess;
	private int landTake;
	private int landFavorite;
	private int landOperating;
	private int landSuccess;
	private int financingOperating;
	private int financingSuccess;
	/**
	 * Filled by setId, not by a setter named after the field, and printed by toString as "id".
	 */
	private int recordId;

	public void setTaskFavorite(int taskFavorite) {
		this.taskFavorite = taskFavorite;
	}

	public void setMyComment(int myComment) {
		this.myComment = myComment;
	}

	public void setCommentMe(int commentMe) {
		this.commentMe = commentMe;
	}

	public void setBlogFavorite(int blogFavorite) {
		this.blogFavorite = blogFavorite;
	}

	public void setAboutMe(int aboutMe) {
		this.aboutMe = aboutMe;
	}

	public void setTaskOperating(int taskOperating) {
		this.taskOperating = taskOperating;
	}

	public void setTaskSuccess(int taskSuccess) {
		this.taskSuccess = taskSuccess;
	}

	public void setLandTake(int landTake) {
		this.landTake = landTake;
	}

	public void setLandFavorite(int landFavorite) {
		this.landFavorite = landFavorite;
	}

	public void setLandOperating(int landOperating) {
		this.landOperating = landOperating;
	}

	public void setLandSuccess(int landSuccess) {
		this.landSuccess = landSuccess;
	}

	public void setFinancingOperating(int financingOperating) {
		this.financingOperating = financingOperating;
	}

	public void setFinancingSuccess(int financingSuccess) {
		this.financingSuccess = financingSuccess;
	}

	public void setId(int recordId) {
		this.recordId = recordId;
	}

	/**
	 * Returns 0 if setMyFans was never called; the same holds for the other three getters.
	 */
	public int getMyFans() {
		return myFans;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getBlogCount() {
		return blogCount;
	}

	public void setGroupNewNotice(int groupNewNotice) {
		this.groupNewNotice = groupNewNotice;
	}

	public int getMyFollow() {
		return myFollow;
	}

	public void setMyFans(int myFans) {
		this.myFans = myFans;
	}

	public int getBlogFavorite() {
		return blogFavorite;
	}

	public void setBlogCount(int blogCount) {
		this.blogCount = blogCount;
	}

	public void setTake(int take) {
		this.take = take;
	}

	public void setTakeAmount1(int takeAmount1) {
		this.takeAmount1 = takeAmount1;
	}

	public void setTakeAmount2(int takeAmount2) {
		this.takeAmount2 = takeAmount2;
	}

	public void setTakeAmount3(int takeAmount3) {
		this.takeAmount3 = takeAmount3;
	}

	public void setPublish(int publish) {
		this.publish = publish;
	}

	public void setPublishAmount1(int publishAmount1) {
		this.publishAmount1 = publishAmount1;
	}

	public void setPublishAmount2(int publishAmount2) {
		this.publishAmount2 = publishAmount2;
	}

	public void setPublishAmount3(int publishAmount3) {
		this.publishAmount3 = publishAmount3;
	}

	public void setNewSystem(int newSystem) {
		this.newSystem = newSystem;
	}

	public void setNewMessage(int newMessage) {
		this.newMessage = newMessage;
	}

	public void setNewFans(int newFans) {
		this.newFans = newFans;
	}

	public void setNewAbout(int newAbout) {
		this.newAbout = newAbout;
	}

	public void setNewComment(int newComment) {
		this.newComment = newComment;
	}

	public void setMyFollow(int myFollow) {
		this.myFollow = myFollow;
	}

	public void setLandCount(int landCount) {
		this.landCount = landCount;
	}

	public void setBlogTrue(int blogTrue) {
		this.blogTrue = blogTrue;
	}

	public void setFinancingCount(int financingCount) {
		this.financingCount = financingCount;
	}

	public void setFinancingTake(int financingTake) {
		this.financingTake = financingTake;
	}

	public void setFinancingFavorite(int financingFavorite) {
		this.financingFavorite = financingFavorite;
	}

	public void setGroupJoin(int groupJoin) {
		this.groupJoin = groupJoin;
	}

	public void setTaskCount(int taskCount) {
		this.taskCount = taskCount;
	}

	public void setTaskTake(int taskTake) {
		this.taskTake = taskTake;
	}

	@Override
	public String toString() {
		// Builds one line with all forty fields in declaration order, starting "UserStatus
		// [userId=7, groupNewNotice=0" for a user 7 with no notices set.
		return "UserStatus [userId=" + userId + ", groupNewNotice="
				+ groupNewNotice + ", myFans=" + myFans + ", blogCount="
				+ blogCount + ", take=" + take + ", takeAmount1="
				+ takeAmount1 + ", takeAmount2=" + takeAmount2
				+ ", takeAmount3=" + takeAmount3 + ", publish=" + publish
				+ ", publishAmount1=" + publishAmount1 + ", publishAmount2="
				+ publishAmount2 + ", publishAmount3=" + publishAmount3
				+ ", newSystem=" + newSystem + ", newMessage=" + newMessage
				+ ", newFans=" + newFans + ", newAbout=" + newAbout
				+ ", newComment=" + newComment + ", myFollow=" + myFollow
				+ ", landCount=" + landCount + ", blogTrue=" + blogTrue
				+ ", financingCount=" + financingCount + ", financingTake="
				+ financingTake + ", financingFavorite=" + financingFavorite
				+ ", groupJoin=" + groupJoin + ", taskCount=" + taskCount
				+ ", taskTake=" + taskTake + ", taskFavorite=" + taskFavorite
				+ ", myComment=" + myComment + ", commentMe=" + commentMe
				+ ", blogFavorite=" + blogFavorite + ", aboutMe=" + aboutMe
				+ ", taskOperating=" + taskOperating + ", taskSuccess="
				+ taskSuccess + ", landTake=" + landTake + ", landFavorite="
				+ landFavorite + ", landOperating=" + landOperating
				+ ", landSuccess=" + landSuccess + ", financingOperating="
				+ financingOperating + ", financingSuccess=" + financingSuccess
				+ ", id=" + recordId + "]";
	}

}
