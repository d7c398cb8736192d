package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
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
 * Used to support extra functionality for the tabbed view, including the
 * management of the local price (which is stored in the session storage).
 *
 * <P>This Ctrl is used for displaying the details of the LocalPrice.
 */
public class LocalPriceUnsetDisplayCtrl extends BaseCtrl
{
	/**
	 * Fills the view from the session local price, refreshes the product details when a product is
	 * set, and always stores the DTO back in the session.
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
		HttpServletResponse response) throws Throwable
	{
		// Initialise orgUnitID and companyID
		IUserContainer user = getUserContainer(request);
		LogonDTO logonDetails = user.getLogonDetails();
		OrganisationalUnitDTO orgUnitDTO = null;
		PrimaryKey orgUnitID = null;
		PrimaryKey companyID = null;
		if (user != null)
		{
			IOrganisationalUnitService orgUnit = OrganisationalUnitServiceHome.create();
         	orgUnitDTO = orgUnit.findByPrimaryKey(logonDetails.getCurrentOrgUnit()).getOrgUnit();
		 	orgUnitID = orgUnitDTO.getPrimaryKey();
			if (user.getCompanyOrgUnit() != null)
			{
        		companyID = user.getCompanyOrgUnit().getPrimaryKey();		
			}
		}
		// Get view
		LocalPriceView view = ((LocalPriceView)form);
		String primaryKey = view.getPrimaryKey();
		if (log.isDebugEnabled())
		{
			log.debug("primaryKey: " + primaryKey);
		}
		LocalPriceDTO localPriceDTO = (LocalPriceDTO)
			SessionObject.retrieve("LOCAL_PRICE_DTO", request);
		// A newly created empty DTO is not copied to the view, so the form keeps the values it
		// already holds.
		if (localPriceDTO == null)
		{
			// If local price hasn't been retrieved yet, create an empty one.
			localPriceDTO = LocalPriceDTOHome.create();
		}
		else
		{
			LocalPriceUnsetRoutines.storeDTOInView(localPriceDTO, view);
		}


		// If a product is set, refresh its details in the view
		if (localPriceDTO.getProductKey()!=null)
		{
			// The product is looked up by the key already on the DTO, and the key written back
			// below comes from the product found.
			DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(localPriceDTO.getProductKey());
			// could return null
			if (productDTO != null)
			{
				// Update local price details
				view.setProductSku(productDTO.getProductSku());
				view.setProductName(productDTO.getProductName());
				// Joining with an empty string turns the numeric value into its string form for
				// the text field.
				view.setPriceConstant(""+localPriceDTO.getPriceConstant());
				view.setSellingUnitCode(localPriceDTO.getSellingUnitCode());
				view.setPrice(""+localPriceDTO.getPrice());
				view.setProductKey(productDTO.getPrimaryKey().toString());
				// The checkbox field takes "on" or "off" rather than a boolean.
				view.setPrePriced(localPriceDTO.getPrePriced()?"on":"off");
				// set the new productKey
				localPriceDTO.setProductKey(productDTO.getPrimaryKey());
				// Retrieve information needed to populate sell code table
				RecordBlock records = SellingCodeServiceHome.create().searchByCode(productDTO.getPrimaryKey(),
					"", 1, 1, -1);
				// The sell code list is replaced only when the product is found. Otherwise the
				// view keeps its earlier list.
				view.setList(records.getRecords());
			}
		}
		// Stored on every pass, so a freshly created DTO becomes the session's DTO for later
		// pages.
		SessionObject.store("LOCAL_PRICE_DTO", localPriceDTO, request);
		return findForward(mapping, "Success");
	}
}
