/*
 * Holds a user entry for a listing: numeric id and type, follower and following counts, a follow
 * flag, names, area, picture URL and position. Setters store values as given; only some fields
 * have getters, and the rest surface only in toString. All fields are primitives or Strings, so
 * default Java serialization covers the whole object.
 */
package cn.k8.k8club.model;

import java.io.Serializable;

public final class GuideUser implements Serializable {

    private int userId;
    private int userType;
    /**
     * myFans and myFollow are set-only counts with no check against negatives.
     */
    private int myFans;
    private int myFollow;
    /**
     * Explicitly starts at 0, the same as the int default, and is the only field with an
     * initializer.
     */
    private int isFollowed = 0;
    private String realName;
    private String companyName;
    /**
     * areaName and areaId are independent; setting one does not fill the other.
     */
    private String areaName;
    private String nickName;
    private String areaId;
    private String picUrl;
    private String positionName;

    public final int getUserId() {
        return userId;
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }

    public final void setRealName(String realName) {
        this.realName = realName;
    }

    public final int getUserType() {
        return userType;
    }

    public final void setUserType(int userType) {
        this.userType = userType;
    }

    public final void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public final int getIsFollowed() {
        return isFollowed;
    }

    public final void setMyFans(int myFans) {
        this.myFans = myFans;
    }

    public final void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public final String getRealName() {
        return realName;
    }

    public final void setMyFollow(int myFollow) {
        this.myFollow = myFollow;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final String getAreaName() {
        return areaName;
    }

    public final void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    public final void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public final String getPicUrl() {
        return picUrl;
    }

    public final void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public final void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    @Override
    public final String toString() {
        // Concatenates all twelve fields in declaration order; unset Strings print as "null".
        return "GuideUsers [userId=" + userId + ", userType=" + userType + ", myFans=" + myFans + ", myFollow="
                + myFollow + ", isFollowed=" + isFollowed + ", realName=" + realName + ", companyName="
                + companyName + ", areaName=" + areaName + ", nickName=" + nickName + ", areaId=" + areaId
                + ", picUrl=" + picUrl + ", positionName=" + positionName + "]";
    }
}
