package com.cytelin.v21.star.maintenance.application.supplierclaims;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.SupplierClaimsHelper;
import com.cytelin.v21.star.persistence.supplierclaims.SupplierClaimsHeaderDTO;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * This class represents the controller for the 'supplier claims' module for toggling on a per-line basis the print flag
 * and accordingly adding/removing records to/from the list of lines to be printed.
 * 
 */
public class SupplierClaimsTogglePrintFlagCtrl extends BaseCtrl
{


    /**
     * 
     * see <code>BaseCtrl#process(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)</code> for
     * details.
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response) throws Throwable
    {
        // Here the form is the find view, and its list holds header DTOs rather than lines.
        SupplierClaimsFindView view = (SupplierClaimsFindView) form;
        // Every header whose key equals the "primaryKey" parameter goes to printClaims.
        PrimaryKey id = new SimplePrimaryKey(request.getParameter("primaryKey"));
        
        Collection headers = view.getList();
        Iterator iterator = headers.iterator();
        
        // targetFieldID1 is echoed back only when the caller sent it.
        if (request.getParameter("targetFieldID1") != null)
        {
            request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
        }
        
        // toggle the print mark of the matching header
        while (iterator.hasNext()){
            SupplierClaimsHeaderDTO dto = (SupplierClaimsHeaderDTO) iterator.next();
            if (dto.getPrimaryKey().equals(id))
            {
                SupplierClaimsHelper.printClaims(dto, view, request);
            }
        }
        

        // This controller never sets noOfOrders itself. The value sent back is whatever the view
        // holds after printClaims.
        request.setAttribute("targetFieldValue1", String.valueOf(view.getNoOfOrders()));
        return findForward(mapping, "Success");
    }
}
