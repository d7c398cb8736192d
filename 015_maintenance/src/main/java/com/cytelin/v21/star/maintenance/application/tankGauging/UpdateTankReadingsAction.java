/*
 * Records a reading that was typed against one fuel location in the form and flags that location
 * when the reading exceeds the tank's capacity. process reads the "action", "primaryKey" and
 * "newTankReading" request parameters. It finds the matching entry through getFuelLocation and
 * updates that entry in place, and each return goes back to the input page so the list redisplays.
 */
package com.cytelin.v21.star.maintenance.application.tankGauging;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateTankReadingsAction extends BaseCtrl  {
	
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		TankGaugeView tankGaugingView = (TankGaugeView) form;
		String action = request.getParameter("action");
		if (action != null) {
			if (action.equalsIgnoreCase("updateTankReading")) {
				String tankID = request.getParameter("primaryKey");
				String newTankReading = request.getParameter("newTankReading");
				FuelLocationInfoDisplayer fuelLocationInfo = getFuelLocation(tankID, tankGaugingView);
				if (fuelLocationInfo != null && newTankReading != null) {
					try {
						// The BigDecimal constructor throws on text such as "abc" or "12,5". The
						// catch then saves an errors.float message for the field newTankReading
						// and returns before the stored reading is changed.
						fuelLocationInfo.setUpdatedTankReading(new BigDecimal(newTankReading));
					} catch (NumberFormatException e) {
						ActionErrors errors = new ActionErrors();
						error(errors, "newTankReading", "errors.float", "New reading");
						saveErrors(request, errors);
						return mapping.getInputForward();
					}
					// compareTo ignores scale, so a reading of 1000.00 against a capacity of 1000
					// counts as equal and stays valid; only a strictly greater reading is flagged.
					// Setting false in the other branch clears a flag left by an earlier, too-high
					// reading.
					if (fuelLocationInfo.getUpdatedTankReading().compareTo(fuelLocationInfo.getTankCapacity()) > 0) {
						fuelLocationInfo.setInvalid(true);							
					}
					else {
						fuelLocationInfo.setInvalid(false);
					}
				}
				else {
					// Also reached when the newTankReading parameter is absent, even if the
					// location was found; the outcome is only logged and no message reaches the
					// page.
					log.error("Could not find FuelLocationInfoDisplayer for the id " + tankID);
				}

			}
		}
        return mapping.getInputForward();
    }

	/**
	 * Scans the form's list in order and returns the first entry whose key equals a
	 * SimplePrimaryKey built from tankID. It returns null for a null or empty list, a null tankID,
	 * or no match.
	 */
	private FuelLocationInfoDisplayer getFuelLocation(String tankID,TankGaugeView tankGaugingView){
		Collection tankFuelCol = tankGaugingView.getFuelLocationsList();
		if (tankFuelCol != null && tankFuelCol.size() > 0 && tankID != null) {						
			Iterator tankFuelIterator = tankFuelCol.iterator();					
			while (tankFuelIterator.hasNext()) {															
				FuelLocationInfoDisplayer fuelLocation = (FuelLocationInfoDisplayer) tankFuelIterator.next();
				if (fuelLocation.getPrimaryKey().equals(new SimplePrimaryKey(tankID))){
					return fuelLocation;
				}
			}			
		}		
		return null;
	}	
}
