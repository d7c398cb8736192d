/*
 * Holds the raw, unparsed strings of the suggested-order entry form as the framework binds them,
 * plus a flag asking for a clashing order to be cancelled. SuggestedOrderAction validates and
 * converts the values.
 */
package com.cytelin.v21.star2.application.maintenance.action.suggestedorder;

/**
 * Mimics the entry form
 */
public class SuggestedOrderForm {

    /**
     * supplierCode starts as an empty string while the other text fields start null. The action's
     * emptiness check treats both the same, so either one means the field is missing.
     */
    private String supplierCode = "";
    private String deliveryDate;
    private String transmissionDate;
    private String transmissionTime;
    private String orderGroup;
    private String algorithm;
    private String balanceOnHand;
    private String nextDeliveryDate;
    private String daysCover;
    /**
     * Defaults to false, so a clash blocks the new order unless the request sets this flag.
     */
    private boolean cancelExistingOrder;

    public SuggestedOrderForm() {
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getTransmissionDate() {
        return transmissionDate;
    }

    public void setTransmissionDate(String transmissionDate) {
        this.transmissionDate = transmissionDate;
    }

    public String getTransmissionTime() {
        return transmissionTime;
    }

    public void setTransmissionTime(String transmissionTime) {
        this.transmissionTime = transmissionTime;
    }

    public String getOrderGroup() {
        return orderGroup;
    }

    public void setOrderGroup(String orderGroup) {
        this.orderGroup = orderGroup;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getBalanceOnHand() {
        return balanceOnHand;
    }

    public void setBalanceOnHand(String balanceOnHand) {
        this.balanceOnHand = balanceOnHand;
    }

    public String getNextDeliveryDate() {
        return nextDeliveryDate;
    }

    public void setNextDeliveryDate(String nextDeliveryDate) {
        this.nextDeliveryDate = nextDeliveryDate;
    }

    public String getDaysCover() {
        return daysCover;
    }

    public void setDaysCover(String daysCover) {
        this.daysCover = daysCover;
    }

    /**
     * Read by SuggestedOrderAction only when an in-progress order matches the form's delivery date
     * and order group.
     */
    public boolean getCancelExistingOrder() {
        return cancelExistingOrder;
    }

    public void setCancelExistingOrder(boolean cancelExistingOrder) {
        this.cancelExistingOrder = cancelExistingOrder;
    }
}
