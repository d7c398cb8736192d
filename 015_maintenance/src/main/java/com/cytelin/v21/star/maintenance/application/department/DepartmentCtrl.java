package com.cytelin.v21.star.maintenance.application.department;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.department.DepartmentServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.department.DepartmentDTO;
import com.cytelin.v21.star.persistence.department.DepartmentDTOHome;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * In general:
 * a) if there is an entry in the session, take that, otherwise create&store one
 * b) store the view in the session Department
 * c) check for validity (allow for invalid entries, find specified record etc.)
 * d) forward to the correct view
 */
public abstract class DepartmentCtrl extends BaseCtrl
{
	public DepartmentCtrl()
	{
		super();
	}

	/**
	 * Runs on every submit of a Department detail page. The view is always copied into the session
	 * DTO first, so entered values survive errors and page switches. The org unit and status codes
	 * are then turned into keys.
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		DepartmentView viewDepartment	=(DepartmentView)form;
		// Only the company of the current store is used here, to scope the org unit lookup below.
		IOrganisationalUnitBE organisationalUnitBE = StrutsActionHelper.getStore(request);
		
		DepartmentDTO dtoDepartment	= (DepartmentDTO)SessionObject.retrieve("DEPARTMENT_DTO", request);

		if (log.isDebugEnabled()) log.debug("view is " + viewDepartment.toString());
		
		ActionErrors errors = new ActionErrors();

		if (dtoDepartment == null)
		{
			//No-one has asked us for a view specific DTO, therefore create it
			dtoDepartment = DepartmentDTOHome.create();
			// Stored at once, so later pages and the Pop controllers find the same DTO under this
			// key.
			SessionObject.store("DEPARTMENT_DTO", dtoDepartment, request);
		}

		//store the viewDepartment in the dtoDepartment (i.e. store what the user has done so far)
		storeViewInDTO(dtoDepartment,viewDepartment);
		
		//-----Deal with the Organisational Unit details-----------------------------------
		//get the Org Unit that has been entered in the viewDepartment
		String orgUnitCode = viewDepartment.getOrgUnit();
		//get the OrganisationalUnitBE for that Org Unit Code
		IOrganisationalUnitBE organisationalUnitBE2 = OrganisationalUnitServiceHome.create()
			.fetchStoreOrgUnitBE(organisationalUnitBE.getCompany(), orgUnitCode);
		//It is invalid if this Org Unit Code is invalid
		if (organisationalUnitBE2 == null)
		{
			// With an unknown org unit the status code is not checked at all, because its lookup
			// needs the resolved org unit.
			error(errors, "orgUnit","errors.invalidOrganisationalUnit");
		}
		
		else	//valid orgUnit
		{
			//if so save the details in the dtoDepartment
			dtoDepartment.setOrguKey(organisationalUnitBE2.getPrimaryKey());
			dtoDepartment.setOrgUnitCode(organisationalUnitBE2.getCode());
			dtoDepartment.setOrgUnitName(organisationalUnitBE2.getName());
			SessionObject.store("DEPARTMENT_DTO", dtoDepartment, request);
		
			//-----Deal with the Status Code details-------------------------------------------
			IValidationCode validationCodeDTO = null;
			//get the StatusCode entered in the viewDepartment
			String statusCode = viewDepartment.getStatusCode();
			//get validation code for that Validation Code (code and type)
			validationCodeDTO = ValidationCodeServiceHome.create().getValidationCodeByCode(200, organisationalUnitBE2, statusCode);
			//It is invalid if this Status Code is invalid
			if (validationCodeDTO == null)
			{
				error(errors, "statusCode","errors.invalidStatusCode");
			}
			else //valid statusCode
			{
				//if so save the details in the dtoDepartment
				dtoDepartment.setIdStatusKey(validationCodeDTO.getPrimaryKey());
			}
		}
		
		//-----Figure out if the user pressed "save" on a duplicate Department Code
		if (viewDepartment.isSavePressed())
		{
			//get the Department with the given Department Code and check it isn't a different Department!
			DepartmentDTO duplicate = DepartmentServiceHome.create().findByCode(viewDepartment.getCode());
			// A record with this code counts as a duplicate unless it is the one being edited. A
			// new DTO has no key, so it clashes with any match.
			if ((duplicate != null) && !((Object)duplicate.getPrimaryKey()).equals(dtoDepartment.getPrimaryKey()))
			{
				error(errors, "code", "errors.departmentCodeNotUnique");
			}
			
			// Errors stop processing only when save was pressed. For other buttons they are
			// collected and dropped, and navigation goes on.
			if (!errors.isEmpty())
			{
				saveErrors(request, errors);
				return mapping.getInputForward();
			}
		}
		
		
		//----Action decides which forward to forward to
		switch (viewDepartment.getSelectedButton())
		{
			// Button 0 refreshes the view from the DTO and lets the tab bar choose the target
			// page.
			case 0:
				//copy the dtoDepartment back into the viewDepartment
				DepartmentRoutines.storeDTOInView(dtoDepartment, viewDepartment);
				return forwardFromTabBar(mapping, request);
				
			case 1:
				if (log.isDebugEnabled()) log.debug("DepartmentCtrl.execute delete dto=" + dtoDepartment);				
				DepartmentServiceHome.create().delete(dtoDepartment);
				return findForward(mapping, "Success");
				
			case 3:
				if (log.isDebugEnabled()) log.debug("DepartmentCtrl.execute save dto=" + dtoDepartment);
				DepartmentServiceHome.create().save(dtoDepartment);
				return findForward(mapping, "Success");
				
			case 5:
				DepartmentRoutines.storeDTOInView(dtoDepartment, viewDepartment);
				return findForward(mapping, "Previous");
				
			case 6:
				DepartmentRoutines.storeDTOInView(dtoDepartment, viewDepartment);
				return findForward(mapping, "Next");
				
			// Cases 100 and 101 must match ORGANISATIONAL_UNIT_BUTTON and STATUS_BUTTON in
			// DepartmentView; change them together.
			case 100:	// organisational unit
				DepartmentRoutines.storeDTOInView(dtoDepartment, viewDepartment);
				// DepartmentProcessCtrl pops a return entry to find its forward, and throws an
				// Error when none is left.
				pushReturn("Department", request);
				return findForward(mapping, "ViewOrganisationUnitLookup");
				
			//move to look up Status Code from DB
			case 101:
				DepartmentRoutines.storeDTOInView(dtoDepartment, viewDepartment);
				pushReturn("Department", request);
				// This is the same type 200 passed to getValidationCodeByCode above, stored as a
				// string for the lookup screen. Keep both values in step.
				SessionObject.store("VALIDATION_TYPE_CONSTANT", "200", request);				
				return findForward(mapping, "ViewValidationCodeLookup");
				
			// An unknown button is logged and then goes to Success without saving or deleting.
			default:
				log.error("DepartmentCtrl: unexpected button: " + viewDepartment.getSelectedButton());
				return findForward(mapping, "Success");
		}
  }

	/**
	 * storeViewInDTO information
	 */
	protected abstract void storeViewInDTO(DepartmentDTO dtoDepartmentDTO, DepartmentView viewDepartment);
}
