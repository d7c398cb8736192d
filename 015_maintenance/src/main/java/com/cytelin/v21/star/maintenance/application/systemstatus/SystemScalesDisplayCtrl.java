/*
 * Drives the paged list of scale status records for the organisation that owns the server's own
 * device record. process sends print requests straight to the "Print" forward and hands everything
 * else to the parent find flow. getRecordBlock first logs off a till if the view names one, then
 * fills the view with the user's org unit code, name and open state. It then fetches records
 * either by search text and selection or in full, and can keep only online or only offline scales.
 * The final list is also stored on the view for printing.
 */
package com.cytelin.v21.star.maintenance.application.systemstatus;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.common.exception.WrappedRuntimeException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.maintenance.service.outlet.IOutletService;
import com.cytelin.v21.star.maintenance.service.outlet.OutletServiceHome;
import com.cytelin.v21.star.maintenance.service.systemstatus.SystemStatusServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.outlet.OutletDTO;
import com.cytelin.v21.star.persistence.systemstatus.SystemStatusDTO;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SystemScalesDisplayCtrl extends BaseFindCtrl {
    
    /**
     * The template that is invoked when an Action is called
     * This will invoke a business method in this class, followed by a view method
     * and will then forward to a success or failure jsp.
     * @param mapping  - The Mapping for this call from struts
     * @param form     - The form that contains the data from the jsp
     * @param request  - The request object holding session variables etc
     * @param response - The response objectHolding return responses etc
     * @return ActionForward - the forward to jsp
     * @throws Throwable
     */
    public ActionForward process(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Throwable {
        // The form must be a SystemStatusView; a print press returns before any record lookup
        // takes place.
        SystemStatusView view = (SystemStatusView) form;
        if (view.isPrintPressed()) {
        	return findForward(mapping, "Print");
        }
        return super.process(mapping, form, request, response);
    }
    
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {
    	SystemStatusView systemStatusView = (SystemStatusView) view;
    	// A pending till IP address triggers a log-off first. Failures are only logged so the
    	// listing still loads, and the address is cleared so the next refresh does not repeat the
    	// log-off.
    	String tillIPAddress = systemStatusView.getTillIPAddress();
    	if (tillIPAddress != null) {
    		if (log.isDebugEnabled()) {
    			log.debug("logging off till: "+tillIPAddress);
    		}
    		try {
    			SystemStatusServiceHome.create().logOffTill(tillIPAddress);
    		} catch (Exception ex) {
    			log.error("Caught Exception closing till", ex);
    		}
    		systemStatusView.setTillIPAddress(null);
    	}
    	
    	IUserContainer uc = getUserContainer(request);

        // The user's org unit must have a non-null code and name, because calling toString on null
        // throws a NullPointerException.
        OrganisationalUnitDTO myOrgUnitDTO = uc.getOrgUnit();
        String strOrgUnitCode = myOrgUnitDTO.getCode().toString();
        systemStatusView.setOrgUnitCode(strOrgUnitCode);
        String strOrgUnitName = myOrgUnitDTO.getName().toString();
        systemStatusView.setOrgUnitName(strOrgUnitName);

        IOutletService outletLookup = OutletServiceHome.create();
        OutletDTO outlet = outletLookup.findByPrimaryKey(myOrgUnitDTO.getOutlet());

        // The view's org unit state is "1" when the outlet linked to the org unit is open and "0"
        // otherwise.
        if (outlet.getIsOpen()) {
             systemStatusView.setOrgUnitState("1");
        }
        else {
            systemStatusView.setOrgUnitState("0");
        }
    
    	//Now Get the Server DeviceDTO record...
        String serverName = ServerUtils.getServerHostName();
        // The server's host name identifies its device record, whose organisation limits both
        // queries below. Without that record the request fails with "errors.noServerDevice"
        // carrying the host name.
        DeviceDTO serverDeviceRecord = DeviceServiceHome.create().findTerminalByHardwareId(serverName);
        if (serverDeviceRecord == null) {
        	throw new WrappedRuntimeException("errors.noServerDevice", new Object[] {serverName});
        }
    	
    	RecordBlock records;
    	
        String searchText = view.getSearch();

        // Only a null or exactly empty search falls through to fetching everything, so whitespace
        // counts as search text. The selection must then parse as an int, or Integer.parseInt
        // throws NumberFormatException.
        if (searchText != null && !searchText.equals("")) {
        	int nameSearchType = Integer.parseInt(systemStatusView.getSelection());
        	if (log.isDebugEnabled()) {
        		log.debug("fetching system status record using search text: "+searchText+" and search type: "+nameSearchType);
        	}
            records = SystemStatusServiceHome.create().findScalesByName(searchText,nameSearchType, serverDeviceRecord.getOrganisation(), startRecord, blockSize);
        } else {
        	if (log.isDebugEnabled()) {
        		log.debug("fetching system status records with startRecord: "+startRecord+" and blockSize: "+blockSize);
        	}
            records = SystemStatusServiceHome.create().fetchAllScales(serverDeviceRecord.getOrganisation(), startRecord, blockSize);
        }
    	if (log.isDebugEnabled()) {
    		log.debug("sorting: "+records.getRecords().size()+" records into categories");
    	}
    	
    	// if we have selected filtered view of tills then act accordingly
    	Iterator recordIterator = records.getRecords().iterator();

        // Any tillSelect other than "0" filters, and getTillSelect must not return null. Only "5"
        // and "6" add records, so another value such as "3" leaves the list empty.
        if (systemStatusView.getTillSelect().compareTo("0") != 0) {
            Vector newRecords = new Vector();
            while (recordIterator.hasNext()) { // loop
                SystemStatusDTO dto = (SystemStatusDTO) recordIterator.next();
                
                // Online means tillStatus equals "1". With statuses "1", null and "0", "5" keeps
                // the first record and "6" keeps the other two.
                if ((systemStatusView.getTillSelect().compareTo("5") == 0) &&
                    ((dto.getTillStatus() != null) && dto.getTillStatus().equals("1")))
                {
                     // show online scales only
                    newRecords.add(dto);
                    if (log.isDebugEnabled()) {
                        log.debug("added an online scale: "+dto);
                    }
                } 
                
                if ((systemStatusView.getTillSelect().compareTo("6") == 0) &&
                    ((dto.getTillStatus() == null) || !dto.getTillStatus().equals("1")))
                {
                     // show offline scales only
                    newRecords.add(dto);
                    if (log.isDebugEnabled()) {
                        log.debug("added an offline scale: "+dto);
                    }
                } 
            }
            // rebuild the Record Block
            records = new RecordBlock(newRecords, 1, records.getBlockSize(), records.getNextBlockSize(), newRecords.size());
        }
    	// Stores the final, possibly filtered list, so printing uses the same records that were
    	// shown.
    	systemStatusView.setRecordsForPrint(records.getRecords());
    	return records;
    }

    public ActionForward getForward(ActionMapping mapping) {
        return findForward(mapping, "Success");
    }

    protected void setHistory(HttpServletRequest request) {
        history("systemStatus.title", "/viewSystemStatus.do", request);

    }

	/**
	 * These flags tell the find framework that this screen has no add button but does offer next
	 * and cancel buttons.
	 */
	protected boolean expectAddButton() {
		return false;
	}

	protected boolean expectNextButton() {
		return true;
	}

	protected boolean expectCancelButton() {
		return true;
	}


}
