package com.cytelin.v21.star.maintenance.application.supplierclaims;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.SupplierClaimsHelper;
import com.cytelin.v21.star.persistence.supplierclaims.SupplierClaimsLineDTO;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * This class represents the controller for the 'supplier claims' module for toggling on a per-line basis the delete flag
 * and accordingly adding/removing records to/from the list of lines to be deleted.
 * 
 * 
 */
public class SupplierClaimsLineToggleDeleteFlagCtrl extends BaseCtrl
{


    /**
     * 
     * see <code>BaseCtrl#process(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)</code> for
     * details.
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response) throws Throwable
    {
        
        SupplierClaimsView view = (SupplierClaimsView) form;
        // The key is built from the "primaryKey" request parameter. Every line whose key equals it
        // goes to the helper, so duplicate keys would each be toggled.
        PrimaryKey id = new SimplePrimaryKey(request.getParameter("primaryKey"));
        int noOfOrders = 0;
        Collection lines = view.getList();
        Iterator iterator = lines.iterator();
        
        // targetFieldID1 is echoed back only when the caller sent it, but targetFieldValue1 is
        // always set below.
        if (request.getParameter("targetFieldID1") != null)
        {
            request.setAttribute("targetFieldID1", request.getParameter("targetFieldID1"));
        }
        
        // toggle the deletion mark of the matching line and count all lines
        while (iterator.hasNext()){
            SupplierClaimsLineDTO dto = (SupplierClaimsLineDTO) iterator.next();
            if (dto.getPrimaryKey().equals(id))
            {
                SupplierClaimsHelper.deleteLines(dto, view, request);
            }
            // This counts every line in the view, not only the marked ones. For example, three
            // lines with one toggled give 3.
            noOfOrders++;
        }
        
        view.setNoOfOrders(noOfOrders);                
        // The count is read back from the view after being stored, so the value sent matches what
        // the view now holds.
        request.setAttribute("targetFieldValue1", String.valueOf(view.getNoOfOrders()));
        return findForward(mapping, "Success");
    }
}
