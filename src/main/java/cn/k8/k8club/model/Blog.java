/*
 * Holds one post as a flat, mutable bean of strings, ints and one long, filled through setters and
 * read through a partial set of getters. Nothing is validated or derived: each setter stores its
 * argument as given, and related values are kept independently, such as the numeric and text
 * creation times or the several picture and video URLs. Every field is a primitive or a String, so
 * default Java serialization covers the whole object, and toString prints every field in
 * declaration order.
 */
package cn.k8.k8club.model;

import java.io.Serializable;

public final class Blog implements Serializable {

    /**
     * Text body, with both a getter and a setter, so callers can read it back directly.
     */
    private String content;
    private int userId;

    private String userName;
    private String groupName;
    private int groupId;

    private int ifUse;
    /**
     * Numeric creation time, settable but readable only through toString; createStr holds a
     * separate text form that is never derived from this value.
     */
    private long createDt;
    /**
     * num and sort are Strings, so they compare as text: under String ordering "10" sorts before
     * "9" unless the caller parses them first.
     */
    private String num;

    private String sort;
    private int recodeType;
    /**
     * Integer identifier with a getter and a setter; it is independent of the String id and of
     * originalId, and no code here keeps them in step.
     */
    private int blogId;
    private String originalId;

    /**
     * picUrl has a getter, while smallPicUrl, bigPicUrl, videoPicUrl and videoUrl are set-only;
     * none is computed from another.
     */
    private String picUrl;
    private int reliable;
    private int ifAnonymous;
    private int blogType;

    private int publishTools;
    private String publishName;
    /**
     * praise and bad, like rewriteCount, commentCount and favoriteCount, are plain ints whose
     * setters accept any value, including negatives, without checks.
     */
    private int praise;
    private int bad;

    private String videoPicUrl;
    private int ifUrl;
    private int rewriteCount;
    private int commentCount;

    private String smallPicUrl;
    private String bigPicUrl;
    private String videoUrl;
    private String createStr;
    private int favoriteCount;
    /**
     * String identifier written through setId with no getter, kept apart from the int blogId.
     */
    private String id;

    public final String getContent() {
        return content;
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }

    public final void setCreateDt(long createDt) {
        this.createDt = createDt;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final int getUserId() {
        return userId;
    }

    public final void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final int getRecodeType() {
        return recodeType;
    }

    public final void setIfUse(int ifUse) {
        this.ifUse = ifUse;
    }

    public final void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public final int getBlogId() {
        return blogId;
    }

    public final void setRecodeType(int recodeType) {
        this.recodeType = recodeType;
    }

    public final void setNum(String num) {
        this.num = num;
    }

    public final String getPicUrl() {
        return picUrl;
    }

    public final void setBlogId(int blogId) {
        this.blogId = blogId;
    }

    public final void setSort(String sort) {
        this.sort = sort;
    }

    public final int getReliable() {
        return reliable;
    }

    public final void setReliable(int reliable) {
        this.reliable = reliable;
    }

    public final void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public final String getPublishName() {
        return publishName;
    }

    public final void setIfAnonymous(int ifAnonymous) {
        this.ifAnonymous = ifAnonymous;
    }

    public final void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public final int getPraise() {
        return praise;
    }

    public final void setBlogType(int blogType) {
        this.blogType = blogType;
    }

    public final int getBlogType() {
        return blogType;
    }

    public final void setPublishName(String publishName) {
        this.publishName = publishName;
    }

    public final int getBad() {
        return bad;
    }

    public final void setPublishTools(int publishTools) {
        this.publishTools = publishTools;
    }

    public final void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    public final int getRewriteCount() {
        return rewriteCount;
    }

    public final void setPraise(int praise) {
        this.praise = praise;
    }

    public final void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    public final int getCommentCount() {
        return commentCount;
    }

    public final void setBad(int bad) {
        this.bad = bad;
    }

    public final void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public final String getCreateStr() {
        return createStr;
    }

    public final void setIfUrl(int ifUrl) {
        this.ifUrl = ifUrl;
    }

    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public final void setRewriteCount(int rewriteCount) {
        this.rewriteCount = rewriteCount;
    }

    public final void setCreateStr(String createStr) {
        this.createStr = createStr;
    }

    public final void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    @Override
    public final String toString() {
        // Builds the dump by plain concatenation, so unset String fields print as "null" and unset
        // ints as 0; a fresh Blog yields text beginning "Blog {content=null, userId=0,
        // userName=null". Fields without a getter can be inspected only here.
        return "Blog {" +
                "content=" + content + ", " +
                "userId=" + userId + ", " +
                "userName=" + userName + ", " +
                "groupName=" + groupName + ", " +
                "groupId=" + groupId + ", " +
                "ifUse=" + ifUse + ", " +
                "createDt=" + createDt + ", " +
                "num=" + num + ", " +
                "sort=" + sort + ", " +
                "recodeType=" + recodeType + ", " +
                "blogId=" + blogId + ", " +
                "originalId=" + originalId + ", " +
                "picUrl=" + picUrl + ", " +
                "reliable=" + reliable + ", " +
                "ifAnonymous=" + ifAnonymous + ", " +
                "blogType=" + blogType + ", " +
                "publishTools=" + publishTools + ", " +
                "publishName=" + publishName + ", " +
                "praise=" + praise + ", " +
                "bad=" + bad + ", " +
                "videoPicUrl=" + videoPicUrl + ", " +
                "ifUrl=" + ifUrl + ", " +
                "rewriteCount=" + rewriteCount + ", " +
                "commentCount=" + commentCount + ", " +
                "smallPicUrl=" + smallPicUrl + ", " +
                "bigPicUrl=" + bigPicUrl + ", " +
                "videoUrl=" + videoUrl + ", " +
                "createStr=" + createStr + ", " +
                "favoriteCount=" + favoriteCount + ", " +
                "id=" + id + "}";
    }
}
