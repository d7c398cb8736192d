/*
 * Builds the stock-transfer-out search results for the store held in the find view. On first use
 * it resolves the store org unit from the request and stores it and its company on the view. If
 * the status dropdown is empty, it fills the dropdown and preselects its first entry. The selected
 * status is looked up as validation code 702 for the company. When that lookup finds a code,
 * dispatch notes are fetched filtered by its key; otherwise they are fetched without a status
 * filter. The results become the view's list, and control forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.cytelin.v21.star.domain.dispatch.DispatchNoteManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StockTransferHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.LabelValueBean;

/**
 * Action to send control to the appropriate StockTransferOut Viewer.
 * 
 */
public class StockTransferFindDisplayCtrl extends BaseCtrl {

	// javadoc inherited
	protected ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {

		StockTransferOutFindView view = (StockTransferOutFindView) form;
		
	
		// The lookup runs only while the view holds no store org unit, so later requests reuse the
		// stored one; the date selection is defaulted only at that moment too.
		if (view.getStoreOrgUnitBE() == null) {
			// Get the store and company org units
			HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
			view
					.setStoreOrgUnitBE(OrganisationalUnitServiceHome.create()
							.fetchOrgUnitBE(
									((OrganisationalUnitDTO) ous
											.get("storeOu"))
											.getPrimaryKey()));

			view.setCompanyOrgUnitBE(view.getStoreOrgUnitBE().getCompany());
			view.setDateSelection("0");
		}
		
		if (view.getSearchStatusList() == null || view.getSearchStatusList().size() ==0){
			// The dropdown is built only when the list is missing or empty, and it needs the store
			// org unit set above, because that unit's company is used here.
			view.setSearchStatusList(StockTransferHelper.populateDispatchNoteStatusDropdownList(view.getStoreOrgUnitBE()
					.getCompany(), 70202, true));
		
			// Default the search status to the first entry in the list
			if (view.getSearchStatusList() != null && view.getSearchStatusList().size() > 0){
				for (Iterator it = view.getSearchStatusList().iterator(); it.hasNext();){
					LabelValueBean lvb = (LabelValueBean)it.next();
					if (lvb != null){
						view.setSearchStatus(lvb.getValue()) ;
					}
					// The break sits outside the null check, so only the first entry is examined;
					// if that entry is null, no status is defaulted.
					break;
				}
			}
					
		}
		
		Collection<StockTransferFindLineDisplayer> displayers = new ArrayList<StockTransferFindLineDisplayer>();
		// Get the dispatch notes for the store, filtered by the selected status if it is valid
		
		DeprecatedValidationCodeDTO valcDTO = ValidationCodeServiceHome.create().find(702,
					view.getStoreOrgUnitBE().getCompany().getPrimaryKey(),
					view.getSearchStatus());
		
		// A null lookup result, such as for an unset or unknown status, drops the status filter
		// instead of returning no rows.
		if (valcDTO != null){
			// The selection must be an integer string, or Integer.parseInt throws
			// NumberFormatException before any fetch.
			displayers.addAll(StockTransferHelper.addRecordBlock(
				DispatchNoteManagerHome.create().fetchAllDispatchNotes(view.getStoreOrgUnitBE().getPrimaryKey(), null,
					Integer.parseInt(view.getSelection()),null, valcDTO.getPrimaryKey(), null, null, null, null)));
		}else
			displayers.addAll(StockTransferHelper.addRecordBlock(
					DispatchNoteManagerHome.create().fetchAllDispatchNotes(view.getStoreOrgUnitBE().getPrimaryKey(), null,
						Integer.parseInt(view.getSelection()),null, null, null, null, null, null)));
			

		// Replaces whatever result list the view held before.
		view.setList(displayers);

		return findForward(mapping, "Success");
	}
}
