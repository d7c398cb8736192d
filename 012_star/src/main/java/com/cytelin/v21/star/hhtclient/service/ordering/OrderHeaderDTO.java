package com.cytelin.v21.star.hhtclient.service.ordering;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;
import com.cytelin.v21.star.hhtclient.persistence.supplier.SupplierDTO;

/**
 * <p>Order header, this holds the details of an order placed to a supplier.
 *
 *
 */
public class OrderHeaderDTO implements IDTO {
    /** The primary key */
    private String primaryKey;
    /** The order number */
    private String orderNumber;
    /** Reference to the supplier */
    private SupplierDTO supplier;
    /** Date on which the order was initially raised */
    private String raisedDate;
    /** Date on which this order is due to be delivered */
    private String deliveryDate;
    /** The lead time of the order */
    private String leadTime;
    /** The date on which this order will be transmitted */
    private String transmissionDate;
    /** The time on which this order will be transmitted */
    private String transmissionTime;
    /** The date on which the main order will be delivered */
    private String mainDeliveryDate;
    /** The date on which the main order will be transmitted */
    private String mainTransmissionDate;
    /** The type of the order */
    private String orderType;
    /** The status description of the order */
    private String statusDesc;
    /** The total quantity on this order */
    private String totalQuantity;

    /**
     * Returns the primaryKey.
     * @return String
     */
    public String getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Sets the primaryKey.
     * @param primaryKey The primaryKey to set
     */
    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    /**
     * Returns the orderNumber.
     * @return String
     */
    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * Sets the orderNumber.
     * @param orderNumber The orderNumber to set
     */
    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Returns the supplier.
     * @return SupplierDTO
     */
    public SupplierDTO getSupplier() {
        return supplier;
    }

    /**
     * Sets the supplier.
     * @param supplier The supplier to set
     */
    public void setSupplier(SupplierDTO supplier) {
        this.supplier = supplier;
    }

    /**
     * Returns the raisedDate.
     * @return String
     */
    public String getRaisedDate() {
        return raisedDate;
    }

    /**
     * Sets the raisedDate.
     * @param raisedDate The raisedDate to set
     */
    public void setRaisedDate(String raisedDate) {
        this.raisedDate = raisedDate;
    }

    /**
     * Returns the deliveryDate.
     * @return String
     */
    public String getDeliveryDate() {
        return deliveryDate;
    }

    /**
     * Sets the deliveryDate.
     * @param deliveryDate The deliveryDate to set
     */
    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    /**
     * @return Returns the statusDesc.
     */
    public String getStatusDesc() {
        return statusDesc;
    }

    /**
     * @param statusDesc The statusDesc to set.
     */
    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    /**
     * @return Returns the totalQuantity.
     */
    public String getTotalQuantity() {
        return totalQuantity;
    }

    /**
     * @param totalQuantity The totalQuantity to set.
     */
    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    /**
     * Returns the leadTime.
     * @return String
     */
    public String getLeadTime() {
        return leadTime;
    }

    /**
     * Sets the leadTime.
     * @param leadTime The leadTime to set
     */
    public void setLeadTime(String leadTime) {
        this.leadTime = leadTime;
    }

    /**
     * Returns the transmissionDate.
     * @return String
     */
    public String getTransmissionDate() {
        return transmissionDate;
    }

    /**
     * Sets the transmissionDate.
     * @param transmissionDate The transmissionDate to set
     */
    public void setTransmissionDate(String transmissionDate) {
        this.transmissionDate = transmissionDate;
    }

    /**
     * Returns the transmissionTime.
     * @return String
     */
    public String getTransmissionTime() {
        return transmissionTime;
    }

    /**
     * Sets the transmissionTime.
     * @param transmissionTime The transmissionTime to set
     */
    public void setTransmissionTime(String transmissionTime) {
        this.transmissionTime = transmissionTime;
    }

    /**
     * Returns the orderType.
     * @return String
     */
    public String getOrderType() {
        return orderType;
    }

    /**
     * Sets the orderType.
     * @param orderType The orderType to set
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Returns the mainDeliveryDate.
     * @return String
     */
    public String getMainDeliveryDate() {
        return mainDeliveryDate;
    }

    /**
     * Sets the mainDeliveryDate.
     * @param mainDeliveryDate The mainDeliveryDate to set
     */
    public void setMainDeliveryDate(String mainDeliveryDate) {
        this.mainDeliveryDate = mainDeliveryDate;
    }

    /**
     * Returns the mainTransmissionDate.
     * @return String
     */
    public String getMainTransmissionDate() {
        return mainTransmissionDate;
    }

    /**
     * Sets the mainTransmissionDate.
     * @param mainTransmissionDate The mainTransmissionDate to set
     */
    public void setMainTransmissionDate(String mainTransmissionDate) {
        this.mainTransmissionDate = mainTransmissionDate;
    }

    /**
     * <p>Overridden equals method
     * <p>Overriding this method requires:
     * o overriding hashCode(), you cannot override equals without hashCode,
     * o that you cannot introduce side-effects within it.
     * @param o the Object to compare two OrderHeaderDTO for
     * @return boolean the result
     */
    public boolean equals(Object o) {
        // Identity gives a fast true without comparing fields.
        if (this == o) {
            return true;
        }
        // getClass() is used rather than instanceof, so a subclass instance is never equal to this
        // class, and the check stays symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        // The cast cannot fail, because the class check has passed.
        final OrderHeaderDTO that = (OrderHeaderDTO) o;

        // Nine fields decide equality; supplier, leadTime, statusDesc and totalQuantity are
        // ignored, so headers that differ only in those are equal. In each check two nulls count
        // as equal and null against a value counts as different.
        if (deliveryDate != null ? !deliveryDate.equals(that.deliveryDate) : that.deliveryDate != null) {
            return false;
        }
        if (orderNumber != null ? !orderNumber.equals(that.orderNumber) : that.orderNumber != null) {
            return false;
        }
        if (orderType != null ? !orderType.equals(that.orderType) : that.orderType != null) {
            return false;
        }
        if (primaryKey != null ? !primaryKey.equals(that.primaryKey) : that.primaryKey != null) {
            return false;
        }
        if (raisedDate != null ? !raisedDate.equals(that.raisedDate) : that.raisedDate != null) {
            return false;
        }
        if (transmissionDate != null ? !transmissionDate.equals(that.transmissionDate) : that.transmissionDate != null) {
            return false;
        }
        if (transmissionTime != null ? !transmissionTime.equals(that.transmissionTime) : that.transmissionTime != null) {
            return false;
        }
        // The main dates are compared like the other dates, so a header whose main dates differ is
        // unequal.
        if (mainTransmissionDate != null ? !mainTransmissionDate.equals(that.mainTransmissionDate) : that.mainTransmissionDate != null) {
            return false;
        }
        if (mainDeliveryDate != null ? !mainDeliveryDate.equals(that.mainDeliveryDate) : that.mainDeliveryDate != null) {
            return false;
        }
        return true;
    }

    /** @see Object#hashCode() */
    public int hashCode() {
        int result;
        // This uses the same nine fields as equals, which keeps equal headers at equal hash codes;
        // a field added to or removed from equals must change here too. The field order need not
        // match equals.
        result = (primaryKey != null ? primaryKey.hashCode() : 0);
        // Each step multiplies the total by 29 and adds the next field's hash, with int overflow
        // wrapping silently. A null field adds 0, so a header with all nine fields null hashes to
        // 0.
        result = 29 * result + (orderNumber != null ? orderNumber.hashCode() : 0);
        result = 29 * result + (raisedDate != null ? raisedDate.hashCode() : 0);
        result = 29 * result + (deliveryDate != null ? deliveryDate.hashCode() : 0);
        result = 29 * result + (mainDeliveryDate != null ? mainDeliveryDate.hashCode() : 0);
        result = 29 * result + (transmissionDate != null ? transmissionDate.hashCode() : 0);
        result = 29 * result + (mainTransmissionDate != null ? mainTransmissionDate.hashCode() : 0);
        result = 29 * result + (transmissionTime != null ? transmissionTime.hashCode() : 0);
        result = 29 * result + (orderType != null ? orderType.hashCode() : 0);
        return result;
    }

    /**
     * Returns a String detailing the state of the object for debug purposes
     * @return String
     */
    public String toString() {
        // The output includes the fields that equals ignores; the supplier is printed through
        // toDebugString, or as null when not set.
        return "OrderHeaderDTO{" +
                "primaryKey='" + primaryKey + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", supplier='" + (supplier != null ? supplier.toDebugString() : null) + '\'' +
                ", raisedDate='" + raisedDate + '\'' +
                ", deliveryDate='" + deliveryDate + '\'' +
                ", mainDeliveryDate='" + mainDeliveryDate + '\'' +
                ", leadTime='" + leadTime + '\'' +
                ", transmissionDate='" + transmissionDate + '\'' +
                ", mainTransmissionDate='" + mainTransmissionDate + '\'' +
                ", transmissionTime='" + transmissionTime + '\'' +
                ", orderType='" + orderType + '\'' +
                ", statusDesc='" + statusDesc + '\'' +
                ", totalQuantity='" + totalQuantity + '\'' +
                '}';
    }
}
