/*
 * Read-only view of a reason action. It exposes the action type, a from/to pair for each of stock
 * condition, stock category, location, device and payment media, and the stock movement type.
 */
package com.cytelin.v21.star2.persistence.reason;

import com.cytelin.v21.star2.domain.device.IDevice;
import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.stockmovement.IStockMovementType;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.persistence.paymentmedia.IPaymentMediaPI;

import java.util.List;

public interface IReasonActionDTO extends IPersistenceEntity {
	IValidationCode getActionType();
	
	IValidationCode getStockConditionFrom();

	IValidationCode getStockConditionTo();
	
	IValidationCode getStockCategoryFrom();

	IValidationCode getStockCategoryTo();
	
	ILocation getLocationFrom();

	ILocation getLocationTo();

	IStockMovementType getStockMovementType();
	
	/**
	 * Unlike the single-valued getters, the payment media getters return persistence-layer types
	 * rather than domain types.
	 */
	List<IPaymentMediaPI> getPaymentMediaFrom();
	
	List<IPaymentMediaPI> getPaymentMediaTo();

	IDevice getDeviceFrom();

	IDevice getDeviceTo();
}
