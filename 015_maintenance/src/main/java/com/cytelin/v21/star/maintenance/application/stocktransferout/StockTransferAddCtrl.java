/*
 * Checks the destination org unit in order: blank, same as the sending store, not found, then the
 * wrong type. Any failure returns to the input page. Request flags then record popups the user has
 * already seen. Save and delete are routed to their forwards or to a popup. If neither button was
 * pressed, the flow falls through to Success.
 */
package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StockTransferHelper;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
* Class Description: Validates the destination org unit of a stock transfer out
* and routes the save and delete requests, showing confirmation popups where needed.
*/

public class StockTransferAddCtrl extends BaseCtrl
{

  protected ActionForward process(ActionMapping actionMapping, ActionForm actionForm,HttpServletRequest request,HttpServletResponse response) throws Throwable
  {
  	    
    StockTransferOutView view = (StockTransferOutView)actionForm;
    ActionErrors errors = new ActionErrors();

    MessageResources messageResources = getResources(request);
    // Only the exact value "true" counts as shown. An absent flag or any other value means the
    // popup has not been shown.
    String deleteMessage = request.getParameter("deleteMessageShown");
    String printPickListMessage = request.getParameter("printPickListMessageShown");
    String print = request.getParameter("print");
    boolean deleteMessageShown = false;
    boolean printPickListMessageShown = false;
      		
    // The popup fields are reset on every request so that an earlier popup does not reappear.
    view.setPopup("");
  	view.setPopupMessage("");  		
  		
  	if (GenericValidator.isBlankOrNull(view.getOrgUnit()))
  	{
	    errors.add("orgUnit", new ActionError("errors.organisationalUnitRequired")); 	
  	}
  	else if (view.getOrgUnit().trim().equals(view.getStoreBE().getCode()))
  	{
      errors.add("orgUnit", new ActionError("errors.stockTransfer.orgUnitSaveAsSending"));
    }
  	else
  	{
      IOrganisationalUnitService orgUnitService = OrganisationalUnitServiceHome.create();
      OrganisationalUnitDTO orgUnitDTO = orgUnitService.findByCode(view.getOrgUnit().trim());
        
      if (orgUnitDTO == null)
      {
        errors.add("orgUnit", new ActionError("errors.organisationalUnitNotFound"));
      }
      else
      {    
        // The type constant is compared as a string to "2" and "4". Any other type is rejected.
        if ((!orgUnitDTO.getTypeConstant().equals(String.valueOf(2)) &&
            (!orgUnitDTO.getTypeConstant().equals(String.valueOf(4)))))
        {
          errors.add("orgUnit", new ActionError("errors.stockTransfer.orgUnitSelection"));
        }
        else
        {
          view.setDestinationStoreCode(orgUnitDTO.getCode());
          view.setDestinationStoreName(orgUnitDTO.getName());
        }
      }
    }

    // On any validation error, the errors are saved and the input page is shown. No popup or
    // routing happens.
    if (!errors.isEmpty())
    {
      saveErrors(request, errors);
      return actionMapping.getInputForward();
    } 
    
    if (deleteMessage != null && deleteMessage.equals("true")) 	   			 
    {
      deleteMessageShown = true;
    }    
    
    if (printPickListMessage != null && printPickListMessage.equals("true")) 	   			 
    {
      printPickListMessageShown = true;
      // The print choice is only honoured when the pick list flag is also "true".
      if (print != null && print.equals("true"))
      {
      	view.setPrint(true);
      }
    }
    
    if (view.isSavePressed())
    {
      // A null or empty list shows the noLinesMessage popup instead of saving.
      if (view.getList() != null && view.getList().size() != 0)
      {
        //Only show the printPickList popup for an in-progress STO that is about to be saved
        if (view.getStatus().equals(StockTransferHelper.valcInProgress) && !printPickListMessageShown)
        {
			    view.setPrint(false);
			    view.setPopup("printPickList");
			    view.setPopupMessage(messageResources.getMessage("stockTransferOut.messages.printPickList"));      	      
      	  return this.findForward(actionMapping, "Popup");
        }
        return this.findForward(actionMapping, "Save");
      }
      else
      {
        view.setPopup("noLinesMessage");
	      view.setPopupMessage(messageResources.getMessage("errors.stockTransfer.noLinesMessage"));      	
		    return this.findForward(actionMapping, "Popup");
      }
    }
    else if (view.isDeletePressed())
    {  
      // Either the view's cancel message or the request flag is enough to skip the delete
      // confirmation.
      if (view.isCancelMessage() || deleteMessageShown)
      {
        return this.findForward(actionMapping, "Delete");
      }
      else
      {
        view.setPopup("delete");
      	view.setPopupMessage(messageResources.getMessage("stockTransferOut.messages.cancelMessage"));      	
		    return this.findForward(actionMapping, "Popup");
      }
    }
    // Reached when neither save nor delete was pressed, after validation has passed.
    return this.findForward(actionMapping, "Success");
  }//End Process
  
}
