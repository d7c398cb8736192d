package com.cytelin.v21.star.maintenance.application.quickentry.advancePromotions;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.quickentry.ProductGroupFindView;
import com.cytelin.v21.star.maintenance.application.quickentry.ProductGroupSearchCtrl;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Product group browser for advanced promotions. It walks the group tree one level at a time and
 * hands over to the product display when a code matches nothing.
 */
public class AdvProductGroupSearchCtrl extends ProductGroupSearchCtrl {

	/**
	 * Process the specified HTTP request, and create the corresponding HTTP response (or forward to another web component that will
	 * create it). Return an <code>ActionForward</code> instance describing where and how control should be forwarded.
	 * <p>
	 * Typically this will be a forward to the JSP page that displays the results of this action, as set up by the
	 * <code>struts-config.xml</code> initialization of the controller servlet.
	 * </p>
	 *
	 * @param mapping The ActionMapping used to select this instance
	 * @param form The ActionForm instance describing the current input data for this request, if any. You will need to cast this
	 *            to the appropriate subclass.
	 * @param request The HTTP request we are processing
	 * @param response The HTTP response stream we are creating
	 * @throws Throwable In case of system errors.
	 * @return ActionForward Describing where and how control should be forwarded
	 */

	@Override
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		ProductGroupFindView view = (ProductGroupFindView) form;

		// We can be looking directly for the product group code
		// rather than having to enter the search criteria for the code
		String code = request.getParameter("productGroupCode");
		String searchCriteria = request.getParameter("criteria");
		String navigation = request.getParameter("navigation");
		String parentAction = request.getParameter("parentAction");
		String showQuantity = request.getParameter("showQuantity");
		String showCaseSize = request.getParameter("showCaseSize");
		String formatConstant = request.getParameter("formatConstant");

		int formatConstantInt = 0;

		/*
		 * When searching with the one-search we may have entered a product group code into the search box If this is the case we
		 * head down the same path otherwise we need to work out if the user is navigating down the tree or searching for a
		 * specific criteria.
		 */
		if (code == null) {
			// A one-search entry arrives only as "criteria", so it is treated as a code and takes
			// the same path.
			code = searchCriteria;
		}

		debug("Product Group Search = " + searchCriteria);

		// Without a formatConstant parameter fall back to the one held by the view
		if (formatConstant == null || formatConstant.equals("")) {
			formatConstantInt = view.getFormatConstant();
		}

		try {
			formatConstantInt = Integer.parseInt(formatConstant);
		} catch (NumberFormatException nfe) {
			formatConstantInt = 0;
		}

		// Display options are stored in the session only when sent non-blank, so a request without
		// them keeps the earlier values.
		if (parentAction != null && parentAction.trim().length() > 0) {
			request.getSession().setAttribute("parentAction", parentAction);
		}

		if (showQuantity != null && showQuantity.trim().length() > 0) {
			request.getSession().setAttribute("showQuantity", showQuantity);
		}

		if (showCaseSize != null && showCaseSize.trim().length() > 0) {
			request.getSession().setAttribute("showCaseSize", showCaseSize);
		}

		// The view's format constant changes only when the parameter was sent; an unparseable
		// value is stored as 0.
		if (formatConstant != null && formatConstant.trim().length() > 0) {
			view.setFormatConstant(formatConstantInt);
		}

		// Unlike the options above, a blank supplierCode is still stored; only an absent one is
		// skipped.
		if (request.getParameter("supplierCode") != null) {
			request.getSession().setAttribute("supplierCode", request.getParameter("supplierCode"));
		}

		// "back" (any case, spaces ignored) redisplays the previous collection without calling the
		// service.
		if (navigation != null && navigation.trim().equalsIgnoreCase("back")) {

			view.setList(view.getPreviousCollection());

		} else {

			RecordBlock records = getRecordBlock(form, request, code);

			// Null means the code matched no child group, code or name; the code is stored so the
			// product display can search on it.
			if (records == null) {

				SessionObject.store("productGroupCode", "PROMOTIONS_STORE", code, request);
				SessionObject.store("ProductGroupFindView", "TEMP", view, request);
				return findForward(mapping, "Display-Products");
			}

			Collection list = OrderHelper.getProductGroupDisplayers(records, parentAction);

			view.setList(list);

			SessionObject.store("PRODUCT_GROUPS", "TEMP", list, request);
		}

		// Code and view are stored on every path that ends in "Success", so the next step can read
		// them.
		SessionObject.store("productGroupCode", "PROMOTIONS_STORE", code, request);
		SessionObject.store("ProductGroupFindView", "TEMP", view, request);

		return findForward(mapping, "Success");
	}

	/**
	 * Fetches the child product groups of the given code, falling back to a code and then a name search. Without a code the
	 * top level product groups of the company are fetched.
	 * 
	 * @return RecordBlock record block containing the product groups, or null if nothing matches
	 */

	@Override
	public RecordBlock getRecordBlock(ActionForm form, HttpServletRequest request, String productGroupCode) throws BOException, RemoteException {

		ProductGroupFindView view = (ProductGroupFindView) form;

		IProductGroupService productGroupService = ProductGroupServiceHome.create();

		RecordBlock recordBlock = null;

		String criteria = request.getParameter("criteria");

		// A non-blank criteria parameter replaces the code passed in, trimmed.
		if (criteria != null && !criteria.trim().equals("")) {
			productGroupCode = criteria.trim();
		}

		debug("Search productGroupCode = " + productGroupCode);

		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);

		PrimaryKey companyOu = (PrimaryKey) ous.get("companyOu");

		if (productGroupCode != null && !productGroupCode.trim().equals("")) {

			debug("Looking for PG = '" + productGroupCode + "'");

			// Fetch the child Product Groups of the given code
			recordBlock = productGroupService.fetchChildProductGroups(companyOu, 1, productGroupCode);

			// Drilling into a group moves one level down; the level decides which list is filled
			// below.
			view.incrementLevel();

			debug("Returned Result Size - " + (recordBlock == null ? 0 : recordBlock.getSize()));
			// If we don't get returned anything then it means that the user
			// acutally wants to do a search

			if (recordBlock == null || recordBlock.getSize() == 0) {

				// Perform a code search
				recordBlock = productGroupService.searchByCode(productGroupCode, 3, 1, -1);

				// Reset the level to 1
				view.setLevel(1);

				// If we didn't find anything on the code search
				if (recordBlock == null || recordBlock.getSize() == 0) {
					// Perform a name search
					recordBlock = productGroupService.searchByName(productGroupCode, 3, 1, -1);
				}

				// Child fetch, code search and name search all came up empty, so null tells
				// process to forward to the product display.
				if (recordBlock == null || recordBlock.getSize() == 0) {
					//We can no longer find valid records.
					//return the block back to the more general findProducts method (called in process method)
					return null;
				}
			}

			// Level 2 fills the second-level list under this code. Any other level, including 1
			// after a fallback search, fills the third-level list.
			if ( view.getLevel() == 2 ) {
				// We'll set the 2nd Level Product Groups
				view.setSecondLevel(OrderHelper.getProductGroupDisplayers(recordBlock, request.getParameter("parentAction")));
				view.setLevelOneName(productGroupCode);
			} else {
				// We'll set the 3rd Level Product Groups
				view.setThirdLevel(OrderHelper.getProductGroupDisplayers(recordBlock, request.getParameter("parentAction")));
				view.setLevelTwoName(productGroupCode);
			}
		} else {
			debug("Fetching all PG items");

			// Fetch all top level product groups in this organisation unit
			recordBlock = productGroupService.fetchTopLevelProductGroupsByConstantAndOu(companyOu, 1);
			
			// The top of the tree is always level 1.
			view.setLevel(1);
			
			view.setFirstLevel(OrderHelper.getProductGroupDisplayers(recordBlock, request.getParameter("parentAction")));
		}

		return recordBlock;

	}

	private void debug(String log) {
		if (this.log.isDebugEnabled()) {
			this.log.info(log);
		}
	}

}
