/*
 * First step of the hospitality menu wizard: it lists the menu sets of the session's location and
 * turns the chosen task into a MenuSetBean kept in the session. WizardCtrl.process calls
 * checkStart first, so prepareView and onNext only run once a location is stored under
 * LOCATION_DTO. When onNext returns errors, the base class shows this page again through
 * prepareView.
 */
package com.cytelin.v21.star.maintenance.application.hospitalitymenu;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.hospitalitymenu.wizard.WizardView;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class SelectTaskCtrl extends BaseHospitalityCtrl
{	
	public void prepareView(ActionMapping mapping,
							WizardView wizardForm, 
							HttpServletRequest request, 
							HttpServletResponse response) 
		throws Exception
	{
		// The cast never sees null here, because checkStart sends the request to the start forward
		// whenever the location is missing.
		ILocation location = (ILocation) SessionObject.retrieve("LOCATION_DTO", request);
		String locationId = location.getPrimaryKey().toString();
		request.setAttribute("menuSets", Utils.getMenuSetsForLocation(locationId));
		request.setAttribute("location", location);
	}

	public ActionErrors onNext(ActionMapping mapping, 
							   WizardView wizardForm, 
							   HttpServletRequest request,
							   HttpServletResponse response) 
		throws Exception
	{
		MenuSetView menuForm = (MenuSetView)wizardForm;
		ActionErrors errors = new ActionErrors();
		
		// Create MenuSetBean to hold the menuset to be maintained
		MenuSetBean menuSet = new MenuSetBean();
		
		// Retrieve the current location
		ILocation location = (ILocation) SessionObject.retrieve("LOCATION_DTO", request);
				
		// Check that a task is chosen
		if ((menuForm.getTask() == null) || 
			(menuForm.getTask().equals("")))
		{
			errors.add("menuSetId", new ActionError("hospitality.menuMaintenance.noSelection"));
		}
		// Check if edit is chosen and load the selected menu set if it is valid
		else if ("edit".equals(menuForm.getTask()))
		{
			if (!Utils.isValidMenuSet(menuForm.getMenuSetId()))
			{
				errors.add("menuSetId", new ActionError("hospitality.menuMaintenance.invalidMenuSet"));
			}
			else
			{
				// Only the edit task loads data; any other non-empty task leaves the bean empty
				// apart from its location.
				Utils.loadMenuSet(menuSet, menuForm.getMenuSetId());
			}
		}
		
		// Set the location of menuSet
		menuSet.setLocation(location);
		// The bean is stored even when errors were added, so a failed edit still leaves a bean
		// holding only its location.
		SessionObject.store("HOSPITALITY_MENU_SET", menuSet, request);
		
		return errors;
	}

	protected boolean checkStart(ActionMapping mapping, 
					   			 WizardView wizardForm, 
					   			 HttpServletRequest request,
					      		 HttpServletResponse response) 
		throws Exception
	{	
		// Check if location is previously selected
		ILocation locationDto = (com.cytelin.v21.star.domain.location.ILocation) 
		SessionObject.retrieve("LOCATION_DTO", request);
		
		// Returning true makes WizardCtrl.process take the start forward instead of running any
		// command.
		if (locationDto == null)
		{
			return true;
		}
		
		return false;
	}
}
