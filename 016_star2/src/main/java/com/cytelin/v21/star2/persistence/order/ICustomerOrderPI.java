/*
 * Declares the persistence-side contract for a customer order header, on top of the persistence
 * info and order DTO contracts. It carries money totals (refund, discount, deposit, nett, gross),
 * the order status as a validation-code object and the customer as a domain object. Collections of
 * lines, events and payments hang off the order. Several dates, the order number and the temporary
 * number can only be set here, not read. A revert flag and the status saved before a revert are
 * also kept here.
 */
package com.cytelin.v21.star2.persistence.order;

import com.cytelin.v21.star2.domain.customer.ICustomer;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

public interface ICustomerOrderPI extends IPersistenceInfo, ICustomerOrderDTO
{

	public BigDecimal getRefundAmt();

	public void setRefundAmt(BigDecimal refundAmt);
	
	public BigDecimal getDiscountAmt();

	public void setDiscountAmt(BigDecimal discountAmt);

	public BigDecimal getDepositAmt() ;

	public void setDepositAmt(BigDecimal depositAmt);
	
	public PrimaryKey getReasonStatusId();
	
	public void setReasonStatusId(PrimaryKey reasonStatusId);

	/**
	 * The order lines are held as a raw Collection, so callers must cast each element they read.
	 */
	public Collection getAllOrderLines();
	
	public void setAllOrderLines(final Collection allOrderLines);

	public IValidationCodePI getOrderStatusPI();

	public void setOrderStatusPI(IValidationCodePI orderStatusPI);

	/**
	 * Events can be set here, but no getter for them is declared in this interface.
	 */
	public void setOrderEvents(Collection orderEvents);

	public ICustomer getCustomer();

	public void setCustomer(ICustomer customer);
	
	public void setOrderDate(Date orderDate);
	
	public void setAmendDate(Date date);
	
	public void setCancelDate(Date date);
	
	public void setCompleteDate(Date date);
	
	public void setConfirmDate(Date date);
	
	public void setOrderNumber(String string);
	
	public void setOrderTempNumber(String string);
	
	public PrimaryKey getContactId();

	public void setContactId(PrimaryKey contactId);

	public PrimaryKey getCuacId();

	public void setCuacId(PrimaryKey cuacId);
	
	/**
	 * Unlike the other references, the delivery id is a plain Integer and not a PrimaryKey.
	 */
	public Integer getDeliveryId();

	public void setDeliveryId(Integer deliveryId);
	
	public PrimaryKey getLastAmendByUsrId();

	public void setLastAmendByUsrId(PrimaryKey lastAmendByUsrId);

	public PrimaryKey getOrderEnteredByUsrId();

	public void setOrderEnteredByUsrId(PrimaryKey orderEnteredByUsrId);
	
	public BigDecimal getNett();
 	 	 	
 	public void setNett(BigDecimal nett);
 	 	 	
 	public BigDecimal getGross();
 	 	 	
 	public void setGross(BigDecimal gross);

	/**
	 * @return Returns the payments.
	 */
	public Collection getPayments();

	/**
	 * @param payments The payments to set.
	 */
	public void setPayments(Collection payments);
	
	/**
	 * Lines to be deleted are kept apart from the lines returned by getAllOrderLines; only a
	 * getter is declared for them.
	 */
	public Collection getOrderLinesToBeDelete();	

    /**
     * The status before a revert is an Integer and may be null; it is read together with
     * isRevertStatusReq.
     */
    public Integer getStatusBeforeRevertStatusReq();

    public void setStatusBeforeRevertStatusReq(Integer statusBeforeRevertStatusReq);
    
    public boolean isRevertStatusReq();
    
    /**
     * The collect amount can be set but has no getter in this interface.
     */
    public void setOrderCollectAmt(BigDecimal orderCollectAmt);
	
	public void setRevertStatusReq(boolean revertStatusReq);

}
