package com.cytelin.v21.star.maintenance.application.hospitalitymenu;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.hospitalitymenu.wizard.WizardView;
import com.cytelin.v21.star.maintenance.service.location.LocationServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for the Select Location wizard action
 * 
 */
public class SelectLocationCtrl extends BaseHospitalityCtrl
{

  protected void prepareView(ActionMapping mapping, WizardView form, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    // Save a couple of important vars
    MenuSetView menuForm = (MenuSetView)form;

    // Locations of type 33001 for the current store are fetched only while the list is empty. A
    // null list is never filled.
    if (menuForm.getLocations() != null && menuForm.getLocations().size() == 0)
    {
      // Populate the drop down box
      menuForm.setLocations(LocationServiceHome.create().fetchByType(StrutsActionHelper.getStore(request), 33001).getRecords());
            
      // Set an initial value to blank
      menuForm.setLocation("");
    }

    // A location already chosen earlier in the session replaces the blank initial value, so
    // returning to this page keeps that choice.
    ILocation locationDto = (ILocation)SessionObject.retrieve("LOCATION_DTO",request);
    if ( locationDto != null )
    {
      menuForm.setLocation(locationDto.getPrimaryKey().toString());
    }
    
  }



  protected ActionErrors onNext(ActionMapping mapping, WizardView form, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    // Save a couple of important vars
    MenuSetView menuForm = (MenuSetView)form;
    // A fresh error list is used, so only the location check is reported from here.
    ActionErrors errors = new ActionErrors();
    
    
    
    // On success the ILocation is stored in the session. DefineMenuSetCtrl cannot start without
    // it.
    if ( !Utils.isValidLocation(menuForm.getLocation()))
    {
      errors.add("location", new ActionError("hospitality.menuMaintenance.invalidLocation"));      
    }
    else
    {
      // The location is a primary key, we need to store an ILocation to the session, so that later actions, such as Define Menu Set,
      // can have access to the ILocation
      SessionObject.store("LOCATION_DTO",Utils.getLocation(menuForm.getLocation()),request);
    }
        
    return errors;
  }

  
  
  protected ActionForward processCommand(String command, ActionMapping mapping, WizardView form, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    MenuSetView view = (MenuSetView)form;
    // The location button takes priority over any command. This page is pushed as the return point
    // before leaving for location selection.
    if (view.isLocationButtonPressed())
    {
      // Remember this page as the return point
      pushReturn("hospitalityMenuSelectLocation", request);
      // Go to the location selection forward
      return findForward(mapping, "selectLocation");
    }
    
    return super.processCommand(command, mapping, form, request, response);
  }
  
  


  protected boolean checkStart(ActionMapping mapping, WizardView wizardForm, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    // This page is always needed, so never restart
    return false;
  }
}
