/*
 * Holds one blog or search record as plain fields, written through setters and, for most fields,
 * read through getters. The fields fall into two groups: general item fields from title to
 * favoriteCount, and post fields from blogId on. In the post group, the original post's values sit
 * beside the post's own under the ori prefix. Ids such as userId and oriBlogId are Strings, even
 * though blogId is an int. setCreateTime and setCreateDt write the same createTime field, so
 * whichever runs last wins.
 */
package cn.k8.k8club.model;

import java.io.Serializable;

/**
 * Plain record, Serializable as the BlogList that holds it. Getters return 0 or null for anything
 * never set.
 */
public final class BlogInfo implements Serializable {
    /** 标题 */
    private String title;
    /** 图片链接地址 */
    private String cover;
    /** 请求链接地址 */
    private String link;
    /** 请求类型 */
    private int type;
    /** blog类型 */
    private int flag;
    /** 作者 */
    private String author;
    /** 时间 */
    private long createTime;
    /**
     * Free text kept apart from createTime. Setting one never changes the other, so the two can
     * disagree.
     */
    private String date;
    /** 级别 */
    private int level;
    private String note;
    /**
     * A separate field from link: setUrl and setLink fill different fields.
     */
    private String url;
    /** 来源 */
    private String source;
    /** 状态 */
    private int status;
    /** 扩展项 */
    private String extra;
    /** 浏览 */
    private int viewCount;
    /** 回复数目 */
    private int replyCount;
    /** 标签 */
    private String tag;
    /** 评分 */
    private int score;
    /** 备注 */
    private String remark;
    /** 排列优先级 */
    private int priority;

    private String keyword;
    private int favoriteCount;

    /** 搜索结果(大写键)的微博字段 */
    private int blogId;
    private String content;
    /**
     * A String here, while UserDetail keeps userId as an int, so comparing the two needs a
     * conversion.
     */
    private String userId;
    private String realName;
    private String blogType;
    /**
     * This post's picture; the original post's picture is held separately in oriPicUrl.
     */
    private String picUrl;
    private int ifAnonymous;
    /**
     * An int code, not a name.
     */
    private int publishTools;
    private int praise;
    private int bad;
    private String ifUrl;
    private int rewriteCount;
    /**
     * A String, unlike blogId, so an unset value reads null rather than 0.
     */
    private String oriBlogId;
    private String oriBlogContent;
    private String oriPicUrl;
    private String reliable;
    private int oriIfAnonymous;
    private String userPic;
    private int userType;
    private String districtName;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Writes the same field as setCreateDt: setCreateTime(100) followed by setCreateDt(200) leaves
     * getCreateTime at 200.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns 0 until setType runs.
     */
    public int getType() {
        return type;
    }

    public void setType(int i) {
        this.type = i;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTitle() {
        return title;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getScore() {
        return score;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getStatus() {
        return status;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTag() {
        return tag;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLink() {
        return link;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSource() {
        return source;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getRemark() {
        return remark;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Returns whichever of setCreateTime or setCreateDt ran last, or 0 if neither ran.
     */
    public long getCreateTime() {
        return createTime;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getNote() {
        return note;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * The search record's CREATE_DT is the same time as createTime.
     */
    public void setCreateDt(long createDt) {
        this.createTime = createDt;
    }

    public void setBlogId(int blogId) {
        this.blogId = blogId;
    }

    /**
     * Reads 0 when never set, which can't be told apart from a real id of 0.
     */
    public int getBlogId() {
        return blogId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRealName() {
        return realName;
    }

    public void setBlogType(String blogType) {
        this.blogType = blogType;
    }

    public String getBlogType() {
        return blogType;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setIfAnonymous(int ifAnonymous) {
        this.ifAnonymous = ifAnonymous;
    }

    public void setPublishTools(int publishTools) {
        this.publishTools = publishTools;
    }

    public int getPublishTools() {
        return publishTools;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public void setBad(int bad) {
        this.bad = bad;
    }

    public void setIfUrl(String ifUrl) {
        this.ifUrl = ifUrl;
    }

    public void setRewriteCount(int rewriteCount) {
        this.rewriteCount = rewriteCount;
    }

    public int getRewriteCount() {
        return rewriteCount;
    }

    public void setOriBlogId(String oriBlogId) {
        this.oriBlogId = oriBlogId;
    }

    /**
     * Stays null until setOriBlogId runs.
     */
    public String getOriBlogId() {
        return oriBlogId;
    }

    public void setOriBlogContent(String oriBlogContent) {
        this.oriBlogContent = oriBlogContent;
    }

    public String getOriBlogContent() {
        return oriBlogContent;
    }

    public void setOriPicUrl(String oriPicUrl) {
        this.oriPicUrl = oriPicUrl;
    }

    public String getOriPicUrl() {
        return oriPicUrl;
    }

    public void setReliable(String reliable) {
        this.reliable = reliable;
    }

    public void setOriIfAnonymous(int oriIfAnonymous) {
        this.oriIfAnonymous = oriIfAnonymous;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getUserType() {
        return userType;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDistrictName() {
        return districtName;
    }
}
