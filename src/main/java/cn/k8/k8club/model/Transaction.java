/*
 * Holds one transaction record: name, code, remark, a numeric creation time, and int status, type
 * and count. Each field has a getter and a setter that pass values through unchanged, and no
 * toString is defined.
 */
package cn.k8.k8club.model;

final public class Transaction {

    private String name;
    private long createTime;
    /**
     * A String, so leading zeros and letters are kept exactly as given.
     */
    private String code;
    private int status;
    private int type;
    /**
     * An int with no sign check; this class does no adding up.
     */
    private int count;
    private String remark;

    public final String getName() {
        return name;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final long getCreateTime() {
        return createTime;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final int getStatus() {
        return status;
    }

    public final int getType() {
        return type;
    }

    public final int getCount() {
        return count;
    }

    public final String getRemark() {
        return remark;
    }
}
