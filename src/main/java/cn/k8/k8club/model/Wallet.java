/*
 * Holds one wallet entry: account and bank names, int status, type and score, creation and update
 * times, and a note. Setters store values unchanged and getters return them, though status has a
 * setter only; nothing is validated and no toString is defined.
 */
package cn.k8.k8club.model;

final public class Wallet {

    private String accountName;
    private String bankName;
    private int status;
    private int type;
    /**
     * An int with no bound, so setScore accepts negatives.
     */
    private int score;
    private long createTime;
    /**
     * Independent of createTime; the class neither updates it on change nor checks that it is not
     * earlier.
     */
    private long updateTime;
    private String note;

    public final String getAccountName() {
        return accountName;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public final String getBankName() {
        return bankName;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public final int getType() {
        return type;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final int getScore() {
        return score;
    }

    public final long getCreateTime() {
        return createTime;
    }

    public final long getUpdateTime() {
        return updateTime;
    }

    public final String getNote() {
        return note;
    }
}
