package com.cytelin.v21.star.maintenance.application.supplier;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.address.AddressDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Main supplier tab. It validates the view, copies it into the session DTO and routes by the
 * button pressed or the tab chosen.
 */
public class SupplierCtrl extends BaseCtrl {

	//__________________________________________________________________________
	public ActionForward process   (ActionMapping mapping, ActionForm form,
                                	HttpServletRequest request, HttpServletResponse response)
		throws Throwable {

		SupplierView   view = (SupplierView) form;
		SupplierDTO    data;
		AddressDTO supplierAddressDTO;
		ActionErrors errors = new ActionErrors();
		SuppOrguLinkDTO suppOrguLinkDTO;
		data 		= (SupplierDTO) SessionObject.retrieve("SUPPLIER_DTO", request);
		supplierAddressDTO 	= (AddressDTO) SessionObject.retrieve("SUPPLIER_ADDRESS_DTO", request);
		suppOrguLinkDTO = (SuppOrguLinkDTO) SessionObject.retrieve("SUPP_ORGU_LINK_DTO", request);
		getUserContainer(request).getLogonDetails().getCurrentOrgUnit();

		// check if we need to validate the data in the view, or just move it across
		
		if (! view.isDisabled()){
		
			// validate the data on the screen
			
			if (view.getParentSupplier() != null && view.getParentSupplier().trim().length() > 0){

				
				// An unknown parent code is reported as a field error. A match sets parentId from
				// the found supplier's key.
				SupplierDTO parent =  SupplierServiceHome.create().fetchBySupplierCodeNoOrgu(view.getParentSupplier());
				
				if (parent == null){
					error(errors, "parentSupplier", "errors.invalidParentSupplier");	
				} 
				else {
				
					data.setParentId(new BigDecimal(parent.getPrimaryKey().toString()));	
				}	
			}
			else{
			
				// reset the parent if there is one
				
				if (data.getParentId() != null){
				
					// A blank parent field clears any parent already set.
					data.setParentId(null);	
				}	
			}
		
			// check minimum order value
		
			if (view.getMinimumOrderValue() != null && ! view.getMinimumOrderValue().equals("")){			
		
				BigDecimal minimumOrderValue = null; 
			
				try{
				
					// The value is parsed only to check its format and is not kept. For example,
					// "12.50" passes and "12,50" raises the error.
					minimumOrderValue = new BigDecimal(view.getMinimumOrderValue());			
				}
				catch (Exception e) {
									
				 	error(errors, "minimumOrderValue", "errors.invalidMinimumOrderValue");			
				}
			}
		
			// check credit limit
		
			if (view.getCreditLimit() != null && ! view.getCreditLimit().equals("")){

 			
				BigDecimal creditLimit = null; 
			
				try{
				
					// Same format check as the minimum order value. The parsed number is not kept.
					creditLimit = new BigDecimal(view.getCreditLimit());			
				}
				catch (Exception e) {
									
					error(errors, "creditLimit", "errors.invalidCreditLimit");			
				}
			}
		}
		

		// check days / day times and lead times fields. If a day (or time) is checked then 
		// a lead time entry is compulsory

		boolean leadTimeRequired = false;

		// check delivery days, if one has been checked then a lead time entry is required

		if (view.isMondayDelivery()     || view.isTuesdayDelivery()  ||
			view.isWednesdayDelivery()  || view.isThursdayDelivery() ||
			view.isFridayDelivery()     || view.isSaturdayDelivery() ||
			view.isSundayDelivery()) {

			// Any ticked delivery day makes a lead time compulsory.
			leadTimeRequired = true;
		}

		// check the transmission days, if one has been checked then a lead time is required

		if (view.isMondayTrans()     || view.isTuesdayTrans() ||
			view.isWednesdayTrans()  || view.isThursdayTrans() ||
			view.isFridayTrans()     || view.isSaturdayTrans() ||
			view.isSundayTrans()) {

			// Any ticked transmission day makes a lead time compulsory.
			leadTimeRequired = true;
		}

		// If a day has been checked and no lead time has been set, error

		if (leadTimeRequired)
		{
			// Blank covers null, empty and whitespace-only input. The errors collected earlier are
			// saved along with this one.
			if (GenericValidator.isBlankOrNull(view.getLeadTime()))
			{
				error(errors, "leadTime" , "errors.leadTimeRequired");

				saveErrors(request, errors);

				return mapping.getInputForward();
			}
		}
		
		// Any earlier validation error returns to the input page before anything is copied into
		// the DTO.
		if (! errors.isEmpty()) {
		
			saveErrors(request, errors);
			return mapping.getInputForward();

		}

		// if all is well copy the data to the dto

    	SupplierRoutines.storeViewInSupplierDTO ( view, request );

		// The objects read at the start are put back under the same keys for the following tabs
		// and the save.
		SessionObject.store("SUPPLIER_DTO", data, request);
		SessionObject.store("SUPPLIER_ADDRESS_DTO", supplierAddressDTO, request);
		SessionObject.store("SUPP_ORGU_LINK_DTO", suppOrguLinkDTO, request);
		// A delete request uses the same Save forward as a save.
		if (view.isSavePressed())
			return findForward(mapping, "Save");
		else if (view.isDelete())
				return findForward(mapping, "Save");
		else if (view.isNextPressed())
			return findForward(mapping, "Next");
		else if (view.isPrevPressed())
			return findForward(mapping, "Previous");
		else {
			// When no button was pressed, a forward parameter means a tab was clicked.
			String tabForward = request.getParameter("forward");
			if(tabForward != null)
				return forwardFromTabBar(mapping, request);
			else
				return findForward(mapping, "Success");
		}
	}

	//__________________________________________________________________________
	public boolean expectForwardFromTabBar() {

		return true;
	}

	//__________________________________________________________________________

}
