/*
 * Handles a selling code search for the advance promotions screens by trying an exact code search
 * and, unless it gives exactly one record, a partial one. Selling codes whose product counts as a
 * fuel product for the current store are dropped. The list goes onto the view and into the session
 * under "sellingCodeDisplayers" with scope "TEMP". A too-many-results failure instead saves an
 * error and stores an empty list.
 */
package com.cytelin.v21.star.maintenance.application.quickentry.advancePromotions;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.ISellingCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.domain.TooManyResultsException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.EntryBarHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * BackEnd SellingCode SearchCtrl
 */

public class AdvSellingCodeSearchCtrl extends BaseCtrl {

	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

		AdvanceSearchResultsView view = (AdvanceSearchResultsView) form;

		request.getParameter("supplierCode");
		String showQuantity = request.getParameter("showQuantity");
		String showCaseSize = request.getParameter("showCaseSize");
		String formatConstant = request.getParameter("formatConstant");

		view.setAllSelected(false);

		int formatConstantInt = 0;
		try {
			// parseInt also throws NumberFormatException for a missing parameter, so both null and
			// non-numeric input give 0.
			formatConstantInt = Integer.parseInt(formatConstant);
		} catch (NumberFormatException nfe) {
			formatConstantInt = 0;
		}

		// Boolean(String) is true only for the text "true" in any letter case, so a missing or
		// other value leaves the flag off.
		view.setShowQuantity(new Boolean(showQuantity));
		view.setShowCaseSize(new Boolean(showCaseSize));

		view.setAllSelected(false);

		Collection sellingCodeDisplayers = new ArrayList();

		String criteria = request.getParameter("criteria");

		debug("Criteria = " + criteria);

		RecordBlock rb = null;

		// Too many results are reported as an error together with an empty list

		try {
			// 0 is the constant for exact match and then only produces the
			// result that matches exact oid
			// 1 is the constant for partial match
			rb = SellingCodeServiceHome.create().searchByCodeOnly(criteria, 0, 1, -1);

			// Only a single exact match is kept; zero or several results lead to the partial
			// search. For example, two exact hits are replaced by the partial result set.
			if (rb != null && rb.getSize() == 1) {
				debug("A Record with exact ID has been found");
			} else {
				// Fall back to a partial search
				rb = SellingCodeServiceHome.create().searchByCodeOnly(criteria, 1, 1, -1);
			}
		} catch (TooManyResultsException tmre) {

			ActionErrors ae = new ActionErrors();

			// The two message arguments are the number of results the search returned and the
			// maximum allowed.
			this.error(ae, "errMsg", "errors.tooManyResults", new String[] { Integer.toString(tmre.getNumberOfResultsReturned()),
					Integer.toString(tmre.getMaxAllowable()) });

			saveErrors(request, ae);
			view.setList(sellingCodeDisplayers);

			SessionObject.store("sellingCodeDisplayers", "TEMP", sellingCodeDisplayers, request);

			return findForward(mapping, "Success");
		}

		// With no record block at all, the view list and the session entry are left as they were.
		if (rb != null) {

			Collection dtos = rb.getRecords();

			// Now we iterate through the collection and create our displayers
			// for each selling code
			Iterator i = dtos.iterator();

			IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(request);

			while (i.hasNext()) {

				DeprecatedSellingCodeDTO sellCodeDTO = (DeprecatedSellingCodeDTO) i.next();

				if (sellCodeDTO != null) {

					debug("Processing Record - " + sellCodeDTO.getName());

					// Each search record is looked up again as a selling code for the store so
					// that its product code can be tested.
					ISellingCode dto = SellingCodeServiceHome.create().findBySellingCode(storeOu, sellCodeDTO.getCode());

					// Selling codes of fuel products are left out
					if (!EntryBarHelper.isFuelProduct(dto.getProduct().getCode(), storeOu)) {
						// The search DTO itself is listed, not the looked-up selling code.
						sellingCodeDisplayers.add(sellCodeDTO);
					}
				}
			}

			view.setList(sellingCodeDisplayers);

			SessionObject.store("sellingCodeDisplayers", "TEMP", sellingCodeDisplayers, request);
		}

		return findForward(mapping, "Success");
	}

	private void debug(String log) {
		if (this.log.isDebugEnabled()) {
			this.log.debug(log);
		}
	}
}
