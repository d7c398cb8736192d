/*
 * Starts a fresh supplier session. It resets the find form and removes the supplier, link and
 * address DTOs, along with the address row and person data. After this, SupplierDisplayCtrl finds
 * no supplier in the session and loads one by the form key instead of reusing earlier DTOs.
 */
package com.cytelin.v21.star.maintenance.application.supplier;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SupplierInitialiseCtrl extends BaseCtrl
{

   
    protected ActionForward process(ActionMapping mapping, 
            ActionForm form, 
            HttpServletRequest request, 
            HttpServletResponse response)
    throws Throwable
    {
        SupplierFindView view = (SupplierFindView)form;
        view.resetView();
        
        // These keys must match the ones SupplierDisplayCtrl reads and stores, or stale DTOs would
        // survive the reset.
        SessionObject.remove("SUPPLIER_DTO", request);
        SessionObject.remove("SUPP_ORGU_LINK_DTO", request);
        SessionObject.remove("ADDRESS_ROW", request);
        SessionObject.remove("PERSON_DATA", request);
        SessionObject.remove("SUPPLIER_ADDRESS_DTO", request);
        return findForward(mapping, "Success");
    }
}
