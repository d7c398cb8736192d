/*
 * Applies one checkbox click to the rows of the list held in the view, either to the row whose
 * productId matches the request or, when productId is blank, to every row. The type parameter
 * picks which flag changes: select, activate or reject, with select as the default and other
 * values changing nothing. Activate and reject are handled so that a click does not turn one on
 * alongside the other, and the bulk case afterwards records the all-checkbox state on the view.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CentrallyHostedChangesCheckboxCtrl extends BaseCtrl
{

  private static final String TYPE_SELECT = "select";
  private static final String TYPE_ACTIVATE = "activate";
  private static final String TYPE_REJECT = "reject";

  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
          throws Throwable
  {
    // Get information about checkbox
    CentrallyHostedChangesView view = (CentrallyHostedChangesView) form;
    String productId = request.getParameter("productId");
    // Boolean.valueOf gives true only for "true" in any case, so a missing checked or switch
    // parameter means false.
    boolean checked = Boolean.valueOf(request.getParameter("checked")).booleanValue();
    String type = request.getParameter("type");
    boolean switchValue = Boolean.valueOf(request.getParameter("switch")).booleanValue();

    if (type == null)
    {
      type = TYPE_SELECT;
    }

    // Go through list to find row
    Collection c = view.getList();
    Iterator i = c.iterator();
    CentrallyHostedChangesDisplayer row;

    boolean flagAll = GenericValidator.isBlankOrNull(productId);

    while (i.hasNext())
    {
      row = (CentrallyHostedChangesDisplayer) i.next();
      if (flagAll)
      {
        if (type.equalsIgnoreCase(TYPE_SELECT))
          row.setSelected(checked);
        if (type.equalsIgnoreCase(TYPE_ACTIVATE))
        {
          // With switch set, activate is set on every row and any reject is cleared; without it,
          // rows already marked for rejection keep their state.
          if (switchValue)
          {
            row.setActivateSelected(checked);
            if (row.isRejectSelected())
              row.setRejectSelected(false);
          }
          else if (!row.isRejectSelected())
            row.setActivateSelected(checked);
        }
        if (type.equalsIgnoreCase(TYPE_REJECT))
        {
          if (switchValue)
          {
            if (row.isActivateSelected())
              row.setActivateSelected(false);
            row.setRejectSelected(checked);
          }
          else if (!row.isActivateSelected())
            row.setRejectSelected(checked);
        }
      }
      else
      {
        if (row.getProductId().equals(productId))
        {
          if (type.equalsIgnoreCase(TYPE_SELECT))
            row.setSelected(checked);
          if (type.equalsIgnoreCase(TYPE_ACTIVATE))
          {
            row.setActivateSelected(checked);
            // Ticking activate clears reject, while unticking it leaves reject as it was.
            if (checked)
              row.setRejectSelected(!checked);
          }
          if (type.equalsIgnoreCase(TYPE_REJECT))
          {
            if (checked)
              row.setActivateSelected(!checked);
            row.setRejectSelected(checked);
          }
          // Stops at the first row with a matching productId, so later rows with the same id are
          // not changed.
          break;
        }
      }
    }

    if (flagAll)
    {
      view.setAllCheckbox(checked);
    }

    return mapping.getInputForward();
  }
}
