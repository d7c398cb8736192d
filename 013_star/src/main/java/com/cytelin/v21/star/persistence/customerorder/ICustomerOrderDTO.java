/*
 * Describes the customer order record that CustomerOrderDAO reads and writes: money amounts as
 * BigDecimal, references and flags as Integer, free text as String, and the order's lines as an
 * untyped collection. Because it extends IPersistenceEntity, the DAO's save can call getPrimaryKey
 * on it to choose between insert and update. Several dates and both order numbers have getters
 * only, so code holding this interface can read them but not set them.
 */
package com.cytelin.v21.star.persistence.customerorder;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

public interface ICustomerOrderDTO extends IPersistenceEntity {
	
	public BigDecimal getAdditionalCharge();
	public void setAdditionalCharge(BigDecimal inAdditionalCharge);
	/**
	 * AmendDate, CancelDate, CompleteDate and ConfirmDate, and OrderDate further down, have no
	 * setter in this interface, so code holding only the interface cannot change them.
	 */
	public Date getAmendDate();	
	public Date getCancelDate();
	public Integer getCartConst();
	public void setCartConst(Integer inCartConst);
	
	public Date getCompleteDate();
	public Date getConfirmDate();
	public Integer getContactId();
	public void setContactId(Integer inContactId);
	public String getCreditRating();
	public void setCreditRating(String inCreditRating);
	public Integer getCuacId();
	public void setCuacId(Integer inCuacId);
	public Integer getCustomerId();
	public void setCustomerId(Integer inCustomerId);
	public Integer getCustomerVerified();
	public void setCustomerVerified(Integer inCustomerVerified);
	public Integer getDeliveryId();
	public void setDeliveryId(Integer inDeliveryId);
	public BigDecimal getDueValue();
	public void setDueValue(BigDecimal inDueValue);
	public String getFulfilInfo();
	public void setFulfilInfo(String inFulfilInfo);
	public BigDecimal getGross();
	public void setGross(BigDecimal inGross);
	/**
	 * LastAmendBy (String) and LastAmendByUsrId (Integer) are separate properties, each with its
	 * own getter and setter, and setting one does not touch the other through this interface;
	 * OrderEnteredBy and OrderEnteredByUsrId follow the same pattern.
	 */
	public String getLastAmendBy();
	public void setLastAmendBy(String inLastAmendByUsrId);
	public Integer getLastAmendByUsrId();
	public void setLastAmendByUsrId(Integer inLastAmendByUsrId);
	public String getLoyaltyCardNo();
	public void setLoyaltyCardNo(String inLoyaltyCardNo);
	public Integer getLoyaltyPoints();
	public void setLoyaltyPoints(Integer inLoyaltyPoints);
	public BigDecimal getLoyaltyVal();
	public void setLoyaltyVal(BigDecimal inLoyaltyVal);
	public String getLoysName();
	public void setLoysName(String inLoysName);
	public BigDecimal getNett();
	public void setNett(BigDecimal inNett);
	public Date getOrderDate();
	public String getOrderEnteredBy();
	public void setOrderEnteredBy(String inOrderEnteredByUsrId);
	public Integer getOrderEnteredByUsrId();
	public void setOrderEnteredByUsrId(Integer inOrderEnteredByUsrId);
	/**
	 * Read-only here, like OrderTempNumber next to it; ICustomerOrderDAO.findByOrderNumber takes
	 * an order number as a String, the type returned here.
	 */
	public String getOrderNumber();
	public String getOrderTempNumber();
	public String getOrderText();
	public void setOrderText(String inOrderText);
	public Integer getOrguId();
	public void setOrguId(Integer inOrguId);
	public Integer getOwningId();
	public void setOwningId(Integer inOwning);
	public BigDecimal getPkgQty();
	public void setPkgQty(BigDecimal inPkgQty);
	public Integer getPrintCopyNo();
	public void setPrintCopyNo(Integer inPrintCopyNo);
	public Integer getReasonStatusId();
	public void setReasonStatusId(Integer inReasonStatusId);
	public String getReasonTxt();
	public void setReasonTxt(String inReasonTxt);
	public String getSalesCondition();
	public void setSalesCondition(String inSalesCondition);
	
	public String getSalesPerson();
	public void setSalesPerson(String inSalesPerson);
	public String getSrcSystem();
	public void setSrcSystem(String inSrcSystem);
	public Integer getTenderId();
	public void setTenderId(Integer inTenderId);
	
	public BigDecimal getTotalPayment();
	public void setTotalPayment(BigDecimal inTotalPayment);
	public Integer getVersion();
	public void setVersion(Integer inVersion);

	public Integer getOrderStatus();
	public void setOrderStatus(Integer orderStatus);

	/**
	 * The raw Collection declares no element type, so callers must cast what they take out of it,
	 * and the interface says nothing about whether it may be null or empty.
	 */
	public Collection getAllOrderLines();
	public void setAllOrderLines(Collection orderLines);
	
}
