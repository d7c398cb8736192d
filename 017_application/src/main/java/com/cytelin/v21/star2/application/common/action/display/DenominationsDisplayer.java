/*
 * Represents one denomination row of a cash declaration, keeping the denomination, the row's total
 * value and its count as plain strings, plus the payment ID, a mode and a declaration type. The
 * full constructor works out value and quantity from whichever of the two was supplied. Rows sort
 * by face value and are equal when their payment IDs match.
 */
package com.cytelin.v21.star2.application.common.action.display;

import com.cytelin.v21.star2.domain.currency.IDenomination;

import java.io.Serializable;
import java.math.BigDecimal;

public class DenominationsDisplayer implements Serializable, Comparable {

    private IDenomination denomination;
    private String value;
    private String quantity;
    private String paymentID;
    private int mode;
    private int declarationType;

    public DenominationsDisplayer() {
        super();
    }

    /**
     * Value defaults to "0.00", and a positive quantity overrides it with face value times
     * quantity: face 20 and quantity 3 give "60", while face 20.00 gives "60.00". With a null or
     * zero quantity, a supplied value and declaration type 52002, the quantity is derived by
     * dividing and rounding up. For example, value 45 at face 20 gives 2.25, stored as "3", while
     * the value stays "45". A quantity that is still null becomes "0".
     */
    public DenominationsDisplayer(IDenomination denomination, String paymentID, BigDecimal value,
                                  BigDecimal quantity, int mode, int declarationType) {
        setDenomination(denomination);
        if(value!=null) {
            setValue(value.toPlainString());
        }
        else {
            setValue("0.00");
        }
        if(quantity!=null && quantity.compareTo(BigDecimal.ZERO)>0) {
            setValue(denomination.getValue().multiply(quantity).toPlainString());
        }
        if((quantity==null || quantity.compareTo(BigDecimal.ZERO)==0) && value!=null &&
           declarationType==52002) {
            quantity=value.divide(denomination.getValue(), 0, BigDecimal.ROUND_UP);
        }
        if(quantity!=null) {
            setQuantity(quantity.toPlainString());
        }
        else {
            setQuantity("0");    
        }
        this.paymentID = paymentID;
        this.mode = mode;
        this.declarationType = declarationType;
    }

    public String getPaymentID() {
        return paymentID;
    }

    public void setPaymentID(String paymentID) {
        this.paymentID = paymentID;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public IDenomination getDenomination() {
        return denomination;
    }

    public void setDenomination(IDenomination denomination) {
        this.denomination = denomination;
    }


    public boolean equals(Object obj) {
        if(obj instanceof DenominationsDisplayer &&
           ((DenominationsDisplayer)obj).getPaymentID().equals(this.getPaymentID())) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return paymentID == null ? 0 : paymentID.hashCode();
    }

    public int getMode() {
        return mode;
    }

    /**
     * Orders rows ascending by face value; this row sorts before any object that is not a
     * DenominationsDisplayer.
     */
    public int compareTo(Object o) {
        if(o instanceof DenominationsDisplayer) {
            return this.getDenomination().getValue().compareTo(((DenominationsDisplayer)o).getDenomination().getValue());
        }
        return -1;
    }

    public int getDeclarationType() {
        return declarationType;
    }

    public void setDeclarationType(int declarationType) {
        this.declarationType = declarationType;
    }

    /**
     * Always true after the full constructor, which sets a value on every path; only the
     * no-argument constructor, or setValue with null or "", leaves it false.
     */
    public boolean hasValue() {
        return this.value!=null && !this.value.equals("");
    }
}
