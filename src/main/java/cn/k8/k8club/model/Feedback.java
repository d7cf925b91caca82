/*
 * Holds one feedback entry: title, content, an optional image URL, a reply, a numeric creation
 * time and three int codes for type, status and priority. Values pass through setters and getters
 * unchanged, with no range check on the int codes.
 */
package cn.k8.k8club.model;

final public class Feedback {

    private String content;
    /**
     * type, status and priority default to 0 until set; the class attaches no meaning to any
     * particular value.
     */
    private int type;
    private String imageUrl;
    private long createTime;
    private int status;
    private int priority;
    /**
     * Stays null until setReply is called, so readers must allow for a null reply.
     */
    private String reply;
    private String title;

    public final String getTitle() {
        return title;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getPriority() {
        return priority;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setReply(String reply) {
        this.reply = reply;
    }

    public final String getReply() {
        return reply;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final int getStatus() {
        return status;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getContent() {
        return content;
    }

    public final int getType() {
        return type;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final long getCreateTime() {
        return createTime;
    }
}
