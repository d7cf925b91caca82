/*
 * Holds one order as mutable fields: status, quantity, amount, order number, address, deadline,
 * category, title and description. Every field has a getter and a setter that pass values through
 * unchanged; nothing is validated and no toString is defined.
 */
package cn.k8.k8club.model;

final public class Order {

    private int orderStatus;
    /**
     * quantity and amount are separate ints; the class computes no total or unit price from them,
     * and both accept zero or negatives.
     */
    private int quantity;
    private int amount;
    private String orderNo;
    private String address;
    /**
     * Raw long; the class never compares it with the current time.
     */
    private long deadline;
    /**
     * category and orderStatus are int codes that stay 0 until set.
     */
    private int category;
    private String title;
    private String description;

    public final int getCategory() {
        return category;
    }

    public final void setCategory(int category) {
        this.category = category;
    }

    public final void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }

    public final void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getDescription() {
        return description;
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final int getOrderStatus() {
        return orderStatus;
    }

    public final void setAmount(int amount) {
        this.amount = amount;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final int getQuantity() {
        return quantity;
    }

    public final int getAmount() {
        return amount;
    }

    public final String getAddress() {
        return address;
    }

    public final String getOrderNo() {
        return orderNo;
    }

    public final long getDeadline() {
        return deadline;
    }
}
