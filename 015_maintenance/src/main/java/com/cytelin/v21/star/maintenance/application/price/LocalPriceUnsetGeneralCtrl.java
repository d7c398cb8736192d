/*
 * Checks that the local price in the session belongs to a product whose price constant allows
 * confirmation, then routes the request by the pressed button. The DTO is read from the session
 * and copied into the view. When the check fails, the view fields are copied back into the DTO and
 * the input page is shown again with the error. Only after the check passes do save, next,
 * previous, cancel or a tab press choose the forward, and save only forwards to "Save" without
 * storing anything here.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.LocalPriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
* Manages create and edit Local Price for editing general field data.
*/
public class LocalPriceUnsetGeneralCtrl extends LocalPriceUnsetCtrl
{
	@Override
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
		HttpServletResponse response) throws Throwable
	{
		ActionErrors errors = new ActionErrors();
		LocalPriceView view = (LocalPriceView)form;
		
		// Get session information
		IUserContainer user = getUserContainer(request);
		LogonDTO logonDetails = user.getLogonDetails();
		IOrganisationalUnitService orgUnit = OrganisationalUnitServiceHome.create();
		OrganisationalUnitDTO orgUnitDTO = orgUnit.findByPrimaryKey(logonDetails.getCurrentOrgUnit()).getOrgUnit();
	 	PrimaryKey orgUnitID = orgUnitDTO.getPrimaryKey();
        PrimaryKey companyID = null;
		if (user.getCompanyOrgUnit() != null)
		{
        	companyID = user.getCompanyOrgUnit().getPrimaryKey();		
		}
	
		// This is null when no local price has been loaded in this session. No product is then
		// looked up, and the check below fails with cannotPriceConfirm.
		LocalPriceDTO localPriceDTO = (LocalPriceDTO)
			SessionObject.retrieve("LOCAL_PRICE_DTO", request);
		DeprecatedProductDTO productDTO = null;

		if (localPriceDTO != null)
		{
			productDTO = ProductServiceHome.create().findByPrimaryKey
				(localPriceDTO.getProductKey());
			LocalPriceRoutines.storeDTOInView(localPriceDTO, view);
		}
      
		// Validate for price confirmation
		if (productDTO == null
			|| (productDTO.getProductPriceConstant() != 1 && productDTO.getProductPriceConstant() != 2))
		{
			// Price constants 1 and 2 are the only values accepted. A missing product, or any
			// other value such as 0 or 3, is rejected with cannotPriceConfirm.
			error(errors, "priceConstant", "errors.cannotPriceConfirm");
			if (localPriceDTO != null)
			{
				LocalPriceRoutines.storeViewInDTOGeneral(localPriceDTO, view);
			}
		}
		else if (productDTO.getProductPriceConstant() != 2)
		{
			// This branch is reached only for constant 1, which gets its own priceConfirmUnset
			// error. localPriceDTO cannot be null here, because productDTO was found through its
			// product key.
			error(errors, "priceConstant", "errors.priceConfirmUnset");
			LocalPriceRoutines.storeViewInDTOGeneral(localPriceDTO, view);
		}
      
		if (!errors.isEmpty())
		{
			saveErrors(request, errors);
			return mapping.getInputForward();
		}

		if (view.isSavePressed()) 
		{
			if (log.isDebugEnabled())
			{
				log.debug("LocalPriceUnsetGeneralCtrl.execute save localPriceDTO");
			}
			return findForward(mapping, "Save");
		}
		else if (view.isNextPressed()) 
		{
			return findForward(mapping, "Next");          
		}
		else if (view.isPrevPressed()) 
		{
			return findForward(mapping, "Previous");          
		}
		else if (view.isCancelPressed()) 
		{
			return findForward(mapping, "Cancel");
		}
		else
		{      
			return forwardFromTabBar(mapping, request);
		}
	}
}
