/*
 * Holds one financing record as mutable fields: identifiers, title, area text, creation and end
 * times, an amount kept as text, several int flags and commission values, and an intro. Setters
 * store values unchecked and getters return them unchanged, with no link enforced between fields
 * such as createDt and endDt. financingId and createDt have no accessors at all, so they are
 * visible only through toString.
 */
package cn.k8.k8club.model;

final public class FinancingDetail {

    private int status;
    private int financingId;
    private String financingNo;
    private String title;
    private String areaDetail;
    /**
     * Raw long with no ordering check against createDt; an end time earlier than the creation time
     * is stored as given.
     */
    private long endDt;
    private long createDt;
    /**
     * The amount is a String, so this class does no arithmetic on it and callers must parse it; a
     * value like "1,000" is stored verbatim.
     */
    private String financingCash;
    /**
     * ifGuarantee, ifSecurity and ifAnonymous are ints rather than booleans, so any int is
     * accepted, not only 0 and 1.
     */
    private int ifGuarantee;
    private int ifSecurity;
    /**
     * dealCommission, commissionDeposit and commission are three separate ints, none derived from
     * the others; dealCommission has a setter only.
     */
    private int dealCommission;
    private int commissionDeposit;
    private int commission;
    private int ifAnonymous;
    private String intro;

    public final int getIfGuarantee() {
        return ifGuarantee;
    }

    public final void setIfGuarantee(int ifGuarantee) {
        this.ifGuarantee = ifGuarantee;
    }

    public final void setEndDt(long endDt) {
        this.endDt = endDt;
    }

    public final void setFinancingNo(String financingNo) {
        this.financingNo = financingNo;
    }

    public final int getIfSecurity() {
        return ifSecurity;
    }

    public final void setIfSecurity(int ifSecurity) {
        this.ifSecurity = ifSecurity;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setAreaDetail(String areaDetail) {
        this.areaDetail = areaDetail;
    }

    public final String getFinancingNo() {
        return financingNo;
    }

    public final void setDealCommission(int dealCommission) {
        this.dealCommission = dealCommission;
    }

    public final void setFinancingCash(String financingCash) {
        this.financingCash = financingCash;
    }

    public final String getTitle() {
        return title;
    }

    public final void setCommissionDeposit(int commissionDeposit) {
        this.commissionDeposit = commissionDeposit;
    }

    public final void setIntro(String intro) {
        this.intro = intro;
    }

    public final String getAreaDetail() {
        return areaDetail;
    }

    public final void setCommission(int commission) {
        this.commission = commission;
    }

    public final long getEndDt() {
        return endDt;
    }

    public final void setIfAnonymous(int ifAnonymous) {
        this.ifAnonymous = ifAnonymous;
    }

    public final String getFinancingCash() {
        return financingCash;
    }

    public final int getCommissionDeposit() {
        return commissionDeposit;
    }

    public final int getCommission() {
        return commission;
    }

    public final int getIfAnonymous() {
        return ifAnonymous;
    }

    public final String getIntro() {
        return intro;
    }

    @Override
    public final String toString() {
        // Prints all fifteen fields in declaration order inside square brackets; a fresh object
        // gives status=0, title=null and endDt=0.
        return "Financing_detail [status=" + status + ", financingId=" + financingId + ", financingNo="
                + financingNo + ", title=" + title + ", areaDetail=" + areaDetail + ", endDt=" + endDt
                + ", createDt=" + createDt + ", financingCash=" + financingCash + ", ifGuaretee="
                + ifGuarantee + ", ifSecurity=" + ifSecurity + ", dealCommision=" + dealCommission
                + ", commisionDeposit=" + commissionDeposit + ", commision=" + commission + ", ifAnonymous="
                + ifAnonymous + ", intro=" + intro + "]";
    }
}
