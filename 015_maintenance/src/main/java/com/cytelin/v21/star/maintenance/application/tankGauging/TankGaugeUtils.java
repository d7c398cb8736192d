/*
 * Supplies the status choices for the tank gauging search and the readings check used before the
 * variance page. setGaugeStatuses fetches the status validation codes for the current store and
 * relabels them in place as OPEN, CLOSED or UNKNOWN. It then appends an All entry keyed "-1" and,
 * when the view has no selection, defaults it to the OPEN code's key. checkReadings is called by
 * TankGaugeVarianceAction.
 */
package com.cytelin.v21.star.maintenance.application.tankGauging;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.ValidationCode;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

public class TankGaugeUtils {

    public static String DATE_FORMAT_DDMMYY = "dd/MM/yy";
    
    public static String DATE_TIME_FORMAT_HHMM = "HH:mm";
    
    protected static ILog log = null;

     static {
        log = LogFactory.getLog(TankGaugeUtils.class);
    }
	
    
	/**
	 * Overwrites each code's description with the label from resetTankGaugeStatus and returns the
	 * same collection, so the change is made on the original objects; a null collection is
	 * returned as it is, and null elements are skipped.
	 */
	public static Collection resetLocationsName(Collection validationCodesByType){
		if (validationCodesByType == null) {
			return validationCodesByType;
		}
		
		Iterator locationsIterator = validationCodesByType.iterator();
		while (locationsIterator.hasNext()) {
			IValidationCode valcCode = (IValidationCode) locationsIterator.next();
			
			if (valcCode == null) {
				continue;
			}
			
			valcCode.setDescription(resetTankGaugeStatus(valcCode.getConstant()));
			
		}
			
		return validationCodesByType;
	}
	
	/**
	 * Maps a status constant to its display label; for example 78501 gives OPEN, and any constant
	 * other than 78501 or 78502 gives UNKNOWN.
	 */
	public static String resetTankGaugeStatus(int valcConstant) {
		switch (valcConstant) {
			case 78501:
				return "OPEN";
			case 78502:
				return "CLOSED";
			default:
				return "UNKNOWN";
		}
	}

    public static void setGaugeStatuses(TankGaugeFindView tankGaugingView, HttpServletRequest request) throws BOException, RemoteException {

        IOrganisationalUnitBE organisationalUnitBE = null;
        Collection statusesCol = new ArrayList();
        		IValidationCode valcCode = new ValidationCode();
        valcCode.setPrimaryKey(new SimplePrimaryKey("-1"));
    	valcCode.setDescription("All");
    	
      	organisationalUnitBE = StrutsActionHelper.getStore(request);
		
      	Collection locations = resetLocationsName(ValidationCodeServiceHome.create().getValidationCodesByType(785, organisationalUnitBE));
        
    	// The fetched codes come first and the All entry last, so All is the final option in the
    	// list.
    	statusesCol.addAll(locations);
    	statusesCol.add(valcCode);
    	
		tankGaugingView.setAllStatuses(statusesCol);
        
		
		// Only a null or empty selection is replaced, so a status chosen on an earlier submit
		// survives; when no OPEN code exists the default becomes "-1", which the search treats as
		// All.
		if (tankGaugingView.getSelectedStatus() == null || tankGaugingView.getSelectedStatus().equals("")) {
			tankGaugingView.setSelectedStatus(getStatusOpenID(organisationalUnitBE));
		}
    }
	

	private static String getStatusOpenID(
			IOrganisationalUnitBE organisationalUnitBE)
			throws BOException, RemoteException {
		IValidationCode valCode = ValidationCodeServiceHome.create().getValidationCodeByConstant(785, organisationalUnitBE, 78501);
		if (valCode != null) {
			log.debug("OPEN: " + valCode.getPrimaryKey().getStringRepresentation());
			return valCode.getPrimaryKey().getStringRepresentation();
		} else {
			log.error("Couldn't find the status \'OPEN\'"); 
			return "-1";
		}
		
	}
	

	/**
	 * A null result is what TankGaugeVarianceAction takes as a pass; a non-null result is the tank
	 * ref that it reports in its error.
	 */
	public static String checkReadings(TankGaugeView tankGaugingView) {
		
		//checking of the readings is currently switched off
    	boolean DISABLED = true;
    	
    	if (DISABLED) {
    		log.error("Checking Readings has been disabled");
    		return null;
    	}
    	
    	Collection tankFuelCol = tankGaugingView.getFuelLocationsList();
	    		
		// Get tank Readings as collection.
		if(tankFuelCol != null && tankFuelCol.size() > 0) {
			Iterator tankFuelIterator = tankFuelCol.iterator();
			while (tankFuelIterator.hasNext()) {
				FuelLocationInfoDisplayer fuelLocation = (FuelLocationInfoDisplayer)tankFuelIterator.next();
				//return the tank ref of the first invalid reading
	            if(fuelLocation.isInvalid()){
	                return fuelLocation.getTankRef();
	            }
			}
		}
		
		return null;
	}
	
}
