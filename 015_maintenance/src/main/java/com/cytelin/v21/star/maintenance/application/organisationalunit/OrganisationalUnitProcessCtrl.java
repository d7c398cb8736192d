/*
 * Opens the organisational unit of the logged-on user for maintenance. It reads the current unit's
 * key from the logon details, looks the unit up through the service, then loads its full data by
 * that unit's own key. The data and its unit DTO are put in the session under the keys the other
 * controllers of this package read, and a missing result stops the request with a runtime
 * exception instead of forwarding.
 */
package com.cytelin.v21.star.maintenance.application.organisationalunit;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.exception.WrappedRuntimeException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrganisationalUnitProcessCtrl extends BaseCtrl
{
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Throwable
	{
		
		IUserContainer user = (IUserContainer)getUserContainer(request);
		LogonDTO logonDetails = (LogonDTO)user.getLogonDetails();
		
		OrganisationalUnitDTO orgUnitDTO = null;
		PrimaryKey orgUnitID = null;
		
		
		if(user != null){
			IOrganisationalUnitService orgUnit = OrganisationalUnitServiceHome.create();
			// The first lookup is used only for the unit DTO, whose primary key drives the full
			// load below.
			orgUnitDTO =orgUnit.findByPrimaryKey(logonDetails.getCurrentOrgUnit()).getOrgUnit();
			orgUnitID = orgUnitDTO.getPrimaryKey();
		}
		
		
		OrganisationalUnitData data = null;
		
		data = OrganisationalUnitServiceHome.create().findByPrimaryKey(orgUnitID);
		
		if (data !=null)
		{
			SessionObject.store("ORGANISATIONAL_UNIT_DATA", data, request); 
			SessionObject.store("ORGANISATIONAL_UNIT_DTO", data.getOrgUnit(), request); 
		}
		else
		{
			// Throwing here means the Success page is never reached without session data.
			throw new WrappedRuntimeException("no org unit data");
		}
		return findForward(mapping, "Success");
	}
}
