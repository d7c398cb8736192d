/*
 * Holds one customer order's header fields for the ORDER_HEADER table, along with the linked
 * customer, organisational units, status code and the collections of events, lines and payments.
 * Almost every member is a plain getter or setter over its own field. The status setter fills a
 * missing status constant before storing the status. The collect-amount setter writes into the
 * same deposit field as setDepositAmt, but only for positive values. The reset method clears the
 * revert flag and its saved status together. Several fields start non-null, so a fresh order reads
 * zero totals and version 1.
 */
package com.cytelin.v21.star2.persistence.order;

import com.cytelin.v21.star2.domain.customer.ICustomer;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class CustomerOrderDTO extends PersistenceEntity implements
        ICustomerOrderPI {
    /**
     * The field is final but not static, so each order holds its own copy. getTableName returns it
     * unchanged and it cannot be reassigned.
     */
    private final String TABLE_NAME = "ORDER_HEADER";

    /** Organisational unit of inventory */
    private IOrganisationalUnit orgu;
    /** Organisational unit which owns this order */
    private IOrganisationalUnit owningOrgu;
    /** Customer Details */
    private ICustomer customer;
    private PrimaryKey cuacId;
    private String orderNumber;
    private String orderTempNumber;
    /**
     * Dates in this class are stored and returned by reference. A caller that later mutates a Date
     * it passed in or received also changes this order's value.
     */
    private Date orderDate;

    /**
     * The reason for a status change.
     */
    private PrimaryKey reasonStatusId;
    /**
     * Free text and a code for the reason are kept apart from reasonStatusId, and no setter here
     * keeps the three consistent.
     */
    private String reasonTxt;
    private String orderCancelReasonCode;

    /**
     * Each user is recorded twice, as a name and as a key in the matching UsrId field. The setters
     * are independent, so callers must set both to keep them in step.
     */
    private String orderEnteredBy;
    private PrimaryKey orderEnteredByUsrId;
    private String lastAmendBy;
    private PrimaryKey lastAmendByUsrId;
    private Date amendDate;
    private Date confirmDate;
    private Date cancelDate;
    private Date completeDate;
    private Integer tenderId;
    private String salesPerson;
    /**
     * Starts at zero, so getNett on a fresh order returns 0 rather than null, whereas gross starts
     * null. setNett can still store null.
     */
    private BigDecimal nett = new BigDecimal(0);
    private BigDecimal gross;
    private String orderText;
    private String creditRating;
    /**
     * Begins at 0, as does customerVerified below. Both are boxed Integers, so a setter call with
     * null replaces the default.
     */
    private Integer printCopyNo = new Integer(0);
    private BigDecimal pkgQty;
    private BigDecimal additionalCharge;
    private Integer loyaltyPoints;
    private BigDecimal loyaltyVal;
    private String salesCondition;
    private Integer customerVerified = new Integer(0);
    private Integer deliveryId;
    /**
     * Starts at 1 and changes only through setVersion, since the field is private and nothing else
     * in this class assigns it.
     */
    private Integer version = new Integer(1);
    private PrimaryKey contactId;
    private String fulfilInfo;
    private String loyaltyCardNo;
    /**
     * Left null by default while totalPayment starts at zero, so code that combines the two must
     * handle a null due value.
     */
    private BigDecimal dueValue;
    private BigDecimal totalPayment = new BigDecimal("0");
    private String srcSystem;
    /**
     * Null by default, unlike the Integer fields above that are given explicit starting values.
     */
    private Integer cartConst;
    /** Loyalty scheme name received on order */
    private String loysName;
    /** Order type of process */
    private Integer orderProcessType;

    /** Reference to the status type */
    protected IValidationCodePI orderStatusPI;

    /** Collections of CustomerOrderEvents */
    private Collection orderEvents;
    /**
     * The event, line and payment collections start null and are assigned only by their setters.
     * The setters keep the caller's collection itself, not a copy.
     */
    private Collection allOrderLines;
    /** Collections payment tied to the order */
    private Collection payments;

    /**
     * Unlike the other collections, this one starts as an empty list and has no setter. Callers
     * add lines through the live list returned by getOrderLinesToBeDelete, and because the field
     * is protected, subclasses can also replace it.
     */
    protected Collection orderLinesToBeDelete = new ArrayList();

    /** Property to hold discount amount */
    private BigDecimal discountAmt;
    /** Property to hold deposit amount / collection amount */
    private BigDecimal depositAmt;
    /**
     * Property to hold refund amount when order is cancelled
     */
    private BigDecimal refundAmt;

    /**
     * Property to hold the order status prior to a revert status request
     */
    private Integer statusBeforeRevertStatusReq;
    /**
     * Property to indicate that reverting the order status is requested
     */
    private boolean revertStatusReq = false;

    /**
     * Default Constructor
     * 
     */
    public CustomerOrderDTO() {

    }

    /**
     * @return the statusBeforeRevertStatusReq
     */
    public Integer getStatusBeforeRevertStatusReq() {
        // Null until a prior status is recorded, and set back to null by
        // resetRevertBackOptAttributes.
        return statusBeforeRevertStatusReq;
    }

    /**
     * @param statusBeforeRevertStatusReq
     *            the statusBeforeRevertStatusReq to set
     */
    public void setStatusBeforeRevertStatusReq(
            Integer statusBeforeRevertStatusReq) {
        this.statusBeforeRevertStatusReq = statusBeforeRevertStatusReq;
    }

    /**
     * @return the revertStatusReq
     */
    public boolean isRevertStatusReq() {
        // False by default. resetRevertBackOptAttributes clears it together with the saved prior
        // status.
        return revertStatusReq;
    }

    /**
     * @param revertStatusReq
     *            the revertStatusReq to set
     */
    public void setRevertStatusReq(boolean revertStatusReq) {
        // Setting the flag does not record the prior status. setStatusBeforeRevertStatusReq must
        // be called separately.
        this.revertStatusReq = revertStatusReq;
    }

    /**
     * @return the refundAmt
     */
    public BigDecimal getRefundAmt() {
        return refundAmt;
    }

    /**
     * @param refundAmt
     *            the refundAmt to set
     */
    public void setRefundAmt(BigDecimal refundAmt) {
        this.refundAmt = refundAmt;
    }

    /**
     * @return the discountAmt
     */
    public BigDecimal getDiscountAmt() {
        return discountAmt;
    }

    /**
     * @param discountAmt
     *            the discountAmt to set
     */
    public void setDiscountAmt(BigDecimal discountAmt) {
        this.discountAmt = discountAmt;
    }

    /**
     * @return the depositAmt / collectAmt
     */
    public BigDecimal getDepositAmt() {
        // Returns whichever of setDepositAmt or setOrderCollectAmt stored a value last, since both
        // write depositAmt.
        return depositAmt;
    }

    /**
     * @param depositAmt
     *            the depositAmt / collectAmt to set
     */
    public void setDepositAmt(BigDecimal depositAmt) {
        // Stores any value, including null, zero or negative amounts, whereas setOrderCollectAmt
        // takes only positive ones.
        this.depositAmt = depositAmt;
    }

    /**
     * @return the orderCancelReasonCode
     */
    public String getOrderCancelReasonCode() {
        return orderCancelReasonCode;
    }

    /**
     * @param orderCancelReasonCode
     *            the orderCancelReasonCode to set
     */
    public void setOrderCancelReasonCode(String orderCancelReasonCode) {
        this.orderCancelReasonCode = orderCancelReasonCode;
    }

    /**
     * @return the reasonStatus Id
     */
    public PrimaryKey getReasonStatusId() {
        return reasonStatusId;
    }

    /**
     * @param reasonStatusId
     *            the reasonStatusId to set
     */
    public void setReasonStatusId(PrimaryKey reasonStatusId) {
        this.reasonStatusId = reasonStatusId;
    }

    /**
     * @return the orderLinesToBeDelete
     */
    public Collection getOrderLinesToBeDelete() {
        // Returns the list held by this order, not a copy, so adding or removing lines through it
        // changes the order's pending deletions directly.
        return orderLinesToBeDelete;
    }

    /**
     * @return Additional Charge (Delivery Charge and Installation Charge)
     */
    public BigDecimal getAdditionalCharge() {
        return additionalCharge;
    }

    public void setAdditionalCharge(BigDecimal additionalCharge) {
        this.additionalCharge = additionalCharge;
    }

    public Date getAmendDate() {
        return amendDate;
    }

    public void setAmendDate(Date amendDate) {
        this.amendDate = amendDate;
    }

    public Date getCancelDate() {
        return cancelDate;
    }

    public void setCancelDate(Date cancelDate) {
        this.cancelDate = cancelDate;
    }

    public Integer getCartConst() {
        return cartConst;
    }

    public void setCartConst(Integer cartConst) {
        this.cartConst = cartConst;
    }

    public Date getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(Date completeDate) {
        this.completeDate = completeDate;
    }

    public Date getConfirmDate() {
        return confirmDate;
    }

    public void setConfirmDate(Date confirmDate) {
        this.confirmDate = confirmDate;
    }

    public PrimaryKey getContactId() {
        return contactId;
    }

    public void setContactId(PrimaryKey contactId) {
        this.contactId = contactId;
    }

    public String getCreditRating() {
        return creditRating;
    }

    public void setCreditRating(String creditRating) {
        this.creditRating = creditRating;
    }

    public PrimaryKey getCuacId() {
        return cuacId;
    }

    public void setCuacId(PrimaryKey cuacId) {
        this.cuacId = cuacId;
    }

    public ICustomer getCustomer() {
        return customer;
    }

    public void setCustomer(ICustomer customer) {
        this.customer = customer;
    }

    public Integer getCustomerVerified() {
        return customerVerified;
    }

    public void setCustomerVerified(Integer customerVerified) {
        this.customerVerified = customerVerified;
    }

    public Integer getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(Integer deliveryId) {
        this.deliveryId = deliveryId;
    }

    public BigDecimal getDueValue() {
        return dueValue;
    }

    public void setDueValue(BigDecimal dueValue) {
        this.dueValue = dueValue;
    }

    public String getFulfilInfo() {
        return fulfilInfo;
    }

    public void setFulfilInfo(String fulfilInfo) {
        this.fulfilInfo = fulfilInfo;
    }

    /**
     * Gross, nett and the other amounts are kept exactly as set. No method here derives one from
     * another, so callers must keep the totals consistent.
     */
    public BigDecimal getGross() {
        return gross;
    }

    public void setGross(BigDecimal gross) {
        this.gross = gross;
    }

    public String getLastAmendBy() {
        return lastAmendBy;
    }

    public void setLastAmendBy(String lastAmendBy) {
        this.lastAmendBy = lastAmendBy;
    }

    public PrimaryKey getLastAmendByUsrId() {
        return lastAmendByUsrId;
    }

    public void setLastAmendByUsrId(PrimaryKey lastAmendByUsrId) {
        this.lastAmendByUsrId = lastAmendByUsrId;
    }

    public String getLoyaltyCardNo() {
        return loyaltyCardNo;
    }

    public void setLoyaltyCardNo(String loyaltyCardNo) {
        this.loyaltyCardNo = loyaltyCardNo;
    }

    public Integer getLoyaltyPoints() {
        return loyaltyPoints;
    }

    public void setLoyaltyPoints(Integer loyaltyPoints) {
        this.loyaltyPoints = loyaltyPoints;
    }

    public BigDecimal getLoyaltyVal() {
        return loyaltyVal;
    }

    public void setLoyaltyVal(BigDecimal loyaltyVal) {
        this.loyaltyVal = loyaltyVal;
    }

    public String getLoysName() {
        return loysName;
    }

    public void setLoysName(String loysName) {
        this.loysName = loysName;
    }

    /**
     * Returns zero for a fresh order, but null if setNett(null) was called.
     */
    public BigDecimal getNett() {
        return nett;
    }

    public void setNett(BigDecimal nett) {
        this.nett = nett;
    }

    public Date getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(Date orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderEnteredBy() {
        return orderEnteredBy;
    }

    public void setOrderEnteredBy(String orderEnteredBy) {
        this.orderEnteredBy = orderEnteredBy;
    }

    public PrimaryKey getOrderEnteredByUsrId() {
        return orderEnteredByUsrId;
    }

    public void setOrderEnteredByUsrId(PrimaryKey orderEnteredByUsrId) {
        this.orderEnteredByUsrId = orderEnteredByUsrId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderTempNumber() {
        return orderTempNumber;
    }

    public void setOrderTempNumber(String orderTempNumber) {
        this.orderTempNumber = orderTempNumber;
    }

    public String getOrderText() {
        return orderText;
    }

    public void setOrderText(String orderText) {
        this.orderText = orderText;
    }

    /**
     * orgu and owningOrgu are set independently, and nothing here requires them to be the same
     * unit.
     */
    public IOrganisationalUnit getOrgu() {
        return orgu;
    }

    public void setOrgu(IOrganisationalUnit orgu) {
        this.orgu = orgu;
    }

    public IOrganisationalUnit getOwningOrgu() {
        return owningOrgu;
    }

    public void setOwningOrgu(IOrganisationalUnit owningOrgu) {
        this.owningOrgu = owningOrgu;
    }

    public BigDecimal getPkgQty() {
        return pkgQty;
    }

    public void setPkgQty(BigDecimal pkgQty) {
        this.pkgQty = pkgQty;
    }

    public Integer getPrintCopyNo() {
        return printCopyNo;
    }

    public void setPrintCopyNo(Integer printCopyNo) {
        this.printCopyNo = printCopyNo;
    }

    public String getReasonTxt() {
        return reasonTxt;
    }

    public void setReasonTxt(String reasonTxt) {
        this.reasonTxt = reasonTxt;
    }

    public String getSalesCondition() {
        return salesCondition;
    }

    public void setSalesCondition(String salesCondition) {
        this.salesCondition = salesCondition;
    }

    public String getSalesPerson() {
        return salesPerson;
    }

    public void setSalesPerson(String salesPerson) {
        this.salesPerson = salesPerson;
    }

    public String getSrcSystem() {
        return srcSystem;
    }

    public void setSrcSystem(String srcSystem) {
        this.srcSystem = srcSystem;
    }

    public Integer getTenderId() {
        return tenderId;
    }

    public void setTenderId(Integer tenderId) {
        this.tenderId = tenderId;
    }

    /**
     * Returns a zero with scale 0 until setTotalPayment replaces it.
     */
    public BigDecimal getTotalPayment() {
        return totalPayment;
    }

    public void setTotalPayment(BigDecimal totalPayment) {
        this.totalPayment = totalPayment;
    }

    public Integer getVersion() {
        return version;
    }

    /**
     * Overwrites the version as given, with no check against lowering it or setting it to null.
     */
    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * @return String table name
     */
    public String getTableName() {
        return TABLE_NAME;
    }

    public Collection getOrderEvents() {
        return orderEvents;
    }

    public void setOrderEvents(Collection orderEvents) {
        this.orderEvents = orderEvents;
    }

    public Collection getAllOrderLines() {
        return allOrderLines;
    }

    /**
     * The parameter is named orderLines, but the value is stored in allOrderLines and read back by
     * getAllOrderLines.
     */
    public void setAllOrderLines(Collection orderLines) {
        this.allOrderLines = orderLines;
    }

    /**
     * @return IValidationCodePI
     */
    public IValidationCodePI getOrderStatusPI() {
        // Returns the stored status object, whose constant may have been filled in by
        // setOrderStatusPI.
        return orderStatusPI;
    }

    /**
     * @param orderStatusPI
     */
    public void setOrderStatusPI(IValidationCodePI orderStatusPI) {
        // Assign a default order status constant when none is set
        if ((orderStatusPI != null) && (orderStatusPI.getConstant() == null)) {
            // This writes into the caller's own object, so the status passed in gains constant
            // 60414 as a side effect. A status that already has a constant keeps it.
            orderStatusPI.setConstant(new Integer(60414));
        }

        // A null argument skips the default and clears the stored status.
        this.orderStatusPI = orderStatusPI;
    }

    public Collection getPayments() {
        return payments;
    }

    public void setPayments(Collection payments) {
        this.payments = payments;
    }

    /**
     * @return the orderProcessType
     */
    public Integer getOrderProcessType() {
        return orderProcessType;
    }

    /**
     * @param orderProcessType
     *            the orderProcessType to set
     */
    public void setOrderProcessType(Integer orderProcessType) {
        this.orderProcessType = orderProcessType;
    }

    /**
     * Sets the collection amount or deposit value as the deposit amount,
     * only when it is greater than zero.
     * 
     * @param orderCollectAmt
     */
    public void setOrderCollectAmt(BigDecimal orderCollectAmt) {
        // A null amount is ignored and leaves depositAmt unchanged.
        if (null != orderCollectAmt) {
            // The sign test uses a double conversion. For example, 15.50 becomes 15.5 and is
            // stored, while 0.00 becomes 0.0 and is skipped.
            double orderCollAmt = orderCollectAmt.doubleValue();
            if (orderCollAmt > 0) {
                // Stores the same BigDecimal that was passed in. A zero or negative amount leaves
                // any earlier deposit in place rather than clearing it.
                this.depositAmt = orderCollectAmt;
            }
        }
    }

    /**
     * Method to reset/clear all the revert back option attributes.
     */
    public void resetRevertBackOptAttributes() {
        // Both revert fields are reset together so no stale prior status outlives the cleared
        // flag. The order status itself is not touched.
        this.revertStatusReq = false;
        this.statusBeforeRevertStatusReq = null;
    }

}
