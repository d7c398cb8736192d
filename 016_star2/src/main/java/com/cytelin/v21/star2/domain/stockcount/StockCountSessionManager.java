/*
 * Turns stock count session calls into DAO calls, casting domain interfaces to their persistence
 * counterparts. save first maps the session's status enum to a validation code fetched from the
 * validation code manager and sets it as the session status, then saves. The other methods pass
 * their arguments on to the DAO and return its results. Both collaborators are set through setters
 * and must be set before any method that uses them is called.
 */
package com.cytelin.v21.star2.domain.stockcount;

import com.cytelin.v21.star2.domain.device.IDevice;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.domain.validationcode.IValidationCodeManager;
import com.cytelin.v21.star2.persistence.device.IDevicePI;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountFormPI;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountSessionDAO;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountSessionPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.util.List;

/**
 * This is the Manager class for Stock Count Sessions
 */
public class StockCountSessionManager implements IStockCountSessionManager {

	private IStockCountSessionDAO stockCountSessionDAO;

	private IValidationCodeManager validationCodeManager;

	/**
	 * @return the stockCountSessionDAO
	 */
	public IStockCountSessionDAO getStockCountSessionDAO() {
		return stockCountSessionDAO;
	}

	/**
	 * @param stockCountSessionDAO the stockCountSessionDAO to set
	 */
	public void setStockCountSessionDAO(IStockCountSessionDAO stockCountSessionDAO) {
		this.stockCountSessionDAO = stockCountSessionDAO;
	}

	/**
	 * @return the validationCodeManager
	 */
	public IValidationCodeManager getValidationCodeManager() {
		return validationCodeManager;
	}

	/**
	 * @param validationCodeManager the validationCodeManager to set
	 */
	public void setValidationCodeManager(IValidationCodeManager validationCodeManager) {
		this.validationCodeManager = validationCodeManager;
	}

	/**
	 * @param stockCountSession
	 * @return IStockCountSession the saved object
	 * @see IStockCountSessionManager#save(IStockCountSession)
	 */
	@Override
	public IStockCountSession save(IStockCountSession stockCountSession) {
		// The session must also implement IStockCountSessionPI, or this cast throws
		// ClassCastException.
		IStockCountSessionPI stockCountSessionPI = (IStockCountSessionPI) stockCountSession;

		IValidationCode status = null;

		// With a null status, the session status is left as it is.
		if (stockCountSessionPI.getStatus() != null) {
			// For example, a status of COUNTED looks up the validation code for its constant and
			// stores it as the session status.
			switch (stockCountSessionPI.getStatus()) {
				case IN_PROGRESS:
					status = validationCodeManager.getByValcConst(84403); // Status Code for "IN_PROGRESS"
					break;
				case COUNTED:
					status = validationCodeManager.getByValcConst(84401); // Status Code for "COUNTED"
					break;
				case AUDITED:
					status = validationCodeManager.getByValcConst(84402); // Status Code for "AUDITED"
					break;
				case CANCELLED:
					status = validationCodeManager.getByValcConst(84404); // Status Code for "CANCELLED"
					break;
				// Any other enum value leaves status null, and that null is still written below,
				// clearing the previous session status.
				default:
					break;
			}
			// Runs for every non-null status, so it also runs after the default branch.
			stockCountSessionPI.setSessionStatusPI((IValidationCodePI) status);
		}
		// The DAO result is cast back to the domain interface and returned.
		return (IStockCountSession) stockCountSessionDAO.save(stockCountSessionPI);
	}

	/**
	 * @see IStockCountSessionManager#getByFormAndDevice(IStockCountForm, IDevice)
	 */
	@Override
	public List<IStockCountSession> getByFormAndDevice(IStockCountForm stockCountForm, IDevice device) {
		// The form and device must implement their persistence interfaces, or these casts fail.
		return stockCountSessionDAO.getByFormAndDevice((IStockCountFormPI) stockCountForm, (IDevicePI) device);
	}

	/**
	 * @see IStockCountSessionManager#getSessionsForStockForm(IStockCountForm)
	 */
	@Override
	public List<IStockCountSession> getSessionsForStockForm(IStockCountForm stockCountForm) {

		return stockCountSessionDAO.getSessionsForStockForm((IStockCountFormPI) stockCountForm);
	}

	/**
	 * @see IStockCountSessionManager#getById(String, IStockCountForm)
	 */
	@Override
	public IStockCountSession getById(String primaryKey, IStockCountForm stockCountForm) {
		// Unlike the other lookups, the form is passed to the DAO without a cast.
		return stockCountSessionDAO.getById(primaryKey, stockCountForm);
	}

	@Override
	public List<IStockCountSession> searchSessionByDevice(int searchType, String deviceName, String countStatus, String userID, String formID) {
		// All filters go to the DAO unchanged; the DAO decides how searchType and the strings are
		// used.
		return stockCountSessionDAO.searchSessionByDevice(searchType, deviceName, countStatus, userID, formID);
	}

	@Override
	public List<IStockCountSession> searchSessionByLocation(int searchType, String locationName, String formID) {
		// Same pattern as searchSessionByDevice, filtering by location name and form id.
		return stockCountSessionDAO.searchSessionByLocation(searchType, locationName, formID);
	}
}
