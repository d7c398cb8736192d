/*
 * Clears the supplier-claims screen state from the session: it drops the three form views and then
 * removes the header and line DTOs that the other claim controllers share under their session
 * keys, before forwarding to "Success".
 */
package com.cytelin.v21.star.maintenance.application.supplierclaims;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.persistence.supplierclaims.SupplierClaimsHeaderDTO;
import com.cytelin.v21.star.persistence.supplierclaims.SupplierClaimsLineDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SupplierClaimsCleanUpCtrl extends BaseCtrl {

    /**
     * {@inheritDoc}
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {



		// Both DTOs are read only to check whether they are present; nothing else is done with
		// them.
		SupplierClaimsHeaderDTO headerDTO=(SupplierClaimsHeaderDTO)SessionObject.retrieve("SUPPLIER_CLAIMS_HEADER_DTO",request);
		SupplierClaimsLineDTO lineDTO=(SupplierClaimsLineDTO)SessionObject.retrieve("SUPPLIER_CLAIMS_LINE_DTO",request);

		// The views are removed every time, even when neither DTO is in the session.
		StrutsActionHelper.removeView("supplierClaimsForm", request);
		StrutsActionHelper.removeView("supplierClaimsFindForm", request);
		StrutsActionHelper.removeView("baseFindForm", request);




		log.debug("About to clean up Supplier Claims session objects");

        // Clean up Supplier Claims session objects

		if(headerDTO!=null)
			SessionObject.remove("SUPPLIER_CLAIMS_HEADER_DTO", request);

		// Each DTO is removed only when its own retrieve returned non-null, so a session holding
		// just one of them is still handled.
		if(lineDTO!=null)
			SessionObject.remove("SUPPLIER_CLAIMS_LINE_DTO", request);



		return findForward (mapping, "Success");


	}

}
