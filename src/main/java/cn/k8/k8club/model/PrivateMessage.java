/*
 * Holds one direct message as mutable fields: title, content, type and id, numeric sender and
 * receiver ids with their names and companies, per-side statuses, reply and in-use flags, a read
 * count and a creation time. Some setter names differ from the fields they write, so the pairs to
 * use are setCreateDt with getCreateTime, setIfUse for inUse, and setRCount with getReadCount. All
 * fields are primitives or Strings, so default Java serialization covers the whole object.
 */
package cn.k8.k8club.model;

import java.io.Serializable;

public final class PrivateMessage implements Serializable {

    private String content;
    private String title;
    private int messageType;
    private int messageId;
    /**
     * sender and receiver are int ids; senderName, receiverName, senderCompany and receiverCompany
     * are stored separately and never looked up from them.
     */
    private int sender;
    private int productId;
    private int inUse;
    private long createTime;
    private String senderCompany;
    private int receiver;
    private String receiverCompany;
    /**
     * senderStatus and receiverStatus let each side hold its own state; both are set-only here and
     * appear only in toString.
     */
    private int senderStatus;
    private int receiverStatus;
    private int ifReply;
    private String senderName;
    private String receiverName;
    /**
     * Plain int with no increment method; callers overwrite it through setRCount.
     */
    private int readCount;

    public final String getContent() {
        return content;
    }

    public final void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public final void setCreateDt(long createTime) {
        this.createTime = createTime;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final int getSender() {
        return sender;
    }

    public final void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final long getCreateTime() {
        return createTime;
    }

    public final void setSender(int sender) {
        this.sender = sender;
    }

    public final void setSenderCompany(String senderCompany) {
        this.senderCompany = senderCompany;
    }

    public final int getReceiver() {
        return receiver;
    }

    public final void setProductId(int productId) {
        this.productId = productId;
    }

    public final void setReceiverCompany(String receiverCompany) {
        this.receiverCompany = receiverCompany;
    }

    public final String getSenderName() {
        return senderName;
    }

    public final void setIfUse(int inUse) {
        this.inUse = inUse;
    }

    public final void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public final String getReceiverName() {
        return receiverName;
    }

    public final void setReceiver(int receiver) {
        this.receiver = receiver;
    }

    public final void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public final int getReadCount() {
        return readCount;
    }

    public final void setSenderStatus(int senderStatus) {
        this.senderStatus = senderStatus;
    }

    public final void setReceiverStatus(int receiverStatus) {
        this.receiverStatus = receiverStatus;
    }

    public final void setIfReply(int ifReply) {
        this.ifReply = ifReply;
    }

    public final void setRCount(int readCount) {
        this.readCount = readCount;
    }

    @Override
    public final String toString() {
        // Labels follow the setter names, so inUse prints as ifUse, createTime as createDt and
        // readCount as rCount; search logs by those labels.
        return "Sixin [content=" + content + ", title=" + title + ", messageType=" + messageType + ", messageId="
                + messageId + ", sender=" + sender + ", productId=" + productId + ", ifUse=" + inUse
                + ", createDt=" + createTime + ", senderCompany=" + senderCompany + ", receiver=" + receiver
                + ", receiverCompany=" + receiverCompany + ", senderStatus=" + senderStatus + ", receiverStatus="
                + receiverStatus + ", ifReply=" + ifReply + ", senderName=" + senderName
                + ", receiverName=" + receiverName + ", rCount=" + readCount + "]";
    }
}
