/*
 * Struts action that loads one store and all of its devices into the shared DeviceStoreFindView.
 * The store key comes from the "primaryKey" request parameter, or else from the store already held
 * in the view. getOrgUnit looks the unit up, the device service returns its devices as display
 * rows, and the unit is cached in the session under STORE_DEVICE_ORG_DTO for the other
 * device-store actions. A view flagged as copied skips all of this.
 */
package com.cytelin.v21.star.maintenance.application.deviceStore;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.maintenance.service.devicetype.DeviceTypeServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DeviceStoreFindDeviceByIDCtrl extends BaseCtrl
{ 
    protected ActionForward process(final ActionMapping mapping,
                                    final ActionForm form,
                                    final HttpServletRequest request,
                                    final HttpServletResponse response)
                             throws Throwable
    {
    	DeviceStoreFindView view = (DeviceStoreFindView) form;
    	ActionErrors errors = new ActionErrors();
    	// The device type list is refilled before any branch, so the page has its type choices
    	// even when it returns with an error or in copy mode.
    	view.setAllDeviceTypes(getDeviceTypes());
    	String primaryKey  = request.getParameter("primaryKey");
    	
    	// In copy mode only the store code and name fields are blanked and COPIED_STORE is set to
    	// "false". The device list already in the view is kept and nothing is looked up.
    	if(view.isCopiedDevices()){
    		SessionObject.store("COPIED_STORE", "false", request);
    		view.setOrgUnit("");
    		view.setOrgUnitName("");
    		return findForward(mapping, "Success");
    	}
    	
    	// A fresh key from the request means a new store was picked, so the form is cleared first.
    	// Without one, the store already in the view is reloaded by its key string; with neither,
    	// the key stays null.
    	if(primaryKey!=null && !primaryKey.equals("")){
    		view.reset();
    	}else if(view.getOrgUnitDTO()!=null){
    		primaryKey = view.getOrgUnitDTO().getPrimaryKey().getStringRepresentation();
    	}else{
    		primaryKey = null;
    	}
    	
    	// Reports errors.invalidID under invalidSelection and returns to the input page.
    	if(primaryKey == null){
	   		error(errors,"invalidSelection","errors.invalidID");
	   		saveErrors(request, errors);
	   		log.error("Invalid Store ID Specified");
	   		return mapping.getInputForward();
    		
    	}
        OrganisationalUnitDTO orgUnit = getOrgUnit(new SimplePrimaryKey(primaryKey));
    	
    	view.setOrgUnitDTO(orgUnit);
    	
    	// setOrgUnitDTO has already run, so after an unknown key the view holds null. A later
    	// request without a parameter then also ends at the null-key check above.
    	if(orgUnit==null){
    		error(errors,"invalidSelection","errors.invalidID");
    		saveErrors(request, errors);
    		log.error("#Invalid Store ID Specified");
    		return mapping.getInputForward();
    		
    	}
    	
    	// Records are requested from 1 with a block size of -1, as every lookup in this action
    	// does. The records are then wrapped as display rows by StoreDevicesUtils.
    	RecordBlock storesDevices = DeviceServiceHome.create().fetchByOrgUnitId(orgUnit.getPrimaryKey(),1,-1);
        view.setDevicesList(StoreDevicesUtils.createDisplayers(storesDevices.getRecords()));
        SessionObject.store("STORE_DEVICE_ORG_DTO", view.getOrgUnitDTO(), request);   
        return findForward(mapping, "Success");
    }
 
    private Collection getDeviceTypes() throws BOException,RemoteException {        		
		return DeviceTypeServiceHome.create().findAll(1, -1).getRecords();		
	}
    
    /**
     * Returns null when the service finds no data for the key, otherwise the unit inside that
     * data. The service's business and remote exceptions pass straight to the caller.
     */
    public OrganisationalUnitDTO getOrgUnit(PrimaryKey orgID) throws BOException, RemoteException{
    	OrganisationalUnitData orgUnitData = OrganisationalUnitServiceHome.create().findByPrimaryKey(orgID);
    	if(orgUnitData!=null){
    		return orgUnitData.getOrgUnit();
    	}
    	return null;
    }
}
