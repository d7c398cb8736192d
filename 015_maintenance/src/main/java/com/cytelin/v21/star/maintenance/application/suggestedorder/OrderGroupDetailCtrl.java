package com.cytelin.v21.star.maintenance.application.suggestedorder;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupStructureLinkService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTOHome;
import com.cytelin.v21.star.persistence.product.SboPstrParamDTO;
import com.cytelin.v21.star.persistence.product.SboPstrParamDTOHome;

import java.util.Collection;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * When coming into this screen, we need the Order Group and the Order Group
 * Params to be available in the view so as the jsp can be rendered. An
 * existing order group is loaded by its primary key, otherwise a new one is
 * created with default values.
 * 
 */

public class OrderGroupDetailCtrl extends BaseCtrl {

	public ActionForward process(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest request,
			HttpServletResponse httpServletResponse) throws Throwable {

		OrderGroupView view = (OrderGroupView) actionForm;
		IOrganisationalUnitBE orgu = StrutsActionHelper.getStore(request);
		
		// We have the primary key for the chosen order group from the find
		// screen.
		String primaryKey = request.getParameter("primaryKey");

		// when validation happens user choices are retained in the view. need
		// to reset incase user goes next, previous, next, previous whilst
		// never saving a record.
		view.reset();

		// The drop-down lists are rebuilt after reset on every entry, for new and existing groups
		// alike.
		initialiseDropDownLists(view, orgu);

		// Initialise the order group data from the datastore
		ProductGroupStructureDTO orderGroup = null;
		SboPstrParamDTO orderGroupParams = null;
		Collection attachedGroups = null;
		// A blank or null primaryKey means a new group is being created.
		if (!GenericValidator.isBlankOrNull(primaryKey)) {

			SimplePrimaryKey pk = new SimplePrimaryKey(primaryKey);
			// We are viewing or amending an existing group
			orderGroup = ProductGroupStructureServiceHome.create()
					.findByPrimaryKey(pk);

			// Find sbo params
			orderGroupParams = ProductGroupStructureServiceHome.create()
					.fetchOrderGroupParams(pk);

			// Attached groups are fetched by the group's name, not its key, using the arguments 1
			// and -1, which OrderGroupFindCtrl also passes to its search.
			IProductGroupStructureLinkService linkService = ProductGroupStructureLinkServiceHome
					.create();
			attachedGroups = linkService.fetchOrderGroupStructure(
					orderGroup.getName(),
					1,
					-1).getRecords();
		} else {
			// For a new group attachedGroups stays null and is passed to initialise as null.
			orderGroup = ProductGroupStructureDTOHome.create();
			orderGroupParams = SboPstrParamDTOHome.create();

			// A new group is valid from today until Dates.infinity(), belongs to the store's
			// company rather than to the store itself, and starts live. Its type 18 must match the
			// type used by the uniqueness check and by the find search.
			orderGroup.setFromDate(new DateOnly(new Date()));
			orderGroup.setToDate(new DateOnly(Dates.infinity()));
			orderGroup.setOrgUnit(orgu.getCompany().getPrimaryKey());
			orderGroup.setLive(true);
			// We are doing a new order group - set the default type
			orderGroup.setConstant(18);
		}

		// Initialise the view
		view.initialise(orderGroup, orderGroupParams, attachedGroups);

		return findForward(actionMapping, "Success");
	}

	/**
	 * Both lists are fetched for the current store each time the screen is entered.
	 */
	private void initialiseDropDownLists(OrderGroupView view,
			IOrganisationalUnitBE orgu) throws Throwable {
		// Lists for the calc and bal type
		Collection allCalcTypes = ValidationCodeServiceHome.create()
				.getValidationCodesByType(796,
						orgu);
		view.setAllCalcTypes(allCalcTypes);

		Collection allBalTypes = ValidationCodeServiceHome.create()
				.getValidationCodesByType(797,
						orgu);
		view.setAllBalTypes(allBalTypes);
	}
}
