/*
 * Domain view of a stock count session that stores its data in the inherited persistence DTO. Each
 * getter and setter casts between the domain interface and the persistence interface, so any
 * object passed in or held must implement both. addStockCountLine fills defaults on a handheld
 * count line and hands it to the owning form via addLineToSession.
 */
package com.cytelin.v21.star2.domain.stockcount;

import com.cytelin.v21.star2.domain.device.IDevice;
import com.cytelin.v21.star2.domain.location.Location;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.persistence.device.IDevicePI;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountFormPI;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountLineDTO;
import com.cytelin.v21.star2.persistence.stockcount.StockCountSessionDTO;
import com.cytelin.v21.star2.persistence.user.IUserPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.math.BigDecimal;

/**
 * Domain object for Stock Count Session
 */
public class StockCountSession extends StockCountSessionDTO implements IStockCountSession {

	/**
	 * Defaults to false and changes only through setExistingSession; this field is not passed to
	 * the DTO.
	 */
	private boolean existingSession = false;

	@Override
	public boolean isExistingSession() {
		return existingSession;
	}

	@Override
	public void setExistingSession(boolean existingSession) {
		this.existingSession = existingSession;
	}

	@Override
	public IDevice getDevice() {
		// The device held by the DTO must also implement IDevice, or this cast throws
		// ClassCastException.
		return (IDevice) getDevicePI();
	}

	@Override
	public void setDevice(IDevice device) {
		// The device must also implement IDevicePI, or this cast fails.
		setDevicePI((IDevicePI) device);
	}

	@Override
	public IStockCountForm getStockCountForm() {
		return (IStockCountForm) getStockCountFormPI();
	}

	@Override
	public void setStockCountForm(IStockCountForm stockCountForm) {
		setStockCountFormPI((IStockCountFormPI) stockCountForm);
	}

	/**
	 * Method to Add Stock count line for Hand Held
	 * 
	 * @param stockCount
	 * @return quantityValidation: status of the operation as in {@link QuantityValidation}
	 */
	@Override
	public QuantityValidation addStockCountLine(IStockCount stockCount) {
		// Delegates with checkQuantity set to false.
		return addStockCountLine(stockCount, false);
	}

	/**
	 * Method to Add stock count line for Hand Held; unknown items keep their selling code
	 * 
	 * @param stockCount
	 * @param checkQuantity
	 * 
	 * @return quantityValidation: status of the operation as in {@link QuantityValidation}
	 */
	@Override
	public QuantityValidation addStockCountLine(IStockCount stockCount, boolean checkQuantity) {

		IStockCountFormPI stockCountForm = getStockCountFormPI();
		// Nothing below reassigns this, so every call returns EXPECTED_QTY.
		QuantityValidation result = QuantityValidation.EXPECTED_QTY;
		// The same object is used as both the count and the line, so callers must pass something
		// that implements IStockCountLine.
		IStockCountLine stockCountLine = (IStockCountLine) stockCount;

		stockCount.getQuantityCounted();

		// With no product id, the scanned code is kept on the line as the unknown item selling
		// code.
		if (stockCount.getProductId() == null) {
			stockCountLine.setUnknownItemSellingCode(stockCount.getCode());
		}

		// A location already on the line is kept; only a missing one is taken from the form.
		if (stockCountLine.getStockLocation() == null) {
			stockCountLine.setStockLocation((Location) stockCountForm.getLocationPI());
		}

		stockCountLine.setStatus(IStockCountLineDTO.Status.OPEN);
		stockCountLine.setType(IStockCountLineDTO.Type.COUNTED);
		// The session must already have an id, because the line stores it as a BigDecimal session
		// reference.
		stockCountLine.setStockCountSessionId(new BigDecimal(this.getId()));

		((IStockCountForm) stockCountForm).addLineToSession(this, stockCountLine);

		return result;
	}

	@Override
	public IValidationCode getSessionStatus() {
		return (IValidationCode) getSessionStatusPI();
	}

	@Override
	public void setSessionStatus(IValidationCode validationCode) {
		setSessionStatusPI((IValidationCodePI) validationCode);
	}

	@Override
	public IUser getCountUser(IValidationCode validationCode) {
		return (IUser) getCountUserPI();
	}

	@Override
	public void setCountUser(IUser user) {
		setCountUserPI((IUserPI) user);
	}

	@Override
	public int compareTo(IStockCountSession session) {
		// Sessions sort by their ids; a session with a null id throws NullPointerException here.
		return this.getId().compareTo(session.getId());
	}
}
