/*
 * Validates and saves the product group held in the maintenance session scope. New groups are
 * checked for a duplicate code, and an EFT group code, when given, must be known. Any numeric
 * field that does not parse is blanked, and if a check failed the user goes back to the input page
 * with all errors at once. Otherwise the form is merged into the business entity, which is saved
 * with the user's store and that store's home region. The cached entity and structure tree then
 * leave the session and the form is reset for the next entry.
 */
package com.cytelin.v21.star.maintenance.application.productgroup;

import com.cytelin.v21.star.domain.product.IProductGroupBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.ProductGroupHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProdGroupMaintSaveCtrl extends BaseCtrl
{

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		ProdGroupMaintDetailView view = (ProdGroupMaintDetailView) form;
		ActionErrors errors = new ActionErrors(); 
		//retrieve product group
		IProductGroupBE be = (IProductGroupBE)SessionObject.retrieve("PRODUCT_GROUP_BE", "PRODUCT_GROUP_MAINTENANCE_SCOPE", request);
		
		// The duplicate-code lookup runs only for a new entity; editing an existing group skips
		// it. The entity must be in the session, since a null here throws before any validation.
		if ((be.isNewBE()) && (ProductGroupServiceHome.create().findByCode(view.getGroupCode()) != null))
		{
			error( errors, "groupAlreadyExists", "errors.groupAlreadyExists" );  
		}
		// Each numeric field is parsed with BigDecimal only as a test and the result is discarded.
		// Any failure, including a null or blank value, silently blanks the field instead of
		// adding an error, so "12.5" is kept but "12,5" becomes "".
		try { new BigDecimal(view.getHalo()); } catch (Exception e) { view.setHalo(""); }
		try { new BigDecimal(view.getLalo()); } catch (Exception e) { view.setLalo(""); }
		try { new BigDecimal(view.getMaxDiscPct()); } catch (Exception e) { view.setMaxDiscPct(""); }
		try { new BigDecimal(view.getMaxDiscVal()); } catch (Exception e) { view.setMaxDiscVal(""); }
		try { new BigDecimal(view.getStockCountTol()); } catch (Exception e) { view.setStockCountTol(""); }
		try { new BigDecimal(view.getExpectedMargin()); } catch (Exception e) { view.setExpectedMargin(""); }
		try { new BigDecimal(view.getMarginTolerance()); } catch (Exception e) { view.setMarginTolerance(""); }
		try { new BigDecimal(view.getNotionalMargin()); } catch (Exception e) { view.setNotionalMargin(""); }
		
		if (!GenericValidator.isBlankOrNull(view.getEftGroupCode())) {
			// When given, the EFT code must match a top-level group in structure 21, otherwise an
			// invalidEFTGroup error is added. A blank or null code skips the check.
			if (ProductGroupServiceHome.create().fetchTopLevelByStructureCode(21, view.getEftGroupCode()) == null) {
				error( errors, "invalidEFTGroup", "errors.invalidEFTGroup");
			}
		}
		
		// Errors are only collected up to here, so a duplicate code and a bad EFT code are
		// reported together. Numeric fields blanked above come back empty on the input page.
		if (!errors.isEmpty())
		{
			saveErrors(request, errors);
			return mapping.getInputForward();
		}

		//fetch home orgu and geog
		OrganisationalUnitDTO userStore = StrutsActionHelper.getStoreOrgu(request);
		GeogRegionDTO homeGeog = OrganisationalUnitServiceHome.create().getHomeGeogRegion(userStore);		
		
		//prepare business entity for persistance
		be = ProductGroupHelper.maintainBE(view, be, userStore);
		// The entity returned by maintainBE, not the one fetched from the session, is the one
		// saved.
		ProductGroupServiceHome.create().saveBE(be, userStore, homeGeog);
		
		// Both session entries are removed only after saveBE returns, so a save that throws leaves
		// them in place for a retry.
		SessionObject.remove("PRODUCT_GROUP_STRUCTURE_TREE", "PRODUCT_GROUP_MAINTENANCE_SCOPE", request);
		
		SessionObject.remove("PRODUCT_GROUP_BE", "PRODUCT_GROUP_MAINTENANCE_SCOPE", request);
		// clear form
		view.fullReset(mapping, request);
		
		// Runs after fullReset so the helper works on the reset form.
		ProductGroupHelper.initialise(view, request);

		return findForward(mapping, "Success");
	}

}
