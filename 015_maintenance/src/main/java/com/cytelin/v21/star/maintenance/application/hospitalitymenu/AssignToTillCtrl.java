package com.cytelin.v21.star.maintenance.application.hospitalitymenu;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.hospitalitymenu.wizard.WizardView;
import com.cytelin.v21.star.persistence.device.DeviceDTO;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for the Assign To Till Menu Set wizard action
 * 
 */
public class AssignToTillCtrl extends BaseHospitalityCtrl
{
  /**
   * Lists the tills at the menu set's location and sets one checkbox slot per till, in the same
   * order as that list. A slot holds the till's primary key when the till is assigned to this set,
   * and null otherwise.
   */
  protected void prepareView(ActionMapping mapping, WizardView wizardForm, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    MenuSetBean menuSet = (MenuSetBean)SessionObject.retrieve("HOSPITALITY_MENU_SET", request);

    // Get all the tills for the location of the menu set
    List tills = Utils.getTillsForLocation(menuSet.getLocation().getPrimaryKey(), getUserContainer(request).getOrgUnit().getPrimaryKey());
    request.setAttribute("tills", tills);
    request.setAttribute("menuSet", menuSet);

    // Set the initial values of the checkboxes that bind to the tills
    MenuSetView form = (MenuSetView)wizardForm;
    int counter = 0;
    for (Iterator iterator = tills.iterator(); iterator.hasNext();)
    {
      DeviceDTO till = (DeviceDTO)iterator.next();
      String value = null;

      // A till counts as assigned when its soft key panel group, as a string, equals the set id. A
      // new set has no id yet, so no box starts checked.
      if (menuSet.getId() != null && till.getSoftKeyPanelGroup() != null && menuSet.getId().equals(till.getSoftKeyPanelGroup().toString()))
      {
        value = till.getPrimaryKey().toString();
      }
      form.setTill(counter++, value);
    }
  }

  /**
   * The set is saved before tills are assigned, so a new set has an id by the time the assignment
   * calls need it.
   */
  protected ActionErrors onFinish(ActionMapping mapping, WizardView wizardForm, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    MenuSetView form = (MenuSetView)wizardForm;
    ActionErrors errors = getErrors(request);
    PrimaryKey orgUnit = getUserContainer(request).getOrgUnit().getPrimaryKey();
    MenuSetBean menuSet = (MenuSetBean)SessionObject.retrieve("HOSPITALITY_MENU_SET", request);

    // If we're adding a new menu set, then add it in now
    if (menuSet.getId() == null)
    {
      errors = Utils.createMenuSet(menuSet, orgUnit);
    }
    else
    {
      // Otherwise update the existing menu set
      Utils.updateMenuSet(menuSet, getUserContainer(request).getOrgUnit().getPrimaryKey());
    }

    // Till assignments are left untouched if saving the set reported errors.
    if (!errors.isEmpty())
    {
      return errors;
    }

    // Do till assignment
    Utils.clearTillAssignmentForMenuSet(menuSet.getId(), menuSet.getLocation().getPrimaryKey(), orgUnit);
    // Existing assignments for the set at its location were cleared just above, so only checked
    // tills end up assigned. Null entries are unchecked boxes.
    for (Iterator iterator = form.getTills().iterator(); iterator.hasNext();)
    {
      String tillId = (String)iterator.next();
      if (tillId != null)
      {
        Utils.assignMenuSetToTill(menuSet.getId(), tillId);
      }
    }

    // Reset the form
    form.fullReset(mapping, request);

    // Free up the form if this is a session action
    if ("session".equals(mapping.getScope()))
    {
      // Dropping the session-scoped form means the next run of the wizard starts with a fresh
      // form.
      request.getSession().removeAttribute(mapping.getName());
    }

    return errors;
  }

  /**
   * Returning true means the wizard cannot start here. That happens when no menu set is in the
   * session.
   */
  protected boolean checkStart(ActionMapping mapping, WizardView wizardForm, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    MenuSetBean menuSet = (MenuSetBean)SessionObject.retrieve("HOSPITALITY_MENU_SET", request);

    // Can't do it without the menu set
    return menuSet == null;
  }
}
