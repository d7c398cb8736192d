/*
 * Handles the product chosen in the find popup. It fills the view with that product's sku, name
 * and key, and it puts into the session the local price held for that product in the user's
 * current organisational unit. The product key arrives as the view's primary key. If that key is
 * null, nothing changes and the request simply forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.price.LocalPriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.LocalPriceDTO;
import com.cytelin.v21.star.persistence.price.LocalPriceDTOHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for managing product find popup.
 */
public class LocalPriceUnsetPopProductCtrl extends BaseCtrl 
{
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
		HttpServletResponse response) throws Throwable
	{
		LocalPriceView view = (LocalPriceView) form;
		// Get current Product
		String primaryKey = view.getPrimaryKey();
		if (log.isDebugEnabled())
		{
			log.debug("primaryKey: " + primaryKey);
		}
	
		if (primaryKey != null)
		{
			LocalPriceDTO localPriceDTO = (LocalPriceDTO) SessionObject.retrieve("LOCAL_PRICE_DTO", request);
			// If local price hasn't been retrieved yet, create an empty one.
			if (localPriceDTO == null) 
			{
				localPriceDTO = LocalPriceDTOHome.create();
			}
			// Initialise orgUnitID and companyID
			IUserContainer user = getUserContainer(request);
			LogonDTO logonDetails = user.getLogonDetails();
			IOrganisationalUnitService orgUnit = OrganisationalUnitServiceHome.create();
			OrganisationalUnitDTO orgUnitDTO = orgUnit.findByPrimaryKey(logonDetails.getCurrentOrgUnit()).getOrgUnit();
		 	PrimaryKey orgUnitID = orgUnitDTO.getPrimaryKey();
			view.setOrgUnitKey(""+orgUnitID);
	        PrimaryKey companyID = null;
			if (user.getCompanyOrgUnit() != null)
			{
	        	companyID = user.getCompanyOrgUnit().getPrimaryKey();		
			}
			
			// The view's primary key is wrapped as a SimplePrimaryKey. The service may return null
			// for an unknown key, and then the view keeps its earlier product fields.
			DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(
				new SimplePrimaryKey(primaryKey));
			if (productDTO != null)
			{      
				// Update various details
				view.setProductSku(productDTO.getProductSku());
				view.setProductName(productDTO.getProductName());
				view.setProductKey(primaryKey);
				localPriceDTO.setProductKey(new SimplePrimaryKey(primaryKey));
				String selectionString = view.getSelection();
				if (selectionString == null || selectionString.equals(""))
				{
					selectionString = "1";
				}
				// The DTO returned for this product, org unit and company replaces the one built
				// above. It is stamped with the current org unit key before it is stored.
				localPriceDTO = LocalPriceServiceHome.create().searchByProductKeyOrgUnit(orgUnitID,
					companyID, new SimplePrimaryKey(primaryKey));
				localPriceDTO.setOrgUnitKey(orgUnitID);
			}
			// This store also runs when the product lookup returned null. In that case it holds
			// the earlier session DTO, or the fresh empty one created above.
			SessionObject.store("LOCAL_PRICE_DTO", localPriceDTO, request);
		}
		return findForward(mapping, "Success");
	}
}
