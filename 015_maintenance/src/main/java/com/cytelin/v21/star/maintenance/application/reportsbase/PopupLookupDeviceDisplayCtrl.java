/*
 * Lists devices for a popup, filtered by the logged-in user's current organisational unit, by one
 * device type, and by a code search string. getRecordBlock first resolves the org unit from the
 * user's logon details through the organisational unit service. It then resolves the device type
 * through the device type service, and passes both keys with the search text to the device
 * service. Both forward methods resolve "Success".
 */
package com.cytelin.v21.star.maintenance.application.reportsbase;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.maintenance.service.devicetype.DeviceTypeServiceHome;
import com.cytelin.v21.star.persistence.devicetype.DeviceTypeDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PopupLookupDeviceDisplayCtrl extends BaseFindCtrl
{
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord , int blockSize) throws BOException, RemoteException
	{
		String searchString   = request.getParameter("searchString");
		       // Blank or absent input becomes "", so the device search always receives a non-null
		       // code criterion.
		       searchString   = (GenericValidator.isBlankOrNull(searchString))  ? ""  : searchString;
		RecordBlock records   = null;
		System.out.println("searchString="+searchString);
		
		// The logon details carry the current org unit key. Below, that key is resolved to a full
		// OrganisationalUnitDTO, whose own primary key becomes the org unit filter.
		IUserContainer user = (IUserContainer) getUserContainer(request);
		LogonDTO logonDetails = (LogonDTO)user.getLogonDetails();
		
		OrganisationalUnitDTO orgUnitDTO = null;
		PrimaryKey             orgUnitID = null;
		
		if(user != null)
		{
			IOrganisationalUnitService orgUnit = OrganisationalUnitServiceHome.create();
			orgUnitDTO = orgUnit.findByPrimaryKey(logonDetails.getCurrentOrgUnit()).getOrgUnit();
			orgUnitID = orgUnitDTO.getPrimaryKey();
		}
		
		// The device type is found by a fixed constant. If no type matches, deviceTypeID stays
		// null and that null is passed on to the device search.
		DeviceTypeDTO deviceTypeDTO = DeviceTypeServiceHome.create().findByConstant(1301);
		PrimaryKey deviceTypeID = null;
		if (deviceTypeDTO != null)
			deviceTypeID = deviceTypeDTO.getPrimaryKey();
		
		System.out.println("deviceTypeID="+deviceTypeID+
				", orgUnitID="+orgUnitID);
	   records = DeviceServiceHome.create().searchByOrguIdTypeIdCode(orgUnitID,deviceTypeID,
	                                                               searchString,
	                                                               1,
	                                                               1,
	                                                               blockSize);
	
		System.out.println("records="+records.getSize());
		
		return records;
	}

	@Override
	public ActionForward getForward( ActionMapping mapping )
	{
		return findForward( mapping, "Success" );

	}
	@Override
	protected void setHistory(HttpServletRequest request) 
	{	
		
	}
	public ActionForward getErrorForward(ActionMapping mapping)
	{
		return findForward( mapping, "Success" );
	}
}
