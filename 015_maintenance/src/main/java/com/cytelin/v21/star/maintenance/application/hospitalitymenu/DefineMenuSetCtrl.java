package com.cytelin.v21.star.maintenance.application.hospitalitymenu;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.hospitalitymenu.wizard.WizardView;

import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Controller for the Define Menu Set wizard action
 * 
 */
public class DefineMenuSetCtrl extends BaseHospitalityCtrl
{

  /**
   * Fills the form from the session menu set. A set with no menus gets four defaults, and the set
   * and its location are exposed to the JSP.
   */
  protected void prepareView(ActionMapping mapping, WizardView form, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    // Save important objects to local vars
    MenuSetView menuForm = (MenuSetView)form;
    // The menu list is replaced first, so menus from an earlier pass over this form are not
    // carried into the populated list.
    menuForm.setMenus(new Vector());
    MessageResources msg = getResources(request);

    // Retreive the menu set from the session
    MenuSetBean menuSet = (MenuSetBean)SessionObject.retrieve("HOSPITALITY_MENU_SET", request);

    // Set the values from the Menu Set Bean to the form
    Utils.populateMenuSetForm(menuForm, menuSet);

    // If we already have menus for this set, then use them, otherwise create default menus
    if (menuForm.getMenus().size() == 0)
    {
      // Each default menu has no id, a title from the message resources, and one of the colours
      // red, green, blue and yellow.
      menuForm.getMenus().add(new MenuBean(null, msg.getMessage("hospitality.menuMaintenance.newMenu1"), "red"));
      menuForm.getMenus().add(new MenuBean(null, msg.getMessage("hospitality.menuMaintenance.newMenu2"), "green"));
      menuForm.getMenus().add(new MenuBean(null, msg.getMessage("hospitality.menuMaintenance.newMenu3"), "blue"));
      menuForm.getMenus().add(new MenuBean(null, msg.getMessage("hospitality.menuMaintenance.newMenu4"), "yellow"));
    }

    // Set the request attributes for the JSP to the menu object
    request.setAttribute("menuSet", menuSet);
    // This is the location that SelectLocationCtrl.onNext stored. checkStart will not let this
    // page start without it.
    ILocation location = (ILocation)SessionObject.retrieve("LOCATION_DTO",request);
    request.setAttribute("location",location);
  }

  protected ActionForward processCommand(String command, ActionMapping mapping, WizardView form, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    // Handle the edit layout request
    if ("editLayout".equals(command))
    {
      // The editLayout forward is taken whether or not errors came back. Any errors are saved to
      // the request for the next page.
      ActionErrors errors = onEditLayout(mapping, form, request, response);

      // Go to the edit layout forward and process any errors
      ActionForward forward = findForward(mapping, "editLayout");
      saveErrors(request, errors);
      return forward;
    }

    // Hand over to the super class
    return super.processCommand(command, mapping, form, request, response);
  }

  /**
   * Runs the finish handling first, then stores the grid of the selected menu in the session.
   * EditLayoutCtrl refuses to start without that grid.
   */
  protected ActionErrors onEditLayout(ActionMapping mapping, WizardView form, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    MenuSetView menuForm = (MenuSetView)form;
    ActionErrors errors = getErrors(request);

    // The errors returned are those from the finish handling. The value read on the line above is
    // replaced.
    errors = onFinish(mapping, form, request, response);

    MenuSetBean menuSet = (MenuSetBean)SessionObject.retrieve("HOSPITALITY_MENU_SET", request);
    MenuButtonGridBean buttonGrid = Utils.getButtonGridForMenu(menuSet, menuForm.getSelectedMenuIndex());
    SessionObject.store("HOSPITALITY_MENU_BUTTON_GRID", buttonGrid, request);

    return errors;
  }

  /**
   * The entered name and menus are copied into the session bean before validation, so the bean
   * keeps them even when errors are returned.
   */
  protected ActionErrors onNext(ActionMapping mapping, WizardView form, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    // Save a couple of important vars
    MenuSetView menuForm = (MenuSetView)form;
    ActionErrors errors = getErrors(request);

    // Retreive the menu set from the session
    MenuSetBean menuSet = (MenuSetBean)SessionObject.retrieve("HOSPITALITY_MENU_SET", request);

    // Set the menu set data from the form
    menuSet.setName(menuForm.getMenuSetName());
    menuSet.setMenus(menuForm.getMenus());

    // Validate menu set name and titles
    if (menuSet.getName() == null || "".equals(menuSet.getName()))
    {
      errors.add("menuSetName", new ActionError("hospitality.menuMaintenance.invalidMenuSetName"));
    }
    else
    {
      int counter = 0;
      for (Iterator iterator = menuSet.getMenus().iterator(); iterator.hasNext();)
      {
        // If the title for this menu is not defined, then return an error
        MenuBean menu = (MenuBean)iterator.next();
        if (menu.getTitle() == null || "".equals(menu.getTitle()))
        {
          // Only the first untitled menu is reported. The key uses its list position, so the third
          // menu gives "menu[2].title".
          errors.add("menu[" + counter + "].title", new ActionError("hospitality.menuMaintenance.invalidMenuTitle"));
          return errors;
        }
        counter++;
      }
    }

    return errors;
  }

  /**
   * Both the menu set and the location stored by SelectLocationCtrl are required.
   */
  protected boolean checkStart(ActionMapping mapping, WizardView wizardForm, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    // Retreive the menu set from the session
    MenuSetBean menuSet = (MenuSetBean)SessionObject.retrieve("HOSPITALITY_MENU_SET", request);
    ILocation location = (ILocation)SessionObject.retrieve("LOCATION_DTO",request);
    // Can't do it without the menu set and the location
    return menuSet == null || location == null;
  }
}
