/*
 * Holds one comment as mutable fields: text, author names, avatar URL, location, like count and a
 * numeric creation time. Each setter stores its argument unchecked, and there is no toString
 * override, so logging shows only Object's default class-and-hash form.
 */
package cn.k8.k8club.model;

final public class Comment {

    private String content;
    /**
     * userName and nickName are two independent fields; neither is filled from the other when left
     * null.
     */
    private String userName;
    private int likeCount;
    private String avatarUrl;
    /**
     * Kept as a raw long with no conversion in this class; any formatting is up to the caller.
     */
    private long createTime;
    private String nickName;
    private String location;

    public final String getNickName() {
        return nickName;
    }

    public final void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final int getLikeCount() {
        return likeCount;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getContent() {
        return content;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final String getUserName() {
        return userName;
    }

    public final void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public final String getAvatarUrl() {
        return avatarUrl;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final long getCreateTime() {
        return createTime;
    }

    public final String getLocation() {
        return location;
    }
}
