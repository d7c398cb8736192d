/*
 * Order header entity that holds every column as a plain field behind getters and setters, on top
 * of BasePersistenceEntity and the ICustomerOrderDTO contract. Setters store values as given and
 * getters hand them back unchanged, so all validation and any derivation of totals happen
 * elsewhere. getTableName reports the fixed ORDER_HEADER name, getChangeXMLColumns reports no
 * changed columns, and the order lines are kept as a collection shared by reference with whoever
 * set it.
 */
package com.cytelin.v21.star.domain.customerorder;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.persistence.customerorder.ICustomerOrderDTO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

/**
 * No constructor is declared, so the default one leaves every field null except orderNumber and
 * the table name.
 */
public class CustomerOrderBase extends BasePersistenceEntity 
															 implements ICustomerOrderDTO
{
	/**
	 * Returned by getTableName; being final and set here, every instance reports the same table
	 * name.
	 */
	private final String TABLE_NAME = "ORDER_HEADER";	

	/**
	 * Identifier fields are Integer, not int, so each can be null until set, and getters return
	 * null for anything never assigned.
	 */
	private Integer orguId;
	private Integer owningId;
	private Integer customerId;
	private Integer cuacId;
	private String orderNumber = "ToDo";
	private String orderTempNumber;
	/**
	 * Date fields are mutable java.util.Date objects stored and returned by reference, so a caller
	 * changing a returned Date also changes this entity.
	 */
	private Date orderDate;
	private Integer reasonStatusId;
	private String reasonTxt;
	private String orderEnteredBy;
	private Integer orderEnteredByUsrId;
	private String lastAmendBy;
	private Integer lastAmendByUsrId;
	private Date amendDate;
	private Date confirmDate;
	private Date cancelDate;
	private Date completeDate;
	private Integer tenderId;
	private String salesPerson;
	/**
	 * nett and gross are stored independently; nothing here derives one from the other or from the
	 * order lines.
	 */
	private BigDecimal nett;
	private BigDecimal gross;
	private String orderText;
	private String creditRating;
	private Integer printCopyNo;
	private BigDecimal pkgQty;
	private BigDecimal additionalCharge;
	private Integer loyaltyPoints;
	private BigDecimal loyaltyVal;

	private String salesCondition;
	private Integer customerVerified;
	private Integer deliveryId;
	private Integer version;
	private Integer contactId;
	private String fulfilInfo;
	private String loyaltyCardNo;
	private BigDecimal dueValue;
	private BigDecimal totalPayment;
	private String srcSystem;
	private Integer cartConst;
	/**
	 * An Integer code rather than an enum; this class attaches no meaning to its values.
	 */
	private Integer orderStatus;

	private String loysName;
	// Collection of order events
	private Collection orderEvents;
	// Collection of all order lines
	private Collection allOrderLines;

	/**
	 * A new map is built on every call, so anything a caller puts into it is not kept.
	 */
	public HashMap getChangeXMLColumns()
	{
		// Stub required by the interface; always returns an empty map
		return new HashMap();
	}		
	
	public BigDecimal getAdditionalCharge() {
		return additionalCharge;
	}	

	public Date getAmendDate() {
		return amendDate;
	}

	public Date getCancelDate() {
		return cancelDate;
	}

	public Integer getCartConst() {
		return cartConst;
	}

	public Date getCompleteDate() {
		return completeDate;
	}

	public Date getConfirmDate() {
		return confirmDate;
	}

	public Integer getContactId() {
		return contactId;
	}

	public String getCreditRating() {
		return creditRating;
	}

	public Integer getCuacId() {
		return cuacId;
	}

	public Integer getCustomerId() {
		return customerId;
	}

	public Integer getCustomerVerified() {
		return customerVerified;
	}

	public Integer getDeliveryId() {
		return deliveryId;
	}

	public BigDecimal getDueValue() {
		return dueValue;
	}

	public String getFulfilInfo() {
		return fulfilInfo;
	}

	public BigDecimal getGross() {
		return gross;
	}

	public String getLastAmendBy() {
		return lastAmendBy;
	}

	public Integer getLastAmendByUsrId() {
		return lastAmendByUsrId;
	}

	public String getLoyaltyCardNo() {
		return loyaltyCardNo;
	}

	public Integer getLoyaltyPoints() {
		return loyaltyPoints;
	}

	public BigDecimal getLoyaltyVal() {
		return loyaltyVal;
	}

	public String getLoysName() {
		return loysName;
	}

	public BigDecimal getNett() {
		return nett;
	}

	public Date getOrderDate() {
		return orderDate;
	}

	public String getOrderEnteredBy() {
		return orderEnteredBy;
	}

	public Integer getOrderEnteredByUsrId() {
		return orderEnteredByUsrId;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public String getOrderTempNumber() {
		return orderTempNumber;
	}

	public String getOrderText() {
		return orderText;
	}

	public Integer getOrguId() {
		return orguId;
	}

	public Integer getOwningId() {
		return owningId;
	}

	public BigDecimal getPkgQty() {
		return pkgQty;
	}

	public Integer getPrintCopyNo() {
		return printCopyNo;
	}

	public Integer getReasonStatusId() {
		return reasonStatusId;
	}

	public String getReasonTxt() {
		return reasonTxt;
	}

	public String getSalesCondition() {
		return salesCondition;
	}

	public String getSalesPerson() {
		return salesPerson;
	}

	public String getSrcSystem() {
		return srcSystem;
	}

	public Integer getTenderId() {
		return tenderId;
	}

	public BigDecimal getTotalPayment() {
		return totalPayment;
	}

	public Integer getVersion() {
		return version;
	}

	/**
	 * Setters assign the argument as given, with no null checks, range checks or copying, and
	 * nothing here marks the entity as changed.
	 */
	public void setAdditionalCharge(BigDecimal additionalCharge) {
		this.additionalCharge = additionalCharge;
	}

	public void setAmendDate(Date amendDate) {
		this.amendDate = amendDate;
	}

	public void setCancelDate(Date cancelDate) {
		this.cancelDate = cancelDate;
	}

	public void setCartConst(Integer cartConst) {
		this.cartConst = cartConst;
	}

	public void setCompleteDate(Date completeDate) {
		this.completeDate = completeDate;
	}

	public void setConfirmDate(Date confirmDate) {
		this.confirmDate = confirmDate;
	}

	public void setContactId(Integer contactId) {
		this.contactId = contactId;
	}

	public void setCreditRating(String creditRating) {
		this.creditRating = creditRating;
	}

	public void setCuacId(Integer cuacId) {
		this.cuacId = cuacId;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public void setCustomerVerified(Integer customerVerified) {
		this.customerVerified = customerVerified;
	}

	public void setDeliveryId(Integer deliveryId) {
		this.deliveryId = deliveryId;
	}

	public void setDueValue(BigDecimal dueValue) {
		this.dueValue = dueValue;
	}

	public void setFulfilInfo(String fulfilInfo) {
		this.fulfilInfo = fulfilInfo;
	}

	public void setGross(BigDecimal gross) {
		this.gross = gross;
	}

	public void setLastAmendBy(String lastAmendBy) {
		this.lastAmendBy = lastAmendBy;
	}

	public void setLastAmendByUsrId(Integer lastAmendByUsrId) {
		this.lastAmendByUsrId = lastAmendByUsrId;
	}

	public void setLoyaltyCardNo(String loyaltyCardNo) {
		this.loyaltyCardNo = loyaltyCardNo;
	}

	public void setLoyaltyPoints(Integer loyaltyPoints) {
		this.loyaltyPoints = loyaltyPoints;
	}

	public void setLoyaltyVal(BigDecimal loyaltyVal) {
		this.loyaltyVal = loyaltyVal;
	}

	public void setLoysName(String loysName) {
		this.loysName = loysName;
	}

	public void setNett(BigDecimal nett) {
		this.nett = nett;
	}

	public void setOrderDate(Date orderDate) {
		this.orderDate = orderDate;
	}

	public void setOrderEnteredBy(String orderEnteredBy) {
		this.orderEnteredBy = orderEnteredBy;
	}

	public void setOrderEnteredByUsrId(Integer orderEnteredByUsrId) {
		this.orderEnteredByUsrId = orderEnteredByUsrId;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public void setOrderTempNumber(String orderTempNumber) {
		this.orderTempNumber = orderTempNumber;
	}

	public void setOrderText(String orderText) {
		this.orderText = orderText;
	}

	public void setOrguId(Integer orguId) {
		this.orguId = orguId;
	}

	public void setOwningId(Integer owningId) {
		this.owningId = owningId;
	}

	public void setPkgQty(BigDecimal pkgQty) {
		this.pkgQty = pkgQty;
	}

	public void setPrintCopyNo(Integer printCopyNo) {
		this.printCopyNo = printCopyNo;
	}

	public void setReasonStatusId(Integer reasonStatusId) {
		this.reasonStatusId = reasonStatusId;
	}

	public void setReasonTxt(String reasonTxt) {
		this.reasonTxt = reasonTxt;
	}

	public void setSalesCondition(String salesCondition) {
		this.salesCondition = salesCondition;
	}

	public void setSalesPerson(String salesPerson) {
		this.salesPerson = salesPerson;
	}

	public void setSrcSystem(String srcSystem) {
		this.srcSystem = srcSystem;
	}

	public void setTenderId(Integer tenderId) {
		this.tenderId = tenderId;
	}

	public void setTotalPayment(BigDecimal totalPayment) {
		this.totalPayment = totalPayment;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	/**
	 * Fulfils the DTO contract with the fixed ORDER_HEADER constant.
	 */
	public String getTableName() {
		return TABLE_NAME;
	}

	public Integer getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(Integer orderStatus) {
		this.orderStatus = orderStatus;
	}

	/**
	 * Returns the stored collection itself, not a copy, and null until setAllOrderLines is called;
	 * changes made through the same reference show up here.
	 */
	public Collection getAllOrderLines() {
		return allOrderLines;
	}

	/**
	 * Keeps the caller's collection by reference, so the caller and this entity share it
	 * afterwards.
	 */
	public void setAllOrderLines(Collection allOrderLines) {
		this.allOrderLines = allOrderLines;
	}


} // End of class: CustomerOrderBase
