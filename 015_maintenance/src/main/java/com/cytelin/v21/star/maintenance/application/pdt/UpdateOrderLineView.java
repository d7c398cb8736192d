/*
 * Holds the order-line values an update screen shows and submits, on top of the properties
 * OrderView already carries. Each property is a plain field with a getter and setter, with no
 * checks, conversion or links between fields, so values stay exactly as the caller set them.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.maintenance.application.order.OrderView;
import java.math.BigDecimal;

/**
 * Form bean of the UpdateOrderLine screens: the properties its actions and pages read and set.
 */
public class UpdateOrderLineView extends OrderView {

    /**
     * The delivery date, transmission date and transmission time are kept as text. Nothing here
     * parses or checks their format, so any conversion to a date or time falls to the code that
     * reads them.
     */
    private String deliveryDate;

    private String transmissionDate;

    private String transmissionTime;

    private String orderType;

    private String supplierCode;

    private String supplierName;

    /**
     * This is a primitive, so an unset quantity reads as 0 rather than null. Through this property
     * a caller cannot tell "not given" from zero.
     */
    private int caseQuantity;

    /**
     * Gross and net are BigDecimal and stay null until set, so readers must handle null before
     * doing arithmetic.
     */
    private BigDecimal gross;

    private BigDecimal net;

    private String orderNumber;

    private String orderHeaderPrimaryKey;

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

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public int getCaseQuantity() {
        return caseQuantity;
    }

    public void setCaseQuantity(int caseQuantity) {
        this.caseQuantity = caseQuantity;
    }

    public BigDecimal getGross() {
        return gross;
    }

    public void setGross(BigDecimal gross) {
        this.gross = gross;
    }

    public BigDecimal getNet() {
        return net;
    }

    public void setNet(BigDecimal net) {
        this.net = net;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderHeaderPrimaryKey() {
        return orderHeaderPrimaryKey;
    }

    public void setOrderHeaderPrimaryKey(String orderHeaderPrimaryKey) {
        this.orderHeaderPrimaryKey = orderHeaderPrimaryKey;
    }
}
