package com.cytelin.v21.star2.persistence.reason;

import com.cytelin.v21.star2.domain.device.IDevice;
import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.stockmovement.IStockMovementType;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.persistence.device.IDevicePI;
import com.cytelin.v21.star2.persistence.location.ILocationPI;
import com.cytelin.v21.star2.persistence.paymentmedia.IPaymentMediaPI;
import com.cytelin.v21.star2.persistence.stockmovement.IStockMovementTypePI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.util.List;

/**
 * Persistence entity for one row of REASON_ACTION. Each field holds a persistence type and is
 * exposed through its domain interface.
 */
public class ReasonActionDTO extends PersistenceEntity implements IReasonActionPI {
	/**
	 * Table name returned by getTableName.
	 */
	private static final String TABLE_NAME = "REASON_ACTION";

	private IValidationCodePI actionType;
	private IValidationCodePI stockConditionFrom;
	private IValidationCodePI stockConditionTo;
	private IValidationCodePI stockCategoryFrom;
	private IValidationCodePI stockCategoryTo;
	private ILocationPI locationFrom;
	private ILocationPI locationTo;
	private IStockMovementTypePI stockMovementType;
	private IDevicePI deviceTo;
	private IDevicePI deviceFrom;
	private List<IPaymentMediaPI> paymentMediaTo;
	private List<IPaymentMediaPI> paymentMediaFrom;

	/**
	 * @return the actionType
	 */
	public IValidationCode getActionType() {
		// Interface-to-interface cast: it compiles, passes null through, and throws
		// ClassCastException at run time if the stored object does not also implement
		// IValidationCode. The same holds for every cast getter below.
		return (IValidationCode) actionType;
	}

	/**
	 * @param actionType
	 *            the actionType to set
	 */
	public void setActionType(IValidationCodePI actionType) {
		this.actionType = actionType;
	}

	/**
	 * @return the stockConditionFrom
	 */
	public IValidationCode getStockConditionFrom() {
		return (IValidationCode) stockConditionFrom;
	}

	/**
	 * @param stockConditionFrom
	 *            the stockConditionFrom to set
	 */
	public void setStockConditionFrom(IValidationCodePI stockConditionFrom) {
		this.stockConditionFrom = stockConditionFrom;
	}

	/**
	 * @return the stockConditionTo
	 */
	public IValidationCode getStockConditionTo() {
		return (IValidationCode) stockConditionTo;
	}

	/**
	 * @param stockConditionTo
	 *            the stockConditionTo to set
	 */
	public void setStockConditionTo(IValidationCodePI stockConditionTo) {
		this.stockConditionTo = stockConditionTo;
	}

	/**
	 * @return the stockCategoryFrom
	 */
	public IValidationCode getStockCategoryFrom() {
		return (IValidationCode) stockCategoryFrom;
	}

	/**
	 * @param stockCategoryFrom
	 *            the stockCategoryFrom to set
	 */
	public void setStockCategoryFrom(IValidationCodePI stockCategoryFrom) {
		this.stockCategoryFrom = stockCategoryFrom;
	}

	/**
	 * @return the stockCategoryTo
	 */
	public IValidationCode getStockCategoryTo() {
		return (IValidationCode) stockCategoryTo;
	}

	/**
	 * @param stockCategoryTo
	 *            the stockCategoryTo to set
	 */
	public void setStockCategoryTo(IValidationCodePI stockCategoryTo) {
		this.stockCategoryTo = stockCategoryTo;
	}

	/**
	 * @return the locationFrom
	 */
	public ILocation getLocationFrom() {
		// Needs the stored ILocationPI to also implement ILocation.
		return (ILocation) locationFrom;
	}

	/**
	 * @param locationFrom
	 *            the locationFrom to set
	 */
	public void setLocationFrom(ILocationPI locationFrom) {
		this.locationFrom = locationFrom;
	}

	/**
	 * @return the locationTo
	 */
	public ILocation getLocationTo() {
		return (ILocation) locationTo;
	}

	/**
	 * @param locationTo
	 *            the locationTo to set
	 */
	public void setLocationTo(ILocationPI locationTo) {
		this.locationTo = locationTo;
	}

	/**
	 * @return the stockMovementType
	 */
	public IStockMovementType getStockMovementType() {
		// Needs the stored IStockMovementTypePI to also implement IStockMovementType.
		return (IStockMovementType) stockMovementType;
	}

	/**
	 * @param stockMovementType
	 *            the stockMovementType to set
	 */
	public void setStockMovementType(IStockMovementTypePI stockMovementType) {
		this.stockMovementType = stockMovementType;
	}

	/**
	 * Gets the table name for reason action
	 * 
	 * @return the table name for reason action
	 */
	public String getTableName() {
		return TABLE_NAME;
	}

	/**
	 * @param deviceFrom
	 *            the deviceFrom to set
	 */
	public void setDeviceFrom(IDevicePI deviceFrom) {
		this.deviceFrom = deviceFrom;
	}

	/**
	 * @param deviceTo
	 *            the deviceTo to set
	 */
	public void setDeviceTo(IDevicePI deviceTo) {
		this.deviceTo = deviceTo;
	}

	/**
	 * @param paymentMediaFrom
	 *            the paymentMediaFrom to set
	 */
	public void setPaymentMediaFrom(List<IPaymentMediaPI> paymentMediaFrom) {
		// The list is stored as given, not copied, so later changes by the caller show through
		// getPaymentMediaFrom.
		this.paymentMediaFrom = paymentMediaFrom;
	}

	/**
	 * @param paymentMediaTo
	 *            the paymentMediaTo to set
	 */
	public void setPaymentMediaTo(List<IPaymentMediaPI> paymentMediaTo) {
		// The list is stored as given, not copied, so later changes by the caller show through
		// getPaymentMediaTo.
		this.paymentMediaTo = paymentMediaTo;
	}

	/**
	 * @return the deviceFrom
	 */
	public IDevice getDeviceFrom() {
		// Needs the stored IDevicePI to also implement IDevice.
		return (IDevice) deviceFrom;
	}

	/**
	 * @return the deviceTo
	 */
	public IDevice getDeviceTo() {
		return (IDevice) deviceTo;
	}

	/**
	 * @return the paymentMediaFrom
	 */
	public List<IPaymentMediaPI> getPaymentMediaFrom() {
		// Returns the stored list itself; changes made through it alter this entity, and it may be
		// null if never set.
		return paymentMediaFrom;
	}

	/**
	 * @return the paymentMediaTo
	 */
	public List<IPaymentMediaPI> getPaymentMediaTo() {
		return paymentMediaTo;
	}
}
