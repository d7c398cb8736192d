/*
 * Holds one e-top-up activity for its find and detail screens: the IActivity itself, its status by
 * id and name, notes, and the transaction details as text, from till and receipt through product,
 * quantity, price and value to network, serial, merchant, transaction and terminal ids. Every
 * field is independent: setting activity does not fill the text fields, which stay null until each
 * is set separately.
 */
package com.cytelin.v21.star.maintenance.application.activity;

import com.cytelin.v21.star.domain.activity.IActivity;
import com.cytelin.v21.star.framework.application.BaseFindView;
import java.util.Collection;

/**
 * Form bean of the ETopUpActivityFind screens: the properties its actions and pages read and set.
 */
public class ETopUpActivityFindView extends BaseFindView {

    private String statusName;

    /**
     * The activity is stored as the reference passed in; its getter hands back that same object.
     */
    private IActivity activity;

    /**
     * statusID and statusName are separate fields, so a caller that changes one must also set the
     * other to keep them in step.
     */
    private String statusID;

    private String notes;

    /**
     * date keeps the value as shown, while parsedDate is a separate field; neither is derived from
     * the other in this bean.
     */
    private String date;

    private String tillNo;

    private String receiptNo;

    private String line;

    private String product;

    private String productName;

    /**
     * quantity, price and value are Strings, so this bean does no arithmetic and no format check
     * on them.
     */
    private String quantity;

    private String price;

    private String value;

    private String network;

    private String serialNo;

    private String merchantID;

    private String txnID;

    private String terminalID;

    /**
     * Raw Collection of status choices whose element type is not fixed here; it is null until an
     * action sets it.
     */
    private Collection statusCol;

    private String parsedDate;

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public IActivity getActivity() {
        return activity;
    }

    public void setActivity(IActivity activity) {
        this.activity = activity;
    }

    public String getStatusID() {
        return statusID;
    }

    public void setStatusID(String statusID) {
        this.statusID = statusID;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTillNo() {
        return tillNo;
    }

    public void setTillNo(String tillNo) {
        this.tillNo = tillNo;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getMerchantID() {
        return merchantID;
    }

    public void setMerchantID(String merchantID) {
        this.merchantID = merchantID;
    }

    public String getTxnID() {
        return txnID;
    }

    public void setTxnID(String txnID) {
        this.txnID = txnID;
    }

    public String getTerminalID() {
        return terminalID;
    }

    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }

    public Collection getStatusCol() {
        return statusCol;
    }

    public void setStatusCol(Collection statusCol) {
        this.statusCol = statusCol;
    }

    public String getParsedDate() {
        return parsedDate;
    }

    public void setParsedDate(String parsedDate) {
        this.parsedDate = parsedDate;
    }
}
