/*
 * Holds one notice as mutable fields: title, content, send time, read status, type, sender and
 * receiver names, and display extras such as a URL, icon, button text and footer. Every field has
 * a getter and a setter that pass values through unchanged, and there is no toString override.
 */
package cn.k8.k8club.model;

final public class Notice {

    private String title;
    /**
     * Raw long; this class never compares it with anything or formats it.
     */
    private long sendTime;
    private String content;
    /**
     * readStatus and type are plain ints defaulting to 0; no values are reserved or checked here.
     */
    private int readStatus;
    private int type;

    /**
     * sender and receiver are Strings here, unlike the int ids used for the same roles in
     * PrivateMessage.
     */
    private String sender;
    private String receiver;
    private String url;
    /**
     * An uninterpreted String; this class does not parse it.
     */
    private String extra;

    private String icon;
    private String button;
    private String footer;

    public final String getTitle() {
        return title;
    }

    public final void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public final void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final long getSendTime() {
        return sendTime;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getContent() {
        return content;
    }

    public final void setSender(String sender) {
        this.sender = sender;
    }

    public final int getReadStatus() {
        return readStatus;
    }

    public final void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public final int getType() {
        return type;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getSender() {
        return sender;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final String getReceiver() {
        return receiver;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final String getUrl() {
        return url;
    }

    public final void setButton(String button) {
        this.button = button;
    }

    public final String getExtra() {
        return extra;
    }

    public final void setFooter(String footer) {
        this.footer = footer;
    }

    public final String getIcon() {
        return icon;
    }

    public final String getButton() {
        return button;
    }

    public final String getFooter() {
        return footer;
    }
}
