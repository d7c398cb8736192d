/*
 * Searches devices using every criterion held in DeviceFindView. It passes device type, code and
 * org-unit values to the device service and puts all matching records into the view's list, then
 * forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.device;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DeviceFindCtrl extends BaseCtrl {

	protected final ActionForward process( ActionMapping mapping, 
			ActionForm form,
			HttpServletRequest request, 
			HttpServletResponse response )
			throws Throwable {
		DeviceFindView view = (DeviceFindView) form;

		int startRecord = 1; // This will be the first record in the block
		int blockSize = -1; // This is set to -1 which means no block size

		// Only the general search text uses this parsed option. Device type and org unit supply
		// their own int selections.
		int searchType = searchType(view);
		
		// The same search text and option fill three argument pairs, and the org-unit text and
		// selection fill two.
		RecordBlock block = DeviceServiceHome.create().searchByTypeCodeHardwareIdOrgUnit(view.getDeviceTypeSearch(), view.getDeviceTypeSelection(), view.getSearch(), searchType,
				view.getSearch(), searchType,
				view.getSearch(), searchType,
				view.getOrgUnitSearch(), view.getOrgUnitSelection(),
				view.getOrgUnitSearch(), view.getOrgUnitSelection(),
				startRecord, blockSize);

		// The new records replace the view's list in full, so results from an earlier search are
		// not kept.
		view.setList(block.getRecords());

		return mapping.findForward( "Success" );
	}
	
	//Get the DeviceCode search type from the View
	private int searchType(final DeviceFindView view){
		// A null or empty selection gives option 1. A value such as "3" gives 3.
		int searchType = 1;
		
		if ( ! (StringUtils.isEmpty(view.getSelection()))) {
			// Only emptiness is checked, so " " or "abc" throws NumberFormatException here.
			searchType =  Integer.parseInt(view.getSelection());
		}
		return searchType;
	}

}
