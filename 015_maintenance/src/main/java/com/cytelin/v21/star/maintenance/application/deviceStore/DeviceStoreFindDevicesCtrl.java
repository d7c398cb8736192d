/*
 * Struts action that filters the devices shown for the store held in the view, by device type and
 * by a name search. Normally the device service runs the search against the store's key. For a
 * copied store the devices are filtered in memory instead, starting from a full list cached in the
 * session under CACHED_DEVICE_LIST. The normal branch needs orgUnitDTO already set in the view,
 * and the view's copy error fields are cleared on every call.
 */
package com.cytelin.v21.star.maintenance.application.deviceStore;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DeviceStoreFindDevicesCtrl extends BaseCtrl{
	
	protected ActionForward process(final ActionMapping mapping,
            final ActionForm form,
            final HttpServletRequest request,
            final HttpServletResponse response)
     throws Throwable
	{
		DeviceStoreFindView view = (DeviceStoreFindView) form;
		OrganisationalUnitDTO orgUnit = view.getOrgUnitDTO();
		RecordBlock storesDevices;
		
		view.setCopyErrorStatus("");
		view.setCopyErrorDesc("");
		
		String deviceType = view.getDeviceType();
		
		String searchCriteria =view.getSearch();
		String selectionCriteria = view.getSelection();
		
		
		if(!view.isCopiedDevices()){
			// common scenario
			storesDevices = DeviceServiceHome.create().searchByOrguIdTypeIdCode(orgUnit.getPrimaryKey(),new SimplePrimaryKey(deviceType),searchCriteria,new Integer(selectionCriteria),1,-1);
			view.setDevicesList(StoreDevicesUtils.createDisplayers(storesDevices.getRecords()));
	        
		}else{
			// copied store scenario, get the full list of devices from cache
			// and filter a copy of it.
			Collection cachedList = (Collection) SessionObject.retrieve("CACHED_DEVICE_LIST", request);
			// The first copy-mode search caches the view's current, unfiltered list. Later
			// searches filter from that cache rather than from the already filtered view list, so
			// widening a search brings devices back.
			if(cachedList==null){
				cachedList = view.getDevicesList();
				SessionObject.store("CACHED_DEVICE_LIST",cachedList, request);
			}
			// Filtering works on a new list because processesDevices removes entries through its
			// iterator. Filtering the cached collection itself would shrink the cache for every
			// later search.
			Collection copiedList = new ArrayList();
			copiedList.addAll(cachedList);
			processesDevices(copiedList,new SimplePrimaryKey(deviceType),searchCriteria,new Integer(selectionCriteria));
			view.setDevicesList(copiedList);
			
		}
	
		
        return findForward(mapping, "Success");
	}
	
	//assume that list will hold StoreDevicesDisplayer
	private void processesDevices(Collection devicesList,SimplePrimaryKey deviceType,String searchCriteria, int searchType){
		// A null or empty list is left as it is.
		if(devicesList ==null || !(devicesList.size()>=1)) return;
		
		Iterator it = devicesList.iterator();
		while(it.hasNext()){
			StoreDevicesDisplayer displayer = (StoreDevicesDisplayer) it.next();
			// Devices of another type are dropped before any name test; the displayer's type ID is
			// compared by equals with the key built from deviceType.
			if(!displayer.getDeviceTypeID().equals(deviceType)){
				it.remove();
			}else{
				//Check for search condition
				if(searchCriteria!=null && !searchCriteria.equals("")){
					// Example: search "POS" with type 1 keeps "POS-01" but drops "pos-01" and
					// "TILL-POS". Only type 0 ignores case, and any value other than 0 to 3 keeps
					// the device.
					switch(searchType) {
			            case 0 : { // Equals
			                if(!displayer.getDeviceName().equalsIgnoreCase(searchCriteria))
			                    it.remove();
			                // continue moves on to the next device, so no case falls through into
			                // the next test.
			                continue;
			            }
			            case 1: { // Begins With
			                if(!displayer.getDeviceName().startsWith(searchCriteria))
			                	it.remove();
			                continue;
			            }
			            case 2 : { // Ends With
			                if(!displayer.getDeviceName().endsWith(searchCriteria))
			                	it.remove();
			                continue;
			            }
			            case 3 : { // Contains
			                if(displayer.getDeviceName().indexOf(searchCriteria) == -1)
			                	it.remove();
			                continue;
			            }
			        }
				}
			}
		}
	}
}
