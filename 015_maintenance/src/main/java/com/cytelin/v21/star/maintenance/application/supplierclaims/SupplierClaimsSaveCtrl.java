package com.cytelin.v21.star.maintenance.application.supplierclaims;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.SupplierClaimsHelper;
import com.cytelin.v21.star.maintenance.service.supplierclaims.SupplierClaimsLineServiceHome;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * This class represents the controller for the 'supplier claims' module for saving the records. Deleting lines that
 * have been marked for deletion is one of these functions.
 *
 */
public class SupplierClaimsSaveCtrl extends BaseCtrl
{


    /**
     * 
     * see <code>BaseCtrl#process(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)</code> for
     * details.
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response) throws Throwable
    {
        // These are the lines marked through the delete toggle. They are removed from storage only
        // here, on save.
        Collection records = SupplierClaimsHelper.getLinesForDeletion(request);
        
        // A null or empty collection skips the service call, so saving with nothing marked still
        // forwards to Success.
        if(records!=null && records.size()!=0){
            SupplierClaimsLineServiceHome.create().deleteAll(records);
        }
        
        return findForward(mapping, "Success");
    }
}
