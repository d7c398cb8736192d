package com.cytelin.v21.star.maintenance.application.hospitalitymenu;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.hospitalitymenu.wizard.WizardView;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller to edit the selected hospitality menu 
 */
public class EditLayoutCtrl extends BaseHospitalityCtrl
{

  protected void prepareView(ActionMapping mapping, WizardView wizardForm, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    MenuSetBean menuSet = (MenuSetBean)BaseCtrl.retrieve("HOSPITALITY_MENU_SET", request);
    MenuButtonGridBean buttonGrid = (MenuButtonGridBean)BaseCtrl.retrieve("HOSPITALITY_MENU_BUTTON_GRID", request);

    // Set the request attributes for the JSP to the menu set
    request.setAttribute("menuSet", menuSet);
    request.setAttribute("buttonGrid", buttonGrid);
  }

  /**
   * Button commands are handled in place and return no forward. Their errors are saved to the
   * request first.
   */
  protected ActionForward processCommand(String command, ActionMapping mapping, WizardView form, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    ActionErrors errors = null;

    // Handle the button commands without forwarding
    if ("editButton".equals(command))
    {
      errors = onEditButton(mapping, form, request, response);
      saveErrors(request, errors);
      return null;
    }
    else if ("disableButton".equals(command))
    {
      errors = onUpdateButton(mapping, form, request, response, true);
      saveErrors(request, errors);
      return null;
    }
    else if ("updateButton".equals(command))
    {
      errors = onUpdateButton(mapping, form, request, response, false);
      saveErrors(request, errors);
      return null;
    }

    // Hand over to the super class
    return super.processCommand(command, mapping, form, request, response);
  }

  private ActionErrors onEditButton(ActionMapping mapping, WizardView form, HttpServletRequest request, HttpServletResponse response)
      throws Exception
  {
    MenuButtonGridBean buttonGrid = (MenuButtonGridBean)BaseCtrl.retrieve("HOSPITALITY_MENU_BUTTON_GRID", request);
    MenuLayoutView layoutForm = (MenuLayoutView)form;
    ActionErrors errors = getErrors(request);

    Utils.populateLayoutForm(layoutForm, buttonGrid);

    return errors;
  }

  /**
   * selectedButtonIndex is one-based, and 0 means no button is selected. An index of 3 edits grid
   * button 2. With no selection, nothing changes and the current errors are returned.
   */
  private ActionErrors onUpdateButton(ActionMapping mapping, WizardView form, HttpServletRequest request, HttpServletResponse response, boolean disable)
      throws Exception
  {
    MenuButtonGridBean buttonGrid = (MenuButtonGridBean)BaseCtrl.retrieve("HOSPITALITY_MENU_BUTTON_GRID", request);
    MenuLayoutView layoutForm = (MenuLayoutView)form;
    ActionErrors errors = getErrors(request);

    // Only bother with this if we've selected a button
    if (layoutForm.getSelectedButtonIndex() > 0)
    {
      MenuButtonBean button = buttonGrid.getButton(layoutForm.getSelectedButtonIndex() - 1);

      if (disable)
      {
        // Clear required form fields
        layoutForm.setLabel(null);
        // Disabling clears the form label, so the button below receives a null label.
        button.setDisabled(true);
      }
      else if (layoutForm.getLabel() != null && layoutForm.getLabel().length() > 0)
      {
        // Only a non-empty label re-enables the button. Carriage returns (char 13) are stripped,
        // so "A\r\nB" is stored as "A\nB". A null or empty label leaves the disabled flag as it
        // was.
        StringBuffer helper = new StringBuffer(layoutForm.getLabel());
        int index = -1;
        // Remove all ASCII characters with value 13 (carriage returns) from the label string
        while ((index = helper.toString().indexOf(13)) != -1)
        {
          helper = helper.deleteCharAt(index);
        }
        
        layoutForm.setLabel(helper.toString());
        button.setDisabled(false);
      }

      // Copy the form values to the button
      button.setLabel(layoutForm.getLabel());
      button.setArticleNumber(layoutForm.getArticleNumber());

      // If the color has been changed then it is also necessary to set
      // the imagedescription which is used to contain the name of
      // the gif that is used to display the button. If this has not been
      // changed then it is OK to use the value in the layout form to set
      // this field.
      if (!button.getColor().equals(layoutForm.getColor()))
      {
        // The button's colour must not be null here. A new colour "red" gives the image name
        // "button_red.gif".
        button.setImageDescription("button_" + layoutForm.getColor() + ".gif");
      }
      else
      {
        button.setImageDescription(layoutForm.getImageDescription());
      }

      // The colour is set only after the comparison above, which needs the old value.
      button.setColor(layoutForm.getColor());
      
      // The choice "other" means the action text comes from the free-text field instead of the
      // selection.
      if (layoutForm.getItemAction() != null && layoutForm.getItemAction().equals("other"))
      {
        button.setItemAction(layoutForm.getItemActionOther());
      }
      else
      {
        button.setItemAction(layoutForm.getItemAction());
      }

    }

    return errors;
  }

  /**
   * The grid is stored by DefineMenuSetCtrl.onEditLayout. Without it the wizard must restart.
   */
  protected boolean checkStart(ActionMapping mapping, WizardView wizardForm, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    // Retreive the menu button grid from the session
    MenuButtonGridBean buttonGrid = (MenuButtonGridBean)BaseCtrl.retrieve("HOSPITALITY_MENU_BUTTON_GRID", request);

    // Can't do it without the menu button grid
    return buttonGrid == null;
  }

  /**
   * Pending form edits are applied to the grid before it is saved. The session entry is then
   * cleared, so a new grid has to be stored before this page can start again.
   */
  protected ActionErrors onFinish(ActionMapping mapping, WizardView form, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
    // Save important local vars
    MenuButtonGridBean buttonGrid = (MenuButtonGridBean)BaseCtrl.retrieve("HOSPITALITY_MENU_BUTTON_GRID", request);

    // Update the menu button grid bean from the form values
    ActionErrors errors = onUpdateButton(mapping, form, request, response, false);

    // Save the menu button grid
    Utils.updateMenuButtonGrid(buttonGrid, getUserContainer(request).getOrgUnit().getPrimaryKey());

    // Remove the menu button grid object from the session 
    BaseCtrl.store("HOSPITALITY_MENU_BUTTON_GRID", null, request);

    return errors;
  }

  /**
   * The grid is dropped from the session without being saved.
   */
  protected ActionErrors onCancel(ActionMapping mapping, WizardView form, HttpServletRequest request, HttpServletResponse response)
      throws Exception
  {
    // Remove the menu button grid object from the session 
    BaseCtrl.store("HOSPITALITY_MENU_BUTTON_GRID", null, request);

    // Let the superclass do the rest of the work
    return super.onCancel(mapping, form, request, response);
  }
}
