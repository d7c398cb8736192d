package com.cytelin.v21.star.hhtclient.service.goodsin;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

/**
 * Data Transfer object for the goodsInHeader element representing a Goods In header's details.
 */
public class GoodsInHeaderDTO implements IDTO {
    /**
     * the primary key of the Goods Header to return
     */
    private String primaryKey;
    /**
     * the primary key of the Delivery Note to return
     */
    private String deliveryNotePrimaryKey;
    /**
     * The Supplier code of the delivery note
     */
    private String supplierCode;
    /**
     * The deliveryNote number
     */
    private String deliveryNoteNumber;
    /**
     * The date marked on the delivery note
     */
    private String deliveryDate;

    /**
     * The orderNumber if scanned
     */
    private String orderNumber;

    /**
     *
     * Retrieves the primaryKey value
     *
     * @return String
     */
    public String getPrimaryKey() {
        // The setters store values as given, null included; nothing here is trimmed, parsed or
        // validated.
        return primaryKey;
    }

    /**
     * Sets the primaryKey value
     *
     * @param value
     *            String
     */
    public void setPrimaryKey(String value) {
        primaryKey = value;
    }

    /**
     * Retrieves the deliveryNotePrimaryKey value
     *
     * @return String
     */
    public String getDeliveryNotePrimaryKey() {
        // This keys the delivery note and is separate from primaryKey, which keys the Goods In
        // header.
        return this.deliveryNotePrimaryKey;
    }

    /**
     * Sets the deliveryNotePrimaryKey value
     *
     * @param newDeliveryNotePrimaryKey
     */
    public void setDeliveryNotePrimaryKey(String newDeliveryNotePrimaryKey) {
        this.deliveryNotePrimaryKey = newDeliveryNotePrimaryKey;
    }

    /**
     * @return Returns the supplierCode.
     */
    public String getSupplierCode() {
        return supplierCode;
    }

    /**
     * @param supplierCode
     *            The supplierCode to set.
     */
    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    /**
     * @return Returns the deliveryNoteNumber.
     */
    public String getDeliveryNoteNumber() {
        return this.deliveryNoteNumber;
    }

    /**
     * @param deliveryNoteNumber
     *            The deliveryNoteNumber to set.
     */
    public void setDeliveryNoteNumber(String deliveryNoteNumber) {
        this.deliveryNoteNumber = deliveryNoteNumber;
    }

    /**
     * @return Returns the deliveryDate.
     */
    public String getDeliveryDate() {
        // The date is kept as text, so no date format is checked here; it is sent and received as
        // it stands.
        return this.deliveryDate;
    }

    /**
     * @param datetime
     *            The deliveryDate to set.
     */
    public void setDeliveryDate(String datetime) {
        this.deliveryDate = datetime;
    }

    /**
     * @return Returns the orderNumber.
     */
    public String getOrderNumber() {
        // The order number is optional: createGoodsInHeader leaves it out of the request when it
        // is null.
        return this.orderNumber;
    }

    /**
     * @param number
     *            The orderNumber to set.
     */
    public void setOrderNumber(String number) {
        this.orderNumber = number;
    }

}
