/*
 * Presents one cheque line of a cash session as a form row: a monetary value held as a plain
 * string, the payment ID, a description, a line number and a selection flag. It is built either
 * blank for entry or from an existing session detail, and getFormattedValue turns the stored
 * string into locale-formatted money. Equality and hashing use only the line number.
 */
package com.cytelin.v21.star2.application.common.action.display;

import com.cytelin.v21.star2.application.common.util.MessageFactory;
import com.cytelin.v21.star2.domain.monetarysession.details.ISessionDetail;
import com.cytelin.v21.star2.inf.util.Constants;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ChequeDisplayer implements Serializable {

    private String value;
    private String description;
    private String paymentID;
    private int lineNumber;
    private boolean selected;
    private int mode;

    /**
     * Starts with an empty value, which getFormattedValue shows as the zero amount.
     */
    public ChequeDisplayer(String paymentID, int lineNumber, String description, int mode) {
        setValue( "" );
        setPaymentID(paymentID);
        setLineNumber(lineNumber);
        setDescription(description);
        this.mode = mode;
    }

    /**
     * Copies the detail's amount with toPlainString, so a value such as 1E+3 is stored as "1000"
     * and the form shows digits without exponent notation.
     */
    public ChequeDisplayer(ISessionDetail detail, int lineNumber, String description, int mode) {
        setValue(detail.getDetailValue().toPlainString());
        setPaymentID(detail.getPaymentID().getStringRepresentation());
        setLineNumber(lineNumber);
        setDescription(description);
        this.mode = mode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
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

    /**
     * A null or empty value falls back to Constants.ZERO, and any other text must parse as a
     * BigDecimal or a NumberFormatException is thrown. The amount is then formatted with grouping
     * and two fixed decimals in the MessageFactory locale, so "1234.5" becomes "1,234.50" in an
     * English locale.
     */
    public String getFormattedValue() {
        Object o = getValue();
        BigDecimal money = null;
        if(o==null || o.toString().length()==0) {
            money = Constants.ZERO;
        }
        else {
            money = new BigDecimal(o.toString());
        }
        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(MessageFactory.getInstance().getLocale());
        df.applyPattern("#,##0.00");
        return df.format(money.doubleValue());
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    /**
     * Two displayers with the same line number are equal even if their payment IDs or values
     * differ, which matches hashCode.
     */
    public boolean equals(Object object) {
        if(object instanceof ChequeDisplayer) {
            if(((ChequeDisplayer)object).getLineNumber() == this.getLineNumber())
                return true;
        }
        return false;
    }

    public int hashCode() {
        return getLineNumber();
    }

    public int getMode() {
        return mode;
    }
}
