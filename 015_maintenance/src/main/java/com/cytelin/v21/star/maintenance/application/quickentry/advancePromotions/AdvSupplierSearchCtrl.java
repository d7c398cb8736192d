/*
 * Runs a supplier code search without an organisational unit filter: an exact search first, then a
 * partial one when the exact search does not give exactly one record. Every non-null supplier DTO
 * in the result goes unchanged onto the results view and into the session under
 * "supplierDisplayers" with scope "TEMP". When the search reports too many results, an error
 * naming the returned and allowed counts is saved and an empty list is stored instead.
 */
package com.cytelin.v21.star.maintenance.application.quickentry.advancePromotions;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.domain.TooManyResultsException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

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
 * BackEnd Supplier SearchCtrl
 */

public class AdvSupplierSearchCtrl extends BaseCtrl {

    protected ActionForward process( ActionMapping mapping , ActionForm form,
                                   HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
        
        AdvanceSearchResultsView view = (AdvanceSearchResultsView)form ;
        
        // Select-all starts off for each search.
        view.setAllSelected(false);

        Collection supplierDisplayers   = new ArrayList();

        String criteria = request.getParameter("criteria");
        
        this.debug("Criteria = " + criteria);
        
        RecordBlock rb = null;

        /*	Too many results are reported as an error together with an empty list */

        try	{
            // 0 is the constant for exact match and then only produces the result that matches exact oid
            // 1 is the constant for partial match
            rb = SupplierServiceHome.create().searchBySupplierCodeNoOrgu(criteria, 0, 1, -1);

            // Only a single exact match stops here. For example, no exact hit or three exact hits
            // lead to the partial search with constant 1.
            if ( rb != null && rb.getSize() == 1 ) {
                this.debug("A Record with exact ID has been found");
            }	else {
                // Fall back to a partial search
                rb = SupplierServiceHome.create().searchBySupplierCodeNoOrgu(criteria, 1, 1, -1);
            }
        }	catch ( TooManyResultsException tmre )	{

            ActionErrors ae = new ActionErrors();

            this.error(ae, "errMsg", "errors.tooManyResults", new String[] { Integer.toString(tmre.getNumberOfResultsReturned()), Integer.toString(tmre.getMaxAllowable()) });

            this.saveErrors(request, ae);
            // The view and the session both get the same empty list.
            view.setList(supplierDisplayers);

            SessionObject.store("supplierDisplayers", "TEMP", supplierDisplayers,
                    request);

            // This is the same "Success" forward as a normal search; only the saved errors tell
            // the two cases apart.
            return findForward(mapping, "Success");

        }

        // A null record block leaves the view list and the session entry untouched.
        if ( rb != null ) {

            Collection dtos = rb.getRecords() ;

            // Now we iterate through the collection and collect each supplier
            Iterator i = dtos.iterator();

            while ( i.hasNext() )	{

                SupplierDTO suppDTO = (SupplierDTO) i.next();

                // Null entries in the record block are skipped rather than added.
                if(suppDTO != null) {

                    // The supplier dto itself is displayed
                    this.debug("Processing Record - " + suppDTO.getSupplierName());

                    supplierDisplayers.add(suppDTO);
                }
            }

            view.setList(supplierDisplayers);

            SessionObject.store("supplierDisplayers", "TEMP", supplierDisplayers,
							request);
        }

        return findForward(mapping, "Success");
    }

	private void debug(String log) {
		if (this.log.isDebugEnabled()) {
			this.log.debug(log);
		}
	}
}
