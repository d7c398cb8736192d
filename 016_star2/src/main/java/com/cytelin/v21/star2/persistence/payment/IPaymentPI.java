/*
 * Combines the IPaymentDTO properties with IPersistenceInfo. It adds PrimaryKey links to other
 * stored records, integer constants, a creation date, a legal code, the amount and a reason type.
 * IPaymentDao saves, loads and deletes payments through this type.
 */
package com.cytelin.v21.star2.persistence.payment;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Date;

public interface IPaymentPI extends IPersistenceInfo, IPaymentDTO {

	public PrimaryKey getOrderId();

	public void setOrderId(PrimaryKey orderId);

	public PrimaryKey getPaymentPointId();

	public void setPaymentPointId(PrimaryKey paymentPointId);

	public PrimaryKey getValidationStatusId();

	public void setValidationStatusId(PrimaryKey validationStatusId);

	public PrimaryKey getReasonId();

	public void setReasonId(PrimaryKey reasonId);

	public PrimaryKey getLegalTenderId();

	public void setLegalTenderId(PrimaryKey legalTenderId);

	/**
	 * These Integer constants sit beside the PrimaryKey links, but the interface does not tie a
	 * constant to its key, so each must be set separately.
	 */
	public Integer getValsConstant();

	public void setValsConstant(Integer valsConstant);

	public Integer getPaymentPointConstant();

	public void setPaymentPointConstant(Integer paymentPointConstant);

	public Date getPaymentCreatedDate();

	public void setPaymentCreatedDate(Date paymentCreatedDate);

	public String getLegalCode();

	public void setLegalCode(String legalCode);

	/**
	 * The amount is an Integer and may be null when unset.
	 */
	public Integer getPaymentAmount();

	public void setPaymentAmount(Integer paymentAmount);

	public Integer getReasonType();

	public void setReasonType(Integer reasonType);

}
