/*
 * Resets the supplier claims search and refills the list. process clears the helper's collections
 * for the request and reruns the header search from record 1 with block size -1. It stores the
 * records in the find view and removes the cached header and line DTOs from the session.
 * getRecordBlock, which overrides the supplier search, normalises the search text, turns the
 * view's selection into an int and works out a date range. It then calls one of two header service
 * searches, depending on whether the view filters by claim date, and replaces the same view's list
 * with the result.
 */
package com.cytelin.v21.star.maintenance.application.supplierclaims;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.SupplierClaimsHelper;
import com.cytelin.v21.star.maintenance.application.supplier.SupplierFindCtrl;
import com.cytelin.v21.star.maintenance.service.supplierclaims.ISupplierClaimsHeaderService;
import com.cytelin.v21.star.maintenance.service.supplierclaims.SupplierClaimsHeaderServiceHome;

import java.rmi.RemoteException;
import java.text.ParseException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SupplierClaimsResetCtrl extends SupplierFindCtrl {	
	/**
	 * 
	 * see
	 * <code>BaseCtrl#process(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)</code>
	 * for details.
	 * 
	 */
	@Override
	public ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {

		SupplierClaimsFindView supplierClaimsFindView = (SupplierClaimsFindView) form;

		// reset data from list
		SupplierClaimsHelper.resetCollections(request);
		// The search view is passed as it stands, so whatever search text, selection and dates it
		// still holds drive the reload.
		RecordBlock records = getRecordBlock(supplierClaimsFindView,
				request, 1, -1);
		
		supplierClaimsFindView.setList(records.getRecords());

		// remove the cached header and line DTOs from the session
		SessionObject.remove("SUPPLIER_CLAIMS_HEADER_DTO", request);
		SessionObject.remove("SUPPLIER_CLAIMS_LINE_DTO", request);
 
		return findForward(mapping, "Success");
	}
    /**
     * Searches the supplier claim headers by supplier code or name within the claimed or created date range.
     * 
     * @throws BOException
     *             if search fails
     * @throws RemoteException
     *             if remote invocation fails
     */
    @Override
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException{
    	
    	
        ISupplierClaimsHeaderService service = SupplierClaimsHeaderServiceHome.create();
             
        		
		SupplierClaimsFindView supplierClaimsFindView = (SupplierClaimsFindView) view;
		
		String searchString_1 = supplierClaimsFindView.getSearch();
		// pre-process search string
		if (GenericValidator.isBlankOrNull(searchString_1)) {
			// A null or blank search becomes the empty string, so both the code and the name
			// criteria receive a non-null value.
			searchString_1 = "";			
		}

		
        RecordBlock records = RecordBlock.EMPTY_BLOCK;

        // Integer.parseInt throws NumberFormatException when the selection is null or not a whole
        // number, so the view must carry a numeric selection.
        int selection = Integer.parseInt(view.getSelection());

        // These bounds are used when the view gives no date, so an empty field covers the widest
        // range (in the request's date format, dd/MM/yyyy).
        String dateFromStr = "01/01/0001";
        String dateToStr = "31/12/9999";
        DateOnly dateFrom = null;
        DateOnly dateTo = null;

        // Dates are parsed only when the view's list already holds entries; with an empty list
        // dateFrom and dateTo stay null and reach the service as null.
        if (view.getList().size() != 0)
        {
            // find from date
			if (StringUtils.isEmpty(supplierClaimsFindView.getDateFrom())
					|| supplierClaimsFindView.getDateFrom().trim().length() == 0) {

				// An empty or whitespace-only field falls back to the wide bound above, and any
				// ParseException is logged and leaves the date null.
				try {
					dateFrom = Dates.parseDateOnly(request, dateFromStr);
				} catch (ParseException e) {
					log.error("Invalid 'from' date", e);
				}
			} else {
				log.error("From: " + supplierClaimsFindView.getDateFrom());
				try {
					dateFrom = Dates.parseDateOnly(request, supplierClaimsFindView.getDateFrom());
					
				} catch (ParseException e) {
					log.error("Invalid 'from' date", e);
				}
			}
            // find to date
			if (StringUtils.isEmpty(supplierClaimsFindView.getDateTo())
					|| supplierClaimsFindView.getDateTo().trim().length() == 0) {

				try {
					dateTo = Dates.parseDateOnly(request, dateToStr);
				} catch (ParseException e) {
					log.error("Invalid 'to' date", e);
				}
			} else {
				log.error("  To: " + supplierClaimsFindView.getDateTo());
				try {

					dateTo = Dates.parseDateOnly(request, supplierClaimsFindView.getDateTo());

				} catch (ParseException e) {
					log.error("Invalid 'to' date", e);
				}
			}
            
        }
        
        if (supplierClaimsFindView.isClaimDate()) {
        	// The search text and selection are each passed twice, once for the supplier code
        	// criterion and once for the supplier name criterion.
        	records = service
            .searchBySupplierCodeOrSupplierNameBetweenClaimedDates(searchString_1, selection, searchString_1, selection,
                dateFrom, dateTo, startRecord, blockSize);
        } else {
        	records = service
            .searchBySupplierCodeOrSupplierNameBetweenCreatedDates(searchString_1, selection, searchString_1, selection,
                dateFrom, dateTo, startRecord, blockSize);
        }
        
        // The view's list is replaced before returning, so callers see the new records both on the
        // view and in the returned block.
        view.setList( records.getRecords( ) );
        
        return records;
    }
    
}
