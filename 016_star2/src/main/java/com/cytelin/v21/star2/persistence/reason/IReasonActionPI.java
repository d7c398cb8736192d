/*
 * Writable form of a reason action, adding a setter for each field of IReasonActionDTO. The
 * setters take persistence-layer types such as IValidationCodePI and ILocationPI, while the
 * inherited getters return domain types. ReasonActionDTO stores the setter argument and casts it
 * on each get, so the stored object must implement both types.
 */
package com.cytelin.v21.star2.persistence.reason;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.persistence.device.IDevicePI;
import com.cytelin.v21.star2.persistence.location.ILocationPI;
import com.cytelin.v21.star2.persistence.paymentmedia.IPaymentMediaPI;
import com.cytelin.v21.star2.persistence.stockmovement.IStockMovementTypePI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.util.List;

public interface IReasonActionPI extends IPersistenceInfo, IReasonActionDTO {
	void setActionType(IValidationCodePI actionType);
	
	void setStockConditionFrom(IValidationCodePI stockConditionFrom);
	
	void setStockConditionTo(IValidationCodePI stockConditionTo);
	
	void setStockCategoryFrom(IValidationCodePI stockCategoryFrom);
	
	void setStockCategoryTo(IValidationCodePI stockCategoryTo);
	
	void setLocationFrom(ILocationPI location);
	
	void setLocationTo(ILocationPI location);
	
	void setStockMovementType(IStockMovementTypePI stockMovementType);
	
	/**
	 * Payment media use the same list type in getter and setter, so no cast is involved.
	 */
	void setPaymentMediaFrom(List<IPaymentMediaPI> paymentMediaFrom);
	
	void setPaymentMediaTo(List<IPaymentMediaPI> paymentMediaTo);

	void setDeviceFrom(IDevicePI deviceFrom);
	
	void setDeviceTo(IDevicePI deviceTo);
}
