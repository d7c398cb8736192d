/*
 * Handles submission of the supplier contact details page. It first checks that the person name is
 * either complete or wholly blank, and returns to the input page with an error otherwise. It then
 * copies the form through SupplierRoutines and stores the supplier, address row, person and link
 * entries back in the session. The forward comes from the first match in a fixed order: Save,
 * Delete, delete mode, Next, Previous, a tab-bar target, and Save as the default.
 */
package com.cytelin.v21.star.maintenance.application.supplier;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SupplierContactDetailsCtrl extends BaseCtrl
{

	public ActionForward process(
			ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Throwable {
		
		SupplierView 		view =  (SupplierView) form;
		// These session entries, which the add controller creates in part, are read here only so
		// they can be stored again after the view is copied.
		SupplierDTO 		supplierDTO =  (SupplierDTO)SessionObject.retrieve("SUPPLIER_DTO", request);
		AddressDTO			addressDTO =  (AddressDTO)SessionObject.retrieve("ADDRESS_ROW", request);
		PersonData			personData =  (PersonData)SessionObject.retrieve("PERSON_DATA", request);
		SuppOrguLinkDTO 	suppOrguLinkDTO =  (SuppOrguLinkDTO)SessionObject.retrieve("SUPP_ORGU_LINK_DTO", request);
		
	      ActionErrors errors = new ActionErrors();

	      // replace missing names with empty strings
	      if(view.getSurname()==null)
	      {
	    	  view.setSurname("");
	      }
	      
	      if(view.getFirstName()==null)
	      {
	      	view.setFirstName("");
	      }
	      
	      // checks that person details are filled in before trying to create a person tree node
	      if ((!view.getSurname().equals("") && view.getFirstName().equals(""))||(!view.getFirstName().equals("") && view.getSurname().equals("")))
	      {
	        error(errors, "surname", "errors.missingPersonDetails");
	      }	

	      // When there is an error, nothing is copied or stored, and the user goes back to the
	      // input page with the messages.
	      if (!errors.isEmpty())
	      {
	        saveErrors(request, errors);
	        return mapping.getInputForward();
	      }
	      
	      // The view is copied before the four entries read at the start are stored back under the
	      // same keys.
	      SupplierRoutines.storeViewInContactDetailsDTO(view, request);
	      
	      // Storing DTOs in Session
	      SessionObject.store("SUPPLIER_DTO", supplierDTO, request);
	      SessionObject.store("ADDRESS_ROW", addressDTO, request);
	      SessionObject.store("PERSON_DATA", personData, request);
	      SessionObject.store("SUPP_ORGU_LINK_DTO", suppOrguLinkDTO, request);
	      
	      // Button flags are checked in order, so if both Save and Delete were set, Save wins.
	      if(view.isSavePressed())
		    {
		      return findForward(mapping, "Save");
	    }
	    
	    if(view.isDeletePressed())
	    {
	      return findForward(mapping, "Delete");
	    }
	    
	    if(view.isDelete())
	    {
	      // delete mode forwards to Save
	      return findForward(mapping, "Save");
	    }
	    
	    if(view.isNextPressed())
	    {
	      return findForward(mapping, "Next");
	    }
	    
	    if(view.isPrevPressed())
	    {
	      return findForward(mapping, "Previous");
	    }
	    // The forward parameter is checked only when no button flag and no delete mode applied.
	    String tabForward = request.getParameter("forward");
	    if(tabForward != null)
	    {
	      //user is trying to navigate to the next/prev screen via the tab bar
	      return forwardFromTabBar(mapping, request);
	    }
	    
	    // With no button and no tab target, the page still goes to Save.
	    return findForward(mapping, "Save");
	  

		
	}
	
	  /**
	   * @see com.cytelin.v21.star.framework.application.BaseCtrl#expectForwardFromTabBar()
	   */
	  public boolean expectForwardFromTabBar()
	  {
	    //control may forward to any tile page via the tab bar
	    return true;
	  }
	  

}
