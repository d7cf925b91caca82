/*
 * Holds one topic as mutable fields: id, title, content, picture URL, creation time, view and
 * reply counts, a sort value and the owner's name. Every field has a getter and a setter that pass
 * values through unchanged, with no toString override.
 */
package cn.k8.k8club.model;

final public class Topic {

    private int topicId;
    private String title;
    private String content;
    private String picUrl;
    private long createTime;
    /**
     * viewCount and replyCount are set wholesale; the class has no increment, so callers must
     * read, add and write back.
     */
    private int viewCount;
    private int replyCount;
    /**
     * An int with no range check; this class does not order topics by it.
     */
    private int sort;
    /**
     * The owner is held by name only, with no id field.
     */
    private String ownerName;

    public final int getTopicId() {
        return topicId;
    }

    public final void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }

    public final void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getContent() {
        return content;
    }

    public final void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public final void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public final String getPicUrl() {
        return picUrl;
    }

    public final void setSort(int sort) {
        this.sort = sort;
    }

    public final void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public final long getCreateTime() {
        return createTime;
    }

    public final int getViewCount() {
        return viewCount;
    }

    public final int getReplyCount() {
        return replyCount;
    }

    public final int getSort() {
        return sort;
    }

    public final String getOwnerName() {
        return ownerName;
    }
}
