/*
 * Drives a popup listing existing orders. An Add press forwards to "Add" before the status list is
 * loaded or the order count is reset. On the first request it sets the default status from a
 * company-level validation code and asks getRecordBlock for the records. On later requests it
 * checks the date range, puts back the default status if the field is blank and reads the records
 * kept in session under "existingOrders". Both paths turn the records into header displayers for
 * the list and put back the search text the request arrived with.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrdersExistFindDisplayPopupCtrl extends BaseFindCtrl {

	@Override
	public ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable 
	{
		OrderFindView view = (OrderFindView) form;		
		// Captured before any branch runs so the same search text can be written back at the end
		// whichever path is taken.
		String originalSearchString = view.getSearch();
		
		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
		OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO)ous.get("companyOu");
		
		// This lookup runs before the Add check, so it happens on every request, including ones
		// that forward to "Add".
		DeprecatedValidationCodeDTO dto = ValidationCodeServiceHome.create().findByConstant(621, companyOu, 62101);
			
		RecordBlock orders = null;
		
		ActionErrors errors = new ActionErrors();
		
		if (view.isAddPressed()) {
			return findForward(mapping, "Add");			
		}	
		
		// get the order statuses
		if (view.getStatuses() == null || view.getStatuses().size() == 0) {			
			view.setStatuses(OrderHelper.getOrderStatuses(companyOu.getPrimaryKey()));	
		}		
		
		view.setNoOfOrders(0);
		
		if(view.isFirstTime())				
		{			
			view.setStatus(dto.getPrimaryKey().getStringRepresentation().trim());
			// Requests records from 1 with a block size of -1, then clears firstTime so later
			// requests take the session path.
			orders = getRecordBlock(view, request, 1, -1);
			view.setFirstTime(false);
		}
		else
		{			
			// the from date must not be after the to date
			if (view.getFromDate() != null && view.getFromDate().trim().length() > 0 && view.getToDate() != null && view.getToDate().trim().length() > 0)
			{
				
				Date fromDate = Dates.parseDateOnly(request, view.getFromDate());				
				Date toDate = Dates.parseDateOnly(request, view.getToDate());
				
				if (toDate.before(fromDate))
				{
				    error(errors, "datesError", "order.datesErrors");
				}								
				if (!errors.isEmpty())
				{
					saveErrors(request, errors);
					return mapping.getInputForward();
				}
				
			}
						
			if(view.getStatus() == null || view.getStatus().trim().length() == 0)
			{
				view.setStatus(dto.getPrimaryKey().getStringRepresentation().trim());
			}
			
			// Reuses the records stored in session under "existingOrders" in "TEMP" scope rather
			// than querying again.
			orders = (RecordBlock)SessionObject.retrieve("existingOrders", "TEMP", request);
			
			view.setSearch(originalSearchString);
		}
		
		Collection displayers = OrderHelper.getHeaderDisplayers(orders.getRecords());
		view.setList(displayers);
		
		view.setSearch(originalSearchString);
		
		return findForward(mapping, "Success");
		
	}

	@Override
	public RecordBlock getRecordBlock(BaseFindView view,
			HttpServletRequest request, int startRecord, int blockSize)
			throws BOException, RemoteException {
		return null;
	}
}
